/*
 * Shows a profile for either an engineer or a service station, chosen by the "type" int in the
 * intent's "data" bundle, and fetches its details from the server. onCreate sets up two
 * non-scrolling lists, picks the title and starts one signed request; the success handler fills
 * the name, address, avatar, safety-certification badge, product list and service-type list.
 * Products are split as they arrive: the first three go into previewProducts, which is shown, and
 * the rest into hiddenProducts. The expand/collapse label later appends or removes the hidden
 * ones, and productToggleCount's parity tracks which state is showing.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerProductAdapter
import com.galvavo.supai.adapter.EngineerServiceTypeAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CompanyEngineerMapProductInfoBean
import com.galvavo.supai.model.CompanyEngineerServiceTypeBean
import com.galvavo.supai.model.CompanyEngineerServiceTypeItemBean
import com.galvavo.supai.model.MapEngineerResBean
import com.galvavo.supai.model.MapServiceStationResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_company_or_engineer_info.*

class ActCompanyOrEngineerInfo : BaseActivity() {

    // Taken from the RecyclerView right after initRecyclerView in onCreate, so it stays null until
    // then or when the bundle is missing.
    var productAdapter: EngineerProductAdapter? = null
    var serviceTypeAdapter: EngineerServiceTypeAdapter? = null
    private var targetId = 0 // 当前用户ID
    // Only 1 and 2 trigger a request; any other value, including 0 when the key is missing, just
    // shows the default title.
    private var targetType = 0 // 当前用户类型 (1 -工程师；2-服务站)
    // Read with a default of -1; only the value 2 changes behaviour, selecting the real or full
    // name instead of the nickname or short name.
    private var fromType = 0 // 来源
    // Even means collapsed and odd means expanded; it only advances when there are hidden products
    // to toggle.
    private var productToggleCount = 0
    // The toggle changes this list in place and then only calls notifyDataSetChangedWrapper,
    // without calling setData again.
    private var previewProducts: ArrayList<CompanyEngineerMapProductInfoBean>? = ArrayList()
    // Holds every product after the first three, in arrival order; it is filled once per response
    // and never cleared.
    private val hiddenProducts: ArrayList<CompanyEngineerMapProductInfoBean> = ArrayList()
    // One entry per auth type that has at least one name, each carrying its child items.
    private var serviceTypeList: ArrayList<CompanyEngineerServiceTypeBean>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_company_or_engineer_info)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // Without the bundle the screen closes at once and none of the views or requests are set
        // up.
        val bundle = intent.getBundleExtra("data")
        if(bundle == null) {
            finish()
        } else {
            fromType = bundle.getInt("from", -1)
            // Vertical scrolling is switched off in the layout manager, and nested scrolling is
            // disabled below, so this list never scrolls by itself.
            initRecyclerView(receive_view_product, EngineerProductAdapter::class.java, object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false;
                }
            })
            receive_view_product.isNestedScrollingEnabled = false
            // initRecyclerView builds the adapter from the class passed in, so this cast matches
            // EngineerProductAdapter.
            productAdapter = receive_view_product.adapter as EngineerProductAdapter?

            initRecyclerView(receive_view_service_type, EngineerServiceTypeAdapter::class.java, object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false;
                }
            })
            receive_view_service_type.isNestedScrollingEnabled = false
            serviceTypeAdapter = receive_view_service_type.adapter as EngineerServiceTypeAdapter?
            targetId = bundle.getInt("id")
            targetType = bundle.getInt("type")
            if (targetType == 1) { // 工程师
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_engineer)
                // 请求接口
                requestEngineerInfo()
            } else if (targetType == 2) { // 服务站
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_service_station)
                //请求接口
                requestStationInfo()
            } else {
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_default)
            }
            // 设置点击事件
            bindClickListeners()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        previewProducts = null
        serviceTypeList = null
    }

    // 设置点击事件
    fun bindClickListeners() {
        // 展开、关闭产品
        tv_product_auth_open.clickWithTrigger {
            // Example: five product names give three preview and two hidden items; the first tap
            // (count 0) appends both so five show, and the second tap removes them so three
            // remain.
            if (hiddenProducts.size > 0) {
                if (productToggleCount % 2 == 0) { // 展开
                    tv_product_auth_open.text = ResourceUtils.getString2(R.string.text_close)
                    hiddenProducts.forEach {
                        previewProducts!!.add(it)
                    }
                } else { // 关闭
                    tv_product_auth_open.text = ResourceUtils.getString2(R.string.text_open)
                    // Removing the hidden items leaves the original first three in place, because
                    // expanding only ever appended after them.
                    previewProducts!!.removeAll(hiddenProducts.toSet())
                }
                // The count is advanced only after the list change, so the next tap takes the
                // opposite branch.
                productAdapter!!.notifyDataSetChangedWrapper()
                productToggleCount++
            }
        }
        // 返回
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // 设置产品标签内容
    private fun setupAuthTagText() {
        // 通过布局获取一行能展示的最大字符数
        val oneTextView = TextView(applicationContext)
        // Both TextViews are local, so the split text set on them at the end does not reach the
        // screen layout.
        val secondeTextView = TextView(applicationContext)
        val auth = ArrayList<String>()
        auth.add("安装接线");auth.add("简单自动化维护");auth.add("更换备件");auth.add("升级改造");auth.add("简单保养")
        auth.add("PLC维修");
        // Width left for the tags is the screen width minus 128 dp; numByOne is how many
        // characters the width of "安" fits into it, and every character of a label is counted as
        // that wide.
        val width = PboApplication.SCREEN_WIDTH - ResourceUtils.dpToPx(128.toFloat())
        val numByOne = width / oneTextView.paint.measureText("安")
        val splitArray = ArrayList<String>()
        var index = 0 // 标签起始位置
        // Greedy line split: the label lengths from index through i are summed, and once the sum
        // reaches numByOne, labels index..i-1 form one line and a new line starts at i. Example
        // with numByOne 10 and lengths 4,7,4,4,4,5: i=1 sums 11, giving line one "安装接线"; i=2 sums
        // 11, giving line two "简单自动化维护"; i=4 sums 12, giving "更换备件|升级改造"; the rest become
        // "简单保养|PLC维修".
        for (i in 0 until auth.size) {

            // 标签start至索引i的栏位数
            var fieldCnt = 0
            if(index <= i) {
                for(j in index..i) {
                    fieldCnt += auth[j].length
                }
            }
            if (fieldCnt >= numByOne.toInt()) {
                val sb = StringBuilder()
                for (j in index until i) {
                    sb.append(auth[j])
                    sb.append("|")
                }
                // Drops the trailing "|" so labels are only separated, never followed, by the
                // divider.
                sb.deleteCharAt(sb.length - 1)
                splitArray.add(sb.toString())
                index = i
            }
        }
        // Whatever remains from index to the end forms the last line, even when it is shorter than
        // the width.
        val sb = StringBuilder()
        for (j in index until auth.size) {
            sb.append(auth[j])
            sb.append("|")
        }
        sb.deleteCharAt(sb.length - 1)
        splitArray.add(sb.toString())
        // Only the first two lines are used; any further lines are computed but dropped.
        if (splitArray.size >= 2) { // 换行
            oneTextView.text = splitArray[0]
            secondeTextView.text = splitArray[1]
        } else {
            oneTextView.text = splitArray[0]
        }
    }

    // 请求工程师信息
    private fun requestEngineerInfo() {
        // The engineer is looked up by "UserID"; the map is signed by getSignParamer before being
        // wrapped as a JSON body.
        val paramsMap = mutableMapOf<String, Any>();paramsMap["UserID"] = this.targetId;
        val getSchedules = okUtills.getSignParamer(paramsMap)
        // The call is bound to the DESTROY event; the loading dialog opens on subscribe, and
        // doFinally hides it after success, error or disposal alike.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getUserEngineerInfo(retrofitUtils.buildJsonBody(getSchedules)))
                .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showEngineerLoading(it)
                }
                .doFinally {
                    hideEngineerLoading()
                }
                .subscribe({
                    onEngineerLoaded(it)
                }, ({
                    onEngineerError(it)
                }))
    }

    // 请求服务站信息
    private fun requestStationInfo() {
        // Same flow as the engineer request, but the station is looked up by "CompanyID" and
        // handled by the station callbacks.
        val paramsMap = mutableMapOf<String, Any>();paramsMap["CompanyID"] = this.targetId;
        val getSchedules = okUtills.getSignParamer(paramsMap)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getMapServiceSiteInfo(retrofitUtils.buildJsonBody(getSchedules)))
                .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showStationLoading(it)
                }
                .doFinally {
                    hideStationLoading()
                }
                .subscribe({
                    onStationLoaded(it)
                }, ({
                    onStationError(it)
                }))
    }

    // Opens the shared wait dialog; the Disposable passed in by doOnSubscribe is not used.
    private fun showEngineerLoading(disposable: Disposable) {
        this.showWaitLoadingDialog()
    }

    private fun hideEngineerLoading() {
        this.hintWaitLoadingDialog()
    }

    private fun onEngineerLoaded(engineerResBean: MapEngineerResBean) {
        // Only result 1 counts as success; any other result, or success with null data, shows the
        // server's message as a toast.
        if (engineerResBean.result == 1) {
            val engineerBean = engineerResBean.data
            if (engineerBean != null) {
                tv_user_type.text = ResourceUtils.getString2(R.string.text_title_engineer)
                // 标题、地址
                if (fromType == 2) {
                    val realName = engineerBean.trueName
                    if(!StringUtils.isBlankOrNull(realName)) {
                        tv_name.text = realName
                    } else {
                        tv_name.text = ""
                    }
                } else {
                    val nickName = engineerBean.userEngineerName
                    if(!StringUtils.isBlankOrNull(nickName)) {
                        tv_name.text = nickName
                    } else {
                        tv_name.text = ""
                    }
                }
                val address = engineerBean.address
                if(!StringUtils.isBlankOrNull(address)) {
                    tv_address.text = address
                } else {
                    tv_address.text = ""
                }
                // 头像
                ImageLoader2.loadImage(this@ActCompanyOrEngineerInfo, engineerBean.headPicUrl, iv_header, R.mipmap.icon_mine_header)
                // 安全培训服务标准认证
                if (engineerBean.isIsExistSafeTrainServiceStandardAuth) {
                    tvPass.text = "已通过"
                    tvPass.setTextColor(ResourceUtils.getColor(R.color.color_4bce54))
                    tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_green_cricle_select), null)
                } else {
                    tvPass.text = "未通过"
                    tvPass.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                    tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_red_cricle_unselect), null)
                }
                // 设置产品
                val productAuthList = engineerBean.productAuthList
                if (!CollectionUtil.isCollectionEmpty(productAuthList)) {
                    // Products from all auth types are flattened into one sequence, so the
                    // three-item preview may span several types.
                    for (bean in productAuthList) {
                        val authType = bean.authType
                        val authNameList = bean.authNameList
                        if (!CollectionUtil.isCollectionEmpty(authNameList)) {
                            for (i in authNameList.indices) {
                                // The first name of each auth type is created with the extra true
                                // flag and later names without it, marking where each type's group
                                // begins.
                                val companyEngineerMapProductInfoBean: CompanyEngineerMapProductInfoBean = if (i == 0) {
                                    CompanyEngineerMapProductInfoBean(authNameList[i], authType, true)
                                } else {
                                    CompanyEngineerMapProductInfoBean(authNameList[i], authType)
                                }
                                // The cap counts across groups: groups of two and three names give
                                // a preview of 2+1 and hide the last two.
                                if (previewProducts!!.size < 3) {
                                    previewProducts!!.add(companyEngineerMapProductInfoBean)
                                } else {
                                    hiddenProducts.add(companyEngineerMapProductInfoBean)
                                }
                            }
                        }
                    }
                    if (!CollectionUtil.isCollectionEmpty(hiddenProducts)) {
                        // The expand label appears only when something was hidden; with three or
                        // fewer products it stays gone.
                        tv_product_auth_open.visibility = View.VISIBLE
                    } else {
                        tv_product_auth_open.visibility = View.GONE
                    }
                    // Only the preview list is handed over; hidden items reach the adapter through
                    // the toggle.
                    productAdapter!!.setData(previewProducts)
                } else {
                    tv_product_auth_open.visibility = View.GONE
                }
                // 设置服务类型
                val serviceTypeAuthList = engineerBean.serviceTypeAuthList
                if(!CollectionUtil.isCollectionEmpty(serviceTypeAuthList)) {
                    for (bean in serviceTypeAuthList) {
                        val authType = bean.authType
                        val authNames = bean.authNameList
                        if(!CollectionUtil.isCollectionEmpty(authNames)) {
                            // Each auth type becomes one group whose children repeat the type and
                            // hold one name each; types with no names add no group.
                            val childList = ArrayList<CompanyEngineerServiceTypeItemBean>()
                            for(i in authNames.indices) {
                                childList.add(CompanyEngineerServiceTypeItemBean(authTypeItem = authType,
                                        authNameItem = authNames[i]))
                            }
                            val item = CompanyEngineerServiceTypeBean(authType,
                                    childList)
                            // Items are appended without clearing the list first, so the list only
                            // holds one response's data while a single response is loaded.
                            serviceTypeList!!.add(item)
                        }
                    }
                    // setData is called only when the response has service types; otherwise the
                    // adapter keeps whatever it had.
                    serviceTypeAdapter!!.setData(serviceTypeList)
                }
            } else {
                ToastUtils2.showShort(engineerResBean.message)
            }
        } else {
            ToastUtils2.showShort(engineerResBean.message)
        }
    }

    // Failures are sent to analytics and the user sees the generic network-error string, not the
    // throwable's message.
    private fun onEngineerError(throwable: Throwable) {
        AnalyticsUtils.reportException(this@ActCompanyOrEngineerInfo, throwable)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    private fun showStationLoading(disposable: Disposable) {
        this.showWaitLoadingDialog()
    }

    private fun hideStationLoading() {
        this.hintWaitLoadingDialog()
    }

    // Mirrors onEngineerLoaded with station fields: logoUrl for the avatar, companyFullName or
    // companyName for the title, and roleName for the user type.
    private fun onStationLoaded(stationResBean: MapServiceStationResBean) {
        if (stationResBean.result == 1) {
            val stationBean = stationResBean.data
            if (stationBean != null) {

                // 标题、地址
                if (fromType == 2) {
                    // fromType 2 selects the full company name, other sources the short name, with
                    // blank values clearing the view.
                    val companyFullName = stationBean.companyFullName
                    if(!StringUtils.isBlankOrNull(companyFullName)) {
                        tv_name.text = companyFullName
                    } else {
                        tv_name.text = ""
                    }
                } else {
                    val companyName = stationBean.companyName
                    if(!StringUtils.isBlankOrNull(companyName)) {
                        tv_name.text = companyName
                    } else {
                        tv_name.text = ""
                    }
                }
                val address = stationBean.address
                if(!StringUtils.isBlankOrNull(address)) {
                    tv_address.text = address
                } else {
                    tv_address.text = ""
                }
                // 头像
                ImageLoader2.loadImage(this@ActCompanyOrEngineerInfo, stationBean.logoUrl, iv_header, R.mipmap.icon_mine_header)
                // 用户类型
                if(!StringUtils.isBlankOrNull(stationBean.roleName)) {
                    tv_user_type.text = stationBean.roleName
                } else {
                    tv_user_type.text = ResourceUtils.getString2(R.string.text_title_default)
                }
                // 安全培训服务标准认证
                if (stationBean.isIsExistSafeTrainServiceStandardAuth) {
                    tvPass.text = "已通过"
                    tvPass.setTextColor(ResourceUtils.getColor(R.color.color_4bce54))
                    tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_green_cricle_select), null)
                } else {
                    tvPass.text = "未通过"
                    tvPass.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                    tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_red_cricle_unselect), null)
                }
                // 设置产品
                val productAuthList = stationBean.productAuthList
                if (!CollectionUtil.isCollectionEmpty(productAuthList)) {
                    for (bean in productAuthList) {
                        val authType = bean.authType
                        val authNameList = bean.authNameList
                        if (!CollectionUtil.isCollectionEmpty(authNameList)) {
                            for (i in authNameList.indices) {
                                val companyEngineerMapProductInfoBean: CompanyEngineerMapProductInfoBean = if (i == 0) {
                                    CompanyEngineerMapProductInfoBean(authNameList[i], authType, true)
                                } else {
                                    CompanyEngineerMapProductInfoBean(authNameList[i], authType)
                                }
                                // Same three-item preview cap as for engineers, counted over all
                                // product groups together.
                                if (previewProducts!!.size < 3) {
                                    previewProducts!!.add(companyEngineerMapProductInfoBean)
                                } else {
                                    hiddenProducts.add(companyEngineerMapProductInfoBean)
                                }
                            }
                        }
                    }
                    if (!CollectionUtil.isCollectionEmpty(hiddenProducts)) {
                        tv_product_auth_open.visibility = View.VISIBLE
                    } else {
                        tv_product_auth_open.visibility = View.GONE
                    }
                    // The station's preview list goes to the same adapter and lists as the
                    // engineer path; only one of the two paths runs per screen, as targetType
                    // picks one request.
                    productAdapter!!.setData(previewProducts)
                } else {
                    tv_product_auth_open.visibility = View.GONE
                }
                // 设置服务类型
                val serviceTypeAuthList = stationBean.serviceTypeAuthList
                if(!CollectionUtil.isCollectionEmpty(serviceTypeAuthList)) {
                    for (bean in serviceTypeAuthList) {
                        val authType = bean.authType
                        val authNames = bean.authNameList
                        if(!CollectionUtil.isCollectionEmpty(authNames)) {
                            val childList = ArrayList<CompanyEngineerServiceTypeItemBean>()
                            for(i in authNames.indices) {
                                childList.add(CompanyEngineerServiceTypeItemBean(authTypeItem = authType,
                                        authNameItem = authNames[i]))
                            }
                            val item = CompanyEngineerServiceTypeBean(authType,
                                    childList)
                            serviceTypeList!!.add(item)
                        }
                    }
                    // Service types are grouped exactly as for engineers, one group per auth type
                    // with names.
                    serviceTypeAdapter!!.setData(serviceTypeList)
                }
            } else {
                ToastUtils2.showShort(stationResBean.message)
            }
        } else {
            ToastUtils2.showShort(stationResBean.message)
        }
    }

    // Handled the same way as engineer failures: reported to analytics, then a generic
    // network-error toast.
    private fun onStationError(throwable: Throwable) {
        AnalyticsUtils.reportException(this@ActCompanyOrEngineerInfo, throwable)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }
}
