/*
 * Lists DistributionOneBean options that the presenter loads at startup and lets the user pick one
 * for the job id passed in the "id" extra. Tapping a row makes it the only selected entry and
 * opens ActDistributionTwo with the row's menuId and the job id. This screen stays open until an
 * EventBus event of type 55 arrives. A failed load shows a short toast with the message and
 * reports the throwable.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.DistributionOneAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.DistributionOneContract
import com.galvavo.supai.model.DistributionOneBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.DistributionOnePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_distribution_one.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActDistributionOne : BaseKtActivity<DistributionOneContract.View2, DistributionOnePresenter>(), DistributionOneContract.View2 {
    lateinit var adapter: DistributionOneAdapter
    /**
     * Stays 0 when the launching intent has no "id" extra, and is forwarded unchanged as "job_id".
     */
    private var jobId = 0
    override fun getContentLayoutId(): Int {
        return R.layout.act_distribution_one
    }
    override fun getPageStatisticsName(): String? {
        return "分配工单-选择企业or个人"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun showDistributionList(respData: List<DistributionOneBean>) {
        adapter.replaceItems(respData)
    }

    override fun initPresenter(): DistributionOnePresenter? {
        return DistributionOnePresenter()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun onEvent(event: MyEvent?) {
        // Type 55 closes this screen; every other event type is ignored.
        if (event != null && event.getType() == 55) {
            finish()
        }
    }

    override fun initDefaultView() {
        val title = ResourceUtils.getString2(R.string.text_distribution_work)
        initWhiteControlTitle(title)
        jobId = intent.getIntExtra("id", 0)
        adapter = DistributionOneAdapter()
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadDistribution()
    }

    override fun initListener() {
        titlebar_left_btn.onClick { view: View? -> finish() }
        adapter.setItemClickListener { itemBean: DistributionOneBean, position: Int, view: View ->
            val beanList = adapter.getItems()
            // Single selection: every item is reset to 0 before the tapped one is set to 1, and
            // notifyDataSetChanged redraws all rows so the old mark disappears.
            for (bean in beanList) {
                bean.isSelect = 0
            }
            itemBean.isSelect = 1
            adapter.notifyDataSetChanged()
            // The row's menuId travels as "id" and the job id as "job_id", so the next screen
            // receives both.
            startActivity<ActDistributionTwo>("id" to itemBean.menuId, "job_id" to jobId)
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }
}
