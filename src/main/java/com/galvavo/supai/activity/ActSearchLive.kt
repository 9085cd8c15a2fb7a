/*
 * Search screen for live content: a typed query or a tapped hot or history tag becomes searchText,
 * is saved to a local history, and is posted as an EventBus event chosen by the "type" extra
 * before the screen closes. History is a JSON list of strings stored through SpUtils under one
 * key. It is read once at start and rewritten on each search. Hot tags come from a signed network
 * request. Both sections start hidden and are shown only once their data has been parsed or
 * fetched, and each tag list backs its flow-layout adapter and is indexed by tag click position.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SearchLiveTagAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HotSearchLiveBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus

/**
 * Holds per-screen state: searchText is the last chosen query, searchType is the value of the
 * "type" extra, and two tag lists are read by position by the adapters and click handlers.
 */
class ActSearchLive : BaseActivity() {
    // 文本信息
    private var searchText: String? = null
    // 搜索类型
    private var searchType = 0
    // 数据源
    private val historyTags: MutableList<Any> = mutableListOf()
    /**
     * Cleared and refilled on each successful hot-search response; the hot tag adapter and
     * onHotTagClick both index into it.
     */
    private val hotTags: MutableList<Any> = mutableListOf()

    /**
     * Hides the title, the tag layout and the clear button together, so the history section is
     * hidden as a whole.
     */
    private fun hideHistoryViews() {
        findViewById<TextView>(R.id.tv_history_search).visibility = View.GONE
        findViewById<TagFlowLayout>(R.id.tfl_history_search).visibility = View.GONE
        findViewById<TextView>(R.id.tv_history_search_clear).visibility = View.GONE
    }

    private fun hideHotViews() {
        findViewById<TextView>(R.id.tv_hot_search).visibility = View.GONE
        findViewById<TagFlowLayout>(R.id.tfl_hot_search).visibility = View.GONE
    }

    /**
     * If the stored JSON is non-blank and parses, this appends it to historyTags, attaches a new
     * adapter and shows the section; a blank value or a parse exception keeps the section hidden.
     */
    private fun loadSearchHistory() {
        val historyJson = SpUtils.getString("LIVE_SEARCH_HISTORY")
        if (!StringUtils.isBlankOrNull(historyJson)) {
            try {
                val historyList = GsonUtils.toObj(
                    object : TypeToken<ArrayList<String>>() {},
                    historyJson
                )
                historyTags.addAll(historyList)
                findViewById<TagFlowLayout>(R.id.tfl_history_search).adapter =
                    SearchLiveTagAdapter(this, historyTags)
                showHistoryViews()
            } catch (e: Exception) {
                e.printStackTrace()
                hideHistoryViews()
            }
        } else {
            hideHistoryViews()
        }
    }

    /**
     * Posts searchText in a MyEvent built with 64 for type 1 and 65 for type 2, then closes; for
     * any other positive type nothing is posted and the screen stays open.
     */
    private fun sendResultAndFinish() {
        when (searchType) {
            1 -> {
                EventBus.getDefault().post(
                    MyEvent(64, 0).apply {
                        setObj(searchText)
                    }
                )
                finish()
            }
            2 -> {
                EventBus.getDefault()
                    .post(MyEvent(65, 0).apply {
                        setObj(searchText)
                    })
                finish()
            }
        }
    }

