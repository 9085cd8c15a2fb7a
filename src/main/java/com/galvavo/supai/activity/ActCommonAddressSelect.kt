/*
 * Loads the user's saved job addresses from the server, shows them in a pull-to-refresh list with
 * a search box, and hands the tapped address back through the shared
 * Constants.selectCommonAddressBean field before closing. onCreate wires the views and adapter and
 * starts loadAddresses, whose success path onAddressesLoaded fills the addresses cache and the
 * adapter. The search watcher then filters that cache rather than the adapter's list. The
 * refreshing flag decides whether a load covers the screen with the loading state or leaves the
 * current list visible under the refresh spinner.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonAddressSelectAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonAddressSelectBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ActCommonAddressSelect : BaseActivity() {
    var adapter: CommonAddressSelectAdapter? = null
    /**
     * True after a pull-to-refresh, so loads skip showLoading and showContent. It starts false and
     * is reset only by the empty layout's reload listener.
     */
    private var refreshing = false
    private var disposable: StatusBarHelper? = null
    /**
     * Holds the list from the last successful load in server order. Search results are always cut
     * from this list, so narrowing a query never loses items.
     */
    private val addresses=ArrayList<CommonAddressSelectBean.DataBean>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_address_select)
        initTitleBar()
        initListeners()
        val emptyLayout = findViewById<EmptyLayout>(R.id.emptyLayout)
        initEmptyLayout(emptyLayout)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        initRefreshLayout(refreshLayout, true, false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        initRecyclerView(recyclerView, CommonAddressSelectAdapter::class.java)
        val adapter = recyclerView.adapter as CommonAddressSelectAdapter
        this.adapter = adapter
        adapter.data = ArrayList()
        loadAddresses()
        // Resets refreshing so the retried load shows the full loading state again.
        emptyLayout.setReloadListener {
            refreshing = false
            loadAddresses()
        }
        // The position indexes the adapter's current list, which may be a search result, so the
        // chosen item is the one shown on screen.
        adapter.setOnRVItemClickListener { parent, view, position ->
            Constants.selectCommonAddressBean = adapter.data[position]
            finish()
        }
    }

    fun initListeners() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering starts at two characters: typing "A" keeps the full list, while "AB"
                // filters it. The match is a case-sensitive substring check on fullAddress
                // followed by address, with nulls treated as empty.
                if (s.length>=2){
                    val filterAddresses=addresses.filter { ((it.fullAddress?:"")+(it.address?:"")).contains(s) }
                    adapter?.setData(filterAddresses as MutableList<CommonAddressSelectBean.DataBean>?)
                    adapter?.setKeyword(s.toString())
                }else{
                    adapter?.setData(addresses.toMutableList())
                    adapter?.setKeyword("")
                }
                // The empty or content state follows whatever the adapter now holds, so a search
                // with no match shows the empty layout.
                if (adapter!!.data.isEmpty()){
                    showEmpty()
                }else{
                    showContent()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Marks this load as a refresh, so the list stays visible while the spinner runs. Both load
     * callbacks close the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        loadAddresses()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.destroy()
        }
    }

    private fun loadAddresses() {
        if (!refreshing) {
            showLoading()
        }
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // Role level 1 sends the id as userID. Every other level sends the same id as companyID.
        if (UserRoles.getRoleLevel() == 1) {
            params["userID"] = UserInfoUtils.getUserId()
        } else {
            params["companyID"] = UserInfoUtils.getUserId()
        }
        val signParamer = okUtills.getSignParamer(params)
        val requestBody = retrofitUtils.buildJsonBody(signParamer)
        // bindUntilEvent ends the subscription when the activity is destroyed, so neither callback
        // runs on a finished screen.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getJobAddressList(requestBody))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(
                {
                    onAddressesLoaded(it)
                },
                ::onAddressesLoadFailed
            )
    }

    private fun onAddressesLoaded(bean: CommonAddressSelectBean?) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.finishRefresh()
        // A result of 1 is the only success. Result 0 with no data shows the empty state. Result 0
        // with data, any other result, or a null bean shows the error state.
        if (bean == null || bean.result != 1) {
            if (bean == null || bean.result != 0 || !CollectionUtil.isCollectionEmpty(bean.data)) {
                showError()
                return
            } else {
                showEmpty()
                return
            }
        }
        if (!refreshing) {
            showContent()
        }
        val data=bean.data
        // The cache is copied before the reordering below, so it keeps server order.
        addresses.clear()
        for (item in data) {
            CommonAddressSelectBean.DataBean()
            addresses.add(item)
        }
        // The previous pick is matched by id, marked isSelect = 1 and moved to the front. For
        // example, [A, B, C] with C's id already chosen becomes [C, A, B], while the cache stays
        // [A, B, C].
        if (Constants.selectCommonAddressBean!=null){
            var defaultAddress: CommonAddressSelectBean.DataBean? = null

            for (address in data) {
                if (address.id == Constants.selectCommonAddressBean.id) {
                    defaultAddress = address
                    address.isSelect = 1
                    break
                }
            }
            // Move the currently selected address to the top of the list
            if (defaultAddress != null) {
                data.remove(defaultAddress)
                data.add(0, defaultAddress)
            }
        }
        // Clearing the text fires the watcher, which loads a copy of the cache. setData must come
        // after this step so the reordered list is what stays shown.
        findViewById<EditText>(R.id.et_search).setText("")
        adapter?.setKeyword("")
        adapter!!.setData(data)

    }

    /**
     * The failure is reported to analytics, the spinner is closed and the error state is shown,
     * whether or not this load was a refresh.
     */
    private fun onAddressesLoadFailed(throwable: Throwable) {
        AnalyticsUtils.reportException(this, throwable)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.finishRefresh()
        showError()
    }
    override fun initTitleBar() {
        findViewById<View>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<View>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        // The right button is hidden, yet its color and text are still set below.
        findViewById<View>(R.id.titlebar_right_btn).visibility = View.GONE
        findViewById<TextView>(R.id.titlebar_right_btn).setTextColor(
            ResourceUtils.getColor(R.color.color_333333)
        )
        findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))
        (findViewById<View>(R.id.titlebar_right_btn) as TextView).text =
            ResourceUtils.getString2(R.string.text_common_address_manager)
        (findViewById<View>(R.id.titlebar_left_btn) as ImageButton).setImageResource(R.mipmap.icon_close_black)
        (findViewById<View>(R.id.titlebar_title) as TextView).text = ResourceUtils.getString2(R.string.text_common_use_address)

    }
}
