/*
 * Shows the orders that can be invoiced, loaded from the server, and lets the user tick rows one
 * at a time or all at once, with a running count and total in the bottom bar. onCreate gets the
 * adapter from the recycler view, sets up the listeners and calls loadInvoiceData, which fills the
 * adapter or switches the empty layout to its empty or error state. Each item's isSelect flag
 * holds the selection. The row click handler, selectAllItems and deselectAllItems each recompute
 * selectedMoney from the adapter data and refresh the check-all icon and labels. The confirm
 * button gathers the selected rows' ids into a Bundle for ActServiceConfirmInvoice, and an
 * EventBus event of type 28 clears the totals and reloads.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.InvoiceSheetAdapter2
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
import kotlinx.android.synthetic.main.activity_act_invoice_sheet.*

class ActInvoiceSheet : BaseActivity() {

    private var statusBarHelper: StatusBarHelper? = null
    // Read from the recycler view after initRecyclerView creates it; every later use dereferences
    // it with !!, so it must be set before loadInvoiceData or any listener can run.
    var invoiceAdapter : InvoiceSheetAdapter2? = null
    //全选状态标志
    private var selectAllState = 0
    // These three lists run in parallel: the confirm button fills them together in list order, so
    // index i in each refers to the same selected row.
    private val selectedOrderIds = arrayListOf<Int>()
    private val selectedNoteIds = arrayListOf<Int>()
    private val selectedOrderNos = arrayListOf<String>()
    // A decimal string that grows through MoneyFormat.addAmounts; it is reset to "0.00" before
    // each recount so that old sums never carry over.
    var selectedMoney = "0.00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_sheet)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setText(ResourceUtils.getString2(R.string.text_title_invoice_sheet))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        EventBus.getDefault().register(this)
        initEmptyLayout(emptyLayout)
        initRecyclerView(recyclerView,InvoiceSheetAdapter2::class.java)
        emptyLayout.setReloadListener {
            loadInvoiceData()
        }

        // This assignment has to come before loadInvoiceData, because its success callback calls
        // setData through invoiceAdapter!!.
        invoiceAdapter = recyclerView.adapter as InvoiceSheetAdapter2?

        loadInvoiceData()
        // The click flips the row's flag, then recounts every row instead of adjusting by a delta,
        // so the totals always match the flags. Example: two of three rows selected at 10.00 and
        // 5.50 gives a count of 2, a total of 15.50 and the unchecked check-all icon.
        invoiceAdapter!!.setOnRVItemClickListener { parent, view, position ->
            val list = invoiceAdapter!!.data
            if (!CollectionUtil.isCollectionEmpty(list)){
                val data = list!![position]
                if (data.isSelect == 1){
                    data.isSelect = 0
                }else{
                    data.isSelect = 1
                }
                invoiceAdapter!!.notifyDataSetChangedWrapper()
                var selectCount  = 0
                selectedMoney = "0.00"
                list.forEach {
                    if (it.isSelect == 1){
                        selectCount ++
                        selectedMoney = MoneyFormat.addAmounts(selectedMoney,it.receivaMoney)
                    }
                }
                // Once every row is selected, selectAllItems takes over: it sets the checked icon
                // and recomputes the count and total itself.
                if (selectCount == list.size){
                    selectAllState = 1
                    selectAllItems()
                }else{
                    selectAllState = 0
                    val drawable = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    //第一个参数为左，第二个参数为上，第三个参数为右，第四个参数为下
                    tv_check_all.setCompoundDrawables(drawable, null, null, null)

                    tv_select_money.setText(MoneyFormat.applyMoneyStartFormat(selectedMoney))
                    tv_select_data_count.text = java.lang.String.format(
                        ResourceUtils.getString2(R.string.format_select_data_count),
                        selectCount)
                }


            }
        }
        bindClickListeners()
        // These starting labels show a count of zero and "0.00" before any data arrives.
        tv_select_data_count.text = java.lang.String.format(
            ResourceUtils.getString2(R.string.format_select_data_count),
            0)
        tv_select_money.setText(MoneyFormat.applyMoneyStartFormat(selectedMoney))
    }

    private fun loadInvoiceData() {
        showLoading()
        val params = mutableMapOf<String,Any>()

        // The UserCode prefix depends on the role level; for any other level the request has no
        // UserCode at all.
        if (UserRoles.getRoleLevel() == 1) {
            params["UserCode"] = "p${UserInfoUtils.getUserId()}"
        } else if (UserRoles.getRoleLevel() == 2) {
            params["UserCode"] = "e${UserInfoUtils.getUserId()}"
        }
        params["IsReceiver"] = true
        // Signing uses the finished params map, so every parameter must be added before this call.
        val sign = okUtills.getSignParamer(params)

        // The request is bound to the DESTROY lifecycle event, so it is dropped together with the
        // activity. A result code other than 1, or null data, shows the error view. A thrown error
        // is reported to analytics and also shows the error view, and the reload listener can run
        // the request again.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getInvoiceableOrderView(retrofitUtils.buildJsonBody(sign)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ result->
                if(result.result == 1){
                    if (result.data!=null){

                        val data = result.data.lines
                        // A successful response with an empty lines list shows the empty view and
                        // leaves the adapter's old data as it was.
                        if (!CollectionUtil.isCollectionEmpty(data)){
                            showContent()
                            invoiceAdapter!!.setData(data)
                        }else{
                            showEmpty()
                        }

                    }else{
                        showError()
                    }

                }else{
                    showError()
                }
            },
                { throwable ->
                    AnalyticsUtils.reportException(this,throwable)
                    showError()

                }
            )

    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        EventBus.getDefault().unregister(this)
    }

    // Called by EventBus for posted MyEvent objects. Only type 28 has an effect: it resets the
    // count and total labels and then reloads the list. A null event or any other type is ignored.
    fun onEvent(event: MyEvent?) {
        if(event?.type == 28){
            tv_select_data_count.text = java.lang.String.format(
                ResourceUtils.getString2(R.string.format_select_data_count),
                0)
            selectedMoney = "0.00"
            tv_select_money.setText(MoneyFormat.applyMoneyStartFormat(selectedMoney))
            loadInvoiceData()
        }
    }

    override fun onPause() {
        super.onPause()
        // This page-end call pairs with the page-start call in onResume, and both use the same
        // page name.
        AnalyticsUtils.endPageAndPause(this,ResourceUtils.getString2(R.string.text_umeng_account_receivable_can_invoice))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this,ResourceUtils.getString2(R.string.text_umeng_account_receivable_can_invoice))
    }

    fun bindClickListeners() {
        // The tap toggles according to selectAllState. On an empty list, selectAllItems and
        // deselectAllItems change only the icon, while the flag still flips.
        tv_check_all.clickWithTrigger {
            if(selectAllState == 0){
                selectAllItems()
                selectAllState = 1
            }else{
                deselectAllItems()
                selectAllState = 0
            }
        }
        // The three id lists are cleared at the start of each tap, so repeated taps never append
        // duplicates.
        tv_bottom_right_operate.clickWithTrigger {
            selectedOrderIds.clear()
            selectedNoteIds.clear()
            selectedOrderNos.clear()
            val list = invoiceAdapter!!.data
            if (!CollectionUtil.isCollectionEmpty(list)){
                list!!.forEach {
                    if (it.isSelect == 1){
                        selectedOrderIds.add(it.orderId)
                        selectedOrderNos.add(it.orderNo)
                        selectedNoteIds.add(it.noteId)
                    }
                }
                // If no row is selected, a toast is shown and nothing is launched.
                if (CollectionUtil.isCollectionEmpty(selectedOrderIds)){
                    ToastUtils2.showShort(getString(R.string.text_input_can_invoice_sheet))
                    return@clickWithTrigger
                }
                val bundle = Bundle()
                // ActServiceConfirmInvoice must read these same keys: "object" holds order ids,
                // "node_id" holds noteIds and "id" holds order numbers.
                bundle.putIntegerArrayList("object",selectedOrderIds)
                bundle.putIntegerArrayList("node_id",selectedNoteIds)
                bundle.putStringArrayList("id",selectedOrderNos)

                launchActivity(ActServiceConfirmInvoice::class.java,bundle)
            }
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

    }

    // Sets every flag to 1 and sums receivaMoney starting from zero. Example: amounts 10.00, 5.50
    // and 2.25 give a count of 3 and a total of 17.75.
    private fun selectAllItems(){
        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_check_box_checked)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        //第一个参数为左，第二个参数为上，第三个参数为右，第四个参数为下
        tv_check_all.setCompoundDrawables(drawable, null, null, null)
        val list = invoiceAdapter!!.data
        if (!CollectionUtil.isCollectionEmpty(list)){
            selectedMoney = "0.00"
            list!!.forEach {
                it.isSelect = 1
                selectedMoney = MoneyFormat.addAmounts(selectedMoney,it.receivaMoney)
            }
            invoiceAdapter!!.notifyDataSetChangedWrapper()
            tv_select_data_count.text = java.lang.String.format(
                ResourceUtils.getString2(R.string.format_select_data_count),
                list.size)
            tv_select_money.setText(MoneyFormat.applyMoneyStartFormat(selectedMoney))
        }
    }

    // Clears every flag and shows a count of 0 and a total of "0.00". On an empty list only the
    // icon changes, and selectedMoney keeps its previous value.
    private fun deselectAllItems(){
        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        //第一个参数为左，第二个参数为上，第三个参数为右，第四个参数为下
        tv_check_all.setCompoundDrawables(drawable, null, null, null)
        val list = invoiceAdapter!!.data
        if (!CollectionUtil.isCollectionEmpty(list)){
            list!!.forEach {
                it.isSelect = 0
            }
            invoiceAdapter!!.notifyDataSetChangedWrapper()
            tv_select_data_count.text = java.lang.String.format(
                ResourceUtils.getString2(R.string.format_select_data_count),
                0)
            selectedMoney = "0.00"
            tv_select_money.setText(MoneyFormat.applyMoneyStartFormat(selectedMoney))
        }

    }
}
