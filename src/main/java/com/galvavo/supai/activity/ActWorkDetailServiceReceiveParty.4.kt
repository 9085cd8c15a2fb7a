package com.galvavo.supai.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.adapter.WorkDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.extend.onSingleClick
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkDetailItemIncomeBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean
import com.galvavo.supai.presenter.WorkDetailServiceReceivePartyPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.FileOpenUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.NotificationHelper
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.WorkDetailItemFactory
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ServiceReportNewDialog
import com.galvavo.supai.view.dialog.WorkDetailDownloadDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.io.File
import kotlinx.android.synthetic.main.act_work_detail.*
import kotlinx.android.synthetic.main.item_work_detail_header.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

class ActWorkDetailServiceReceiveParty :
    BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView, WorkDetailServiceReceivePartyPresenter>(),
    WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView, OnRefreshListener {

    private var hasObject: Boolean = false
    private var fileList: ArrayList<FileListBean>? = null
    private var adapter: WorkDetailAdapter? = null
    private var workId = -1

    private var helper: RecyclerScrollHelper? = null
    private var headerView: View? = null

    private lateinit var mLocationAction: LocationHelper

    var detailData: WorkDetailServiceReceiveRespBean.DataBean? = null
    /**
     * Integer math multiplies before dividing, so a 1080 px wide screen gives 1080 * 300 / 750 =
     * 432 px.
     */
    private val imageHeight = PboApplication.SCREEN_WIDTH * 300 / 750

    private lateinit var downLoadDialog : Dialog

    private var baseItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems2 = ArrayList<BaseWorkDetailItemBean>()
    private var extraItems = ArrayList<BaseWorkDetailItemBean>()
    private var incomeItem = WorkDetailItemIncomeBean(BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME)

    override fun initDefaultView() {
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_title.text = ResourceUtils.getString(R.string.text_live_detail)
        titlebar_right_btn.text = "群聊"
        titlebar_right_btn.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.mipmap.icon_chat_group_icon_white),
            null,
            null,
            null
        )
        // Show the report dialog when opened with a list of report template files
        if (intent.getIntExtra("from",-1)==3425){
            // The extra may be absent, leaving fileList null, so the dialog is guarded by the
            // emptiness check below.
            fileList=intent.getParcelableArrayListExtra("OLD_OBJ")
            if (!CollectionUtil.isCollectionEmpty(fileList)){
                ServiceReportNewDialog.newInstance(fileList).show(supportFragmentManager)
            }
        }
        // Without an "id" extra, workId stays -1 and that value is still sent to
        // confirmServiceReceive below.
        workId = intent.getIntExtra("id", -1)
        hasObject = intent.getBooleanExtra("object", false)
        adapter = WorkDetailAdapter(recyclerView)

        downLoadDialog = LoadingDialogBuilder.newInstance().setMessage(ResourceUtils.getString(R.string.text_download)).createLoadingDialog(this)

        initEmptyLayout(emptyLayout)
        initVerticalRecyclerView(recyclerView)
        initRefreshLayout(
            refreshLayout,
            true,
            false,
            this,
            null
        )

        // The header is inflated without a parent. It must be added before the wrapping
        // headerAndFooterAdapter is set on the list.
        headerView = View.inflate(this, R.layout.item_work_detail_header, null)
        headerView?.apply {
            cl_count_down.visibility = View.GONE
            adapter!!.addHeaderView(this)
        }
        recyclerView.setAdapter(adapter!!.headerAndFooterAdapter)
        val party = this
        emptyLayout.setReloadListener {
            reloadData(party,it)
        }
        initChildViews()
        presenter?.confirmServiceReceive(workId)

        // location
        if (UserRoles.getRoleLevel() == 1) {
            // Request location permission
            SystemPermissionUtil.requestPermission(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString(R.string.text_location),
                {
                    // This block runs only after the permission is granted, so for other role
                    // levels or a denied request nothing is reported.
                    mLocationAction = LocationHelper(this)
                    mLocationAction.setOnceLocation(true)
                    mLocationAction.setLocationCallback { location ->
                        location?.let {
                            val latitude = it.latitude
                            val longitude = it.longitude
                            presenter?.reportLocation(
                                workId,
                                latitude.toString(),
                                longitude.toString()
                            )
                        }
                    }
                    mLocationAction.startLocation()
                }
            )
        }
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        titlebar_right_btn.onClick {
            // With no group id, tapping the button does nothing.
            if (!StringUtils.isBlankOrNull(detailData?.easemobGroupId)) {
                val intent = Intent(this@ActWorkDetailServiceReceiveParty, ActHuanXinChat::class.java)
                intent.putExtra("userId", detailData?.easemobGroupId)
                intent.putExtra("chatType", 2)
                startActivity(intent)
            }
        }
        adapter?.setOnItemChildClickListener { group, view, pos ->
            onChildClick(this@ActWorkDetailServiceReceiveParty,group, view, pos)
        }
        // Tapping a map marker and tapping an engineer title both assign that engineer to the
        // current work order.
        adapter?.setMapMarkerClickListener {
            presenter?.assignEngineer(workId, it)
        }
        adapter?.setMapEngineerTitleClickListener {
            presenter?.assignEngineer(workId, it)
        }
        adapter?.setOnRVItemClickListener { group, view, pos ->
            handleItemClick(this@ActWorkDetailServiceReceiveParty, group, view, pos)
        }
        llInsuranceWarn.onSingleClick {
            CommonDialog.newInstance("\n职业责任险：对服务过程中工程师由于操作不当造成的人员/设备的损伤进行赔付\n\n人身意外险：对服务过程中工程师的人身安全进行担保").setShowTitleWarn(false).show(supportFragmentManager)
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.tab_red)
        )
    }

    /**
     * Pull-to-refresh repeats the same request that loads the page at startup.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.confirmServiceReceive(workId)
    }

    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)
    }

    override fun showUploadedFile(file: File) {
        toast(ResourceUtils.getString(R.string.text_download_file_dir))
        FileOpenUtils.openFile(this, file.path)
    }

    override fun loadDataError(msg: String?, t: Throwable?) {
        msg?.let { toast(it) }
        t?.let { AnalyticsUtils.handleError(this, it) }
    }

    override fun showNoAction() {
        hideBottomBar()
    }

    override fun showEmptyAction() {
        downLoadDialog.show()
        NotificationHelper(this).cancelAll2()
        val title = ResourceUtils.getString(R.string.text_title_service_sheet_download)
        val content = ResourceUtils.getString(R.string.text_download)
        showNotification(false, title, content, 1)
    }

    override fun showCancelled() {
        downLoadDialog.show()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showFailedView(error: String) {
        refreshLayout.finishRefresh()
        // A blank message keeps the empty layout's existing error text.
        if (!StringUtils.isBlankOrNull(error)) {
            emptyLayout.setErrorText(error)
        }
        showEmptyLayoutError()
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    override fun showContentView() {
        refreshLayout.finishRefresh()
        showEmptyLayoutContent()
    }

    override fun showRequestCode(requestCode: Int) {
        // The confirm action receives the requestCode, so the download it starts is tied to this
        // call.
        WorkDetailDownloadDialog()
            .setConfirmClick(DownloadConfirmClick(requestCode, this))
            .show(supportFragmentManager)
    }

    override fun showAssignUserList(userList: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>) {
        // All four lists are cleared before the factory fills them, so each call rebuilds from
        // empty lists. If detailData is null, the lists stay empty and the adapter keeps its old
        // data.
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
        detailData?.let {
            // This replaces fileList with the order's template list, which may be null.
            fileList=it.jobApplyOrder?.jobReportTemplateList
            // The assigned users are written into detailData itself, so later rebuilds from
            // detailData include them.
            it.jobProgressInfo.assignUserList = userList
            adapter?.setData(
                WorkDetailItemFactory.getLazyInstance()
                    .buildReceiveItems(
                        it, baseItems, costItems, costItems2, extraItems, incomeItem
                    )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view inside the adapter does not follow the activity lifecycle on its own.
        // Resume, pause and destroy are forwarded here.
        adapter?.getMapView()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        adapter?.getMapView()?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        mLocationAction.stopLocation()
        adapter?.getMapView()?.onDestroy()
        helper = null
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
    }

    override fun onEvent(msg: MyEvent?) {
        // Only events of type 16 trigger a reload. Null and other event types are ignored.
        if (msg != null && msg.type == 16) {
            presenter?.confirmServiceReceive(workId)
        }
    }
}
