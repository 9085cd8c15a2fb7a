/*
 * Runs a screen for adding a collection account: it pre-fills the holder name and phone from the
 * launch bundle, lets the user pick a bank from a search screen or read one from a card photo,
 * keeps the card number grouped in fours, sends an SMS code and submits. A save click checks the
 * account fields and calls validateAndSubmit, which posts the account. A result-0 reply with data
 * goes to showAccountCheckDialog, whose buttons call postAddAccount on a second endpoint. Success
 * posts MyEvent 25 or 30 on EventBus and finishes. sourceType, accountType and selectedBank are
 * shared state, set in onCreate and onActivityResult and read at click time.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddAcceptAccountCommonResBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.xhttp.HttpRequest
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * 添加账号
 */
class ActAcceptBankAccountAdd : BaseActivity() {
    /**
     * Created in onCreate with a 60000 ms span and 1000 ms ticks on tv_get_validate_code; started
     * by the get-code click and cancelled in onDestroy.
     */
    private lateinit var timeCountTool: TextCountDownTimer
    /**
     * Set from the bank search result in onActivityResult; an id of 9999 makes the submit and
     * dialog code read the bank name from et_other_bank_name instead of et_bank_name.
     */
    private var selectedBank: CommonSearchBean? = null
    private var pendingBankCode: String? = null
    /**
     * Read from the bundle's "from" key; 1, 2 and 5 choose the pre-fill branch and the refresh
     * event, and a value of 0 or less closes the screen.
     */
    private var sourceType = 0
    private var statusBarHelper: StatusBarHelper? = null
    /**
     * Filled in onCreate from Constants.ACCOUNT_TYPE_ID and ACCOUNT_TYPE_NAME; only the name of
     * its last entry is shown.
     */
    var accountTypeList: ArrayList<DataListSelectBean> = arrayListOf()
    /**
     * Starts at 1, the value of ACCOUNT_TYPE_BANK; 1 makes save require a bank name and lets the
     * check dialog open, and 0 blocks save.
     */
    private var accountType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_accept_bank_account_add)

        // Built before the bundle checks that may finish early, because onDestroy cancels it
        // without a check and reading an unassigned lateinit would throw.
        timeCountTool = TextCountDownTimer(60000, 1000, findViewById(R.id.tv_get_validate_code))

        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_add_account_number)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_close_black)
        }

        // The caller passes everything under the "data" key; without it, or with a "from" of 0 or
        // less, the screen closes before any listener is bound.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        sourceType = bundle.getInt("from")
        if (sourceType <= 0) {
            finish()
            return
        }

        // Listeners read views only when clicked, so binding them before the fields are pre-filled
        // is fine.
        bindListeners()

        when (sourceType) {
            // Source 1 shows the profile's trueName and handset and lists every account type; the
            // two Constants arrays are read by the same index, so ACCOUNT_TYPE_ID must have at
            // least as many entries as ACCOUNT_TYPE_NAME.
            1 -> {
                val bean: HomeMineInfoResBean.DataBean? = bundle.getParcelable("object")
                bean?.run {
                    findViewById<TextView>(R.id.et_account_name).text = this.trueName
                }
                findViewById<TextView>(R.id.et_phone).text = bean?.handset
                for (i in 0 until Constants.ACCOUNT_TYPE_NAME.size) {
                    val data = DataListSelectBean()
                    data.id = Constants.ACCOUNT_TYPE_ID[i].toInt()
                    data.name = Constants.ACCOUNT_TYPE_NAME[i]
                    accountTypeList.add(data)
                }
            }
            // Source 2 is the same as source 1 except that the name field shows companyName.
            2 -> {
                val bean: HomeMineInfoResBean.DataBean? = bundle.getParcelable("object")
                findViewById<TextView>(R.id.et_phone).text = bean?.handset
                findViewById<TextView>(R.id.et_account_name).text = bean?.companyName
                for (i in 0 until Constants.ACCOUNT_TYPE_NAME.size) {
                    val data = DataListSelectBean()
                    data.id = Constants.ACCOUNT_TYPE_ID[i].toInt()
                    data.name = Constants.ACCOUNT_TYPE_NAME[i]
                    accountTypeList.add(data)
                }
            }
            // Source 5 takes the name from the bundle for role level 1 and from the saved
            // "MINE_COMPANY_NAME" otherwise; it does not pre-fill the phone and offers only the
            // first account type.
            5 -> {
                if (UserRoles.getRoleLevel() == 1) {
                    val bean: HomeMineInfoResBean.DataBean? = bundle.getParcelable("object")
                    bean?.run {
                        findViewById<TextView>(R.id.et_account_name).text = this.trueName
                    }
                } else {
                    findViewById<TextView>(R.id.et_account_name).text = SpUtils.getString("MINE_COMPANY_NAME")
                }
                val data = DataListSelectBean()
                data.id = Constants.ACCOUNT_TYPE_ID[0].toInt()
                data.name = Constants.ACCOUNT_TYPE_NAME[0]
                accountTypeList.add(data)
            }
        }

        // Shows the last entry's name, so source 5 with a single entry shows index 0; a source
        // outside 1, 2 and 5 leaves the list empty and the label unchanged.
        if (accountTypeList.size > 0) {
            findViewById<TextView>(R.id.tv_account_type).text = accountTypeList[accountTypeList.size - 1].name
        }
    }

    /**
     * 获取验证码
     */
    private fun requestVerifyCode() {
        // Sends the typed phone with codeType 114, signed by getSignParamer; the caller has
        // already checked the phone and started the countdown, which keeps running even if this
        // call fails.
        val map = mutableMapOf<String, Any>()
        map["phone"] = findViewById<TextView>(R.id.et_phone).text.toString()
        map["codeType"] = 114
        val call = retrofitUtils.getApi().sendValidCode(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map)))
        RxSchedulers.withErrorHandling(call)
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe(
                { response ->
                    hintWaitLoadingDialog()
                    val result = response.result
                    // The server message is shown whatever the result value is.
                    ToastUtils2.showShort(response.message)
                }) { e ->
                hintWaitLoadingDialog()
                // Network or parse errors are reported to analytics and shown as a generic network
                // error.
                AnalyticsUtils.reportException(this@ActAcceptBankAccountAdd, e)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    private fun showAccountCheckDialog(
        roleType: Int,
        dataBean: AddAcceptAccountCommonResBean.DataBean
    ) {
        // resultCode 1, 2 and 3 open a confirmation dialog only for accountType 1. Any other code
        // shows errorMsg. selectedBank is null when the bank name came from OCR rather than the
        // bank picker. Id 9999 means the bank name is taken from et_other_bank_name instead of
        // et_bank_name.
        when (dataBean.resultCode) {
            // In this dialog "back to modify" has no listener and only dismisses, while confirm
            // calls postAddAccount with isBankNotMatch false, so the typed bank name is sent with
            // the server's bankImageUrl.
            1 -> {
                if (accountType == 1) {
                    CommonDialog.newInstance(
                        if (selectedBank?.id == 9999)
                            String.format(
                                getString(R.string.text_add_bank_not_exist),
                                findViewById<EditText>(R.id.et_other_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString()
                            )
                        else
                            String.format(
                                getString(R.string.text_add_bank_not_exist),
                                findViewById<TextView>(R.id.et_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString()
                            )
                    ).setShowTitleWarn(false)
                        .addLeftButton(
                            getString(R.string.text_back_modify),
                            null
                        )
                        .addRightButton(getString(R.string.text_confirm_no_error)) {
                            // Reached only after the user confirms the typed details; roleType is
                            // 1 for sources 1 and 5 and 2 for source 2.
                            postAddAccount(
                                roleType,
                                "",
                                false,
                                dataBean.bankImageUrl
                            )
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(this.supportFragmentManager);
                }

            }
            // Same flow as code 1 with the credit-card warning text.
            2 -> {
                if (accountType == 1) {
                    CommonDialog.newInstance(
                        if (selectedBank?.id == 9999)
                            String.format(
                                getString(R.string.text_add_bank_is_credit_card),
                                findViewById<EditText>(R.id.et_other_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString()
                            )
                        else
                            String.format(
                                getString(R.string.text_add_bank_is_credit_card),
                                findViewById<TextView>(R.id.et_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString()
                            )
                    ).setShowTitleWarn(false)
                        .addLeftButton(
                            getString(R.string.text_back_modify),
                            null
                        )
                        .addRightButton(getString(R.string.text_confirm_no_error)) {
                            postAddAccount(
                                roleType,
                                "",
                                false,
                                dataBean.bankImageUrl
                            )
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(this.supportFragmentManager);
                }

            }
            // The not-match text takes four arguments: the typed bank name, the account, and the
            // server's bankName twice.
            3 -> {
                if (accountType == 1) {
                    // The left button accepts the server's bank name and the right button keeps
                    // the typed one; outside touches do not cancel, so one of them must be chosen.
                    CommonDialog.newInstance(
                        if (selectedBank?.id == 9999)
                            String.format(
                                getString(R.string.text_add_bank_not_match),
                                findViewById<EditText>(R.id.et_other_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString(),
                                dataBean.bankName,
                                dataBean.bankName
                            )
                        else
                            String.format(
                                getString(R.string.text_add_bank_not_match),
                                findViewById<TextView>(R.id.et_bank_name).text.toString(),
                                findViewById<EditText>(R.id.et_account).text.toString(),
                                dataBean.bankName,
                                dataBean.bankName
                            )
                    ).setShowTitleWarn(false)
                        .addLeftButton(
                            getString(R.string.text_confirm_update)
                        ) { v: View? ->
                            postAddAccount(
                                roleType, dataBean.bankName,
                                true, dataBean.bankImageUrl
                            )
                        }
                        .addRightButton(getString(R.string.text_not_update)) {
                            // An empty resultBankName with isBankNotMatch true makes
                            // postAddAccount send the typed bank name and a blank image URL.
                            postAddAccount(
                                roleType,
                                "",
                                true,
                                dataBean.bankImageUrl
                            )
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(this.supportFragmentManager)
                }
            }
            else -> ToastUtils2.showShort(dataBean.errorMsg)
        }
    }

    /**
     * Confirms an account after the check dialog and builds the bank fields from the chosen
     * button; success posts MyEvent 25 for roleType 1 or 30 otherwise and finishes.
     */
    private fun postAddAccount(
        roleType: Int,
        resultBankName: String,
        isBankNotMatch: Boolean,
        bankImageUrl: String
    ) {
        val map = mutableMapOf<String, Any>()
        // UserCode is the user/company id prefixed "p" for role level 1 or "e" for level 2; any
        // other level sends no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            map["UserCode"] = "p" + UserInfoUtils.getUserIDCompanyID()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["UserCode"] = "e" + UserInfoUtils.getUserIDCompanyID()
        }
        map["BankAccount"] = findViewById<EditText>(R.id.et_account).text.toString()
        // Example: code 3 "update" passes the server name, so BankName and BankImageUrl are the
        // server's; "not update" passes "", so BankImageUrl is blank and the name comes from the
        // typed field; codes 1 and 2 reach the else branch with the server image and the typed
        // name.
        if (isBankNotMatch) {
            if (!StringUtils.isBlankOrNull(resultBankName)) {
                map["BankName"] = resultBankName
                map["BankImageUrl"] = bankImageUrl
            } else {
                map["BankImageUrl"] = ""
                if (selectedBank?.id == 9999) {
                    map["BankName"] = findViewById<EditText>(R.id.et_other_bank_name).text.toString()
                } else {
                    map["BankName"] = findViewById<TextView>(R.id.et_bank_name).text.toString()
                }
            }
        } else {
            map["BankImageUrl"] = bankImageUrl
            if (selectedBank?.id == 9999) {
                map["BankName"] = findViewById<EditText>(R.id.et_other_bank_name).text.toString()
            } else {
                map["BankName"] = findViewById<TextView>(R.id.et_bank_name).text.toString()
            }
        }
        // Every account added here is marked as the default.
        map["IsDefault"] = true
        val call = retrofitUtils.getApi().sureAddBankAccount(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map)))
        RxSchedulers.withErrorHandling<CommonRespBean>(call)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe(
                { response: CommonRespBean ->
                    if (response.result == 1) {
                        if (roleType == 1) {
                            EventBus.getDefault().post(MyEvent(25))
                            finish()
                        } else {
                            EventBus.getDefault().post(MyEvent(30))
                            finish()
                        }
                    } else {
                        ToastUtils2.showShort(response.message)
                    }
                }) { e ->
                AnalyticsUtils.reportException(this@ActAcceptBankAccountAdd, e)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    /**
     * Checks the phone and code here; the save click has already checked the account fields.
     * Result 1 finishes for sources 1, 2 and 5 (5 refreshes like 1). Result 0 with data opens the
     * check dialog for those sources too.
     */
    private fun validateAndSubmit() {
        // Uses the same phone check as the get-code click, so a code sent to one number cannot be
        // submitted after editing the phone to an invalid one.
        val phone = findViewById<TextView>(R.id.et_phone).text.toString()
        if (!StringUtils.isValidTrimmed(phone)) {
            ToastUtils2.showShort("请输入正确手机号")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phoneCode).text.toString())) {
            ToastUtils2.showShort("请输入验证码")
            return
        }
        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        // Strips the spaces BankCardTextWatcher inserts, e.g. "1234 5678 9012" is sent as
        // "123456789012".
        map["CollectionAccount"] = findViewById<EditText>(R.id.et_account).text.toString().replace(" ", "")
        map["CollectionAccountType"] = accountType
        map["Handset"] = phone
        map["MobileCode"] = findViewById<EditText>(R.id.et_phoneCode).text.toString()
        // Always read from et_bank_name, whichever source filled it.
        map["CollectionAccountName"] = findViewById<TextView>(R.id.et_bank_name).text.toString()
        map["IsDefault"] = true
        val call = retrofitUtils.getApi().addCollectionAccount(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map)))
        RxSchedulers.withErrorHandling<AddAcceptAccountCommonResBean>(call)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({ response ->
                if (response.result == 1) {
                    // Sources 1 and 5 share event 25 and source 2 uses 30; any other source gets
                    // neither an event nor finish.
                    if (sourceType == 1 || sourceType == 5) {
                        EventBus.getDefault().post(MyEvent(25))
                        finish()
                    } else if (sourceType == 2) {
                        EventBus.getDefault().post(MyEvent(30))
                        finish()
                    }
                } else if (response.result == 0) {
                    val dataBean = response.data
                    if (dataBean != null) {
                        when (sourceType) {
                            1, 5 -> {
                                showAccountCheckDialog(1, dataBean);
                            }
                            2 -> {
                                showAccountCheckDialog(2, dataBean);
                            }
                        }
                    } else {
                        ToastUtils2.showShort(response.message)
                    }
                } else {
                    ToastUtils2.showShort(response.message)
                }
            }) { e ->
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(this@ActAcceptBankAccountAdd, e)
            }
    }

    /**
     * Deletes the account with bankId, sending device_token as both accessToken and deviceToken;
     * result 1 posts MyEvent 25 and finishes, and any other result shows the numeric result.
     */
    private fun removeAccount(bankId: Int) {
        val map = mutableMapOf<String, Any>()
        map["accessToken"] = device_token
        map["deviceToken"] = device_token
        map["id"] = bankId
        map["userCode"] = UserRoles.getUserCode()

        val call = retrofitUtils.getApi().deleteCollectionAccount(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map)))
        RxSchedulers.withErrorHandling<CommonRespBean>(call)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({ response ->
                if (response.result == 1) {
                    EventBus.getDefault().post(MyEvent(25))
                    finish()
                } else {
                    ToastUtils2.showShort("" + response.result)
                }
            }) { e ->
                AnalyticsUtils.reportException(this@ActAcceptBankAccountAdd, e)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    fun bindListeners() {
        // Keeps the card number grouped in fours as it is typed, pasted or filled from OCR.
        findViewById<EditText>(R.id.et_account).addTextChangedListener(BankCardTextWatcher(findViewById(R.id.et_account)))

        // The icon and the bank field open the same search screen with type 6 and request code 6;
        // the chosen bank arrives in onActivityResult.
        findViewById<ImageView>(R.id.id_iv_bank_name).clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 6)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 6)
        }
        findViewById<TextView>(R.id.et_bank_name).clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 6)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 6)
        }

        // Checks run in order: account type chosen, account not blank, then a bank name for bank
        // accounts; the phone and code are checked later in validateAndSubmit.
        findViewById<TextView>(R.id.tv_save).clickWithTrigger {
            if (accountType == 0) {
                ToastUtils2.showShort("请选择帐号类型")
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_account).text.toString())) {
                ToastUtils2.showShort("帐号不能为空")
                return@clickWithTrigger
            }

            if (accountType == 1) {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_bank_name).text.toString())) {
                    ToastUtils2.showShort("请选择开户银行")
                    return@clickWithTrigger
                }
            }

            validateAndSubmit()
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger { finish() }
        // The countdown starts before the request, so the button shows the timer while the code is
        // being sent.
        findViewById<TextView>(R.id.tv_get_validate_code).clickWithTrigger {
            val phone = findViewById<TextView>(R.id.et_phone).text.toString()
            if (!StringUtils.isValidTrimmed(phone)) {
                ToastUtils2.showShort("请输入正确手机号")
                return@clickWithTrigger
            }
            timeCountTool.start()
            requestVerifyCode()
        }

        // Camera and storage permissions are requested first; only on grant does the image dialog
        // open, for one image cut to 750 by 750.
        findViewById<ImageView>(R.id.iv_ocrBank).clickWithTrigger {
            val custom_permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            SystemPermissionUtil.requestPermission(
                this@ActAcceptBankAccountAdd,
                custom_permissions,
                ResourceUtils.getString2(R.string.text_pic),
                {
                    val imageChooseBean = ImageChooseBean().apply {
                        imageCount = 1
                        isNotTackFile = false
                        cutoutBean = ImageChooseBean.CutoutBean().apply {
                            width = 750
                            height = 750
                        }
                    }
                    val imageTakeDialog = ImageTackDialog.newInstance(imageChooseBean)
                    imageTakeDialog.setOnPhotoChooseListener(object :
                        ImageTackDialog.OnPhotoChooseListener {
                        override fun onCancel() {
                            imageTakeDialog.dismiss()
                        }

                        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                            if (CollectionUtil.isCollectionEmpty(imagePaths)) {
                                return
                            }
                            // Only the first chosen image is uploaded.
                            val imageItem = imagePaths[0]
                            // 上传并返回BankName
                            var liststr = ArrayList<File>()
                            liststr.add(File(imageItem.path))
                            val httpRequest = HttpRequest.getHttpRequestInstance()
                            // The listener is set before upLoadImage so the OCR reply can fill the
                            // fields.
                            httpRequest
                                .setOnResponseListener(object :
                                    HttpRequest.OnResponseListener {
                                    override fun onResponseSucces(
                                        what: Int,
                                        result: String
                                    ) {
                                        try {
                                            // Reads Data.BankName and Data.CardNumber; the number
                                            // is stripped of spaces and regrouped, e.g.
                                            // "1234567890123" becomes "1234 5678 9012 3" once the
                                            // trailing space is trimmed.
                                            val jsonObject = JSONObject(result)
                                            val BankName =
                                                jsonObject.optJSONObject("Data")?.optString("BankName")
                                            val CardNumber =
                                                jsonObject.optJSONObject("Data")
                                                    ?.optString("CardNumber")?.replace(" ", "")
                                            // Setting the text also runs BankCardTextWatcher,
                                            // which regroups the same digits to the same string.
                                            findViewById<EditText>(R.id.et_account).setText(
                                                CardNumber?.replace(
                                                    "(.{4})".toRegex(),
                                                    "$1 "
                                                )?.trim()
                                            )
                                            // Only the shown name changes; selectedBank keeps its
                                            // earlier value, including an id of 9999 if one was
                                            // picked.
                                            findViewById<TextView>(R.id.et_bank_name).text =
                                                BankName
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // A failed upload is ignored and the fields stay as they were.
                                    override fun onResponseFailed(
                                        what: Int,
                                        result: String
                                    ) { // 失败
                                    }
                                })
                            httpRequest.upLoadImage(
                                this@ActAcceptBankAccountAdd,
                                JavaApi.BankOcrContent,
                                liststr,
                                0,
                                true
                            )
                            // The dialog closes as soon as the upload starts; the result arrives
                            // later through the listener.
                            imageTakeDialog.dismiss()
                        }

                        override fun onError() {
                            imageTakeDialog.dismiss()
                        }
                    })
                    imageTakeDialog.show(this@ActAcceptBankAccountAdd.supportFragmentManager)
                })
        }

    }

    /**
     * A result with no Intent, such as leaving the search screen with back, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data) {
            return
        }

        when (requestCode) {
            6 -> {
                // If the "object" extra is absent, selectedBank becomes null and the shown bank
                // name stays.
                selectedBank = data.getParcelableExtra("object")
                selectedBank?.run {
                    this.id
                    findViewById<TextView>(R.id.et_bank_name).text = this.name
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer update the destroyed view.
        timeCountTool.cancel()
        statusBarHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page that onResume starts, so each visible period is counted once.
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_add_account_personal))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_add_account_personal))
    }

    /**
     * Values of accountType: 0 blocks save, and 1 requires a bank name and enables the check
     * dialog.
     */
    companion object {
        const val ACCOUNT_TYPE_NONE = 0
        const val ACCOUNT_TYPE_BANK = 1
        const val ACCOUNT_TYPE_ALIPAY = 2
        const val ACCOUNT_TYPE_WECHAT = 3
    }

    /**
     * Reformats the field into four-digit groups after every edit and puts the cursor back after
     * the same number of digits it followed before.
     */
    class BankCardTextWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Guards against re-entry, since setText inside afterTextChanged fires afterTextChanged
         * again.
         */
        private var isFormatting = false
        private var previousText = ""

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            previousText = charSequence.toString()
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        /**
         * Example: typing a fifth digit turns "1234" plus "5" into "12345", which becomes "1234 5"
         * with the cursor after the 5.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (isFormatting) return
            isFormatting = true

            try {
                val currentText = editable.toString()
                val digits = currentText.replace(" ", "")
                // A field holding only spaces is cleared; the finally block still resets the guard
                // after this return.
                if (digits.isEmpty()) {
                    editText.setText("")
                    editText.setSelection(0)
                    return
                }

                // 格式化文本
                val formatted = formatCardNumber(digits)

                // 记录光标位置（保持数字相对位置）
                val selectionStart = editText.selectionStart
                // This nested afterTextChanged call returns at once because isFormatting is true.
                editText.setText(formatted)

                // 计算新的光标位置（保留原始数字个数）
                val newCursorPos =
                    computeSelection(currentText, selectionStart, formatted)
                // Clamps the cursor into 0..length of the new text, as setSelection throws outside
                // that range.
                editText.setSelection(min(max(0, newCursorPos), formatted.length))
            } finally {
                // Runs on every exit, so later edits are always formatted.
                isFormatting = false
            }
        }

        /**
         * Example: "123456789" becomes "1234 5678 9"; no space is added at the start or after the
         * last group.
         */
        private fun formatCardNumber(digits: String): String {
            val cleanDigits = digits.replace(" ", "")
            val sb = StringBuilder()

            for (i in cleanDigits.indices) {
                // 每4位插入空格
                if (i > 0 && i % 4 == 0) sb.append(" ")
                // Characters are copied as they are; the watcher does not drop non-digits.
                sb.append(cleanDigits[i])
            }
            return sb.toString()
        }

        /**
         * Counts digits left of the old cursor, then walks the formatted text until that many
         * digits have passed.
         */
        private fun computeSelection(
            currentText: String,
            selectionStart: Int,
            formatted: String
        ): Int {
            // 计算光标左侧数字个数
            val before = currentText.substring(0, if (selectionStart >= 0 && selectionStart <= currentText.length) selectionStart else currentText.length)
            // A selectionStart outside 0..length, such as -1 with no selection, counts every digit
            // in the text.
            val digitsBefore = before.replace(" ", "").length
            var pos = 0
            var count = 0
            for (char in formatted) {
                // Checking before counting stops right after the Nth digit, so with 4 digits
                // before the cursor in "1234 5" it returns 4, before the space and not after it.
                if (count >= digitsBefore) break
                if (char != ' ') count++
                pos++
            }
            return pos
        }
    }
}
