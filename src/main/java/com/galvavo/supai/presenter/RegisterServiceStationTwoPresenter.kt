/*
 * Presenter for the second step of service-station registration: it turns form data from the view
 * into signed JSON requests, sends them through RetrofitClient wrapped by
 * RxSchedulers.withErrorHandling, and reports each outcome back to the view. Every public method
 * takes the same path: fill a LinkedHashMap, pass it to OkUtills getSignParamer, wrap the result
 * with buildJsonBody, call one API method, then subscribe with loading shown and hidden around the
 * request. The only state the methods share is the nullable mView and the disposables handed to
 * addDisposable, both inherited. saveStationInfo and submitStationInfo build nearly the same
 * payload and differ in one flag, the API call, some certificate fields and the view callback.
 * Nothing in this class forces an order between the calls.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.RegisterServiceStationTwoContract
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEngineerBean
import com.galvavo.supai.model.PayInfoBean
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.RegisterServiceStationTempData
import com.galvavo.supai.model.StationCertificateReqBean
import com.galvavo.supai.model.StationCityReqBean
import com.galvavo.supai.model.StationPorductBrandReqBean
import com.galvavo.supai.model.StationProjectReqBean
import com.galvavo.supai.model.StationServiceTypeReqBean
import com.galvavo.supai.model.TaxAttributesBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Holds no fields of its own; each method builds its request from scratch, so calls can be
 * repeated without leftover state.
 */
class RegisterServiceStationTwoPresenter : RegisterServiceStationTwoContract.Presenter<RegisterServiceStationTwoContract.RegisterServiceStationTwoView>() {


    /**
     * 根据申请记录创建支付单
     */
    override fun verifyInviteCode(idStr: String) {
        // LinkedHashMap keeps keys in insertion order, so getSignParamer receives the parameters
        // in the order they are put here.
        val map = LinkedHashMap<String, Any>()
        map["companyId"] = UserInfoUtils.getUserId()
        map["ApplyRoleRecordId"] = idStr
        val reqJson = OkUtills.getOkUtills().getSignParamer(map)
        // Sends the user id from UserInfoUtils with the given record id to
        // createServiceSitePayOrder; the method name aside, this request creates a pay order.
        val rxSubscription = RetrofitClient.getInstance().api.createServiceSitePayOrder(RetrofitClient.getInstance().buildJsonBody(reqJson))
        // doOnSubscribe shows the loading indicator when the request starts, and doFinally hides
        // it on success, error or disposal.
        val disposable = RxSchedulers.withErrorHandling(rxSubscription)
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // A reply with non-null data passes its payId to onCompanyCreated; any other reply
                // shows the server message instead.
                if (it.data != null) {
                    mView?.onCompanyCreated(it.data.payId)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                // A network or parse failure reaches the view as the localized network-error
                // string plus the throwable.
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })

