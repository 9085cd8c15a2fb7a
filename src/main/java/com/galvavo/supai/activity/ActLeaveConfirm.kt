/*
 * Drives a form screen that loads one job's on-site record by id, lets the user edit it, and
 * submits it through LeaveConfirmPresenter, which answers through the view methods showLeaveInfo,
 * onSubmitResult, loadDataError and the loading hooks. Work-log entries live in engineerLogAdapter
 * and are edited through pickers: a date picker, then a start-time picker that hands its choice to
 * an end-time picker through the shared fields tempTime, timeType and timePosition. Device photos,
 * the signature path and the coordinates sit in fields filled either from the loaded record or by
 * the nested listener classes, and submitLeaveConfirm reads all of them back. Submission checks in
 * a fixed order and stops at the first failure. The finish button demands every field, while the
 * unfinished button checks only the phone format.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AddEngineerLogAdapter
import com.galvavo.supai.adapter.LeaveServiceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.LeaveConfirmContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddEngineerLogBean
import com.galvavo.supai.model.AddLeaveConfirmInfoBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.EngineerServiceLogReqBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.model.LeaveServiceBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.LeaveConfirmPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.ypy.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.act_leave_confirm.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import android.graphics.Color
import com.amap.api.location.AMapLocation
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.aliyun.VoiceRecognizer
import com.galvavo.supai.view.signture.PaintActivity
import com.lzy.imagepicker.bean.ImageItem

/**
 * Implements the presenter's view contract and is also the OnTimeSelectListener passed to
 * debugDatePicker's builder, so onTimeSelect receives picks from that picker only; the other
 * pickers use their own lambdas.
 */
