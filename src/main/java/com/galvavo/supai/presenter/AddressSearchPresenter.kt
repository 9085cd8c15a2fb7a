/*
 * Searches points of interest by keyword within one city through the AMap PoiSearch client and
 * turns the hits into AddressSearchBean rows for the view. initPoiSearch must run first, because
 * it creates the client and registers the listener. searchAddress then builds a query and starts
 * an asynchronous search, and the result comes back through that listener. Failed or empty
 * searches end in showEmptyView.
 */
package com.galvavo.supai.presenter

import android.content.Context
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.galvavo.supai.contract.AddressSearchContract
import com.galvavo.supai.model.AddressSearchBean

class AddressSearchPresenter : AddressSearchContract.Presenter<AddressSearchContract.AddressSearchView>() {

    /**
     * Set only by initPoiSearch; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var poiSearch: PoiSearch
        private set
    /**
     * Holds the most recent query; each searchAddress call replaces it.
     */
    private var query: PoiSearch.Query? = null

    override fun searchAddress(currentCity: String, pageIndex: Int, keyword: String) {
        query = PoiSearch.Query(keyword, "", currentCity)
        // Pages hold 20 items and pageIndex is passed through unchanged; cityLimit keeps results
        // inside currentCity.
        query?.pageSize = 20
        query?.pageNum = pageIndex
        query?.cityLimit = true
        poiSearch.query = query
        poiSearch.searchPOIAsyn()
    }

    fun initPoiSearch(context: Context) {
        poiSearch = PoiSearch(context, null)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

            }

            override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
                // Only code 1000 with a non-null result is handled; any other outcome shows the
                // empty view.
                if (resultCode == 1000 && poiResult != null) {
                    handlePoiResult(poiResult)
                } else {
                    mView?.showEmptyView()
                }
            }
        })
    }

    private fun handlePoiResult(poiResult: PoiResult) {
        val list = arrayListOf<AddressSearchBean>()
        // Null names, titles and snippets become empty strings, and the coordinates become text,
        // longitude first.
        poiResult.pois.forEach {
            val item = AddressSearchBean(
                it.provinceName ?: "",
                it.cityName ?: "",
                it.adName ?: "",
                "${it.latLonPoint.longitude}",
                "${it.latLonPoint.latitude}",
                it.title ?: "",
                it.snippet ?: ""
            )
            list.add(item)
        }
        if (list.isEmpty()) {
            mView?.showEmptyView()
        } else {
            mView?.showAddressResults(list)
        }
    }

}
