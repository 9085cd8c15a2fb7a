/*
 * Loads brand, industry and product lists for a brand-selection screen and hands each result to
 * the attached view. Each method builds a parameter map, signs it, sends it as a JSON body and
 * adds the subscription to addDisposable. The loading indicator is shown on subscribe and hidden
 * when the stream finishes. Every view call goes through mView?, so nothing is shown if no view is
 * attached.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.NewProductBrandSelectContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class NewProductBrandSelectPresenter : NewProductBrandSelectContract.Presenter<NewProductBrandSelectContract.View2>() {

    override fun loadBrands(productId: Int, level: Int, productType: Int) {
        val paraMap = LinkedHashMap<String, Any>().also {
            // NestingLevel is sent for every level except 3; for example, level 2 sends
            // NestingLevel=2, while level 3 sends no such key.
            if (level != 3) {
                it["NestingLevel"] = level
            }
            it["ProductId"] = productId
            // The single product type is sent as a one-element list, so productType 5 becomes
            // ProductCategoryLv1=[5].
            val productCategery1 = arrayListOf<Int>()
            productCategery1.add(productType)
            it["ProductCategoryLv1"] = productCategery1
        }
        // Signing runs on the finished map, so any key added after this call would not be part of
        // par.
        val par = OkUtills.getOkUtills().getSignParamer(paraMap)
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getProductBrands(
                RetrofitClient.getInstance().buildJsonBody(par)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    mView?.hideLoading()
                    // This method treats the call as successful when result equals 1, while the
                    // other two methods check isSuccess.
                    if (it.result == 1) {
                        // A successful reply with no items goes to onSearchEmpty instead of
                        // showBrands.
                        if (!CollectionUtil.isCollectionEmpty(it.data)) {
                            mView?.showBrands(it.data)
                        } else {
                            mView?.onSearchEmpty()
                        }
                    } else {
                        mView?.showError(it.message)
                    }
                }, {
                    // Transport and parsing errors give the view the localized network-error text
                    // together with the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    mView?.hideLoading()
                }))
    }

    override fun searchIndustries(keyword: String) {
        val paraMap = LinkedHashMap<String, Any>()
        // The keyword is sent unchanged under IndustryName.
        paraMap["IndustryName"] = keyword
        val par = OkUtills.getOkUtills().getSignParamer(paraMap)
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getDropDownIndustryList(RetrofitClient.getInstance().buildJsonBody(par)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }.subscribe({
                    mView?.hideLoading()
                    if (it.isSuccess) {
                        if (!CollectionUtil.isCollectionEmpty(it.data)) {
                            mView?.showIndustries(it.data)
                        } else {
                            mView?.onSearchEmpty()
                        }
                    } else {
                        mView?.showError(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }))
    }

    override fun searchProducts(keyword: String) {
        val paraMap = LinkedHashMap<String, Any>()
        // The keyword is sent as QueryCondition and matched against products on the server.
        paraMap["QueryCondition"] = keyword
        val par = OkUtills.getOkUtills().getSignParamer(paraMap)
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getProductDomainVO(RetrofitClient.getInstance().buildJsonBody(par)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }.subscribe({
                    mView?.hideLoading()
                    // Unlike the other searches, an empty product list goes to showError with the
                    // server message, not to onSearchEmpty.
                    if (it.isSuccess && it.data != null && !CollectionUtil.isCollectionEmpty(it.data!!.list)) {
                        // The non-null assertions depend on the data and list checks in the
                        // condition above.
                        mView?.showProducts(it.data!!.list!!)
                    } else {
                        mView?.showError(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }))
    }

}
