/*
 * Runs a two-pane picker: the left list holds second-level products, and the right list holds
 * service stages or brands, chosen by the "from" extra. Presenter callbacks fill both lists. The
 * click handlers change isSelect flags and childSelectCount badges on the adapter items in place.
 * Confirm turns the choice into JSON, posts it on EventBus with an event code for the mode, and
 * closes the screen. Mode 1 picks several stages for one product, mode 2 picks brands for several
 * products and keeps each row's picks in productList, and mode 3 picks one stage for one product.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AuthScreenLeftAdapter2
import com.galvavo.supai.adapter.ServiceStageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ProductServiceContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.model.CommonServiceStagesTypeBean
import com.galvavo.supai.model.CommonTypeBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductAndServiceCommonBean
import com.galvavo.supai.model.ServiceStagesTypeBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.presenter.ProductServicePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.toJson2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_service_product_select.*

class ActServiceProductSelect : BaseKtActivity<ProductServiceContract.View2, ProductServicePresenter>(),
        ProductServiceContract.View2 {
    // Created in initDefaultView, so the listeners set up in initListener need that method to have
    // run first.
    private lateinit var leftAdapter: AuthScreenLeftAdapter2
    // Holds service stages in modes 1 and 3, or brands mapped into CommonServiceStagesTypeBean in
    // mode 2; each item's isSelect flag is the right-side choice.
    private lateinit var rightAdapter: ServiceStageAdapter

    // Also decides the check box icon. It goes back to 0 whenever the left row changes or on
    // reset, and in mode 2 saveRightSelection copies it into isSelectAll.
    private var selectAllFlag = 0 //0：没有全选

    // Only mode 2 moves it. It names the row whose right-side choices saveRightSelection stores,
    // so it must still point at the previous row when the save runs.
    private var lastLeftPosition = 0 //上一次点击左侧的位置

    private var rightPosition = 0 //右侧点击的位置

    // Used only in mode 3. It starts at 0, so the first click on another row clears row 0, which
    // changes nothing if row 0 was not checked.
    private var lastRightPosition = 0 //上一次右侧点击的位置

    // Right-side clicks and reset use this index into leftAdapter.data to find the row whose badge
    // they update.
    private var leftPosition = 0 //左侧点击的位置

    // Any value not above 0 closes the screen in initDefaultView.
    private var fromType = -1 //来源  1：服务类型选择 2：产品品牌选择 3：服务类型单选

    private var productTwoId = -1 //二级产品的productId

    private val serviceStageList = ArrayList<CommonServiceStagesTypeBean>()//接口返回

    private var pageTitle = ""

    // Mode 2 state, with one entry per left row at the same index, copied in showProductDetail.
    // saveRightSelection replaces an entry with a bean that has isHistorySelect = 1 and a snapshot
    // of the whole right list; a later left click restores it and confirm reads it.
    private val productList: MutableList<ProductAndServiceCommonBean> = ArrayList()

    // Collects every brand received in showBrandSeries.
    private val brandList: MutableList<CommonServiceStagesTypeBean> = ArrayList()

    override fun getContentLayoutId(): Int {
        return R.layout.act_service_product_select
    }

    override fun initStatusBar() {
        StatusBarUtils.setTranslucent(this)
    }

    override fun initPresenter(): ProductServicePresenter? {
        return ProductServicePresenter()
    }

    override fun initDefaultView() {
        intent.getIntExtra("LEVEL_TYPE", -1)
        productTwoId = intent.getIntExtra("PRODUCT_TWO_ID", -1)
        fromType = intent.getIntExtra("from", -1)
        // A missing "from" extra gives the default -1, so the activity closes before any adapter
        // is built or any request is made.
        if (fromType <= 0) {
            finish()
            return
        }

        // Mode 3 allows only one choice, so the select-all toggle is hidden.
        if (fromType == 3) {
            //隐藏全选
            tvSelectAll.visibility = View.GONE
        } else {
            tvSelectAll.visibility = View.VISIBLE
        }

        leftAdapter = AuthScreenLeftAdapter2(leftRecyclerView)
        initVerticalRecyclerView(leftRecyclerView)
        leftRecyclerView.adapter = leftAdapter

        rightAdapter = ServiceStageAdapter(rightRecyclerView)
        initVerticalRecyclerView(rightRecyclerView)
        rightRecyclerView.adapter = rightAdapter

        // The left product list is requested in every mode; which right list is requested depends
        // on the mode below.
        presenter?.loadProductDetail(0, productTwoId)

        when (fromType) {
            1, 3 -> {
                pageTitle = "服务类型"
                presenter?.loadServiceStages(0)
            }
            2 -> {
                pageTitle = "产品品牌"
                presenter?.loadBrandSeries()
                // Mode 2 lets several left rows stay marked, one for each product with saved brand
                // choices.
                leftAdapter.setMultiSelect(true)
            }
        }

        // getPageStatisticsName also returns this title.
        initWhiteControlTitle(pageTitle)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        //左侧item点击
        leftAdapter.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(leftAdapter.data)) return@setOnRVItemClickListener

            // The empty check above keeps this lookup from failing before products have loaded.
            val clickItem = leftAdapter.data[position]
            leftPosition = position

            when (fromType) {
                1 -> {
                    // A click on the row that is already selected does nothing. Otherwise only
                    // this row stays selected, every badge is set to zero and all right choices
                    // are cleared, since those choices belonged to the previous product.
                    if (clickItem.isSelect == 0) {
                        leftAdapter.data.forEach { itemBean ->
                            itemBean.isSelect = 0
                            itemBean.childSelectCount = 0
                        }
                        clickItem.isSelect = 1
                        leftAdapter.notifyDataSetChangedWrapper()
                        //切换二级时，重置全选状态
                        selectAllFlag = 0
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default, 0, 0, 0)

                        rightAdapter.data.forEach { itemBean ->
                            itemBean.isSelect = 0
                        }
                        rightAdapter.notifyDataSetChangedWrapper()
                    }
                }

                2 -> {
                    // Must run before lastLeftPosition moves, because it stores the right choices
                    // under the row being left. Example: row 0 is active with brands 2 and 5
                    // checked. Clicking row 1 saves a bean with childSelectCount 2 at
                    // productList[0]. Row 1 has nothing saved, so all brands are unchecked.
                    // Clicking row 0 later rebuilds the right list from that snapshot.
                    saveRightSelection()

                    // Restoring puts the saved snapshot objects themselves into the right adapter,
                    // so toggles made afterwards change those objects until the next save copies
                    // them again.
                    if (productList.isNotEmpty() && productList[position].isHistorySelect == 1 && productList[position].childSelectCount > 0) {
                        val rightList = ArrayList<CommonServiceStagesTypeBean>()
                        for (i in productList[position].childList.indices) {
                            rightList.add(productList[position].childList[i])
                        }
                        rightAdapter.setData(rightList)
                        rightAdapter.notifyDataSetChangedWrapper()
                    } else {
                        //重置右侧选择状态
                        for (i in rightAdapter.data.indices) {
                            val itemBean = rightAdapter.data[i]
                            itemBean.isSelect = 0
                        }
                        rightAdapter.notifyDataSetChangedWrapper()
                    }

                    // The clicked row is marked even before any brand is chosen. If it is left
                    // with no brand checked, the next saveRightSelection unmarks it.
                    clickItem.isSelect = 1
                    leftAdapter.notifyDataSetChanged()
                    //切换二级时，重置全选状态
                    selectAllFlag = 0
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default, 0, 0, 0)

                    // This is now the row to save on the next left click or on confirm.
                    lastLeftPosition = position
                }

                3 -> {
                    // Mode 3 handles left clicks the same way as mode 1, through selectLeftItem.
                    selectLeftItem(clickItem)
                }
            }
        }

        //右侧item点击
        rightAdapter.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(rightAdapter.data)) return@setOnRVItemClickListener
            val clickItem = rightAdapter.data[position]
            rightPosition = position

            when (fromType) {
                1 -> {
                    //重置某一个状态
                    clickItem.isSelect =
                            if (clickItem.isSelect == 1) 0
                            else 1

                    rightAdapter.notifyItemChangedWrapper(position)

                    // The count is recomputed from all rows after each toggle instead of being
                    // incremented, so it always equals the number of checked items.
                    val rightSelectCount: Int = rightAdapter.data.filter { it.isSelect == 1 }.size

                    //重置某一个状态
                    val leftSelectList: List<ProductAndServiceCommonBean> =
                            leftAdapter.data.filter { it.isSelect == 1 }
                    // Mode 1 keeps one left row selected, so this writes the count onto that row.
                    leftSelectList.forEach {
                        it.childSelectCount = rightSelectCount
                    }
                    leftAdapter.notifyDataSetChangedWrapper()
                }

                2 -> {
                    //重置某一个状态
                    clickItem.isSelect =
                            if (clickItem.isSelect == 1) 0
                            else 1

                    rightAdapter.notifyItemChangedWrapper(position)

                    // In mode 2 the badge goes on the row clicked last; after a left click
                    // leftPosition and lastLeftPosition hold the same index.
                    val rightSelectCount: Int = rightAdapter.data.filter { it.isSelect == 1 }.size

                    //重置某一个状态
                    leftAdapter.data[leftPosition].childSelectCount = rightSelectCount
                    leftAdapter.notifyDataSetChangedWrapper()
                }

                3 -> {
                    //单选，取消上一个选择
                    clickItem.isSelect =
                            if (clickItem.isSelect == 1) 0
                            else 1

                    // Clearing the previously chosen row keeps at most one right item checked.
                    // Example: row 0 is checked and the user clicks row 2; row 2 is checked, row 0
                    // is unchecked and lastRightPosition becomes 2. Clicking row 2 again only
                    // unchecks it.
                    if (lastRightPosition != position) {
                        rightAdapter.data[lastRightPosition].isSelect = 0
                    }
                    rightAdapter.notifyDataSetChangedWrapper()

                    //重置某一个状态
                    leftAdapter.data[leftPosition].childSelectCount = 1
                    leftAdapter.notifyDataSetChangedWrapper()
                    lastRightPosition = position
                }
            }
        }

        tvReset.clickWithTrigger {
            // Nothing is reset until the right list has loaded.
            if (CollectionUtil.isCollectionEmpty(rightAdapter.data)) return@clickWithTrigger
            //取消全选
            selectAllFlag = 0
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default, 0, 0, 0)

            //左侧取消选择
            leftAdapter.data.filter { it.isSelect == 1 || it.isHistorySelect == 1 }.forEach {
                it.childSelectCount = 0
                it.isSelect = 0
                it.isHistorySelect = 0
                it.isSelectAll = 0
            }
            leftAdapter.notifyDataSetChangedWrapper()

            //左侧重新选中当前点击的位置
            leftAdapter.data[leftPosition].setIsSelect(1)
            leftAdapter.notifyItemChangedWrapper(leftPosition)

            //右侧取消选择
            rightAdapter.data.forEach {
                it.isSelect = 0
            }
            rightAdapter.notifyDataSetChangedWrapper()

            // The saved right lists are dropped but productList keeps one entry per left row, so
            // the restore check on left clicks never matches until a row is saved again.
            productList.forEach {
                it.isHistorySelect = 0
                it.childList.clear()
            }
        }

        tvConfirm.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(rightAdapter.data)) return@clickWithTrigger

            // Both lists are built before the mode split; mode 2 ignores them and reads
            // productList instead.
            val rightSelectList = rightAdapter.data.filter { it.isSelect == 1 }
            val leftSelectList = leftAdapter.data.filter { it.isSelect == 1 }

            when (fromType) {
                1 -> {
                    // Both sides need a choice. Without one, a toast asks for a service type and
                    // the screen stays open.
                    if (!CollectionUtil.isCollectionEmpty(rightSelectList) && !CollectionUtil.isCollectionEmpty(leftSelectList)) {
                        val selectDataList = ArrayList<CommonTypeBean>()
                        for (i in rightSelectList.indices) {
                            // Every right choice is paired with the single selected left item.
                            // Modes 1 and 3 keep at most one left item selected, starting with
                            // index 0 from showProductDetail; none while the product list is empty.
                            selectDataList.add(CommonTypeBean(leftSelectList[0].productId,
                                    leftSelectList[0].productName,
                                    leftSelectList[0].levelType,
                                    rightSelectList[i].productDomainName, rightSelectList[i].serviceStageTypeStr,
                                    rightSelectList[i].serviceStageId, rightSelectList[i].serviceStageName, rightSelectList[i].serviceStageType, rightSelectList[i].productDomainId))
                        }

                        // Event 139 carries the JSON list of CommonTypeBean, and the screen closes
                        // right after posting it.
                        val selectedEvent = MyEvent(139)
                        selectedEvent.setObj(selectDataList.toJson2())
                        EventBus.getDefault().post(selectedEvent)
                        finish()
                    } else ToastUtils2.showLong("请选择服务类型")
                }

                2 -> {
                    // Saves the active row first, so its current right choices are in productList
                    // before the filter runs.
                    saveRightSelection()

                    // Entries copied in showProductDetail have empty child lists, so only rows
                    // stored by saveRightSelection pass this filter.
                    val selectBeanList = productList.filter { (it.isSelect == 1 || it.isHistorySelect == 1) && it.childList.size > 0 }

                    val beanList: MutableList<ProductAndServiceCommonBean> = ArrayList()
                    selectBeanList.forEach {
                        val bean = ProductAndServiceCommonBean()
                        bean.setIsSelect(it.isSelect)
                        bean.setIsSelectAll(it.isSelectAll)
                        bean.isHistorySelect = it.isHistorySelect
                        bean.productId = it.productId
                        bean.productName = it.productName
                        bean.levelType = it.levelType

                        val childList: MutableList<CommonServiceStagesTypeBean> = it.childList

                        // Only checked brands go into the output, even though the saved snapshot
                        // holds the whole right list.
                        for (i in childList.indices) {
                            if (childList[i].isSelect == 1) {
                                val childBean = CommonServiceStagesTypeBean()
                                childBean.setIsSelect(childList[i].isSelect)
                                childBean.serviceStageName = childList[i].serviceStageName
                                childBean.serviceStageId = childList[i].serviceStageId
                                childBean.serviceStageType = childList[i].serviceStageType
                                childBean.brandId = childList[i].brandId // 品牌ID
                                childBean.brandName = childList[i].brandName //品牌名称
                                bean.childList.add(childBean)
                            }
                        }

                        beanList.add(bean)
                    }

                    // The list is empty when no row has a saved brand choice, and the toast then
                    // asks for a product brand.
                    if (!CollectionUtil.isCollectionEmpty(beanList)) {
                        val selectedEvent = MyEvent(140)
                        selectedEvent.setObj(beanList.toJson2())
                        EventBus.getDefault().post(selectedEvent)
                        finish()
                    } else {
                        ToastUtils2.showLong("请选择产品品牌")
                    }
                }

                // Mode 3 sends one CommonTypeBean with event 141, built from the first selected
                // item on each side.
                3 -> {
                    if (!CollectionUtil.isCollectionEmpty(rightSelectList) && !CollectionUtil.isCollectionEmpty(leftSelectList)) {
                        val selectBean = CommonTypeBean()
                        selectBean.productId = leftSelectList[0].productId
                        selectBean.productName = leftSelectList[0].productName
                        selectBean.levelType = leftSelectList[0].levelType

                        selectBean.serviceStageName = rightSelectList[0].serviceStageName
                        selectBean.serviceStageId = rightSelectList[0].serviceStageId
                        selectBean.serviceStageType = rightSelectList[0].serviceStageType
                        selectBean.serviceStageTypeStr = rightSelectList[0].serviceStageTypeStr

                        val selectedEvent = MyEvent(141)
                        selectedEvent.setObj(selectBean.toJson2())
                        EventBus.getDefault().post(selectedEvent)
                        finish()
                    } else ToastUtils2.showLong("请选择服务类型")
                }
            }
        }

        tvSelectAll.clickWithTrigger {
            // Acts only on left rows that are currently marked, which in mode 2 can be several.
            // Example: with 8 brands loaded, each marked row gets childSelectCount 8 and all 8
            // right items are checked.
            if (selectAllFlag == 0) {
                //全选
                selectAllFlag = 1
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_checked, 0, 0, 0)

                //左侧选中项记录全选数量
                val leftSelectList = leftAdapter.data.filter { it.isSelect == 1 }
                leftSelectList.forEach {
                    it.childSelectCount = rightAdapter.data.size
                    it.isSelectAll = 1
                }
                leftAdapter.notifyDataSetChangedWrapper()

                //右侧全选
                rightAdapter.data.forEach {
                    it.isSelect = 1
                }
                rightAdapter.notifyDataSetChangedWrapper()
            } else {
                //取消全选
                selectAllFlag = 0
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default, 0, 0, 0)

                //左侧选中项清空选择数量
                val leftSelectList = leftAdapter.data.filter { it.isSelect == 1 }
                leftSelectList.forEach {
                    it.childSelectCount = 0
                }
                leftAdapter.notifyDataSetChangedWrapper()

                //右侧全不选
                rightAdapter.data.forEach {
                    it.isSelect = 0
                }
                rightAdapter.notifyDataSetChangedWrapper()
            }
        }
    }

    /**
     * 保存右侧选择值 多选品牌的时候需要保存临时数据
     */
    private fun saveRightSelection() {

        //保存右侧所有数据，下一次选择时需要重新加载。
        val size: Int = rightAdapter.data.filter { it.isSelect == 1 }.size //选中的个数
        //重置某一个状态
        if (size > 0) {
            // A bean is stored only when at least one right item is checked. It replaces the row's
            // entry, so any earlier snapshot for that row is dropped.
            val bean = ProductAndServiceCommonBean()
            bean.isSelect = 0
            bean.isHistorySelect = 1
            bean.childSelectCount = size
            bean.productId = leftAdapter.data[lastLeftPosition].productId
            bean.productName = leftAdapter.data[lastLeftPosition].productName

            // Records that select-all was on when the row was saved.
            if (selectAllFlag == 1) {
                bean.isSelectAll = 1
            }

            //右侧所有数据
            val rightAllList = rightAdapter.data

            // Each right item is copied into a new object, so later toggles on the adapter items
            // leave the saved snapshot unchanged.
            for (i in rightAllList.indices) {
                CommonServiceStagesTypeBean().let {
                    val rightItemBean = rightAllList[i]
                    it.isSelect = rightItemBean.isSelect
                    it.serviceStageName = rightItemBean.brandName

                    it.brandName = rightItemBean.brandName
                    it.brandId = rightItemBean.brandId
                    it.brandPinyin = rightItemBean.brandPinyin
                    it.brandNameFirstLetter = rightItemBean.brandNameFirstLetter

                    it.serviceStageId = rightItemBean.serviceStageId
                    it.serviceStageType = rightItemBean.serviceStageType
                    it.serviceStageName = rightItemBean.serviceStageName
                    it.serviceStageTypeStr = rightItemBean.serviceStageTypeStr
                    it.serviceStageImgLarge = rightItemBean.serviceStageImgLarge
                    it.serviceStageImgSmall = rightItemBean.serviceStageImgSmall
                    bean.childList.add(it)
                }
            }

            // Needs an entry at lastLeftPosition, which showProductDetail provides by copying
            // every left row.
            productList[lastLeftPosition] = bean
        } else {
            //重置某一个状态
            leftAdapter.data[lastLeftPosition].isSelect = 0
            // With no right item checked, the left row loses its mark; any entry saved for it
            // earlier stays in productList.
            leftAdapter.notifyItemChangedWrapper(lastLeftPosition)
        }
    }

    //左侧选择
    private fun selectLeftItem(clickItem: ProductAndServiceCommonBean) {
        // The same switch as mode 1: a click on the row that is already selected changes nothing.
        if (clickItem.isSelect == 0) {
            leftAdapter.data.forEach { itemBean ->
                itemBean.isSelect = 0
                itemBean.childSelectCount = 0
            }
            clickItem.isSelect = 1
            leftAdapter.notifyDataSetChangedWrapper()
            //切换二级时，重置全选状态
            selectAllFlag = 0
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default, 0, 0, 0)

            rightAdapter.data.forEach { itemBean ->
                itemBean.isSelect = 0
            }
            rightAdapter.notifyDataSetChangedWrapper()
        }
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // The message is shown as a toast and the throwable is reported to analytics; either one
        // may be absent.
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun showProductDetail(result: TwoProductBean) {
        // This local list hides the field of the same name; this.productList below refers to the
        // mode 2 copy.
        val productList = result.productList
        if (!CollectionUtil.isCollectionEmpty(productList) && productList.size > 0) {
            // The first product starts selected. That gives modes 1 and 3 a left item before any
            // click and matches the starting leftPosition and lastLeftPosition of 0.
            productList[0].isSelect = 1
            leftAdapter.setData(productList)

            // Copies flags and ids into new beans with empty child lists, so productList indexes
            // line up with leftAdapter rows.
            for (i in productList.indices) {
                val bean = ProductAndServiceCommonBean()
                bean.setIsSelect(productList[i].isSelect)
                bean.isHistorySelect = productList[i].isHistorySelect
                bean.childSelectCount = productList[i].childSelectCount
                bean.productId = productList[i].productId
                bean.productName = productList[i].productName
                bean.levelType = productList[i].levelType

                this.productList.add(bean)
            }
        }
    }

    override fun showServiceStages(result: ServiceStagesTypeBean) {
        val serviceStages = result.lines
        if (!CollectionUtil.isCollectionEmpty(serviceStages)) {
            if (serviceStages.isNotEmpty()) {
                // serviceStageList keeps its own copy of the stages that came back.
                rightAdapter.setData(serviceStages)
                serviceStageList.addAll(serviceStages)
            }
        }
    }

    override fun showBrandSeries(result: List<BrandSeriesBean>) {
        val list: MutableList<CommonServiceStagesTypeBean> = ArrayList()
        if (!CollectionUtil.isCollectionEmpty(result) && result.isNotEmpty()) {
            for (i in result.indices) {
                CommonServiceStagesTypeBean().let {
                    // The brand name also fills serviceStageName, so brand rows use the same stage
                    // name field that stage rows use.
                    it.serviceStageName = result[i].brandName
                    it.brandName = result[i].brandName
                    it.brandId = result[i].brandId
                    it.brandPinyin = result[i].brandPinyin
                    it.brandNameFirstLetter = result[i].brandNameFirstLetter

                    this.brandList.add(it)
                    list.add(it)
                }
            }
            // An empty result leaves the right list as it was.
            rightAdapter.setData(list.toMutableList())
        }
    }

    override fun getPageStatisticsName(): String? {
        // Empty until initDefaultView sets the title for the mode.
        return pageTitle
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
