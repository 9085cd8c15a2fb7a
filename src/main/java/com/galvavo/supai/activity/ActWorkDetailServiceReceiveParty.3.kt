package com.galvavo.supai.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WorkDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemIncomeBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean
import com.galvavo.supai.presenter.WorkDetailServiceReceivePartyPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.WorkDetailItemFactory
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.ServiceReportNewDialog
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Detail screen for the receiving side of a service job. The presenter loads the job and calls
 * back into the view methods below, and most of those callbacks end by reloading the job through
 * confirmServiceReceive or loadJobDetail.
 */
class ActWorkDetailServiceReceiveParty : BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView, WorkDetailServiceReceivePartyPresenter>(), WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
    OnRefreshListener {


    override fun initPresenter(): WorkDetailServiceReceivePartyPresenter? {
        return WorkDetailServiceReceivePartyPresenter()
    }





    /**
     * Posts event 15 before reloading so subscribers hear about the submission even if the reload
     * fails.
     */
    override fun showSubmitSuccess() {
        EventBus.getDefault().post(MyEvent(15))
        presenter?.confirmServiceReceive(workId)
    }

    /**
     * Reloads the job, then reports the finished download. The report dialog opens only when the
     * last loaded fileList is non-empty.
     */
    override fun showSubmitProgress() {
        presenter?.loadJobDetail(workId)
        downLoadDialog.dismiss()
        val msg = ResourceUtils.getString2(R.string.text_download_file_dir)
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        showNotification(true, ResourceUtils.getString2(R.string.text_title_service_sheet_download), ResourceUtils.getString2(R.string.text_download_finish), 1)
        if (!CollectionUtil.isCollectionEmpty(fileList)) {
            ServiceReportNewDialog.newInstance(fileList).show(supportFragmentManager)
        }
    }

    override fun showDownloadError(throwable: Throwable) {
        val msg = ResourceUtils.getString2(R.string.text_download_fail)
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        downLoadDialog.dismiss()
        AnalyticsUtils.reportException(this, throwable)
    }

    /**
     * The error toast is followed by event 67 and a full reload, so the screen shows server state
     * after a failure.
     */
    override fun showErrorMessage(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        EventBus.getDefault().post(MyEvent(67))
        presenter?.confirmServiceReceive(workId)
    }

    override fun showPhoneResult(resultPhone: String) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, resultPhone)
    }

    private fun hideBottomBar() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.GONE
    }

    override fun showJobFinished() {
        downLoadDialog.dismiss()
    }

    /**
     * Request code 1 submits step 6 together with the current files. Any other code uploads the
     * files instead, which requires fileList to be non-null because of the !!.
     */
    override fun showRequestResult(reqCode: Int) {
        if (1 == reqCode) {
            presenter?.submitStepWithFiles(6, workId, fileList)
        } else {
            presenter?.uploadServiceSheetFiles(fileList!!)
        }
    }

    override fun showWorkInfo(baseWorkInfoData: WorkDetailServiceReceiveRespBean.DataBean) {
        findViewById<TextView>(R.id.tvBottomRightOperate).setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
        detailData = baseWorkInfoData
        findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.GONE
        // The group chat button is only made visible here. A later load without a group id leaves
        // it visible.
        if (!StringUtils.isBlankOrNull(baseWorkInfoData.easemobGroupId)) {
            findViewById<TextView>(R.id.titlebar_right_btn).visibility = View.VISIBLE
        }
        baseWorkInfoData.jobDetail?.let { jobDetail ->
            headerView?.apply {
                findViewById<TextView>(R.id.tv_work_detail_header_title).text = jobDetail.jobTitle
                findViewById<TextView>(R.id.tv_work_detail_header_address).text = jobDetail.address
            }
        }
        bindJobStatus(baseWorkInfoData.jobStatusInfo, baseWorkInfoData.jobApplyOrder, baseWorkInfoData.jobDetail)
        // The four lists are emptied before the factory receives them, so every load starts from
        // empty lists.
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
        // Replaced on every load and may become null when jobApplyOrder or its template list is
        // absent. showSubmitProgress and showRequestResult read this value.
        fileList = baseWorkInfoData.jobApplyOrder?.jobReportTemplateList
        adapter?.data = WorkDetailItemFactory.getInstance().createReceiveItems(baseWorkInfoData, baseItems, costItems, costItems2, extraItems, incomeItem)
        // 提醒签署合同及合规认证
        if (!baseWorkInfoData.jobStatusInfo.isNeedRemindTaxAuth) {
            val dialog = CommonDialog.newInstance("为符合国家相关法律法规，首次接单需要进行相关合同签署和合规认证！否则将影响服务完成后的提现")
            dialog.addLeftButton("稍后处理") { view -> dismissDialog(dialog, view) }
            dialog.addRightButton("立即前往") { view -> onConfirmDismiss(dialog, view) }
            dialog.show(supportFragmentManager)
        }
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_work_detail_receive)
    }


























    private var detailData: WorkDetailServiceReceiveRespBean.DataBean? = null

    /**
     * Stores the data only. No views are rebound until showWorkInfo runs.
     */
    fun setWorkInfo(dataBean: WorkDetailServiceReceiveRespBean.DataBean?) {
        detailData = dataBean
    }





















    /**
     * Always shows the header icon and hides the countdown block, whatever state the header was in
     * before.
     */
    private fun updateHeader(title: String, warn: String, imageResId: Int) {
        findViewById<TextView>(R.id.titlebar_title).text = title
        headerView?.apply {
            findViewById<TextView>(R.id.tv_work_detail_header_warn).text = warn
            findViewById<TextView>(R.id.tv_work_detail_header_warn).gravity = Gravity.START
            findViewById<ImageView>(R.id.iv_work_detail_header_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_work_detail_header_icon).setImageResource(imageResId)
            findViewById<ConstraintLayout>(R.id.cl_count_down).visibility = View.GONE
        }
    }
    /**
     * The clicked view is not used, and this only reloads the job.
     */
    private fun reloadData(v: View) {
        presenter?.confirmServiceReceive(workId)
    }








    private lateinit var downLoadDialog: Dialog
    /**
     * Multiplies before dividing so the integer division keeps precision. For a 1080 px wide
     * screen, 1080 * 300 / 750 = 432, and 300 / 750 alone would be 0.
     */
    private val imageHeight = PboApplication.SCREEN_WIDTH *300/750

    private var helper: RecyclerScrollHelper? = null
    private var adapter: WorkDetailAdapter? = null
    private var headerView: View? = null
    private var fileList: ArrayList<FileListBean>? = null

    /**
     * -1 until a real job id is assigned, and every presenter call in this class passes it as is.
     */
    private var workId = -1

    private var baseItems: ArrayList<BaseWorkDetailItemBean> = arrayListOf()
    private var costItems: ArrayList<BaseWorkDetailItemBean> = arrayListOf()
    private var costItems2: ArrayList<BaseWorkDetailItemBean> = arrayListOf()
    private var extraItems: ArrayList<BaseWorkDetailItemBean> = arrayListOf()
    /**
     * Unlike the four lists above, this item is never cleared or replaced here. The same instance
     * is handed to the factory on every load.
     */
    private var incomeItem: WorkDetailItemIncomeBean = WorkDetailItemIncomeBean(BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME)

    /**
     * position indexes adapter.data. Each phone branch checks that the list is non-empty and the
     * row type matches before reading it. Otherwise the click does nothing.
     */
    private fun onChildClick(group: ViewGroup, view: View, position: Int) {
        when (view.id) {
        // 拨打联系人电话
            R.id.cl_work_detail_personal_contact -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemPersonalBean) {
                        if (bean.isShowPhone && !StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone!!, workId, false)
                                .setSuccessListener { phoneNo -> callPersonalPhone(phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }

            }
        // 拨打电话
            R.id.iv_work_detail_header_child_call_phone -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemKeyValueBean) {
                        if (bean.isShowPhone && !StringUtils.isBlankOrNull(bean.phoneNum)) {
                            CallPhoneDialog.newInstance(bean.phoneNum!!, workId, bean.isLongTime)
                                .setSuccessListener { phoneNo -> callPhoneSecond(phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }
            }
            // Unlike the contact row above, this path ignores isShowPhone and needs only a
            // non-blank phone.
            R.id.tv_work_detail_personal_call_receive, R.id.tv_work_detail_personal_name ->
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemPersonalBean) {
                        if (!StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone!!, workId, false)
                                .setSuccessListener { phoneNo -> callPhoneFirst(phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }
        //拨打地图联系人电话
            R.id.tvMapCallPhone -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemNewProgressTitleBean) {
                        if (!StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone, workId, false)
                                    .setSuccessListener { phoneNo -> callProgressPhone(phoneNo) }
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
        //拨打工程师电话
            R.id.idTvToMap -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemMapBean) {
                        if (!CollectionUtil.isCollectionEmpty(bean.engineerLocations)) {
                            // Only the first engineer location is used, even when several are
                            // present.
                            if (!StringUtils.isBlankOrNull(bean.engineerLocations!![0].phone)) {
                                CallPhoneDialog.newInstance(bean.engineerLocations!![0].phone, workId, false)
                                        .setSuccessListener { phoneNo -> callMapPhone(phoneNo) }
                                        .show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
        //进入群聊
            R.id.idTvMapLinkerThumb,R.id.tvMapGroupChat -> {
                if (!StringUtils.isBlankOrNull(detailData?.easemobGroupId)) {
                    val intent = Intent(this, ActHuanXinChat::class.java)
                    intent.putExtra("userId", detailData?.easemobGroupId)
                    //根据群id进入群聊
                    intent.putExtra("chatType", 2)
                    startActivity(intent)
                }
            }
            // Flips the tax display on every cost and cost-bill row in costItems2 and ignores
            // other row types. It also flips the clicked row's own button state. A full refresh is
            // used because many rows change at once. adapter must be set, or the !! throws.
            R.id.tvAllService -> {
                costItems2.forEach {
                    if (it is WorkDetailItemCostBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    } else if (it is WorkDetailItemCostBillBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    }
                }
                (adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow = !(adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow
                adapter?.notifyDataSetChangedWrapper()
            }
            // Same toggle as tvAllService, reached from a different button.
            R.id.idTvServiceTaxShow->{
                costItems2.forEach {
                    if (it is WorkDetailItemCostBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    } else if (it is WorkDetailItemCostBillBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    }
                }
                (adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow = !(adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow
                adapter?.notifyDataSetChangedWrapper()
            }
        }
    }

    private fun callPersonalPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }
    private fun callProgressPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }
    private fun callMapPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }
}
