/*
 * Lists the user's courses for one status, paging through a presenter with pull-to-refresh and
 * load-more. initViews reads the status from the arguments, wires the views and requests page 1.
 * The presenter replies through showCourses, showErrorMessage and the view-state callbacks.
 * pageIndex holds the next page: refreshes and event type 63 reset it to 1, and showCourses
 * advances it. Tapping a course with a non-empty address calls purchaseCourse and opens that
 * address in an external viewer; any other course opens ActTrainPlayer.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainPlayer
import com.galvavo.supai.adapter.MyCourseAdapter
import com.galvavo.supai.contract.TrainBuyCourseChildContract
import com.galvavo.supai.model.MyCourseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.TrainBuyCourseChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_train_buy_course_enroll_exam.*
import org.jetbrains.anko.startActivity

class TrainBuyCourseEnrollFragment: BaseFragment2<TrainBuyCourseChildContract.TrainBuyCourseChildView, TrainBuyCourseChildPresenter>(),
    TrainBuyCourseChildContract.TrainBuyCourseChildView {
    private var pageIndex = 1
    /**
     * Taken from the "type" argument and sent with every list request.
     */
    private var courseStatus = 0
    private lateinit var adapter: MyCourseAdapter

    override fun getLayoutId() = R.layout.fragment_train_buy_course_enroll_exam

    override fun isEventBusEnabled() = true

    override fun initViews() {
        adapter = MyCourseAdapter(recyclerView)
        recyclerView.run{
            initRecyclerView(this)
            adapter = this@TrainBuyCourseEnrollFragment.adapter
        }
        // Read here rather than in onCreate; falls back to 0 when there are no arguments or the
        // key is missing.
        courseStatus = arguments?.getInt("type", 0) ?: 0
        emptyLayout.run {
            initEmptyLayout(this)
            setReloadListener { onReloadClick(it) }
        }
        refreshLayout.run {
            setupSmartRefresh(
                this, enableRefresh = true, enableLoadMore = true,
                onRefreshAction = { onRefresh(it) },
                onLoadMoreAction = { onLoadMore(it) }
            )
        }
        pageIndex = 1
        presenter?.loadCourseList(pageIndex, false, courseStatus)
    }

    override fun initData() {
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            onItemClick(parent, itemView, position)
        }
    }

    override fun createPresenter(): TrainBuyCourseChildPresenter? = TrainBuyCourseChildPresenter()

    private fun onReloadClick(view: View?) {
        // Requests the page pageIndex currently holds, without resetting it.
        presenter?.loadCourseList(pageIndex, false, courseStatus)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadCourseList(pageIndex, true, courseStatus)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses pageIndex as advanced by the last showCourses call, so the following page is
        // requested.
        presenter?.loadCourseList(pageIndex, true, courseStatus)
    }

    private fun onItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
        adapter.getItem(position)?.run {
            // A non-empty courseAddr means the course is opened outside the app; the presenter is
            // told about the course id before the view intent starts.
            if (StringUtils.isEmpty(this.courseAddr).not()) {
                presenter?.purchaseCourse(this.id)
                Intent().apply {
                    action = "android.intent.action.VIEW"
                    // this@run is needed because inside Intent.apply, this refers to the Intent,
                    // not the course.
                    val uri: Uri = Uri.parse(this@run.courseAddr)
                    data = uri
                    startActivity(this)
                }
            } else {
                // With no address, the course id goes to the in-app player under the key "id".
                activity?.startActivity<ActTrainPlayer>("id" to this.id)
            }
        }
    }

    override fun showFailedView(msg: String) {
        // Stops both indicators, since either gesture may have started the load.
        refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        showError()
    }

    override fun showEmptyView() {
        refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        // The empty text is set before the empty state is shown.
        emptyLayout.setEmptyText("暂无课程")
        showEmpty2()
    }

    override fun showLoadingView() {
        showLoading2()
    }

    override fun showContentView() {
        refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        showContent()
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // Only the exception is reported here; error text reaches the user through
        // showErrorMessage.
        e?.run {
            AnalyticsUtils.reportException(activity, this)
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.run {
            // Only events of type 63 trigger a reload, which starts again from page 1 and passes
            // true.
            if (this.type == 63) {
                pageIndex = 1
                presenter?.loadCourseList(pageIndex, true, courseStatus)
            }
        }
    }

    override fun showCourses(courses: List<MyCourseBean>) {
        // Page 1 replaces the list. pageIndex is advanced before the items are added: after a
        // refresh, 1 becomes 2 and the result fills the cleared adapter.
        if (pageIndex == 1) {
            adapter.clear()
        }
        pageIndex++
        adapter.addMoreData(courses)
    }

    override fun showErrorMessage(msg: String?) {
        refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        msg?.run {
            ToastUtils2.showLong(this)
        }
    }

    companion object FACTORY {
        /**
         * Stores courseStatus under "type", the key initViews reads back.
         */
        fun newInstance(courseStatus: Int): TrainBuyCourseEnrollFragment {
            val fragment = TrainBuyCourseEnrollFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", courseStatus)
            }
            return fragment
        }
    }
}
