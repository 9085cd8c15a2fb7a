/*
 * Shows a paged list of invoiceable records that the user can tick one by one or all at once, with
 * a running count and amount, and passes the ticked ones to ActInvoiceManageConfirm.
 * loadInvoiceList fetches pages into the adapter and advances pageNo. The item click handler,
 * selectAllItems and deselectAllItems share the row isSelect flags, selectMoney and
 * allSelectedFlag, and each rewrites the bottom count and amount labels. Refresh, the empty-layout
 * reload and EventBus event type 34 all reset pageNo to 1 before reloading, so the first page
 * replaces the adapter data instead of being appended.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.InvoiceSheetAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_act_invoice_manage_sheet.*

/**
 * 可开票列表页面，选中后跳转到开票确认页面
 */
class ActInvoiceManageSheet :BaseActivity(){
    // Next page to request; starts at 1 and is incremented only after a page comes back with rows.
    private var pageNo = 1
    private val pageSize = 10
    var adapter: InvoiceSheetAdapter? = null
    // Running total of the ticked rows' receivaMoney, kept as a string and built with
    // MoneyFormat.addAmounts from "0.00"; reset to "0.00" whenever the selection is cleared.
    var selectMoney: String = "0.00"
    // Read by loadInvoiceList, so pages appended while everything is ticked are ticked as well.
    private var allSelectedFlag = 0 // 全选标记：0=未全选，1=已全选

    // 用于存储选中的item数据
    private val selectedOrderIds = ArrayList<Int>()
    // Filled together in one pass over the rows, so the same index in the three lists refers to
    // the same row.
    private val selectedNoteIds = ArrayList<Int>()
    private val selectedOrderNos = ArrayList<String>()
    private var statusBarHelper: StatusBarHelper? = null

