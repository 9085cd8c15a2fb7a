/*
 * Shows a centred dialog that asks the server to text a verification code to a phone number, then
 * returns the code the user types. newInstance stores the phone, the code type and, optionally, a
 * user id and company flag in the arguments, and dialogBusiness reads them back. Tapping the
 * get-code view sends a signed request. The 120-second countdown on that view starts only when the
 * server answers with result 1. Confirm hands the trimmed code to the listener set by
 * setConfirmClickListener and then dismisses. Every way of closing runs onClosed, which stops the
 * countdown, notifies the dismiss listener and disposes the latest request.
 */
package com.galvavo.supai.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import io.reactivex.disposables.Disposable

/**
 * 合同发送验证码弹窗
 */
class ContractSendPhoneCodeDialog : BaseCenterDialog() {
    /**
     * Holds the latest send-code request so onClosed can dispose it if the dialog closes while it
     * is still running. Each new tap replaces it.
     */
    private var disposable : Disposable? = null
    private var timeCountTool : TextCountDownTimer? = null
    /**
     * Starting values that dialogBusiness overwrites from the arguments.
     */
    private var codeType = -1
    private var userId = -1

    companion object {
        fun newInstance(phone: String, codeType: Int):ContractSendPhoneCodeDialog {
            val dialog = ContractSendPhoneCodeDialog()
            val bundle = Bundle()
            bundle.putString("PHONE",phone)
            bundle.putInt("type", codeType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Sends the request for a given user or company id instead of the logged-in account.
         */
        fun newInstance(phone: String, codeType: Int, userId: Int, isCompany : Boolean):ContractSendPhoneCodeDialog {
            val dialog = ContractSendPhoneCodeDialog()
            val bundle = Bundle()
            bundle.putString("PHONE",phone)
            bundle.putInt("type", codeType)
            bundle.putInt("user_id", userId)
            bundle.putBoolean("FLAG", isCompany)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_contract_send_phone_code
    }

    override fun dialogBusiness(view: View) {
        val tvPhoneTip = view.findViewById<TextView>(R.id.tv_phone_tip)
        val etCode = view.findViewById<EditText>(R.id.et_code)
        val tvGetCode = view.findViewById<TextView>(R.id.tv_get_code)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val phone = arguments?.getString("PHONE") ?: ""
        // Bundle.getInt returns 0 when the key is missing, so without this argument codeType
        // becomes 0, not -1.
        codeType = arguments?.getInt("type") ?: 0
        val isCompany = arguments?.getBoolean("FLAG") ?: false
        // The explicit default of -1 sends the shorter newInstance, which stores no user_id, to
        // the role-based request.
        userId = arguments?.getInt("user_id", -1) ?: -1
        tvPhoneTip.text = "验证码发送至：$phone"
        // Runs 120000 ms in 1000 ms ticks, which is 120 one-second steps, on the get-code view.
        timeCountTool = TextCountDownTimer(120000, 1000, tvGetCode)
        tvGetCode.clickWithTrigger {
            // Only a positive id picks the request with an explicit id. A value of 0 or -1 falls
            // back to the logged-in account.
            if (userId > 0) {
                getPhoneCode(phone, userId, isCompany)
            } else {
                getPhoneCode(phone)
            }
        }
        tvConfirm.clickWithTrigger {
            if (StringUtils.isBlankOrNull(etCode.text.toString())){
                ToastUtils2.showLong("请输入验证码")
                return@clickWithTrigger
            }
            // The blank check above runs on the raw text, but the listener gets it trimmed, so "
            // 1234 " is passed on as 1234.
            confirmClickListener?.invoke(etCode.text.toString().trim())
            dismiss()
        }

        tvCancel.clickWithTrigger {
            // Stops the countdown before dismiss. onClosed then cancels it a second time.
            timeCountTool?.cancel()
            dismiss()
        }
    }

    private var confirmClickListener: ((String)->Unit)? = null


    /**
     * Each dismiss, including after confirm, and each cancel (back or outside touch) stops the
     * countdown, fires myDismissListener and disposes the pending send request.
     */
    override fun dismiss() {
        super.dismiss()
        onClosed()
    }

    /**
     * A back press or an outside touch arrives here rather than through dismiss, so onClosed is
     * called here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClosed()
    }

    /**
     * Stops the countdown, tells the caller, then disposes the pending request. Disposing means
     * its success or error callbacks no longer run after closing.
     */
    private fun onClosed() {
        timeCountTool?.cancel()
        myDismissListener?.invoke()
        disposable?.dispose()
    }

    private var myDismissListener: (()->Unit)? = null

    fun setConfirmClickListener(confirmClickListener: ((String)->Unit)):ContractSendPhoneCodeDialog {
        this.confirmClickListener = confirmClickListener
        return this
    }

    fun setMyDismissListener(myDismissListener: ()->Unit):ContractSendPhoneCodeDialog {
        this.myDismissListener = myDismissListener
        return this
    }

    private fun getPhoneCode(phone : String) {
        val map = mutableMapOf<String,Any>()
        // Role level 1 sends the account id as loginUserId and level 2 as loginCompanyId. Any
        // other level sends neither key.
        if (UserRoles.getRoleLevel() == 1){
            map["loginUserId"] = UserInfoUtils.getUserId()
        }else if (UserRoles.getRoleLevel() == 2){
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        map["phone"] = phone
        map["codeType"] = codeType
        // The parameter map goes through OkUtills' getSignParamer, and the result is sent as a
        // JSON body.
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)

        disposable = RxSchedulers.ioToMain(RetrofitClient.getInstance().api.tianWeiSendMobileCode(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .subscribe({
                    ToastUtils2.showLong(it.message)
                    // The server message is shown as a toast whatever the result. Only result 1
                    // starts the countdown, so a rejected send does not start it.
                    if (it.result==1){
                        timeCountTool?.start()
                    }
                },{
                    // Any error from the request is reported to analytics and shown as the generic
                    // network-error text.
                    AnalyticsUtils.reportException(activity, it)
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    private fun getPhoneCode(phone : String, userId : Int, isCompany: Boolean) {
        val map = mutableMapOf<String,Any>()
        // Here the caller's isCompany flag, not the role level, decides which id key is sent.
        if (isCompany){
            map["loginCompanyId"] = userId
        }else {
            map["loginUserId"] = userId
        }
        map["phone"] = phone
        map["codeType"] = codeType
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)

        disposable = RxSchedulers.ioToMain(RetrofitClient.getInstance().api.tianWeiSendMobileCode(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .subscribe({
                    ToastUtils2.showLong(it.message)
                    if (it.result==1){
                        timeCountTool?.start()
                    }
                },{
                    AnalyticsUtils.reportException(activity, it)
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
