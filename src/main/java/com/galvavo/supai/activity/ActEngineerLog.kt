/*
 * Shows one engineer's work log for an order. initDefaultView reads the work id, engineer id and
 * order status from the intent, sets up the log list and the supplementary-document list, then
 * asks the presenter to load data. The presenter answers through showLogInfo, which maps the
 * response into log rows, fills the document list, loads the first signature image and shows or
 * hides the service report. loadDataError handles failures. Both adapters must exist before the
 * presenter calls back, which is why they are created before loadLogInfo.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerServiceLogAdapter
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.EngineerLogContract
import com.galvavo.supai.model.EngineerDefaultLogInfoRespBean
import com.galvavo.supai.model.EngineerServiceLogBean
import com.galvavo.supai.presenter.EngineerLogPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.act_engineer_log.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActEngineerLog : BaseKtActivity<EngineerLogContract.View2, EngineerLogPresenter>(),
        EngineerLogContract.View2 {

    /**
     * Assigned in initDefaultView before the load request; showLogInfo touching it earlier would
     * throw for an uninitialized lateinit property.
     */
    private lateinit var serviceLogAdapter: EngineerServiceLogAdapter
    private lateinit var supplementDocAdapter: FileImageAdapter

    override fun showLogInfo(respData: EngineerDefaultLogInfoRespBean.DataBean?) {
        respData?.let {
            tvEngineerName.text = it.userName
            // 工程师日志
            val logList: MutableList<EngineerServiceLogBean> = ArrayList()
            // A null workLogList leaves logList empty, so replaceItems below clears any earlier
            // rows.
            it.workLogList?.let {
                for(item in it) {
                    logList.add( EngineerServiceLogBean().apply {
                        // A missing date is shown as an empty string.
                        dateStr = item.workLogDate ?: ""
                        // Each time range joins start and end with "~", for example 08:00 and
                        // 09:30 give "08:00~09:30".
                        goTimeStr = item.goStartTime + "~" + item.goEndTime
                        workTimeStr = item.workStartTime + "~" + item.workEndTime
                        returnTimeStr = item.backStartTime + "~" + item.backEndTime
                    })
                }
            }
            serviceLogAdapter.replaceItems(logList)
            // 补充文档
            it.docFileList?.let {
                // A null docFileList leaves the adapter's earlier data in place.
                supplementDocAdapter.data = it
            }
            // 现场签
            if(!CollectionUtil.isCollectionEmpty(it.signatureImgList)) {
                // Only the first signature image is loaded; an empty or missing list leaves
                // ivLiveSign unchanged.
                ImageLoader2.loadImage(it.signatureImgList[0].fileUrl, ivLiveSign)
            }
            // 服务报告
            if (!StringUtils.isBlankOrNull(it.reportContent)) {
                gpServiceReportText.visibility = View.VISIBLE
                tvServiceReportWorkText.text = it.reportContent
            } else {
                gpServiceReportText.visibility = View.GONE
            }
        }
    }

    override fun initPresenter(): EngineerLogPresenter? {
        return EngineerLogPresenter()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        val title:String = ResourceUtils.getString2(R.string.text_title_engineer_log)
        initWhiteControlTitle(title)

        // Each missing extra defaults to -1 and is passed to the presenter unchanged.
        val workId = intent.getIntExtra("id", -1)
        val engineerId = intent.getIntExtra("user_id", -1)
        val orderStatus = intent.getIntExtra("type", -1)


        // 日志的RecyclerView布局
        RecyclerViewUtil.getInstance().setupVerticalLayout(serviceLogRecyclerView)
        serviceLogAdapter = EngineerServiceLogAdapter()
        serviceLogRecyclerView.adapter = serviceLogAdapter
        // 补充文档
        supplementDocAdapter = FileImageAdapter(supplementDocRecyclerView)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, supplementDocRecyclerView, supplementDocAdapter)

        // No load is requested if the presenter is null.
        presenter?.loadLogInfo(workId, engineerId, orderStatus)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
    }



    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // A null message skips the toast, but a throwable is still reported on its own.
        msg?.let {
            val toast = Toast.makeText(
                    this@ActEngineerLog,
                    msg,
                    Toast.LENGTH_SHORT )
            toast.show()
        }
        // 上报
        throwable?.let{
            AnalyticsUtils.reportException(this, it)
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_log
    }

    override fun getPageStatisticsName(): String? {
        return "查看工程师日志"
    }
}