    /**
     * Returns true on every tap. The empty-list check guards the index lookup, and a blank tag
     * shows the search hint toast instead of searching.
     */
    private fun onHotTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        if (!CollectionUtil.isCollectionEmpty(hotTags)) {
            searchText = hotTags[position] as String?
            if (StringUtils.isBlankOrNull(searchText)) {
                ToastUtils2.showShort(
                    ResourceUtils.getString2(R.string.text_search_hint)
                )
                return true
            }
            saveSearchHistory(searchText)
            sendResultAndFinish()
        }
        return true
    }

    /**
     * Follows the same flow as onHotTagClick but reads historyTags. Picking an entry that is
     * already stored leaves its position unchanged, because saveSearchHistory returns early on
     * duplicates.
     */
    private fun onHistoryTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        if (!CollectionUtil.isCollectionEmpty(historyTags)) {
            searchText = historyTags[position] as String?
            if (StringUtils.isBlankOrNull(searchText)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_search_hint))
                return true
            }
            saveSearchHistory(searchText)
            sendResultAndFinish()
        }
        return true
    }

    @SuppressLint("CheckResult")
    private fun loadHotSearch() {
        // The request sends no fields of its own; the empty map is still passed through
        // getSignParamer before being sent as the JSON body.
        val parameters = linkedMapOf<String, Any>()
        val signParam = okUtills.getSignParamer(parameters)
        // The stream is composed with bindUntilEvent(DESTROY), so it is tied to the activity's
        // lifetime rather than outliving it and touching its views.
        RxSchedulers.applySchedulers(
            retrofitUtils.getApi().getHotKeyWord(retrofitUtils.buildJsonBody(signParam))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(
                { bean -> handleHotSearchResult(bean) },
                { e -> handleHotSearchError(e) })
    }

    /**
     * Shows the hot section only when the bean is non-null, getResult() is 1 and the data list is
     * non-empty; every other outcome hides it.
     */
    private fun handleHotSearchResult(bean: HotSearchLiveBean?) {
        if (bean != null) {
            if (bean.getResult() == 1) {
                val data = bean.getData()
                if (!CollectionUtil.isCollectionEmpty(data)) {
                    showHotViews()
                    hotTags.clear()
                    hotTags.addAll(data)
                    findViewById<TagFlowLayout>(R.id.tfl_hot_search).adapter =
                        SearchLiveTagAdapter(this, hotTags)
                } else {
                    hideHotViews()
                }
            } else {
                hideHotViews()
            }
        } else {
            hideHotViews()
        }
    }

    /**
     * Reports the error and hides the section; no message is shown to the user.
     */
    private fun handleHotSearchError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        hideHotViews()
    }

    private fun showHistoryViews() {
        findViewById<TextView>(R.id.tv_history_search).visibility = View.VISIBLE
        findViewById<TagFlowLayout>(R.id.tfl_history_search).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_history_search_clear).visibility = View.VISIBLE
    }

    private fun showHotViews() {
        findViewById<TextView>(R.id.tv_hot_search).visibility = View.VISIBLE
        findViewById<TagFlowLayout>(R.id.tfl_hot_search).visibility = View.VISIBLE
    }

    /**
     * Keeps history newest first, with at most 9 entries. With 9 stored, a new term is inserted at
     * index 0, making 10, and the last (oldest) entry is removed, leaving 9. A term already
     * present returns early and is not moved to the front. When nothing is stored, a new
     * one-element list is written.
     */
    private fun saveSearchHistory(searchContent: String?) {
        val historyJson = SpUtils.getString("LIVE_SEARCH_HISTORY")
        if (!StringUtils.isBlankOrNull(historyJson)) {
            val historyList = GsonUtils.toObj(
                object : TypeToken<ArrayList<String?>>() {},
                historyJson
            )
            if (historyList.contains(searchContent)) {
                return
            }
            historyList.add(0, searchContent)
            if (historyList.size > 9) {
                historyList.removeAt(historyList.size - 1)
            }
            SpUtils.putString("LIVE_SEARCH_HISTORY", GsonUtils.toJson2(historyList))
        } else {
            val list = mutableListOf<String?>().apply { add(searchContent) }
            SpUtils.putString("LIVE_SEARCH_HISTORY", GsonUtils.toJson2(list))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_search_live)

        // 获取Intent中传递过来的数据
        searchType = intent.getIntExtra("type", -1)
        // The "type" extra defaults to -1, so a missing extra or a value of 0 or less closes the
        // screen before any view setup or network request.
        if (searchType <= 0){
            finish()
            return
        }
        // Both sections are hidden before loading so that they appear only when their data is
        // ready. loadSearchHistory finishes here, while loadHotSearch answers later.
        hideHistoryViews()
        loadSearchHistory()
        hideHotViews()
        loadHotSearch()
        bindClickListeners()

        // 为标签添加点击监听器
        findViewById<TagFlowLayout>(R.id.tfl_hot_search).setOnTagClickListener(
            TagFlowLayout.OnTagClickListener(this::onHotTagClick))
        findViewById<TagFlowLayout>(R.id.tfl_history_search).setOnTagClickListener(
            TagFlowLayout.OnTagClickListener(this::onHistoryTagClick))
    }


    fun bindClickListeners() {
        // 清除搜索记录
        findViewById<TextView>(R.id.tv_history_search_clear)
            .clickWithTrigger {
                // Only the stored value is cleared; historyTags keeps its entries while this
                // screen stays open.
                SpUtils.putString("LIVE_SEARCH_HISTORY", "")
                hideHistoryViews()
            }

        // 点击搜索按钮
        findViewById<TextView>(R.id.tv_search)
            .clickWithTrigger {
                val editText = findViewById<EditText>(R.id.et_search_content)
                // Typed text follows the same save-then-post path as tag taps; blank input shows
                // the hint and stops.
                searchText = editText.text.toString()
                if (StringUtils.isBlankOrNull(searchText)) {
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_search_hint))
                    return@clickWithTrigger
                }
                saveSearchHistory(searchText)
                sendResultAndFinish()
            }

        // 点击后退按钮
        findViewById<ImageView>(R.id.iv_back)
            .clickWithTrigger {
                finish()
            }
    }
}
