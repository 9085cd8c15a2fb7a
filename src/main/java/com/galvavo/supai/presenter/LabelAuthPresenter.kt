/*
 * Loads two data sets for the sub-label authentication screen: service stages, turned into
 * ProductAuthBean groups, and a product list. Each method signs its parameter map with
 * getSignParamer, posts it as JSON, forwards the result to mView and registers the subscription
 * with addDisposable. The two methods share no state.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.LabelAuthContract
import com.galvavo.supai.model.ProductAuthBean
import com.galvavo.supai.model.ServiceStageRespBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 子标签认证
 */
class LabelAuthPresenter : LabelAuthContract.Presenter<LabelAuthContract.LabelAuthView>() {


    override fun loadAuthLabels() {

        // No parameters are sent, but the empty map is still signed like the others.
        val map = LinkedHashMap<String, Any>()
        val paramerMap = OkUtills.getOkUtills().getSignParamer(map)

        val disposable =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.listDomainServiceStage(
                    RetrofitClient.getInstance()
                        .buildJsonBody(paramerMap)
                )
            )

                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    mView?.hideLoading()
                    if (it.result == 1 && it.data != null) {
                        val list = ArrayList<ProductAuthBean>()
                        val dataList = it.data.serviceStageList
                        // Each service stage becomes one group holding its domainId and domainName
                        // plus a single child entry labelled "添加". A null serviceStageList leaves
                        // the list empty, so showAuthLabels receives an empty list. For two
                        // stages, the view gets two groups with one child each.
                        if (dataList != null) for (list2: ServiceStageRespBean.DataBean.ServiceStageListBeanX in dataList) {
                            val productChildBeans = ArrayList<ProductAuthBean.ProductChildBean>()
                            productChildBeans.add(ProductAuthBean.ProductChildBean("添加"))
                            list.add(ProductAuthBean(list2.domainId, list2.domainName, productChildBeans))
                        }
                        mView?.showAuthLabels(list)
                    } else mView?.showError(it.message)
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error),
                        it
                    )
                })
        addDisposable(disposable)
    }

    override fun loadProducts() {

        val map = mutableMapOf<String, Any>()
        // Both parameters are fixed constants, so every call requests the same product list.
        map["LevelType"] = 2
        map["ParentId"] = 0
        val paramerMap = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getProductList(
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        )
            .subscribe({
                // The data is cast to TwoProductBean before showProduct; a result other than 1, or
                // null data, shows the server message instead.
                if (it.result == 1 && it.data != null) mView?.showProduct(it.data as TwoProductBean) else mView?.showError(it.message)
            }, {
                it.printStackTrace()
                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_error),
                    it
                )
            })
        addDisposable(disposable)

    }


}
