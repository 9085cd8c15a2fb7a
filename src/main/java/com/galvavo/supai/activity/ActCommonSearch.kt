/*
 * Runs one search screen whose mode comes from the "type" int in the "data" bundle extra. Modes 1
 * to 5 send the query text to backend endpoints as signed JSON. Mode 6 filters a bank list that is
 * loaded once and cached. Modes 7 and 8 run an AMap POI keyword search. Each pause in typing
 * stores the text in searchContent and calls performSearch, which dispatches on searchType and
 * puts results into the shared adapter. Tapping a result either returns it through setResult, or,
 * in map modes, reverse-geocodes it, fills in its address and posts it over EventBus before
 * closing.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SearchResultAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SelectAddressTempInfoBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.orhanobut.logger.Logger
import com.ypy.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_act_common_search.*
import java.util.concurrent.TimeUnit

/**
 * 通用搜索页面
 */
class ActCommonSearch : BaseActivity() {

    /**
     * Read once in onCreate. Zero closes the page; any other value picks a branch in performSearch
     * and in the item click handler.
     */
    private var searchType = 0
    /**
     * Holds the "data" bundle. performSearch reads mode-specific values from it with !!, which is
     * safe because onCreate finishes before any search when the bundle is null.
     */
    private var extras: Bundle? = null
    /**
     * The current query. The debounce timer overwrites it and performSearch reads it; in modes 6
     * to 8 its blankness decides between filtering and showing everything.
     */
    private var searchContent = ""
    /**
     * The pending debounce timer. Disposing it on each keystroke and in onDestroy means only the
     * latest 300 ms wait can fire.
     */
    private var disposable: Disposable? = null
    /**
     * The full bank list, cached after the first successful load. While it is non-empty, mode 6
     * filters it locally instead of asking the server again.
     */
    private var bankList: MutableList<CommonSearchBean>? = null

    /**
     * Holds the adapter that initRecyclerView attached to the list. Every search writes its
     * results here with setData.
     */
    private var searchAdapter: SearchResultAdapter2? = null
    /**
     * Created on the first map-mode search and then reused, so its listener is attached only once.
     */
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * Passed as the second argument of PoiSearch.Query. It is read from the "object" extra once,
     * together with the geocoder's creation.
     */
    private var objectName: String? = null
    private val searchItems = mutableListOf<CommonSearchBean>()

