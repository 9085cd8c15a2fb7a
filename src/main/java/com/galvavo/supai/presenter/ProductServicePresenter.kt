/*
 * Loads the data behind product service selection: the brand list, the service stages for a
 * product domain, and product entries for a level and parent. Each method builds a small parameter
 * map, signs it through OkUtills, and posts it as a JSON body. It then hands the decoded data to a
 * dedicated view callback. The three requests are independent and show no loading indicator. A
 * reply that is not successful surfaces the server message through showError. A thrown error
 * surfaces a generic network-error string through loadDataError. Each subscription is passed to
 * addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ProductServiceContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class ProductServicePresenter : ProductServiceContract.Presenter<ProductServiceContract.View2>() {

    override fun loadBrandSeries() {
        // The map starts empty, so the brand request carries only what getSignParamer adds.
        val map = linkedMapOf<String, Any>()
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getBrandList(
                RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
                .subscribe({ t ->
                    if (t.isSuccess) {
                        // An empty brand list is dropped silently: the view gets neither
                        // showBrandSeries nor an error.
                        if (!CollectionUtil.isCollectionEmpty(t.data)) {
                            // Each bean's brandId and brandName are copied into its id and name
                            // fields, overwriting them, before the list reaches the view.
                            t.data.forEach { bean ->
                                bean.id = bean.brandId
                                bean.name = bean.brandName
                            }
                            mView?.showBrandSeries(t.data)
                        }
                    } else {
                        mView?.showError(t.message)
                    }
                }) { t: Throwable ->
                    t.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                }

        addDisposable(disposable)
    }

    override fun loadServiceStages(fieldId: Int) {
        val map = mutableMapOf<String, Any>()
        // The caller's fieldId is sent under the key ProductDomainId.
        map["ProductDomainId"] = fieldId
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getServiceStagesTypeByDomain(
                RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
                .subscribe({ t ->
                    if (t.result == 1 && t.data != null) {
                        // The let re-reads the nullable data after the check above, so
                        // showServiceStages only ever receives a non-null value.
                        t.data?.let {
                            mView?.showServiceStages(it)
                        }
                    } else {
                        mView?.showError(t.message)
                    }
                }) { t: Throwable ->
                    t.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                }

        addDisposable(disposable)
    }

    override fun loadProductDetail(type: Int, id: Int) {
        val map = mutableMapOf<String, Any>()
        // For example, type 2 and id 15 send LevelType=2 and ParentId=15.
        map["LevelType"] = type
        map["ParentId"] = id
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getProductList(
                RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
                .subscribe({ t ->
                    if (t.result == 1 && t.data != null) {
                        t.data?.let {
                            mView?.showProductDetail(it)
                        }
                    } else {
                        mView?.showError(t.message)
                    }
                }) { t: Throwable ->
                    t.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                }
        addDisposable(disposable)
    }
}
