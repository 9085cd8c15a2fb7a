/*
 * Collects a report for one job and hands it to SubmitReportPresenter. The report is either a
 * daily report (reportType 1, attachments plus free-text service content) or an acceptance report
 * (reportType 2, a long device and customer form plus three single device photos). initDefaultView
 * reads the intent extras and closes the page on a non-positive job id. It then asks the presenter
 * for job site info, which comes back through showJobSiteInfo to prefill fields, and loads the
 * user's display name. initListener wires the signature, location, voice, date and photo controls;
 * each fills an activity field (signPath, longitude/latitude, the three photo lists) that
 * submitReport reads later. The presenter answers through onSubmitSuccess or loadDataError, and
 * the latter may offer a confirmed resubmission.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.aliyun.VoiceRecognizer
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.SubmitReportContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.SubmitReportPresenter
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.signture.PaintActivity
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

/**
 * 提交报告页面（日常报告 / 验收报告）
 */
class ActSubmitReport : BaseKtActivity<SubmitReportContract.SubmitReportView, SubmitReportPresenter>(),
    SubmitReportContract.SubmitReportView, TimePickerView.OnTimeSelectListener {

    /**
     * Built lazily on the first tap of the debug date view and reused after that; this activity is
     * its OnTimeSelectListener, so a selection lands in onTimeSelect.
     */
    private var timePicker: TimePickerView? = null
    /**
     * Report attachments, filled by the adapter bound in initDefaultView; submitReport refuses to
     * send when this list is empty, for both report types.
     */
    private val reportFiles = ArrayList<CommonFileSelectBean>()
    /**
     * Holds at most one product series photo, because each pick clears the list before adding. It
     * is sent only for reportType 2, where validateForm requires it to be non-empty.
     */
    private val productSeriesFiles = ArrayList<CommonFileSelectBean>()
    /**
     * Same single-photo rule as productSeriesFiles, for the device model picture.
     */
    private val deviceModelFiles = ArrayList<CommonFileSelectBean>()
    /**
     * Same single-photo rule as productSeriesFiles, for the serial number picture.
     */
    private val serialFiles = ArrayList<CommonFileSelectBean>()
    /**
     * Local path of the signature image returned by PaintActivity under request code 100;
     * submitReport stops while this is blank.
     */
    private var signPath = ""
    /**
     * Stays -1 until read from the "job_id" extra; any value of 0 or below makes initDefaultView
     * finish the page before anything is loaded.
     */
    private var jobId = -1
    /**
     * Read from the "type" extra, default 1. The value 1 selects the daily report layout and
     * checks; 2 selects the acceptance form in submitReport.
     */
    private var reportType = 1
    /**
     * 0.0 means no location has been taken yet. submitReport adds DeviceLat/DeviceLng only when
     * they are non-zero, but validateForm writes both unconditionally for type 2.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    /**
     * Passed through unchanged as the PickJobSence request parameter; it is -1 when the extra is
     * absent.
     */
    private var pickJobScene: Int = -1
    
    override fun getContentLayoutId(): Int {
        return R.layout.act_submit_report
    }

    override fun initPresenter(): SubmitReportPresenter? {
        return SubmitReportPresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Returns the daily report name only for reportType 1 and the acceptance name for every other
     * value, matching the title chosen in initDefaultView.
     */
    override fun getPageStatisticsName(): String? {
        return if (reportType == 1) "日常报告" else "验收报告"
    }

    /**
     * Reads the extras, validates the job id, starts the two loads, then configures the visible
     * sections and the attachment list.
     */
    override fun initDefaultView() {
        // 获取传递参数
        jobId = intent.getIntExtra("job_id", -1)
        pickJobScene = intent.getIntExtra("PickJobSence", -1)
        reportType = intent.getIntExtra("type", 1)
        // The return after finish keeps the presenter request and view setup from running with an
        // invalid id.
        if (jobId <= 0) {
            finish()
            return
        }
        // Asks for job site details; the presenter delivers them to showJobSiteInfo, which
        // prefills several acceptance fields. The second argument is passed as 0 unchanged.
        presenter?.loadJobSiteInfo(jobId, 0)
        loadUserInfo()
        initWhiteControlTitle(
            if (reportType == 1) "日常报告" else "验收报告"
        )
        // For type 1 the info_tab section is hidden. For any other type it is shown, and the
        // service content field and its label are hidden; submitReport reads etServiceContent only
        // for types other than 2.
        if (reportType == 1) {
            findViewById<View>(R.id.info_tab).isVisible = false
        } else {
            findViewById<View>(R.id.info_tab).isVisible = true
            findViewById<EditText>(R.id.etServiceContent).isVisible = false
            findViewById<TextView>(R.id.idTvServiceContent).isVisible = false
        }

        // 初始化文件选择适配器
        val chooseBean = ImageChooseBean().apply {
            imageCount = 1
            isNotTackFile = false
        }
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(
            findViewById<RecyclerView>(R.id.recyclerView),
            this,
            reportFiles,
            chooseBean,
            3
        )
    }

    /**
     * Every click here goes through clickWithTrigger. The photo, location and voice handlers only
     * write view text or activity fields; nothing is sent until tvSubmit calls submitReport.
     */
    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        // The signature flow asks for storage permissions first and only then opens PaintActivity.
        // The drawn image path comes back in onActivityResult.
        findViewById<ConstraintLayout>(R.id.idClLiveSign).clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActSubmitReport,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                ResourceUtils.getString2(R.string.text_storage),
                {
                    val intent = Intent(this@ActSubmitReport, PaintActivity::class.java).apply {
                        putExtra("background", -1)
                        putExtra("crop", true)
                        putExtra("format", "PNG")
                    }
                    // Request code 100 must match the check in onActivityResult, or the signature
                    // path is never stored.
                    startActivityForResult(intent, 100)
                }
            )
        }
        // The first submission always passes isConfirmClock false. Only the confirm button of the
        // dialog in loadDataError resubmits with true.
        findViewById<TextView>(R.id.tvSubmit).clickWithTrigger {
            submitReport(false)
        }

        // 定位
        findViewById<ImageView>(R.id.iv_equipmentAddress).clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActSubmitReport,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                {
                    showLoading()
                    // A new LocationHelper is created on each tap; the callback is set before
                    // startLocation so the first result is not missed.
                    LocationHelper(this@ActSubmitReport).apply {
                        setLocationCallback { location: AMapLocation ->
                            hideLoading()
                            longitude = location.longitude
                            latitude = location.latitude
                            findViewById<EditText>(R.id.tv_equipmentAddress).setText(location.address)
                        }
                        startLocation()
                    }
                }
            )
        }
        // 语音识别-故障描述
        findViewById<ImageView>(R.id.iv_gzms).clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActSubmitReport,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                ResourceUtils.getString2(R.string.text_audio),
                {
                    VoiceRecognizer().apply {
                        start(this@ActSubmitReport) { voiceResult: String? ->
                            findViewById<EditText>(R.id.tv_gzms).setText(voiceResult)
                        }
                    }
                }
            )
        }
        // 语音识别-解决方案
        findViewById<ImageView>(R.id.iv_jjfa).clickWithTrigger {
            // Same flow as the symptom field, but the result replaces the solution field text.
            SystemPermissionUtil.requestPermission(
                this@ActSubmitReport,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                ResourceUtils.getString2(R.string.text_audio),
                {
                    VoiceRecognizer().start(this@ActSubmitReport) { voiceResult: String? ->
                        findViewById<EditText>(R.id.tv_jjfa).setText(voiceResult)
                    }
                }
            )
        }
        // 调试日期
        findViewById<TextView>(R.id.tv_debugDate).clickWithTrigger {// 使用当前时间初始化
            if (timePicker == null) {
                timePicker = TimePickerView.Builder(this@ActSubmitReport, this@ActSubmitReport)
                    .setDate(Calendar.getInstance())
                    .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                    .setType(booleanArrayOf(true, true, false, false, false, false))
                    .build()
            }
            // The non-null assertion holds because the block above assigns the picker whenever it
            // is still null.
            timePicker!!.show(this@ActSubmitReport)
        }
        // 产品系列
        findViewById<ImageView>(R.id.iv_cpxl).clickWithTrigger {
            val choose = ImageChooseBean().apply {
                imageCount = 1
                isNotTackFile = false
            }
            // The local choose bean above is not passed anywhere; the dialog is configured by
            // ImageTackDialog.avatarBean().
            val dialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())
            dialog!!.setOnPhotoChooseListener(object :
                ImageTackDialog.OnPhotoChooseListener {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                    if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                        val path = imagePaths[0].path
                        ImageLoader2.loadImage(
                            this@ActSubmitReport, path,
                            findViewById<ImageView>(R.id.iv_cpxl_pic)
                        )
                        // Clearing before adding keeps the list at one entry, so picking again
                        // replaces the earlier photo instead of sending both.
                        productSeriesFiles.clear()
                        productSeriesFiles.add(CommonFileSelectBean().apply {
                            realPath = path
                            type = 3
                        })
                        dialog.dismiss()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager)
        }
        // Preview does nothing until a photo is chosen. It otherwise opens the image browser on
        // the single stored path, with the thumbnail's on-screen location for the opening
        // transition data.
        findViewById<ImageView>(R.id.iv_cpxl_pic).clickWithTrigger {
            if (productSeriesFiles.size == 0)
                return@clickWithTrigger

            val paths = ArrayList<String>()
            val locationInfos = ArrayList<ImageBrowseAttrBean>()
            paths.add(productSeriesFiles[0].realPath)
            locationInfos.add(getImageAttrLocation(findViewById<ImageView>(R.id.iv_cpxl_pic)))
            ActImageBrowse.start(this@ActSubmitReport, paths, 0, locationInfos, false)
        }

        // 设备型号
        findViewById<ImageView>(R.id.iv_sbxh).clickWithTrigger {
            val choose = ImageChooseBean().apply {
                imageCount = 1
                isNotTackFile = false
            }
            val dialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())
            dialog!!.setOnPhotoChooseListener(object :
                ImageTackDialog.OnPhotoChooseListener {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                    if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                        val path = imagePaths[0].path
                        ImageLoader2.loadImage(
                            this@ActSubmitReport, path,
                            findViewById<ImageView>(R.id.iv_sbxh_pic)
                        )
                        deviceModelFiles.clear()
                        deviceModelFiles.add(CommonFileSelectBean().apply {
                            realPath = path
                            type = 3
                        })
                        dialog.dismiss()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager)
        }
        // Previews the device model photo; it returns early while none has been chosen.
        findViewById<ImageView>(R.id.iv_sbxh_pic).clickWithTrigger {
            if (deviceModelFiles.size == 0)
                return@clickWithTrigger

            val paths = ArrayList<String>()
            val locationInfos = ArrayList<ImageBrowseAttrBean>()
            paths.add(deviceModelFiles[0].realPath)
            locationInfos.add(getImageAttrLocation(findViewById<ImageView>(R.id.iv_sbxh_pic)))
            ActImageBrowse.start(this@ActSubmitReport, paths, 0, locationInfos, false)
        }

        // 设备序列号
        findViewById<ImageView>(R.id.iv_sbxlh).clickWithTrigger {
            val choose = ImageChooseBean().apply {
                imageCount = 1
                isNotTackFile = false
            }
            val dialog = ImageTackDialog.newInstance(ImageTackDialog.avatarBean())
            dialog!!.setOnPhotoChooseListener(object :
                ImageTackDialog.OnPhotoChooseListener {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                    if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                        val path = imagePaths[0].path
                        ImageLoader2.loadImage(
                            this@ActSubmitReport, path,
                            findViewById<ImageView>(R.id.iv_sbxlh_pic)
                        )
                        serialFiles.clear()
                        serialFiles.add(CommonFileSelectBean().apply {
                            realPath = path
                            type = 3
                        })
                        dialog.dismiss()
                    }
                }

                override fun onError() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager)
        }
        // Previews the serial number photo; it returns early while none has been chosen.
        findViewById<ImageView>(R.id.iv_sbxlh_pic).clickWithTrigger {
            if (serialFiles.size == 0)
                return@clickWithTrigger

            val paths = ArrayList<String>()
            val locationInfos = ArrayList<ImageBrowseAttrBean>()
            paths.add(serialFiles[0].realPath)
            locationInfos.add(getImageAttrLocation(findViewById<ImageView>(R.id.iv_sbxlh_pic)))
            ActImageBrowse.start(this@ActSubmitReport, paths, 0, locationInfos, false)
        }
        // 验收日期
        findViewById<TextView>(R.id.tv_date).text = DateUtils2.formatDateTime(Date())
    }

    /**
     * No event type is handled; reading event?.type has no effect, so bus events reaching this
     * page change nothing.
     */
    override fun onEvent(event: MyEvent?) {
        // 暂未处理任何事件类型
        event?.type
    }

    /**
     * Writes the formatted picked date into the view. validateForm later sends this text as
     * DeviceStartDate without checking it.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        findViewById<TextView>(R.id.tv_debugDate).text = DateUtils2.formatDate(date)
    }

    /**
     * Checks run in a fixed order: attachments, signature, then the type-specific fields. The
     * first failure shows a toast and returns without calling the presenter. isConfirmClock is
     * false from the submit button and true from the confirm dialog.
     */
    private fun submitReport(isConfirmClock: Boolean) {
        if (CollectionUtil.isCollectionEmpty(reportFiles)) {
            ToastUtils2.showLong("报告资料不能为空")
            return
        }
        if (StringUtils.isBlankOrNull(signPath)) {
            ToastUtils2.showLong("现场人员签字不能为空")
            return
        }

        // A LinkedHashMap keeps the parameters in insertion order; each call builds a fresh map,
        // so nothing from a failed attempt carries over.
        val params = LinkedHashMap<String, Any>().apply {
            this["JobId"] = jobId
            this["ReportType"] = reportType
            this["isConfirmClock"] = isConfirmClock
            this["PickJobSence"] = pickJobScene
            // Coordinates are added only when non-zero. For example, a daily report sent without
            // tapping the location button carries no DeviceLat/DeviceLng at all.
            if (latitude != 0.0)
                this["DeviceLat"] = "$latitude"
            if (longitude != 0.0)
                this["DeviceLng"] = "$longitude"
        }
        // For type 2, stale red highlights from an earlier attempt are cleared first. validateForm
        // then adds the form fields and returns true at the first failing one, which stops
        // submission.
        if (reportType == 2) {
            clearErrorBackgrounds()
            params.put("RecordTime", findViewById<TextView>(R.id.tv_date).text.toString().trim())
            if (validateForm(params)) return
        } else {
            // Any type other than 2 requires non-blank service content; the trimmed text is sent
            // as ReportContent.
            if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etServiceContent).text.toString())) {
                ToastUtils2.showLong("服务报告不能为空")
                return
            }
            params["ReportContent"] = findViewById<EditText>(R.id.etServiceContent).text.toString().trim()
        }

        // The signature is wrapped as a one-item file list with type 3, the same type value the
        // photo pickers use.
        val signFileList = ArrayList<CommonFileSelectBean>()
        signFileList.add(CommonFileSelectBean().apply {
            this.type = 3
            realPath = signPath
        })
        // Equipment photos are appended in the order product series, device model, serial. For a
        // daily report the list is sent empty.
        val equipment = ArrayList<CommonFileSelectBean>()
        if (reportType == 2) {
            // 验收报告附带设备图片
            equipment.addAll(productSeriesFiles)
            equipment.addAll(deviceModelFiles)
            equipment.addAll(serialFiles)
        }
        // The presenter reports back through onSubmitSuccess or loadDataError; a null presenter
        // silently skips the call.
        presenter?.submitReport(equipment, reportFiles, signFileList, params)
    }

    /**
     * Returns true when a check fails and false when all pass. Fields are checked top to bottom;
     * each passing value is trimmed, its row background reset, and it is put into params. Only the
     * first failing row is turned red with a toast, and the scroll view is scrolled to it.
     */
    private fun validateForm(params: LinkedHashMap<String, Any>): Boolean {
        // 设备信息
        val smmyName = findViewById<EditText>(R.id.tv_smmy).text.toString().trim()
        if (TextUtils.isEmpty(smmyName)) {
            ToastUtils2.showShort("请填写上门名义")
            findViewById<RelativeLayout>(R.id.rl_smmy).setBackgroundResource(R.drawable.bg_edit_red)
            // The scroll is posted so it runs after the queued layout work; the row's top,
            // relative to its parent, is used as the scroll y position.
            findViewById<RelativeLayout>(R.id.rl_smmy).post {
                val y = findViewById<RelativeLayout>(R.id.rl_smmy).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_smmy).setBackgroundResource(0)
        params.put("EngineerToDoorName", smmyName)

        val cpmcName = findViewById<EditText>(R.id.tv_cpmc).text.toString().trim()
        if (TextUtils.isEmpty(cpmcName)) {
            ToastUtils2.showShort("请填写产品名称")
            findViewById<RelativeLayout>(R.id.rl_cpmc).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_cpmc).post {
                val y = findViewById<RelativeLayout>(R.id.rl_cpmc).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_cpmc).setBackgroundResource(0)
        params.put("ProductCategoryName", cpmcName)

        val cpslText = findViewById<EditText>(R.id.tv_cpsl).text.toString().trim()
        if (TextUtils.isEmpty(cpslText)) {
            ToastUtils2.showShort("请填写产品数量")
            findViewById<RelativeLayout>(R.id.rl_cpsl).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_cpsl).post {
                val y = findViewById<RelativeLayout>(R.id.rl_cpsl).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_cpsl).setBackgroundResource(0)
        params.put("DeviceCount", cpslText)

        val sbppName = findViewById<EditText>(R.id.tv_sbpp).text.toString().trim()
        if (TextUtils.isEmpty(sbppName)) {
            ToastUtils2.showShort("请填写设备品牌")
            findViewById<RelativeLayout>(R.id.rl_sbpp).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_sbpp).post {
                val y = findViewById<RelativeLayout>(R.id.rl_sbpp).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_sbpp).setBackgroundResource(0)
        params.put("BrandName", sbppName)

        // The three photo checks come after the four text fields. Each list holds at most one
        // entry, so the check only asks whether a photo was picked.
        if (productSeriesFiles.isNullOrEmpty()) {
            ToastUtils2.showShort("请上传产品系列图片")
            findViewById<RelativeLayout>(R.id.rl_cpxl).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_cpxl).post {
                val y = findViewById<RelativeLayout>(R.id.rl_cpxl).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_cpxl).setBackgroundResource(0)

        if (deviceModelFiles.isNullOrEmpty()) {
            ToastUtils2.showShort("请上传设备型号图片")
            findViewById<RelativeLayout>(R.id.rl_sbxh).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_sbxh).post {
                val y = findViewById<RelativeLayout>(R.id.rl_sbxh).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_sbxh).setBackgroundResource(0)

        if (serialFiles.isNullOrEmpty()) {
            ToastUtils2.showShort("请上传设备序列号图片")
            findViewById<RelativeLayout>(R.id.rl_sbxlh).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_sbxlh).post {
                val y = findViewById<RelativeLayout>(R.id.rl_sbxlh).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_sbxlh).setBackgroundResource(0)
        // DeviceStartDate is sent without validation: whatever the date view shows, whether
        // prefilled by showJobSiteInfo or picked.
        params.put("DeviceStartDate", findViewById<TextView>(R.id.tv_debugDate).text.toString().trim())

        // 故障与处理
        val gzmsText = findViewById<EditText>(R.id.tv_gzms).text.toString().trim()
        if (TextUtils.isEmpty(gzmsText)) {
            ToastUtils2.showShort("请简述故障问题")
            findViewById<RelativeLayout>(R.id.rl_gzms).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_gzms).post {
                val y = findViewById<RelativeLayout>(R.id.rl_gzms).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_gzms).setBackgroundResource(0)
        params.put("Symptom", gzmsText)

        val jjfaText = findViewById<EditText>(R.id.tv_jjfa).text.toString().trim()
        if (TextUtils.isEmpty(jjfaText)) {
            ToastUtils2.showShort("请简述解决方案")
            findViewById<RelativeLayout>(R.id.rl_jjfa).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_jjfa).post {
                val y = findViewById<RelativeLayout>(R.id.rl_jjfa).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_jjfa).setBackgroundResource(0)
        params.put("Solution", jjfaText)

        // 终端用户信息
        val qymcText = findViewById<EditText>(R.id.tv_qymc).text.toString().trim()
        if (TextUtils.isEmpty(qymcText)) {
            ToastUtils2.showShort("请输入企业用户名称")
            findViewById<RelativeLayout>(R.id.rl_qymc).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_qymc).post {
                val y = findViewById<RelativeLayout>(R.id.rl_qymc).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_qymc).setBackgroundResource(0)
        params.put("CompanyName", qymcText)

        val sshyText = findViewById<EditText>(R.id.tv_sshy).text.toString().trim()
        if (TextUtils.isEmpty(sshyText)) {
            ToastUtils2.showShort("请输入所属行业")
            findViewById<RelativeLayout>(R.id.rl_sshy).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_sshy).post {
                val y = findViewById<RelativeLayout>(R.id.rl_sshy).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_sshy).setBackgroundResource(0)
        params.put("IndustryName", sshyText)

        val ssyyText = findViewById<EditText>(R.id.tv_ssyy).text.toString().trim()
        if (TextUtils.isEmpty(ssyyText)) {
            ToastUtils2.showShort("请输入用途")
            findViewById<RelativeLayout>(R.id.rl_ssyy).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_ssyy).post {
                val y = findViewById<RelativeLayout>(R.id.rl_ssyy).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_ssyy).setBackgroundResource(0)
        params.put("Purpose", ssyyText)

        val khfzrText = findViewById<EditText>(R.id.tv_khfzr).text.toString().trim()
        if (TextUtils.isEmpty(khfzrText)) {
            ToastUtils2.showShort("请输入负责人姓名")
            findViewById<RelativeLayout>(R.id.rl_khfzr).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_khfzr).post {
                val y = findViewById<RelativeLayout>(R.id.rl_khfzr).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_khfzr).setBackgroundResource(0)
        params.put("CompanyLinkMan", khfzrText)

        val fzrdhText = findViewById<EditText>(R.id.tv_fzrdh).text.toString().trim()
        if (TextUtils.isEmpty(fzrdhText)) {
            ToastUtils2.showShort("请输入负责人电话")
            findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_fzrdh).post {
                val y = findViewById<RelativeLayout>(R.id.rl_fzrdh).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        // A non-empty phone number must also pass StringUtils.isValidTrimmed. Unlike the other
        // failures, this one highlights the row without scrolling to it.
        if (!StringUtils.isValidTrimmed(fzrdhText)) {
            ToastUtils2.showShort("负责人电话格式有误")
            findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(R.drawable.bg_edit_red)
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_fzrdh).setBackgroundResource(0)
        params.put("CompanyLinkManHandset", fzrdhText)

        // These writes replace the conditional entries made in submitReport. With no location
        // taken, both are sent as "0.0" for the acceptance report.
        params.put("DeviceLat", "$latitude")
        params.put("DeviceLng", "$longitude")
        val equipmentAddressText = findViewById<EditText>(R.id.tv_equipmentAddress).text.toString().trim()
        if (TextUtils.isEmpty(equipmentAddressText)) {
            ToastUtils2.showShort("请输入设备使用地点")
            findViewById<RelativeLayout>(R.id.rl_equipmentAddress).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_equipmentAddress).post {
                val y = findViewById<RelativeLayout>(R.id.rl_equipmentAddress).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_equipmentAddress).setBackgroundResource(0)
        params.put("DeviceAddress", equipmentAddressText)

        // 服务现场及设备状态
        val xqnrText = findViewById<EditText>(R.id.tv_xqnr).text.toString().trim()
        if (TextUtils.isEmpty(xqnrText)) {
            ToastUtils2.showShort("请输入需求内容")
            findViewById<RelativeLayout>(R.id.rl_xqnr).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_xqnr).post {
                val y = findViewById<RelativeLayout>(R.id.rl_xqnr).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_xqnr).setBackgroundResource(0)
        params.put("ProductNeeds", xqnrText)

        val sbxqText = findViewById<EditText>(R.id.tv_sbxq).text.toString().trim()
        if (TextUtils.isEmpty(sbxqText)) {
            ToastUtils2.showShort("请输入需求内容")
            findViewById<RelativeLayout>(R.id.rl_sbxq).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_sbxq).post {
                val y = findViewById<RelativeLayout>(R.id.rl_sbxq).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_sbxq).setBackgroundResource(0)
        params.put("DeviceNeeds", sbxqText)

        val bpbjText = findViewById<EditText>(R.id.tv_bpbj).text.toString().trim()
        if (TextUtils.isEmpty(bpbjText)) {
            ToastUtils2.showShort("请输入需求内容")
            findViewById<RelativeLayout>(R.id.rl_bpbj).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_bpbj).post {
                val y = findViewById<RelativeLayout>(R.id.rl_bpbj).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_bpbj).setBackgroundResource(0)
        params.put("SpareParts", bpbjText)

        val fwyqText = findViewById<EditText>(R.id.tv_fwyq).text.toString().trim()
        if (TextUtils.isEmpty(fwyqText)) {
            ToastUtils2.showShort("请输入需求内容")
            findViewById<RelativeLayout>(R.id.rl_fwyq).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_fwyq).post {
                val y = findViewById<RelativeLayout>(R.id.rl_fwyq).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_fwyq).setBackgroundResource(0)
        params.put("ServiceNeeds", fwyqText)

        // 备注
        val bzText = findViewById<EditText>(R.id.tv_bznr).text.toString().trim()
        // The remark is required like every other text field here; an empty remark stops
        // submission.
        if (TextUtils.isEmpty(bzText)) {
            ToastUtils2.showShort("备注内容")
            findViewById<RelativeLayout>(R.id.rl_bznr).setBackgroundResource(R.drawable.bg_edit_red)
            findViewById<RelativeLayout>(R.id.rl_bznr).post {
                val y = findViewById<RelativeLayout>(R.id.rl_bznr).top
                findViewById<NestedScrollView>(R.id.id_scrollView)?.smoothScrollTo(0, y)
            }
            return true
        }
        findViewById<RelativeLayout>(R.id.rl_bznr).setBackgroundResource(0)
        params.put("Remark", bzText)
        // Reaching this line means every check passed and params holds all form values.
        return false
    }

    /**
     * Engineers (role level 1) send the user id as userId; any other role sends the same id as
     * companyId. The listener is registered before the request so the response reaches it.
     */
    private fun loadUserInfo() {
        val params = LinkedHashMap<String, Any>().apply {
            if (UserRoles.getRoleLevel() == 1) {//普通工程师
                this["userId"] = UserInfoUtils.getUserId()
            } else {//企业账号
                this["companyId"] = UserInfoUtils.getUserId()
            }
        }

        // The name view is updated only when the response is a HomeMineInfoResBean with result 1.
        // It shows trueName for engineers and companyName for other roles; other responses leave
        // the view unchanged.
        UserInfoLoader.getInstance().setUserInfoListener { baseEntity ->
            if (baseEntity is HomeMineInfoResBean && baseEntity.result == 1) {
                if (UserRoles.getRoleLevel() == 1) {//普通工程师
                    findViewById<TextView>(R.id.tv_name).text = baseEntity.data.trueName
                } else {//企业账号
                    findViewById<TextView>(R.id.tv_name).text = baseEntity.data.companyName
                }
            }
        }.requestUserInfo(params)
    }

    /**
     * Prefills five form fields and the debug date from the job site record; null text fields
     * become empty. The remaining acceptance fields are left for the user.
     */
    override fun showJobSiteInfo(result: LeaveConfirmInfoRespBean.JobSiteInfoBean) {
        findViewById<EditText>(R.id.tv_smmy).setText(result.EngineerToDoorName ?: "")
        findViewById<EditText>(R.id.tv_cpmc).setText(result.ProductCategoryName ?: "")
        findViewById<EditText>(R.id.tv_cpsl).setText("${result.DeviceCount}")
        findViewById<EditText>(R.id.tv_sbpp).setText(result.BrandName ?: "")
        findViewById<EditText>(R.id.tv_gzms).setText(result.Symptom ?: "")
        // With no DeviceStartDate, the view falls back to today's formatted date, so validateForm
        // always has some date text to send.
        findViewById<TextView>(R.id.tv_debugDate).text = result.DeviceStartDate ?: DateUtils2.formatDate(Date(System.currentTimeMillis()))
    }

    /**
     * The message may be "text@code". With no '@', the whole message is shown and any exception is
     * reported. With an '@' and a second segment of "2", a confirm dialog is shown instead.
     * Otherwise only the first segment is shown; for example "Failed@1" shows "Failed".
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (msg == null || !msg.contains("@")) {
            msg?.let { ToastUtils2.showLong(it) }
            e?.let { AnalyticsUtils.reportException(this, it) }
        } else {
            val results = msg.split("@")
            // A missing second segment counts as "0". For example "abc@" splits into "abc" and "",
            // which is not "2", so "abc" is toasted.
            if ((results.getOrNull(1) ?: "0") == "2") {
                // Confirming reruns submitReport with isConfirmClock true, repeating every check
                // against the current form state. Closing the dialog does nothing.
                CommonDialog.newInstance("未在指定范围内打卡会视情况扣款")
                    .addRightButton(ResourceUtils.getString2(R.string.text_confirm)) { _ ->
                        submitReport(true)
                    }
                    .addLeftButton(ResourceUtils.getString2(R.string.text_close2), null)
                    .setCanTouchOutsizeCancle(true)
                    .show(supportFragmentManager)
            } else {
                results.getOrNull(0)?.let { ToastUtils2.showLong(it) }
                e?.let { AnalyticsUtils.reportException(this, it) }
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Posts MyEvent(16) before finishing, so the post happens while this page still exists; the
     * result code is not read.
     */
    override fun onSubmitSuccess(result: Int, msg: String?) {
        ToastUtils2.showLong(msg)
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    /**
     * Only a successful result for request 100 with data is handled. A missing "path" extra
     * becomes an empty string through orEmpty, and the thumbnail is loaded from signPath either
     * way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 100) {
                signPath = data.getStringExtra("path")
                        .orEmpty()
                ImageLoader2.loadImage(this@ActSubmitReport, signPath, findViewById<ImageView>(R.id.ivLiveSign))
            }
        }
    }

    /**
     * 清除所有错误背景
     */
    private fun clearErrorBackgrounds() {
        // Resets all twenty rows that validateForm can turn red; background resource 0 removes the
        // drawable. This runs before validation so a row flagged in an earlier attempt is cleared
        // even if validation stops before reaching it.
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
    }

}
