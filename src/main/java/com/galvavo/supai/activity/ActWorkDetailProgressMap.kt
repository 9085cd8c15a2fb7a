/*
 * Shows one job's service progress as a map and a list. The map has a marker for each assigned
 * engineer and one for the service location, and the list below holds progress rows.
 * initDefaultView reads the job id and the "from" extra, sets up the list and the map, and then
 * asks the presenter for either the send-side or the accept-side detail. The presenter answers
 * through showWorkDetail or showAcceptJobDetail. Each of these runs a fill method that builds
 * mapBean and the shared items list, then draws the markers and the bottom engineer card and hands
 * items to the adapter. Taps on a marker, the bottom card or a title row call
 * presenter.assignEngineer, and the refreshed engineer list comes back through showAssignUserList,
 * which clears the map and rebuilds everything. fromType decides which stored detail (sendRespData
 * or acceptJobDetail) supplies the assignment ids and the chat group.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WorkDetailAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.WorkDetailProgressMapContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.presenter.WorkDetailProgressMapPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.PayDepositDialog

import kotlinx.android.synthetic.main.act_work_detail_progress_map.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements the WorkDetailProgressMapView contract, so presenter results arrive only through the
 * show* callbacks, loadDataError and the loading hooks below.
 */
class ActWorkDetailProgressMap : BaseKtActivity<WorkDetailProgressMapContract.WorkDetailProgressMapView, WorkDetailProgressMapPresenter>(), WorkDetailProgressMapContract.WorkDetailProgressMapView {

    override fun getContentLayoutId(): Int {
        return R.layout.act_work_detail_progress_map
    }

    /**
     * Assigned in initDefaultView only after a valid job id has been read, so any code that
     * touches it must run after that point.
     */
    private lateinit var adapter: WorkDetailAdapter2
    /**
     * Replaced by each fill call. It holds the service point and engineerLocations in the same
     * order as assignUserList, and two things depend on that order: the marker zIndex lookup and
     * the bottom card, which always shows index 0.
     */
    private var mapBean: WorkDetailItemMapBean? = null
    // 发单方详情
    private var sendRespData: WorkDetailSendRespBean.DataBean? = null
    // 接单方详情
    private var acceptJobDetail: AcceptJobDetailBean? = null
    private lateinit var aMap: AMap
    /**
     * Stays -1 until initDefaultView reads the "id" extra; any value of 0 or below makes the page
     * finish.
     */
    private var jobId: Int = -1
    /**
     * Read from the "from" extra. Values 1 and 3 take the sender-side paths and every other value
     * takes the accept side. Back navigation additionally tells 1 apart from 2.
     */
    private var fromType: Int = -1
    /**
     * The fill methods only append to this list, and the adapter is given this same list, so every
     * rebuild has to clear it first, as showAssignUserList does.
     */
    private val items = arrayListOf<BaseWorkDetailItemBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap MapView needs the activity's lifecycle forwarded to it, which this method and
        // the onResume, onPause and onDestroy overrides below do, each calling the matching
        // mapView method.
        mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        // The map view is destroyed before super.onDestroy runs.
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun initPresenter(): WorkDetailProgressMapPresenter? {
        return WorkDetailProgressMapPresenter()
    }

    /**
     * Only fromType 1 reports the send-progress page name; 3, 2 and the -1 default all report the
     * receive-progress name.
     */
    override fun getPageStatisticsName(): String? {
        return if (fromType == 1) {
            ResourceUtils.getString2(R.string.text_umeng_work_detail_send_progress)
        } else {
            ResourceUtils.getString2(R.string.text_umeng_work_detail_receive_progress)
        }
    }

