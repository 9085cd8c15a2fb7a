/*
 * Builds signed JSON request bodies for the bid screen and passes the server replies to the
 * attached view. Each method fills a mutable parameter map, runs it through getSignParamer and
 * buildJsonBody, wraps the Retrofit call with applySchedulers, and registers the subscription
 * through addDisposable. Four of the five calls show loading on subscribe and hide it again, while
 * loadQuote shows no indicator. Every network error reaches loadDataError with the text_net_error
 * string, and each call decides separately how server-level failures are shown. Calls are
 * independent and share no state beyond mView and the current user identity.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.NewSubmitBidContract
import com.galvavo.supai.model.BidLocationBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * Presenter for View2 that delivers all results through mView. Because each call uses the
 * safe-call operator, a null view turns every callback into a no-op.
 */
class NewSubmitBidPresenter : NewSubmitBidContract.Presenter<NewSubmitBidContract.View2>() {
    override fun loadBidDefaults(jobId: Int, selectAddressId: Int) {
        val paramer = mutableMapOf<String, Any>()
        // User type 2 sends the current id as CompanyId, and any other type sends it as UserId.
        // The same split is repeated in loadAddressInfo and submitBid.
        if (UserRoles.getUserType() == 2) {
            paramer["CompanyId"] = UserInfoUtils.getUserId()
        } else {
            paramer["UserId"] = UserInfoUtils.getUserId()
        }
        paramer["JobId"] = jobId
        // Only ids above -3 are sent. For example, -2 is included as AccountAdderssId, while -3 or
        // -5 leaves the key out.
        if (selectAddressId > -3) {
            paramer["AccountAdderssId"] = selectAddressId
        }
        // Uses the same getTenderPara endpoint as loadAddressInfo, but here the body carries an
        // address id instead of an AddressDto.
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .getTenderPara(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // hideLoading also runs from doFinally, so the view receives it twice per call and
                // must tolerate repeats.
                mView?.hideLoading()
                // A reply that is unsuccessful or has null data is dropped silently, and the view
                // gets no callback.
                if (it.isSuccess) {
                    it.data?.let {
                        mView?.showBidDefaults(it)
                    }
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun loadAddressInfo(
        jobId: Int,
        selectAddressId: Int,
        cityName: String,
        address: String,
        lat: String,
        lng: String
    ) {
        val paramer = mutableMapOf<String, Any>()
        if (UserRoles.getUserType() == 2) {
            paramer["CompanyId"] = UserInfoUtils.getUserId()
        } else {
            paramer["UserId"] = UserInfoUtils.getUserId()
        }
        paramer["JobId"] = jobId
        // The constructor receives lng before lat, which is the reverse of this method's parameter
        // order.
        paramer["AddressDto"] = BidLocationBean(cityName, address, lng, lat)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .getTenderPara(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess) {
                    it.data?.let {
                        // The reply comes from the same endpoint as in loadBidDefaults but is
                        // routed to showAddressDefaults instead.
                        mView?.showAddressDefaults(it)
                    }
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun loadApplyOrder(applyOrderId: Int) {
        val paramer = mutableMapOf<String, Any>()
        paramer["JobApplyOrderId"] = applyOrderId
        // ViewerType is fixed at 2 for every call.
        paramer["ViewerType"] = 2
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .getJobTenderInfo(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // A success without data is treated like a failure, and the server message is
                // shown through showEmptyView2.
                if (it.isSuccess && it.data != null) {
                    mView?.showQuote(it.data)
                } else {
                    mView?.showEmptyView2(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun loadQuote() {
        val paramer = mutableMapOf<String, Any>()
        paramer["UserId"] = UserInfoUtils.getUserId()
        // Unlike the other calls, this one has no doOnSubscribe or doFinally, so this request
        // never toggles the loading indicator.
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .getUserDto(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    // The !! runs only after the null check on the line above, and data is read
                    // again here rather than captured.
                    val percent = it.data!!.resumeFinishPercent
                    mView?.showResumePercent(percent)
                }
            },{
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun submitBid(
        jobId: Int,
        addressId: Int,
        workDate: String,
        serviceAmount: String,
        trafficAmount: String,
        stayAmount: String,
        location: BidLocationBean?
    ) {
        val paramer = mutableMapOf<String, Any>()
        if (UserRoles.getUserType() == 2) {
            paramer["CompanyId"] = UserInfoUtils.getUserId()
        } else {
            paramer["UserId"] = UserInfoUtils.getUserId()
        }
        paramer["JobId"] = jobId
        // Coordinates come from Constants rather than from the location argument, so they are sent
        // even when location is null.
        paramer["Lat"] = Constants.LATITUDE
        paramer["Lng"] = Constants.LONGITUDE
        paramer["AccountAdderssId"] = addressId
        location?.let {
            paramer["AddressDto"] = it
        }
        // Blank or null amounts are left out rather than sent empty, so the body carries only the
        // amounts the caller filled in.
        if (!StringUtils.isBlankOrNull(workDate)) {
            paramer["WorkLogDayCount"] = workDate
        }
        if (!StringUtils.isBlankOrNull(serviceAmount)) {
            paramer["WorkLogAmount"] = serviceAmount
        }
        if (!StringUtils.isBlankOrNull(trafficAmount)) {
            paramer["TrafficAmount"] = trafficAmount
        }
        if (!StringUtils.isBlankOrNull(stayAmount)) {
            paramer["HousingAmount"] = stayAmount
        }
        //分享人（用户ID或企业ID）
        val shareUserId = PboApplication.SHARE_USER_ID
        //分享用户的用户类型
        val shareUserType = PboApplication.SHARE_USER_TYPE
        // Share attribution is added only when both values are non-blank. toInt throws
        // NumberFormatException on a non-numeric value, and this happens before any request is
        // built.
        if (!StringUtils.isBlankOrNull(shareUserType) && !StringUtils.isBlankOrNull(shareUserId)) {
            val shareCompanyUserId = shareUserId.toInt()
            val companyType = shareUserType.toInt()
            // Type 1 sends the id as ShareUserId and type 2 as ShareCompanyId. For example, type 3
            // adds no share key.
            when (companyType) {
                1 -> paramer["ShareUserId"] = shareCompanyUserId
                2 -> paramer["ShareCompanyId"] = shareCompanyUserId
                else -> { }
            }
        }

        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .jobTender(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // There are three outcomes: success with data goes to showSubmitInfo, otherwise a
                // result of 0 shows the message through showSubmitMessage, and anything else uses
                // showEmptyView2. A successful reply with null data also falls through to the
                // result check.
                if (it.isSuccess && it.data != null) {
                    mView?.showSubmitInfo(it.data)
                } else if (it.result == 0){
                    mView?.showSubmitMessage(it.message)
                } else {
                    mView?.showEmptyView2(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun submitApply(
        applyOrderId: Int,
        provinceId: Int,
        cityId: Int,
        address: String,
        lng: String,
        lat: String,
        workDate: String,
        serviceAmount: String,
        trafficAmount: String,
        stayAmount: String
    ) {
        val paramer = mutableMapOf<String, Any>()
        // Unlike submitBid, every field is sent as given, including blank strings, and no user or
        // company id is added.
        paramer["JobApplyOrderId"] = applyOrderId  //申请单号
        paramer["ProvinceId"] = provinceId  //省ID
        paramer["CityId"] = cityId //市区ID
        paramer["StartingAddress"] = address
        paramer["Lng"] = lng
        paramer["Lat"] = lat
        paramer["WorkLogDayCount"] = workDate //工作日数
        paramer["WorkLogAmount"] = serviceAmount   //服务费
        paramer["TrafficAmount"] = trafficAmount   //交通费
        paramer["HousingAmount"] = stayAmount //住宿费
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance()
                .getApi()
                .updateJobTender(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramer)))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess) {
                    // On success only the message is passed on, and no data from the reply is
                    // read.
                    mView?.showBidMessage(it.message)
                } else {
                    mView?.showEmptyView2(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

}
