/*
 * Runs the network calls behind paying for a training course and reports each outcome to a view
 * that may be absent. Each method builds a parameter map, signs it, posts it as a JSON body, and
 * passes the subscription to addDisposable. Every callback reaches the view through mView with
 * safe calls, so nothing is delivered once mView is null. loadDefaultInfo fetches order details
 * and pay ways together, and submitOrder confirms the order. loadPayInfo reports a payId to the
 * view, and queryPayStatus, confirmPayment and payByBalance each take a payId. loadTrainDetail
 * posts a purchase log without showing a loading indicator.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TrainCoursePayContract
import com.galvavo.supai.model.TrainCourseDefaultOrderInfoRespData
import com.galvavo.supai.model.TrainCoursePayDefaultInfoBean
import com.galvavo.supai.model.TrainCoursePayWayRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class TrainCoursePayPresenter : TrainCoursePayContract.Presenter<TrainCoursePayContract.View2>() {
    override fun submitOrder(trainId: Int, trainUserId: Int, acceptName: String, idCard: String
                             , phoneNumber: String, email: String, address: String?) {
        // The keys are the server's field names. accAddress is left out entirely when address is
        // null rather than being sent empty.
        val maps = mutableMapOf<String, Any>().apply {
            put("trainId", trainId)
            put("trainUserId", trainUserId)
            put("accNowName", acceptName)
            put("accIdCard", idCard)
            put("handSet", phoneNumber)
            put("accEmail", email)
            address?.let {
                put("accAddress", it)
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        // doOnSubscribe and doFinally bracket the request, so the loading indicator is hidden
        // after success, error or disposal alike.
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .confirmTrainCourseOrder(RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe{
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                // Only result 1 counts as success. Any other code shows the server's own message
                // instead of the net-error string, which is used only for failures reaching the
                // error handler.
                when(it.result) {
                    1 -> mView?.showOrderConfirm(it.data)
                    else -> mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun loadPayInfo(trainId: Int) {
        val maps = mutableMapOf<String, Any>().apply {
            put("attend_Id", trainId)
            // Role level 1 sends the user id as bpoUserId. Every other level sends the same
            // getUserId value under bpoCompanyId.
            when(UserRoles.getRoleLevel()) {
                1 -> put("bpoUserId", UserInfoUtils.getUserId())
                else -> put("bpoCompanyId", UserInfoUtils.getUserId())
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .addTrainCoursePayLog(RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe{
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                when(it.result) {
                    // On success the view receives only the payId taken from the response data.
                    1 -> mView?.showPaySuccess(it.data.payId)
                    else -> mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun loadDefaultInfo(trainId: Int) {
        // This map carries only the user code and builds the request for the available pay ways.
        val maps1 = mutableMapOf<String, Any>().apply {
            put("UserCode", UserRoles.getUserCode())
        }
        val sign1 = OkUtills.getOkUtills().getSignParamer(maps1)
        // Both requests use subscribeOn with the io scheduler, so once zip subscribes to them they
        // can run on background threads at the same time.
        val disposableNet1 = RetrofitClient.getInstance().api
            .getTrainCoursePayTypes(RetrofitClient.getInstance().buildJsonBody(sign1)).subscribeOn(Schedulers.io())

        val maps = mutableMapOf<String, Any>().apply {
            put("trainId", trainId)
            // Unlike the other methods, this when has no else branch. A role level other than 1 or
            // 2 sends only trainId.
            when(UserRoles.getRoleLevel()) {
                1 -> put("bpoUserId", UserInfoUtils.getUserId())
                2 -> put("bpoCompanyId", UserInfoUtils.getUserId())
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        val disposableNet = RetrofitClient.getInstance().api
            .getTrainCourseOrderConfirmInfo(RetrofitClient.getInstance().buildJsonBody(sign)).subscribeOn(Schedulers.io())
        // Combine the default order info with the available pay ways
        val disposable = Observable.zip(disposableNet, disposableNet1, {
            defaultOrderInfo: TrainCourseDefaultOrderInfoRespData, payInfo: TrainCoursePayWayRespBean ->
            TrainCoursePayDefaultInfoBean(payInfo.data, defaultOrderInfo.data)
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe{
            mView?.showLoading()
        }
        .doFinally{
            mView?.hideLoading()
        }
        .subscribe({
            when {
                it == null || mView == null -> mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error))
                else -> mView?.showDefaultInfo(it)
            }
        },{
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(disposable)
    }

    override fun queryPayStatus(payId: String) {
        val maps = mutableMapOf<String, Any>().apply {
            put("payId", payId)
            // The payment calls use userId and companyId as keys, not the bpo-prefixed keys of
            // loadPayInfo and loadDefaultInfo.
            when(UserRoles.getRoleLevel()) {
                1 -> put("userId", UserInfoUtils.getUserId())
                else -> put("companyId", UserInfoUtils.getUserId())
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .getAliPayPara(RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe{
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                when {
                    // Success needs result 1 and non-null data. Otherwise the server message is
                    // shown, even when result was 1.
                    it.result == 1 && it.data != null && mView != null -> mView?.showSignContent(it.data.signContent)
                    else -> mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                // Failures reaching this handler show the pay-error string rather than the
                // net-error string used by the loading calls.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_pay_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun confirmPayment(payId: String, payPassword: String) {
        val maps = mutableMapOf<String, Any>().apply {
            // The password is signed and sent in the same map as payId.
            put("payPwd", payPassword)
            put("payId", payId)
            when(UserRoles.getRoleLevel()) {
                1 -> put("userId", UserInfoUtils.getUserId())
                else -> put("companyId", UserInfoUtils.getUserId())
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .confirmCoursePayment(RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe{
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                when(it.result) {
                    // A successful payment is reported through showWarning with the server's
                    // message. There is no separate success callback on this path.
                    1 -> mView?.showWarning(it.message)
                    else -> mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_pay_error), it)
            })
        addDisposable(disposableNet)
    }

    /**
     * This sends the same parameters as confirmPayment. Only the endpoint differs.
     */
    override fun payByBalance(payId: String, payPassword: String) {
        val maps = mutableMapOf<String, Any>().apply {
            put("payPwd", payPassword)
            put("payId", payId)
            when(UserRoles.getRoleLevel()) {
                1 -> put("userId", UserInfoUtils.getUserId())
                else -> put("companyId", UserInfoUtils.getUserId())
            }
        }
        val sign = OkUtills.getOkUtills().getSignParamer(maps)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .payCourseByBalance(RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe{
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                // As in confirmPayment, result 1 sends the server message to showWarning and
                // anything else goes to loadDataError.
                when(it.result) {
                    1 -> mView?.showWarning(it.message)
                    else -> mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_pay_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun loadTrainDetail(trainId: Int) {
        val maps = mutableMapOf<String, Any>().apply {
            // nsource is always sent as 3. nuserType carries the raw role level instead of
            // choosing a key by role.
            put("nsource", 3)
            put("ntrainId", trainId)
            put("nuserId",UserInfoUtils.getUserId())
            put("nuserType", UserRoles.getRoleLevel())
        }
        // This map is signed with getSignForJavaApi, not getSignParamer. It is posted through the
        // generic postJavaRequest to the path named by JavaApi.TRAIN_SAVE_BUY_COURSE_LOG.
        val sign = OkUtills.getOkUtills().getSignForJavaApi(maps)
        // Logs the course purchase; a successful response needs no handling
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .postJavaRequest(JavaApi.TRAIN_SAVE_BUY_COURSE_LOG, RetrofitClient.getInstance().buildJsonBody(sign)))
        .subscribe({
        },{
            // No loading indicator is shown for this call. Only a failure reaches the view, with a
            // null message and the throwable.
            mView?.loadDataError(null, it)
        })
        addDisposable(disposableNet)
    }
}
