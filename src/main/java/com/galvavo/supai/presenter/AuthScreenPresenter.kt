/*
 * Builds three two-level filter menus for a screen: provinces with their cities, product
 * categories with their brands, and domains with their service stages. Each public method signs a
 * parameter map with getSignParamer and posts it as JSON. Each result handler converts the
 * response into AuthScreenLeftBean entries, each holding a list of AuthScreenRightBean, and passes
 * them to showLeftList, showMiddleList or showRightList. A response is used only when result
 * equals 1 and its data is present; otherwise bean.message goes to loadDataError. The brand and
 * service stage requests show loading around the call, but the province request does not.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.AuthScreenContract
import com.galvavo.supai.model.AuthScreenLeftBean
import com.galvavo.supai.model.AuthScreenRightBean
import com.galvavo.supai.model.CommonAddressRespBean
import com.galvavo.supai.model.ProductBrandResBean
import com.galvavo.supai.model.ServiceStageRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class AuthScreenPresenter : AuthScreenContract.Presenter<AuthScreenContract.View2>() {
    override fun loadLeftMenu() {
        // The map is empty, so the request carries only what the signer adds.
        val param = OkUtills.getOkUtills().getSignParamer(mutableMapOf())
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getAreas(RetrofitClient.getInstance().buildJsonBody(param))
            ).subscribe({
                onProvinceResult(it)
            }, {
                onProvinceError(it)
            })
        )
    }

    private fun onProvinceResult(bean: CommonAddressRespBean) {
        // An empty or missing province list is reported as an error with the server message rather
        // than shown as an empty menu.
        if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data.province)) {
            val data = arrayListOf<AuthScreenLeftBean>()
            bean.data.province.forEach {
                val list = arrayListOf<AuthScreenRightBean>()
                // For example, a province with two cities becomes one left entry holding two right
                // entries, each keeping the city's name and id.
                it.cityList.forEach { m ->
                    list.add(AuthScreenRightBean(m.name, m.id))
                }
                val dataItem = AuthScreenLeftBean(it.name, it.id, list)
                data.add(dataItem)
            }
            mView?.showLeftList(data)
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }

    private fun onProvinceError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    override fun loadRightMenu(realmId: Int) {
        //ProductId为0
        val maps = linkedMapOf<String, Any>("ProductId" to 0, "NestingLevel" to 2)
        val lv1List = mutableListOf<Int>()
        lv1List.add(realmId)
        // The list is added last, so in the ordered map it follows ProductId and NestingLevel when
        // signed.
        maps["ProductCategoryLv1"] = lv1List
        val param = OkUtills.getOkUtills().getSignParamer(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getProductBrands(
                    RetrofitClient.getInstance().buildJsonBody(
                        param
                    )
                )
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    onBrandResult(it)
                }, {
                    onBrandError(it)
                })
        )
    }

    private fun onBrandError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    private fun onBrandResult(bean: ProductBrandResBean) {
        mView?.hideLoading()
        if (bean.result == 1 && !CollectionUtil.isCollectionEmpty(bean.data)) {
            val data = arrayListOf<AuthScreenLeftBean>()
            bean.data.forEach {
                val secondaryData = arrayListOf<AuthScreenRightBean>()
                // A category whose brands are null still appears, with an empty right-hand list.
                it.brands?.forEach { m->
                    secondaryData.add(AuthScreenRightBean(m.brandName, m.brandId))
                }
                val dataItem = AuthScreenLeftBean(it.productCategoryName, it.id, secondaryData)
                data.add(dataItem)
            }
            mView?.showMiddleList(data)
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }

    override fun resetScreen() {
        val param = OkUtills.getOkUtills().getSignParamer(mutableMapOf())
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.listDomainServiceStage(RetrofitClient.getInstance().buildJsonBody(param)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    onServiceStageResult(it)
                }, {
                    onServiceStageError(it)
                })
        )
    }

    private fun onServiceStageError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        // Only the message is passed here, without the throwable the other error handlers forward.
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error))
    }

    private fun onServiceStageResult(bean: ServiceStageRespBean) {
        mView?.hideLoading()
        // The check covers data itself, not serviceStageList, so a null stage list gives an empty
        // list to showRightList instead of an error.
        if (bean.result == 1 && bean.data != null) {
            val data = arrayListOf<AuthScreenLeftBean>()
            bean.data.serviceStageList?.forEach {
                val secondaryData = arrayListOf<AuthScreenRightBean>()
                // A domain with null stages is kept, with no right-hand entries.
                it.serviceStageList?.forEach { m->
                    secondaryData.add(AuthScreenRightBean(m.serviceStageName, m.serviceStageId))
                }
                val dataItem = AuthScreenLeftBean(it.domainName, it.domainId, secondaryData)
                data.add(dataItem)
            }
            mView?.showRightList(data)
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }
}
