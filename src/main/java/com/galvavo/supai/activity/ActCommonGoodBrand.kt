/*
 * Shows a two-column grid of brands for one product passed in through the intent, lets the user
 * pick them and sends the choice back as a MyEvent(35) over EventBus. onCreate reads the bundle,
 * wires the click handlers, builds the grid and then calls requestBrands with an empty search to
 * load every brand. requestBrands fetches the product's brands, can filter them by name and marks
 * each one whose id is in selectedBrands. When fromType is 3 the grid acts as single choice and
 * reads the pick from the adapter's isSelect flags; otherwise it is multiple choice, and
 * selectedBrands keeps the picks across searches and reloads.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonGoodBrandAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonGoodBrandBean
import com.galvavo.supai.model.CommonGoodProductBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterEngineerProductBrandReqBean
import com.galvavo.supai.model.RegisterEngineerSelectProductBrandData
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Both modes post the same event code 35, but mode 3 fills selectBrand and the other mode fills
 * selectBrandData.
 */
class ActCommonGoodBrand : BaseActivity() {

    //选中的品牌
    var selectedBrands: MutableList<CommonGoodBrandBean.BrandDataBean>? = ArrayList()

    //选中的产品
    private var product: CommonGoodProductBean.ProductListBean? = null
    private var list: ArrayList<RegisterEngineerProductBrandReqBean>? = null
    // 请求的来源类型
    private var fromType = 0

    /**
     * Created in initRecyclerView4. The request results and the click handlers reach it through
     * !!.
     */
    var adapter: CommonGoodBrandAdapter? = null

