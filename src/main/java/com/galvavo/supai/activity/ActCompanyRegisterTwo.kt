/*
 * Collects a company account, password, contact person, contact phone and SMS code, merges them
 * with company details carried over from the previous step, and submits them through the
 * presenter. The launch extra "from" selects one of three flows (1, 2 or 4). The flow decides the
 * company role sent, which views show, and where the page goes after showCompanyRegisterInfo. The
 * SMS code goes through sendSmsCode, then a captcha dialog whose success token is passed to
 * verifySmsCode, with the countdown and dialogs driven by the presenter's view callbacks. Contact
 * positions arrive asynchronously in showCertificateTypes and must be present before the position
 * picker opens.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dx.mobile.captcha.DXCaptchaEvent
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CompanyRegisterTwoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CertificateTypeResBean
import com.galvavo.supai.model.CompanyRegisterInfoBean
import com.galvavo.supai.model.CompanyRegisterOneDateBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.presenter.CompanyRegisterTwoPresenter
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.ValidateUtils
import com.galvavo.supai.view.dialog.CaptchaDialog
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.GifLoadingDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_company_register_two.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 功能：企业账号密码设置页面
 */
class ActCompanyRegisterTwo : BaseKtActivity<CompanyRegisterTwoContract.CompanyRegisterTwoView, CompanyRegisterTwoPresenter>(), CompanyRegisterTwoContract.CompanyRegisterTwoView {
    /**
     * Role code sent as CompanyRole. It is set from fromType in initDefaultView (1→1, 2→2, 4→3)
     * and stays 0 for any other positive value.
     */
    private var companyRole = 0
    /**
     * Company details from the "object" extra. Submit dereferences its fields with !!, so a null
     * here or in any of those fields throws when the form is submitted.
     */
    private var registerOneData: CompanyRegisterOneDateBean? = null
    /**
     * Filled by showCertificateTypes and never cleared, so each delivery appends to the entries
     * already there.
     */
    private val positionList: ArrayList<DataListSelectBean> = arrayListOf()
    /**
     * Id of the chosen contact position. It stays 0, and is sent as 0, if the user never picks
     * one.
     */
    private var positionId = 0
    /**
     * Created on the first hideProgress call and reused afterward.
     */
    private var captchaDialog: CaptchaDialog? = null

    //验证码倒计时
    private lateinit var verifyCodeTimer: TextCountDownTimer
    /**
     * Only created in flow 4, so showProgress and onVerifySuccess do nothing in the other flows.
     */
    private var gifLoadingDialog: GifLoadingDialog? = null

