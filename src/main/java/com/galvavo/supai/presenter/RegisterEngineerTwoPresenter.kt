/*
 * Builds request bodies for an engineer's second registration step, sends them through
 * RetrofitClient's api and reports the outcome to the attached view. Each method fills a mutable
 * map, passes it to OkUtills' getSignParamer, wraps the api call in RxSchedulers.withErrorHandling
 * and registers the subscription with addDisposable. saveEngineerInfo and submitEngineerInfo build
 * the same body from EngineerRegisterTempData and four lists. They differ in where UserCode comes
 * from, which endpoint they call and which view callback they use. Every view call goes through
 * mView?., so when mView is null the request still runs and its result is dropped.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.RegisterEngineerTwoContract
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.AuthCertificateReqBean
import com.galvavo.supai.model.AuthProductReqBean
import com.galvavo.supai.model.AuthProjectCaseReqBean
import com.galvavo.supai.model.AuthServiceTypeReqBean
import com.galvavo.supai.model.EngineerRegisterTempData
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles

/**
 *
 *注册 两步
 */
class RegisterEngineerTwoPresenter : RegisterEngineerTwoContract.Presenter<RegisterEngineerTwoContract.RegisterEngineerTwoView>() {

    /**
     * Asks isSignContract whether the contract for scene code 1 is signed and passes the answer to
     * the view.
     */
    override fun checkContractSigned(userId: Int) {
        // UserCode is "p" followed by the id, so userId 42 gives "p42". saveEngineerInfo builds it
        // the same way, while submitEngineerInfo takes it from UserRoles.getUserCode().
        val countyInfoMap =mutableMapOf<String,Any>().apply {
            put("UserCode", "p$userId")
            put("SceneCode", 1)
        }
        // The map must be complete before this call, because only the returned value goes into the
        // JSON body; a key added afterwards would not reach the server.
        val signParamer = OkUtills.getOkUtills().getSignParamer(countyInfoMap)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .isSignContract(RetrofitClient.getInstance().buildJsonBody (signParamer))
            )
                .subscribe(
                    {
                        // Both conditions must hold. A failed response, or a successful one with
                        // null data, triggers no view callback and no error message, so the view
                        // hears nothing.
                        if (it.isSuccess&&it.data!=null){
                            mView?.onContractSignChecked(it.data)
                        }
                    },
                    {
                        // Every error that reaches this lambda is shown with the same
                        // network-error text, whatever its cause; the throwable is passed along
                        // for the view to inspect.
                        it.printStackTrace()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        )
    }

    /**
     * Saves the engineer's data without submitting it. It sends the same fields as
     * submitEngineerInfo but calls submitEngineerEdit and reports to onAuthInfoSaved.
     */
    override fun saveEngineerInfo(tempRegisterEngineerInfo: EngineerRegisterTempData, electricianArr:List<AuthCertificateEngineerBean>, originalArr:List<AuthCertificateEngineerBean>, otherArr:List<AuthCertificateEngineerBean>, projectArr:List<ProjectCaseBean>) {
        // Every key below is always put, so the server gets the full set of fields even when the
        // engineer left some blank.
        val contentList = mutableMapOf<String, Any>().apply {
            put("UserCode", "p${tempRegisterEngineerInfo.userId}")
            put("Education", tempRegisterEngineerInfo.educationId)
            put("School", tempRegisterEngineerInfo.schoolName)
            put("JoinWorkYear", tempRegisterEngineerInfo.workTime)
            put("Address", tempRegisterEngineerInfo.detailAddress)
            put("CityName", tempRegisterEngineerInfo.cityName)
            put("FullAddress", tempRegisterEngineerInfo.fullAddress)
            put("Lat", tempRegisterEngineerInfo.lat)
            put("Lng", tempRegisterEngineerInfo.lng)
            // Each of the four company fields becomes "" when it is blank or null. Its key is
            // therefore present in every request, never missing.
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyCityName)) {
                put("CompanyCityName", tempRegisterEngineerInfo.companyCityName)
            } else {
                put("CompanyCityName", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyFullAddress)) {
                put("CompanyFullAddress", tempRegisterEngineerInfo.companyFullAddress)
            } else {
                put("CompanyFullAddress", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyLng)) {
                put("CompanyLng", tempRegisterEngineerInfo.companyLng)
            } else {
                put("CompanyLng", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyLat)) {
                put("CompanyLat", tempRegisterEngineerInfo.companyLat)
            } else {
                put("CompanyLat", "")
            }
            //擅长品牌信息
            val productArray = mutableListOf<AuthProductReqBean>()
            // If productBrandArr is null, an empty list is still sent under ProductAndBrands
            // rather than the key being left out.
            tempRegisterEngineerInfo.productBrandArr?.forEach {
                val product = AuthProductReqBean(it.threeProductId, it.threeProductName, it.brandId, it.brandName, it.realmId, it.realmName)
                productArray.add(product)
            }
            put("ProductAndBrands", productArray)

