/*
 * Shows a two-column grid of selectable items and lets the user pick exactly one before
 * confirming. The presenter's loadRealms result comes back through onRealmsLoaded into the
 * adapter, and each tap records the chosen item's id and name in selectedId and selectedName. The
 * "from" value read from the intent's "data" bundle decides where the confirm button goes: a
 * service-type screen, or a product screen that also receives any product list passed in. The
 * screen closes itself when certain event-bus events arrive.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonGoodProductAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.contract.SelectRealmContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterEngineerProductBrandReqBean
import com.galvavo.supai.model.SelectRealmBean
import com.galvavo.supai.presenter.SelectRealmPresenter
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_select_realm.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActSelectRealm : BaseKtActivity<SelectRealmContract.View2, SelectRealmPresenter>(), SelectRealmContract.View2 {

    private var adapter: CommonGoodProductAdapter? = null

    private val realms = arrayListOf<SelectRealmBean>()

    /**
     * -1 means nothing chosen yet, and the confirm check rejects any id that is not positive, so
     * an item with id 0 or below can never be confirmed.
     */
    private var selectedId: Int = -1
    private var selectedName = ""

    /**
     * Replaces the adapter's data, and each row shows whatever isSelect value its bean already
     * carries.
     */
    override fun onRealmsLoaded(datas: List<SelectRealmBean>) {
        adapter?.setData(datas)
    }

    override fun initPresenter(): SelectRealmPresenter? = SelectRealmPresenter()

    override fun getPageStatisticsName(): String? = ResourceUtils.getString(R.string.text_good_field)

    override fun getContentLayoutId(): Int = R.layout.act_select_realm

    private var from = -1
    private var productList: ArrayList<RegisterEngineerProductBrandReqBean>? = null

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_good_field))
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString(R.string.text_confirm)
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        adapter = CommonGoodProductAdapter(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadRealms()
        val bundle = intent.getBundleExtra("data")
        // Without a bundle, from stays -1, so confirm takes the else branch and forwards a null
        // product list.
        if (bundle != null) from = bundle.getInt("from")
        // For from == 1 the product list is never read, because that route only passes the id.
        if (from != 1 && bundle != null) { //其他入口携带已选产品列表
            productList = bundle.getParcelableArrayList("object")
        }

    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }

        // Tapping an unselected item clears every flag and sets only that one, so at most one item
        // is marked. Tapping the already-selected item leaves it selected rather than toggling it
        // off, but still records its id and name. A full refresh is needed because two rows can
        // change.
        adapter?.setOnRVItemClickListener { _, _, position ->
            val item = adapter?.data!![position] as SelectRealmBean?
            if (item != null) {
                if (item.isSelect == 0) {
                    //选中 其他置为0
                    adapter?.data?.forEach {
                        it.isSelect = 0
                    }
                    item.isSelect = 1
                }
                selectedId = item.id
                selectedName = item.name
                adapter?.notifyDataSetChangedWrapper()
            }
        }

        titlebar_right_btn.clickWithTrigger {
            // For example, confirming before any tap leaves selectedId at -1, so a toast is shown
            // and nothing is launched.
            if (selectedId <= 0) {
                Toast.makeText(this, "请选择擅长领域", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // The two targets read the same id under different keys, "id" versus "type". Only the
            // product route also gets the name as "title" and the incoming product list.
            if (from == 1) {
                val bundle = Bundle()
                bundle.putInt("id",selectedId)
                launchActivity(ActCommonServiceType::class.java,bundle)
            } else {
                val bundle = Bundle()
                bundle.putInt("type", selectedId)
                bundle.putString("title", selectedName)
                bundle.putParcelableArrayList("object", productList)
                launchActivity(ActCommonGoodProduct::class.java, bundle)
            }

        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Null events are ignored, and only event types 35 and 72 close this screen.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            35, 72 -> {
                finish()
            }
        }
    }
}
