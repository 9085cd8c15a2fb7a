/*
 * The presenter loads the whole city list or searches cities by text; the view shows either the
 * full CityListBean or a flat list of matching CityItemBean.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.CityListBean

interface CityListContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun loadCityList()
        abstract fun searchCity(searchContent: String)
    }

    interface CityListView : LoadableView {
        fun showSearchResult(result: List<CityItemBean>)
        fun showCityListData(result: CityListBean)
    }

}
