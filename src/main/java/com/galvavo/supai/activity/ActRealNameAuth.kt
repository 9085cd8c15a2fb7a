/*
 * Runs the real-name verification screen: the user photographs both sides of an ID card, reviews
 * the recognized details, picks a validity range and then passes a liveness check before the data
 * is submitted. Each photo flows from the side-choice dialog through `imageTackDialog` into
 * `presenter.recognizeIdCard`, and the result comes back in `showIdCardOcrResult`, which fills the
 * form. The form fields stay hidden until both sides are accepted. Confirming starts
 * `MotionLivenessActivity` for request 99, and `onActivityResult` hands its image to
 * `uploadIdCardImage`. `onUploadUrlReceived` then builds the request map, and `fromType` decides
 * both the payload and where the screen goes after success.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.RealNameAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AliOcrIdCardRespBean
import com.galvavo.supai.model.CompanyRegisterOneDateBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.RealNameAuthPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.tianwei.liveness.motion.MotionLivenessActivity
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.RealNameAuthDialog
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_real_name_auth.*
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * 实名认证
 */
class ActRealNameAuth : BaseKtActivity<RealNameAuthContract.View2, RealNameAuthPresenter>(),
        RealNameAuthContract.View2 {
    //生日
    private var birthdayPicker: TimePickerView? = null
    //身份证有效期开始
    private var validStartPicker: TimePickerView? = null
    //身份证有效期结束
    private var validEndPicker: TimePickerView? = null
    /**
     * 身份证照片选择
     */
    private lateinit var imageTackDialog: ImageTackDialog
    /**
     * 选择照片的面
     * 0
     * 1:正面
     * 2：反面
     */
    private var photoSide = 0
    /**
     * 企业认证第一步数据，如果fromType==1，则启用
     */
    private var companyAuthOneData: CompanyRegisterOneDateBean? = null
    /**
     * fromType==2 时传入的用户id
     */
    private var userId = 0
    /**
     * 身份证开始日期
     */
    private var validStartDate = ""
    /**
     * 正面照片路径
     */
    private var idCardFrontPath = ""
    /**
     * 反面照片路径
     */
    private var idCardBackPath = ""
    /**
     * 性别,1：男；2：女
     */
    private var sex = 2
    /**
     * 来自哪里
     * 1:企业认证流程；
     * 2:注册流程，需要展示认证进度；
     * 3、4:认证成功后跳转基本信息页
     */
    private var fromType = -1
    /**
     * 用户注册手机号
     */
    private var phone = ""
    /**
     * 用户密码
     */
    private var password = ""

    /**
     * 选择了性别
     * @param checkId
     */
    private fun onSexChecked(group: RadioGroup, checkId: Int) {
        // This is the only writer of `sex`. Setting `rbMan` or `rbWoman` from code, as the OCR
        // fill and the front-photo delete do, also reaches here through the RadioGroup listener,
        // so the field and the radio buttons stay in step.
        when (checkId) {
            R.id.rbMan -> {
                sex = 1
            }
            R.id.rbWoman -> {
                sex = 2
            }
        }
    }

    /**
     * The validity range is picked in two steps: this stores the start as dotted text and
     * immediately opens the end picker, which must follow in the same session.
     */
    private fun onValidStartPicked(date: Date) {
        validStartDate = DateUtils2.formatDotDate(date)
        validEndPicker?.show(this)
    }

    /**
     * For example, a start of "2020.01.01" and an end of "2030.01.01" give
     * "2020.01.01-2030.01.01". This hyphen is the separator that `onUploadUrlReceived` later
     * splits on.
     */
    private fun onValidEndPicked(date: Date) {
        tvValidDate.text = validStartDate + "-" + DateUtils2.formatDotDate(date)
    }

    /**
     * The end picker's cancel button is relabelled "长期", so pressing it records an open-ended
     * range instead of dismissing without a value.
     */
    private fun onLongTermClick(v: View) {
        tvValidDate.text = "$validStartDate-长期"
    }

    /**
     * This runs whenever the end picker is dismissed and clears the stored start. A new range
     * therefore always has to begin again at the start picker.
     */
    private fun onPickerDismiss(onDismissListener: Any) {
        validStartDate = ""
    }

    private fun finishAfterConfirm(it: View) {
        // Posts an event of type 70 before closing, for any EventBus subscriber to react to.
        EventBus.getDefault().post(MyEvent(70))
        finish()
    }

    private fun routeAfterAuth(v: View) {
        // Chooses the next screen after the success dialog is confirmed; the `fromType` value
        // comes from the launching intent.
        when (fromType) {
            2 -> {
                // In the registration flow, the phone, password and user id received in
                // `initDefaultView` are passed on with `from` = 5. This screen is not finished
                // here, so it stays on the back stack.
                val bundle = Bundle()
                bundle.putInt("from", 5)
                bundle.putString("PHONE", phone)
                bundle.putString("user_pwd", password)
                bundle.putInt("user_id", userId)
                launchActivity(ActRegisterEngineerOne::class.java, bundle)
            }
            // Cases 3 and 4 do the same thing: they open `ActUserBaseInfo` with `from` = 2, post
            // event 69 and close. One uses Anko's `startActivity` and the other builds a plain
            // Intent.
            3 -> {
                startActivity<ActUserBaseInfo>("from" to 2)
                EventBus.getDefault().post(MyEvent(69))
                finish()
            }
            4 -> {
                val intent = Intent(this, ActUserBaseInfo::class.java)
                intent.putExtra("from", 2)
                startActivity(intent)
                EventBus.getDefault().post(MyEvent(69))
                finish()
            }
            else -> {
                // Any other `fromType`, including the default -1, only posts event 69 and closes.
                EventBus.getDefault().post(MyEvent(69))
                finish()
            }
        }
    }

    /*身份证识别结果返回，将识别出的信息填充到页面*/
    override fun showIdCardOcrResult(result: AliOcrIdCardRespBean?, selectIdCardType: Int, uploadNetUrl: String) {
        // A null result changes nothing. Each early `return` leaves the stored path for that side
        // as it was, so a rejected photo never counts as uploaded.
        result?.let { it ->
            when (selectIdCardType) {
                1 -> {
                    // The side counts in the response are compared as strings. A front request is
                    // refused when a back side was detected ("1") or when no front side was found
                    // ("0"); the back branch mirrors this.
                    if (it.getPERSON_ID_SIDE_ENTITY().getPERSON_ID_BACK_SIDE_AMOUNT() == "1") {
                        ToastUtils2.showWarning("请上传身份证正面")
                        return
                    }
                    if (it.getPERSON_ID_SIDE_ENTITY().getPERSON_ID_FRONT_SIDE_AMOUNT() == "0") {
                        ToastUtils2.showWarning("身份证正面识别有误")
                        return
                    }
                    // The uploaded URL is stored only after both checks pass; it is later sent as
                    // `IdCardFrontImg`.
                    idCardFrontPath = uploadNetUrl
                    //姓名
                    etRealName.setText(it.getPERSON_ID_ENTITY().getPERSON_NAME())
                    //性别
                    if ("男" == it.getPERSON_ID_ENTITY().getPERSON_SEX()) {
                        // Checking a radio button here fires `onSexChecked`, so `sex` follows the
                        // recognized value. Any other sex text leaves the current choice
                        // unchanged.
                        rbMan.isChecked = true
                    } else if ("女" == it.getPERSON_ID_ENTITY().getPERSON_SEX()) {
                        rbWoman.isChecked = true
                    }
                    //生日
                    tvBirthday.text = it.getPERSON_ID_ENTITY().getPERSON_BIRTH()
                    //身份证号
                    etIdCard.setText(it.getPERSON_ID_ENTITY().getPERSON_ID())
                    //地址
                    etAddress.setText(it.getPERSON_ID_ENTITY().getPERSON_ADDRESS())
                }
                2 -> {
                    if (it.getPERSON_ID_SIDE_ENTITY().getPERSON_ID_FRONT_SIDE_AMOUNT() == "1") {
                        ToastUtils2.showWarning("请上传身份证反面")
                        return
                    }
                    if (it.getPERSON_ID_SIDE_ENTITY().getPERSON_ID_BACK_SIDE_AMOUNT() == "0") {
                        ToastUtils2.showWarning("身份证反面识别有误")
                        return
                    }
                    idCardBackPath = uploadNetUrl
                    //开始时间-结束日期
                    tvValidDate.text = it.getPERSON_ID_ENTITY().getTIME_ZONE()
                }
            }

            // The detail group is shown only when both front and back URLs are present. Deleting
            // either photo hides it again.
            if (!StringUtils.isBlankOrNull(idCardFrontPath) && !StringUtils.isBlankOrNull(idCardBackPath)) {
                gpAllInfo.visibility = View.VISIBLE
            } else {
                gpAllInfo.visibility = View.GONE
            }
        }
    }

    /**
     * 认证成功，确认后关闭页面
     */
    override fun onIdCardRecognized() {
        // The dialog cannot be cancelled and has no cancel button, so the only way out is confirm,
        // which posts event 70 and finishes.
        MineAddressManageDialog.newInstance().setMessage("认证成功")
                .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                .setCancelVisible(false)
                .setDialogCancelable(false)
                .setConfirmClickListener { finishAfterConfirm(it) }
                .show(supportFragmentManager)
    }

    /*照片上传完成，提交认证信息*/
    override fun onUploadUrlReceived(uploadUrl: String) {
        //如果fromType = 1，则连同企业认证信息一起提交，否则，只提交实名认证信息
        if (fromType == 1) {
            // This branch is used only when `fromType` is 1. It merges the company data received
            // as the `object` extra with the personal fields into a single submission through
            // `submitIdCardInfo`.
            val requestMap = linkedMapOf<String, Any?>()
            requestMap["IsValidPerson"] = true
            // Relies on `companyAuthOneData` having been read in `initDefaultView`, which happens
            // only for `fromType` 1.
            companyAuthOneData!!.let { it ->
                requestMap["BusinessLicenseImgPath"] = it.getUploadImgUrl()
                requestMap["CompanyName"] = it.getCompanyName()
                requestMap["BusinessLicense"] = it.getBusinessLicenseNumber()
                requestMap["BusLicenseCompanyType"] = it.getCompanyType()
                requestMap["TianWeiYunCompanyType"] = it.getCompanySpType()
                requestMap["EstablishmentDate"] = it.getEstablishDate()
                requestMap["BusinessTerm"] = it.getBusinessTerm()
                requestMap["LegalPerson"] = it.getLegalPerson()
                requestMap["RegisteredCapital"] = it.getRegisterCapital()
                requestMap["RegisterAddress"] = it.getAddress()
                requestMap["UserCode"] = UserRoles.getUserCode()
                requestMap["Birthday"] = tvBirthday.text.toString().trim()
                requestMap["TrueName"] = etRealName.text.toString().trim()
                requestMap["Sex"] = sex
                requestMap["IdCardNo"] = etIdCard.text.toString().trim()
                requestMap["FamilyAddress"] = etAddress.text.toString().trim()
                requestMap["IdCardFrontImg"] = idCardFrontPath
                requestMap["IdCardBackImg"] = idCardBackPath
                // The validity text is split on "-", so "2020.01.01-2030.01.01" becomes start
                // "2020-01-01" and end "2030-01-01" once dots are replaced.
                val dates = tvValidDate.text.toString().trim().split("-")
                requestMap["IdCardStartDt"] = dates[0].replace(".", "-")
                // An open-ended range ("…-长期") is sent with the fixed end date "1900-1-1" instead
                // of the text.
                if ("长期" == dates[1]) {
                    requestMap["IdCardEndDt"] = "1900-1-1"
                } else {
                    requestMap["IdCardEndDt"] = dates[1].replace(".", "-")
                }
                requestMap["PhotoUrl"] = uploadUrl
                presenter?.submitIdCardInfo(requestMap)
            }
        } else {
            //实名认证
            val requestMap = linkedMapOf<String, Any?>()
            // In the registration flow the user code is built from the passed id, so user id 123
            // becomes "p123". Every other flow uses `UserRoles.getUserCode()`.
            if (fromType == 2) {
                requestMap["UserCode"] = "p$userId"
            } else {
                requestMap["UserCode"] = UserRoles.getUserCode()
            }
            requestMap["Birthday"] = tvBirthday.text.toString().trim()
            requestMap["TrueName"] = etRealName.text.toString().trim()
            requestMap["Sex"] = sex
            requestMap["IdCardNo"] = etIdCard.text.toString().trim()
            requestMap["FamilyAddress"] = etAddress.text.toString().trim()
            requestMap["IdCardFrontImg"] = idCardFrontPath
            requestMap["IdCardBackImg"] = idCardBackPath
            // Same range parsing as the company branch, including the "1900-1-1" value for "长期".
            val dates = tvValidDate.text.toString().trim().split("-")
            requestMap["IdCardStartDt"] = dates[0].replace(".", "-")
            if ("长期" == dates[1]) {
                requestMap["IdCardEndDt"] = "1900-1-1"
            } else {
                requestMap["IdCardEndDt"] = dates[1].replace(".", "-")
            }
            requestMap["PhotoUrl"] = uploadUrl
            presenter?.submitAuthInfo(requestMap)
        }
    }

    /*认证成功*/
    override fun onUploadStarted() {
        // Shows the same non-cancellable success dialog as `onIdCardRecognized`, but confirming
        // goes through `routeAfterAuth` instead of always finishing.
        MineAddressManageDialog.newInstance().setMessage("认证成功")
                .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                .setCancelVisible(false)
                .setDialogCancelable(false)
                .setConfirmClickListener { routeAfterAuth(it) }
                .show(supportFragmentManager)
    }

    override fun showOcrError(msg: String?) {
        // A blank or null message falls back to "认证失败". Unlike the success dialogs, this one does
        // not call `setDialogCancelable(false)`.
        MineAddressManageDialog.newInstance()
                .setMessage(if (StringUtils.isBlankOrNull(msg)) "认证失败" else msg)
                .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                .setCancelVisible(false)
                .show(supportFragmentManager)
    }

    /**
     * Returns the page title string as the name used for page statistics.
     */
    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString(R.string.text_authentication_real_name)
    }

    /**
     * Both loading hooks delegate to the base activity's wait dialog.
     */
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun initDefaultView() {
        val title = ResourceUtils.getString(R.string.text_authentication_real_name)
        initWhiteControlTitle(title)
        // `fromType` defaults to -1 when the extra is missing, which takes the plain real-name
        // path everywhere below.
        fromType = intent.getIntExtra("from", -1)
        idLabelAuthProgress.visibility = View.GONE
        tvConfirm.text = ResourceUtils.getString(R.string.text_commit_auth)
        // Only the company flow reads the parcelable, and only the registration flow reads the
        // phone, password and user id; the other values keep their empty defaults.
        if (fromType == 1) {
            companyAuthOneData = intent.getParcelableExtra<CompanyRegisterOneDateBean>("object")
        } else if (fromType == 2) {
            phone = intent.getStringExtra("PHONE") ?: ""
            password = intent.getStringExtra("user_pwd") ?: ""
            userId = intent.getIntExtra("user_id", 0)
            //来自注册流程需要展示认证进度
            idLabelAuthProgress.visibility = View.VISIBLE
            tvConfirm.text = ResourceUtils.getString(R.string.text_step_next)
            // Views tvStep1..tvStep5 and ivStep1..ivStep5 are looked up by name, so the layout
            // must contain all ten. Steps 1 and 2 (i < 3) are marked finished in red and steps 3
            // to 5 unfinished in grey.
            for (i in 1..5) {
                val id = resources.getIdentifier("tvStep$i", "id", packageName)
                val ivId = resources.getIdentifier("ivStep$i", "id", packageName)
                if (i < 3) {
                    find<ImageView>(ivId).imageResource = R.mipmap.icon_auth_progress_finish
                    find<TextView>(id).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                } else {
                    find<ImageView>(ivId).imageResource = R.mipmap.icon_auth_progress_unfinish
                    find<TextView>(id).setTextColor(ResourceUtils.getColor(R.color.color_999999))
                }
            }
        }
        //选择性别
        rgSex.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onSexChecked(group, checkedId)
        }
        //有效期-开始
        validStartPicker = TimePickerView.Builder(this) { date, v -> onValidStartPicked(date) }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText(ResourceUtils.getString(R.string.text_confirm))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
        //有效期-结束
        validEndPicker = TimePickerView.Builder(this) { date, v -> onValidEndPicked(date) }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.tab_red))
                .setCancelText("长期")
                .setSubmitText(ResourceUtils.getString(R.string.text_confirm))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
        // Connects the "长期" cancel button to `onLongTermClick`.
        validEndPicker?.setOnCancelClickListener { v -> onLongTermClick(v) }
        // The dismiss hook clears the stored start date (see `onPickerDismiss`).
        validEndPicker?.setOnDismissListener { onDismissListener -> onPickerDismiss(onDismissListener) }
        //照片选择
        val bean = ImageChooseBean()
        // One image per pick, because each tap handles a single card side.
        bean.imageCount = 1
        bean.setNotTackFile(false)
        imageTackDialog = ImageTackDialog.newInstance(bean)
        imageTackDialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onChoose(imagePaths: ArrayList<ImageItem>?) {
                // An empty or null selection skips recognition but still falls through to reset
                // `photoSide` and close the dialog.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    val item = imagePaths!!.get(0)
                    if (photoSide == 1) {
                        ivIdCardFront.setImageURI(Uri.parse(item.path))
                        ivIdCardFrontDelete.visibility = View.VISIBLE

                        // Recognition uses the compressed copy when `compressImageToFile` returns
                        // one and otherwise the original path. The preview always shows the
                        // original.
                        val compressedFile: File? = ImageUtils.compressImageToFile(item.path)
                        if (compressedFile != null) {
                            presenter?.recognizeIdCard(compressedFile.absolutePath, photoSide)
                        } else {
                            presenter?.recognizeIdCard(item.path, photoSide)
                        }
                    } else if (photoSide == 2) {
                        ivIdCardBack.setImageURI(Uri.parse(item.path))
                        ivIdCardBackDelete.visibility = View.VISIBLE
                        val compressedFile: File? = ImageUtils.compressImageToFile(item.path)
                        if (compressedFile != null) {
                            presenter?.recognizeIdCard(compressedFile.absolutePath, photoSide)
                        } else {
                            presenter?.recognizeIdCard(item.path, photoSide)
                        }
                    }
                }
                // Every outcome resets `photoSide` to 0, so a later picker callback with no side
                // chosen matches neither branch and does nothing.
                photoSide = 0
                imageTackDialog.dismiss()
            }

            // Errors and cancels also reset the side and close the dialog without touching any
            // stored path.
            override fun onError() {
                photoSide = 0
                imageTackDialog.dismiss()
            }

            override fun onCancel() {
                photoSide = 0
                imageTackDialog.dismiss()
            }

        })
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        //生日
        tvBirthday.clickWithTrigger {
            // The birthday picker is created on first use and reused afterwards. Its result is
            // written directly to `tvBirthday` through `DateUtils2.formatDate`.
            if (birthdayPicker == null) {
                birthdayPicker = TimePickerView.Builder(this) { date, v -> tvBirthday.text = DateUtils2.formatDate(date) }
                        .setDate(Calendar.getInstance())
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitText(ResourceUtils.getString(R.string.text_confirm))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
            }
            birthdayPicker?.show(this)
        }
        //有效期
        tvValidDate.clickWithTrigger {
            // Opening only the start picker is enough, because `onValidStartPicked` chains to the
            // end picker.
            validStartPicker?.show(this)
        }
        //身份证正面
        ivIdCardFront.clickWithTrigger {
            RealNameAuthDialog.newInstance()
                    .setClickListener {
                        // `photoSide` must be set before the image dialog opens, because
                        // `onChoose` reads it to decide which side was taken; the back listener
                        // sets 2 the same way.
                        photoSide = 1
                        imageTackDialog.show(supportFragmentManager)
                    }
                    .show(supportFragmentManager)
        }
        //身份证反面
        ivIdCardBack.clickWithTrigger {
            RealNameAuthDialog.newInstance()
                    .setClickListener {
                        photoSide = 2
                        imageTackDialog.show(supportFragmentManager)
                    }
                    .show(supportFragmentManager)
        }
        //删除正面照片并清空识别出的信息
        ivIdCardFrontDelete.clickWithTrigger {
            // Clearing the front URL and every field filled from the front recognition makes the
            // user rescan before submitting. Resetting to `rbWoman` sets `sex` back to 2 through
            // the listener.
            idCardFrontPath = ""
            ivIdCardFront.setImageResource(R.mipmap.icon_id_card_front_default_real)
            gpAllInfo.visibility = View.GONE
            ivIdCardFrontDelete.visibility = View.GONE
            etRealName.setText("")
            rbWoman.isChecked = true
            tvBirthday.text = ""
            etIdCard.setText("")
            etAddress.setText("")
        }
        //删除反面照片并清空有效期
        ivIdCardBackDelete.clickWithTrigger {
            // Removing the back clears only its URL and the validity text that came from it.
            idCardBackPath = ""
            ivIdCardBack.setImageResource(R.mipmap.icon_id_card_back_default_real)
            gpAllInfo.visibility = View.GONE
            ivIdCardBackDelete.visibility = View.GONE
            tvValidDate.text = ""
        }

        //提交
        tvConfirm.clickWithTrigger {
            // Checks run in form order and stop at the first blank field with a toast. The photo
            // URLs themselves are not checked here.
            if (StringUtils.isBlankOrNull(etRealName.text.toString())) {
                ToastUtils2.showToast("请输入真实姓名")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvBirthday.text.toString())) {
                ToastUtils2.showToast("请选择出生日期")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etIdCard.text.toString())) {
                ToastUtils2.showToast("请输入身份证号")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etAddress.text.toString())) {
                ToastUtils2.showToast("请输入居住地址")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvValidDate.text.toString())) {
                ToastUtils2.showToast("请选择有效日期")
                return@clickWithTrigger
            }
            //申请权限后进入活体检测
            SystemPermissionUtil.requestPermission(this,
                    arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"),
                    "用于拍照和录制视频或者打开相册申请相机和存储",
                    {
                        // Liveness detection starts only after camera and storage permissions are
                        // granted. It uses difficulty 2, voice on and action sequence {0, 1}.
                        val intent = Intent(this, MotionLivenessActivity::class.java)
                        intent.putExtra("extra_difficulty", 2)
                        intent.putExtra("extra_voice", true)
                        intent.putExtra("extra_sequences", intArrayOf(0, 1))
                        // Request code 99 is the one `onActivityResult` matches to continue with
                        // the upload.
                        startActivityForResult(intent, 99)
                    })
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { ToastUtils2.showToast(msg) }
        throwable?.let { AnalyticsUtils.reportException(this, throwable) }
    }

    override fun showAuthError(msg: String?) {
        MineAddressManageDialog.newInstance()
                .setMessage(if (StringUtils.isBlankOrNull(msg)) "认证失败" else msg)
                .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                .setCancelVisible(false)
                .show(supportFragmentManager)
    }

    override fun initPresenter(): RealNameAuthPresenter? {
        return RealNameAuthPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored apart from the `super` call.
        when (requestCode) {
            99 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The result path extra names a directory. Upload only proceeds when that
                        // directory exists and can be listed.
                        val resultDir = File(data?.getStringExtra("extra_resultPath"))
                        val listFiles = resultDir.list()
                        if (resultDir.exists() && listFiles != null) {
                            // The image path is built by appending "0.jpg" to the extra's string
                            // with no separator added. Its upload leads to `onUploadUrlReceived`.
                            val mImgPath = "${data?.getStringExtra("extra_resultPath")}0.jpg"
                            presenter?.uploadIdCardImage(mImgPath)
                        }
                    }
                    // A cancelled check and any other result code only show a toast, so the user
                    // can confirm again to retry.
                    Activity.RESULT_CANCELED -> {
                        MyToastUtils.toastLong("扫描已取消")
                    }
                    else -> {
                        MyToastUtils.toastLong("认证失败，请重新认证。")
                    }
                }
            }
        }
    }

    /**
     * An event of type 44 stores "user_is_realname" = true and closes the screen. Events of any
     * other type are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        //认证成功
        if (event != null && event.type == 44) {
            SpUtils.putBoolean("user_is_realname", true)
            finish()
        }
    }

    /**
     * Returning true opts this activity into EventBus delivery, which `onEvent` depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_real_name_auth
    }

}