    // The flag only decides whether the full-page loading, content, empty and error states are
    // used; the wait dialog is shown and hidden for every request. onRefresh passes false, so only
    // load-more passes true.
    private fun loadInvoiceList(isRefreshOrLoadMore: Boolean) {
        if (!isRefreshOrLoadMore) {
            showLoading()
        }
        // 构建请求参数
        val params = mutableMapOf<String, Any>()
        // Role levels other than 1 and 2 send no UserCode at all.
        when (UserRoles.getRoleLevel()) {
            1 -> params["UserCode"] = "p" + UserInfoUtils.getUserId()
            2 -> params["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        params["PageSize"] = pageSize
        params["PageNo"] = pageNo
        params["IsReceiver"] = false
        // The signed parameters become the JSON body of getInvoiceableWorkList, and bindUntilEvent
        // ties the request to the DESTROY lifecycle event.
        val parameter = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().getInvoiceableWorkList(retrofitUtils.buildJsonBody(parameter))
        ).
        compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{
                showWaitLoadingDialog()
            }
            .doFinally{
                hintWaitLoadingDialog()
            }
            .subscribe( { invoiceSheetResBean ->
                // 完成刷新加载状态
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                if (invoiceSheetResBean.result == 1) {
                    if (!isRefreshOrLoadMore) {
                        showContent()
                    }

                    val dataBean = invoiceSheetResBean.data
                    if (dataBean != null) {
                        val linesBean = dataBean.lines
                        if (!CollectionUtil.isCollectionEmpty(linesBean)) {
                            // 设置适配器数据
                            if (pageNo == 1) {
                                // Page 1 replaces the list, which drops selections from an earlier
                                // load; later pages are appended.
                                adapter!!.data = linesBean!!
                            } else {
                                adapter!!.addMoreData(linesBean!!)
                                // Re-applying select-all after appending ticks the new rows and
                                // recounts the total over the whole list.
                                if (allSelectedFlag == 1) {
                                    selectAllItems()
                                }
                            }
                            adapter!!.notifyDataSetChangedWrapper()
                            // 更新页码
                            pageNo++
                        } else {
                            // An empty first load shows the empty layout, while an empty later
                            // page on load-more only shows a toast and leaves pageNo unchanged, so
                            // the next load-more asks for the same page again.
                            if (!isRefreshOrLoadMore) {
                                showEmpty()
                            } else if (pageNo != 1) {
                                //提示没有数据了
                                ToastUtils2.showShort("没有更多数据了")
                            }
                        }
                    } else {
                        showEmpty()
                    }
                } else {
                    showError()
                }
            },{ e ->
                // 完成刷新加载状态
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                // 上报异常
                AnalyticsUtils.reportException(this, e)
                // 请求失败
                if (!isRefreshOrLoadMore) {
                    showError()
                }
            })
    }

    // Ticks every loaded row and recomputes count and amount from scratch; the icon changes even
    // when the list is empty, but the labels are only updated when there are rows.
    private fun selectAllItems() {
        // 全选：设置选中图标
        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_check_box_checked)
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        tv_check_all.setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
        // 更新adapter中的选中状态
        val invoiceData = adapter!!.data
        if (!CollectionUtil.isCollectionEmpty(invoiceData)) {
            // Reset before summing so repeated calls do not add rows twice; for example, two rows
            // worth "10.00" and "5.50" give a total of "0.00" plus each receivaMoney.
            selectMoney = "0.00"
            invoiceData?.forEach {
                it.isSelect = 1
                selectMoney = MoneyFormat.addAmounts(selectMoney, it.receivaMoney)
            }
            adapter!!.notifyDataSetChangedWrapper()
            // 更新选中数量和金额
            tv_select_data_count.text = String.format(
                ResourceUtils.getString2(R.string.format_select_data_count),
                invoiceData!!.size
            )
            tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    // Mirror of selectAllItems: clears every row's isSelect and sets the count to 0 and the amount
    // to "0.00", but only when the list has rows.
    private fun deselectAllItems() {
        // 取消全选：设置默认图标
        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        tv_check_all.setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
        // 更新adapter中的选中状态
        val invoiceData = adapter!!.data
        if (!CollectionUtil.isCollectionEmpty(invoiceData)) {
            invoiceData?.forEach { it.isSelect = 0 }
            adapter!!.notifyDataSetChangedWrapper()
            // 更新选中数量和金额
            tv_select_data_count.text = String.format(
                ResourceUtils.getString2(R.string.format_select_data_count),
                0
            )
            selectMoney = "0.00"
            tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    // The adapter must be read back from the RecyclerView before the first load, because the
    // success handler dereferences it with !!.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_sheet)
        title_bar_ground.setBackgroundColor(
            ResourceUtils.getColor(R.color.white)
        )
        titlebar_title.apply {
            text = ResourceUtils.getString2(R.string.text_title_invoice_sheet)
            setTextColor(
                ResourceUtils.getColor(R.color.color_333333)
            )
        }
        titlebar_left_btn.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }
        EventBus.getDefault().register(this)
        // The base class creates the InvoiceSheetAdapter and attaches it to recyclerView, which is
        // why the cast further down works.
        super.initRecyclerView(
            recyclerView,
            InvoiceSheetAdapter::class.java
        )
        super.initEmptyLayout(emptyLayout)
        super.initRefreshLayout(
            refresh_layout, true,
            true
        )
        emptyLayout.setReloadListener {
            pageNo = 1
            loadInvoiceList(false)
        }
        // Cast back to the concrete type so setOnRVItemClickListener and the row fields are
        // reachable.
        adapter = recyclerView.adapter as InvoiceSheetAdapter?
        pageNo = 1
        loadInvoiceList(false)
        // Toggles one row, then rescans all loaded rows to rebuild count and amount instead of
        // adjusting the old total.
        adapter!!.setOnRVItemClickListener { _, _, position ->
            // 对recyclerView中的每一项设置点击事件，点击后切换选中状态
            val invoiceData = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(invoiceData)) {
                val itemData = invoiceData?.get(position)
                // 切换选中状态
                if (itemData?.isSelect == 1) {
                    itemData.isSelect = 0
                } else {
                    itemData?.isSelect = 1
                }
                adapter!!.notifyDataSetChangedWrapper()
                // 计算选中数量和金额
                selectMoney = "0.00"
                var selectCount = 0
                invoiceData?.forEach {
                    if (it.isSelect == 1) {
                        selectCount++
                        selectMoney = MoneyFormat.addAmounts(selectMoney, it.receivaMoney)
                    }
                }
                // 当列表数量与选中数量相同时，把“全选”改为“取消全选”
                if (selectCount == invoiceData!!.size) {
                    allSelectedFlag = 1
                    // When the last unticked row is ticked, for example 3 of 3 rows, the header
                    // switches to the select-all state and selectAllItems redoes the same totals;
                    // with 2 of 3 ticked the else branch keeps the header unchecked.
                    selectAllItems()
                }else{
                    allSelectedFlag = 0
                    // 取消全选：设置默认图标
                    val drawable =
                        ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    tv_check_all.setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null
                    )
                    // 更新选中数量和金额
                    tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
                    tv_select_data_count.text = String.format(
                        ResourceUtils.getString2(R.string.format_select_data_count),
                        selectCount
                    )
                }
            }
        }
        initClickListeners()
        // 初始化选中数量和金额
        tv_select_data_count.text = String.format(
            ResourceUtils.getString2(R.string.format_select_data_count),
            0
        )
        tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
    }

