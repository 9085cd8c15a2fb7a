/*
 * Lets the user pick a service in three linked steps: a horizontal row of top categories, a left
 * list of second-level products, and a right grid that mixes header rows with third-level
 * products. Loading is chained through the presenter. loadProducts leads to showCommonServices,
 * which leads to loadChildProducts and showSubServices; a tap on a right item leads to
 * selectProduct and showServices, which opens a dialog. releaseBean collects the chosen realm,
 * product and service along the way. The left selection and the right scroll position are kept in
 * step in both directions.
 */
package com.galvavo.supai.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceSelectTopAdapter
import com.galvavo.supai.adapter.ServiceSelectLeftAdapter
import com.galvavo.supai.adapter.ServiceSelectRightAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ServiceSelectContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.ServiceSelectBean
import com.galvavo.supai.model.ServiceSelectCommonBean
import com.galvavo.supai.presenter.ServiceSelectPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.ServiceSelectDialog
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_service_select.*
import org.jetbrains.anko.startActivity

class ActServiceSelect : BaseKtActivity<ServiceSelectContract.ServiceSelectView, ServiceSelectPresenter>(),
     ServiceSelectContract.ServiceSelectView {
    override fun getPageStatisticsName(): String
        = "服务选择"
    override fun getContentLayoutId(): Int
        = R.layout.act_service_select
    private lateinit var topAdapter: ServiceSelectTopAdapter
    private lateinit var leftAdapter: ServiceSelectLeftAdapter
    private lateinit var rightAdapter: ServiceSelectRightAdapter
    //发布服务传的数据
    private var releaseBean: ReleaseWorkProductBean? = null
    //工程接单界面传的数据
    private var jobSendBean: JobServiceSendBean? = null
    /**
     * Updated in three places: showSubServices sets it to the first left item, a left tap sets it
     * to that item, and a right tap sets it to that item's secondProductId.
     */
    private var selectedProductId: Int = 0 //选中的二级产品
    /**
     * Read from the "from" extra. Only the value 1 makes the final confirmation post an event and
     * close this screen instead of opening the next one.
     */
    private var fromSource = -1
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * A null event is ignored; event types 13, 51 and 134 close this screen.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        if (event.type == 13||event.type == 51||event.
                type == 134) finish()
    }

    override fun initPresenter(): ServiceSelectPresenter {
        return ServiceSelectPresenter()
    }

    override fun initDefaultView() {
        fromSource = intent.getIntExtra("from", -1)
        // May be null. When present it supplies the jobType and the preferred top category.
        jobSendBean = intent.getParcelableExtra("object")
        topAdapter = ServiceSelectTopAdapter(rvTop)
        rvTop.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rvTop.adapter = topAdapter
        leftAdapter = ServiceSelectLeftAdapter(rvLeft)
        rvLeft.initVerticalRecyclerViewCommon()
        rvLeft.adapter = leftAdapter
        val layoutManager = GridLayoutManager(this, 3)
        // Spans are counted out of 3 columns, so an item with spanCount 3 fills a whole row and
        // items with spanCount 1 sit three to a row.
        layoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Reads rightAdapter only while layout runs. By then the lateinit field assigned
                // just below has a value.
                return rightAdapter.data[position].spanCount
            }
        }
        rightAdapter = ServiceSelectRightAdapter(rvRight)
        rvRight.layoutManager = layoutManager
        rvRight.adapter = rightAdapter
        // Created fresh on each initDefaultView; jobType falls back to 0 without jobSendBean.
        releaseBean = ReleaseWorkProductBean().apply {
            jobType = jobSendBean?.jobType ?: 0
        }
        presenter?.loadProducts()
    }

    override fun initListener() {
        ivBack.clickWithTrigger {
            finish()
        }
        tvSearchContent.clickWithTrigger {
            startActivity<ActServiceOfferSearch>()
        }
        topAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(topAdapter.data)) {
                // Keeps a single selection: every selected item is cleared before the tapped one
                // is marked.
                topAdapter.data.filter { it.isSelect == 1 }.forEach { it.isSelect = 0 }
                topAdapter.data[position].isSelect = 1
                releaseBean?.realmId = topAdapter.data[position].id
                releaseBean?.realmName = topAdapter.data[position].name
                topAdapter.notifyDataSetChangedWrapper()
                // The reply comes back through showSubServices, which replaces both the left list
                // and the right grid.
                presenter?.loadChildProducts(topAdapter.data[position].id)
            }
        }

        leftAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(leftAdapter.data)) {
                leftAdapter.data.filter { it.isSelect == 1 }.forEach { it.isSelect = 0 }
                leftAdapter.data[position].isSelect = 1
                selectedProductId = leftAdapter.data[position].id
                leftAdapter.notifyDataSetChangedWrapper()
                //右侧列表滚动到所选分类的位置
                val linearLayoutManager = rvRight.layoutManager as GridLayoutManager
                // Header rows in the right grid carry their second-level product's id. For a left
                // id of 7 whose header sits at index 5, row 5 is scrolled to the top with offset
                // 0. If nothing matches, the grid does not move.
                val selectDatas = rightAdapter.data.filter { it.id == leftAdapter.data[position].id }
                if (!CollectionUtil.isCollectionEmpty(selectDatas)) {
                    linearLayoutManager.scrollToPositionWithOffset(
                        rightAdapter.data.indexOf(selectDatas[0]),
                        0
                    )
                }
            }
        }

        rightAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(rightAdapter.data)) {
                val item = rightAdapter.data[position]
                //此处只允许点击三级分类
                if (item.itemType == 3) return@setOnRVItemClickListener
                releaseBean?.productId = item.id
                releaseBean?.productName = item.name
                // The tapped item's parent id is what selectProduct receives as its second
                // argument.
                selectedProductId = item.secondProductId
                presenter?.selectProduct(item.id, selectedProductId) //下一步，获取当前产品服务分类
            }
        }

        rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = rvRight.layoutManager as GridLayoutManager
                // Only a header row at the top of the visible area moves the left selection. When
                // a product row is at the top, the left list stays as it is.
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                val listBean = rightAdapter.data[position]
                if (listBean.itemType != 3) return
                val selectDatas = leftAdapter.data.filter { it.id == listBean.id }
                if (!CollectionUtil.isCollectionEmpty(selectDatas)) {
                    // This shadows the grid position above; from here on it indexes the left list.
                    val position: Int = leftAdapter.data.indexOf(selectDatas[0])
                    leftAdapter.data.filter { it.isSelect == 1 }.forEach { it.isSelect = 0 }
                    leftAdapter.data[position].isSelect = 1
                    leftAdapter.notifyDataSetChangedWrapper()
                    // Also scrolls the left list so the newly marked entry comes into view.
                    rvLeft.smoothScrollToPosition(position)
                }
            }
        })

    }

    override fun showCommonServices(result: List<ServiceSelectCommonBean>) {
        // If jobSendBean is set and a top item's id equals its productId, that item is chosen.
        // Otherwise, including when jobSendBean is null or nothing matches, the first item of
        // result is chosen.
        val selectDatas = jobSendBean?.let {
            result.filter { a -> a.id == it.productId }
        }?.takeIf { it.isNotEmpty() }
            ?: result
        selectDatas[0].isSelect = 1
        // The selection flag was set on the item object before setData, so the adapter shows it
        // already marked.
        topAdapter.setData(result)
        releaseBean?.realmId = selectDatas[0].id
        releaseBean?.realmName = selectDatas[0].name
        presenter?.loadChildProducts(selectDatas[0].id)
    }

    override fun showSubServices(result: List<ServiceSelectCommonBean>) {
        // The first second-level product starts out selected, matching the grid's first header
        // row.
        result[0].isSelect = 1
        selectedProductId = result[0].id
        leftAdapter.setData(result)
        val data = mutableListOf<ServiceSelectCommonBean>()
        // Flattens the groups. For A(id 4, thirds x and y) and B(id 9, no thirds) the grid gets
        // [header 4, x, y, header 9].
        result.forEach {
            data.add(ServiceSelectCommonBean(3, it.id, it.name))
            if (!CollectionUtil.isCollectionEmpty(it.thirdProducts)) {
                data.addAll(it.thirdProducts)
            }
        }
        rightAdapter.setData(data)
    }

    override fun showServices(result: List<ServiceSelectBean>) {
        // The dialog receives the service list and the jobType chosen at start.
        ServiceSelectDialog.newInstance(result as ArrayList<ServiceSelectBean>, releaseBean?.jobType ?: 0)
            .setConfirmClickListener {
                releaseBean?.serviceId = it.id
                releaseBean?.serviceName = it.serviceName
                releaseBean?.serviceType = it.serviceType
                // With from = 1, releaseBean goes back through a type-128 event and this screen
                // closes. For any other value, releaseBean is passed to ActReleaseWorkOneV2 under
                // the key "object", and this screen stays open.
                if (fromSource == 1) {
                    EventBus.getDefault().post(
                        MyEvent(128).apply {
                            obj = releaseBean
                        }
                    )
                    finish()
                }else {
                    startActivity<ActReleaseWorkOneV2>(
                        "object" to releaseBean
                    )
                }
            }
            .show(this.supportFragmentManager)
    }

    /**
     * Each part is handled on its own: a message is shown as a long toast, and a throwable is
     * reported through AnalyticsUtils.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