    //启动来源
    private var fromType = -1
    override fun getContentLayoutId(): Int {
        return R.layout.act_company_register_two
    }
    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this@ActCompanyRegisterTwo, resources.getColor(R.color.tab_red))
    }
    override fun useEventBus() = true
    /**
     * Closes this page on event type 68 in flow 2 and on type 71 in flow 4; every other flow and
     * type is ignored. Flow 1 posts type 68 itself in showCompanyRegisterInfo but does not react
     * to it here.
     */
    override fun onEvent(event: MyEvent?) {
        if (fromType == 2) {
            if (event?.type == 68) {
                finish()
            }
        } else if (fromType == 4) {
            when (event?.type) {
                71 -> {
                    finish()
                }
            }
        }
    }
    override fun initPresenter(): CompanyRegisterTwoPresenter? {
        return CompanyRegisterTwoPresenter()
    }

    override fun initDefaultView() {
        titlebar_left_btn.setVisibility(View.VISIBLE)
        val title = intent.getStringExtra("title")
        titlebar_title.setText(title)
        fromType = intent.getIntExtra("from", -1)
        // A value of 0 or below, including the -1 default when the extra is missing, closes the
        // page before any view setup or timer creation.
        if (fromType <= 0) {
            finish()
            return
        }
        // Without the carried-over details the method returns here, leaving the page open with no
        // role, protocol text, position request or timer.
        registerOneData = intent.getParcelableExtra<CompanyRegisterOneDateBean>("object") ?: return
        when (fromType) {
            1 -> { // 加入速派
                companyRole = 1
                // Only flow 1 shows the agreement group, and only flow 1 requires its checkbox on
                // submit.
                gpProtocol.visibility = View.VISIBLE
                idLabelAuthProgress.setVisibility(View.GONE)
                initProtocolText()
                tvSubmit.text = "加入速派"
            }
            2 -> { // 添加服务门店
                companyRole = 2
                gpProtocol.visibility = View.GONE
                idLabelAuthProgress.visibility = View.VISIBLE
                // Finds tvStep1..tvStep5 and ivStep1..ivStep5 by resource name. Steps 1 and 2 get
                // the finished icon and red text; steps 3 to 5 get the unfinished icon and grey
                // text.
                for (i in 1..5) {
                    var tvStepId = resources.getIdentifier("tvStep$i", "id", packageName)
                    var ivStepId = resources.getIdentifier("ivStep$i", "id", packageName)
                    if (i < 3) {
                        findViewById<ImageView>(ivStepId).setImageResource(R.mipmap.icon_auth_progress_finish)
                        findViewById<TextView>(tvStepId).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                    } else {
                        findViewById<ImageView>(ivStepId).setImageResource(R.mipmap.icon_auth_progress_unfinish)
                        findViewById<TextView>(tvStepId).setTextColor(ResourceUtils.getColor(R.color.color_999999))
                    }
                }
                tvSubmit.text = "下一步"
            }
            4 -> {
                companyRole = 3
                gpProtocol.visibility = View.GONE
                idLabelAuthProgress.visibility = View.GONE
                tvSubmit.text = "下一步"
                gifLoadingDialog = GifLoadingDialog.newInstance()
            }
        }
        // Requests the position options, which come back through showCertificateTypes.
        presenter?.loadCertificateTypes()
        tvVerifyCode.tag = 1
        // Built with 120000 and 1000 on tvVerifyCode; it is only started from onRegisterSuccess.
        verifyCodeTimer = TextCountDownTimer(120000, 1000, tvVerifyCode)
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        // The contact phone must be non-blank and pass isValidTrimmed before an SMS code is
        // requested. An invalid number is also sent to uploadErrorLog with the typed text.
        tvVerifyCode.clickWithTrigger {
            if (StringUtils.isBlankOrNull(et_contacts_phone.text.toString().trim())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_contacts_phone_number))
                return@clickWithTrigger
            }
            if (!StringUtils.isValidTrimmed(et_contacts_phone.text.toString().trim())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_register_phone))
                presenter?.uploadErrorLog(ReqUrl.newInstance().CHUJU_HYCOMMON_SENDMOBILECODE, ResourceUtils.getString2(R.string.text_hint_register_phone), ActCompanyRegisterTwo::class.simpleName ?: "", et_contacts_phone.text.toString())
                return@clickWithTrigger
            }
            presenter?.sendSmsCode(et_contacts_phone.text.toString().trim())
        }
        // The picker cannot open until showCertificateTypes has supplied at least one position.
        // The chosen item's id goes into positionId and its name into the field.
        tvContactsPosition.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(positionList)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_init_data_warn))
                return@clickWithTrigger
            }
            DataListSelectDialog.newInstance(1, "职位", positionList).setParentClickListener { itemBean ->
                positionId = itemBean.id
                tvContactsPosition.setText(itemBean.name)
            }.show(supportFragmentManager)
        }
        // Validates in a fixed order and stops at the first failure with a toast: account,
        // password, confirmation, contact name, contact phone, verification code, then the
        // agreement checkbox in flow 1. Format, length and mismatch failures are also sent to
        // uploadErrorLog.
        tvSubmit.clickWithTrigger {
            val companyAccount = et_username.text.toString().trim()
            if (StringUtils.isBlankOrNull(companyAccount)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_company_account))
                return@clickWithTrigger
            }
            if (!ValidateUtils.isLetterDigitChinese(companyAccount)) {
                val errorMsg = "企业账号只能由数字、字母、汉字组成"
                ToastUtils2.showLong(errorMsg)
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER, errorMsg, ActCompanyRegisterTwo::class.simpleName ?: "", et_username.text.toString())
                return@clickWithTrigger
            }
            // Bounds are inclusive after trimming: "abc12" (5 chars) is rejected, "abc123" (6)
            // passes, and 21 chars is rejected.
            if (companyAccount.length < 6 || companyAccount.length > 20) {
                val errorMsg = "企业账号必须在6-20个字符之间"
                ToastUtils2.showLong(errorMsg)
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER, errorMsg, ActCompanyRegisterTwo::class.simpleName ?: "", et_username.text.toString())
                return@clickWithTrigger
            }
            val password = et_password.text.toString().trim()
            if (StringUtils.isBlankOrNull(password)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_login_password))
                return@clickWithTrigger
            }
            if (!ValidateUtils.hasDigitAndLetter(password)) {
                val msg = "密码必须由数字和字母组成"
                ToastUtils2.showLong(msg)
                // The value argument is empty in every password check, so the typed password is
                // never placed in the error log.
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER,
                    msg,
                    ActCompanyRegisterTwo::class.simpleName ?: "",
                    "")
                return@clickWithTrigger
            }
            if (password.length < 6 || password.length > 20) {
                val errorMsg = "密码长度必须在6-20个字符之间"
                ToastUtils2.showLong(errorMsg)
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER, errorMsg, ActCompanyRegisterTwo::class.simpleName ?: "", "")
                return@clickWithTrigger
            }
            val confirmPwd = et_confirm_password.text.toString().trim()
            if (StringUtils.isBlankOrNull(confirmPwd)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_confirm_login_password))
                return@clickWithTrigger
            }
            // Both sides are trimmed, so "abc123 " and "abc123" count as equal.
            if (password != confirmPwd.trim()) {
                val errorMsg = "两次密码不一致"
                ToastUtils2.showLong(errorMsg)
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER, errorMsg, ActCompanyRegisterTwo::class.simpleName ?: "", "")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_contacts.text.toString().trim())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_contacts_name))
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_contacts_phone.text.toString().trim())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_contacts_phone_number))
                return@clickWithTrigger
            }
            if (!StringUtils.isValidTrimmed(et_contacts_phone.text.toString().trim())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_register_phone))
                presenter?.uploadErrorLog(ReqUrl.newInstance().COMPANY_REGISTER, ResourceUtils.getString2(R.string.text_hint_register_phone), ActCompanyRegisterTwo::class.simpleName ?: "", et_contacts_phone.text.toString())
                return@clickWithTrigger
            }
            // The blank check reads the raw text, while the request sends the trimmed value.
            if (StringUtils.isBlankOrNull(etVerifyCode.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_validate_code))
                return@clickWithTrigger
            }
            if (1 == fromType && !cbServiceProtocol.isChecked) {
                val errorMsg = "请阅读全部协议"
                ToastUtils2.showLong(errorMsg)
                return@clickWithTrigger
            }
            // Request body from the form fields plus the carried-over company details. The
            // password is sent only as the output of AesUtils.encrypt.
            val map = LinkedHashMap<String, Any?>()
            map["CompanyRole"] = companyRole
            map["AppId"] = 100401
            map["userName"] = companyAccount
            map["LinkManPost"] = positionId
            // Each !! below throws if registerOneData or that field is null, ending the click
            // handler before submitRegister is reached.
            map["companyName"] = registerOneData?.companyName!!
            map["password"] = AesUtils.encrypt(password)
            map["linkPhone"] = et_contacts_phone.text.toString().trim()
            map["validateCode"] = etVerifyCode.text.toString().trim()
            map["businessLicense"] = registerOneData?.uploadImgUrl!!
            map["isAgree"] = 1
            map["LinkMan"] = et_contacts.text.toString().trim()
            map["EnterpriseLicenseNumber"] = registerOneData?.businessLicenseNumber!!
            map["InviteCode"] = et_invite_code.text.toString().trim()
            map["BusLicenseCompanyType"] = registerOneData?.companyType!!
            map["TianWeiYunCompanyType"] = registerOneData?.companySpType!!
            map["RegisteredCapital"] = registerOneData?.registerCapital!!
            map["EstablishmentDate"] = registerOneData?.establishDate!!
            map["BusinessTerm"] = registerOneData?.businessTerm!!
            map["RegisterAddress"] = registerOneData?.address!!
            map["LegalPerson"] = registerOneData?.legalPerson!!
            map["FullAddress"] = registerOneData!!.companyCurrentAddress
            map["Lat"] = registerOneData!!.companyCurrentLat
            map["Lng"] = registerOneData!!.companyCurrentLng
            map["CityName"] = registerOneData!!.companyCurrentCity
            map["CreateStartTime"] = registerOneData!!.createStartTime
            presenter?.submitRegister(map, fromType)
        }
    }

    /**
     * 协议文本
     */
    private fun initProtocolText() {
        // Span offsets count characters of this 25-character string. 7 to 17 covers the first
        // bracketed title including both brackets. 17 to 25 covers the separator plus the second
        // bracketed title to the end.
        val spanBuilder = SpannableString("我已阅读并同意《工业速派使用协议》、《隐私权条款》")
        // Opens Actprotocol with whereFrom 1 here and 2 in the second span. Both spans drop the
        // underline and draw in tab_red.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActCompanyRegisterTwo, Actprotocol::class.java)
                intent.putExtra("whereFrom", 1)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActCompanyRegisterTwo, Actprotocol::class.java)
                intent.putExtra("whereFrom", 2)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick.
        tvServiceProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvServiceProtocol.text = spanBuilder
    }

    override fun onDestroy() {
        super.onDestroy()
        // the timer is not created when the page finishes early in initDefaultView
        if (::verifyCodeTimer.isInitialized) {
            verifyCodeTimer.cancel()
        }
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.reg_enterprise_customers)
    }

    /**
     * Dismisses the loading dialog, which exists only in flow 4; elsewhere nothing happens.
     */
    override fun showProgress() {
        gifLoadingDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Creates the captcha dialog on the first call and shows it each time. On a successful captcha
     * it sends the token and the trimmed contact phone to verifySmsCode, then dismisses itself.
     * Other captcha events are ignored and the dialog stays open.
     */
    override fun hideProgress() {
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog().setListener { _, event, data ->
                if (event == DXCaptchaEvent.DXCAPTCHA_SUCCESS) {
                    // token!! throws if the result data holds no string token.
                    val token = data["token"] as String?
                    val phone = findViewById<EditText>(R.id.et_contacts_phone).text.toString().trim()
                    presenter?.verifySmsCode(phone, token!!)
                    captchaDialog?.dismiss()
                }
            }
        }
        captchaDialog?.show(supportFragmentManager)
    }

    override fun onRegisterSuccess() {
        // Starts the countdown built in initDefaultView on tvVerifyCode.
        verifyCodeTimer.start()
    }

    override fun onVerifySuccess() {
        // Shows the loading dialog in flow 4; in other flows it is null and nothing happens.
        gifLoadingDialog?.show(supportFragmentManager)
    }

    /**
     * Routes by flow after registration. Flow 4 copies the trimmed account and password into the
     * result and opens ActFileDisplay with the contract file URL and from 3. Flow 1 posts event 68
     * carrying the untrimmed account and password, then closes. Flow 2 opens
     * ActRegisterServiceStationOne with the company id, phone and trimmed credentials, and stays
     * open until event 68 reaches onEvent.
     */
    override fun showCompanyRegisterInfo(result: CompanyRegisterInfoBean) {
        when (fromType) {
            4 -> {
                val bundle = Bundle()
                result.username = findViewById<EditText>(R.id.et_username).text.toString().trim()
                result.password = findViewById<EditText>(R.id.et_password).text.toString().trim()
                bundle.putString("url", result.contractFileUrl)
                bundle.putParcelable("object", result)
                bundle.putBoolean("FLAG", true)
                bundle.putInt("from", 3)
                launchActivity(ActFileDisplay::class.java, bundle)
            }
            1 -> {
                //发送成功广播
                val event = MyEvent(68)
                event.obj = RegisterInfoBean(findViewById<EditText>(R.id.et_username).text.toString(), findViewById<EditText>(R.id.et_password).text.toString())
                EventBus.getDefault().post(event)
                finish()
            }
            2 -> {
                startActivity<ActRegisterServiceStationOne>("from" to fromType,
                    "user_id" to result.companyId,
                    "PHONE" to result.handSet,
                    "user_name" to findViewById<EditText>(R.id.et_username).text.toString().trim(),
                    "user_pwd" to findViewById<EditText>(R.id.et_password).text.toString().trim())
            }
        }
    }

    /**
     * Each option's codeValue becomes its Int id. A non-numeric value throws
     * NumberFormatException, which is caught and printed, so options before it stay in
     * positionList and the rest are dropped.
     */
    override fun showCertificateTypes(result: List< CertificateTypeResBean.DataBean.LinesBean>) {
        try {
            result.forEach {
                positionList.add(DataListSelectBean(it.codeValue.toInt(), it.codeName1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Shows the message as a long toast and reports the throwable, each only when it is non-null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }
}
