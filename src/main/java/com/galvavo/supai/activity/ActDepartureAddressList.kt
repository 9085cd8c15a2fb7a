/*
 * Shows the departure address list and lets the user pick, add, edit or delete an address. The
 * presenter loads the list and hands it back through showDepartureAddresses or loadDataError. The
 * first load passes true; pull-to-refresh, event type 75 and an empty result all reload with
 * false. The caller must pass a positive "from" extra. For 1, 2 or 3, tapping an address that has
 * a full address posts it on EventBus as a MyEvent typed with that same value, then closes the
 * screen.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.DepartureAddressAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.DepartureAddressListContract
import com.galvavo.supai.model.DepartureAddressListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.DepartureAddressListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_departure_address_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActDepartureAddressList : BaseKtActivity<DepartureAddressListContract.View2, DepartureAddressListPresenter>(), DepartureAddressListContract.View2 {


    /**
     * Event type 75 triggers the same reload with false that pull-to-refresh uses.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.getType() == 75) {
                presenter?.loadAddresses(false)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_departure_address_list
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * An empty result is not displayed as such; it starts another load with false.
     */
    override fun showAddressEmpty() {
        presenter?.loadAddresses(false)
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_title_departure_address)
    }

    /**
     * Caller-supplied mode from the "from" extra. -1 means it was absent, and only 1, 2 and 3 make
     * a row tap return an address.
     */
    private var from = -1

    private lateinit var adapter:DepartureAddressAdapter

    override fun initPresenter(): DepartureAddressListPresenter? {
        return DepartureAddressListPresenter()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        val title = ResourceUtils.getString2(R.string.text_title_departure_address)
        initWhiteControlTitle(title)
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_add)

        from = intent.getIntExtra("from", -1)
        // A zero, negative or absent value ends the screen before the refresh layout, the adapter
        // or the first load are set up.
        if (from <= 0) {
            finish()
            return
        }

        // Pull-to-refresh ends when showDepartureAddresses or loadDataError runs, since both call
        // finishRefresh.
        initRefreshLayout(refreshLayout, true, false, { presenter?.loadAddresses(false) }, null)

        adapter = DepartureAddressAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadAddresses(true)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        titlebar_right_btn.onClick { view ->
            val bundle = Bundle()
            // From 1 opens ActCommonAddressAdd for a new address; the edit paths pass 2 together
            // with the address id.
            bundle.putInt("from", 1)
            bundle.putString("title", "新增地址")
            launchActivity(ActCommonAddressAdd::class.java, bundle)
        }

        adapter.setOnItemChildClickListener { parent, view, position ->
            //修改地址
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val bundle = Bundle()
                bundle.putInt("from", 2)
                bundle.putString("title", "编辑地址")
                bundle.putInt("id", adapter.data.get(position).id)
                launchActivity(ActCommonAddressAdd::class.java, bundle)
            }
        }

        adapter.setOnRVItemLongClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // Addresses with addressType 1 or 2 ignore the long press. Any other type asks for
                // confirmation, and the presenter then deletes it by id.
                if (adapter.data.get(position).addressType != 1 && adapter.data.get(position).addressType != 2) {
                    //删除地址
                    CommonDialog.newInstance("是否确定删除")
                        .setShowTitleWarn(false)
                        .addLeftButton(ResourceUtils.getString2(R.string.cancel),null)
                        .addRightButton(
                            ResourceUtils.getString2(R.string.text_confirm),
                            ResourceUtils.getColor(R.color.tab_red),
                            { v: View? ->
                                presenter?.deleteAddress(adapter.data.get(position).id)
                            })
                        .show(supportFragmentManager)
                }
            }
            // Returning true marks the long press as handled even when no dialog was shown.
            return@setOnRVItemLongClickListener true
        }

        adapter.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // 选择出发地址并返回
                if (from == 1 ||
                    from == 2 ||
                    from == 3
                ) {
                    // A row whose full address is blank cannot be returned, so it opens the edit
                    // screen for that id instead.
                    if (StringUtils.isBlankOrNull(adapter.data.get(position).getFullAddress())) {
                        val bundle = Bundle()
                        bundle.putInt("from", 2)
                        bundle.putString("title", "编辑地址")
                        bundle.putInt("id", adapter.data.get(position).id)
                        launchActivity(ActCommonAddressAdd::class.java, bundle)
                    } else {
                        // The event type equals from, so from 2 posts a MyEvent of type 2 that
                        // carries the chosen DepartureAddressListBean.
                        val eventBean = MyEvent(from)
                        eventBean.obj = adapter.data.get(position)
                        EventBus.getDefault().post(eventBean)
                        finish()
                    }

                }
            }
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        // A failed load empties the list rather than keeping the old rows.
        adapter.clear()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showDepartureAddresses(result: List<DepartureAddressListBean>) {
        refreshLayout?.finishRefresh()
        adapter.data=result
    }
}