    /**
     * The "OLD_OBJ" parcelable. It is reread on every map search and attached to the chosen bean
     * before that bean is posted.
     */
    private var tempInfo: SelectAddressTempInfoBean? = null
    /**
     * Holds the result tapped in map mode while the reverse geocode runs; the geocode callback
     * then fills it in and posts it.
     */
    private var selectedBean: CommonSearchBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_search)
        initEmptyLayout(emptyLayout)
        initRefreshLayout(refresh_layout,false,false)
        // The adapter is built before the extras check, so searchAdapter is already set whenever
        // performSearch runs.
        initRecyclerView(recyclerView,SearchResultAdapter2::class.java)
        searchAdapter = recyclerView.adapter as SearchResultAdapter2?
        extras = intent.getBundleExtra("data")
        // Without the bundle there is no mode or id to search with, so the page closes at once.
        if (extras == null) {
            finish()
            return
        }
        searchType = extras?.getInt("type") ?: 0
        // getInt returns 0 for a missing "type" key, which is handled the same as a missing
        // bundle.
        if (searchType == 0) {
            finish()
            return
        }
        initBackButton()
        // The first search runs with a fixed term before any typing. In modes 7 and 8 this call
        // also creates the geocoder that the click handler later needs.
        searchContent = "工厂"
        performSearch()

        et_search_content.addTextChangedListener(object : CommonEditChangeListener() {

            override fun afterTextChanged(s: Editable) {
                //输入停止300毫秒后再搜索
                disposable?.dispose()
                // Example: three letters typed 100 ms apart dispose two timers, and only the third
                // fires, 300 ms after the last letter, so one search runs. The timer emits off the
                // main thread, so observeOn brings the search back to the main thread, where views
                // and the adapter are touched.
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        //执行搜索
                        searchContent = s?.toString() ?: ""
                        performSearch()
                    }
            }
        })

        // The index i points into the adapter's current data, which is whatever list the last
        // search set.
        searchAdapter?.setOnRVItemClickListener { _, _, i ->
            val bean = searchAdapter!!.data[i]
            // A tapped POI carries only coordinates and a name, so map modes wait for the reverse
            // geocode callback, which fills in the address and closes the page.
            if (searchType == 7 || searchType == 8) {
                //地址搜索逻辑
                selectedBean = bean
                bean.latLng = bean.latLng
                // Asks for the address within 1000 metres of the tapped point, in AMap
                // coordinates. geocodeSearch is non-null here because the first performSearch in
                // onCreate created it.
                geocodeSearch!!.getFromLocationAsyn(
                    RegeocodeQuery(
                        LatLonPoint(bean.latLng.latitude, bean.latLng.longitude),
                        1000f, GeocodeSearch.AMAP
                    )
                )
            } else {
                // Other modes return the tapped bean to the caller under "object". The keyboard is
                // hidden before finishing so it does not stay up over the previous screen.
                val result = Intent()
                result.putExtra("object", bean)
                setResult(Activity.RESULT_OK, result)
                KeyboardUtils.hideKeyboardFromView(iv_back)
                finish()
            }
        }

    }

    /**
     * Like the result path in the click handler, the back arrow hides the keyboard before closing
     * the page.
     */
    fun initBackButton() {
        iv_back.clickWithTrigger {
            KeyboardUtils.hideKeyboardFromView(iv_back)
            finish()
        }
    }

    /**
     * Modes 2 to 4 also pass ids from the extras. Because getInt is used, a missing key sends 0
     * rather than failing.
     */
    private fun performSearch() {
        //执行搜索
        when (searchType) {
            1 -> searchByCategory(searchContent)
            2 -> searchByEquipment(
                searchContent,
                extras!!.getInt("EQUIPMENT_ID")
            )
            3 -> searchByProduct(
                searchContent,
                extras!!.getInt("EQUIPMENT_ID"),
                extras!!.getInt("BRAND_ID")
            )
            4 -> searchByModel(
                searchContent,
                extras!!.getInt("SERIES_ID")
            )
            5 -> searchByCompany(searchContent)
            6 -> {
                // Mode 6 calls the server only while the cache is empty; later searches filter the
                // cached list in memory with no request.
                if (!CollectionUtil.isCollectionEmpty(bankList)) {
                    // Matching uses a case-sensitive contains on each bank name, keeping the
                    // cached order.
                    if (!StringUtils.isBlankOrNull(searchContent)) {
                        //执行搜索
                        val list = mutableListOf<CommonSearchBean>()
                        bankList!!.forEach { b ->
                            if (b.name.contains(searchContent)) {
                                list.add(b)
                            }
                        }
                        //追加id为9999的条目
                        for (b in bankList!!) {
                            if (b.id == 9999) {
                                list.add(b)
                                break
                            }
                        }
                        searchAdapter!!.setData(list)
                    } else {
                        // Blank text shows the whole cached list unfiltered.
                        searchAdapter!!.setData(bankList)
                    }
                } else {
                    // searchBankList fills bankList and the adapter together, so this first call
                    // shows the full list whatever text was typed.
                    searchBankList()
                }
            }
            7, 8 -> {
                // The hint and tempInfo are reset on every map search, not only the first one.
                et_search_content.hint =
                    ResourceUtils.getString2(R.string.text_hint_map_select_address)
                tempInfo = extras!!.getParcelable("OLD_OBJ")
                // Clears the loading state up front, so a blank map query leaves the list showing
                // rather than a spinner.
                showContent()
                if (geocodeSearch == null) {
                    geocodeSearch = GeocodeSearch(this)
                    // This listener reads selectedBean, searchType and tempInfo when the callback
                    // runs, so it always uses the values current when the geocode returns.
                    geocodeSearch!!.setOnGeocodeSearchListener(object :
                        GeocodeSearch.OnGeocodeSearchListener {
                        override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                        }

                        override fun onRegeocodeSearched(
                            result: RegeocodeResult?,
                            rCode: Int
                        ) {
                            // A non-success code or no address leaves the page open with
                            // nothing shown.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                val item = result?.regeocodeAddress
                                if (item != null) {
                                    // A reverse geocode leaves the city empty in a municipality;
                                    // its province stands for it, as a forward geocode gives it.
                                    val city = if (StringUtils.isBlankOrNull(item.city)) item.province else item.city
                                    selectedBean!!.provinceName = item.province
                                    selectedBean!!.cityName = city
                                    selectedBean!!.areaName = item.district
                                    // Example: name N, city C and province P give "CN" and then
                                    // "PCN", because the city is prefixed first and the province
                                    // second. Each prefix is skipped if the text already contains
                                    // it.
                                    var detailAddress = selectedBean!!.name ?: ""
                                    if (!StringUtils.isBlankOrNull(detailAddress)) {
                                        if (!detailAddress.contains(city)) {
                                            detailAddress = city.plus(detailAddress)
                                        }
                                        if (!detailAddress.contains(item.province)) {
                                            detailAddress =
                                                item.province.plus(detailAddress)
                                        }
                                        selectedBean!!.detailAddress = detailAddress
                                    } else {
                                        // With no POI name, the detail address is just province,
                                        // city and district joined with no separators.
                                        selectedBean!!.detailAddress = String.format(
                                            "%s%s%s",
                                            item.province,
                                            city,
                                            item.district
                                        )
                                    }
                                    selectedBean!!.tempInfoBean = tempInfo
                                    val e = MyEvent()
                                    e.obj = selectedBean
                                    // Mode 8 posts event type 8 and mode 7 posts 43. The page then
                                    // closes without setResult, so the choice reaches listeners
                                    // only through EventBus.
                                    if (searchType == 8) {
                                        e.type = 8
                                    } else {
                                        e.type = 43
                                    }
                                    EventBus.getDefault().post(e)
                                    finish()
                                }
                            }
                        }
                    })
                    objectName = extras!!.getString("object")
                }
                // A blank query sends no POI request and leaves the current list as it is.
                if (!StringUtils.isBlankOrNull(searchContent)) {
                    showLoading()
                    val query = PoiSearch.Query(searchContent, objectName)
                    // Only the first page of up to 10 results is requested, with city limiting
                    // turned on.
                    query.pageSize = 10
                    query.pageNum = 1
                    query.setCityLimit(true)
                    val search = PoiSearch(this, query)
                    search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {

                        override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

                        override fun onPoiSearched(result: PoiResult?, code: Int) {
                            // showContent runs first, so the loading state clears even when the
                            // callback returns early on a null result. Only a non-empty pois list
                            // changes the adapter.
                            showContent()
                            val items = result?.pois ?: return
                            if (!CollectionUtil.isCollectionEmpty(items)) {
                                val list = mutableListOf<CommonSearchBean>()
                                for (i in items) {
                                    // POIs without coordinates are skipped because the click
                                    // handler needs latLng for the reverse geocode. The shown name
                                    // joins the city name, direction and snippet in that order.
                                    if (i.latLonPoint != null) {
                                        val bean =
                                            CommonSearchBean(i.describeContents(), i.cityName + i.direction + i.snippet)
                                        bean.latLng = LatLng(
                                            i.latLonPoint.latitude,
                                            i.latLonPoint.longitude
                                        )
                                        bean.detail = i.snippet
                                        list.add(bean)
                                    }
                                }
                                // When no POI has coordinates, an empty list replaces the previous
                                // results.
                                searchAdapter!!.setData(list)
                            }
                        }
                    })
                    search.searchPOIAsyn()
                }
            }
        }
    }

    /**
     * 搜索设备大类
     */
    @SuppressLint("CheckResult")
    private fun searchByCategory(searchContent: String) {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["cateName"] = searchContent
        val params = okUtills.getSignParamer(paramsMap)
        // The parameter map is signed by getSignParamer and then wrapped as a JSON body.
        // bindUntilEvent drops the response if the page is destroyed first. Each server search
        // below follows the same pattern.
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getOneProductCategory(
                retrofitUtils.buildJsonBody(params)
            )
        ).compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                // Result 1 shows the data. Result 0 with no data shows the empty view. Anything
                // else, including result 0 with data, shows the error view.
                if (it.result == 1) {
                    showContent()
                    searchAdapter!!.setData(it.data)
                } else if (it.result == 0 && CollectionUtil.isCollectionEmpty(it.data)) {
                    showEmpty()
                } else {
                    showError()
                }
            }, {
                // Request or parsing failures are reported to analytics, shown as an error and
                // logged.
                AnalyticsUtils.reportException(this, it)
                showError()
                Logger.e(it.message ?: it.toString())
            })
    }

    /**
     * 搜索品牌
     */
    @SuppressLint("CheckResult")
    private fun searchByEquipment(searchContent: String, equipmentId: Int) {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["brandName"] = searchContent
        // Besides the brand text, the equipment id from "EQUIPMENT_ID" narrows which brands are
        // searched.
        paramsMap["produteCateId"] = equipmentId
        val params = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getBrandByProductCategory(
                retrofitUtils.buildJsonBody(params)
            )
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                if (it.result == 1) {
                    showContent()
                    searchAdapter!!.setData(it.data)
                } else if (it.result == 0 && CollectionUtil.isCollectionEmpty(it.data)) {
                    showEmpty()
                } else {
                    showError()
                }
            }, {
                AnalyticsUtils.reportException(this, it)
                showError()
                Logger.e(it.message ?: it.toString())
            })
    }

    /**
     * 搜索产品
     */
    @SuppressLint("CheckResult")
    private fun searchByProduct(
        searchContent: String,
        equipmentId: Int,
        brandId: Int
    ) {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        // Both the equipment id and the brand id from the extras go with the product text.
        paramsMap["productsName"] = searchContent
        paramsMap["productCategoryID"] = equipmentId
        paramsMap["brandId"] = brandId
        val params = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getProductsByBrandAndCategory(
                retrofitUtils.buildJsonBody(params)
            )
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                if (it.result == 1) {
                    showContent()
                    searchAdapter!!.setData(it.data)
                } else if (it.result == 0 && CollectionUtil.isCollectionEmpty(it.data)) {
                    showEmpty()
                } else {
                    showError()
                }
            }, {
                AnalyticsUtils.reportException(this, it)
                showError()
                Logger.e(it.message ?: it.toString())
            })
    }

    /**
     * 搜索设备型号
     */
    @SuppressLint("CheckResult")
    private fun searchByModel(searchContent: String, seriesId: Int) {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        // The model text is sent with the id read from "SERIES_ID"; the response is handled the
        // same way as in the other searches.
        paramsMap["modelName"] = searchContent
        paramsMap["productsID"] = seriesId
        val params = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getModelByProducts(
                retrofitUtils.buildJsonBody(params)
            )
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                if (it.result == 1) {
                    showContent()
                    searchAdapter!!.setData(it.data)
                } else if (it.result == 0 && CollectionUtil.isCollectionEmpty(it.data)) {
                    showEmpty()
                } else {
                    showError()
                }
            }, {
                showError()
                AnalyticsUtils.reportException(this, it)
                Logger.e(it.message ?: it.toString())
            })
    }

    /**
     * 搜索公司
     */
    private fun searchByCompany(searchContentStr: String) {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["companyName"] = searchContentStr
        paramsMap["pageNum"] = 0
        paramsMap["pageSize"] = 0
        val params = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getCompanyList(
                retrofitUtils.buildJsonBody(params)
            )
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                if (it.result == 1) {
                    // Unlike the other searches, result 1 alone is not enough: data must be
                    // non-null, totalCount non-zero and companyList non-empty before anything is
                    // shown.
                    if (it.data != null) {
                        if (it.data.totalCount == 0) {
                            showEmpty()
                        } else {
                            val list = it.data.companyList
                            if (!CollectionUtil.isCollectionEmpty(list)) {
                                showContent()
                                val listNew = mutableListOf<CommonSearchBean>()
                                // An entry named with text_empty and no id set always heads the
                                // list, ahead of the real companies.
                                val b1 = CommonSearchBean()
                                b1.name = getString(R.string.text_empty)
                                listNew.add(b1)
                                for (i in list) {
                                    // The company whose id equals UserInfoUtils.getCid() is left
                                    // out. If every company matches, the list holds only the
                                    // leading entry.
                                    if (UserInfoUtils.getCid() != i.companyId) {
                                        val b = CommonSearchBean()
                                        b.id = i.companyId
                                        b.name = i.companyName
                                        listNew.add(b)
                                    }
                                }
                                searchAdapter!!.setData(listNew)
                            } else {
                                showEmpty()
                            }
                        }
                    } else {
                        showEmpty()
                    }
                } else {
                    showError()
                }
            }, {
                AnalyticsUtils.reportException(this, it)
                showError()
                Logger.e(it.message ?: it.toString())
            })

    }


    /**
     * Disposing the timer stops a pending search from running after destruction, while server
     * calls are already cut by bindUntilEvent. Clearing bankList drops the cache.
     */
    override fun onDestroy() {
        disposable?.dispose()
        bankList = null
        super.onDestroy()
    }

    /**
     * 查询银行列表信息
     */
    @SuppressLint("CheckResult")
    private fun searchBankList() {
        showLoading()
        val paramsMap = linkedMapOf<String, Any>()
        // The code name "Bank" and the second code name 1 select the code lines that become the
        // bank list.
        paramsMap["CodeName"] = "Bank"
        paramsMap["CodeName2"] = 1
        var params = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().codeLines(retrofitUtils.buildJsonBody(params)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe({
                showWaitLoadingDialog()
            })
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                if (it.result == 1) {
                    val data = it.data
                    if (data != null) {
                        val lines = data.lines
                        if (!CollectionUtil.isCollectionEmpty(lines)) {
                            showContent()
                            try {
                                // A fresh list replaces the cache before it is filled.
                                // codeValue.toInt() throws on a non-numeric code; the catch shows
                                // the error view and keeps whatever entries were added before the
                                // failure.
                                bankList = mutableListOf()
                                lines.forEach { line ->
                                    bankList?.add(
                                        CommonSearchBean(
                                            line.codeValue.toInt(),
                                            line.codeName1
                                        )
                                    )
                                }
                                // The full list is shown unfiltered, whatever text triggered this
                                // load.
                                searchAdapter!!.setData(bankList)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showError()
                            }
                        } else {
                            showEmpty()
                        }
                    } else {
                        showEmpty()
                    }
                } else {
                    showError()
                }
            }, {
                // Failures here are reported to analytics and shown as an error, but unlike the
                // other searches they are not logged.
                AnalyticsUtils.reportException(this, it)
                showError()
            })
    }

}