class ActLeaveConfirm : BaseKtActivity<LeaveConfirmContract.LeaveConfirmView, LeaveConfirmPresenter>(),LeaveConfirmContract.LeaveConfirmView, TimePickerView.OnTimeSelectListener{
    /**
     * Copies the loaded record into the form. Each nullable section (JobSiteInfo,
     * signatureImgList, moduleList, workLogList) is skipped when null, and the list sections also
     * when empty, so a partial record leaves the remaining fields as they were.
     */
    override fun showLeaveInfo(result: LeaveConfirmInfoRespBean.DataBean) {
        result.JobSiteInfo?.apply {
            findViewById<EditText>(R.id.tv_smmy).setText(this.EngineerToDoorName ?: "")
            findViewById<EditText>(R.id.tv_cpmc).setText(this.ProductCategoryName ?: "")
            findViewById<EditText>(R.id.tv_cpsl).setText(this.DeviceCount.toString())
            findViewById<EditText>(R.id.tv_sbpp).setText(this.BrandName ?: "")
            // An empty RecordTime keeps whatever tv_date already shows, which initListener sets to
            // today's date.
            if (!TextUtils.isEmpty(this.RecordTime)) {
                findViewById<TextView>(R.id.tv_date).setText(this.RecordTime)
            }
            // Falls back to today's date, formatted with formatDisplayDate, when the record has no
            // DeviceStartDate; onTimeSelect writes this field with the same formatter, so both
            // sources look alike.
            findViewById<TextView>(R.id.tv_debugDate).setText(this.DeviceStartDate ?: DateUtils2
                .formatDisplayDate(Date(System.currentTimeMillis())))
            findViewById<EditText>(R.id.tv_gzms).setText(this.Symptom)
            findViewById<EditText>(R.id.tv_jjfa).setText(this.Solution)
            findViewById<EditText>(R.id.tv_qymc).setText(this.CompanyName)
            findViewById<EditText>(R.id.tv_sshy).setText(this.IndustryName)
            findViewById<EditText>(R.id.tv_ssyy).setText(this.Purpose)
            findViewById<EditText>(R.id.tv_khfzr).setText(this.CompanyLinkMan)
            findViewById<EditText>(R.id.tv_fzrdh).setText(this.CompanyLinkManHandset)
            findViewById<EditText>(R.id.tv_fzrdh).setText(this.CompanyLinkManHandset)

            latitude = this.Lat?.toDouble() ?: 0.0
            longitude = this.Lng?.toDouble() ?: 0.0

            findViewById<EditText>(R.id.tv_equipmentAddress).setText(this.DeviceAddress)
            findViewById<EditText>(R.id.tv_xqnr).setText(this.ProductNeeds)
            findViewById<EditText>(R.id.tv_sbxq).setText(this.DeviceNeeds)
            findViewById<EditText>(R.id.tv_bpbj).setText(this.SpareParts)
            findViewById<EditText>(R.id.tv_fwyq).setText(this.ServiceNeeds)
            findViewById<EditText>(R.id.tv_bznr).setText(this.Remark)

            // A server URL is stored as realPath with type 3, the same type the photo listeners
            // set, so the submit checks and the preview clicks treat a loaded image and a newly
            // chosen one alike.
            if (!TextUtils.isEmpty(this.SeriesImgUrl)) {
                seriesImageBean.realPath = this.SeriesImgUrl
                seriesImageBean.type = 3
                ImageLoader2.load(this@ActLeaveConfirm, this.SeriesImgUrl, findViewById<ImageView>(R
                        .id.iv_cpxl_pic))
            }
            if (!TextUtils.isEmpty(this.ModelImgUrl)) {
                modelImageBean.realPath = this.ModelImgUrl
                modelImageBean.type = 3
                ImageLoader2.load(this@ActLeaveConfirm, this.ModelImgUrl, findViewById<ImageView>(R
                        .id.iv_sbxh_pic))
            }
            if (!TextUtils.isEmpty(this.DeviceSerialNumberImgUrl)) {
                serialNumberImageBean.realPath = this.DeviceSerialNumberImgUrl
                serialNumberImageBean.type = 3
                ImageLoader2.load(this@ActLeaveConfirm, this.DeviceSerialNumberImgUrl, findViewById<ImageView>(R
                        .id.iv_sbxlh_pic))
            }

        }
        // Only the first signature is used. Its fileUrl becomes signPath, which satisfies the
        // signature check in submitLeaveConfirm without drawing a new one.
        result.signatureImgList?.apply {
            if (!CollectionUtil.isCollectionEmpty(this)) {
                signPath = this[0].fileUrl
                ImageLoader2.load(this@ActLeaveConfirm, signPath, findViewById<ImageView>(R.id
                        .ivLiveSign))
            }
        }
        result.moduleList?.apply {
            if (!CollectionUtil.isCollectionEmpty(this)) {
                // Flattens modules into one list: each module gives a header row of itemType 3,
                // followed by one itemType 2 row per subset carrying isAnswer and
                // serviceConfirmId. For example, a module with two subsets yields three rows,
                // header first; a module with no subsets yields only its header.
                val items: ArrayList<LeaveServiceBean> = arrayListOf()
                for (bean in this) {
                    items.add(LeaveServiceBean(3, bean.moduleId, bean.moduleName, bean.moduleName))
                    if (!CollectionUtil.isCollectionEmpty(bean.subsetList)) {
                        for (info in bean.subsetList) {
                            val leaveServiceBean: LeaveServiceBean = LeaveServiceBean(2, bean.moduleId, bean
                                    .moduleName, info.subsetName, info.isAnswer, info.serviceConfirmId)
                            items.add(leaveServiceBean)
                        }
                    }
                }
                // Replaces the adapter's rows; the item click handler in initListener reads them
                // back by position and casts each to LeaveServiceBean.
                serviceAdapter.data = items
            }
        }

        result.workLogList?.apply {
            if (!CollectionUtil.isCollectionEmpty(this)) {
                // Only the first server log is applied, onto entry 0 of the adapter, which exists
                // because initDefaultView adds one blank entry. Work and return times are not
                // filled here, so the user still has to pick them before submitting.
                val bean: LeaveConfirmInfoRespBean.WorkLogListBean = this[0]
                val addEngineerLogBean = engineerLogAdapter.getItems()[0]
                // workLogDate is parsed by DateUtils2 into a Date, and its millisecond value
                // becomes the entry's date.
                addEngineerLogBean.date = DateUtils2.parseDate(bean.workLogDate).time
                val goTimeStr = bean.goTime
                // goTime is split on "~" into start and end. A value "A~B" gives ["A","B"]; "A~"
                // gives ["A",""], leaving leaveEndTime 0; with no "~" there is one element, and
                // the size check keeps index 1 from being read.
                val timeArray = goTimeStr.split("~")
                if (!StringUtils.isBlankOrNull(timeArray[0])) {
                    addEngineerLogBean.leaveStartTime = DateUtils2.parseTimeStringToMillis(timeArray[0])
                } else {
                    addEngineerLogBean.leaveStartTime = 0
                }
                if (timeArray.size > 1 && !StringUtils.isBlankOrNull(timeArray[1])) {
                    addEngineerLogBean.leaveEndTime = DateUtils2.parseTimeStringToMillis(timeArray[1])
                } else {
                    addEngineerLogBean.leaveEndTime = 0
                }

                // The entry was changed in place, so the whole list is redrawn to show the new
                // times.
                engineerLogAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The isComplete value of the last submit button tapped: tvFinish stores 1 and tvUnFinish
     * stores 0. loadDataError reads it when the user confirms a retry.
     */
    private var completeState: Int = 0

    /**
     * Runs after a successful submit. It posts MyEvent(16) on the default EventBus and closes the
     * screen without looking at any of its arguments.
     */
    override fun onSubmitResult(result1: Int, result: AddLeaveConfirmInfoBean?, isComplete: Int) {
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    override fun initPresenter(): LeaveConfirmPresenter {
        return LeaveConfirmPresenter()
    }

    /**
     * Device coordinates, with 0.0 meaning unknown. They are set from the loaded record or by
     * LocationFetcher and read only in submitLeaveConfirm.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0

    /**
     * Tags stored in timeType to tell the time-picker callbacks which start/end pair of an entry
     * is being edited and which earlier stage it must follow.
     */
    private val leaveType: Int = 1
    private val workType: Int = 2
    private val returnType: Int = 3

    /**
     * The live-photo list bound to livePhotoRecyclerView through ImageFileListOperationUtil, which
     * works on this same list; submitLeaveConfirm demands a size above one.
     */
    private var imageList = ArrayList<CommonFileSelectBean>()

    /**
     * Log entries. initDefaultView adds one blank entry before anything reads index 0, and the
     * list is only grown by the add-row click.
     */
    private val engineerLogAdapter by lazy { AddEngineerLogAdapter() }
    /**
     * Lazy, so the findViewById inside runs on first use in initDefaultView rather than at
     * construction, when the activity has no view tree yet.
     */
    private val serviceAdapter by lazy { LeaveServiceAdapter(findViewById(R.id.serviceRecyclerView)) }
    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null
    private var datePicker: TimePickerView? = null
    private var debugDatePicker: TimePickerView? = null
    /**
     * Start time held between startTimePicker and endTimePicker; it is non-null only while an end
     * time is pending, and the end picker's dismiss clears it.
     */
    private var tempTime: Date? = null
    /**
     * Entry index for the date picker, -1 when none is pending; the picker's dismiss listener
     * resets it.
     */
    private var datePosition = -1
    /**
     * One of leaveType, workType or returnType, or -1 before any time cell has been tapped.
     */
    private var timeType = -1
    /**
     * Entry index for the time pickers, -1 when none is pending. Both pickers' dismiss listeners
     * may reset it.
     */
    private var timePosition = -1
    /**
     * Job id from the launching intent; values of zero or less close the screen in
     * initDefaultView.
     */
    private var jobId: Int = -1
    /**
     * Passed through unchanged as the PickJobSence parameter on submit, -1 when the extra is
     * missing.
     */
    private var pickJobScene: Int = -1

    /**
     * One bean per device photo. An empty realPath means nothing chosen, which blocks a finished
     * submit and makes the matching preview click do nothing.
     */
    private var seriesImageBean = CommonFileSelectBean()
    private var serialNumberImageBean = CommonFileSelectBean()
    private var modelImageBean = CommonFileSelectBean()

    override fun getContentLayoutId(): Int {
        return R.layout.act_leave_confirm
    }

    /**
     * Opts into EventBus use; onEvent below handles the received events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String {
        return "离场确认"
    }

    /**
     * Reads the intent extras, sets up both lists, the pickers and the live-photo chooser, then
     * starts loading the record and the user info.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("离场确认")
        // The job id comes from the "id" extra; a missing extra gives -1, which the check below
        // rejects.
        jobId = intent.getIntExtra("id", -1)
        pickJobScene = intent.getIntExtra("PickJobSence", -1)

        // Non-positive ids close the screen and return before any adapter, picker or network call
        // is set up.
        if (jobId <= 0) {
            finish()
            return
        }

        RecyclerViewUtil.getInstance().setupVerticalLayout(findViewById<RecyclerView>(R.id
                .serviceLogRecyclerView))
        findViewById<RecyclerView>(R.id.serviceLogRecyclerView).adapter = engineerLogAdapter
        // Seeds one blank entry so the first row exists; showLeaveInfo and submitLeaveConfirm both
        // index entry 0.
        engineerLogAdapter.addItem(AddEngineerLogBean())
        RecyclerViewUtil.getInstance().setupVerticalLayout(findViewById<RecyclerView>(R.id
                .serviceRecyclerView))
        findViewById<RecyclerView>(R.id.serviceRecyclerView).adapter = serviceAdapter

        // The pickers must exist before any date or time cell is tapped, since the click handlers
        // call show through null-safe references and would do nothing otherwise.
        initTimePickers()

        // imageCount 1 and setNotTackFile(false) configure the live-photo chooser that is bound
        // below to imageList with the extra argument 3.
        val chooseBean = ImageChooseBean()
        chooseBean.imageCount = 1
        chooseBean.setNotTackFile(false)
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(findViewById<RecyclerView>(R
                .id.livePhotoRecyclerView), this@ActLeaveConfirm, imageList, chooseBean, 3)

        // The presenter answers through this view's methods, such as showLeaveInfo for the record
        // and loadDataError for failures.
        presenter?.loadLeaveConfirm(jobId)
        loadUserInfo()
    }

    /**
     * Wires every button, cell and image view of the form; each handler either opens a picker or
     * dialog, or writes into the fields that submitLeaveConfirm reads.
     */
    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        // A position equal to getSize(), one past the last entry index, appends a new blank entry;
        // clicks on existing entries do nothing here.
        engineerLogAdapter.setItemClickListener { _: AddEngineerLogBean?, position, _ ->
            if (position == engineerLogAdapter.getSize()) {
                engineerLogAdapter.addItem(AddEngineerLogBean())
            }
        }
        // Each cell first records which entry it belongs to, because the picker callbacks find the
        // entry through datePosition or timePosition, not through the click.
        engineerLogAdapter.setChildClickListener { _, position, view ->
            when (view.id) {
                R.id.tvDate -> {
                    datePosition = position
                    datePicker?.show(this)
                }

                // All three time cells share startTimePicker; timeType tells the later callbacks
                // which pair to check and fill.
                R.id.tvLeaveTime -> {
                    timePosition = position
                    timeType = leaveType
                    startTimePicker?.show(this)
                }
                R.id.tvWorkTime -> {
                    timePosition = position
                    timeType = workType
                    startTimePicker?.show(this)
                }
                R.id.tvReturnTime -> {
                    timePosition = position
                    timeType = returnType
                    startTimePicker?.show(this)
                }

                R.id.tvDelete -> {
                    // Removing an entry does not reset datePosition or timePosition; only the
                    // pickers' dismiss listeners clear them.
                    engineerLogAdapter.removeItem(position)
                }
            }
        }
        // Header rows (itemType 3) ignore clicks. Other rows open ActLeaveConfirmChild with the
        // job id, the row's serviceConfirmId as "id", progressId 0 and the subset name.
        serviceAdapter.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(serviceAdapter.data)) {
                return@setOnRVItemClickListener
            }
            val bean: LeaveServiceBean = serviceAdapter.data[position] as LeaveServiceBean
            if (bean.itemType != 3) {
                AnkoInternals.internalStartActivity(this, ActLeaveConfirmChild::class.java, arrayOf("job_id" to jobId,
                        "id" to bean.serviceConfirmId, "progressId" to 0, "name" to bean.subsetName))
            }
        }
        // Each button stores its isComplete in completeState before submitting, so a retry
        // confirmed in loadDataError repeats the same choice.
        tvFinish.clickWithTrigger {
            completeState = 1
            submitLeaveConfirm(1, false)
        }
        tvUnFinish.clickWithTrigger {
            completeState = 0
            submitLeaveConfirm(0, false)
        }
        // Storage permission is requested with PaintLauncher as the action; that starts the
        // signature screen for request code 100, which onActivityResult handles.
        ivLiveSign.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this@ActLeaveConfirm, arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"), ResourceUtils.getString2(R.string.text_storage), PaintLauncher(this@ActLeaveConfirm))
        }
        // Location permission is requested with LocationFetcher as the action, which overwrites
        // the coordinates and the address field.
        iv_equipmentAddress.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this, arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                    ResourceUtils.getString2(R.string.text_location), LocationFetcher(this@ActLeaveConfirm))
        }
        // Voice input for tv_gzms; the recognized text is appended after what is already typed
        // rather than replacing it.
        iv_gzms.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this, arrayOf("android.permission.RECORD_AUDIO"),
                    ResourceUtils.getString2(R.string.text_audio), GzmsVoiceInputCallback(this))
        }
        // Voice input for tv_jjfa, working the same way as the tv_gzms button.
        iv_jjfa.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this, arrayOf("android.permission.RECORD_AUDIO"),
                    ResourceUtils.getString2(R.string.text_audio), JjfaVoiceInputCallback(this))
        }
        // Built on first tap and reused afterwards. The activity is its listener, so a pick lands
        // in onTimeSelect, and only the first two type flags are enabled.
        tv_debugDate.clickWithTrigger {
            if (debugDatePicker == null) {
                debugDatePicker = TimePickerView.Builder(this, this)
                        .setDate(Calendar.getInstance())
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .build()
            }
            debugDatePicker!!.show(this)
        }
        // Opens the photo dialog; CpxlPhotoChooseListener stores the first pick into
        // seriesImageBean and dismisses the dialog. The local imageChooseBean is not handed to the
        // dialog.
        iv_cpxl.clickWithTrigger {
            val imageChooseBean = ImageChooseBean();
            imageChooseBean.imageCount = 1
            imageChooseBean.setNotTackFile(false);

            val imageTackDialog: ImageTackDialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())!!

            imageTackDialog.setOnPhotoChooseListener(CpxlPhotoChooseListener(this, imageTackDialog))
            imageTackDialog.show(supportFragmentManager)
        }
        // Opens ActImageBrowse on the single image at index 0, passing the thumbnail's attributes
        // from getImageAttrLocation; nothing happens while realPath is empty.
        iv_cpxl_pic.clickWithTrigger {
            if (TextUtils.isEmpty(seriesImageBean.realPath)) {
                return@clickWithTrigger
            }
            val realList: ArrayList<String> = ArrayList()
            val attrs: ArrayList<ImageBrowseAttrBean> = ArrayList()
            realList.add(seriesImageBean.realPath)
            attrs.add(getImageAttrLocation(findViewById<ImageView>(R.id
                    .iv_cpxl_pic)))
            ActImageBrowse.start(this, realList, 0, attrs, false)
        }
        // Same flow as the series photo, but SbxhPhotoChooseListener fills modelImageBean and
        // iv_sbxh_pic.
        iv_sbxh.clickWithTrigger {
            val imageChooseBean = ImageChooseBean();
            imageChooseBean.imageCount = 1
            imageChooseBean.setNotTackFile(false);

            val imageTackDialog: ImageTackDialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())!!

            imageTackDialog.setOnPhotoChooseListener(SbxhPhotoChooseListener(this, imageTackDialog))
            imageTackDialog.show(supportFragmentManager)
        }
        // Previews modelImageBean the same way as the series photo, ignoring the tap while no
        // image is set.
        iv_sbxh_pic.clickWithTrigger {
            if (TextUtils.isEmpty(modelImageBean.realPath)) {
                return@clickWithTrigger
            }
            val realList: ArrayList<String> = ArrayList()
            val attrs: ArrayList<ImageBrowseAttrBean> = ArrayList()
            realList.add(modelImageBean.realPath)
            attrs.add(getImageAttrLocation(findViewById<ImageView>(R.id
                    .iv_sbxh_pic)))
            ActImageBrowse.start(this, realList, 0, attrs, false)
        }
        // Same flow again, with SbxlhPhotoChooseListener filling serialNumberImageBean and
        // iv_sbxlh_pic.
        iv_sbxlh.clickWithTrigger {
            val imageChooseBean = ImageChooseBean();
            imageChooseBean.imageCount = 1
            imageChooseBean.setNotTackFile(false);

            val imageTackDialog: ImageTackDialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())!!

            imageTackDialog.setOnPhotoChooseListener(SbxlhPhotoChooseListener(this, imageTackDialog))
            imageTackDialog.show(supportFragmentManager)
        }
        // Previews serialNumberImageBean, ignoring the tap while no image is set.
        iv_sbxlh_pic.clickWithTrigger {
            if (TextUtils.isEmpty(serialNumberImageBean.realPath)) {
                return@clickWithTrigger
            }
            val realList: ArrayList<String> = ArrayList()
            val attrs: ArrayList<ImageBrowseAttrBean> = ArrayList()
            realList.add(serialNumberImageBean.realPath)
            attrs.add(getImageAttrLocation(findViewById<ImageView>(R.id
                    .iv_sbxlh_pic)))
            ActImageBrowse.start(this, realList, 0, attrs, false)
        }


        // Defaults the record date to today. showLeaveInfo overwrites it only when RecordTime is
        // non-empty, and submit sends this text as RecordTime.
        findViewById<TextView>(R.id.tv_date).text = DateUtils2.formatDate(Date())
    }


    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // A message of the form "text@code" carries a code after the first "@". Code "2" asks the
        // user to confirm. Confirming resubmits with the tapped button's isComplete and isConfirmClock true.
        // Any other code shows only the text before "@". For example, "msg@1" shows "msg".
        if (msg != null && msg.contains("@")) {
            // split keeps every piece, so "a@2@b" still has "2" at index 1 and opens the dialog.
            val split = msg.split("@")
            if (split[1] == "2") {
                CommonDialog.newInstance("未在指定范围内打卡会视情况扣款").addRightButton(
                        ResourceUtils.getString2(R.string.text_confirm), {
                    submitLeaveConfirm(completeState, true)
                }).addLeftButton(ResourceUtils.getString2(R.string.text_close2), null)
                        .setCanTouchOutsizeCancle(true).show(supportFragmentManager)
            } else {
                split[0]?.let { ToastUtils2.showLong(it) }
                // The throwable is reported in both non-dialog branches; the confirm-dialog branch
                // reports nothing and shows no toast.
                throwable?.let { AnalyticsUtils.reportException(this, throwable) }
            }
        } else {
            // A message without "@" is shown whole.
            msg?.let { ToastUtils2.showLong(it) }
            throwable?.let { AnalyticsUtils.reportException(this, it) }
        }
    }

    /**
     * Checks in a fixed order and returns at the first failure with a toast: live photos, the
     * first entry's date, every entry's date, each entry's leave, work and return pairs, then the
     * signature; the field checks after that depend on isComplete. Data that passes is gathered
     * into params and sent with the images to the presenter; isConfirmClock is true only on the
     * retry from loadDataError.
     */
    private fun submitLeaveConfirm(isComplete: Int, isConfirmClock: Boolean) {
        // A size of one or less is rejected, for example a list holding a single element.
        if (imageList.size <= 1) {
            ToastUtils2.showLong("请上传现场照片")
            return
        }
        // Requires itemCount above one and a non-zero date on entry 0; otherwise the service-log
        // warning string is shown.
        if (engineerLogAdapter.itemCount <= 1 || engineerLogAdapter.getItems()[0].date <= 0) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_input_service_log_warn))
            return
        }
        var hasEmptyTime: Boolean = false
        // A date of 0 means the date picker was never confirmed for that entry; one such entry
        // anywhere in the list stops the submit.
        for (bean in engineerLogAdapter.getItems()) {
            if (bean.date == 0.toLong()) {
                hasEmptyTime = true
                break
            }
        }
        if (hasEmptyTime) {
            ToastUtils2.showLong("日期不能为空")
            return
        }
        //判断时间是否为空
        hasEmptyTime = false
        for (bean in engineerLogAdapter.getItems()) {
            // endTimePicker sets each pair together, so a half-set pair comes only from
            // showLeaveInfo when goTime lacks a start or an end; either side being zero fails the
            // check.
            if (bean.leaveStartTime == 0.toLong() || bean.leaveEndTime == 0.toLong()) {
                hasEmptyTime = true
                break
            }
        }
        if (hasEmptyTime) {
            ToastUtils2.showLong("出发时间不能为空")
            return
        }
        //判断时间是否为空
        hasEmptyTime = false
        for (bean in engineerLogAdapter.getItems()) {
            // The same rule for the work pair, which only the pickers can set.
            if (bean.workStartTime == 0.toLong() || bean.workEndTime == 0.toLong()) {
                hasEmptyTime = true
                break
            }
        }
        if (hasEmptyTime) {
            ToastUtils2.showLong("工作时间不能为空")
            return
        }
        //判断时间是否为空
        hasEmptyTime = false
        for (bean in engineerLogAdapter.getItems()) {
            // The same rule for the return pair, which also only the pickers can set.
            if (bean.returnStartTime == 0.toLong() || bean.returnEndTime == 0.toLong()) {
                hasEmptyTime = true
                break
            }
        }
        if (hasEmptyTime) {
            ToastUtils2.showLong("返程时间不能为空")
            return
        }
        // signPath comes from the loaded record or the paint screen; blank or null means no
        // signature yet.
        if (StringUtils.isBlankOrNull(signPath)) {
            ToastUtils2.showLong("请签字")
            return
        }
        // LinkedHashMap keeps insertion order. A key written twice, such as DeviceAddress, keeps
        // its first position and takes the later value.
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["isComplete"] = isComplete
        val requestArray: ArrayList<EngineerServiceLogReqBean> = ArrayList()

        //添加的时间
        for (bean in engineerLogAdapter.getItems()) {
            // One request bean per entry, in adapter order; dates go through formatDate and times
            // through formatTime, and a zero field becomes an empty string.
            val reqBean: EngineerServiceLogReqBean = EngineerServiceLogReqBean()
            if (bean.date != 0.toLong()) {
                reqBean.workLogDate = DateUtils2.formatDate(Date(bean.date))
            } else {
                reqBean.workLogDate = ""
            }
            if (bean.leaveStartTime != 0.toLong()) {
                reqBean.goStartTime = DateUtils2.formatTime(Date(bean.leaveStartTime))
            } else {
                reqBean.goStartTime = ""
            }
            if (bean.leaveEndTime != 0.toLong()) {
                reqBean.goEndTime = DateUtils2.formatTime(Date(bean.leaveEndTime))
            } else {
                reqBean.goEndTime = ""
            }
            if (bean.workStartTime != 0.toLong()) {
                reqBean.workStartTime = DateUtils2.formatTime(Date(bean.workStartTime))
            } else {
                reqBean.workStartTime = ""
            }
            if (bean.workEndTime != 0.toLong()) {
                reqBean.workEndTime = DateUtils2.formatTime(Date(bean.workEndTime))
            } else {
                reqBean.workEndTime = ""
            }
            if (bean.returnStartTime != 0.toLong()) {
                reqBean.backStartTime = DateUtils2.formatTime(Date(bean.returnStartTime))
            } else {
                reqBean.backStartTime = ""
            }
            if (bean.returnEndTime != 0.toLong()) {
                reqBean.backEndTime = DateUtils2.formatTime(Date(bean.returnEndTime))
            } else {
                reqBean.backEndTime = ""
            }
            requestArray.add(reqBean)
        }
        params["workLogArray"] = requestArray
        params["RecordTime"] = findViewById<TextView>(R.id.tv_date).text.toString().trim()
        params["isConfirmClock"] = isConfirmClock
        params["PickJobSence"] = pickJobScene
        // Coordinates of 0.0 are left out. For example, latitude 31.2 with longitude 0.0 sends
        // DeviceLat and lat but not DeviceLng or lng.
        if (latitude != 0.toDouble()) {
            params["DeviceLat"] = latitude.toString()
        }
        if (longitude != 0.toDouble()) {
            params["DeviceLng"] = longitude.toString()
        }
        if (latitude != 0.toDouble()) {
            params["lat"] = latitude.toString()
        }
        if (longitude != 0.toDouble()) {
            params["lng"] = longitude.toString()
        }
        params["DeviceAddress"] = findViewById<EditText>(R.id.tv_equipmentAddress).text.toString().trim()

        // Clears every row's red marker from an earlier attempt before the checks below mark the
        // first row that fails.
        findViewById<RelativeLayout>(R.id.rl_smmy).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_cpmc).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_cpsl).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_sbpp).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_cpxl).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_sbxh).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_sbxlh).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_gzms).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_jjfa).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_qymc).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_sshy).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_ssyy).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_khfzr).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_equipmentAddress).setBackgroundResource(0)


        findViewById<RelativeLayout>(R.id.rl_xqnr).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_sbxq).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_bpbj).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_fwyq).setBackgroundResource(0)
        findViewById<RelativeLayout>(R.id.rl_bznr).setBackgroundResource(0)

        // Finished jobs: each field is put into params and then checked. The first empty one gets
        // a red background, a short toast and a scroll to its row, and the submit ends there with
        // nothing sent.
        if (isComplete == 1) {
            params["EngineerToDoorName"] = findViewById<EditText>(R.id.tv_smmy).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_smmy).text.toString().trim())) {
                ToastUtils2.showShort("请填写上门名义")
                findViewById<RelativeLayout>(R.id.rl_smmy).setBackgroundResource(R.drawable.bg_edit_red)
                val smmy = findViewById<RelativeLayout>(R.id.rl_smmy)
                // post defers reading top until the queued UI work has run; top is the row's
                // offset inside its own parent and is used as the scroll target.
                smmy.post {
                    var top = smmy.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_smmy).setBackgroundResource(0)
            }

            params["ProductCategoryName"] = findViewById<EditText>(R.id.tv_cpmc).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_cpmc).text.toString().trim())) {
                ToastUtils2.showShort("请填写产品名称")
                findViewById<RelativeLayout>(R.id.rl_cpmc).setBackgroundResource(R.drawable.bg_edit_red)
                val cpmc = findViewById<RelativeLayout>(R.id.rl_cpmc)
                cpmc.post {
                    var top = cpmc.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_cpmc).setBackgroundResource(0)
            }

            params["DeviceCount"] = findViewById<EditText>(R.id.tv_cpsl).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_cpsl).text.toString().trim())) {
                ToastUtils2.showShort("请填写产品数量")
                findViewById<RelativeLayout>(R.id.rl_cpsl).setBackgroundResource(R.drawable.bg_edit_red)
                val sl = findViewById<RelativeLayout>(R.id.rl_cpsl)
                sl.post {
                    var top = sl.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_cpsl).setBackgroundResource(0)
            }

            params["BrandName"] = findViewById<EditText>(R.id.tv_sbpp).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_sbpp).text.toString().trim())) {
                ToastUtils2.showShort("请填写设备品牌")
                findViewById<RelativeLayout>(R.id.rl_sbpp).setBackgroundResource(R.drawable.bg_edit_red)
                val sbpp = findViewById<RelativeLayout>(R.id.rl_sbpp)
                sbpp.post {
                    var top = sbpp.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_sbpp).setBackgroundResource(0)
            }

            // The photo checks look only at realPath, which the loaded URL or a photo listener
            // sets; the type field is not checked.
            if (TextUtils.isEmpty(seriesImageBean.realPath)) {
                ToastUtils2.showShort("请上传产品系列图片")
                findViewById<RelativeLayout>(R.id.rl_cpxl).setBackgroundResource(R.drawable.bg_edit_red)
                val cpxl = findViewById<RelativeLayout>(R.id.rl_cpxl)

                cpxl.post {
                    var top = cpxl.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_cpxl).setBackgroundResource(0)
            }
            if (TextUtils.isEmpty(modelImageBean.realPath)) {
                ToastUtils2.showShort("请上传设备型号图片")
                findViewById<RelativeLayout>(R.id.rl_sbxh).setBackgroundResource(R.drawable.bg_edit_red)
                val sbxh = findViewById<RelativeLayout>(R.id.rl_sbxh)

                sbxh.post {
                    var top = sbxh.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_sbxh).setBackgroundResource(0)
            }
            if (TextUtils.isEmpty(serialNumberImageBean.realPath)) {
                ToastUtils2.showShort("请上传设备序列号图片")
                findViewById<RelativeLayout>(R.id.rl_sbxlh).setBackgroundResource(R.drawable.bg_edit_red)
                val sbxlh = findViewById<RelativeLayout>(R.id.rl_sbxlh)
                sbxlh.post {
                    var top = sbxlh.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_sbxlh).setBackgroundResource(0)
            }

            // The start date is sent as shown and never checked for emptiness, since it always
            // holds either the loaded value or today's date.
            params["DeviceStartDate"] = findViewById<TextView>(R.id.tv_debugDate).text.toString().trim()

            params["Symptom"] = findViewById<EditText>(R.id.tv_gzms).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_gzms).text.toString().trim())) {
                ToastUtils2.showShort("请简述故障问题")
                findViewById<RelativeLayout>(R.id.rl_gzms).setBackgroundResource(R.drawable.bg_edit_red)

                val gzms = findViewById<RelativeLayout>(R.id.rl_gzms)
                gzms.post {
                    var top = gzms.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_gzms).setBackgroundResource(0)
            }


            params["Solution"] = findViewById<EditText>(R.id.tv_jjfa).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_jjfa).text.toString().trim())) {
                ToastUtils2.showShort("请简述解决方案")
                findViewById<RelativeLayout>(R.id.rl_jjfa).setBackgroundResource(R.drawable.bg_edit_red)
                val jjfa = findViewById<RelativeLayout>(R.id.rl_jjfa)
                jjfa.post {
                    var top = jjfa.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_jjfa).setBackgroundResource(0)
            }

            params["CompanyName"] = findViewById<EditText>(R.id.tv_qymc).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_qymc).text.toString().trim())) {
                ToastUtils2.showShort("请输入企业用户名称")
                findViewById<RelativeLayout>(R.id.rl_qymc).setBackgroundResource(R.drawable.bg_edit_red)
                val qymc = findViewById<RelativeLayout>(R.id.rl_qymc)
                qymc.post {
                    var top = qymc.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_qymc).setBackgroundResource(0)
            }

            params["IndustryName"] = findViewById<EditText>(R.id.tv_sshy).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_sshy).text.toString().trim())) {
                ToastUtils2.showShort("请输入所属行业")
                findViewById<RelativeLayout>(R.id.rl_sshy).setBackgroundResource(R.drawable.bg_edit_red)
                val sshy = findViewById<RelativeLayout>(R.id.rl_sshy)
                sshy.post {
                    var top = sshy.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_sshy).setBackgroundResource(0)
            }

            params["Purpose"] = findViewById<EditText>(R.id.tv_ssyy).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_ssyy).text.toString().trim())) {
                ToastUtils2.showShort("请输入用途")
                findViewById<RelativeLayout>(R.id.rl_ssyy).setBackgroundResource(R.drawable.bg_edit_red)
                val ssyy = findViewById<RelativeLayout>(R.id.rl_ssyy)
                ssyy.post {
                    var top = ssyy.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_ssyy).setBackgroundResource(0)
            }

            params["CompanyLinkMan"] = findViewById<EditText>(R.id.tv_khfzr).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_khfzr).text.toString().trim())) {
                ToastUtils2.showShort("请输入负责人姓名")
                findViewById<RelativeLayout>(R.id.rl_khfzr).setBackgroundResource(R.drawable.bg_edit_red)

                val khfzr = findViewById<RelativeLayout>(R.id.rl_khfzr)
                khfzr.post {
                    var top = khfzr.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_khfzr).setBackgroundResource(0)
            }

            // An empty phone is marked red and scrolled to. A phone that fails
            // StringUtils.isValidTrimmed is marked red but not scrolled to.
            val phone = findViewById<EditText>(R.id.tv_fzrdh).text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(R.drawable.bg_edit_red)
                ToastUtils2.showShort("请输入负责人电话")
                val fzrdh = findViewById<RelativeLayout>(R.id.rl_fzrdh)
                fzrdh.post {
                    var top = fzrdh.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else if (!StringUtils.isValidTrimmed(phone)) {
                ToastUtils2.showShort("负责人电话格式有误")
                findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(R.drawable.bg_edit_red)
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(0)
            }
            params["CompanyLinkManHandset"] = phone

            // Unlike the conditional puts above, these always write, so on a finished submit a
            // missing location is sent as "0.0".
            params["DeviceLat"] = latitude.toString()
            params["DeviceLng"] = longitude.toString()

            // The address is read again and now must be non-empty; the earlier put used the same
            // key, so the map keeps one entry.
            params["DeviceAddress"] = findViewById<EditText>(R.id.tv_equipmentAddress).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_equipmentAddress).text.toString().trim())) {
                ToastUtils2.showShort("请输入设备使用地点")
                findViewById<RelativeLayout>(R.id.rl_equipmentAddress).setBackgroundResource(R.drawable.bg_edit_red)
                val xqnr = findViewById<RelativeLayout>(R.id.rl_equipmentAddress)
                xqnr.post {
                    var top = xqnr.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_equipmentAddress).setBackgroundResource(0)
            }

            params["ProductNeeds"] = findViewById<EditText>(R.id.tv_xqnr).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_xqnr).text.toString().trim())) {
                ToastUtils2.showShort("请输入需求内容")
                findViewById<RelativeLayout>(R.id.rl_xqnr).setBackgroundResource(R.drawable.bg_edit_red)
                val xqnr = findViewById<RelativeLayout>(R.id.rl_xqnr)
                xqnr.post {
                    var top = xqnr.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_xqnr).setBackgroundResource(0)
            }

            params["DeviceNeeds"] = findViewById<EditText>(R.id.tv_sbxq).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_sbxq).text.toString().trim())) {
                ToastUtils2.showShort("请输入需求内容")
                findViewById<RelativeLayout>(R.id.rl_sbxq).setBackgroundResource(R.drawable.bg_edit_red)
                val sbxq = findViewById<RelativeLayout>(R.id.rl_sbxq)
                sbxq.post {
                    var top = sbxq.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_sbxq).setBackgroundResource(0)
            }

            params["SpareParts"] = findViewById<EditText>(R.id.tv_bpbj).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_bpbj).text.toString().trim())) {
                ToastUtils2.showShort("请输入需求内容")
                findViewById<RelativeLayout>(R.id.rl_bpbj).setBackgroundResource(R.drawable.bg_edit_red)
                val bpbj = findViewById<RelativeLayout>(R.id.rl_bpbj)
                bpbj.post {
                    var top = bpbj.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_bpbj).setBackgroundResource(0)
            }

            params["ServiceNeeds"] = findViewById<EditText>(R.id.tv_fwyq).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_fwyq).text.toString().trim())) {
                ToastUtils2.showShort("请输入需求内容")
                findViewById<RelativeLayout>(R.id.rl_fwyq).setBackgroundResource(R.drawable.bg_edit_red)
                val fwyq = findViewById<RelativeLayout>(R.id.rl_fwyq)
                fwyq.post {
                    var top = fwyq.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_fwyq).setBackgroundResource(0)
            }

            params["Remark"] = findViewById<EditText>(R.id.tv_bznr).text.toString().trim()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_bznr).text.toString().trim())) {
                ToastUtils2.showShort("备注内容")
                findViewById<RelativeLayout>(R.id.rl_bznr).setBackgroundResource(R.drawable.bg_edit_red)
                val bznr = findViewById<RelativeLayout>(R.id.rl_bznr)
                bznr.post {
                    var top = bznr.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_bznr).setBackgroundResource(0)
            }
        } else {
            // Unfinished jobs submit the fields as entered; only the phone format is checked
            params["EngineerToDoorName"] = findViewById<EditText>(R.id.tv_smmy).text.toString().trim()
            params["ProductCategoryName"] = findViewById<EditText>(R.id.tv_cpmc).text.toString().trim()
            params["DeviceCount"] = findViewById<EditText>(R.id.tv_cpsl).text.toString().trim()
            params["BrandName"] = findViewById<EditText>(R.id.tv_sbpp).text.toString().trim()
            params["DeviceStartDate"] = findViewById<TextView>(R.id.tv_debugDate).text.toString().trim()
            params["Symptom"] = findViewById<EditText>(R.id.tv_gzms).text.toString().trim()
            params["Solution"] = findViewById<EditText>(R.id.tv_jjfa).text.toString().trim()
            params["CompanyName"] = findViewById<EditText>(R.id.tv_qymc).text.toString().trim()
            params["IndustryName"] = findViewById<EditText>(R.id.tv_sshy).text.toString().trim()
            params["Purpose"] = findViewById<EditText>(R.id.tv_ssyy).text.toString().trim()
            params["CompanyLinkMan"] = findViewById<EditText>(R.id.tv_khfzr).text.toString().trim()
            val phone = findViewById<EditText>(R.id.tv_fzrdh).text.toString().trim()
            // An empty phone is allowed here. Only non-empty text that fails isValidTrimmed stops
            // the submit, and it is both marked and scrolled to.
            if (!TextUtils.isEmpty(phone) && !StringUtils.isValidTrimmed(phone)) {
                ToastUtils2.showShort("负责人电话格式有误")
                findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(R.drawable.bg_edit_red)
                val fzrdh = findViewById<RelativeLayout>(R.id.rl_fzrdh)
                fzrdh.post {
                    var top = fzrdh.top
                    findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, top)
                };
                return
            }
            findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(0)
            params["CompanyLinkManHandset"] = phone
            params["ProductNeeds"] = findViewById<EditText>(R.id.tv_xqnr).text.toString().trim()
            params["DeviceNeeds"] = findViewById<EditText>(R.id.tv_sbxq).text.toString().trim()
            params["SpareParts"] = findViewById<EditText>(R.id.tv_bpbj).text.toString().trim()
            params["ServiceNeeds"] = findViewById<EditText>(R.id.tv_fwyq).text.toString().trim()
            params["Remark"] = findViewById<EditText>(R.id.tv_bznr).text.toString().trim()
        }

        // The signature goes as a one-element list with type 3, the same type the device photos
        // use.
        val myImages: ArrayList<CommonFileSelectBean> = arrayListOf()
        val imageLiveSign = CommonFileSelectBean()
        imageLiveSign.type = 3
        imageLiveSign.realPath = signPath
        myImages.add(imageLiveSign)
        // The three device beans, the live photos, the signature list and params all go to the
        // presenter, which reports back through onSubmitResult or loadDataError.
        presenter?.submitLeaveConfirm(seriesImageBean, modelImageBean, serialNumberImageBean, imageList, myImages, params,
                isComplete)
    }

    /**
     * Signature image path, empty until a record with a signature loads or the paint screen
     * returns one.
     */
    private var signPath = ""
    /**
     * A null intent or any result other than RESULT_OK returns early and leaves signPath
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data || resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Request code 100 is the one PaintLauncher uses. A missing "path" extra sets signPath
            // to empty, which blocks the next submit.
            100 -> {
                signPath = data.getStringExtra("path") ?: ""
                ImageLoader2.load(this, signPath, findViewById<ImageView>(R.id
                        .ivLiveSign))
            }
        }
    }

    /**
     * Event type 129 reloads the record for the same jobId; every other type and a null event are
     * ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (null == event)
            return
        if (event.type == 129) {
            presenter?.loadLeaveConfirm(jobId)
        }
    }

    /**
     * Fills tv_name from the user-info service; the role level picks both the request key and the
     * name field shown.
     */
    private fun loadUserInfo() {
        val requestParams = LinkedHashMap<String, Any>()
        // Role level 1 sends the user id as userId; other levels send the same id under companyId.
        if (UserRoles.getRoleLevel() == 1) {
            requestParams.put("userId", UserInfoUtils.getUserId())
        } else {
            requestParams.put("companyId", UserInfoUtils.getUserId())
        }
        // The listener is set on the shared loader instance before the request is made; only a
        // HomeMineInfoResBean with result 1 updates tv_name, with trueName for level 1 and
        // companyName otherwise.
        UserInfoLoader.getInstance().setUserInfoListener { data: Any? ->
            if (data is HomeMineInfoResBean) {
                if (data.result == 1) {
                    if (UserRoles.getRoleLevel() == 1) {
                        findViewById<TextView>(R.id.tv_name).text = data.data.trueName
                    } else {
                        findViewById<TextView>(R.id.tv_name).text = data.data.companyName
                    }
                }
            }
        }.requestUserInfo(requestParams)
    }

    /**
     * Builds the three work-log pickers once. The start and end pickers run as a pair sharing
     * tempTime, timeType and timePosition, and the date picker stands alone with datePosition.
     */
    private fun initTimePickers() {
        startTimePicker = TimePickerView.Builder(this) { date, _ ->
            //是否在范围内
            if (timePosition > -1) {
                val bean = engineerLogAdapter.getItems()[timePosition]
                // Orders each stage after the one before: work must start at or after leave end,
                // and return at or after work end. For example, leave ending 10:00 with a work
                // start of 09:30 is rejected and nothing is stored; an unset previous end of 0
                // lets any time pass.
                if (timeType == workType && date.time < bean.leaveEndTime) {
                    Toast.makeText(this, "工作开始时间必须大于等于出发结束时间", Toast
                            .LENGTH_SHORT).show()
                    return@Builder
                }
                if (timeType == returnType && date.time < bean.workEndTime) {
                    Toast.makeText(this, "返程开始时间必须大于等于工作结束时间", Toast.LENGTH_SHORT).show()
                    return@Builder
                }
                // Keeps the start only in tempTime; the entry itself changes when the end picker
                // confirms.
                tempTime = date
                endTimePicker?.show(this)
            }
        }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("下一步")
                .setTitleText("开始时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
        // A dismissal with no start kept clears timePosition; once tempTime is set, timePosition
        // is left for the end picker.
        startTimePicker?.setOnDismissListener { t ->
            if (tempTime == null) {
                timePosition = -1
            }
        }
        endTimePicker = TimePickerView.Builder(this) { date, _ ->
            //是否在范围内
            if (tempTime != null) {
                val bean = engineerLogAdapter.getItems()[timePosition]
                when (timeType) {
                    leaveType -> {
                        if (tempTime!!.time > date.time) {
                            Toast.makeText(this, "出发结束时间必须大于等于出发开始时间", Toast.LENGTH_SHORT).show()
                            return@Builder
                        }
                        bean.leaveStartTime = tempTime!!.time
                        bean.leaveEndTime = date.time
                    }
                    workType -> {
                        if (tempTime!!.time > date.time) {
                            Toast.makeText(this, "工作结束时间必须大于等于工作开始时间", Toast.LENGTH_SHORT).show()
                            return@Builder
                        }
                        bean.workStartTime = tempTime!!.time
                        bean.workEndTime = date.time
                    }
                    returnType -> {
                        if (tempTime!!.time > date.time) {
                            Toast.makeText(this, "返程结束时间必须大于等于返程开始时间", Toast.LENGTH_SHORT).show()
                            return@Builder
                        }
                        bean.returnStartTime = tempTime!!.time
                        bean.returnEndTime = date.time
                    }
                }
                // The entry was changed in place, so the list is redrawn to show the new pair.
                engineerLogAdapter.notifyDataSetChanged()
            }
        }
                .setDate(Calendar.getInstance())
                .setTitleText("结束时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
        // Dismissal clears the pending start and the entry index, ending the two-step pick whether
        // or not an end was stored.
        endTimePicker?.setOnDismissListener { t ->
            tempTime = null
            timePosition = -1
        }
        // Stores the picked date's milliseconds on the pending entry, the value submitLeaveConfirm
        // checks for zero.
        datePicker = TimePickerView.Builder(this) { date, _ ->
            if (datePosition > -1) {
                engineerLogAdapter.getItems()[datePosition].date = date.time
                engineerLogAdapter.notifyDataSetChanged()
            }
        }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("确定")
                .setTitleText("日期")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
        // Dismissal clears datePosition, so a later pick with no pending entry changes nothing.
        datePicker?.setOnDismissListener { t ->
            datePosition = -1
        }
    }

    /**
     * Receives picks from debugDatePicker only and writes them with formatDisplayDate, the same
     * format showLeaveInfo uses for its fallback.
     */
    override fun onTimeSelect(date: Date?, v: android.view.View?) {
        findViewById<TextView>(R.id.tv_debugDate).text = DateUtils2.formatDisplayDate(date)
    }

    /**
     * Permission action for the tv_gzms voice button; each recognized result is appended to that
     * field.
     */
    internal class GzmsVoiceInputCallback(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            VoiceRecognizer().start(activity, { text -> appendDescription(text) })
        }

        private fun appendDescription(text: String) {
            val et = activity.findViewById<EditText>(R.id.tv_gzms)
            // append changes the Editable in place and setText sets it back, so the new text lands
            // after the existing content.
            et.setText(et.text.append(text))
        }
    }
    /**
     * Permission action for the tv_jjfa voice button, appending recognized text the same way.
     */
    internal class JjfaVoiceInputCallback(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            VoiceRecognizer().start(activity, { text -> appendText(text) })
        }

        private fun appendText(text: String) {
            val et = activity.findViewById<EditText>(R.id.tv_jjfa)
            et.setText(et.text.append(text))
        }
    }
    /**
     * Permission action for the signature image; it opens PaintActivity with a white background,
     * crop on and PNG format, under request code 100.
     */
    internal class PaintLauncher(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            val toSign = Intent(activity, PaintActivity::class.java)
            toSign.putExtra("background", Color.WHITE)
            toSign.putExtra("crop", true)
            toSign.putExtra("format", "PNG")
            activity.startActivityForResult(toSign, 100)
        }
    }
    /**
     * Dialog listener for the device-model photo; a pick fills modelImageBean with type 3 and
     * shows it in iv_sbxh_pic.
     */
    internal class SbxhPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            // Only the first item is used; an empty list changes nothing and the dialog stays
            // open.
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_sbxh_pic))
                activity.modelImageBean.realPath = item.path
                activity.modelImageBean.type = 3
                d.dismiss()
            }
        }

        /**
         * Cancel and error both just close the dialog and keep any image chosen before.
         */
        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    /**
     * Dialog listener for the serial-number photo, filling serialNumberImageBean and iv_sbxlh_pic
     * the same way.
     */
    internal class SbxlhPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_sbxlh_pic))
                activity.serialNumberImageBean.realPath = item.path
                activity.serialNumberImageBean.type = 3
                d.dismiss()
            }
        }

        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    /**
     * Dialog listener for the series photo, filling seriesImageBean and iv_cpxl_pic the same way.
     */
    internal class CpxlPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_cpxl_pic))
                activity.seriesImageBean.realPath = item.path
                activity.seriesImageBean.type = 3
                d.dismiss()
            }
        }

        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    /**
     * Permission action for the address button: shows the loading dialog and starts a single
     * location request on a new LocationHelper.
     */
    internal class LocationFetcher(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            activity.showLoading()
            val helper = LocationHelper(activity)
            // With once-location on, the callback runs for a single fix, which overwrites
            // the coordinates and the address field.
            helper.setOnceLocation(true)
            helper.setLocationCallback { location: AMapLocation -> onLocationReceived(location) }
            helper.startLocation()
        }

        /**
         * Hides the loading dialog and overwrites both coordinates and the address text, which
         * submitLeaveConfirm reads back.
         */
        private fun onLocationReceived(location: AMapLocation) {
            activity.hideLoading()
            activity.longitude = location.longitude
            activity.latitude = location.latitude
            activity.findViewById<EditText>(R.id.tv_equipmentAddress).setText(location.address)
        }
    }
    private object AdapterFactory : () -> AddEngineerLogAdapter {
        override fun invoke(): AddEngineerLogAdapter {
            return AddEngineerLogAdapter()
        }
    }
}