    // Unregisters the EventBus subscription made in onCreate so events are no longer delivered to
    // this activity.
    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        EventBus.getDefault().unregister(this)
    }

    // EventBus callback; only event type 34 is handled, and it clears the selection and reloads
    // from page 1.
    fun onEvent(event: MyEvent?) {
        event?.let { myEvent ->
            when (myEvent.type) {
                34 -> {
                    //重置选中的数据
                    tv_select_data_count.text = String.format(
                        ResourceUtils.getString2(R.string.format_select_data_count),
                        0
                    )
                    selectMoney = "0.00"
                    tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)

                    //重新加载发票列表接口
                    allSelectedFlag = 0
                    deselectAllItems()
                    pageNo = 1
                    loadInvoiceList(false)
                }
            }
        }

    }

    // Uses the current pageNo, which already points past the last loaded page.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadInvoiceList(true)
    }

    override fun onPause() {
        super.onPause()
        //友盟自定义统计
        AnalyticsUtils.endPageAndPause(
            this,
            getString(R.string.text_umeng_invoice_manage_can_invoice)
        )
    }

    // Clearing the selection first keeps the totals consistent with the fresh page 1 that replaces
    // the list.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        allSelectedFlag = 0
        deselectAllItems()
        pageNo=1
        loadInvoiceList(false)
    }

    override fun onResume() {
        super.onResume()
        //友盟自定义统计
        AnalyticsUtils.startPageAndResume(
            this,
            getString(R.string.text_umeng_invoice_manage_can_invoice),
        )
    }

    // Binds the select-all toggle, the submit button and the back button; each handler is wrapped
    // with clickWithTrigger.
    fun initClickListeners() {

        // allSelectedFlag is the only state consulted, so the header flips between the two modes
        // regardless of how many rows are ticked.
        tv_check_all.clickWithTrigger{
            allSelectedFlag = if (allSelectedFlag == 0) {
                selectAllItems()
                1
            } else {
                deselectAllItems()
                0
            }
        }
        // The lists are cleared on every press so a previous press cannot leave stale ids behind.
        tv_bottom_right_operate.clickWithTrigger{
            // 清空之前的选中数据
            selectedOrderIds.clear()
            selectedNoteIds.clear()
            selectedOrderNos.clear()
            // 获取选中的数据
            val invoiceData = adapter!!.data
            // With no rows loaded the press does nothing at all, not even the empty-selection
            // toast.
            if (!CollectionUtil.isCollectionEmpty(invoiceData)) {
                // 提取选中数据的字段
                invoiceData?.forEach {
                    if (it.isSelect == 1) {
                        selectedOrderIds.add(it.orderId)
                        selectedNoteIds.add(it.noteId)
                        selectedOrderNos.add(it.orderNo)
                    }
                }
                // 验证选中数据
                if (CollectionUtil.isCollectionEmpty(selectedOrderIds)) {
                    ToastUtils2.showShort(
                        getString(R.string.text_input_can_invoice_sheet)
                    )
                    return@clickWithTrigger
                }
                // At most 20 rows can be sent; 21 or more shows a toast and stops here.
                if (selectedOrderIds.size > 20) {
                    ToastUtils2.showShort(
                        getString(R.string.text_input_more_size)
                    )
                    return@clickWithTrigger
                }

                // 跳转到确认发票页面
                val bundle = Bundle()
                // Keys "object", "node_id" and "id" carry order ids, note ids and order numbers in
                // matching order.
                bundle.putIntegerArrayList("object", selectedOrderIds)
                bundle.putIntegerArrayList("node_id", selectedNoteIds)
                bundle.putStringArrayList("id", selectedOrderNos)

                launchActivity(ActInvoiceManageConfirm::class.java, bundle)
            }
        }
        titlebar_left_btn.clickWithTrigger{
            finish()
        }
    }
}