    //请求品牌数据
    private fun requestBrands(searchContent: String) {
        val map = mutableMapOf<String, Any>()
        // product is set and checked for null in onCreate before the first call here.
        map["ProductId"] = product!!.id
        map["NestingLevel"] = 2
        // The parameter map goes through okUtills.getSignParamer, and the result is turned into
        // the JSON request body.
        val reqBeanData = okUtills.getSignParamer(map)
        RxSchedulers.wrap(
            retrofitUtils.getApi()
                .getProductBrands(retrofitUtils.buildJsonBody(reqBeanData))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .observeOn(Schedulers.io())
            .flatMap { productBrandResBean -> //判断是否请求成功
                if (productBrandResBean.result == 1) {
                    val data = productBrandResBean.data
                    if (!CollectionUtil.isCollectionEmpty(data)) {
                        // Only the first entry of data is read, and its brands are copied into
                        // fresh beans holding just id and name.
                        val bean = data[0]
                        val brands = bean.brands
                        if (!CollectionUtil.isCollectionEmpty(brands)) {
                            val brandBeans = ArrayList<CommonGoodBrandBean.BrandDataBean>()
                            for (datas in brands) {
                                val brandBean = CommonGoodBrandBean.BrandDataBean()
                                brandBean.id = datas.brandId
                                brandBean.name = datas.brandName
                                brandBeans.add(brandBean)
                            }
                            //如果不是搜索过来的数据。则不过滤
                            if (!StringUtils.isBlankOrNull(searchContent)) {
                                val beanList = ArrayList<CommonGoodBrandBean.BrandDataBean>()
                                for (i in 0 until brandBeans.size) {
                                    val name = brandBeans[i].name
                                    if (name.contains(searchContent)) {
                                        beanList.add(brandBeans[i])
                                    }
                                }
                                // Marks search hits that are already chosen. If selectedBrands
                                // holds id 5, the new bean with id 5 gets isSelect 1, so the grid
                                // shows it as picked.
                                for (i in 0 until beanList.size) {
                                    for (j in 0 until selectedBrands!!.size) {
                                        if (beanList[i].id == selectedBrands!![j].id) {
                                            beanList[i].isSelect = 1
                                            break
                                        }
                                    }
                                }
                                // The filtered list goes to the adapter even when it is empty, so
                                // a search with no hits clears the grid.
                                return@flatMap Observable.just(beanList)
                            }else{
                                for (i in 0 until brandBeans.size) {
                                    for (j in 0 until selectedBrands!!.size) {
                                        if (brandBeans[i].id == selectedBrands!![j].id) {
                                            brandBeans[i].isSelect = 1
                                            break
                                        }
                                    }
                                }
                            }

                            return@flatMap Observable.just(brandBeans)
                        } else {
                            // A missing brand list, empty data or a result other than 1 all end as
                            // an ApiException carrying the server message and code 0. The error
                            // handler below shows that message.
                            return@flatMap Observable.error(
                                ApiErrorHandler.ApiException(
                                    productBrandResBean.message,
                                    0
                                )
                            )
                        }
                    } else {
                        return@flatMap Observable.error(
                            ApiErrorHandler.ApiException(
                                productBrandResBean.message,
                                0
                            )
                        )
                    }
                } else {
                   return@flatMap Observable.error(
                        ApiErrorHandler.ApiException(
                            productBrandResBean.message,
                            0
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxSchedulers.ErrorHandlingTransformer())
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doFinally {
                // doFinally closes the loading dialog after both success and error.
                hintWaitLoadingDialog()
            }.subscribe({ brandDataBeans ->
                adapter!!.setData(brandDataBeans)
            }) { throwable ->
                AnalyticsUtils.reportException(this, throwable)
                // Server-side failures show their own message, and any other throwable shows the
                // generic network-error text.
                if (throwable is ApiErrorHandler.ApiException) {
                    val message = throwable.msg
                    ToastUtils2.showShort(message)
                } else {
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_good_brand)
        val title_bar_ground = findViewById<RelativeLayout>(R.id.title_bar_ground)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        //设置内容
        val title = findViewById<TextView>(R.id.titlebar_title)
        title.text = ResourceUtils.getString2(R.string.text_good_brand)
        title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        //设置返回按钮图片
        val backBtn = findViewById<ImageButton>(R.id.titlebar_left_btn)
        backBtn.visibility = View.VISIBLE
        backBtn.setImageResource(R.mipmap.icon_back_black)
        //设置右边按钮
        val rightBtn = findViewById<TextView>(R.id.titlebar_right_btn)
        rightBtn.text = ResourceUtils.getString2(R.string.ok)
        rightBtn.visibility = View.VISIBLE
        rightBtn.setTextColor(ResourceUtils.getColor(R.color.color_333333))


        // A missing intent, bundle or product closes the screen before any request is made.
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        //获取bundle数据
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }

        //初始化点击事件
        initClickListeners()


        // The product is read under "object" and fromType under "from".
        product = bundle.getParcelable("object")

        fromType = bundle.getInt("from")
        if (fromType != 3) {
            list = bundle.getParcelableArrayList("data")
        }

        //判断选中的产品是否为空
        if (product == null) {
            finish()
            return
        }
        // The adapter has to exist before requestBrands runs, because its result is passed to
        // adapter!!.setData.
        initRecyclerView4()

        requestBrands("")
    }

    /**
     * Drops the selection and product references once the Activity is destroyed. The request
     * stream is bound until DESTROY.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedBrands = null
        product = null

    }

    /**
     * Page timing is recorded only when fromType is 3. onResume starts it and onPause ends it, so
     * the two calls stay paired.
     */
    override fun onPause() {
        super.onPause()
        if (fromType == 3) {
            AnalyticsUtils.endPageAndPause(
                this, getString(R.string.text_umeng_resource_map_brand)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (fromType == 3) {
            AnalyticsUtils.startPageAndResume(
                this, getString(R.string.text_umeng_resource_map_brand)
            )
        }
    }

    /**
     * Search, confirm and back are wired here. The text watcher that reloads the full list is
     * added in initRecyclerView4.
     */
    fun initClickListeners() {
        //搜索按钮点击
        findViewById<TextView>(R.id.tv_search).clickWithTrigger {
            val searchContent =
                findViewById<EditText>(R.id.et_search_content).text.toString()
            // Blank input sends no request here, because clearing the field already reloads the
            // full list through the text watcher. The keyboard is hidden either way.
            if (!StringUtils.isBlankOrNull(searchContent)) {
                //有搜索内容，请求搜索内容

                requestBrands(searchContent)
            }
            KeyboardUtils.hideKeyboardFromActivity(this)
        }
        //右边确认按钮点击
        findViewById<TextView>(R.id.titlebar_right_btn).clickWithTrigger {
            // When fromType is 3, the confirm button takes the first adapter bean with isSelect 1.
            // Single-choice clicks keep at most one bean marked, so that bean is the pick. If the
            // adapter list is empty, nothing happens: no toast and no finish.
            if (fromType == 3) {
                //判断数据是否为空
                if (!CollectionUtil.isCollectionEmpty(adapter!!.getData())) {
                    var brandDataBean: CommonGoodBrandBean.BrandDataBean? = null
                    //获取选中的品牌
                    for (beans in adapter!!.getData()) {
                        if (beans.isSelect==1) {
                            brandDataBean = beans
                            break
                        }
                    }
                    //判断选中的数据是否为空
                    if (brandDataBean == null) {
                        ToastUtils2.showShort("请选择品牌")
                        return@clickWithTrigger
                    }
                    val myEvent = MyEvent(35)
                    val data = RegisterEngineerSelectProductBrandData()
                    data.selectBrand = brandDataBean
                    data.selectGoodProduct = product
                    myEvent.obj = data
                    EventBus.getDefault().post(myEvent)
                    finish()
                }
            } else {
                //判断选中的数据是否为空
                if (!CollectionUtil.isCollectionEmpty(selectedBrands)) {
                    val myEvent = MyEvent(35)
                    val data = RegisterEngineerSelectProductBrandData()
                    data.selectBrandData = selectedBrands
                    data.selectGoodProduct = product
                    myEvent.obj = data
                    EventBus.getDefault().post(myEvent)
                    finish()
                } else {
                    ToastUtils2.showShort("请选择擅长品牌")
                }
            }
        }
        //左边返回按钮点击
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }


    }


    private fun initRecyclerView4() {
        // GridLayoutManager extends LinearLayoutManager, so the variable keeps two columns while
        // being typed as the parent class.
        val linearLayoutManager: LinearLayoutManager = GridLayoutManager(this, 2)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Adds 10dp spacing between the two columns.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        adapter = CommonGoodBrandAdapter(recyclerView)
        recyclerView.adapter = adapter
        //搜索框监听
        findViewById<EditText>(R.id.et_search_content).addTextChangedListener(object :
            CommonEditChangeListener() {
            // Every edit that leaves the field blank triggers a full reload, for example deleting
            // the last character. The loaded list is marked from selectedBrands, so picks stay
            // visible.
            override fun afterTextChanged(editable: Editable) {
                if (StringUtils.isBlankOrNull(editable.toString())) {
                    //传入查询之前的数据
                    requestBrands("")
                    KeyboardUtils.hideKeyboardFromActivity(this@ActCommonGoodBrand)
                }
            }
        })
        //条目点击
        adapter!!.setOnRVItemClickListener{ viewGroup: ViewGroup?, view: View?, i: Int ->
            //判断数据是否为空
            val data = adapter!!.getData()
            if (!CollectionUtil.isCollectionEmpty(data)) {
                //判断需要执行的操作
                if (fromType != 3) {

                    //将品牌bean保存起来,判断是移除还是添加
                    val brandDataBean = data[i]
                    var brandBean: CommonGoodBrandBean.BrandDataBean? =  null
                    for (j in selectedBrands!!.indices) {
                        val datas = selectedBrands!![j]
                        val id = datas.id
                        if (id==brandDataBean.id) {
                            brandBean = selectedBrands!![j]
                            break
                        }
                    }
                    //存在就删除，否则就新增
                    if (brandBean!=null) {
                        selectedBrands!!.remove(brandBean)
                        brandDataBean.isSelect = 0
                    }else{
                        selectedBrands!!.add(brandDataBean)
                        brandDataBean.isSelect = 1
                    }
                    // The whole list is refreshed, not just the clicked row.
                    adapter!!.notifyDataSetChangedWrapper()

                } else {
                    //判断用户选中的位置
                    val choosenBean = data[i]
                    //判断用户点击的选项是否是选中的
                    if (choosenBean.isSelect==0 ) {
                        //将所有的选项isselect全部变为0
                        for (beans in data) {
                            beans.isSelect = 0
                        }
                        choosenBean.isSelect = 1
                    } else {
                        choosenBean.isSelect = 0
                    }

                    adapter!!.notifyDataSetChangedWrapper()
                }

            }

        }

    }


}
