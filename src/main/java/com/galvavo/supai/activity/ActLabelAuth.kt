/*
 * Runs the label step shared by the engineer and service-station registration and edit flows,
 * where the user collects service types and product brands before the next registration page. The
 * launch extra "from" decides which temp object and original object are read, which labels are
 * preloaded, and where tvNext goes. On the paths that add items, serviceTypeAdapter keeps a "添加"
 * placeholder as its last row, and each productAdapter row keeps a trailing add slot that new
 * entries are inserted before. Selection screens report back through EventBus to onEvent, which
 * reads parentProductId and productPosition as stored by the click listeners. Presenter results
 * arrive in showProduct and showAuthLabels.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.LabelAuthItemAdapter
import com.galvavo.supai.adapter.ProductAuthAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.LabelAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonTypeBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.EngineerRegisterTempData
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductAndServiceCommonBean
import com.galvavo.supai.model.ProductAuthBean
import com.galvavo.supai.model.RegisterServiceStationTempData
import com.galvavo.supai.model.ServiceStationBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.presenter.LabelAuthPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.act_lable_auth.*

import org.jetbrains.anko.startActivity

/**
 * 标签认证页面
 * 工程商与服务商认证流程共用（添加服务类型，添加产品品牌）
 */
class ActLabelAuth : BaseKtActivity<LabelAuthContract.LabelAuthView, LabelAuthPresenter>(), LabelAuthContract.LabelAuthView {
    // 服务类型个/产品品牌适配器
    private lateinit var serviceTypeAdapter: LabelAuthItemAdapter
    /**
     * Each row is a ProductAuthBean for one second-level product, whose productBrands list ends
     * with an add slot that the insert paths keep last.
     */
    private lateinit var productAdapter: ProductAuthAdapter

    //工程商信息 临时对象
    private var engineerTempData: EngineerRegisterTempData? = null
    //工程商信息 修改原始对象
    private var engineerInfo: EngineerInfoBean? = null
    //服务商信息 临时对象
    private var stationTempData: RegisterServiceStationTempData? = null
    //服务商信息 修改原始对象
    private var stationInfo: ServiceStationBean? = null

    /**
     * Stored when a parent is picked in the dialog and copied into every item that event 139
     * builds; it keeps the last pick until the next one.
     */
    private var parentProductId: Int = 0    //父级产品id
    /**
     * Row index saved by the add listener; event 140 inserts into this row, so it must still point
     * at the row the user tapped when the event arrives.
     */
    private var productPosition: Int = 0    //父级产品item position
    private var isLabelFlagA: Boolean = false
    private var isLabelFlagB: Boolean = false

