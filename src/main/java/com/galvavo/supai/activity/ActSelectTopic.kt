/*
 * Shows a three-column grid of topics that can each be toggled on or off, and submits the chosen
 * topic ids once at least three are selected. initDefaultView needs a positive "type" intent
 * extra; without one it finishes before the adapter exists, and initListener then returns early.
 * The presenter's loadTopics result is appended by showTopics. After a successful submit,
 * showSubmitSuccess opens ActPersonalSplashPerfectInfo with the same type, posts a MyEvent
 * carrying that type and finishes.
 */
package com.galvavo.supai.activity

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SelectTopicAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SelectTopicContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SelectTopicBean
import com.galvavo.supai.presenter.SelectTopicPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_select_topic.*
import org.jetbrains.anko.startActivity

/**
 * @类名: ActSelectTopic
 * @描述: 选择话题
 */
class ActSelectTopic : BaseKtActivity<SelectTopicContract.SelectTopicView, SelectTopicPresenter>(), SelectTopicContract.SelectTopicView {

    private lateinit var adapter: SelectTopicAdapter

    private var type = -1

    override fun showTopics(result: List<SelectTopicBean>) {
        // Appends to the existing list rather than replacing it, so a second load would add more
        // rows.
        adapter.addMoreData(result)
    }

    override fun showSubmitSuccess() {
        startActivity<ActPersonalSplashPerfectInfo>("type" to type)
        // Posts the type value on the event bus so any subscriber can react once the submit
        // succeeds.
        EventBus.getDefault().post(MyEvent(type))
        finish()
    }

    override fun initPresenter(): SelectTopicPresenter? = SelectTopicPresenter()

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        type = intent.getIntExtra("type", -1)
        // A missing extra defaults to -1, so both a missing type and a zero type close the screen
        // at once.
        if (type <= 0) {
            finish()
            return
        }
        adapter = SelectTopicAdapter(recyclerView)
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f), false))
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        presenter?.loadTopics()
    }

    override fun initListener() {
        // If initDefaultView returned early, the lateinit adapter is unset and reading it would
        // throw, so no listeners are attached.
        if (!::adapter.isInitialized) return

        tvFollow.clickWithTrigger {
            val data = adapter.data
            var topics: MutableList<SelectTopicBean> = arrayListOf()
            data.forEach {
                if ((it as SelectTopicBean).isSelect == 1) {
                    topics.add(it)
                }
            }
            // For example, two selected topics show the toast and stop, while three or more go on
            // to submit.
            if (CollectionUtil.isCollectionEmpty(topics) || topics.size < 3) {
                ToastUtils2.showLong("至少关注3个话题")
                return@clickWithTrigger
            }
            // Ids are collected in adapter order, taken from the selected beans.
            val topicIds = arrayListOf<Int>()
            topics.forEach {
                topicIds.add(it.id)
            }
            presenter?.submitTopics(topicIds)
        }

        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val topic = adapter.data[position] as SelectTopicBean
                // A value of 1 becomes 0, and any other value becomes 1.
                topic.isSelect = if (topic.isSelect == 1) 0 else 1
                // Only the tapped row changes, so only that position is refreshed.
                adapter.notifyItemChangedWrapper(position)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            // Null events are ignored, and only event types 116, 117 and 118 close this screen.
            116, 117, 118 -> {
                finish()
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_select_topic

    override fun getPageStatisticsName(): String? = ""

    /**
     * The message and the throwable are handled separately: a non-null message is shown as a long
     * toast, and a non-null throwable is reported on its own.
     */
    override fun loadDataError(strErrMsg: String?, throwable: Throwable?) {
        strErrMsg?.let {
            MyToastUtils.toastLong(strErrMsg)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**
     * This dialog is dismissed by hideLoading, which calls hintWaitLoadingDialog.
     */
    override fun showLoading() {
        showWaitLoadingDialog()
    }
}
