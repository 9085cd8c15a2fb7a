/*
 * Shows the paged "成功案例" list and fetches pages through the presenter's loadFreeList using a page
 * index and a search keyword. The initial load, empty-layout reload, pull-to-refresh, load-more
 * and a type-65 event all call loadFreeList. The presenter answers through showWaitWorkList or one
 * of the status views. pageIndex and keyword are shared state: fresh loads reset pageIndex to 1,
 * and each delivered page advances it so the next load-more asks for the following page. Tapping a
 * row opens ActLiveWorkDetail with that row's jobId.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WaitAcceptWorkListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.WaitWorkSuccessListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WaitAcceptWorkListBean
import com.galvavo.supai.presenter.WaitWorkSuccessListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_wait_work_success_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 成功案例
 */
class ActWaitWorkSuccessList :
    BaseKtActivity<WaitWorkSuccessListContract.WaitWorkSuccessListView, WaitWorkSuccessListPresenter>(),
    WaitWorkSuccessListContract.WaitWorkSuccessListView {

    override fun initPresenter(): WaitWorkSuccessListPresenter? {
        return WaitWorkSuccessListPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_wait_work_success_list
    }

    /**
     * Next page to request. Fresh loads reset it to 1, and showWaitWorkList increments it after
     * each page arrives.
     */
    private var pageIndex: Int = 1
    private lateinit var adapter: WaitAcceptWorkListAdapter

    override fun initDefaultView() {
        initWhiteControlTitle("成功案例")

        title_bar_right_image.visibility = View.VISIBLE
        title_bar_right_image.setImageResource(R.mipmap.icon_search_black)

        adapter = WaitAcceptWorkListAdapter(recyclerView)

        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(this::onReloadClick)

        // Both pull-to-refresh and load-more are enabled. The refresh callback clears the keyword,
        // while load-more keeps it.
        initRefreshLayout(
            refreshLayout,
            true,
            true,
            { onRefreshRequested() },
            { onLoadMoreRequested() }
        )
        pageIndex = 1
        // The initial load passes true, like reload and the keyword event do. Refresh and
        // load-more pass false.
        presenter?.loadFreeList(pageIndex, true, keyword)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        title_bar_right_image.clickWithTrigger {
            startActivity<ActSearchLive>("type" to 2)
        }
        adapter.setOnRVItemClickListener(this::onItemClick)
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // The synthetic view lookup can return null once the layout is gone, so both spinners are
        // stopped only when the view exists.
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

    override fun showFailedView(msg: String) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showEmptyLayoutError()
        }
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showEmptyLayoutEmpty()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String? {
        return "成功案例"
    }

    override fun showWaitWorkList(datas: List<WaitAcceptWorkListBean>) {
        // Example: the first response arrives with pageIndex 1, so old rows are cleared, new rows
        // are appended and pageIndex becomes 2. The next load-more then requests page 2.
        if (pageIndex == 1) {
            //第一页，清空旧数据
            adapter.clear()
        }
        //追加数据
        adapter.addMoreData(datas)
        // The counter advances whatever the size of datas.
        pageIndex++
    }

    private fun onReloadClick(view: View) {
        pageIndex = 1
        presenter?.loadFreeList(pageIndex, true, keyword)
    }

    private fun onRefreshRequested() {
        pageIndex = 1
        // Refresh drops any search keyword, so pulling down returns the unfiltered list from page
        // 1.
        keyword = ""
        presenter?.loadFreeList(pageIndex, false, keyword)
    }

    private fun onLoadMoreRequested() {
        // The request reuses the pageIndex that the last successful page already advanced. A
        // failed load leaves the index unchanged, so the next load-more retries the same page.
        presenter?.loadFreeList(pageIndex, false, keyword)
    }

    /**
     * Set by event 65 and cleared by refresh. Property initialisers run at construction, so the
     * keyword is already "" when initDefaultView reads it.
     */
    private var keyword: String = ""

    private fun onItemClick(parent: ViewGroup, view: View, position: Int) {
        // Rows are looked up only when the adapter holds data.
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            val item = adapter.data[position]
            item?.let {
                val intent = Intent(this, ActLiveWorkDetail::class.java)
                intent.putExtra("from_str", "成功案例进入")
                intent.putExtra("id", it.jobId)
                intent.putExtra("from", "HOME_SUCCESS")
                startActivity(intent)
            }
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                // 65: 搜索关键字变更，按新关键字重新加载
                65 -> {
                    // The event payload is cast to String and becomes the new filter. Paging
                    // restarts from page 1 so the filtered results replace the old rows.
                    keyword = it.obj as String
                    pageIndex = 1
                    presenter?.loadFreeList(pageIndex, true, keyword)
                }
            }
            // Gives the let block an explicit Unit result, since the when statement has no else
            // branch.
            Unit
        }
    }
}
