/*
 * Shows a paged list of exams, fetched through the presenter for the "type" that newInstance puts
 * into the arguments. initView builds the adapter and wires the empty-layout reload,
 * pull-to-refresh and load-more listeners. It then requests page 1, and a matching event triggers
 * the same reset and reload. showEnrollList appends each result page to the adapter. The show*View
 * callbacks end both refresh animations and switch the status layout.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainExamScene
import com.galvavo.supai.adapter.EnrollExamChildAdapter
import com.galvavo.supai.baselib.adapter.OnRVItemClickListener
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.TrainEnrollExamChildContract
import com.galvavo.supai.model.EnrollExamChildBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.TrainEnrollExamChildPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_train_buy_course_enroll_exam.*
import org.jetbrains.anko.startActivity

/**
 * 报考列表
 */
class TrainEnrollExamChildFragment :
    BaseKtFragment<TrainEnrollExamChildContract.View2, TrainEnrollExamChildPresenter>(),
    TrainEnrollExamChildContract.View2 {

    /**
     * 请求参数
     */
    private var type = 0

    /**
     * 分页参数
     */
    private var page = 1

    /**
     * 列表适配器
     */
    private lateinit var adapter: EnrollExamChildAdapter

    override fun getLayoutId(): Int = R.layout.fragment_train_buy_course_enroll_exam

    override fun createPresenter(): TrainEnrollExamChildPresenter? {
        return TrainEnrollExamChildPresenter()
    }

    /**
     * Uses the lateinit adapter, so initView must have assigned it before this runs, or access
     * throws.
     */
    override fun initData() {

        adapter.setOnRVItemClickListener(object : OnRVItemClickListener{
            override fun onRVItemClick(parent: ViewGroup?, view: View?, position: Int) {
                // Ignores taps while the adapter has no data, so getItem is never called on an
                // empty list.
                if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                    return
                }
                val item = adapter.getItem(position) as EnrollExamChildBean
                // Only items flagged to show the scene button open ActTrainExamScene, passing
                // paperId as "id" and markId as "object".
                if (item.isShowChangCiButton) {
                    activity?.startActivity<ActTrainExamScene>(
                        "id" to item.paperId,
                        "object" to item.markId)
                }
            }
        })

    }

    override fun initView() {
        adapter = EnrollExamChildAdapter(recyclerView)
        setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // A missing argument bundle or key falls back to type 0.
        type = arguments?.getInt("type", 0) ?: 0
        setEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(object : EmptyLayout.OnLayoutClickListener {
            override fun onClick(v: View?) {
                page = 1
                presenter?.loadEnrollList(page, false, type)
            }
        })
        setupRefreshLayout(refreshLayout, true, true, OnRefreshListener {
            page = 1
            presenter?.loadEnrollList(page, true, type)
        }, OnLoadMoreListener {
            // Load-more leaves page unchanged because showEnrollList has already advanced it to
            // the next unrequested page.
            presenter?.loadEnrollList(page, true, type)
        })
        page = 1
        presenter?.loadEnrollList(page, false, type)
    }

    override fun showEnrollList(respData: List<EnrollExamChildBean>) {
        // Page 1 means a fresh load, so old rows are cleared before appending. Example: the first
        // load shows page 1 and sets page to 2, and the next load-more requests 2.
        if (page == 1) {
            adapter.clear()
        }
        // page advances even when respData is empty.
        page++
        adapter.addMoreData(respData)
    }

    override fun showError(errorMessage: String?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (errorMessage != null) {
            ToastUtils2.showToast(errorMessage)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onEvent(event: MyEvent?) {
        // Only events of type 59 restart the list from page 1, using the same call as
        // pull-to-refresh.
        if (event != null && event.type == 59) {
            page = 1
            presenter?.loadEnrollList(page, true, type)
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Messages that come without a throwable are not reported.
        if(throwable != null){
            AnalyticsUtils.handleError(activity, throwable)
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
        // The empty text is set on every empty result, before switching to the empty status.
        emptyLayout.setEmptyText("暂无考试")
        setEmptyStatus()
    }

    override fun showFailedView(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        setErrorStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ChildFragmentFactory {
        /**
         * Stores type under "type", the key initView reads back.
         */
        fun newInstance(type:Int) = TrainEnrollExamChildFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        }
    }

}