        // Passing the disposable to addDisposable gives the inherited presenter code a handle to
        // this request.
        addDisposable(disposable)
    }

    /**
     * 查询企业在场景 2 下的状态
     */
    override fun loadCompanyInfo(companyId: Int) {

        val map = LinkedHashMap<String, Any>()

        // The user code is the letter e followed by the company id, so companyId 42 is sent as
        // "e42".
        map["UserCode"] = "e$companyId"
        // Asks isSignContract about scene 2 only; other scenes are never queried here.
        map["SceneCode"] = 2
        val reqJson = OkUtills.getOkUtills().getSignParamer(map)
        val rxSubscription = RetrofitClient.getInstance().api.isSignContract(RetrofitClient.getInstance().buildJsonBody(reqJson))
        // No loading indicator is tied to this request, so the check runs in the background.
        val disposable = RxSchedulers.withErrorHandling(rxSubscription)
            .subscribe({
                // The view hears nothing when isSuccess is false or data is null; only errors
                // thrown in the stream reach loadDataError.
                if (it.isSuccess) {
                    mView?.let {view ->
                        it.data?.let {data ->
                            view.onSaveResult(data)
                        }
                    }
                }
            }, { e ->
                e.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
            })

        addDisposable(disposable)
    }

    /**
     * enterPriseProperty 企业性质
     */
    private fun toTaxPropertyIds(
        ksit: List<TaxAttributesBean>?
    ): MutableList<Int> {
        // Maps each tax attribute bean to its enterPrisePropertyId and keeps list order; for
        // example, beans with ids 3 and 7 become [3, 7].
        val rst = mutableListOf<Int>()

        // A null list yields an empty list, so enterPriseProperty is always sent as an array.
        ksit?.let {
            for (bean in ksit) {
                rst.add(bean.enterPrisePropertyId)
            }
        }

        return rst
    }

    /**
     * 保存维修站资料
     */
    override fun saveStationInfo(
            tempInfo: RegisterServiceStationTempData,
            industryIdArr: ArrayList<Int>,
            serviceCityArr: ArrayList<LabelAuthItemBean>,
            certificateArr: ArrayList<AuthCertificateEngineerBean>,
            projectCaseArr: List<ProjectCaseBean>,
            engineerArr: ArrayList<MyEngineerBean>

    ) {
        val map = LinkedHashMap<String, Any>()

        // isMaintenanceData is 0 on this save path and 1 in submitStationInfo; apart from that
        // flag, the certificate fields, the endpoint and the callback, the two payloads are built
        // the same way.
        map["isMaintenanceData"] = 0
        map["companyId"] = tempInfo.companyId
        map["teamPeopleCount"] = tempInfo.teamSize
        map["companySummary"] = tempInfo.companyIntroduce
        map["enterPriseProperty"] = toTaxPropertyIds(tempInfo.companyNature)
        map["linkMan"] = tempInfo.dailyContacts
        map["handSet"] = tempInfo.dailyContactsPhone
        map["technologyLinkMan"] = tempInfo.chargeContacts
        map["technologyHandset"] = tempInfo.chargeContactsPhone
        map["address"] = tempInfo.address
        map["cityName"] = tempInfo.cityName
        map["lng"] = tempInfo.lng
        map["lat"] = tempInfo.lat
        map["fullAddress"] = tempInfo.fullAddress
        map["dutyLinkMan"] = tempInfo.leadName
        map["dutyHandSet"] = tempInfo.leadPhone
        // Values from tempInfo are put in as they are, with no checks, so whatever the form holds
        // is what gets signed.
        map["parentCompanyId"] = tempInfo.parentCompanyId //直属上级公司
        map["yearlyTurnover"] = tempInfo.turnover //年营业额

        val serviceStageTagList = ArrayList<StationServiceTypeReqBean>()
        // Each service type becomes a pair of threeProductId and serviceStageId; a null or empty
        // source still puts an empty list under the key.
        if (!CollectionUtil.isCollectionEmpty(tempInfo.serviceTypeArr)) {
            tempInfo.serviceTypeArr?.forEach {
                val bean = StationServiceTypeReqBean(it.threeProductId, it.serviceStageId)
                serviceStageTagList.add(bean)
            }
        }
        map["serviceStageTagList"] = serviceStageTagList

        val productAndBrandTagList = ArrayList<StationPorductBrandReqBean>()
        // Each product-brand entry copies its brand id and name and its product id and name.
        if (!CollectionUtil.isCollectionEmpty(tempInfo.productBrandArr)) {
            tempInfo.productBrandArr?.forEach {
                val bean = StationPorductBrandReqBean(it.brandId, it.brandName, it.threeProductId, it.threeProductName)
                productAndBrandTagList.add(bean)
            }
        }
        map["productAndBrandTagList"] = productAndBrandTagList

        // Industry ids are sent as the caller's list, without copying or filtering.
        map["comIndustryList"] = industryIdArr

        val expectCityList = ArrayList<StationCityReqBean>()
        // Each selected city is sent as a parent id and child id pair.
        if (!CollectionUtil.isCollectionEmpty(serviceCityArr)) {
            serviceCityArr.forEach {
                val bean = StationCityReqBean(it.parentId, it.childId)
                expectCityList.add(bean)
            }
        }
        map["expectCityList"] = expectCityList

        val comCertificateList = ArrayList<StationCertificateReqBean>()
        // The last certificate is never sent: with three entries, only indices 0 and 1 are added,
        // and a single entry gives an empty list.
        if (!CollectionUtil.isCollectionEmpty(certificateArr)) {
            certificateArr.forEachIndexed { index, authCertificateEngineerBean ->
                if (index != certificateArr.size - 1) {
                    // Here the certificate is built from certificateType, endTime, certificateURL
                    // and certificateURL2, while submitStationInfo reads certificateId, dateStr,
                    // frontUrl and backUrl.
                    val bean = StationCertificateReqBean(
                        authCertificateEngineerBean.certificateName,
                        authCertificateEngineerBean.certificateType,
                        authCertificateEngineerBean.certificateNo,
                        authCertificateEngineerBean.endTime,
                        authCertificateEngineerBean.certificateURL,
                        authCertificateEngineerBean.certificateURL2
                    )
                    comCertificateList.add(bean)
                }
            }
        }
        map["comCertificateList"] = comCertificateList


        val comEngineerList = ArrayList<Int>()
        if (!CollectionUtil.isCollectionEmpty(engineerArr)) {
            // The check index < size - 1 also drops the last engineer; four engineers give the
            // userIds at indices 0 to 2.
            engineerArr.forEachIndexed { index, myEngineerBean ->
                if (index < engineerArr.size - 1) {
                    comEngineerList.add(myEngineerBean.userId)
                }
            }
        }
        map["comEngineerList"] = comEngineerList

        val successfulCaseList = ArrayList<StationProjectReqBean>()
        if (!CollectionUtil.isCollectionEmpty(projectCaseArr)) {
            // Project cases also skip their last element, the same way as certificates.
            projectCaseArr.forEachIndexed { index, bean ->
                if (index != projectCaseArr.size - 1) {
                    val caseBean = StationProjectReqBean(
                        bean.projectName,
                        bean.startTime,
                        bean.serviceDesc,
                        bean.industryId,
                        bean.serviceTypeId,
                        bean.threeProductId,
                        bean.projectamount
                    )
                    successfulCaseList.add(caseBean)
                }
            }
        }
        map["successfulCaseList"] = successfulCaseList

        val reqJson = OkUtills.getOkUtills().getSignParamer(map)
        // The finished map goes to applyServiceStation.
        val rxSubscription = RetrofitClient.getInstance().api.applyServiceStation(RetrofitClient.getInstance().buildJsonBody(reqJson))
        val disposable = RxSchedulers.withErrorHandling(rxSubscription)
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()

                // Success means result == 1; the data is then cast to PayInfoBean and its payId
                // goes to onPayInfoLoaded.
                if (it.result == 1) {
                    mView?.onPayInfoLoaded((it.data as PayInfoBean).payId)
                } else {
                    mView?.showMessage(it.message)
                }

            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })

        addDisposable(disposable)
    }

    /**
     * 提交维修站资料
     */
    override fun submitStationInfo(
            tempInfo: RegisterServiceStationTempData,
            industryIdArr: ArrayList<Int>,
            serviceCityArr: ArrayList<LabelAuthItemBean>,
            certificateArr: ArrayList<AuthCertificateEngineerBean>,
            projectCaseArr: List<ProjectCaseBean>,
            engineerArr: ArrayList<MyEngineerBean>

    ) {
        val map = LinkedHashMap<String, Any>()

        // Flag 1 marks this request as a submission, not a save.
        map["isMaintenanceData"] = 1

        map["companyId"] = tempInfo.companyId
        map["teamPeopleCount"] = tempInfo.teamSize
        map["companySummary"] = tempInfo.companyIntroduce
        map["enterPriseProperty"] = toTaxPropertyIds(tempInfo.companyNature)
        map["linkMan"] = tempInfo.dailyContacts
        map["handSet"] = tempInfo.dailyContactsPhone
        map["technologyLinkMan"] = tempInfo.chargeContacts
        map["technologyHandset"] = tempInfo.chargeContactsPhone
        map["address"] = tempInfo.address

        map["cityName"] = tempInfo.cityName
        map["lng"] = tempInfo.lng
        map["lat"] = tempInfo.lat
        map["fullAddress"] = tempInfo.fullAddress

        map["dutyLinkMan"] = tempInfo.leadName
        map["dutyHandSet"] = tempInfo.leadPhone
        map["parentCompanyId"] = tempInfo.parentCompanyId //直属上级公司
        map["yearlyTurnover"] = tempInfo.turnover //年营业额

        val serviceStageTagList = ArrayList<StationServiceTypeReqBean>()
        // The service-type, product-brand, industry and city lists are built exactly as in
        // saveStationInfo.
        if (!CollectionUtil.isCollectionEmpty(tempInfo.serviceTypeArr)) {
            tempInfo.serviceTypeArr?.forEach {
                val bean = StationServiceTypeReqBean(it.threeProductId, it.serviceStageId)
                serviceStageTagList.add(bean)
            }
        }
        map["serviceStageTagList"] = serviceStageTagList

        val productAndBrandTagList = ArrayList<StationPorductBrandReqBean>()
        if (!CollectionUtil.isCollectionEmpty(tempInfo.productBrandArr)) {
            tempInfo.productBrandArr?.forEach {
                val bean = StationPorductBrandReqBean(it.brandId, it.brandName, it.threeProductId, it.threeProductName)
                productAndBrandTagList.add(bean)
            }
        }
        map["productAndBrandTagList"] = productAndBrandTagList

        map["comIndustryList"] = industryIdArr

        val expectCityList = ArrayList<StationCityReqBean>()
        if (!CollectionUtil.isCollectionEmpty(serviceCityArr)) {
            serviceCityArr.forEach {
                val bean = StationCityReqBean(it.parentId, it.childId)
                expectCityList.add(bean)
            }
        }
        map["expectCityList"] = expectCityList

        val comCertificateList = ArrayList<StationCertificateReqBean>()
        if (!CollectionUtil.isCollectionEmpty(certificateArr)) {
            // As on the save path, the last certificate is left out, but the fields are read from
            // certificateId, dateStr, frontUrl and backUrl.
            certificateArr.forEachIndexed { index, authCertificateEngineerBean ->
                if (index != certificateArr.size - 1) {
                    val bean = StationCertificateReqBean(
                        authCertificateEngineerBean.certificateName,
                        authCertificateEngineerBean.certificateId,
                        authCertificateEngineerBean.certificateNo,
                        authCertificateEngineerBean.dateStr,
                        authCertificateEngineerBean.frontUrl,
                        authCertificateEngineerBean.backUrl

                    )
                    comCertificateList.add(bean)
                }
            }
        }
        map["comCertificateList"] = comCertificateList


        val comEngineerList = ArrayList<Int>()
        if (!CollectionUtil.isCollectionEmpty(engineerArr)) {
            // The last engineer is left out here as well.
            engineerArr.forEachIndexed { index, myEngineerBean ->
                if (index < engineerArr.size - 1) {
                    comEngineerList.add(myEngineerBean.userId)
                }
            }
        }
        map["comEngineerList"] = comEngineerList

        val successfulCaseList = ArrayList<StationProjectReqBean>()
        if (!CollectionUtil.isCollectionEmpty(projectCaseArr)) {
            // The last project case is left out, as in saveStationInfo.
            projectCaseArr.forEachIndexed { index, bean ->
                if (index != projectCaseArr.size - 1) {
                    val caseBean = StationProjectReqBean(
                        bean.projectName,
                        bean.startTime,
                        bean.serviceDesc,
                        bean.industryId,
                        bean.serviceTypeId,
                        bean.threeProductId,
                        bean.projectamount
                    )
                    successfulCaseList.add(caseBean)
                }
            }
        }
        map["successfulCaseList"] = successfulCaseList

        val reqJson = OkUtills.getOkUtills().getSignParamer(map)
        // Sent to submitServiceSiteEdit instead of applyServiceStation.
        val rxSubscription = RetrofitClient.getInstance().api.submitServiceSiteEdit(RetrofitClient.getInstance().buildJsonBody(reqJson))
        val disposable = RxSchedulers.withErrorHandling(rxSubscription)
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()

                // On result == 1 the payId from the PayInfoBean goes to onPayAmountConfirmed, a
                // different callback from the save path.
                if (it.result == 1) {
                    mView?.onPayAmountConfirmed((it.data as PayInfoBean).payId)
                } else {
                    mView?.showMessage(it.message)
                }

            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })

        addDisposable(disposable)
    }

    /**
     * 绑定企业手机号
     */
    override fun bindCompanyPhone(companyPhone: String, companyId: Int, code: String) {
        val map = LinkedHashMap<String, Any>()
        // The company id goes under loginCompanyId, next to the phone number and the SMS code, to
        // companySignServiceStationContract.
        map["loginCompanyId"] = companyId
        map["handset"] = companyPhone
        map["mobileCode"] = code
        val reqJson = OkUtills.getOkUtills().getSignParamer(map)
        val rxSubscription = RetrofitClient.getInstance().api.companySignServiceStationContract(RetrofitClient.getInstance().buildJsonBody(reqJson))
        val disposable = RxSchedulers.withErrorHandling(rxSubscription)
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()

                // Only result == 1 reaches onRegisterComplete; any other result shows the server
                // message and leaves the view where it is.
                if (it.result == 1) {
                    mView?.onRegisterComplete()
                } else {
                    mView?.showMessage(it.message)
                }

            }, {
                it.printStackTrace()
                mView?.hideLoading()
                // A failed request reports the shared network-error string, as every other method
                // here does.
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })

        addDisposable(disposable)
    }
}
