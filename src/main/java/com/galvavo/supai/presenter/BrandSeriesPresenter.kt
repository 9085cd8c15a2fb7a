/*
 * Loads brand choices and series choices and sends both to the same view method. Each call signs
 * its parameter map with getSignParamer and posts it as JSON. On a successful non-empty reply,
 * each item's type-specific id and name are copied into the shared id and name fields before
 * showBrands is called. A successful empty reply goes to onSeriesEmpty, a failed reply goes to
 * showEmptyView2 with the server message, and a network error goes to loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.BrandSeriesContract
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class BrandSeriesPresenter : BrandSeriesContract.Presenter<BrandSeriesContract.View2>() {

    override fun loadBrands(isWu: Boolean) {
        var map: MutableMap<String, Any> = mutableMapOf()
        // The caller's flag is sent unchanged under IsAddWu, and nothing in this class reads it
        // back.
        map["IsAddWu"] = isWu
        var sign = OkUtills.getOkUtills().getSignParamer(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getBrandList(RetrofitClient.getInstance().buildJsonBody(sign)))
                .subscribe({
                    if (it.isSuccess) {
                        if (!CollectionUtil.isCollectionEmpty(it.data)) {
                            // The cast treats the reply data as BrandSeriesBean items. The beans
                            // are changed in place, so showBrands gets the same list with id and
                            // name filled from brandId and brandName.
                            for (bean in it.data as List<BrandSeriesBean>) {
                                bean.id = bean.brandId
                                bean.name = bean.brandName
                            }
                            mView?.showBrands(it.data)
                        } else {
                            mView?.onSeriesEmpty()
                        }
                    } else {
                        mView?.showEmptyView2(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }

    override fun loadSeries(isWu: Boolean, productId: Int, brandId: Int) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["ProductId"] = productId
        map["BrandId"] = brandId
        map["IsAddWu"] = isWu
        var sign = OkUtills.getOkUtills().getSignParamer(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getSeriesList(RetrofitClient.getInstance().buildJsonBody(sign)))
                .subscribe({
                    if (it.isSuccess) {
                        if (!CollectionUtil.isCollectionEmpty(it.data)) {
                            // Same normalisation as loadBrands, but it copies from seriesId and
                            // seriesName, so the series list can reuse showBrands and
                            // onSeriesEmpty.
                            for (bean in it.data as List<BrandSeriesBean>) {
                                bean.id = bean.seriesId
                                bean.name = bean.seriesName
                            }
                            mView?.showBrands(it.data)
                        } else {
                            mView?.onSeriesEmpty()
                        }

                    } else {
                        mView?.showEmptyView2(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }

}
