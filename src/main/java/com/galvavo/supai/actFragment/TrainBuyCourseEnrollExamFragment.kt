/*
 * Shows one paged, pull-to-refresh list of enrolled exams, filtered by the status number passed to
 * newInstance. initViews reads that number and asks the presenter for page 1. The presenter
 * answers through the View2 callbacks: showEnrollList appends rows, and the other callbacks end
 * the refresh spinners and switch the content, empty or error state. The shared page counter
 * always holds the next page to request, so every refresh, reload or event-bus trigger resets it
 * to 1 before loading.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainExamScene
import com.galvavo.supai.adapter.EnrollExamChildAdapter
import com.galvavo.supai.contract.TrainEnrollExamChildContract
import com.galvavo.supai.model.EnrollExamChildBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.TrainEnrollExamChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.fragment_train_buy_course_enroll_exam.*
import org.jetbrains.anko.startActivity

class TrainBuyCourseEnrollExamFragment :
        BaseFragment2<TrainEnrollExamChildContract.View2, TrainEnrollExamChildPresenter>(), TrainEnrollExamChildContract.View2 {
    companion object {
        /**
         * The status is stored under "type" and read back in initViews; a fragment made without
         * arguments falls back to 0.
         */
        fun newInstance(courseStatus: Int) = TrainBuyCourseEnrollExamFragment().apply {
            arguments = Bundle().apply {
                putInt("type", courseStatus)
            }
        }
    }

    /**
     * Holds the next page to fetch, not the last one shown; showEnrollList advances it after each
     * delivered page.
     */
    private var page = 1
    private var type = 0
    private lateinit var adapter: EnrollExamChildAdapter

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        // adapter is lateinit and assigned only here, so initData must run after initViews or its
        // click listener setup throws.
        adapter = EnrollExamChildAdapter(recyclerView)
        initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        type = arguments?.getInt("type", 0) ?: 0
        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener {
            page = 1
            presenter?.loadEnrollList(page, false, type)
        }
        setupSmartRefresh(
                refreshLayout,
                true,
                true,
                onRefreshAction = {
                    page = 1
                    presenter?.loadEnrollList(page, true, type)
                },
                onLoadMoreAction = {
                    presenter?.loadEnrollList(page, true, type)
                }
        )
        page = 1
        presenter?.loadEnrollList(page, false, type)
    }

    override fun initData() {
        // Taps do nothing while the list is empty or when the row's isShowChangCiButton flag is
        // false.
        adapter.setOnRVItemClickListener { group, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val item = adapter.getItem(position) as EnrollExamChildBean
                if (item.isShowChangCiButton) {
                    activity?.startActivity<ActTrainExamScene>("id" to item.paperId, "object" to item.markId)
                }
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_train_buy_course_enroll_exam

    override fun createPresenter(): TrainEnrollExamChildPresenter? {
        return TrainEnrollExamChildPresenter()
    }

    override fun showContentView() {
        // Both spinners are stopped because the callback cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        showContent()
    }

    override fun showFailedView(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        showError()
    }

    /**
     * A null message only stops the spinners and shows no toast.
     */
    override fun showError(msg: String?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        msg?.apply {
            ToastUtils2.showLong(this)
        }
    }

    override fun showLoadingView() {
        showLoading2()
    }

    override fun showEmptyView() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        emptyLayout.setEmptyText("暂无考试")
        showEmpty2()
    }

    override fun showEnrollList(respData: List<EnrollExamChildBean>) {
        // Page 1 means a fresh load, so old rows are cleared; with page 1 the call leaves page at
        // 2 and the next load-more asks for page 2.
        if (page == 1) {
            adapter.clear()
        }
        page ++
        adapter.addMoreData(respData)
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // Only failures that carry a throwable are reported; message-only errors are dropped here.
        if (e != null) {
            AnalyticsUtils.reportException(activity, e)
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.apply {
            // Event type 59 reloads the list from the first page
            if (type == 59) {
                page = 1
                // The labelled reference passes this fragment's status filter rather than anything
                // resolved on the event receiver.
                presenter?.loadEnrollList(page, true, this@TrainBuyCourseEnrollExamFragment.type)
            }
        }
    }

}
