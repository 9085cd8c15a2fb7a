/*
 * Paged list of pending work orders, filled by WaitWorkFreeListPresenter and shown in a recycler
 * view with pull-to-refresh and load-more. The screen and the presenter share one page counter.
 * Each request sends pageIndex, and showWorkList clears the list on page 1, appends the rows and
 * advances the counter. A search keyword arrives through an EventBus event and restarts paging
 * from page 1. The view callbacks stop both refresh animations and switch the empty layout between
 * content, loading, error and empty.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WaitAcceptWorkAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.WaitWorkFreeListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WaitAcceptWorkListBean
import com.galvavo.supai.presenter.WaitWorkFreeListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.act_wait_work_free_list.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActWaitWorkFreeList : BaseKtActivity<WaitWorkFreeListContract.View2, WaitWorkFreeListPresenter>(), WaitWorkFreeListContract.View2 {
    private lateinit var adapter: WaitAcceptWorkAdapter
    /**
     * The next page to request. It starts at 1 and only showWorkList advances it.
     */
    private var pageIndex = 1
    /**
     * Changed only by onEvent, which sets it, and onRefresh, which clears it.
     */
    private var searchKeyword = ""

    override fun initPresenter(): WaitWorkFreeListPresenter? {
        return WaitWorkFreeListPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_wait_work_free_list
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_bid_work_list)
    }

    // reloadFirstPage
    private fun reloadFirstPage(view: View) {
        pageIndex = 1
        // Same call as the initial load, so a reload from the empty layout keeps the current
        // search keyword.
        presenter?.loadFreeList(pageIndex, true, searchKeyword)
    }

    private fun onRefresh(it: RefreshLayout) {
        pageIndex = 1
        // Pull-to-refresh drops any active search and starts again at page 1.
        searchKeyword=""
        presenter?.loadFreeList(pageIndex, false, searchKeyword)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // pageIndex already points past the last loaded page. For example, after page 1 succeeds
        // it is 2, so this asks for page 2, and a success moves it to 3.
        presenter?.loadFreeList(pageIndex, false, searchKeyword)
    }

    private fun onItemClick(view: ViewGroup, view1: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            // position must be within adapter.data; the empty check above does not check its
            // range.
            val bean: WaitAcceptWorkListBean? = adapter.data[position]
            if (bean != null) {
                //接单直播
                val intent = Intent(this@ActWaitWorkFreeList, ActLiveWorkDetail::class.java)
                // Passes the job id and two fixed source strings to ActLiveWorkDetail.
                intent.putExtra("from_str", "工单池进入")
                intent.putExtra("id", bean.jobId)
                intent.putExtra("from", "ACT_LIVE")
                startActivity(intent)
            }
        }
    }

    override fun initDefaultView() {
        initWhiteControlTitle("工单池")
        findViewById<ImageView>(R.id.title_bar_right_image).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_search_black)
        }
        adapter = WaitAcceptWorkAdapter(recyclerView)
        recyclerView.initVerticalRecyclerView()
        recyclerView.adapter = adapter
        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener {
            reloadFirstPage(it)
        }
        // Both refresh and load-more are turned on; each gesture goes to its own handler.
        refreshLayout.initRefreshLayout(true, true, refreshListener = { onRefresh(it) }, loadMoreListener = { onLoadMore(it) })
        pageIndex = 1
        // The first load happens here, so the adapter and the refresh layout must be set up before
        // this call.
        presenter?.loadFreeList(pageIndex, true, searchKeyword)
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        // Opens ActSearchLive with type 1. Here the keyword only changes through onEvent.
        findViewById<ImageView>(R.id.title_bar_right_image).clickWithTrigger {
            AnkoInternals.internalStartActivity(this@ActWaitWorkFreeList, ActSearchLive::class.java, arrayOf("type" to 1))
        }
        //列表事件点击
        adapter.setOnRVItemClickListener { view, view1, position -> onItemClick(view, view1, position) }
    }

    override fun showWorkList(datas: List<WaitAcceptWorkListBean>) {
        // With pageIndex at 1, old rows are cleared before the new ones are appended. An empty
        // result still increments the counter.
        if (pageIndex == 1) {
            adapter.clear()
        }
        adapter.addMoreData(datas)
        pageIndex++
    }

    // -----------------------------------------------------------------------------自行扩展
    // onEvent 搜索框刷新
    override fun onEvent(event: MyEvent?) {
        if (event != null && event.type == 64) {
            //更新搜索关键词
            searchKeyword  = event.obj as String
            pageIndex = 1
            presenter?.loadFreeList(pageIndex, true, searchKeyword)
        }
    }

    // -----------------------------------------------------------------------------父类
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Both finish calls are made because it is not known whether a refresh or a load-more was
        // running.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        if (!StringUtils.isBlankOrNull(msg)) {
            ToastUtils2.showLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showContentView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showEmptyLayoutContent()
        }
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    /**
     * msg is not shown; only the error state of the empty layout appears.
     */
    override fun showFailedView(msg: String) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showEmptyLayoutError()
        }
    }

    override fun showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // The empty state, like the content and error states, is only shown when refreshLayout
            // is non-null.
            showEmptyLayoutEmpty()
        }
    }
}
