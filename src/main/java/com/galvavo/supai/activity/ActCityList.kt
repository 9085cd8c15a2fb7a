/*
 * A city picker screen: a province-grouped city list with an index bar, a header with frequent and
 * hot city grids, and a search box that swaps the list for search results. initDefaultView builds
 * the adapters and then asks the presenter for the list, which comes back through
 * showCityListData. Search text goes through a 200 ms timer held in disposable before
 * presenter.searchCity is called, and matches come back through showSearchResult. A tap on a city
 * in any of the four lists posts a MyEvent with code 85 carrying that CityItemBean on EventBus,
 * then closes the screen.
 */
package com.galvavo.supai.activity

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CitySearchAdapter
import com.galvavo.supai.adapter.FrequentCityAdapter
import com.galvavo.supai.adapter.ProvinceCityAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CityListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.CityListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CityListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.IndexBar
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.act_city_list.*
import java.util.concurrent.TimeUnit

class ActCityList : BaseKtActivity<CityListContract.CityListView, CityListPresenter>(), CityListContract.CityListView {

    private lateinit var adapter: ProvinceCityAdapter
    private lateinit var frequentAdapter: FrequentCityAdapter
    private lateinit var hotAdapter: FrequentCityAdapter
    private lateinit var searchAdapter: CitySearchAdapter
    /**
     * Holds the pending search timer so that each new keystroke, and onDestroy, can cancel it
     * before it fires.
     */
    private var disposable: Disposable? = null
    override fun initDefaultView() {
        val recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        adapter = ProvinceCityAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        findViewById<View>(R.id.viewFocus).isFocusable = true
        // Touching the list moves focus to the viewFocus view and away from the search box.
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls.
        recyclerView.setOnTouchListener { v, event ->
            findViewById<View>(R.id.viewFocus).requestFocusFromTouch()
            false
        }
        val headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_city_list, recyclerView, false)
        val rvFrequentCity = headerView.findViewById<RecyclerView>(R.id.rvFrequentCity)
        val rvHotCity = headerView.findViewById<RecyclerView>(R.id.rvHotCity)
        frequentAdapter = FrequentCityAdapter(rvFrequentCity)
        hotAdapter = FrequentCityAdapter(rvHotCity)
        initFlexLayout(rvFrequentCity)
        initFlexLayout(rvHotCity)
        rvFrequentCity.adapter = frequentAdapter
        rvHotCity.adapter = hotAdapter
        // The header is added to the province adapter, and the RecyclerView gets
        // headerAndFooterAdapter rather than adapter itself, so the frequent and hot grids scroll
        // as the first row of the province list.
        adapter.addHeaderView(headerView)
        recyclerView.adapter = adapter.headerAndFooterAdapter
        // The index bar is given this list's LinearLayoutManager and the tvHint view. It gets its
        // entries later, in showCityListData.
        findViewById<IndexBar>(R.id.indexBar).setLayoutManager(recyclerView.layoutManager as LinearLayoutManager)
                .setPressedShowTextView(findViewById(R.id.tvHint))
        initEmptyLayout(emptyLayout)
        searchAdapter = CitySearchAdapter(rvSearch)
        initVerticalRecyclerView(rvSearch)
        rvSearch.adapter = searchAdapter

        // If the "object" extra is absent, targetCity is null and the label reads "当前城市 null".
        val targetCity = intent.getStringExtra("object")
        tvCurrentCity.text = "当前城市 $targetCity"
        // This runs last, after every adapter exists, because showCityListData writes into all
        // three list adapters.
        presenter?.loadCityList()

    }

    private fun initFlexLayout(rv: RecyclerView) {
        rv.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        rv.itemAnimator = DefaultItemAnimator()
    }

    override fun initListener() {

        ivBack.clickWithTrigger {
            finish()
        }
        // p is the group index into adapter.data and c is the city index within that group's
        // cityList. Both lists are checked for emptiness before indexing.
        adapter.setCityClickListener { p, c ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                adapter.data[p]?.let {
                    if (!CollectionUtil.isCollectionEmpty(it.cityList)) {
                        selectCity(it.cityList[c])
                    }
                }
            }
        }
        searchAdapter.setOnRVItemClickListener { group, view, position ->
            if (!CollectionUtil.isCollectionEmpty(searchAdapter.data)) {
                selectCity(searchAdapter.data[position])
            }
        }
        frequentAdapter.setOnRVItemClickListener { group, view, position ->
            if (!CollectionUtil.isCollectionEmpty(frequentAdapter.data)) {
                selectCity(frequentAdapter.data[position])
            }
        }
        hotAdapter.setOnRVItemClickListener { group, view, position ->
            if (!CollectionUtil.isCollectionEmpty(hotAdapter.data)) {
                selectCity(hotAdapter.data[position])
            }
        }
        etSearch.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                // Cancel the previous timer first. Typing "b" then "e" within 200 ms drops the
                // search for "b", so only "be" is searched.
                disposable?.dispose()
                if (!StringUtils.isBlankOrNull(s.toString())) {
                    // wait briefly after the last keystroke before searching
                    disposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // The text is read again when the timer fires, and the search runs
                                // only if it is still non-blank. At that point the province
                                // content is hidden and emptyLayout is shown to hold the results.
                                if (!StringUtils.isBlankOrNull(s.toString())){
                                    gpContent.visibility = View.GONE
                                    emptyLayout.visibility = View.VISIBLE
                                    presenter?.searchCity(s.toString())
                                }
                            }
                }else{
                    // Blank text brings the province content back without calling the presenter.
                    gpContent.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }
        })
    }

    override fun initPresenter(): CityListPresenter? {
        return CityListPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_city_list
    }

    /**
     * Each list is replaced only when its new data is non-empty. An empty list in the result
     * leaves that adapter's earlier data on screen.
     */
    override fun showCityListData(result: CityListBean) {
        if (!CollectionUtil.isCollectionEmpty(result.provinceCityList)) {
            adapter.data = result.provinceCityList
            findViewById<IndexBar>(R.id.indexBar).setDataSource(result.provinceCityList).invalidate()
        }
        if (!CollectionUtil.isCollectionEmpty(result.frequentCityList)) {
            frequentAdapter.data = result.frequentCityList
        }
        if (!CollectionUtil.isCollectionEmpty(result.hotCityList)) {
            hotAdapter.data = result.hotCityList
        }

    }

    /**
     * emptyLayout is switched to its content state before the matches are shown. This holds even
     * when result is empty.
     */
    override fun showSearchResult(result: List<CityItemBean>) {
        showEmptyLayoutContent()
        searchAdapter.data = result
    }

    /**
     * Every list's click handler ends here, so each selection posts the same event and closes the
     * screen.
     */
    private fun selectCity(itemBean: CityItemBean) {
        val eventType = MyEvent(85)
        eventType.obj = itemBean
        EventBus.getDefault().post(eventType)
        finish()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showEmptyView() {
        showEmptyLayoutEmpty()
    }

    /**
     * The message is toasted and the throwable reported separately, so a null in either one skips
     * only that step.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel any pending search so its callback does not run against views after the activity
        // is destroyed.
        disposable?.dispose()
    }

    override fun getPageStatisticsName(): String? {
        return "城市选择列表"
    }
}
