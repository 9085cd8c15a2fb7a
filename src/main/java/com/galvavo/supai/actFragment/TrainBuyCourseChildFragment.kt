/*
 * Shows a paged list of courses for one type, fetched through the presenter and rendered by
 * MyCourseAdapter. initView builds the list, reads the type argument, wires refresh, load-more and
 * reload to loadCourseList, and requests page one. The presenter answers through showCourses and
 * the status callbacks. The page field is shared: refresh or event type 63 resets it to 1, and
 * each delivered batch advances it, so load-more asks for the next page.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_train_buy_course_enroll_exam.*
import org.jetbrains.anko.startActivity

class TrainBuyCourseChildFragment : BaseKtFragment<TrainBuyCourseChildContract.TrainBuyCourseChildView, TrainBuyCourseChildPresenter>(), TrainBuyCourseChildContract.TrainBuyCourseChildView {



    override fun createPresenter(): TrainBuyCourseChildPresenter? = TrainBuyCourseChildPresenter()
    override fun useEventBus() = true
    override fun getLayoutId() = R.layout.fragment_train_buy_course_enroll_exam

    /**
     * Course type passed to every loadCourseList call; read from the "type" argument, defaulting
     * to 0.
     */
    private var type = 0
    /**
     * Next page to request: reset to 1 before a fresh load and incremented in showCourses.
     */
    private var page = 1
    private lateinit var adapter: MyCourseAdapter

    companion object {


        /**
         * Stores type under "type", the same key initView reads back.
         */
        fun newInstance(type: Int) = TrainBuyCourseChildFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        }
    }

    /**
     * Uses the lateinit adapter, so it must run after initView has assigned it.
     */
    override fun initData() {
        adapter.setOnRVItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // A course with an address calls purchaseCourse and opens that address with a VIEW
                // intent; otherwise ActTrainPlayer opens with the course id.
                if (!StringUtils.isEmpty(it.courseAddr)) {
                    (presenter as TrainBuyCourseChildPresenter?)?.purchaseCourse(it.id)
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(it.courseAddr)
                    intent.data = content_url
                    startActivity(intent)
                } else {
                    activity?.startActivity<ActTrainPlayer>(Pair("id", it.id))
                }
            }

        }
    }

    override fun initView() {
        adapter = MyCourseAdapter(recyclerView)
        setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        type = arguments?.getInt("type", 0) ?: 0
        setEmptyLayout(emptyLayout)
        // Reload reuses the current page, which a failed load has not advanced.
        emptyLayout.setReloadListener {
            (presenter as TrainBuyCourseChildPresenter?)?.loadCourseList(page, false, type)
        }

        setupRefreshLayout(refreshLayout, true, true, OnRefreshListener {
            page = 1
            (presenter as TrainBuyCourseChildPresenter?)?.loadCourseList(page, true, type)
        }, OnLoadMoreListener {
            (presenter as TrainBuyCourseChildPresenter?)?.loadCourseList(page, true, type)
        })
        page = 1
        (presenter as TrainBuyCourseChildPresenter?)?.loadCourseList(page, false, type)
    }


    override fun onEvent(event: MyEvent?) {
        when (event?.type) {
            // Event type 63 reloads from page one, the same as pull-to-refresh.
            63 -> {
                page = 1
                (presenter as TrainBuyCourseChildPresenter?)?.loadCourseList(page, true, type)
            }
        }
    }

    override fun showCourses(courses: List<MyCourseBean>) {
        // Example: after pages 1 and 2 load, page is 3. A refresh sets it to 1, so this clears the
        // old items, appends the new batch and leaves page at 2.
        if (page == 1) {
            adapter.clear()
        }
        page++
        adapter.addMoreData(courses)
    }

    /**
     * Both spinners are stopped so the layout does not stay in a loading state. A toast appears
     * only for a non-null message.
     */
    override fun showErrorMessage(s: String?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        s?.let {
            ToastUtils2.showToast(it)
        }
    }

    /**
     * Only the throwable is passed on; msg is not used.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        throwable?.let {
            AnalyticsUtils.handleError(this@TrainBuyCourseChildFragment.activity, it)
        }
    }

    override fun showContentView() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        setContentStatus()

    }

    override fun showLoadingView() {
        setLoadingStatus()
    }

    override fun showEmptyView() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        emptyLayout.setEmptyText("暂无课程")
        setEmptyStatus()
    }

    override fun showFailedView(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        setErrorStatus()
    }


}
