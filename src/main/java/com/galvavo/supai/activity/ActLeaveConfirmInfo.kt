/*
 * Shows the leave confirmation details for one job. It reads the job id and progress id from the
 * intent, sets up three lists (service items, site photos and work logs), and asks the presenter
 * to load the data. The presenter answers through showLeaveInfo, which fills the signature image
 * and the lists. Module data is flattened into one list of header rows and answer rows. Tapping a
 * row opens ActLeaveConfirmChild for that row.
 */
package com.galvavo.supai.activity

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerServiceLogAdapter
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.adapter.LeaveServiceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.LeaveConfirmInfoContract
import com.galvavo.supai.model.EngineerServiceLogBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.model.LeaveServiceBean
import com.galvavo.supai.presenter.LeaveConfirmInfoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.RecyclerViewUtil
import kotlinx.android.synthetic.main.act_leave_confirm_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActLeaveConfirmInfo : BaseKtActivity<LeaveConfirmInfoContract.LeaveConfirmInfoView, LeaveConfirmInfoPresenter>(),
        LeaveConfirmInfoContract.LeaveConfirmInfoView {

    private lateinit var livePhotoAdapter: FileImageAdapter
    private lateinit var serviceLogAdapter: EngineerServiceLogAdapter
    /**
     * Built lazily on first use, because it needs serviceRecyclerView from the inflated layout.
     */
    private val serviceAdapter by lazy { LeaveServiceAdapter(serviceRecyclerView) }
    var jobId = 0
    var progressId = 0 //进度id
    override fun initPresenter() = LeaveConfirmInfoPresenter()

    override fun getContentLayoutId() = R.layout.act_leave_confirm_info

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("离场确认情况")
        // A missing extra gives -1. Only jobId is checked, so progressId can stay -1 and still
        // reach the presenter and the child screen.
        jobId = intent.getIntExtra("id", -1)
        progressId = intent.getIntExtra("object", -1)
        // A zero or missing job id closes the screen before any adapter or lateinit field is set
        // up.
        if (jobId <= 0) {
            finish()
            return
        }
        RecyclerViewUtil.getInstance().setupVerticalLayout(serviceRecyclerView)
        serviceRecyclerView.adapter = serviceAdapter
        livePhotoAdapter = FileImageAdapter(livePhotoRecyclerView)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, livePhotoRecyclerView, livePhotoAdapter)
        RecyclerViewUtil.getInstance().setupVerticalLayout(serviceLogRecyclerView)
        serviceLogAdapter = EngineerServiceLogAdapter()
        serviceLogRecyclerView.adapter = serviceLogAdapter
        // The load request comes last, so every adapter already exists when showLeaveInfo fills
        // it.
        presenter?.loadLeaveInfo(jobId, progressId)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }

    }

    /**
     * Either argument may be null. The message is shown as a toast and the throwable is reported
     * on its own.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.apply { MyToastUtils.toastLong(this) }
        e?.let { AnalyticsUtils.reportException(this, it) }
    }



    override fun showLeaveInfo(result: LeaveConfirmInfoRespBean.DataBean) {
        // Only the first signature image is shown.
        if (!CollectionUtil.isCollectionEmpty(result.signatureImgList)) {
            ImageLoader2.loadImage(result.signatureImgList[0].fileUrl, ivLiveSign)
        }
        if (!CollectionUtil.isCollectionEmpty(result.moduleList)) {//离场确认情况数据格式转换
            val list = ArrayList<LeaveServiceBean>()
            result.moduleList?.forEach {
                // Each module becomes a type-3 header row that repeats moduleName, followed by one
                // type-2 row per subset. For example, a module with two subsets yields three rows.
                list.add(LeaveServiceBean(3, it.moduleId, it.moduleName, it.moduleName))
                if (!CollectionUtil.isCollectionEmpty(it.subsetList)) {
                    it.subsetList.forEach { subsetBean ->
                        list.add(LeaveServiceBean(2, it.moduleId, it.moduleName, subsetBean.subsetName, subsetBean.isAnswer, subsetBean.serviceConfirmId))
                    }
                }
            }
            // Each section is replaced only when its source list is non-empty, so an empty list
            // leaves whatever the adapter already shows.
            serviceAdapter.data = list
        }
        if (!CollectionUtil.isCollectionEmpty(result.sceneImgList)) {
            livePhotoAdapter.setData(result.sceneImgList)
        }
        if (!CollectionUtil.isCollectionEmpty(result.workLogList)) {//服务日志
            val list = ArrayList<EngineerServiceLogBean>()
            result.workLogList.forEach { workLogBean ->
                val bean = EngineerServiceLogBean()
                // Null date and time fields become empty strings.
                bean.dateStr = workLogBean.workLogDate ?: ""
                bean.goTimeStr = workLogBean.goTime ?: ""
                bean.workTimeStr = workLogBean.workTime ?: ""
                bean.returnTimeStr = workLogBean.backTime ?: ""
                list.add(bean)
            }
            serviceLogAdapter.replaceItems(list)
        }
        // Click handling is attached only once data has arrived.
        serviceAdapter.setOnRVItemClickListener { group, view, position -> onServiceItemClicked(group, view, position) }
    }

    private fun onServiceItemClicked(group: ViewGroup, view: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(serviceAdapter.data)) {
            // The position indexes the flattened list, so the tapped row can be a module header or
            // a subset row.
            val bean = serviceAdapter.data[position]
            Log.e("TAG", "onGetLeaveConfirmInfoSuccess: $progressId")
            // The child screen gets the job id, the row's serviceConfirmId as "id", the progress
            // id, the subset name and a fixed type of 1.
            startActivity<ActLeaveConfirmChild>("job_id" to jobId
                    , "id" to bean.serviceConfirmId
                    , "progressId" to progressId
                    , "name" to bean.subsetName,
                    "type" to 1)
        }
    }

    override fun getPageStatisticsName() = "离场确认情况"

}
