/*
 * Lets the user pick one or more lines from a list and assign the work order to them.
 * initDefaultView reads the "id" and "job_id" extras, builds the adapter and asks the presenter to
 * load lines for that id. The presenter answers through showDistributionLines,
 * showDistributionEmpty or loadDataError. The title bar's right button opens a confirmation
 * dialog, and its confirm button sends the selected user codes with the work order id.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.DistributionLineAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.DistributionTwoContract
import com.galvavo.supai.model.DistributionTwoRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.DistributionTwoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.ypy.eventbus.EventBus

import org.jetbrains.anko.sdk27.coroutines.onClick

class ActDistributionTwo : BaseKtActivity<DistributionTwoContract.View2, DistributionTwoPresenter>()
    , DistributionTwoContract.View2 {
    /**
     * Both ids fall back to -1 when the intent lacks the extra, and the -1 is passed on to the
     * presenter unchanged.
     */
    private var itemId = -1
    private var jobId = -1//工单id
    lateinit var adapter: DistributionLineAdapter //企业或个人列表线路
    override fun initPresenter(): DistributionTwoPresenter? {
        return DistributionTwoPresenter()
    }

    override fun showDistributionEmpty() {
        // With nothing to choose from, this posts a MyEvent of type 55 for other subscribers and
        // then closes the screen.
        EventBus.getDefault().post(MyEvent(55))
        finish()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_distribution_two
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_distribution_work))
        findViewById<TextView>(R.id.titlebar_right_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titlebar_right_btn).text = ResourceUtils.getString2(R.string.text_confirm)
        itemId = intent.getIntExtra("id", -1)
        jobId = intent.getIntExtra("job_id", -1)
        // The adapter is built with itemId and must be assigned before initListener runs, or the
        // lateinit access there throws.
        adapter = DistributionLineAdapter(itemId)
        initVerticalRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        presenter?.loadDistributionLines(itemId)
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick {
            finish()
        }
        adapter.setChildClickListener { itemBean, _, _ ->
            //id不为1时只能单选
            if (itemId != 1){
                // In single-select mode, if itemBean is one of these items, it is also reset to 0,
                // so the toggle below always selects it. Tapping A then B leaves only B selected.
                adapter.getItems().forEach { it.isSelect = 0 }
            }
            if (itemBean.isSelect == 1) itemBean.isSelect = 0 else itemBean.isSelect = 1
            // A full refresh is needed because clearing the other items can change any row, not
            // just the tapped one.
            adapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.titlebar_right_btn).setOnClickListener {
            showConfirmDialog()
        }
    }

    /**
    弹出提示框
     */
    private fun showConfirmDialog() {
        // The selection is read from the adapter's isSelect flags at the moment of the tap, so
        // there is no separate selection state to keep in sync.
        val selectData: List<DistributionTwoRespBean.DataBean.LinesBean> = adapter.getItems().filter { it.isSelect == 1 }
        //名字已，分割
        if (CollectionUtil.isCollectionEmpty(selectData)) {
            Toast.makeText(this, "请选择用户", Toast.LENGTH_SHORT).show()
            return
        }
        var distributionUsers = ""
        // Each name is followed by "、", and dropLast(1) removes the trailing one. Users A and B
        // give "A、B、", which becomes "A、B".
        for (item in selectData) distributionUsers += item.userName+"、"
        CommonDialog.newInstance("是否将工单分配给" + distributionUsers.dropLast(1) + "?")
                .setShowTitleWarn(false)
                .addLeftButton("确认", ResourceUtils.getColor(R.color.tab_red)) { v -> assignSelectedUsers(selectData,v) }
                .addRightButton("取消", ResourceUtils.getColor(R.color.tab_red),null)
                .setCanTouchOutsizeCancle(true)
                .show(supportFragmentManager)
    }

    /**
    分配给选中的用户
     */
    private fun assignSelectedUsers(selectData: List<DistributionTwoRespBean.DataBean.LinesBean>,v:View) {
        // Only userCode values are sent; the codes keep the list's display order.
        val selectUserCodes = ArrayList<String>()
        for (item in selectData) selectUserCodes.add(item.userCode)
        presenter?.submitDistribution(jobId,selectUserCodes)
    }

    override fun loadDataError(msg: String?, t: Throwable?) {
        msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        t?.let { AnalyticsUtils.reportException(this,it) }
        // Any reported error closes the screen after the toast and the exception report.
        finish()
    }

    override fun showDistributionLines(respData: List<DistributionTwoRespBean.DataBean.LinesBean>) {
        adapter.replaceItems(respData)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun getPageStatisticsName(): String? {
        return "分配工单-选择企业or个人第二步"
    }
}
