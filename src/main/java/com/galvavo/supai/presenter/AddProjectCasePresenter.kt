/*
 * Sends an engineer's project-case create, update and delete requests, and loads the industry,
 * service-type and second-level product lists for the form, reporting each outcome to the attached
 * view. Each method builds a parameter map and turns it into a signed JSON body, or an encrypted
 * device parameter for industries. It posts that through the shared Retrofit API wrapped by
 * RxSchedulers.withErrorHandling and branches on the response. Every view call goes through the
 * nullable mView, and every subscription is handed to addDisposable. Only the write actions show a
 * loading state while their request runs.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.AddProjectCaseContract
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.xhttp.Encrypt
import com.galvavo.supai.xhttp.EncryptParam

class AddProjectCasePresenter : AddProjectCaseContract.Presenter<AddProjectCaseContract.AddProjectCaseView>() {
    /**
     * The user id and role level are not parameters; they are read from the user utilities each
     * time the request is built.
     */
    override fun saveProjectCase(
        projectName: String,
        industryId: Int,
        industryName: String,
        serviceTypeId: Int,
        serviceTypeName: String,
        projectYear: String,
        content: String,
        projectamount: String,
        twoproductid: Int,
        twoproductname: String,
        threeproductid: Int,
        threeproductname: String,
        servicetypename: String
    ) {
        // 请求接口
        val map = mutableMapOf<String, Any>()
        map["projectname"] = projectName
        map["industryid"] = industryId
        map["industryname"] = industryName
        map["servicetypeid"] = serviceTypeId
        map["servicetypename"] = serviceTypeName
        map["projectyear"] = projectYear
        map["servicedesc"] = content
        map["projectamount"] = projectamount
        // userid and usertype reflect whoever is logged in at call time, so the saved case is tied
        // to that user.
        map["userid"] = UserInfoUtils.getUserId()
        map["usertype"] = UserRoles.getRoleLevel()
        map["twoproductid"] = twoproductid
        map["twoproductname"] = twoproductname
        map["threeproductid"] = threeproductid
        map["threeproductname"] = threeproductname
        map["servicetypename"] = servicetypename
        // Write endpoints sign through getSignForJavaApi, while the list loaders use
        // getSignParamer. The resulting string becomes the JSON request body.
        val jsonStr = OkUtills.getOkUtills().getSignForJavaApi(map)
        // doOnSubscribe shows loading before the request starts, and doFinally hides it after
        // success, error or disposal.
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.ENGINEER_ADD_PROJECT_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // hideLoading also runs in doFinally, so each outcome hides loading more than
                // once. The view's hideLoading must tolerate repeated calls.
                mView?.hideLoading()
                // Write responses are judged by isSuccess, while the list loaders check result ==
                // 1.
                if (it.isSuccess) {
                    mView?.showProjectSaved()
                } else {
                    mView?.showError(it.message)
                }
            },
                {
                    it.printStackTrace()
                    mView?.hideLoading()
                    // Transport or stream failures go to loadDataError with the generic
                    // network-error text and the throwable. Server-side rejections go to
                    // showError.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }).let { addDisposable(it) }
    }

    override fun deleteProjectCase(id: Int) {
        val map = mutableMapOf<String, Any>()
        // Deletion sends only the case id under pkid, with no user fields.
        map["pkid"] = id
        val jsonStr = OkUtills.getOkUtills().getSignForJavaApi(map)
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.ENGINEER_DELETE_PROJECT_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess) {
                    mView?.showProjectDeleted()
                } else {
                    mView?.showError(it.message)
                }
            },
                {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }).let { addDisposable(it) }
    }

    override fun loadIndustries() {
        // The encrypted device parameter is built fresh on every call and passed with the
        // application key.
        val param = Encrypt.getEncryptInstance().getEncryptResult(EncryptParam.getEncryptParam().epDevice("0"))
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getIndustry("0", PboApplication.appkey, param))
            .subscribe({
                // The view hears nothing unless result is 1 and the list is non-empty. Other
                // results and empty lists pass silently.
                if (it.result == 1 && !CollectionUtil.isCollectionEmpty(it.data)) {
                    mView?.showIndustries(it.data)
                }
            },{
                // Errors here reach showError with the throwable only, not loadDataError.
                mView?.showError(throwable = it)
            }).let { addDisposable(it) }
    }

    override fun loadServiceTypes() {
        val map = mutableMapOf<String, Any>()
        // No filters are sent; an empty map is signed to request the full domain and stage tree.
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.listDomainServiceStage(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .subscribe({
                // Loading is hidden here even though this loader never shows it.
                mView?.hideLoading()
                // The nested domain list is flattened into select beans. For example, a domain
                // with stages A and B becomes one DataListSelectBean whose child list holds A and
                // B with their ids.
                if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data.serviceStageList)) {
                    val dataList = ArrayList<DataListSelectBean>()
                    it.data.serviceStageList.forEach { dataSelectBean ->
                        val bean = DataListSelectBean(dataSelectBean.domainId, dataSelectBean.domainName)
                        val childList = ArrayList<DataListSelectBean.ChildDataListSelectBean>()
                        // A domain whose stage list is null still appears, with an empty child
                        // list.
                        dataSelectBean.serviceStageList?.forEach { s ->
                            val childDataListSelectBean = DataListSelectBean.ChildDataListSelectBean()
                            childDataListSelectBean.id = s.serviceStageId
                            childDataListSelectBean.name = s.serviceStageName
                            childList.add(childDataListSelectBean)
                        }
                        bean.childDataListSelectList = childList
                        dataList.add(bean)
                    }
                    // Domain order and stage order are kept as the response gives them.
                    mView?.showServiceTypes(dataList)
                }
            },{
                mView?.showError(throwable = it)
            }).let { addDisposable(it) }
    }

    override fun loadTwoProducts() {
        val map = mutableMapOf<String, Any>()
        // These fixed LevelType and ParentId values are the only request parameters for the
        // product list.
        map["LevelType"] = 2
        map["ParentId"] = 0
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getProductList(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .subscribe({
                // A null response, a result other than 1, or missing data all go to showError,
                // with the message read through a safe call.
                if (it?.result == 1 && it.data != null) {
                    (it.data as TwoProductBean).also {
                        mView?.showProductDetail(it)
                    }
                } else {
                    mView?.showError(it?.message)
                }
            },{
                it.printStackTrace()
                // Unlike the write methods, no hideLoading is sent here, because this loader never
                // showed loading.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            }).let { addDisposable(it) }
    }

    override fun updateProjectCase(
        projectName: String,
        industryId: Int,
        industryName: String,
        serviceTypeId: Int,
        serviceTypeName: String,
        projectYear: String,
        content: String,
        id: Int,
        projectamount: String,
        twoproductid: Int,
        twoproductname: String,
        threeproductid: Int,
        threeproductname: String,
        servicetypename: String
    ) {
        // 请求接口
        val map = mutableMapOf<String, Any>()
        map["projectname"] = projectName
        map["industryid"] = industryId
        map["industryname"] = industryName
        map["servicetypeid"] = serviceTypeId
        map["servicetypename"] = serviceTypeName
        map["projectyear"] = projectYear
        map["servicedesc"] = content
        map["projectamount"] = projectamount
        // Update carries the same fields as save, plus the case id that selects the record to
        // change.
        map["id"] = id
        map["userid"] = UserInfoUtils.getUserId()
        map["usertype"] = UserRoles.getRoleLevel()
        map["twoproductid"] = twoproductid
        map["twoproductname"] = twoproductname
        map["threeproductid"] = threeproductid
        map["threeproductname"] = threeproductname
        map["servicetypename"] = servicetypename
        val jsonStr = OkUtills.getOkUtills().getSignForJavaApi(map)
        println("===jsonStr=222==" + jsonStr)
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.ENGINEER_UPDATE_PROJECT_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // This mirrors save: the loading toggle runs both here and in doFinally.
                mView?.hideLoading()
                if (it.isSuccess) {
                    // A successful update reports through showProjectUpdated.
                    mView?.showProjectUpdated()
                } else {
                    mView?.showError(it.message)
                }
            },
                {
                    it.printStackTrace()
                    mView?.hideLoading()
                    // A network failure reports the same generic error as save and delete, so the
                    // view cannot tell which action failed from the message alone.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }).let { addDisposable(it) }
    }
}
