/*
 * Lets the user pick a service type from a two-column grid and hands the choice back to the
 * calling screen as an activity result. onCreate builds the grid and adapter, wires the clicks,
 * then starts a signed request for the service stages. On success, the three levels of returned
 * codes are merged into one list and put into the adapter. A tapped item finishes the screen with
 * its id and title, "clear" finishes with id 0, and the back button finishes with no result.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceAreaAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonServiceTypeResBean
import com.galvavo.supai.model.ServiceMoldData
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.activity_act_map_service_type.*

/**
 *  description :服务类型
 */
class ActMapServiceType : BaseActivity() {//地图服务类型

    // Created in onCreate before loadServiceTypes runs, and the callbacks below rely on that order
    // when they use adapter!!.
    var adapter: ServiceAreaAdapter? = null
    private var statusBarHelper //状态栏管理类
            : StatusBarHelper? = null

    // Appends lv1, then lv2, then lv3 entries to one list, so the grid shows them in that order.
    // For example, lv1 codes "3" and "x" with lv2 code "5" give items 3 and 5. A null data block
    // leaves the grid as it was, and a result other than 1 only shows the server message.
    private fun onServiceTypesLoaded(serviceMoldBean: CommonServiceTypeResBean) {
        if (serviceMoldBean.result == 1) {//result !=1  不成功
            val data = serviceMoldBean.data
            if (data != null) {
                val arrayList: MutableList<ServiceMoldData> = ArrayList()
                if (!CollectionUtil.isCollectionEmpty(data.lv1)) {
                    val size = data.lv1.size
                    for (i in 0 until size) {
                        try {
                            // A non-numeric codeValue throws here, and the catch around each item
                            // skips just that entry and keeps the rest of its level.
                            val codeValue = data.lv1[i].codeValue.toInt()
                            val codeName1 = data.lv1[i].codeName1
                            arrayList.add(ServiceMoldData(codeValue, codeName1))
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                if (!CollectionUtil.isCollectionEmpty(data.lv2)) {
                    val size = data.lv2.size
                    for (i in 0 until size) {
                        try {
                            val codeValue = data.lv2[i].codeValue.toInt()
                            val codeName1 = data.lv2[i].codeName1
                            arrayList.add(ServiceMoldData(codeValue, codeName1))
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                if (!CollectionUtil.isCollectionEmpty(data.lv3)) {
                    val size = data.lv3.size
                    for (i in 0 until size) {
                        try {
                            val codeValue = data.lv3[i].codeValue.toInt()
                            val codeName1 = data.lv3[i].codeName1
                            arrayList.add(ServiceMoldData(codeValue, codeName1))
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Replaces the whole adapter list instead of adding to it, so an empty list clears
                // the grid.
                adapter!!.data=arrayList
            }
        } else {
            ToastUtils2.showShort(serviceMoldBean.message)
        }
    }

    // Failures are only reported to analytics, with nothing shown to the user and no retry.
    private fun onServiceTypesError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
    }

    //获取服务类型
    private fun loadServiceTypes() {
        // An empty parameter map goes to getSignParamer, and its return value becomes the JSON
        // body of the request.
        val retMap = LinkedHashMap<String, Any>()
        val retMapGet = okUtills.getSignParamer(retMap)
        // The subscription is bound to the DESTROY lifecycle event, so it is tied to this screen's
        // lifetime.
        RxSchedulers.withErrorHandling(
                retrofitUtils.getApi().getServiceStages(retrofitUtils.buildJsonBody(retMapGet))).compose(
                bindUntilEvent(LifecycleEvent.DESTROY)).subscribe(
                { comServiceTypeResBean: CommonServiceTypeResBean -> onServiceTypesLoaded(comServiceTypeResBean) },
                { e: Throwable -> onServiceTypesError(e) }
        )
    }

    /**
     * 点击事件
     */
    private fun onServiceTypeClicked(viewGroup: ViewGroup, view: View, pos: Int) {
        // pos indexes the adapter data, and the caller reads the choice from the "id" and "object"
        // extras.
        val list = adapter!!.data
        // With no data loaded, a tap is ignored and the screen stays open.
        if (!CollectionUtil.isCollectionEmpty(list)) {//list不为空
            val intent = Intent()
            intent.putExtra("id", list[pos]!!.id)
            intent.putExtra("object", list[pos]!!.title)
            setResult(Activity.RESULT_OK, intent)
            this@ActMapServiceType.finish()
        }
    }

    /**
     * 设置监听
     */
    fun setupClickListeners() {
        tv_clear.clickWithTrigger {
            val intent = Intent()
            // Returns id 0 with no "object" extra, which lets the caller tell "cleared" apart from
            // a real selection.
            intent.putExtra("id", 0)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        titlebar_left_btn.clickWithTrigger {
            // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
            finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_map_service_type)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_dialog_service_type) //设置标题 服务类型
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        tv_clear.visibility = View.VISIBLE
        tv_clear.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        // The span count 2 must match the column count given to GridSpacingItemDecoration below.
        var glm = GridLayoutManager(this, 2)
        glm.orientation = LinearLayoutManager.VERTICAL //纵向布局
        recyclerView.addItemDecoration(
                GridSpacingItemDecoration(2,
                        ResourceUtils.dpToPx(10f),
                        false)
        )
        recyclerView.layoutManager = glm
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        adapter = ServiceAreaAdapter(recyclerView)
        recyclerView.adapter = adapter
        adapter!!.setOnRVItemClickListener { viewGroup, view, pos -> onServiceTypeClicked(viewGroup, view, pos) }
        setupClickListeners()
        // The request goes last, because its success callback writes into the adapter created
        // above.
        loadServiceTypes()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy() //释放状态栏
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onResume so the analytics start and end calls pair up.
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_resource_map_service_type))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_resource_map_service_type))
    }
}
