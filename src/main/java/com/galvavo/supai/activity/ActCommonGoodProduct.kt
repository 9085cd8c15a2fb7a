/*
 * Shows a two-column grid of product categories fetched from the server, lets the user pick one,
 * and passes that pick on to ActCommonGoodBrand. onCreate reads the "data" bundle, builds the grid
 * and its click handler, starts the request and wires the title bar buttons. The adapter must
 * exist before the success callback of loadProducts fills it. The from value, set once in
 * onCreate, switches the request filter, the analytics page name, the clear button, the prompt
 * text and the bundle sent onward. A MyEvent of type 35 arriving through EventBus closes the
 * screen.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonGoodProductAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonGoodProductBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductBrandResBean
import com.galvavo.supai.model.RegisterEngineerProductBrandReqBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_common_good_product.*
import java.util.ArrayList
import java.util.LinkedHashMap

class ActCommonGoodProduct : BaseActivity() {
    /**
     * Set by the grid click handler to the tapped item and null until the first tap, which the
     * confirm button checks before navigating.
     */
    private var selectedProduct : CommonGoodProductBean.ProductListBean?=null
    /**
     * Category id from the incoming bundle, used as the request filter when from is not 3 and
     * copied into realmId of the chosen item.
     */
    private var productType : Int=0
    private var title : String?=null
    /**
     * Read from the bundle only when from is not 3, and forwarded unchanged under "data" to the
     * brand screen.
     */
    private var selectedList : ArrayList<RegisterEngineerProductBrandReqBean>?=null
    /**
     * Caller mode; 3 selects the variant with a clear button and no category filter.
     */
    private var from:Int = 0
    var adapter: CommonGoodProductAdapter2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_good_product)
        EventBus.getDefault().register(this)

        title_bar_ground!!.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title!!.text = ResourceUtils.getString2(R.string.text_good_product)
        titlebar_title!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_right_btn!!.text = ResourceUtils.getString2(R.string.ok)
        titlebar_right_btn!!.visibility = View.VISIBLE
        titlebar_right_btn!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn!!.visibility = View.VISIBLE
        titlebar_left_btn!!.setImageResource(R.mipmap.icon_back_black)
        // A missing "data" bundle closes the screen at once, before any grid or request setup.
        var bundle = this.intent?.getBundleExtra("data")
        if (bundle==null){
            finish()
            return
        }
        productType = bundle.getInt("type")
        title  = bundle.getString("title")
        from = bundle.getInt("from")
        // Mode 3 shows the clear button and does not read the "object" list; every other mode
        // reads the list and hides the button.
        if (from == 3){
            tv_clear!!.visibility = View.VISIBLE
        }else{
            selectedList=bundle.getParcelableArrayList("object")
            tv_clear!!.visibility = View.GONE
        }
        // Order matters: the adapter is created here, and the success path of loadProducts
        // dereferences it with !!.
        initRecyclerView5()
        loadProducts()
        initClickListeners()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered by EventBus for posted MyEvent objects; type 35 finishes the screen, while other
     * types and null are ignored.
     */
    fun onEvent(msg: MyEvent?) {
        msg?.let {
            when(it.getType()){
                35 -> {
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The page name chosen by from matches the one in onResume, so the start and end analytics
        // calls pair up.
        if (from == 3){
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_resource_map_product))
        }else{
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_engineer_auth_product))
        }
    }

    override fun onResume() {
        super.onResume()
        if (from == 3){
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_resource_map_product))
        }else{
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_engineer_auth_product))
        }
    }

    private fun loadProducts() {
        val params = LinkedHashMap<String?, Any>()
        // The request always asks for ProductId 0 at NestingLevel 1; the ProductCategoryLv1 filter
        // is added only outside mode 3, as a one-element list, e.g. productType 5 gives [5].
        params["ProductId"] = 0
        params["NestingLevel"] = 1
        if (from != 3){
            val list=ArrayList<Int>()
            list.add(productType)
            params["ProductCategoryLv1"] = list
        }

        // The map is turned into a signed parameter string, which then becomes the JSON request
        // body.
        val loadreqParams: String = okUtills.getSignParamer(params)
        RxSchedulers
                .withErrorHandling(
                        retrofitUtils.getApi().getProductBrands(
                                retrofitUtils.buildJsonBody(loadreqParams)
                        )
                )
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    // The dialog shown on subscribe is hidden in doFinally, which runs after
                    // success, after error or on disposal at destroy.
                    showWaitLoadingDialog()
                }
                .doFinally {
                    hintWaitLoadingDialog()
                }
                .subscribe({ result: ProductBrandResBean ->
                    if (result.result == 1) {
                        // Only result 1 with a non-empty list replaces the adapter data; an empty
                        // list or any other result shows the server message and leaves the grid
                        // unchanged.
                        val data = result.data
                        if (!CollectionUtil.isCollectionEmpty(data)) {
                            val dataList: MutableList<CommonGoodProductBean.ProductListBean> = ArrayList<CommonGoodProductBean.ProductListBean>()
                            // 复制类型
                            for (inFor in data) {
                                // Each response item is copied into a new ProductListBean, with
                                // level-1 category into categoryType, the id, and the category
                                // name as name; isSelect is not set here.
                                val outFor: CommonGoodProductBean.ProductListBean = CommonGoodProductBean.ProductListBean()
                                outFor.setCategoryType(inFor!!.productCategoryLv1)
                                outFor.setId(inFor.id)
                                outFor.setName(inFor.productCategoryName)
                                dataList.add(outFor)
                            }
                            adapter!!.setData(dataList)
                        } else {
                            ToastUtils2.showShort(result.message)
                        }
                    } else {
                        ToastUtils2.showShort(result.message)
                    }
                },
                        { throwable ->
                            AnalyticsUtils.reportException(this@ActCommonGoodProduct, throwable)
                            // Any stream error is reported to analytics before the generic network
                            // toast.
                            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                        }
                )
    }

    private fun initRecyclerView5(){
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.orientation= GridLayoutManager.VERTICAL
        // The first argument 2 matches the span count of the layout manager above.
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
        recyclerView!!.layoutManager=gridLayoutManager
        recyclerView!!.itemAnimator= DefaultItemAnimator()
        recyclerView!!.isNestedScrollingEnabled=false
        adapter= CommonGoodProductAdapter2(recyclerView)
        recyclerView!!.adapter=adapter
        adapter!!.setOnRVItemClickListener { parent, view, position ->
            val list: List<CommonGoodProductBean.ProductListBean> = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(list)) {
                // The tapped item is stored before the duplicate check, so selectedProduct always
                // holds the last tapped item.
                this.selectedProduct = list[position]
                // Tapping the item that is already selected returns without a redraw.
                if (this.selectedProduct!!.isSelect == 1) {
                    // 已选中，再次点击无效
                    return@setOnRVItemClickListener
                }
                // Every flag is cleared before the tapped one is set, which keeps at most one item
                // selected; e.g. tapping position 2 after position 0 leaves only index 2 at 1.
                for (t in list) {
                    t.isSelect = 0
                }
                this.selectedProduct!!.isSelect = 1
                adapter!!.notifyDataSetChangedWrapper()
            }
        }
    }

    fun initClickListeners() {
        tv_clear.clickWithTrigger{
            val intent = Intent()
            // Clear returns RESULT_OK with type 2 to the caller and closes without going to the
            // brand screen.
            intent.putExtra("type", 2)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        titlebar_right_btn.clickWithTrigger(){
            // Confirm is blocked until a tile has been tapped, and the prompt wording depends on
            // from.
            if (this.selectedProduct == null) {
                if (from == 3){
                    ToastUtils2.showShort("请选择产品")
                }else {
                    ToastUtils2.showShort("请选择擅长产品")
                }
                return@clickWithTrigger
            }
            val bundle = Bundle()
            // Mode 3 forwards from, and other modes forward selectedList; both carry the chosen
            // item under "object".
            if (from == 3){
                bundle.putInt("from", from)
            }else {
                bundle.putParcelableArrayList("data",selectedList)
            }
            // The chosen item is stamped with the incoming category id and title before it is
            // parceled, so the brand screen receives them with it.
            this.selectedProduct!!.realmId = productType
            this.selectedProduct!!.realmName = title
            bundle.putParcelable("object", this.selectedProduct)
            launchActivity(ActCommonGoodBrand::class.java, bundle)
        }
        titlebar_left_btn.clickWithTrigger(){
            finish()
        }

    }
}
