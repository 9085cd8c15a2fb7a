/*
 * Lists the service stages for a manufacturing domain and lets the user pick one, delivering the
 * choice through EventBus instead of an activity result. onCreate reads an int "id" from the
 * "data" bundle, builds the grid and title bar, and then requests stages for that id. Each
 * returned line is mapped into a CommonServiceTypeBean whose isSelect flag drives the grid
 * highlight. selectedBean mirrors the highlighted bean and is what the OK button posts as
 * MyEvent(72).
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonServiceTypeAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.model.CommonServiceTypeBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ServiceTypeRespBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.MarginDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.ypy.eventbus.EventBus

class ActCommonServiceType : BaseActivity() {

    var adapter: CommonServiceTypeAdapter? = null

    /**
     * Refers to the same instance held in the adapter's list, so its isSelect flag and the grid
     * state stay in step. It is null when nothing is chosen and is cleared again in onDestroy.
     */
    private var selectedBean: CommonServiceTypeBean? = null







    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_service_type)

        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))

        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_dialog_service_type)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }

        findViewById<TextView>(R.id.titlebar_right_btn).apply {
            text = ResourceUtils.getString2(R.string.ok)
            visibility = View.VISIBLE
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }

        val bundle = intent.getBundleExtra("data") //制造领域查询范围id

        // Without the bundle the screen closes before any listeners are set or any request is
        // sent. Bundle.getInt returns 0 when "id" is absent, so that case still issues a request.
        if (bundle == null) {
            finish()
            return
        }

        val id = bundle.getInt("id")

        // The adapter must exist before loadServiceTypes runs, because the response handler calls
        // adapter!!.setData.
        setupRecyclerView()
        setupTitleBar()
        loadServiceTypes(id)
    }



    override fun onDestroy() {
        super.onDestroy()
        selectedBean = null
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this,
            getString(R.string.text_umeng_engineer_auth_service_type))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this,
            getString(R.string.text_umeng_engineer_auth_service_type))
    }

    private fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(this, 2)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(MarginDecoration())
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }

        adapter = CommonServiceTypeAdapter(findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Every bean's flag is reset before the tapped one is examined, which keeps at most one
        // bean marked selected.
        adapter!!.setOnRVItemClickListener { parent, view, position ->
            val datas = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(datas)) {
                val item = datas[position] as CommonServiceTypeBean
                val size = datas.size
                for (i in 0 until size) {
                    (datas[i] as CommonServiceTypeBean).setIsSelect(0)
                }
                // Tapping the selected item clears the selection; otherwise it becomes the only selection
                if (item.getIsSelect() == 1) {
                    item.setIsSelect(0)
                    selectedBean = null
                } else {
                    item.setIsSelect(1)
                    selectedBean = item
                }
                // The whole list is redrawn, because every row's flag may have changed, not only
                // the tapped one.
                adapter!!.notifyDataSetChangedWrapper()
            }
        }
    }

    /**
     * The parameters go into a LinkedHashMap, so insertion order is preserved when
     * okUtills.getSignParamer signs them. The request is then sent as a JSON body.
     */
    private fun loadServiceTypes(id: Int) {
        val tree = LinkedHashMap<String, Any>()
        tree["ProductDomainId"] = id
        val request = okUtills.getSignParamer(tree)
        // The subscription is disposed on DESTROY. The loading dialog is shown on subscribe and
        // hidden in doFinally, and both callbacks also hide it first.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getServiceStagesByDomain(retrofitUtils.buildJsonBody(request)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ serviceTypeResBean: ServiceTypeRespBean ->
                hintWaitLoadingDialog()
                // A result of 1 is treated as success. Any other value shows the server's message.
                // A successful response with null or empty lines leaves the grid unchanged and
                // shows nothing.
                if (serviceTypeResBean.getResult() == 1) {
                    val lines = serviceTypeResBean.getData()?.getLines()
                    if (lines != null && !CollectionUtil.isCollectionEmpty(lines)) {
                        val beans: MutableList<CommonServiceTypeBean> = ArrayList()
                        val size1 = lines.size
                        for (i in 0 until size1) {
                            val serviceType = lines[i]
                            val b = CommonServiceTypeBean()
                            // The numeric stage id is stored as text through string concatenation,
                            // for example 12 becomes "12".
                            b.setCodeValue("" + serviceType!!.getServiceStageId())
                            b.setCodeName1(serviceType.getServiceStageName())
                            beans.add(b)
                        }
                        adapter!!.setData(beans)
                    }
                } else {
                    ToastUtils2.showShort(serviceTypeResBean.getMessage())
                }
            }, { e ->
                hintWaitLoadingDialog()
                // Transport or parsing failures are reported to analytics, and the user sees only
                // a generic network-error toast.
                AnalyticsUtils.reportException(this@ActCommonServiceType, e)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })
    }



    fun setupTitleBar() {
        // OK with a selection posts event code 72 carrying the bean and closes the screen. Without
        // a selection it shows a toast and stays open. Back closes without posting anything.
        findViewById<TextView>(R.id.titlebar_right_btn).clickWithTrigger {
            if (selectedBean != null) {
                val event = MyEvent(72)
                event.obj = selectedBean
                EventBus.getDefault().post(event)
                finish()
            } else {
                ToastUtils2.showShort("请选择服务类型")
            }
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }


}