            //擅长项目 服务阶段
            val serviceTypeArray = mutableListOf<AuthServiceTypeReqBean>()
            // Each selected service stage is sent as its parentId and childId pair; a null
            // serviceTypeArr yields an empty ServiceStages list.
            tempRegisterEngineerInfo.serviceTypeArr?.forEach {
                val serviceType =
                    AuthServiceTypeReqBean(it.parentId, it.childId)
                serviceTypeArray.add(serviceType)
            }
            put("ServiceStages", serviceTypeArray)

            //资质
            val arrCertificate = mutableListOf<AuthCertificateReqBean>()
            //电工证
            electricianArr?.filter { it.isUpload == 1 }?.forEach {
                // Only electrician entries whose isUpload is 1 reach here; the others are not sent
                // at all.
                val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                arrCertificate.add(certificate)
            }
            //原厂证
            originalArr?.forEachIndexed { index, it ->
                if (originalArr.size - 1 != index) {
                    // The last entry of originalArr is never sent because its index equals size -
                    // 1. With three entries only indexes 0 and 1 go out, and a one-entry list
                    // sends nothing.
                    val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                    arrCertificate.add(certificate)
                }
            }
            //其它证
            otherArr?.forEachIndexed { index, it ->
                if (otherArr.size - 1 != index) {
                    // otherArr follows the same rule: its last entry is skipped, so a list of two
                    // sends only the first.
                    val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                    arrCertificate.add(certificate)
                }
            }
            // Certificates holds electrician entries first, then original ones, then other ones,
            // in that order.
            put("Certificates", arrCertificate)

