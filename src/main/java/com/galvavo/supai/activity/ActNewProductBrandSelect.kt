/*
 * Shows a searchable list from which the user picks an industry, a service product, a brand or a
 * series, and returns the picked item to the calling screen. initDefaultView reads the intent
 * extras, and the "from" extra (fromType) decides which presenter query runs. The presenter
 * answers through showIndustries, showProducts or showBrands, which turn the results into
 * CommonSearchBean items held in local lists. The text watcher filters those lists in memory
 * without querying again, and a row click puts the chosen bean into the result intent and closes
 * the screen. fromType picks the branch in each of these methods.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.text.Editable

import com.galvavo.supai.R
import com.galvavo.supai.adapter.SearchResultAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.contract.NewProductBrandSelectContract
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.IndustryRespBean
import com.galvavo.supai.model.ProductBrandResBean
import com.galvavo.supai.model.ReleaseProductRespBean
import com.galvavo.supai.presenter.NewProductBrandSelectPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils

import kotlinx.android.synthetic.main.act_new_product_brand_select.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

/**
 * Implements View2 itself, so the presenter created in initPresenter calls back into this activity
 * with results, errors or an empty search.
 */
class ActNewProductBrandSelect :
    BaseKtActivity<NewProductBrandSelectContract.View2, NewProductBrandSelectPresenter>(),
    NewProductBrandSelectContract.View2 {
    //来源类型
    private var fromType: Int = 0

    //设备id
    private var equipmentId = 0

    //产品分类id
    private var realmId = 0

    //品牌id
    private var brandId = 0

    /**
     * Assigned in initDefaultView; initListener dereferences it, so initDefaultView has to run
     * first.
     */
    lateinit var adapter: SearchResultAdapter2

    /**
     * Read from the "type" extra and passed unchanged to loadBrands as its third argument.
     */
    private var pageType = 1

    //品牌或系列列表
    private val brandList = ArrayList<CommonSearchBean>()

    //主营行业
    private val industryList = ArrayList<CommonSearchBean>()

    //服务产品
    private val productList = ArrayList<CommonSearchBean>()

    override fun getContentLayoutId(): Int {
        return R.layout.act_new_product_brand_select
    }

    override fun initDefaultView() {
        initEmptyLayout(emptyLayout)
        initVerticalRecyclerView(recyclerView)
        // Each extra falls back to its default when absent: "type" to 1 and the three ids and
        // "from" to 0.
        pageType = intent.getIntExtra("type", 1)
        equipmentId = intent.getIntExtra("EQUIPMENT_ID", 0)
        realmId = intent.getIntExtra("realm_id", 0)
        brandId = intent.getIntExtra("BRAND_ID", 0)
        fromType = intent.getIntExtra("from", 0)
        adapter = SearchResultAdapter2(recyclerView)
        recyclerView.adapter = adapter
        showEmptyLayoutLoading()
        //加载数据
        var realType = 1
        // realType is only read by loadBrands below, so it has no effect when fromType is 5 or
        // 1; any other value, such as the default 0, falls back to 1.
        when (fromType) {
            //品牌
            2 -> {
                realType = 2
            }
            //系列
            3 -> {
                realType = 3
            }
            else -> {
                realType = 1
            }
        }
        // fromType 5 loads industries and 1 loads service products, both with an empty query and
        // search type 5 on the adapter. Any other value loads brand data for equipmentId.
        if (fromType == 5) {
            adapter.setSearchType(5)
            presenter?.searchIndustries("")
        } else if (fromType == 1) {
            adapter.setSearchType(5)
            presenter?.searchProducts("")
        } else {
            //加载数据
            presenter?.loadBrands(equipmentId, realType, pageType)
        }
        // The focus request and keyboard run 500 ms later, after this method has returned, rather
        // than while the view is still being set up.
        etSearchContent.postDelayed({
            etSearchContent.requestFocus()
            KeyboardUtils.showKeyboardFromActivity(this)
        }, 500)
    }

    override fun initListener() {
        iv_back.onClick { finish() }
        etSearchContent.addTextChangedListener(object : CommonEditChangeListener() {
            // Each change clears the adapter and rebuilds it from the cached list for the current
            // mode. For example, the text " ab " is trimmed to "ab" and matches a name "Abc",
            // because the match ignores case. Only the industry and product branches pass the
            // keyword to the adapter.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && !StringUtils.isBlankOrNull(s.toString())) {
                    adapter.clear()
                    if (fromType == 5) {
                        adapter.setKeyword(s.toString().trim())
                        val filterList = ArrayList<CommonSearchBean>()
                        for (bean in industryList) {
                            if (bean.name.contains(s.toString().trim(), ignoreCase = true)) {
                                filterList.add(bean)
                            }
                        }
                        adapter.addMoreData(filterList)
                    } else if (fromType == 1) {
                        adapter.setKeyword(s.toString().trim())
                        val filterList = ArrayList<CommonSearchBean>()
                        for (bean in productList) {
                            if (bean.name.contains(s.toString().trim(), ignoreCase = true)) {
                                filterList.add(bean)
                            }
                        }
                        // When no product matches, one placeholder row named "其他" is inserted at
                        // position 0 instead, with productId 0, an empty productName and realmId
                        // Int.MAX_VALUE, so the user can still pick something.
                        if (CollectionUtil.isCollectionEmpty(filterList)) {
                            val bean = CommonSearchBean(0, "其他")
                            bean.productId = 0
                            bean.productName = ""
                            bean.realmId = Int.MAX_VALUE
                            bean.realmName = "其他"
                            adapter.addItem(0,bean)
                        } else {
                            adapter.addMoreData(filterList)
                        }
                    } else {
                        val filterList = ArrayList<CommonSearchBean>()
                        for (bean in brandList) {
                            if (bean.name.contains(s.toString().trim(), ignoreCase = true)) {
                                filterList.add(bean)
                            }
                        }
                        adapter.addMoreData(filterList)
                    }
                } else {
                    // Blank or null text restores the full industry or brand list. In product mode
                    // the list stays empty until something is typed.
                    adapter.clear()
                    if (fromType == 5) {
                        adapter.setKeyword("")
                        adapter.addMoreData(industryList)
                    } else if (fromType == 1) {
                        adapter.setKeyword("")
                    } else {
                        adapter.addMoreData(brandList)
                    }
                }
            }
        })
        // Hands the bean at the clicked position back under the "object" extra with RESULT_OK. The
        // calling activity reads it in its activity result.
        adapter.setOnRVItemClickListener { parentV, v, position ->
            val intent = Intent()
            intent.putExtra("object", adapter.data[position])
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initPresenter(): NewProductBrandSelectPresenter? {
        return NewProductBrandSelectPresenter()
    }

    override fun initStatusBar() {
        // Colours the status bar with the tab_red colour resource.
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tab_red))
    }

    /**
     * Each industry becomes a bean whose id is the second-level industry id. Its name joins both
     * level names with two spaces, so "A" and "B" give "A  B". That label is also what the search
     * text is matched against.
     */
    override fun showIndustries(result: List<IndustryRespBean>) {
        showEmptyLayoutContent()
        industryList.clear()
        for (item in result) {
            val bean = CommonSearchBean()
            bean.id = item.secondIndustryId
            bean.name = "${item.firstLevelIndustryName}  ${item.secondIndustryName}"
            industryList.add(bean)
        }
        adapter.addMoreData(industryList)
    }

    /**
     * Caches products for the text watcher without adding them to the adapter. The label joins
     * product name and domain name, and the separate product and realm fields carry the ids the
     * caller needs.
     */
    override fun showProducts(result: List<ReleaseProductRespBean.ListBean>) {
        showEmptyLayoutContent()
        productList.clear()
        for (item in result) {
            val bean =
                CommonSearchBean(item.productId, "${item.productName}  ${item.domainName}")
            bean.productId = item.productId
            bean.productName = item.productName
            bean.realmId = item.domainId
            bean.realmName = item.domainName
            productList.add(bean)
        }
    }

    /**
     * Only the first DataBean whose id equals equipmentId is used. If none matches, brandList
     * stays empty and nothing is added to the adapter. For any fromType other than 2 or 3, the
     * list is only cleared.
     */
    override fun showBrands(respData: List<ProductBrandResBean.DataBean>) {
        showEmptyLayoutContent()
        brandList.clear()
        when (fromType) {
            2 -> {
                //获取对应设备id得到的品牌列表
                val brandListTemp = ArrayList<ProductBrandResBean.DataBean>()
                for (bean in respData) {
                    if (bean.id == equipmentId) {
                        brandListTemp.add(bean)
                    }
                }
                if (!CollectionUtil.isCollectionEmpty(brandListTemp)) {
                    val brands = brandListTemp[0].brands
                    for (brandBean in brands) {
                        val commonSearchBean = CommonSearchBean()
                        commonSearchBean.id = brandBean.brandId
                        commonSearchBean.name = brandBean.brandName
                        brandList.add(commonSearchBean)
                    }
                    adapter.addMoreData(brandList)
                }
            }
            // In series mode, the matched equipment's brands are narrowed to the first one whose
            // brandId equals the "BRAND_ID" extra. Its series then fill brandList, so the search
            // filter runs over series names.
            3 -> {
                //获取对应设备id得到的品牌列表
                val brandListTemp = ArrayList<ProductBrandResBean.DataBean>()
                for (bean in respData) {
                    if (bean.id == equipmentId) {
                        brandListTemp.add(bean)
                    }
                }
                if (!CollectionUtil.isCollectionEmpty(brandListTemp)) {
                    //根据品牌id过滤出系列数据
                    val brandsTemp = brandListTemp[0].brands
                    val brands = ArrayList<ProductBrandResBean.DataBean.BrandsBean>()
                    for (bean in brandsTemp) {
                        if (bean.brandId == brandId) {
                            brands.add(bean)
                        }
                    }
                    if (!CollectionUtil.isCollectionEmpty(brands)) {
                        val series = brands[0].series
                        if (!CollectionUtil.isCollectionEmpty(series)) {
                            for (seriesBean in series) {
                                val commonSearchBean = CommonSearchBean()
                                commonSearchBean.id = seriesBean.seriesId
                                commonSearchBean.name = seriesBean.seriesName
                                brandList.add(commonSearchBean)
                            }
                            adapter.addMoreData(brandList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches to the error layout, toasts the message when one is given, and reports the
     * throwable when one is given.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        showEmptyLayoutError()
        msg?.let { toast(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    /**
     * Called when the presenter finds nothing, and shows the empty layout instead of the list.
     */
    override fun onSearchEmpty() {
        showEmptyLayoutEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Page name used for statistics on this screen.
     */
    override fun getPageStatisticsName(): String? {
        return "产品品牌系列选择"
    }
}