    /**
     * Launch mode read from "from": 1 and 2,5 are engineer flows, 3 and 4,6 service-station flows,
     * and 2,4,5,6 also read "OLD_OBJ"; -1 means the extra was absent.
     */
    private var fromType: Int = -1
    /**
     * Options for the second-level product dialog, filled only by showProduct; while empty the
     * item click shows a toast instead of the dialog.
     */
    private val twoProductList: ArrayList<DataListSelectBean> = arrayListOf()
    /**
     * Paired with parentProductId and used as the prefix of the display text in event 139.
     */
    private var parentProductName: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.act_lable_auth
    }

    override fun getPageStatisticsName(): String? {
        return "标签认证"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): LabelAuthPresenter? {
        return LabelAuthPresenter()
    }

    /**
     * Reads the launch mode and objects, preloads existing service types for the edit modes,
     * builds the lists and asks the presenter for data.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("标签认证")
        fromType = intent.getIntExtra("from", -1)
        // A missing or non-positive mode closes the page at once, before any adapter is created.
        if (fromType <= 0) {
            finish()
            return
        }
        //服务类型集合
        val serviceTypeList = arrayListOf<LabelAuthItemBean>()
        when (fromType) {
            1 -> {  //工程商
                // Only the temp object is read here, so the service-type list ends up holding just
                // the placeholder.
                engineerTempData = intent.getParcelableExtra("object")
            }
            2,5 -> {  //工程商，带原始对象
                engineerTempData = intent.getParcelableExtra("object")
                engineerInfo = intent.getParcelableExtra("OLD_OBJ")
                // Each existing stage becomes one row shown as "domain-stage", e.g. domain "A"
                // with stage "B" gives "A-B"; a null or empty list adds nothing.
                engineerInfo?.serviceStages?.let {
                    if (CollectionUtil.isCollectionEmpty(it)) return@let
                    it.forEach {
                        serviceTypeList.add(LabelAuthItemBean(it.domainID, it.serviceStageId, "${it.domainName}-${it.serviceStageName}", it.domainName))
                    }
                }
            }
            3 -> {  //服务商
                stationTempData = intent.getParcelableExtra("object")
            }
            4, 6 -> {  //服务商，带原始对象
                stationTempData = intent.getParcelableExtra("object")
                stationInfo = intent.getParcelableExtra("OLD_OBJ")
                stationInfo?.serviceStageTagList?.let {
                    if (CollectionUtil.isCollectionEmpty(it)) return@let
                    // Every nested entry of every stage tag becomes one row shown as
                    // "twoProductName-threeProductName"; the ids arrive as strings and are
                    // converted with toInt.
                    it.forEach { stageTag ->
                        stageTag.serviceStageTagList.forEach { mItem ->
                            val labelItemBean = LabelAuthItemBean(stageTag.twoProductId, mItem.threeProductId.toInt(), "${stageTag.twoProductName}-${mItem.threeProductName}", mItem.serviceStageName)
                            labelItemBean.threeProductName = mItem.threeProductName
                            labelItemBean.threeProductId = mItem.threeProductId.toInt()
                            labelItemBean.serviceStageId = mItem.serviceStageId.toInt()
                            serviceTypeList.add(labelItemBean)
                        }
                    }
                }
            }
        }
        // Has to run before addMoreData because it creates the lateinit serviceTypeAdapter;
        // touching it earlier throws UninitializedPropertyAccessException.
        initRecyclerViews()
        // The placeholder goes last; tvNext and the service-type events take the last element to
        // be this placeholder.
        serviceTypeList.add(LabelAuthItemBean("添加"))
        serviceTypeAdapter.addMoreData(serviceTypeList)
        // Results come back asynchronously through showAuthLabels and showProduct.
        presenter?.loadAuthLabels()
        presenter?.loadProducts()
    }

    /**
     * Sets up the progress header and creates both adapters; the progress bar is shown only in
     * mode 1.
     */
    private fun initRecyclerViews() {
        if (fromType == 1) {
            idLabelAuthProgress.visibility = View.VISIBLE
            // 前四步为已完成，第五步为未完成
            for (i in 1..5) {
                // Resolves view ids by name, so the layout must define tvStep1..tvStep5 and
                // ivStep1..ivStep5 for these lookups to find the views.
                val tvStep = resources.getIdentifier("tvStep$i", "id", packageName)
                val ivStep = resources.getIdentifier("ivStep$i", "id", packageName)
                // Steps 1 to 4 get the finished icon and red text; step 5, this page, gets the
                // unfinished icon and grey text.
                if (i < 5) {
                    findViewById<ImageView>(ivStep).setImageResource(R.mipmap.icon_auth_progress_finish)
                    findViewById<TextView>(tvStep).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                } else {
                    findViewById<ImageView>(ivStep).setImageResource(R.mipmap.icon_auth_progress_unfinish)
                    findViewById<TextView>(tvStep).setTextColor(ResourceUtils.getColor(R.color.color_999999))
                }
            }
        } else {
            idLabelAuthProgress.visibility = View.GONE
        }
        // 服务类型个
        RecyclerViewUtil.getInstance().setupVerticalLayout(serviceTypeRecyclerView)
        serviceTypeAdapter = LabelAuthItemAdapter(serviceTypeRecyclerView)
        serviceTypeRecyclerView.adapter = serviceTypeAdapter
        // 产品品牌
        RecyclerViewUtil.getInstance().setupVerticalLayout(productBrandRecyclerView)
        productAdapter = ProductAuthAdapter(productBrandRecyclerView)
        productBrandRecyclerView.adapter = productAdapter
    }

    /**
     * Wires the back button, service-type removal and adding, the per-row product add, and the
     * next-step check that writes the collected lists into the temp object.
     */
    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // Removes whichever row's child view was tapped; the emptiness check only stops a call on
        // an empty list.
        serviceTypeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!CollectionUtil.isCollectionEmpty(serviceTypeAdapter.data)) serviceTypeAdapter.removeItem(position)
        }
        // The list depends on showProduct having run; before that the user gets a toast.
        serviceTypeAdapter.setOnRVItemClickListener { adapter, view, position ->
            if (!CollectionUtil.isCollectionEmpty(twoProductList) && twoProductList.size > 0) {
                DataListSelectDialog.newInstance(1, "二级产品", twoProductList)
                        .setParentClickListener {
                            // Saved so event 139, sent back by the product selection screen, can
                            // label the new service types with this parent.
                            this.parentProductId = it.id
                            this.parentProductName = it.name
                            // Mode 1 tells the selection screen this is a service-type pick; the
                            // reply comes back as event 139.
                            startActivity<ActServiceProductSelect>("from" to 1, "PRODUCT_TWO_ID" to it.id)
                        }
                        .show(supportFragmentManager)
            }else{
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_init_data_warn))
            }
        }
        // Receives a row index, remembers it for event 140 and opens the selection screen in mode
        // 2 for that row's second-level product.
        productAdapter.setAddListener {
            this.productPosition = it
            val productId = ((productAdapter.data[it]) as ProductAuthBean).twoProductId
            startActivity<ActServiceProductSelect>("from" to 2, "PRODUCT_TWO_ID" to productId)
        }

        tvNext.clickWithTrigger () {
            // A size of 1 means only the placeholder is present, so at least one real service type
            // is required.
            if (CollectionUtil.isCollectionEmpty(serviceTypeAdapter.data) || serviceTypeAdapter.data.size <= 1) {
                ToastUtils2.showLong("请添加服务类型")
                return@clickWithTrigger
            }
            val serviceTypeList = arrayListOf<LabelAuthItemBean>()
            serviceTypeList.clear()
            serviceTypeList.addAll(serviceTypeAdapter.data)
            // Drops the trailing placeholder so only real service types are saved.
            serviceTypeList.removeAt(serviceTypeList.size - 1)
            // Only one of the two temp objects is non-null for a given mode, so only that one
            // receives the lists.
            engineerTempData?.serviceTypeArr = serviceTypeList
            stationTempData?.serviceTypeArr = serviceTypeList
            //品牌集合
            val productBrandList = arrayListOf<LabelAuthItemBean>()
            productBrandList.clear()
            // Flattens every row's children into brand labels, skipping children whose productId
            // is 0 or below.
            productAdapter.data.forEach {
                it.productBrands.let {
                    if (CollectionUtil.isCollectionEmpty(it)) return@forEach
                    val list = it.filter { it.productId > 0 }
                    for (brandBean in list) {
                        val brandLabelBean = LabelAuthItemBean()
                        brandLabelBean.brandId = brandBean.brandId
                        brandLabelBean.brandName = brandBean.brandName
                        brandLabelBean.threeProductId = brandBean.threeProductId
                        brandLabelBean.threeProductName = brandBean.threeProductName
                        productBrandList.add(brandLabelBean)
                    }
                }
            }
            // Both lists must be non-empty before navigating; each failed check shows a toast and
            // stays on the page.
            if (CollectionUtil.isCollectionEmpty(productBrandList)) {
                ToastUtils2.showLong("请添加产品品牌")
                return@clickWithTrigger
            } else {
                engineerTempData?.productBrandArr = productBrandList
                stationTempData?.productBrandArr = productBrandList
            }

            // Maps the mode to the next page: 1 and 3 pass "from" 1, 2 and 4 pass "from" 2 with
            // the original object, 5 and 6 pass "from" 3 with it. The !! throws if the matching
            // temp object was not supplied at launch.
            when (fromType) {
                1 -> startActivity<ActRegisterEngineerTwo>("object" to engineerTempData!!, "from" to 1)
                2 -> startActivity<ActRegisterEngineerTwo>("object" to engineerTempData!!, "OLD_OBJ" to engineerInfo, "from" to 2)
                3 -> startActivity<ActRegisterServiceStationTwo>("object" to stationTempData!!, "from" to 1)
                4 -> startActivity<ActRegisterServiceStationTwo>("object" to stationTempData!!, "OLD_OBJ" to stationInfo, "from" to 2)
                5 -> startActivity<ActRegisterEngineerTwo>("object" to engineerTempData!!, "OLD_OBJ" to engineerInfo, "from" to 3)
                6 -> startActivity<ActRegisterServiceStationTwo>("object" to stationTempData!!, "OLD_OBJ" to stationInfo, "from" to 3)
            }
        }
    }

    /**
     * Handles results posted to the EventBus; null messages are ignored.
     */
    override fun onEvent(message: MyEvent?) {
        if (message == null) return
        when (message.type) {
            //退出页面
            37, 44, 68, 79, 81 -> finish()
            //添加服务类型
            139 -> {
                // Expects a JSON array of CommonTypeBean; any other payload type is ignored.
                if (message.obj !is String) return
                var product = message.obj as String
                val bean = object : TypeToken<List<CommonTypeBean>>() {}
                // The anonymous TypeToken subclass keeps the List element type so Gson can build
                // CommonTypeBean items.
                var data = GsonUtils.fromJsonList<CommonTypeBean>(product, bean)
                val serviceTypeList = arrayListOf<LabelAuthItemBean>()
                data.forEach {
                    val labelAuthItemBean = LabelAuthItemBean()
                    labelAuthItemBean.parentId = parentProductId
                    labelAuthItemBean.parentName = parentProductName
                    labelAuthItemBean.childId = it.productId
                    labelAuthItemBean.childName = it.productName
                    labelAuthItemBean.threeProductId = it.productId
                    labelAuthItemBean.serviceStageId = it.serviceStageId
                    // A parent "P" with product "X" and stage "S" is shown as "P-X/S".
                    labelAuthItemBean.showContent = "${parentProductName}-${it.productName}/${it.serviceStageName}"
                    serviceTypeList.add(labelAuthItemBean)
                }
                //服务类型集合
                serviceTypeAdapter.removeItem(serviceTypeAdapter.data.size - 1)
                // The old placeholder was removed just above and a fresh one is appended after the
                // new rows, so the placeholder stays last.
                serviceTypeList.add(LabelAuthItemBean("添加"))
                serviceTypeAdapter.addMoreData(serviceTypeList)
                serviceTypeAdapter.notifyDataSetChanged()
            }
            //添加产品品牌
            140 -> {
                // Expects a JSON array of third-level products, each carrying its chosen brands in
                // childList.
                if (message.obj !is String) return
                val bean = object : TypeToken<List<ProductAndServiceCommonBean>>() {}
                val data = GsonUtils.fromJsonList<ProductAndServiceCommonBean>(message.obj as String, bean)
                val productBrandList = arrayListOf<LabelAuthItemBean>()
                // Each returned product becomes one child entry in the row saved in
                // productPosition.
                data.forEachIndexed { index, productBean ->
                    val productChild = ProductAuthBean.ProductChildBean()
                    productChild.productId = data[index].productId
                    productChild.productName = data[index].productName
                    productChild.threeProductId = data[index].productId
                    productChild.threeProductName = data[index].productName
                    val productNameSB = StringBuilder()
                    for (productBrandBean in productBean.childList) {
                        val labelAuthItemBean = LabelAuthItemBean()
                        // A select-all brand stops the loop, and the entry is shown with brand id
                        // 0 and name "全部".
                        if (productBrandBean.isSelectAll == 1) {
                            // 选择全部品牌时不再处理该产品的其余品牌
                            productChild.brandId = 0
                            productChild.brandName = "全部"
                            labelAuthItemBean.threeProductId = data[index].productId
                            labelAuthItemBean.threeProductName = data[index].productName
                            productBrandList.add(labelAuthItemBean)
                            // This ends the brand loop, so the title reads "name-全部" and
                            // productChild is still inserted into the adapter row.
                            productNameSB.setLength(0)
                            productNameSB.append("全部,")
                            break
                        }
                        // Overwritten on every pass, so the entry ends up holding the id and name
                        // of the last brand in childList.
                        productChild.brandId = productBrandBean.brandId.toInt()
                        productChild.brandName = productBrandBean.brandName
                        labelAuthItemBean.threeProductId = data[index].productId
                        labelAuthItemBean.threeProductName = data[index].productName
                        labelAuthItemBean.brandId = productBrandBean.brandId.toInt()
                        labelAuthItemBean.brandName = productBrandBean.brandName
                        productBrandList.add(labelAuthItemBean)
                        productNameSB.append(productBrandBean.brandName)
                        productNameSB.append(",")
                    }
                    // The trailing comma is removed: product "A" with brands "X" and "Y" builds
                    // "X,Y," and becomes "A-X,Y", while select-all gives "A-全部".
                    productChild.showTitle = "${data[index].productName}-${productNameSB.deleteCharAt(productNameSB.length - 1)}"
                    val productBrands = (productAdapter.data[productPosition] as ProductAuthBean).productBrands
                    // Both branches insert just before the last element: with size 1 at index 0,
                    // with size 3 at index 2. An empty list receives nothing.
                    if (productBrands.size == 1) {
                        productBrands.add(0, productChild)
                    } else if ((productAdapter.data[productPosition] as ProductAuthBean).productBrands.size > 1) {
                        productBrands.add((productAdapter.data[productPosition] as ProductAuthBean).productBrands.size - 1, productChild)
                    }
                }
                // One refresh after all products are inserted.
                productAdapter.notifyDataSetChanged()
            }
            //修改服务类型
            77 -> {
                // Expects a JSON array of LabelAuthItemBean to merge into the service types.
                if (message.obj !is String) return
                val strObj = message.obj as String
                val commonTypeModifyList = GsonUtils.fromJsonList<LabelAuthItemBean>(strObj, object : TypeToken<List<LabelAuthItemBean>>() {})
                val serviceTypeList = arrayListOf<LabelAuthItemBean>()
                commonTypeModifyList.forEach {
                    // A row counts as a duplicate when both parentId and childId match an existing
                    // row, and duplicates are skipped.
                    val filterList = serviceTypeAdapter.data.filter { temp -> it.parentId == temp.parentId && it.childId == temp.childId }
                    if (CollectionUtil.isCollectionEmpty(filterList)) {
                        serviceTypeList.add(it)
                    }
                }
                //服务类型集合
                serviceTypeAdapter.removeItem(serviceTypeAdapter.data.size - 1)
                // New rows are appended after the old placeholder is removed, followed by a fresh
                // placeholder.
                serviceTypeList.add(LabelAuthItemBean("添加"))
                serviceTypeAdapter.addMoreData(serviceTypeList)
            }
            //修改产品品牌
            78 -> {
                val modifyType = object : TypeToken<List<LabelAuthItemBean>>() {}
                val commonTypeModifyList= GsonUtils.fromJsonList<LabelAuthItemBean>(message.obj as String, modifyType)
                // Unlike event 140, the target row index comes with the message in its id.
                val productPosition = message.id
                val productBrandList = arrayListOf<LabelAuthItemBean>()
                // An item whose parent product is absent from the row is kept; otherwise it is
                // kept once for each matching child entry that lacks a brand with the same
                // childId.
                commonTypeModifyList.forEach { modifyItem ->
                    val findProdList = (productAdapter.data[productPosition] as ProductAuthBean).productBrands.filter { temp -> modifyItem.parentId == temp.productId }
                    if (!CollectionUtil.isCollectionEmpty(findProdList)) {
                        findProdList.forEach { prod ->
                            val filterList = prod.brands.filter { temp -> modifyItem.childId == temp.childId }
                            if (CollectionUtil.isCollectionEmpty(filterList)) {
                                productBrandList.add(modifyItem)
                            }
                        }
                    } else {
                        productBrandList.add(modifyItem)
                    }
                }
                (productAdapter.data[productPosition] as ProductAuthBean).productBrands.removeAt((productAdapter.data[productPosition] as ProductAuthBean).productBrands.size - 1)
                // Each kept item takes the row's realm, then joins the brands of every child with
                // the same productId, or becomes a new child when none exists.
                productBrandList.forEach {
                    it.realmId = (productAdapter.data[productPosition] as ProductAuthBean).realmId
                    it.realmName = (productAdapter.data[productPosition] as ProductAuthBean).realmName
                    val filterList = (productAdapter.data[productPosition] as ProductAuthBean).productBrands.filter { temp -> it.parentId == temp.productId }
                    if (!CollectionUtil.isCollectionEmpty(filterList)) {
                        filterList.forEach { temp ->
                            temp.brands.add(it)
                        }
                    } else {
                        // A new child is appended at the end here; the add slot is restored after
                        // this loop.
                        val productChild = ProductAuthBean.ProductChildBean()
                        productChild.productId = it.parentId
                        productChild.productName = it.parentName
                        val productBrands = arrayListOf<LabelAuthItemBean>()
                        productBrands.add(it)
                        productChild.brands = productBrands
                        (productAdapter.data[productPosition] as ProductAuthBean).productBrands.add(productChild)
                    }
                }
                (productAdapter.data[productPosition] as ProductAuthBean).productBrands.add(ProductAuthBean.ProductChildBean("添加"))
                // The add slot is re-added before this refresh so it stays last.
                productAdapter.notifyDataSetChangedWrapper()
            }
        }
    }

    /**
     * Adds the engineer's certified brands to rows already in productAdapter; it stops early
     * unless the original engineer object has productAndBrands, and if the rows are not loaded yet
     * the loop does nothing.
     */
    override fun showAuthLabels(result: List<ProductAuthBean>) {
        if (CollectionUtil.isCollectionEmpty(engineerInfo?.productAndBrands)) return
        //按领域展示工程商已认证的产品品牌
        productAdapter.data.forEach { product ->
            val filterList = engineerInfo?.productAndBrands?.filter { product.realmId == it.domainID }
            // A row matches when its realmId equals the entry's domainID, and only the first
            // matching entry is used.
            if (!CollectionUtil.isCollectionEmpty(filterList)) {
                val filterR = filterList!![0]
                // Tags are grouped by productName into one child each, e.g. tags for "A","A","B"
                // give a child "A" with two brands and a child "B" with one.
                filterR.productTagList.groupBy { it.productName }.forEach { (productName, tagList) ->
                    val productChild = ProductAuthBean.ProductChildBean()
                    productChild.productId = tagList[0].productId
                    productChild.productName = productName
                    val brandList = arrayListOf<LabelAuthItemBean>()
                    for (tag in tagList) {
                        // Each tag becomes a brand label carrying the matched domain as its realm.
                        val labelAuthItemBean = LabelAuthItemBean(tag.productId, tag.productName, tag.brandId, tag.brandName)
                        labelAuthItemBean.realmId = filterR.domainID
                        labelAuthItemBean.realmName = filterR.domainName
                        brandList.add(labelAuthItemBean)
                    }
                    productChild.brands = brandList
                    // Inserted before the row's last element so the add slot stays at the end.
                    product.productBrands.add(product.productBrands.size - 1, productChild)
                }
            }
        }
        // One refresh after all rows are updated.
        productAdapter.notifyDataSetChangedWrapper()
    }

    /**
     * Builds one adapter row and one dialog option per second-level product; an empty or null
     * product list adds nothing.
     */
    override fun showProduct(result: TwoProductBean) {
        if (result.productList != null && result.productList!!.size > 0) {
            val cacheList: MutableList<ProductAuthBean> = ArrayList()
            for (i in result!!.productList!!.indices) {
                val productChildBeans = arrayListOf<ProductAuthBean.ProductChildBean>()
                // This default child is the row's trailing add slot that later inserts are placed
                // before.
                productChildBeans.add(ProductAuthBean.ProductChildBean())
                val productAuthBean = ProductAuthBean(result!!.productList!![i].productId, result!!.productList!![i].productName, productChildBeans)
                productAuthBean.twoProductId = result!!.productList!![i].productId
                productAuthBean.twoProductName = result!!.productList!![i].productName
                cacheList.add(productAuthBean)
                // The same product also becomes a dialog option in twoProductList for the
                // service-type picker.
                var dataListSelectBean = DataListSelectBean()
                dataListSelectBean!!.id = result!!.productList!![i].productId
                dataListSelectBean!!.name = result!!.productList!![i].productName
                dataListSelectBean!!.levelType = result!!.productList!![i].levelType
                twoProductList!!.add(dataListSelectBean)
            }
            // Certified products are preloaded into the rows only for fromType 4 and 6.
            if (fromType == 4 || fromType == 6) {
                //修改流程展示已认证产品
                val tempBrandList = stationInfo?.productBrandTagList
                // In modes 4 and 6 the original station's certified products are added before the
                // rows reach the adapter.
                if (!CollectionUtil.isCollectionEmpty(tempBrandList)) {
                    if (tempBrandList!!.size > 0) {
                        for (product in cacheList!!) {
                            for (brandBean in tempBrandList) {
                                // Each tag group whose twoProductId matches the row adds one child
                                // entry to that row.
                                if (product.twoProductId == brandBean.twoProductId) {
                                    var sb = StringBuilder()
                                    var productChildBean = ProductAuthBean.ProductChildBean()
                                    if (!CollectionUtil.isCollectionEmpty(brandBean.productTagList)) {
                                        if (brandBean.productTagList!!.size > 0) {
                                            var threeProductStr = ""
                                            // Fields are overwritten on each tag, so the child
                                            // keeps the last tag's ids and names while every brand
                                            // name is collected.
                                            brandBean.productTagList!!.forEach {
                                                productChildBean.threeProductId = it.threeProductId
                                                productChildBean.threeProductName = it.threeProductName
                                                productChildBean.productId = it.twoProductId
                                                productChildBean.productName = it.twoProductName
                                                productChildBean.brandId = it.brandId
                                                productChildBean.brandName = it.brandName
                                                threeProductStr = it.threeProductName
                                                sb.append(it.brandName)
                                                sb.append(",")
                                            }
                                            // Tags with product "T" and brands "X","Y" give
                                            // "T-X,Y"; the name comes from the last tag.
                                            productChildBean.showTitle = "${threeProductStr}-${sb.deleteCharAt(sb.length - 1)}"
                                        }
                                    }
                                    // As in event 140, both branches place the entry just before
                                    // the trailing add slot.
                                    if (product.productBrands.size == 1) {
                                        product.productBrands.add(0, productChildBean)
                                    } else if (product.productBrands.size > 1) {
                                        product.productBrands.add(product.productBrands.size - 1, productChildBean)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Rows are handed to the adapter only after preloading, so a single addMoreData shows
            // them complete.
            if (!CollectionUtil.isCollectionEmpty(cacheList)) productAdapter.addMoreData(cacheList)
        }
    }
}
