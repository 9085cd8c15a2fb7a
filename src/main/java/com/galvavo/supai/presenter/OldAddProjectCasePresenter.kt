/*
 * Loads three lists for the new project experience form and hands each one to the view. Each load
 * method builds its request parameters, wraps the API call in RxSchedulers.applySchedulers and
 * registers the subscription with addDisposable. loadIndustries sends an encrypted device
 * parameter, while the other two send a signed map as a JSON body. Data reaches the view only when
 * result is 1 and the payload passes its checks, and stream errors go to loadDataError. The
 * methods share no state but mView, so they can be called in any order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.OldAddProjectCaseContract
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.xhttp.Encrypt
import com.galvavo.supai.xhttp.EncryptParam
import java.util.ArrayList

/**
 * 描述：新建项目经历
 */
class OldAddProjectCasePresenter : OldAddProjectCaseContract.Presenter<OldAddProjectCaseContract.OldAddProjectCaseView>() {
    /**
     * The industry list is shown only when result is 1 and the list is non-empty. Any other
     * response ends silently with no view callback. A failed stream calls loadDataError with a
     * null message and the throwable.
     */
    override fun loadIndustries(){
        // The device field "0" is encrypted into the parameter string. The same "0" goes again as
        // the first argument of getIndustry, alongside the application's app key.
        val encryptParamer = Encrypt.getEncryptInstance().getEncryptResult(
            EncryptParam.	getEncryptParam().epDevice("0"))
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.
        getIndustry("0", PboApplication.appkey,encryptParamer))
            .subscribe(                                           //订阅观察者-观察者
                { it ->
                    if(it.result == 1 && !CollectionUtil.isCollectionEmpty(it.data)){
                        mView?.showIndustries(it.data)

                    }
                },{ it ->
                    mView?.loadDataError(null,it)
                }
            )
        )
    }
    override fun loadProducts() {
        // The map stays empty, so the signed body carries only what getSignParamer adds.
        var mapData = mutableMapOf<String, Any>()
        var requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.listDomainServiceStage(RetrofitClient.getInstance().buildJsonBody(requestParam)))
                .subscribe(
                        {
                            // Loading is hidden as soon as any response arrives, before the result
                            // checks run.
                            mView?.hideLoading()
                            // A result other than 1, a null data, or an empty or null outer stage
                            // list shows nothing and reports no error.
                            if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data.serviceStageList)) {
                                val listSelectBeans = ArrayList<DataListSelectBean>()
                                // Flattens the response into a two-level tree. For example, domain
                                // A with stages s1 and s2 plus domain B with a null stage list
                                // gives two parents: A with two children, and B with none.
                                for (data in it.data.serviceStageList) {
                                    val domainItem = DataListSelectBean(data.domainId, data.domainName)
                                    val childItems = ArrayList<DataListSelectBean.ChildDataListSelectBean>()
                                    // A null inner list leaves childItems empty rather than null,
                                    // so every parent handed to the view has a non-null child
                                    // list.
                                    if (data.serviceStageList != null) {
                                        for (stageItem in data.serviceStageList) {
                                            val childItem = DataListSelectBean.ChildDataListSelectBean().apply {
                                                id = stageItem.serviceStageId
                                                name = stageItem.serviceStageName
                                            }
                                            childItems.add(childItem)
                                        }
                                    }
                                    domainItem.childDataListSelectList = childItems
                                    listSelectBeans.add(domainItem)
                                }
                                mView?.showProductTypes(listSelectBeans)
                            }
                        }
                        , {
                    mView?.loadDataError(null, it)
                }
                )
        )
    }
    override fun loadProjectData() {
        var mapData = mutableMapOf<String, Any>()
        // LevelType 2 and ParentId 0 are fixed values sent unchanged inside the signed body.
        mapData["LevelType"] = 2
        mapData["ParentId"] = 0
        var requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getProductList(RetrofitClient.getInstance().buildJsonBody(requestParam)))
            .subscribe(
                {
                    // A result of 1 with null data counts as a failure and shows the server's
                    // message through loadDataError.
                    if (it.result == 1 && it.data != null) {
                        mView?.showProductDetail(it.data)
                    } else
                        mView?.loadDataError(it.message)
                }
                , {
            it.printStackTrace()
            // Network and parse failures show the generic network error string instead of a server
            // message.
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )
        )
    }
}
