/*
 * Shows a paged list of users in one of three modes chosen by the "type" intent extra, and lets
 * the user follow or unfollow from each row. initDefaultView reads the mode, sets up the empty
 * layout, pull-to-refresh and the adapter, and then requests the first page. initListener uses the
 * lateinit adapter, so it must run after initDefaultView has created it. The presenter calls back
 * into showFollowList, notifyFollowChanged and the show*View methods. pageIndex is shared by the
 * reload and refresh callbacks and by showFollowList.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.FollowListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.FollowListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.FollowListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.FollowListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.CommonDialog
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_follow_list.*

import org.jetbrains.anko.startActivity

class ActFollowList : BaseKtActivity<FollowListContract.FollowListView, FollowListPresenter>(),
        FollowListContract.FollowListView {

    /**
     * Created in initDefaultView; any access before that throws, including from initListener and
     * the presenter callbacks.
     */
    private lateinit var adapter: FollowListAdapter
    /**
     * Used both as the title bar text and as the statistics page name; keeps the fallback value
     * until initDefaultView sets it, and for unknown modes.
     */
    private var title = "未知"
    /**
     * Mode from the intent: 1, 2 or 3 picks which presenter load runs and how a follow-button tap
     * behaves; anything else closes the screen or does nothing.
     */
    private var followType = 0
    /**
     * Next page to request, starting at 1. Reload and refresh reset it to 1, load-more uses it as
     * is, and showFollowList adds one per page received, so after two pages it is 3.
     */
    private var pageIndex = 1

    override fun getPageStatisticsName(): String? = title

    override fun getContentLayoutId() = R.layout.act_follow_list

    override fun initPresenter() = FollowListPresenter()

    override fun initDefaultView() {

        // A missing extra yields 0, so a zero or negative mode finishes the activity, and the
        // return skips all view and adapter setup.
        this@ActFollowList.followType = intent.getIntExtra("type", 0)
        if (followType <= 0) {
            finish()
            return
        }
        title = when (followType) {
            1 -> {
                "我的关注"
            }
            2 -> {
                "我的粉丝"
            }
            3 -> {
                "获得的关注"
            }
            else -> {
                "未知"
            }
        }
        initWhiteControlTitle(title)
        initEmptyLayout(emptyLayout)
        // Retrying from the empty or error layout restarts at page 1 and passes true, while
        // pull-to-refresh passes false for the same request.
        emptyLayout.setReloadListener {
            pageIndex = 1
            when (followType) {
                1 -> {
                    presenter?.loadMoreFollowList(pageIndex, true)

                }
                2, 3 -> {
                    presenter?.loadFollowList(pageIndex, true)
                }
                else -> {

                }
            }
        }
        // The first lambda handles refresh and resets to page 1; the second handles load-more and
        // requests the current pageIndex without resetting it.
        initRefreshLayout(refreshLayout, true, true, {
            pageIndex = 1
            when (followType) {
                1 -> {
                    presenter?.loadMoreFollowList(pageIndex, false)

                }
                2, 3 -> {
                    presenter?.loadFollowList(pageIndex, false)
                }
                else -> {

                }
            }
        }, {
            when (followType) {
                1 -> {
                    presenter?.loadMoreFollowList(pageIndex, false)

                }
                3,
                2 -> {
                    presenter?.loadFollowList(pageIndex, false)
                }
                else -> {

                }
            }
        })
        adapter = FollowListAdapter(recyclerView)
        adapter.setLaunchType(followType)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter

        // Modes 1 and 2 get an empty-state button that posts an EventBus event and closes the
        // screen; mode 3 keeps the default empty layout. Each mode then requests page 1 with true.
        when (followType) {
            1 -> {
                emptyLayout.setCustomViewText("去逛逛").setEmptyText("您尚未关注任何用户")
                        .setCustomViewBackground(R.drawable.shape_round_rect_ellipse_fill_f75959)
                        .setCustomViewTextColor(R.color.color_ffffff)
                        .setEmptyBtnClickListener {
                            EventBus.getDefault().post(MyEvent(120))
                            finish()
                        }
                presenter?.loadMoreFollowList(pageIndex, true)

            }
            2 -> {
                emptyLayout.setCustomViewText("去逛逛").setEmptyText("您还没有粉丝")
                        .setCustomViewBackground(R.drawable.shape_round_rect_ellipse_fill_f75959)
                        .setCustomViewTextColor(R.color.color_ffffff)
                        .setEmptyBtnClickListener {
                            EventBus.getDefault().post(MyEvent(120))
                            finish()
                        }
                presenter?.loadFollowList(pageIndex, true)
            }
            3 -> {

                presenter?.loadFollowList(pageIndex, true)
            }
            else -> {

            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // The empty check keeps a tap from indexing into an empty data list.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                return@setOnItemChildClickListener
            }
            val item = adapter.data[position] as FollowListBean
            // Mode 1 always asks before sending false. In modes 2 and 3, a row whose isIsEachOther
            // is true asks before sending false; otherwise true is sent at once, with no dialog.
            if (view.id == R.id.tvAttentionState) {
                when (followType) {
                    1 -> {
                        CommonDialog.newInstance("是否取消关注").addLeftButton("取消", null)
                                .addRightButton("确定") {
                                    presenter?.changeFollowState(item.userCode, false, position)
                                }.show(supportFragmentManager)
                    }
                    2, 3 -> {
                        if (item.isIsEachOther == true) {
                            CommonDialog.newInstance("是否取消关注").addLeftButton("取消", null)
                                    .addRightButton("确定") {
                                        presenter?.changeFollowState(item.userCode, false, position)
                                    }.show(supportFragmentManager)
                        } else {
                            presenter?.changeFollowState(item.userCode, true, position)
                        }
                    }
                    else -> {
                    }
                }
            } else if (view.id == R.id.ivAvater) {
                // User codes starting with "e" open ActMineBaseInfo with from=2; every other code
                // opens ActPersonalHomePage.
                if (item.userCode.startsWith("e")) {
                    startActivity<ActMineBaseInfo>("from" to 2, "user_code" to item.userCode)
                } else {
                    startActivity<ActPersonalHomePage>("user_code" to item.userCode)
                }

            }
        }
    }


    /**
     * Message and throwable are handled independently: either may be null, and each non-null one
     * gets its own action.
     */
    override fun loadDataError(message: String?, throwable: Throwable?) {
        message?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    /**
     * A result that arrives while pageIndex is 1 replaces the list, and later pages append.
     * pageIndex goes up by one for each delivered page, even an empty one.
     */
    override fun showFollowList(result: ArrayList<FollowListBean>) {
        if (pageIndex == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        pageIndex++
    }

    /**
     * Updates the row at position after a follow change. Mode 1 removes the row, so later
     * positions shift down by one. Modes 2 and 3 keep the row and flip its flag, e.g. false
     * becomes true after following back.
     */
    override fun notifyFollowChanged(position: Int) {
        if (CollectionUtil.isCollectionEmpty(adapter.data)) {
            return
        }
        val item = adapter.data[position] as FollowListBean
        when (followType) {
            1 -> {
                adapter.removeItem(position)
            }
            2, 3 -> {
                item.isIsEachOther = !item.isIsEachOther
                adapter.notifyItemChangedWrapper(position)
            }
            else -> {
            }
        }
    }

    /**
     * Each final state also stops the refresh and load-more indicators; the loading state leaves
     * them running because a request is still pending.
     */
    override fun showContentView() {
        showEmptyLayoutContent()
        finishRefreshing()
    }

    override fun showLoadingView() {

        showEmptyLayoutLoading()
    }

    override fun showFailedView(message: String) {

        showEmptyLayoutError()
        finishRefreshing()
    }

    override fun showEmptyView() {

        showEmptyLayoutEmpty()
        finishRefreshing()
    }

    /**
     * Safe calls let this run even when refreshLayout resolves to null.
     */
    private fun finishRefreshing() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }


}