    /**
     * The icon depends on isSelect, and zIndex is set to the engineer's list index. For example,
     * the third engineer gets index 2 and zIndex 2f, and the marker click listener converts that
     * back to 2 to find the engineer.
     */
    private fun createMarkerOptions(location: LatLng, isSelect: Boolean, index: Int): MarkerOptions {
        return if (isSelect) {
            MarkerOptions().position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_select))
                    .zIndex(index.toFloat())
        } else {
            MarkerOptions().position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_unselect))
                    .zIndex(index.toFloat())
        }
    }

    /**
     * 填充来自服务接单方
     */
    private fun fillFromJobDetail(respData: AcceptJobDetailBean) {
        // Needs a non-null jobProgressTab with at least one assigned user; otherwise neither
        // mapBean nor items is changed, and mapBean keeps whatever value it had before.
        if (respData.jobProgressTab != null && !CollectionUtil.isCollectionEmpty(respData.jobProgressTab.assignUserList)) {
            // A null group id becomes an empty string, so every engineer carries the same non-null
            // chatGroupId, and the blank check in the show methods then hides the map chat button.
            val chatGroupId = respData.jobProgressTab.easemobGroupId ?: ""
            mapBean = WorkDetailItemMapBean(BaseWorkDetailItemBean.TYPE_COMMON_MAP).apply {
                serviceLocationPoint = LatLng(respData.jobProgressTab.destination.lat.toDouble(), respData.jobProgressTab.destination.lng.toDouble())
                val list = arrayListOf<WorkDetailItemMapBean.EngineerLocationBean>()
                // Builds one map entry per assigned user, in server order, copying location,
                // selection, name, grade, phone and the user's last progress.
                for (assignUserListBean in respData.jobProgressTab.assignUserList) {
                    val bean = WorkDetailItemMapBean.EngineerLocationBean()
                    bean.chatGroupId = chatGroupId
                    bean.engineerLocationPoint = LatLng(assignUserListBean.lat.toDouble(), assignUserListBean.lng.toDouble())
                    bean.isSelect = assignUserListBean.isSelectStatus
                    bean.engineerName = assignUserListBean.trueName
                    bean.engineerScore = assignUserListBean.engineerGrade
                    bean.phone = assignUserListBean.handset
                    bean.progressStatus = assignUserListBean.lastProgressContent
                    bean.progressTime = assignUserListBean.lastProgressCreateTime
                    bean.engineerId = assignUserListBean.userId
                    list.add(bean)
                }
                engineerLocations = list
            }
            // Builds the list rows. The first engineer never gets a title row because the bottom
            // map card represents it. If that engineer is selected, its progress rows go straight
            // to the top; if not, it adds nothing. Every later engineer adds a title row, followed
            // by its progress rows only when it is selected. Example: the first engineer is
            // selected with two steps and the second and third are unselected, giving items =
            // [step, step, title2, title3].
            for (i in 0 until respData.jobProgressTab.assignUserList.size) {
                val assignUserListBean = respData.jobProgressTab.assignUserList[i]
                // The title bean is built for every engineer, but it is added to items only in the
                // i != 0 branch. Inside apply, this is the bean and not the activity.
                WorkDetailItemNewProgressTitleBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE).apply {
                    this.chatGroupId = chatGroupId
                    engineerId = assignUserListBean.userId
                    engineerLocationPoint = LatLng(assignUserListBean.lat.toDouble(), assignUserListBean.lng.toDouble())
                    engineerName = assignUserListBean.trueName
                    engineerScore = assignUserListBean.engineerGrade
                    isSelect = assignUserListBean.isSelectStatus
                    phone = assignUserListBean.handset
                    progressStatus = assignUserListBean.lastProgressContent
                    progressTime = assignUserListBean.lastProgressCreateTime
                }.apply {
                    // 如果是第一个工程师并且是已经选择的工程师,直接显示出来
                    if (i == 0 && assignUserListBean.isSelectStatus) {
                        if (!CollectionUtil.isCollectionEmpty(assignUserListBean.userProgressList)) {
                            for (itemData in assignUserListBean.userProgressList) {
                                // In each progress row, remark becomes progressContent and content
                                // becomes progressTitle. stepNum is kept because the item click
                                // listener routes on it.
                                items.add(WorkDetailItemNewProgressBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS).apply {
                                    engineerId = itemData.userId
                                    progressContent = itemData.remark
                                    progressId = itemData.id
                                    progressStatus = itemData.progressStatus
                                    progressTime = itemData.createTime
                                    progressTitle = itemData.content
                                    stepNum = itemData.stepNum
                                })
                            }
                        }
                    } else if (i != 0) {
                        // 不是第一个工程师都加上标题条目
                        items.add(this)
                        if (assignUserListBean.isSelectStatus && !CollectionUtil.isCollectionEmpty(assignUserListBean.userProgressList)) {
                            for (itemData in assignUserListBean.userProgressList) {
                                items.add(WorkDetailItemNewProgressBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS).apply {
                                    engineerId = itemData.userId
                                    progressContent = itemData.remark
                                    progressId = itemData.id
                                    progressStatus = itemData.progressStatus
                                    progressTime = itemData.createTime
                                    progressTitle = itemData.content
                                    stepNum = itemData.stepNum
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 填充来自发单方单号的数据
     */
    private fun fillFromSendResp(respData: WorkDetailSendRespBean.DataBean) {
        // Follows the same construction as fillFromJobDetail but reads jobProgress. It also
        // requires jobProgress.isIsExist, so a job whose progress is flagged as not existing
        // leaves mapBean and items unchanged.
        if (respData.jobProgress != null && respData.jobProgress.isIsExist && !CollectionUtil.isCollectionEmpty(respData.jobProgress.assignUserList)) {
            val chatGroupId = respData.jobProgress.easemobGroupId ?: ""
            mapBean = WorkDetailItemMapBean(BaseWorkDetailItemBean.TYPE_COMMON_MAP).apply {
                serviceLocationPoint = LatLng(respData.jobProgress.destination.lat.toDouble(), respData.jobProgress.destination.lng.toDouble())
                val list = arrayListOf<WorkDetailItemMapBean.EngineerLocationBean>()
                for (assignUserListBean in respData.jobProgress.assignUserList) {
                    val bean = WorkDetailItemMapBean.EngineerLocationBean()
                    bean.chatGroupId = chatGroupId
                    bean.engineerLocationPoint = LatLng(assignUserListBean.lat.toDouble(), assignUserListBean.lng.toDouble())
                    bean.isSelect = assignUserListBean.isSelectStatus
                    bean.engineerName = assignUserListBean.trueName
                    bean.engineerScore = assignUserListBean.engineerGrade
                    bean.phone = assignUserListBean.handset
                    bean.progressStatus = assignUserListBean.lastProgressContent
                    bean.progressTime = assignUserListBean.lastProgressCreateTime
                    bean.engineerId = assignUserListBean.userId
                    list.add(bean)
                }
                engineerLocations = list
            }
                // Uses the same first-engineer and title-row rules as fillFromJobDetail. It uses
                // run instead of apply, but the receiver is still the title bean, so
                // items.add(this) adds the row and not the activity.
                for (i in 0 until respData.jobProgress.assignUserList.size) {
                    val assignUserListBean = respData.jobProgress.assignUserList[i]
                    val name: String? = assignUserListBean.trueName
                    WorkDetailItemNewProgressTitleBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE).apply {
                        this.chatGroupId = chatGroupId
                        engineerId = assignUserListBean.userId
                        engineerLocationPoint = LatLng(assignUserListBean.lat.toDouble(), assignUserListBean.lng.toDouble())
                        engineerName = name
                        engineerScore = assignUserListBean.engineerGrade
                        isSelect = assignUserListBean.isSelectStatus
                        phone = assignUserListBean.handset
                        progressStatus = assignUserListBean.lastProgressContent
                        progressTime = assignUserListBean.lastProgressCreateTime
                    }.run {
                    // 如果是第一个工程师并且是已经选择的工程师,直接显示出来
                    if (i == 0 && assignUserListBean.isSelectStatus) {
                        if (!CollectionUtil.isCollectionEmpty(assignUserListBean.userProgressList)) {
                            for (itemData in assignUserListBean.userProgressList) {
                                items.add(WorkDetailItemNewProgressBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS).apply {
                                    engineerId = itemData.userId
                                    progressContent = itemData.remark
                                    progressId = itemData.id
                                    progressStatus = itemData.progressStatus
                                    progressTime = itemData.createTime
                                    progressTitle = itemData.content
                                    stepNum = itemData.stepNum
                                })
                            }
                        }
                    } else if (i != 0) {
                        // 不是第一个工程师都加上标题条目
                        items.add(this)
                        if (assignUserListBean.isSelectStatus && !CollectionUtil.isCollectionEmpty(assignUserListBean.userProgressList)) {
                            for (itemData in assignUserListBean.userProgressList) {
                                items.add(WorkDetailItemNewProgressBean(BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS).apply {
                                    engineerId = itemData.userId
                                    progressContent = itemData.remark
                                    progressId = itemData.id
                                    progressStatus = itemData.progressStatus
                                    progressTime = itemData.createTime
                                    progressTitle = itemData.content
                                    stepNum = itemData.stepNum
                                })
                            }
                        }
                    }
                    }
                }
        }
    }

    /**
     * Reads the intent extras, leaves early for a bad job id, wires the list and the map, then
     * starts exactly one detail request chosen by fromType.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("服务进度")
        // A missing "id" extra defaults to -1 and leads straight into the finish branch below.
        jobId = intent.getIntExtra("id", -1)
        fromType = intent.getIntExtra("from", -1)
        if (jobId <= 0) {
            finish()
            return
        }
        // The adapter is attached to the RecyclerView before any data arrives; the show methods
        // later replace its data with items.
        adapter = WorkDetailAdapter2(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // The map comes from the MapView created in onCreate. Zoom and scale controls are hidden
        // and the user's own location layer is turned on with the style set below.
        aMap = mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isScaleControlsEnabled = false
        aMap.isMyLocationEnabled = true
        //蓝点模式
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        aMap.myLocationStyle = myLocationStyle

        // fromType 1 and 3 (sender) load the send-side detail into showWorkDetail; every other
        // value loads the accept-side detail into showAcceptJobDetail.
        when (fromType) {
            1, 3 -> {// 服务发单方,请求接单人详情
                presenter?.loadWorkDetail(jobId)
            }
            else -> presenter?.loadAcceptJobDetail(jobId) // 服务接单方
        }
    }

    /**
     * The message and the throwable are handled independently: the message is shown as a long
     * toast if present, and the throwable is reported to analytics if present.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(msg)
        }
        e?.let {
            AnalyticsUtils.reportException(this, e)
        }
    }

    /**
     * Wires the deposit button, back button, map marker taps, bottom card, map chat and call
     * buttons, and the list item and child clicks. Several handlers read aMap, adapter and the
     * stored detail fields.
     */
    override fun initListener() {
        // 申请追加保证金
        tvAddDeposit.clickWithTrigger {
            // The dialog receives the job id under "id". The start and end listeners show and hide
            // the wait dialog, and the end listener toasts its message only when it is non-null.
            PayDepositDialog().apply {
                arguments = Bundle().apply {
                    putInt("id", jobId)
                }
            }
                    .setStartListener {
                        showWaitLoadingDialog()
                    }
                    .setEndListener {
                        if (it != null) {
                            ToastUtils2.showLong(it)
                        }
                        hintWaitLoadingDialog()
                    }
                    .setMyOnPayDepositSuccessListener { id ->
                        launchActivity(ActCommonPay::class.java, Bundle().apply {
                            putInt("pay_id", id)
                            putInt("from", 20)
                        })
                    }
                    .show(supportFragmentManager)
        }

        // 返回按钮
        titlebar_left_btn.clickWithTrigger {
            // Before closing, fromType 1 reopens the send-party detail page and 2 reopens the
            // receive-party detail page; any other value, 3 included, only finishes.
            if (fromType == 1) {
                AnkoInternals.internalStartActivity(this, ActWorkDetailSendParty::class.java, arrayOf("id" to jobId))
            } else if (fromType == 2) {
                AnkoInternals.internalStartActivity(this, ActWorkDetailServiceReceiveParty::class.java, arrayOf("id" to jobId))
            }
            finish()
        }
        aMap.setOnMarkerClickListener { marker ->
            mapBean?.also {
                // The marker's zIndex is read back as the index into engineerLocations, so it only
                // works while createMarkerOptions keeps zIndex equal to each engineer's list
                // position. The service-location marker is added without a zIndex and is recognised
                // by its position, so tapping it does nothing. Returning true marks the click as handled.
                val i = marker.zIndex.toInt()
                // Tapping an engineer who is already selected does nothing; only an unselected
                // engineer triggers an assignment.
                if (marker.position != it.serviceLocationPoint && !it.engineerLocations[i].isSelect) {
                    val engineerId = it.engineerLocations[i].engineerId
                    // The id arguments depend on the side. The sender side passes pickJobCompanyId
                    // and pickJobUserId from the send detail, each falling back to 0 if it is
                    // missing. The accept side puts the current user id in the fourth slot with 0
                    // in the third when the role level is 1, and otherwise puts it in the third
                    // slot with 0 in the fourth.
                    when (fromType) {
                        1, 3 -> {// 服务发单方
                            presenter?.assignEngineer(this.jobId, engineerId, sendRespData?.job?.pickJobCompanyId ?: 0, sendRespData?.job?.pickJobUserId ?: 0)
                        }
                        else -> {
                            if (UserRoles.getRoleLevel() == 1) {
                                presenter?.assignEngineer(this.jobId, engineerId, 0, UserInfoUtils.getUserId())
                            } else {
                                presenter?.assignEngineer(this.jobId, engineerId, UserInfoUtils.getUserId(), 0)
                            }
                        }
                    }
                }
            }
            true
        }
        // The bottom card stands for engineerLocations[0], the same engineer left out of the title
        // rows, and tapping it assigns that engineer only when it is not yet selected.
        clMapBottomEngineerTitle.clickWithTrigger {
            mapBean?.also {
                val engineerLocationBean = it.engineerLocations[0]
                engineerLocationBean?.also {
                    if (!it.isSelect) {
                        when (fromType) {
                            1, 3 -> {// 服务发单方
                                presenter?.assignEngineer(this.jobId, it.engineerId, sendRespData?.job?.pickJobCompanyId ?: 0, sendRespData?.job?.pickJobUserId ?: 0)
                            }
                            else -> {
                                if (UserRoles.getRoleLevel() == 1) {
                                    presenter?.assignEngineer(this.jobId, it.engineerId, 0, UserInfoUtils.getUserId())
                                } else {
                                    presenter?.assignEngineer(this.jobId, it.engineerId, UserInfoUtils.getUserId(), 0)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Opens the job's group chat with the group id passed as "userId" and chatType 2. The
        // sender side reads the id from sendRespData, and the accept side from
        // acceptJobDetail.jobStatusInfo. Nothing happens if the id is blank or the detail has not
        // loaded.
        tvMapGroupChatMap.clickWithTrigger {
            when (fromType) {
                1, 3 -> {// 服务发单方
                    if (!StringUtils.isBlankOrNull(sendRespData?.easemobGroupId)) {
                        val intent = Intent(this, ActHuanXinChat::class.java)
                        intent.putExtra("userId", sendRespData?.easemobGroupId)
                        intent.putExtra("chatType", 2)
                        intent.putExtra("chatTypeSp", 0)
                        startActivity(intent)
                    }
                }
                else -> {
                    if (!StringUtils.isBlankOrNull(acceptJobDetail?.jobStatusInfo?.easemobGroupId)) {
                        val intent = Intent(this, ActHuanXinChat::class.java)
                        intent.putExtra("userId", acceptJobDetail?.jobStatusInfo?.easemobGroupId)
                        intent.putExtra("chatType", 2)
                        intent.putExtra("chatTypeSp", 0)
                        startActivity(intent)
                    }
                }
            }
        }
        // Calls the first engineer, the one on the bottom card. The dialog gets that engineer's
        // phone and the job id, and its success callback hands the phone it returns to
        // callPhoneDialog2.
        tvMapCallPhoneMap.clickWithTrigger {
            mapBean?.also {
                val engineerLocation = it.engineerLocations[0]
                engineerLocation?.also {
                    if (!StringUtils.isBlankOrNull(it.phone)) {
                        CallPhoneDialog.newInstance(it.phone, jobId, false).setSuccessListener { phone ->
                            DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
                        }.show(supportFragmentManager)
                    }
                }
            }
        }
        // Progress rows with stepNum 9 open ActConfirmLiveInfo and rows with 19 open
        // ActLeaveConfirmInfo, each passing the job id and progressId as "object"; other step
        // numbers do nothing. Title rows call assignEngineer for their engineer with the same
        // side-dependent ids, and this path does not check isSelect first.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                adapter.getItem(position).also {
                    if (it.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS) {
                        (it as WorkDetailItemNewProgressBean).also { bean ->
                            if (bean.stepNum == 9) {// 如果是确认现场信息
                                AnkoInternals.internalStartActivity(this, ActConfirmLiveInfo::class.java, arrayOf("id" to jobId, "object" to bean.progressId))
                            } else if (bean.stepNum == 19) {// 如果是请假确认信息
                                AnkoInternals.internalStartActivity(this, ActLeaveConfirmInfo::class.java, arrayOf("id" to jobId, "object" to bean.progressId))
                            }
                        }
                    } else if (it.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE) {
                        (it as WorkDetailItemNewProgressTitleBean).also { bean ->
                            // 选中该工程师,调用分配工程师接口
                            when (fromType) {
                                1, 3 -> {// 服务发单方
                                    presenter?.assignEngineer(this.jobId, bean.engineerId, sendRespData?.job?.pickJobCompanyId
                                            ?: 0, sendRespData?.job?.pickJobUserId ?: 0)
                                }
                                else -> {
                                    if (UserRoles.getRoleLevel() == 1) {
                                        presenter?.assignEngineer(this.jobId, bean.engineerId, 0, UserInfoUtils.getUserId())
                                    } else {
                                        presenter?.assignEngineer(this.jobId, bean.engineerId, UserInfoUtils.getUserId(), 0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Handles child buttons inside title rows. Only WorkDetailItemNewProgressTitleBean rows
        // respond to the phone button, and the chat button opens the job-level group rather than
        // the row's own chatGroupId.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvMapCallPhone -> {
                    if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                        adapter.data[position].also {
                            if (it is WorkDetailItemNewProgressTitleBean) {
                                it.also {
                                    if (!StringUtils.isBlankOrNull(it.phone)) {
                                        CallPhoneDialog.newInstance(it.phone!!, jobId, false).setSuccessListener { phone ->
                                            DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
                                        }.show(supportFragmentManager)
                                    }
                                }
                            }
                        }
                    }
                }
                R.id.tvMapGroupChat -> {
                    when (fromType) {
                        1, 3 -> {// 服务发单方
                            if (!StringUtils.isBlankOrNull(sendRespData?.easemobGroupId)) {
                                val intent = Intent(this, ActHuanXinChat::class.java)
                                intent.putExtra("userId", sendRespData?.easemobGroupId)
                                intent.putExtra("chatType", 2)
                                intent.putExtra("chatTypeSp", 0)
                                startActivity(intent)
                            }
                        }
                        else -> {
                            if (!StringUtils.isBlankOrNull(acceptJobDetail?.jobStatusInfo?.easemobGroupId)) {
                                val intent = Intent(this, ActHuanXinChat::class.java)
                                intent.putExtra("userId", acceptJobDetail?.jobStatusInfo?.easemobGroupId)
                                intent.putExtra("chatType", 2)
                                intent.putExtra("chatTypeSp", 0)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the accept-side detail, fills mapBean and items from it, and centres the camera on
     * the service point at zoom 10. It then adds the engineer markers, fills the bottom card from
     * the first engineer, adds the service marker and gives items to the adapter.
     */
    override fun showAcceptJobDetail(result: AcceptJobDetailBean) {
        this.acceptJobDetail = result
        fillFromJobDetail(result)
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(mapBean?.serviceLocationPoint, 10f, 0f, 0f)))
        mapBean?.also {
            it.engineerLocations?.also {
                for (i in 0..it.size - 1) {
                    val engineerLocationBean = it[i]
                    // Only index 0 feeds the bottom card. A selected engineer shows the chat and
                    // call group, hides status and time, and shows the map chat button only when a
                    // group id is present. An unselected engineer shows its last progress status
                    // and time instead.
                    if (i == 0) {
                        tvMapEngineerName.text = engineerLocationBean.engineerName
                        // For example, an engineerScore of 4.5 displays as 评分:4.5分.
                        tvMapEngineerScore.text = "评分:${engineerLocationBean.engineerScore}分"
                        if (engineerLocationBean.isSelect) {
                            clChatAndCall.visibility = View.VISIBLE
                            gpStatusAndTime.visibility = View.GONE
                            if (!StringUtils.isBlankOrNull(engineerLocationBean.chatGroupId)) {
                                tvMapGroupChatMap.visibility = View.VISIBLE
                            } else {
                                tvMapGroupChatMap.visibility = View.GONE
                            }
                        } else {
                            clChatAndCall.visibility = View.GONE
                            gpStatusAndTime.visibility = View.VISIBLE
                            tvMapEngineerStatus.text = engineerLocationBean.progressStatus
                            tvMapEngineerTime.text = engineerLocationBean.progressTime
                        }
                    }
                    // Each engineer marker is added with zIndex equal to i, which keeps the marker
                    // click lookup in step with engineerLocations.
                    aMap.addMarker(createMarkerOptions(engineerLocationBean.engineerLocationPoint, engineerLocationBean.isSelect, i))
                }
            }
        }
        // The service-location marker is added last and gets no index-based zIndex.
        mapBean?.also {
            if (it.serviceLocationPoint != null) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)
                aMap.addMarker(MarkerOptions().position(it.serviceLocationPoint).icon(bitmapDescriptor))
            }
        }
        // The adapter receives the activity's own items list, not a copy made here.
        adapter.data = items
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Works like showAcceptJobDetail for the sender side and additionally shows the
     * additional-deposit button only when the detail's isShowAdditionalDeposit flag is set.
     */
    override fun showWorkDetail(result: WorkDetailSendRespBean.DataBean) {
        this.sendRespData = result
        fillFromSendResp(result)
        if (result.isShowAdditionalDeposit) {
            tvAddDeposit.visibility = View.VISIBLE
        } else {
            tvAddDeposit.visibility = View.GONE
        }
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(mapBean?.serviceLocationPoint, 10f, 0f, 0f)))
        mapBean?.also {
            it.engineerLocations?.also {
                for (i in 0..it.size - 1) {
                    val engineerLocationBean = it[i]
                    if (i == 0) {
                        tvMapEngineerName.text = engineerLocationBean.engineerName
                        tvMapEngineerScore.text = "评分:${engineerLocationBean.engineerScore}分"
                        if (engineerLocationBean.isSelect) {
                            clChatAndCall.visibility = View.VISIBLE
                            gpStatusAndTime.visibility = View.GONE
                            if (!StringUtils.isBlankOrNull(engineerLocationBean.chatGroupId)) {
                                tvMapGroupChatMap.visibility = View.VISIBLE
                            } else {
                                tvMapGroupChatMap.visibility = View.GONE
                            }
                        } else {
                            clChatAndCall.visibility = View.GONE
                            gpStatusAndTime.visibility = View.VISIBLE
                            tvMapEngineerStatus.text = engineerLocationBean.progressStatus
                            tvMapEngineerTime.text = engineerLocationBean.progressTime
                        }
                    }
                    aMap.addMarker(createMarkerOptions(engineerLocationBean.engineerLocationPoint, engineerLocationBean.isSelect, i))
                }
            }
        }

        mapBean?.also {
            if (it.serviceLocationPoint != null) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)
                aMap.addMarker(MarkerOptions().position(it.serviceLocationPoint).icon(bitmapDescriptor))
            }
        }
        adapter.data = items
    }

    /**
     * Rebuilds the page from a new engineer list. It first clears every map marker, then writes
     * the list into the stored detail for the current side, clears items, refills, and redraws the
     * engineer markers, the bottom card and the adapter data.
     */
    override fun showAssignUserList(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>) {
        aMap.clear()
        when (fromType) {
            1, 3 -> {
                // If the send detail was never loaded, no engineer markers or rows are rebuilt on
                // this side.
                sendRespData?.also {
                    // On the sender side the new list has the same bean type as
                    // jobProgress.assignUserList, so it is stored directly.
                    it.jobProgress.assignUserList = result
                    items.clear()
                    fillFromSendResp(it)
                    mapBean?.also {
                        it.engineerLocations?.also {
                            for (i in 0..it.size - 1) {
                                val engineerLocationBean = it[i]
                                if (i == 0) {
                                    tvMapEngineerName.text = engineerLocationBean.engineerName
                                    tvMapEngineerScore.text = "评分:${engineerLocationBean.engineerScore}分"
                                    if (engineerLocationBean.isSelect) {
                                        clChatAndCall.visibility = View.VISIBLE
                                        gpStatusAndTime.visibility = View.GONE
                                        if (!StringUtils.isBlankOrNull(engineerLocationBean.chatGroupId)) {
                                            tvMapGroupChatMap.visibility = View.VISIBLE
                                        } else {
                                            tvMapGroupChatMap.visibility = View.GONE
                                        }
                                    } else {
                                        clChatAndCall.visibility = View.GONE
                                        gpStatusAndTime.visibility = View.VISIBLE
                                        tvMapEngineerStatus.text = engineerLocationBean.progressStatus
                                        tvMapEngineerTime.text = engineerLocationBean.progressTime
                                    }
                                }
                                aMap.addMarker(createMarkerOptions(engineerLocationBean.engineerLocationPoint, engineerLocationBean.isSelect, i))
                            }
                        }
                    }
                    adapter.data = items
                }
            }
            else -> {
                // 服务接单方
                acceptJobDetail?.also { it ->
                    if (!CollectionUtil.isCollectionEmpty(result)) {
                        val list = arrayListOf<AcceptJobDetailBean.AssignUserListBean>()
                        result.forEach {
                            list.add(AcceptJobDetailBean.AssignUserListBean().apply {
                                userId = it.userId
                                trueName = it.trueName
                                userFace = it.userFace
                                handset = it.handset
                                provinceName = it.provinceName
                                cityName = it.cityName
                                engineerGrade = it.engineerGrade
                                proCateBrandAuth = it.proCateBrandAuth
                                lat = it.lat
                                lng = it.lng
                                isSelectStatus = it.isSelectStatus
                                lastProgressContent = it.lastProgressContent
                                lastProgressCreateTime = it.lastProgressCreateTime
                                // Progress steps are copied only when the source list is
                                // non-empty; otherwise userProgressList keeps whatever the new
                                // bean starts with.
                                if (!CollectionUtil.isCollectionEmpty(it.userProgressList)) {
                                    userProgressList = arrayListOf()
                                    it.userProgressList.forEach {
                                        userProgressList.add(AcceptJobDetailBean.UserProgressListBean().apply {
                                            id = it.id
                                            jobId = it.jobId
                                            userId = it.userId
                                            stepNum = it.stepNum
                                            progressStatus = it.progressStatus
                                            content = it.content
                                            remark = it.remark
                                            createTime = it.createTime
                                        })
                                    }
                                }
                            })
                        }
                        it.jobProgressTab.assignUserList = list
                    }
                    items.clear()
                    fillFromJobDetail(it)
                    mapBean?.also {
                        it.engineerLocations?.also {
                            for (i in 0..it.size - 1) {
                                val engineerLocationBean = it[i]
                                if (i == 0) {
                                    tvMapEngineerName.text = engineerLocationBean.engineerName
                                    tvMapEngineerScore.text = "评分:${engineerLocationBean.engineerScore}分"
                                    if (engineerLocationBean.isSelect) {
                                        clChatAndCall.visibility = View.VISIBLE
                                        gpStatusAndTime.visibility = View.GONE
                                        if (!StringUtils.isBlankOrNull(engineerLocationBean.chatGroupId)) {
                                            tvMapGroupChatMap.visibility = View.VISIBLE
                                        } else {
                                            tvMapGroupChatMap.visibility = View.GONE
                                        }
                                    } else {
                                        clChatAndCall.visibility = View.GONE
                                        gpStatusAndTime.visibility = View.VISIBLE
                                        tvMapEngineerStatus.text = engineerLocationBean.progressStatus
                                        tvMapEngineerTime.text = engineerLocationBean.progressTime
                                    }
                                }
                                aMap.addMarker(createMarkerOptions(engineerLocationBean.engineerLocationPoint, engineerLocationBean.isSelect, i))
                            }
                        }
                    }
                    adapter.data = items
                }
            }
        }

        // The service-location marker is added again for both sides because aMap.clear above
        // removed it along with the engineer markers.
        mapBean?.also {
            if (it.serviceLocationPoint != null) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)
                aMap.addMarker(MarkerOptions().position(it.serviceLocationPoint).icon(bitmapDescriptor))
            }
        }
    }

    /**
     * Hands the phone number returned by the presenter to the shared call dialog.
     */
    override fun showPhoneResult(resultPhone: String) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, resultPhone)
    }

    /**
     * The back key repeats the title back button's navigation and finish, and the event is still
     * passed to super, whose result is returned. Other keys go straight to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromType == 1) {
                AnkoInternals.internalStartActivity(this, ActWorkDetailSendParty::class.java, arrayOf("id" to jobId))
            } else if (fromType == 2) {
                AnkoInternals.internalStartActivity(this, ActWorkDetailServiceReceiveParty::class.java, arrayOf("id" to jobId))
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

}
