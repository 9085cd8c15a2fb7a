/*
 * Searches addresses by keyword within a city page by page and hands the chosen one back to
 * whichever screen listens on EventBus. initDefaultView reads the starting city from the "object"
 * extra and requests page 0. Typing, voice or OCR input, and a city change from ActCityList each
 * reset the search to page 0 and clear the list. The presenter answers through showAddressResults,
 * showEmptyView or loadDataError, which share pageNo with the load-more callback. Tapping a result
 * with a non-empty address posts event type 87 carrying an AddressResultBean and closes the
 * screen.
 */
package com.galvavo.supai.activity

import android.text.Editable
import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.adapter.AddressSearchAdapter
import com.galvavo.supai.aliyun.ImageOcrDialogHelper
import com.galvavo.supai.aliyun.VoiceRecognizer
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.AddressSearchContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AddressSearchBean
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AddressSearchPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_address_search.*

import org.jetbrains.anko.startActivity

/**
 * 地址搜索界面
 */
class ActAddressSearch : BaseKtActivity<AddressSearchContract.AddressSearchView, AddressSearchPresenter>(), AddressSearchContract.AddressSearchView {

    // 地址列表适配器
    private lateinit var adapter: AddressSearchAdapter
    /**
     * Next page to request; 0 marks a fresh search, on which showAddressResults replaces the list
     * rather than appending.
     */
    private var pageNo = 0
    /**
     * Used whenever the search box is empty, so every request carries a non-empty keyword.
     */
    private var keyword = "工厂"
    private var cityName = ""

    override fun getPageStatisticsName(): String? {
        return "选择地址"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_address_search
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): AddressSearchPresenter? {
        return AddressSearchPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("选择地址")
        presenter?.initPoiSearch(this)
        // If the extra is missing, the city starts as an empty string.
        cityName = intent.getStringExtra("object") ?: ""
        tvCurrentCity.text = cityName
        // 上拉加载更多
        initRefreshLayout(refreshLayout, false, true, null) {
            // Load-more reuses pageNo, which showAddressResults has already advanced past the last
            // non-empty page.
            presenter?.searchAddress(cityName, pageNo, keyword)
        }
        adapter = AddressSearchAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        presenter?.searchAddress(cityName, pageNo, keyword)
    }

    override fun initListener() {
        // 退出
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        etSearch.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts the search; clearing the box falls back to the default
                // keyword instead of sending an empty query.
                keyword = etSearch.text.toString()
                if (StringUtils.isEmpty(keyword)) {
                    keyword = "工厂"
                }
                pageNo = 0
                adapter.clear()
                presenter?.searchAddress(cityName, pageNo, keyword)
            }
        })
        // 切换城市
        tvCurrentCity.clickWithTrigger {
            // The city picked there comes back as event type 85, handled in onEvent.
            startActivity<ActCityList>("object" to cityName)
        }
        adapter.setOnRVItemClickListener { v, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // position indexes the adapter's own data list, which only grows through
                // addMoreData.
                val addressSearchBean = adapter.data[position]
                if (!StringUtils.isEmpty(addressSearchBean.address)) {
                    // The item's city replaces cityName for the result; when the item has no city,
                    // the current cityName is kept.
                    if (addressSearchBean.city.isNotEmpty()) {
                        cityName = addressSearchBean.city
                    } else if (addressSearchBean.lat.isNotEmpty() && addressSearchBean.lng.isNotEmpty()) {
                    }
                    val bean = AddressResultBean(cityName, addressSearchBean.address, addressSearchBean.lat, addressSearchBean.lng)
                    // Type 87 is the event carrying the chosen address back to the caller.
                    val event = MyEvent(87)
                    event.obj = bean
                    EventBus.getDefault().post(event)
                    finish()
                } else {
                    ToastUtils2.showLong("详细地址为空，请重新选择")
                }
            }
        }
        ll_voice_identify.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this, arrayOf(android.Manifest.permission.RECORD_AUDIO), ResourceUtils.getString(R.string.text_audio), {
                // Appending changes the search box, which triggers afterTextChanged and a new page
                // 0 search.
                VoiceRecognizer().start(this@ActAddressSearch) { result ->
                    etSearch.text.append(result)
                }
            })
        }
        ll_pic_identify.clickWithTrigger {
            SystemPermissionUtil.requestPermission(this, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), ResourceUtils.getString(R.string.text_pic), {
                // OCR text is appended the same way, so it also starts a new search.
                ImageOcrDialogHelper().showDialog(this@ActAddressSearch) {
                    etSearch.text.append(it)
                }
            })
        }
    }

    override fun showLoading() {
        super<AddressSearchContract.AddressSearchView>.showLoading()
    }

    override fun hideLoading() {
        super<AddressSearchContract.AddressSearchView>.hideLoading()
    }

    override fun showLoadingView() {
        super<AddressSearchContract.AddressSearchView>.showLoadingView()
    }

    override fun showContentView() {
        super<AddressSearchContract.AddressSearchView>.showContentView()
    }

    override fun showFailedView(msg: String) {
        super<AddressSearchContract.AddressSearchView>.showFailedView(msg)
    }

    override fun showEmptyView(msg: String) {
        super<AddressSearchContract.AddressSearchView>.showEmptyView(msg)
    }

    /**
     * On page 0, the empty placeholder replaces the list; on later pages, only a no-more-data
     * toast is shown.
     */
    override fun showEmptyView() {
        refreshLayout?.finishLoadMore()
        if (pageNo == 0) {
            clEmptyView.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            ToastUtils2.showLong(ResourceUtils.getString(R.string.text_no_more_data))
        }
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // Ends the load-more spinner so the user can retry after a failure.
        refreshLayout?.finishLoadMore()
        if (msg != null)
            MyToastUtils.toastLong(msg)
        if (e != null)
            AnalyticsUtils.reportException(this, e)
    }

    override fun showAddressResults(result: ArrayList<AddressSearchBean>) {
        clEmptyView.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
        refreshLayout?.finishLoadMore()
        // A fresh search drops old rows before the first page is added.
        if (pageNo == 0) {
            adapter.clear()
        }
        if (!CollectionUtil.isCollectionEmpty(result)) {
            adapter.addMoreData(result)
            // pageNo advances only when a page has rows. For example, page 0 with items moves it
            // to 1, and an empty page 1 leaves it at 1, so the next load-more asks for page 1
            // again.
            pageNo++
        } else {
            ToastUtils2.showLong(ResourceUtils.getString(R.string.text_no_more_data))
        }
    }

    override fun uploadFileError(e: Throwable) {
        super<AddressSearchContract.AddressSearchView>.uploadFileError(e)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onEvent(event: MyEvent?) {
        // Only city-selection events (type 85) carrying a CityItemBean are handled; the search
        // restarts from page 0 in the new city with the current keyword.
        if (event != null && event.type == 85 && event.obj != null && event.obj is CityItemBean) {
            val bean = event.obj as CityItemBean
            cityName = bean.areaName
            tvCurrentCity.text = bean.areaName
            pageNo = 0
            if (StringUtils.isEmpty(keyword)) {
                keyword = "工厂"
            }
            adapter.clear()
            presenter?.searchAddress(cityName, pageNo, keyword)
        }
    }
}
