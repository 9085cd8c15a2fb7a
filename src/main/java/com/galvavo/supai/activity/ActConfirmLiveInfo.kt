/*
 * On-site information screen for one order: the order id and type arrive as int intent extras, the
 * presenter is asked to load them, and showLiveInfo fills three lists with service product lines,
 * scene photos and engineer scene photos. The two photo lists use FileImageAdapter wired through
 * ImageFileListOperationUtil.bindPreviewAdapter, while the product lines get a plain vertical
 * layout. Loading appears as a wait dialog, and errors as a long toast plus an analytics report.
 * Most other view-state callbacks fall through to the contract interface's defaults.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.adapter.WorkProductInfoAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ConfirmLiveInfoContract
import com.galvavo.supai.model.ConfirmJobTaskInfoRespBean
import com.galvavo.supai.presenter.ConfirmLiveInfoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_confirm_live_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 现场信息
 */
class ActConfirmLiveInfo : BaseKtActivity<ConfirmLiveInfoContract.ConfirmLiveInfoView, ConfirmLiveInfoPresenter>(), ConfirmLiveInfoContract.ConfirmLiveInfoView {

    /**
     * All three adapters are assigned only in initDefaultView, and only after the order-id check
     * passes.
     */
    private lateinit var serviceAdapter: WorkProductInfoAdapter
    private lateinit var livePhotoAdapter: FileImageAdapter
    private lateinit var liveSelfAdapter: FileImageAdapter


    override fun initPresenter(): ConfirmLiveInfoPresenter? {
        return ConfirmLiveInfoPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_confirm_live_info

    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_title_live_info)
    }


    /**
     * Closes the wait dialog opened by showLoading.
     */
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Each list is set only when it is non-empty, so an empty or missing list leaves that
     * adapter's previous contents in place instead of clearing it.
     */
    override fun showLiveInfo(result: ConfirmJobTaskInfoRespBean.DataBean) {
        if (!CollectionUtil.isCollectionEmpty(result.getSceneImgList())) {
            livePhotoAdapter.setData(result.getSceneImgList())
        }

        if (!CollectionUtil.isCollectionEmpty(result.getSceneEngineerImgList())) {

            liveSelfAdapter.setData(result.getSceneEngineerImgList())
        }

        if (!CollectionUtil.isCollectionEmpty(result.getJobProductLineList())) {
            serviceAdapter.setData(result.getJobProductLineList())
        }
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_live_info))
         // Missing extras fall back to -1; orderType is passed on unchecked, so it may reach the
         // presenter as -1.
         var orderId = intent.getIntExtra("id", -1)
        var orderType = intent.getIntExtra("object", -1)
        // Ids of zero or below, including the -1 default, close the screen, and the return skips
        // adapter setup and the load request. Example: with no "id" extra, orderId is -1 and the
        // activity finishes.
        if (orderId <= 0) {
            finish()
            return
        }
        serviceAdapter = WorkProductInfoAdapter(serviceInfoRecyclerView)
        RecyclerViewUtil.instance.setupVerticalLayout(serviceInfoRecyclerView)
        serviceInfoRecyclerView.adapter = serviceAdapter



        livePhotoAdapter = FileImageAdapter(livePhotoRecyclerView)
        // The photo lists are bound through ImageFileListOperationUtil, while the service list
        // above is set up by hand.
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, livePhotoRecyclerView, livePhotoAdapter)

        liveSelfAdapter = FileImageAdapter(liveSelfiePhotoRecyclerView)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, liveSelfiePhotoRecyclerView, liveSelfAdapter)

        // The load is requested last, after every adapter is assigned, since showLiveInfo writes
        // to all three.
        presenter?.loadLiveInfo(orderId, orderType)
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
    }

    /**
     * A non-null message shows as a long toast and a non-null throwable is reported to analytics;
     * each check is independent.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) MyToastUtils.toastLong(msg)
        if (throwable != null) AnalyticsUtils.reportException( this, throwable)
    }

    /**
     * These overrides explicitly pick the contract interface's default via
     * super<ConfirmLiveInfoContract.ConfirmLiveInfoView>, unlike showLoading and hideLoading,
     * which use the base activity's wait dialog.
     */
    override fun showContentView() {
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.showContentView()
    }

    override fun showEmptyView() {
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.showEmptyView()
    }

    override fun showEmptyView(s:String){
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.showEmptyView(s)

    }
    override fun showFailedView(s: String) {
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.showFailedView(s)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.showLoadingView()
    }

    override fun uploadFileError(e: Throwable) {
        super<ConfirmLiveInfoContract.ConfirmLiveInfoView>.uploadFileError(e)
    }
}
