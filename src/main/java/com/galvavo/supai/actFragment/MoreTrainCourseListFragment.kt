/*
 * Shows a paged list of training courses for one course type, which onCreate reads from the
 * fragment arguments set by newInstance. initViews wires the list, empty layout and refresh
 * layout, then asks the presenter for page 1. The presenter answers through showCourses and the
 * show*View and loadDataError callbacks. pageIndex is the shared paging state: refresh, reload and
 * matching filter events reset it to 1, and showCourses advances it after each page arrives, so
 * load-more always requests the page after the last one shown.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCourseDetail
import com.galvavo.supai.adapter.MoreTrainCourseAdapter
import com.galvavo.supai.contract.MoreTrainCourseChildContract
import com.galvavo.supai.model.MoreTrainCourseBean
import com.galvavo.supai.model.MoreTrainCourseFilterIdsBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.MoreTrainCourseChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_more_train_course_child.*
import org.jetbrains.anko.startActivity

class MoreTrainCourseListFragment: BaseFragment2<MoreTrainCourseChildContract.View2, MoreTrainCourseChildPresenter>(),
    MoreTrainCourseChildContract.View2{

    private lateinit var adapter: MoreTrainCourseAdapter
    private var courseType = 0
    /**
     * Next page to request; starts at 1 and only showCourses increments it.
     */
    private var pageIndex = 1
    /**
     * Set together with filterChildId from a filter event whose type matches courseType, and reset
     * to 0 in initViews.
     */
    private var filterId = 0
    private var filterChildId = 0

    override fun getLayoutId() = R.layout.fragment_more_train_course_child

    override fun isEventBusEnabled() = true

    override fun initViews() {
        adapter = MoreTrainCourseAdapter(recyclerView)
        recyclerView.run{
            initRecyclerView(this)
            adapter = this@MoreTrainCourseListFragment.adapter
        }
        emptyLayout.run{
            initEmptyLayout(this)
            setReloadListener { onReloadClick(it) }
        }
        refresh_layout.run{
            setupSmartRefresh(
                this, enableRefresh = true, enableLoadMore = true,
                onRefreshAction = { onRefresh(it) },
                onLoadMoreAction = { onLoadMore(it) }
            )
        }
        pageIndex = 1
        filterId = 0
        filterChildId = 0
        // The first load and the reload button pass false as the third argument, while refresh,
        // load-more and filter events pass true.
        presenter?.loadCourses(courseType, pageIndex, false)
    }

    override fun initData() {
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            onItemClick(parent, itemView, position)
        }
    }

    override fun createPresenter() = MoreTrainCourseChildPresenter()

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadCourses(courseType, pageIndex, true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex is not reset here: after pages 1 and 2 have arrived it already holds 3, so the
        // next page is requested.
        presenter?.loadCourses(courseType, pageIndex, true)
    }

    private fun onReloadClick(view: View?) {
        pageIndex = 1
        presenter?.loadCourses(courseType, pageIndex, false)
    }

    private fun onItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
        // Ignores clicks while the adapter holds no items.
        if (CollectionUtil.isCollectionEmpty(adapter.data)) {
            return
        }
        adapter.data.get(position).apply {
            // The course's scourseNo is passed to the detail screen under the key "id".
            activity?.startActivity<ActCourseDetail>("id" to scourseNo)
        }
    }

    override fun showFailedView(msg: String) {
        // Both indicators are stopped because the same load may have been started by either
        // pull-to-refresh or load-more.
        refresh_layout?.run {
            finishLoadMore()
            finishRefresh()
        }
        showError()
    }

    override fun showEmptyView() {
        refresh_layout?.run {
            finishLoadMore()
            finishRefresh()
        }
        showEmpty2()
    }

    override fun showLoadingView() {
        showLoading2()
    }

    override fun showContentView() {
        refresh_layout?.run {
            finishLoadMore()
            finishRefresh()
        }
        showContent()
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        refresh_layout?.run {
            finishLoadMore()
            finishRefresh()
        }
        // The message is shown only when present, and an exception is reported on its own, so
        // either or both may occur.
        msg?.run {
            ToastUtils2.showLong(this)
        }
        e?.run {
            AnalyticsUtils.reportException(activity, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Reads the value stored by newInstance; a missing key yields 0.
            courseType = this.getInt("type")
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.apply {
            obj?.run {
                val filterIds = this as MoreTrainCourseFilterIdsBean
                // Comparing event.type with courseType lets several instances share the event bus
                // while only the list of the matching type reloads from page 1.
                if (event.type == courseType) {
                    pageIndex = 1
                    filterId = filterIds.filterId
                    filterChildId = filterIds.filterChildId
                    presenter?.run {
                        loadCourses(courseType, pageIndex, true)
                    }
                }
            }
        }
    }

    override fun showCourses(result: List<MoreTrainCourseBean>) {
        showContentView()
        // On page 1 the old items are replaced, not appended: after a refresh, pageIndex 1 clears
        // the adapter, adds the result and becomes 2.
        if (pageIndex == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        pageIndex++
    }

    companion object FACTORY {
        /**
         * Creates the fragment with its course type stored under "type", the key onCreate reads.
         */
        fun newInstance(type: Int): MoreTrainCourseListFragment {
            return MoreTrainCourseListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}
