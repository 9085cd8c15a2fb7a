/*
 * Sends the bid page's three requests: loading its initial parameters, submitting a new bid, and
 * updating an existing one. Each request signs an ordered map, posts it as a JSON body through
 * RetrofitClient, and registers the subscription with addDisposable. submitBid and updateBid build
 * the same price and location fields. When fileData has more than one entry, they first run
 * uploadFile and only pass the map to postSubmitBid or postUpdateBid from its success callback,
 * after putting the URLs under fileUrlArray. Every view call goes through mView?., so nothing is
 * shown when mView is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SubmitBidContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BidInitParamsRespBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * 提交投标
 */
class SubmitBidPresenter
    : SubmitBidContract.Presenter<SubmitBidContract.SubmitBidView>() {
    /**
     * 提交报价
     */
    private fun postSubmitBid(map: LinkedHashMap<String, Any>) {
        // Signing takes the whole map as it stands, so every field, including fileUrlArray set in
        // the upload callback, must be put before this call.
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.jobTender(RetrofitClient.getInstance().buildJsonBody(params)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean ->
                    if (bean.result == 1) {
                        mView?.submitBidSuccess()
                    } else if (bean.result == 0) {
                        mView?.showMessage(bean.message)
                    } else {
                        mView?.showError(ResourceUtils.getString2(R.string.text_submit_error))
                    }
                }, { e ->
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error), e)
                    mView?.hideLoading()
                })

        addDisposable(disposable)
    }

    /**
     * 更新服务标价
     */
    private fun postUpdateBid(map: LinkedHashMap<String, Any>) {
        // Same signing and JSON-body path as postSubmitBid, but the outcome is judged by
        // bean.isSuccess instead of the numeric result code.
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.updateJobTender(RetrofitClient.getInstance().buildJsonBody(params)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean: BaseBean<*> ->
                    mView?.hideLoading()
                    // The server message is shown whether or not the update succeeded.
                    // refreshAndFinish runs only when isSuccess is true.
                    mView?.showError(bean.message)
                    if (bean.isSuccess) {
                        mView?.refreshAndFinish()
                    }
                }
                ) { e: Throwable ->
                    e.printStackTrace()
                    // On a failed request the user sees the network-error text rather than the
                    // submit-error text used by postSubmitBid.
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
        addDisposable(disposable)
    }

    /**
     * 获取投标页初始化参数
     */
    override fun loadBidInitParams(jobId: Int, selectAddressId: Int) {
        val map = LinkedHashMap<String, Any>()
        map["jobId"] = jobId

        // The address id is sent only when positive; 0 or a negative value leaves AddressId out of
        // the request entirely.
        if (selectAddressId > 0) {
            map["AddressId"] = selectAddressId
        }

        // When getRoleLevel returns 2, the current user id goes under loginCompanyId; any other
        // level sends it as loginUserId.
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }

        val params = OkUtills.getOkUtills().getSignParamer(map)
        // Unlike the submit and update requests, no loading indicator is shown here. On result 1
        // bean.data goes to the view unchanged; any other result shows the server message.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getPickMarketJobPara(RetrofitClient.getInstance().buildJsonBody(params)))
                .subscribe({ bean: BidInitParamsRespBean ->
                    if (bean.result == 1) {
                        mView?.getBidInitParamsSuccess(bean.data)
                    } else {
                        mView?.showError(bean.message)
                    }
                }) { e ->
                    mView?.showError(throwable = e)
                }

        addDisposable(disposable)
    }

    /**
     * 提交招标报价
     */
    override fun submitBid(jobId: Int, content: String, fileData: ArrayList<CommonFileSelectBean>, address: String, lat: String, lng: String, dayCount: String, servicePrice: String, trafficPrice: String, stayPrice: String, provinceId: Int, cityId: Int) {
        val map = LinkedHashMap<String, Any>()
        map["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        map["content"] = content
        map["ProvinceId"] = provinceId
        map["CityId"] = cityId
        map["StartingAddress"] = address
        map["Lng"] = lng
        map["Lat"] = lat
        map["WorkLogDayCount"] = dayCount
        // A blank or null price is replaced by the integer 0, otherwise the original string is
        // sent, e.g. servicePrice "" gives WorkLogAmount 0 while "150" gives "150"; the same rule
        // covers the traffic and stay amounts.
        map["WorkLogAmount"] = if (StringUtils.isBlankOrNull(servicePrice)) 0 else servicePrice
        map["TrafficAmount"] = if (StringUtils.isBlankOrNull(trafficPrice)) 0 else trafficPrice
        map["HousingAmount"] = if (StringUtils.isBlankOrNull(stayPrice)) 0 else stayPrice

        // Upload runs only for more than one entry; with 0 or 1 entries the bid is posted at once
        // with no fileUrlArray field.
        if (fileData.size > 1) {
            // 上传文件
            uploadFile(fileData, {
                mView?.showLoading()
            }, {
                mView?.hideLoading()
            }, { urlList ->
                map["fileUrlArray"] = urlList
                // 提交报价
                postSubmitBid(map)
            }, {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error), it)
            })
        } else {
            postSubmitBid(map)
        }
    }

    // Builds the same fields as submitBid but keys the request by JobApplyOrderId instead of
    // jobId, and sends it to the update endpoint.
    override fun updateBid(jobApplyOrderId: Int, content: String, fileData: ArrayList<CommonFileSelectBean>, address: String, lat: String, lng: String, dayCount: String, servicePrice: String, trafficPrice: String, stayPrice: String, provinceId: Int, cityId: Int) {
        val map = LinkedHashMap<String, Any>()
        map["JobApplyOrderId"] = jobApplyOrderId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        map["content"] = content
        map["ProvinceId"] = provinceId
        map["CityId"] = cityId
        map["StartingAddress"] = address
        map["Lng"] = lng
        map["Lat"] = lat
        map["WorkLogDayCount"] = dayCount
        map["WorkLogAmount"] = if (StringUtils.isBlankOrNull(servicePrice)) 0 else servicePrice
        map["TrafficAmount"] = if (StringUtils.isBlankOrNull(trafficPrice)) 0 else trafficPrice
        map["HousingAmount"] = if (StringUtils.isBlankOrNull(stayPrice)) 0 else stayPrice

        if (fileData.size > 1) {
            val urlList = ArrayList<String>()

            val localFiles = ArrayList<CommonFileSelectBean>()
            for (i in fileData) {
                // Entries whose realPath passes isHttpUrl are copied as-is into urlList before the
                // upload runs. For example, two such paths plus one URL returned by uploadFile
                // give a three-item fileUrlArray, with the two paths first.
                if (StringUtils.isHttpUrl(i.realPath)) {
                    localFiles.add(i)
                }
            }
            for (i in localFiles) {
                urlList.add(i.realPath)
            }

            // 上传文件
            uploadFile(fileData, {
                mView?.showLoading()
            }, {
                mView?.hideLoading()
            }, {
                urlList.addAll(it)
                // The list is put into the map only after upload succeeds, so a failed upload
                // never reaches postUpdateBid.
                map["fileUrlArray"] = urlList
                // 更新报价
                postUpdateBid(map)
            }, {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error), it)
            })
        } else {
            // With 0 or 1 entries in fileData, the update is sent without any fileUrlArray.
            postUpdateBid(map)
        }
    }
}