            //案例
            val caseArray = mutableListOf<AuthProjectCaseReqBean>()
            // Cases whose itemType is 2 are left out. startTime is converted with toInt here, so
            // any exception from that conversion is thrown before a request is made or loading is
            // shown.
            projectArr?.filter { it.itemType != 2 }?.forEach {
                val projectCase = AuthProjectCaseReqBean(it.projectCompany, it.projectName, it.industryId, it.serviceTypeId, it.startTime.toInt(), it.serviceDesc)
                caseArray.add(projectCase)
            }
            put("SuccessfulCaseDtos", caseArray)
        }
        // The request is only assembled here; nothing is sent until subscribe runs below.
        val signParamer = OkUtills.getOkUtills().getSignParamer(contentList)
        // doOnSubscribe shows loading and doFinally hides it after success, error or disposal.
        // Because both lambdas also call hideLoading, the view gets hideLoading twice per request
        // and must accept repeated calls.
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .submitEngineerEdit(RetrofitClient.getInstance().buildJsonBody (signParamer))
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        mView?.hideLoading()
                        // Success here is result == 1, whereas checkContractSigned uses isSuccess.
                        // Any other result shows the server's message and skips onAuthInfoSaved.
                        if (it.result == 1) {
                            mView?.onAuthInfoSaved(it.data)
                        } else {
                            mView?.showErrorMessage(it.message)
                        }
                    },
                    {
                        // A transport or thrown error lands here rather than in the result check
                        // above, so showErrorMessage is not used for it.
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        )
    }

    /**
     * Submits the engineer's data for review. Apart from the user code, the body matches
     * saveEngineerInfo, and success goes to onEngineerInfoSubmitted.
     */
    override fun submitEngineerInfo(tempRegisterEngineerInfo: EngineerRegisterTempData, electricianArr:List<AuthCertificateEngineerBean>, originalArr:List<AuthCertificateEngineerBean>, otherArr:List<AuthCertificateEngineerBean>, projectArr:List<ProjectCaseBean>) {
        val contentList = mutableMapOf<String, Any>().apply {
            // UserCode comes from UserRoles.getUserCode(), not from
            // tempRegisterEngineerInfo.userId. The code sent therefore depends on the current role
            // state rather than on the temp data.
            put("UserCode", UserRoles.getUserCode())
            put("Education", tempRegisterEngineerInfo.educationId)
            put("School", tempRegisterEngineerInfo.schoolName)
            put("JoinWorkYear", tempRegisterEngineerInfo.workTime)
            // CityName is put before Address here, the reverse of saveEngineerInfo. mutableMapOf
            // keeps insertion order, so the map passed to getSignParamer lists these keys in a
            // different sequence.
            put("CityName", tempRegisterEngineerInfo.cityName)
            put("Address", tempRegisterEngineerInfo.detailAddress)
            put("FullAddress", tempRegisterEngineerInfo.fullAddress)
            put("Lat", tempRegisterEngineerInfo.lat)
            put("Lng", tempRegisterEngineerInfo.lng)
            // As in saveEngineerInfo, a blank or null company value is sent as "" so the key is
            // always present.
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyCityName)) {
                put("CompanyCityName", tempRegisterEngineerInfo.companyCityName)
            } else {
                put("CompanyCityName", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyFullAddress)) {
                put("CompanyFullAddress", tempRegisterEngineerInfo.companyFullAddress)
            } else {
                put("CompanyFullAddress", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyLng)) {
                put("CompanyLng", tempRegisterEngineerInfo.companyLng)
            } else {
                put("CompanyLng", "")
            }
            if (!StringUtils.isBlankOrNull(tempRegisterEngineerInfo.companyLat)) {
                put("CompanyLat", tempRegisterEngineerInfo.companyLat)
            } else {
                put("CompanyLat", "")
            }
            //擅长品牌信息
            val productArray = mutableListOf<AuthProductReqBean>()
            // A null productBrandArr gives an empty ProductAndBrands list.
            tempRegisterEngineerInfo.productBrandArr?.forEach {
                val product = AuthProductReqBean(it.threeProductId, it.threeProductName, it.brandId, it.brandName, it.realmId, it.realmName)
                productArray.add(product)
            }
            put("ProductAndBrands", productArray)

            //擅长项目 服务阶段
            val serviceTypeArray = mutableListOf<AuthServiceTypeReqBean>()
            tempRegisterEngineerInfo.serviceTypeArr?.forEach {
                val serviceType = AuthServiceTypeReqBean(it.parentId, it.childId)
                serviceTypeArray.add(serviceType)
            }
            put("ServiceStages", serviceTypeArray)

            //资质
            val arrCertificate = mutableListOf<AuthCertificateReqBean>()
            //电工证
            electricianArr?.filter { it.isUpload == 1 }?.forEach {
                // Only electrician certificates with isUpload equal to 1 are included.
                val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                arrCertificate.add(certificate)
            }
            //原厂证
            originalArr?.forEachIndexed { index, it ->
                if (originalArr.size - 1 != index) {
                    // The last originalArr entry is skipped; four entries send indexes 0 to 2.
                    val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                    arrCertificate.add(certificate)
                }
            }
            //其它证
            otherArr?.forEachIndexed { index, it ->
                if (otherArr.size - 1 != index) {
                    // The last otherArr entry is skipped in the same way.
                    val certificate = AuthCertificateReqBean(it.certificateName, it.certificateId, it.frontUrl, it.backUrl, it.equipmentId, it.brandId, it.certificateNo, it.dateStr)
                    arrCertificate.add(certificate)
                }
            }
            put("Certificates", arrCertificate)

            //案例
            val caseArray = mutableListOf<AuthProjectCaseReqBean>()
            // Cases with itemType 2 are excluded, and startTime goes through toInt before the case
            // is added.
            projectArr?.filter { it.itemType != 2 }?.forEach {
                val projectCase = AuthProjectCaseReqBean(it.projectCompany, it.projectName, it.industryId, it.serviceTypeId, it.startTime.toInt(), it.serviceDesc)
                caseArray.add(projectCase)
            }
            put("SuccessfulCaseDtos", caseArray)
        }
        // The full body is handed to getSignParamer once, after every field is set.
        val signParamer = OkUtills.getOkUtills().getSignParamer(contentList)
        // The body goes to applyEngineer instead of submitEngineerEdit; the loading and error
        // handling match saveEngineerInfo.
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .applyEngineer(RetrofitClient.getInstance().buildJsonBody (signParamer))
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        // hideLoading runs here and again in doFinally.
                        mView?.hideLoading()
                        // Only result 1 reaches onEngineerInfoSubmitted; anything else shows the
                        // server's message.
                        if (it.result == 1) {
                            mView?.onEngineerInfoSubmitted(it.data)
                        } else {
                            mView?.showErrorMessage(it.message)
                        }
                    },
                    {
                        // Network and other thrown errors show the generic network-error text with
                        // the throwable attached.
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        )
    }

    /**
     * Signs the engineer contract with the code the user entered; success goes to onContractSigned.
     */
    override fun signContract(userId: Int, phone: String, code:String) {
        // Unlike the other methods, this body sends the raw userId under loginUserId, with no "p"
        // prefix, next to the phone number and the entered code.
        val countyInfoMap =mutableMapOf<String,Any>().apply {
            put("loginUserId", userId)
            put("handset", phone)
            // The code is passed on exactly as given; nothing here checks that it is non-empty.
            put("mobileCode",code)
        }
        // All three fields are in the map before it is passed to getSignParamer.
        val signParamer = OkUtills.getOkUtills().getSignParamer(countyInfoMap)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .userSignEngineerContract(RetrofitClient.getInstance().buildJsonBody (signParamer))
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        // Loading is hidden here and once more by doFinally.
                        mView?.hideLoading()
                        // Only result 1 means the contract is signed; otherwise the server's message
                        // is shown.
                        if (it.result == 1) {
                            mView?.onContractSigned()
                        } else {
                            mView?.showErrorMessage(it.message)
                        }
                    },
                    {
                        // An error shows the generic network-error text, and onContractSigned is
                        // not called.
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        )
    }
}
