/*
 * Shows a centred deposit dialog whose confirm button turns the typed amount and the job id from
 * the arguments into a signed create-pay-order request. The request's start, finish, success and
 * error are reported through three optional callbacks, which are set with the chainable setters
 * before the dialog is shown. Success passes the pay id, failure passes a message to the end
 * callback, and either outcome dismisses the dialog. The pending request is kept in disposableNet
 * and is disposed when the view is destroyed.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_pay_deposit.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.LinkedHashMap

/**
 * 支付保证金弹框
 */
class PayDepositDialog : BaseCenterDialog() {
    private var onPayDepositSuccessListener: ((workPayId: Int) -> Unit)?=null
    private var onEndListener: ((part: String?) -> Unit)?=null
    private var onStartListener: (() -> Unit)?=null
    private var disposableNet: Disposable?=null

    override fun getWidth(): Int {
        // Example: a 1080 px wide screen at density 3 gives 1080 minus 84 = 996 px, which leaves
        // 14 dp on each side.
        return PboApplication.SCREEN_WIDTH-ResourceUtils.dpToPx(28f)
    }

    override fun getHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun marginTop(): Int {
        // Together with Gravity.TOP this places the dialog one fifth of the way down the screen,
        // for example 384 px on a 1920 px tall screen.
        return PboApplication.SCREEN_HEIGHT/5
    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_pay_deposit
    }

    override fun dialogBusiness(view: View?) {

    }

    override fun dismiss() {
        // The soft keyboard is hidden first, with tvCancel used only as the anchor view, so the
        // view must still exist when this runs.
        view!!.tvCancel?.let {
            KeyboardUtils.hideKeyboardFromView(it)
        }
        super.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When no "id" argument was given this falls back to 0, and that value is sent as
        // OuterOrderId.
        val jobId = arguments?.get("id") ?: 0//外部单号
        view!!.tvCancel?.onClick {
            dismiss()
        }
        view!!.tvConfirm?.onClick {
            // A blank amount stops here with a toast and sends no request; otherwise the text goes
            // out exactly as typed, without parsing.
            if (StringUtils.isBlankOrNull(view!!.etAmount.text.toString())){
                MyToastUtils.toastLong("请输入押金")
                return@onClick
            }
            val map = LinkedHashMap<String, Any>()
            map["Amount"] = view!!.etAmount.text.toString()
            map["OuterOrderType"] = 1//外部单号类型
            map["OuterOrderId"] = jobId
            map["TradeType"] = 3//交易类型
            val signParamer = OkUtills.getOkUtills().getSignParamer(map)
            disposableNet = RxSchedulers.applySchedulers(
                RetrofitClient.getInstance().getApi()
                    .createPayOrder(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .doOnSubscribe {// 网络请求 开始
                    onStartListener?.invoke()
                }.doFinally {// 结束
                    onEndListener?.invoke(null)
                }.subscribe({ bean: CreateWorkPayOrderRespBean ->
                    if (bean.result == 1) {
                        // A missing data object or payId is reported as pay id 0.
                        onPayDepositSuccessListener?.invoke(bean.data?.payId?:0)
                    }else{
                        onEndListener?.invoke(bean.message)
                    }
                    dismiss()
                }, {
                    onEndListener?.invoke(ResourceUtils.getString2(R.string.text_net_error))
                    dismiss()
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the callbacks from firing after the view is gone.
        disposableNet?.dispose()
    }

    fun setMyOnPayDepositSuccessListener(payDepositSuccessListener: (Int) -> Unit): PayDepositDialog {
        this.onPayDepositSuccessListener = payDepositSuccessListener
        return this
    }

    fun setStartListener(startListener: () -> Unit): PayDepositDialog {
        this.onStartListener = startListener
        return this
    }

    fun setEndListener(endListener: (String?) -> Unit): PayDepositDialog {
        this.onEndListener = endListener
        return this
    }
}
