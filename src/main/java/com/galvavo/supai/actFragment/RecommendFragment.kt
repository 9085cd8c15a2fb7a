/*
 * Shows a paged list of engineers recommended for one job. The job comes from the fragment
 * arguments at start and from the presenter on pull-to-refresh. pageIndex drives paging: a new
 * job, a submitted reason or a cancellation resets it to 1 so the list is replaced, while
 * load-more raises it and appends. Removing an engineer stores that row, asks the presenter for
 * reasons and shows them in a dialog. The chosen reason is submitted with the job and the
 * engineer, after which the first page reloads.
 */
package com.galvavo.supai.actFragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCommonPay
import com.galvavo.supai.adapter.RecommendAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.RecommendContract
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.model.RecommendBean
import com.galvavo.supai.presenter.RecommendPresenter
import com.galvavo.supai.retrofit.PropsConfigResponse
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.fragment_recommend.*

/**
 * Home sub-tab "推荐": the engineers recommended for the user's urgent job, paged, with a reason
 * asked when one is removed.
 */
class RecommendFragment : BaseKtFragment<RecommendContract.View2, RecommendPresenter>(), RecommendContract.View2 {

    companion object {
        /**
         * The job travels as a Parcelable under "object", which initData reads back. A null job is
         * allowed and gives an empty header.
         */
        fun newInstance(recommendJobInfo: HomeTabBean.RecommendJobInfoBean?): RecommendFragment {
            val fragment = RecommendFragment()
            val bundle = Bundle()
            bundle.putParcelable("object", recommendJobInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var recommendJob: HomeTabBean.RecommendJobInfoBean? = null
    private lateinit var adapter: RecommendAdapter
    private var pageIndex = 1
    private var removedBean: RecommendBean? = null

    override fun getLayoutId() = R.layout.fragment_recommend

    override fun createPresenter() = RecommendPresenter()

    override fun initView() {
        adapter = RecommendAdapter(rvRecommend)
        setupRecyclerView(rvRecommend)
        rvRecommend.adapter = adapter
        setupRefreshLayout(refreshLayout, true, true, {
            // The job is asked again; showRecommendJob then reloads the list.
            presenter?.loadRecommendJob()
        }, {
            // pageIndex is raised before the request, so showRecommendBeans sees a value above 1
            // and appends instead of replacing.
            pageIndex++
            loadRecommendList()
        })
        adapter.setOnItemChildClickListener { _, childView, position ->
            if (childView.id == R.id.ivDelete) {
                // The row is held until the reasons arrive, because showReasons needs its userId
                // and rowNum. A later tap replaces it.
                removedBean = adapter.data[position]
                presenter?.loadReasons()
            }
        }
    }

    override fun initData() {
        applyRecommendJob(arguments?.getParcelable("object"))
    }

    private fun loadRecommendList() {
        recommendJob?.let { presenter?.loadRecommendList(it.jobId, pageIndex) }
    }

    override fun showRecommendJob(result: HomeTabBean.RecommendJobInfoBean) {
        applyRecommendJob(result)
    }

    // Example: a job with isUrgent true and urgentAmount 50 shows the label 加急 50. With no job,
    // the title is empty, the label is hidden and no list request is made, so onRefreshDone ends
    // any spinner.
    private fun applyRecommendJob(result: HomeTabBean.RecommendJobInfoBean?) {
        recommendJob = result
        tvRecommendJobTitle.text = result?.jobTitle ?: ""
        tvRecommendUrgent.visibility = if (result != null && result.isUrgent) View.VISIBLE else View.GONE
        tvRecommendUrgent.text = "加急 " + (result?.urgentAmount ?: "")
        pageIndex = 1
        if (result != null) {
            loadRecommendList()
        } else {
            onRefreshDone()
        }
    }

    override fun showRecommendBeans(result: ArrayList<RecommendBean>) {
        onRefreshDone()
        tvRecommendEmpty.visibility = View.GONE
        if (pageIndex == 1) {
            adapter.data = result
        } else {
            adapter.addMoreData(result)
        }
    }

    override fun onNoMoreData() {
        onRefreshDone()
        // The list is emptied and the empty text is shown. showRecommendBeans hides that text
        // again on the next result.
        adapter.data = ArrayList()
        tvRecommendEmpty.visibility = View.VISIBLE
    }

    override fun onRefreshDone() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * The reasons for removing an engineer; the chosen one is sent with the engineer.
     */
    override fun showReasons(result: ArrayList<OperationReasonRespBean.DataBean>) {
        // Returns without a dialog when no row or no job is held. A null reason text shows as an
        // empty item.
        val bean = removedBean ?: return
        val job = recommendJob ?: return
        val names = result.map { it.reason ?: "" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(names) { _, which ->
                presenter?.submitRecommendReason(job.jobId, result[which].id, "", bean.userId, bean.rowNum)
            }
            .show()
    }

    override fun onReasonSubmitted() {
        // Both outcomes return to page 1, so the list is requested afresh from the first page.
        pageIndex = 1
        loadRecommendList()
    }

    override fun onRecommendCancelled() {
        pageIndex = 1
        loadRecommendList()
    }

    override fun showHomeTabs(result: HomeTabBean) {
    }

    override fun showPropsConfig(result: PropsConfigResponse) {
    }

    override fun showPayOrder(result: CreateWorkPayOrderRespBean.DataBean) {
        openPay(result)
    }

    override fun showPayOrderDetail(result: CreateWorkPayOrderRespBean.DataBean) {
        openPay(result)
    }

    // Both order replies open ActCommonPay, passing only the payId under "pay_id".
    private fun openPay(result: CreateWorkPayOrderRespBean.DataBean) {
        val bundle = Bundle()
        bundle.putInt("pay_id", result.payId)
        openActivity(ActCommonPay::class.java, bundle)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Ends refresh and load-more first, so a failed request does not leave a spinner running.
        onRefreshDone()
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(activity, it) }
    }
}
