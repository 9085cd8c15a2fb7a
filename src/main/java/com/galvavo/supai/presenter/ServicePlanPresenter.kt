/*
 * Drives the service-plan screen by sending signed JSON requests through the shared Retrofit
 * client and passing the parsed replies to the attached view. Four public entry points start the
 * flows: the phone-number lookup, the bid-info fetch, the discount-amount query and the
 * service-fee payment. The bid-info flow chains a second request, loading engineers or service
 * stations, once the first reply succeeds. Each subscription is registered with addDisposable.
 * Every view call goes through mView?, so a reply that arrives with no view attached is dropped.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ServicePlanContract
import com.galvavo.supai.model.AXBindPhoneRespBean
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.MapEngineerResBean
import com.galvavo.supai.model.MapServiceStationResBean
import com.galvavo.supai.model.WorkBidInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import io.reactivex.disposables.Disposable

class ServicePlanPresenter : ServicePlanContract.Presenter<ServicePlanContract.ServicePlanView>() {

    // ==================== 查询接入号逻辑 ====================

    override fun queryEngineerByPhone(phone: String) {
        // Only orgNumber is sent. The map goes through getSignParamer, and the result becomes the
        // JSON body of the axBindPhone call.
        val paramer = LinkedHashMap<String, Any?>()
        paramer["orgNumber"] = phone
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        // doOnSubscribe shows the spinner when the request starts, and doFinally hides it after
        // success, error or disposal, so hideLoading also runs in the handlers below.
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.axBindPhone(
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showPhoneLoading)
            .doFinally(this::hidePhoneLoading)
            .subscribe(this::handlePhoneResponse, this::handlePhoneError)
        addDisposable(subscription)
    }

    private fun showPhoneLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hidePhoneLoading() {
        mView?.hideLoading()
    }

    private fun handlePhoneResponse(axBindPhoneRespBean: AXBindPhoneRespBean) {
        mView?.hideLoading()
        // All three checks must pass. For example, result 1 with a blank privateNumber falls to
        // the else branch and shows the server message instead of a number.
        if (axBindPhoneRespBean.result == 1 && axBindPhoneRespBean.data != null
            && !StringUtils.isBlankOrNull(axBindPhoneRespBean.data.privateNumber)) {
            // The elvis fallback only satisfies the nullable type, since the check above already
            // rules out a null or blank number.
            mView?.showResultPhone(axBindPhoneRespBean.data.privateNumber ?: "")
        } else {
            mView?.loadDataError(axBindPhoneRespBean.message)
        }
    }

    private fun handlePhoneError(throwable: Throwable) {
        mView?.hideLoading()
        // Transport or parse failures show the generic network-error text and also pass the
        // throwable to the view.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    override fun payByAccount(jobApplyOrderId: Int, accountId: Int, accountType: Int) {
        // Only JobApplyOrderId goes into the request. accountId and accountType are held in the
        // lambda below for the follow-up request.
        val paramer = LinkedHashMap<String, Any?>()
        paramer["JobApplyOrderId"] = jobApplyOrderId
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getMarketJobTenderInfo(
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showBidLoading)
            .doFinally(this::hideBidLoading)
            .subscribe(
                { baseBean -> handleBidInfo(accountType, accountId, baseBean) },
                this::handleBidInfoError
            )
        addDisposable(subscription)
    }

    /**
     * On success, shows the bid info first and then starts a second request chosen by accountType.
     * For example, accountType 2 with accountId 15 loads the stations for CompanyID 15, while any
     * value other than 1 or 2 loads nothing more.
     */
    private fun handleBidInfo(accountType: Int, accountId: Int, baseBean: BaseBean<WorkBidInfoBean>) {
        if (baseBean.result == 1 && baseBean.data != null) {
            mView?.showBidInfo(baseBean.data as WorkBidInfoBean)
            // 1：按用户加载工程师；2：按公司加载服务站
            when (accountType) {
                1 -> loadEngineers(accountId)
                2 -> loadServiceStations(accountId)
            }
        } else {
            mView?.loadDataError(baseBean.message)
        }
    }

    private fun handleBidInfoError(throwable: Throwable) {
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    private fun showBidLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hideBidLoading() {
        mView?.hideLoading()
    }

    /**
     * Has no loading hooks, so the follow-up request runs without a spinner of its own.
     */
    private fun loadEngineers(userId: Int) {
        val paramer = LinkedHashMap<String, Any?>()
        paramer["UserID"] = userId
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        val subscription = RxSchedulers.withErrorHandling<MapEngineerResBean>(
            RetrofitClient.getInstance().api.getUserEngineerInfo(
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .subscribe(this::onEngineersLoaded, this::onEngineersError)
        addDisposable(subscription)
    }

    private fun onEngineersLoaded(mapEngineerResBean: MapEngineerResBean) {
        // A result other than 1 is ignored silently: the view gets neither engineers nor an error.
        if (mapEngineerResBean.result == 1) {
            mView?.showEngineer(mapEngineerResBean.data)
        }
    }

    private fun onEngineersError(throwable: Throwable) {
        // The message is null here, so the view only has the throwable to describe the failure.
        mView?.loadDataError(null, throwable)
    }

    /**
     * Mirrors loadEngineers, keyed by CompanyID, and likewise stays silent when result is not 1.
     */
    private fun loadServiceStations(companyId: Int) {
        val paramer = LinkedHashMap<String, Any?>()
        paramer["CompanyID"] = companyId
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        val subscription = RxSchedulers.withErrorHandling<MapServiceStationResBean>(
            RetrofitClient.getInstance().api.getMapServiceSiteInfo(
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .subscribe(this::onServiceStationsLoaded, this::onServiceStationsError)
        addDisposable(subscription)
    }

    private fun onServiceStationsLoaded(mapServiceStationResBean: MapServiceStationResBean) {
        if (mapServiceStationResBean.result == 1) {
            mView?.showServiceStation(mapServiceStationResBean.data)
        }
    }

    private fun onServiceStationsError(throwable: Throwable) {
        mView?.loadDataError(null, throwable)
    }

    override fun confirmPlan(couponId: Int, jobId: Int, applyOrderId: Int) {
        // Sends the job, the apply order and the coupon, with PayBusinessType fixed at 2.
        val paramer = LinkedHashMap<String, Any?>()
        paramer["JobId"] = jobId
        paramer["ApplyOrderId"] = applyOrderId
        paramer["PayBusinessType"] = 2
        paramer["CouponId"] = couponId
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAfterDiscountsAmount(
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showPayLoading)
            .doFinally(this::hidePayLoading)
            .subscribe(this::handleDiscountAmount, this::handleDiscountError)
        addDisposable(subscription)
    }

    private fun showPayLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hidePayLoading() {
        mView?.hideLoading()
    }

    private fun handleDiscountAmount(baseBean: BaseBean<AfterDiscountAmountBean>) {
        mView?.hideLoading()
        // This check uses isSuccess rather than the result == 1 test used by the other handlers in
        // this class.
        if (baseBean.isSuccess && baseBean.data != null) {
            mView?.showDiscountAmount(baseBean.data as AfterDiscountAmountBean)
        } else {
            mView?.loadDataError(baseBean.message)
        }
    }

    private fun handleDiscountError(throwable: Throwable) {
        // Prints the stack trace before reporting, unlike the other error handlers in this class.
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    override fun payServiceFee(couponId: Int, amount: String, orderId: Int) {
        // Hands the work to createWorkPayOrder, passing the two spinner callbacks, an error
        // callback and a success callback. The success callback reports payId, or 0 when the data
        // or its payId is null.
        createWorkPayOrder(
            couponId, amount, 2, orderId,
            2,
            { mView?.showLoading() },
            { mView?.hideLoading() },
            { e: Throwable? ->
                if (e == null) {
                    // A null throwable means the call failed without an exception, so a fixed
                    // message is shown instead.
                    mView?.loadDataError("选标失败")
                } else {
                    mView?.loadDataError(null, e)
                }
            },
            { data: CreateWorkPayOrderRespBean.DataBean? ->
                mView?.onPayIdReceived(data?.payId ?: 0)
            }
        )
    }
}
