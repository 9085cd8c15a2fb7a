/*
 * Shows a paged list of one notice type, chosen by the "from" int extra (1, 2 or 3), and closes
 * when that extra is missing or not positive. Refresh resets the page to 1, and load-more asks for
 * the current page. requestData sends each type to its own presenter method, and all three result
 * callbacks end in handleResult, which clears on page 1, appends, and advances the page.
 * hideLoading also stops the refresh and load-more animations.
 */
package com.galvavo.supai.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PostsNoticeListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PostsNoticeListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.PostsNoticeListBean
import com.galvavo.supai.presenter.PostsNoticeListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_posts_notice_list.*

class ActPostsNoticeList : BaseKtActivity<PostsNoticeListContract.View2, PostsNoticeListPresenter>(), PostsNoticeListContract.View2 {

    // Stays -1 until initDefaultView reads the intent.
    private var noticeType = -1
    // The next page to request; it only advances after a non-empty result.
    private var page = 1

    private lateinit var adapter: PostsNoticeListAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.act_posts_notice_list
    }

    override fun initPresenter(): PostsNoticeListPresenter {
        return PostsNoticeListPresenter()
    }

    // Uses the same mapping as the title; before the intent is read, noticeType is -1, so this
    // gives "未知".
    override fun getPageStatisticsName(): String {
        return when (noticeType) {
            1 -> "获得的点赞"
            2 -> "获得的收藏"
            3 -> "评论消息"
            else -> "未知"
        }
    }

    override fun initDefaultView() {

        noticeType = intent.getIntExtra("from", -1)
        // Values above 3 pass this check, get the title "未知", and requestData then sends nothing.
        if (noticeType <= 0) {
            finish()
            return
        }

        val title = when (noticeType) {
            1 -> "获得的点赞"
            2 -> "获得的收藏"
            3 -> "评论消息"
            else -> "未知"
        }

        initWhiteControlTitle(title)

        initRefreshLayout(refreshLayout, true, true, OnRefreshListener {
            // Resetting to 1 makes handleResult clear the old items before adding the new ones.
            page = 1
            requestData()
        }, OnLoadMoreListener {
            // The page is not changed here because handleResult already moved it to the next
            // unread page.
            requestData()
        })

        adapter = PostsNoticeListAdapter(recyclerView)
        adapter.setNoticeType(noticeType)

        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter

        requestData()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }


    // Ends both refresh indicators, whichever one started the request.
    override fun hideLoading() {
        hintWaitLoadingDialog()
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun loadDataError(error: String?, throwable: Throwable?) {
        if (error != null) {
            MyToastUtils.toastLong(error)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showRefreshedList(chatList: List<PostsNoticeListBean>?) {
        handleResult(chatList)
    }

    override fun showFirstPage(chatList: List<PostsNoticeListBean>?) {
        handleResult(chatList)
    }

    override fun showNextPage(chatList: List<PostsNoticeListBean>?) {
        handleResult(chatList)
    }

    // Example: page 1 returns 20 items, so the list is cleared, filled and page becomes 2. A later
    // empty result toasts "no more data" and leaves page at 2. An empty first page toasts "no
    // data" without clearing.
    private fun handleResult(result: List<PostsNoticeListBean>?) {
        if (CollectionUtil.isCollectionEmpty(result)) {
            if (page == 1) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_data))
            } else {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
            }
        } else {
            if (page == 1) {
                adapter.clear()
            }
            adapter.addMoreData(result)
            page++
        }
    }

    private fun requestData() {

        // The type selects the presenter method, but every result reaches handleResult, so the
        // callback the presenter picks does not change how results are shown.
        when (noticeType) {
            1 -> {
                presenter?.refreshNotices(page)
            }
            2 -> {
                presenter?.loadFirstPage(page)
            }
            3 -> {
                presenter?.loadNextPage(page)
            }
        }
    }

}
