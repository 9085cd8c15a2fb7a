/*
 * Shows a paged list of payable rows from the server, lets the user tick rows one by one or all at
 * once, keeps a count and money total of the ticked rows, and passes the ticked orders on to
 * ActPayableBilling. loadData requests page pageNo with pageSize rows. Page 1 replaces the adapter
 * data and later pages are appended, after which pageNo advances. Selection lives in each
 * PayableListBean's isSelect flag (1 ticked, 0 not), while checkAllState and selectMoney mirror it
 * for the select-all box and the total label. Pull-to-refresh and an event of type 92 both clear
 * the selection and restart from page 1.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.InvoiceSheetAdapter
import com.galvavo.supai.adapter.PayableListAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PayableListBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_payable_list.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 可开票列表
 */
class ActPayableList : BaseActivity() {

    /**
     * Created in onCreate before the first loadData call; loadData and every selection method read
     * it, so it must be set first.
     */
    private lateinit var adapter:PayableListAdapter
    /**
     * 1 while the select-all box is ticked, 0 otherwise; when 1, rows appended by a later page are
     * ticked too.
     */
    private var checkAllState = 0
    /**
     * Total of the ticked rows' receivaMoney as a string, rebuilt with MoneyFormat.addAmounts
     * starting from "0.00" whenever the selection is recounted.
     */
    var selectMoney = "0"

    /**
     * Filled by the Next handler with one entry per ticked row in adapter order, so index i of all
     * three lists refers to the same row; cleared on each tap so taps do not pile up.
     */
    private val selectedOrderIds = ArrayList<Int>()
    private val selectedNoteIds = ArrayList<Int>()
    private val selectedOrderNos = ArrayList<String>()

    /**
     * Page to request next; starts at 1 and grows by one only after a page that returned rows, so
     * an empty page is requested again on the next load-more.
     */
    private var pageNo = 1
    private val pageSize = 10

    /**
     * isRefreshOrLoadMore true skips the full-page loading, content and empty states, which
     * load-more relies on to keep the list visible; false (first load, refresh, reload, event)
     * lets those states take over the list area.
     */
    private fun loadData(isRefreshOrLoadMore:Boolean) {
        if (!isRefreshOrLoadMore) {
            showLoading()
        }
        val paramers = LinkedHashMap<String, Any>()
        paramers["UserCode"] = UserRoles.getUserCode()
        paramers["PageSize"] = pageSize
        paramers["PageNo"] = pageNo
        // The LinkedHashMap keeps keys in put order, and the signed map is what goes out as the
        // JSON body.
        val sign = OkUtills.getOkUtills().getSignParamer(paramers)
        // The request is bound to the DESTROY lifecycle event and shows a wait dialog for its
        // whole span in both modes.
        RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getListPayable(RetrofitClient.getInstance().buildJsonBody(sign)))
                                        .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                                        .doOnSubscribe { showWaitLoadingDialog() }
                                        .doFinally { hintWaitLoadingDialog() }
                                        .subscribe({ result ->
                                            refresh_layout.finishRefresh()
                                            // Both indicators are stopped on every reply, so
                                            // whichever of refresh or load-more started the call
                                            // ends its animation.
                                            refresh_layout.finishLoadMore()
                                            val resultCode = result.result
                                            // Only result 1 counts as success; any other code
                                            // shows the error state in either mode.
                                            if(resultCode == 1){
                                                if (!isRefreshOrLoadMore) {
                                                    showContent()
                                                }
                                                val data = result.data
                                                if(data != null){
                                                    val lines = data.lines
                                                    if(!CollectionUtil.isCollectionEmpty(lines)){
                                                        // Page 1 replaces the rows and later pages append.
                                                        // With select-all on, 10 ticked rows plus 10 new
                                                        // ones become 20 ticked rows with their summed
                                                        // total.
                                                        if(pageNo == 1){
                                                            adapter.setData(lines)
                                                        }else{
                                                            adapter.addMoreData(lines)
                                                            if (checkAllState == 1){
                                                                selectAllItems()
                                                            }
                                                        }
                                                        adapter.notifyDataSetChangedWrapper()
                                                        pageNo ++
                                                    }else{
                                                        // No rows: a full-page load shows the empty state,
                                                        // while a load-more past page 1 only shows a toast
                                                        // and keeps the list.
                                                        if (!isRefreshOrLoadMore) {
                                                            showEmpty()
                                                        } else {
                                                            //加载更多
                                                            if (pageNo != 1) {
                                                                ToastUtils2.showShort("没有更多数据了")

                                                            }
                                                        }
                                                    }
                                                }else{
                                                    // A null data block shows the empty state even
                                                    // during load-more.
                                                    showEmpty()
                                                }
                                            }else{
                                                showError()
                                            }
                                        }, {
                                            // On a failed call the indicators stop and the error
                                            // is reported, but the error state replaces the list
                                            // only for full-page loads.
                                            refresh_layout.finishRefresh()
                                            refresh_layout.finishLoadMore()
                                            AnalyticsUtils.reportException(this,it)
                                            if (!isRefreshOrLoadMore) {
                                                showError()
                                            }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_payable_list)
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // Tapping a row flips its isSelect (1 becomes 0, anything else becomes 1), then recounts
        // every ticked row and its money.
        adapter = PayableListAdapter(recyclerView)
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            val data = adapter.data
            if(!CollectionUtil.isCollectionEmpty(data)){
                val bean = data[position] as PayableListBean

                if(bean.isSelect == 1){
                    bean.isSelect = 0
                }else{
                    bean.isSelect = 1
                }
                adapter.notifyItemChangedWrapper(position)

                selectMoney = "0.00"
                var size = 0
                adapter.data.filter { (it as PayableListBean).isSelect == 1 }.forEach {
                    size++
                    selectMoney = MoneyFormat.addAmounts(selectMoney, it.receivaMoney)
                }
                // If every row is now ticked, for example the third of three, select-all is
                // switched on and selectAllItems sets the icon, count and total. Otherwise the box
                // is cleared and this pass's values are shown, such as 2 of 3 rows with their
                // summed receivaMoney.
                if(size == adapter.data.size){
                    checkAllState = 1
                    selectAllItems()
                }else{
                    checkAllState =0
                    val drawble = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
                    tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null)

                    tvSelectMoney.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
                    tvSelectDataCount.text = String.format(ResourceUtils.getString(R.string.format_select_data_count),size)
                }
            }
        }

        // Toggles between ticking and clearing all loaded rows, driven by checkAllState rather
        // than by the rows' own flags.
        tvCheckAll.clickWithTrigger {
            if(checkAllState == 0){
                checkAllState = 1

                selectAllItems()
            }else{
                checkAllState =0

                deselectAllItems()
            }

        }

        // Collects orderId, noteId and orderNo of each ticked row; nothing happens when the list
        // holds no rows.
        tvNext.clickWithTrigger {
            selectedOrderIds.clear()
            selectedNoteIds.clear()
            selectedOrderNos.clear()
            if(!CollectionUtil.isCollectionEmpty(adapter.data)){
                val filter = ArrayList<PayableListBean>()
                adapter.data.filter { (it as PayableListBean).isSelect == 1 }.forEach {
                    filter.add(it)
                }
                for (item in filter) {
                    selectedOrderIds.add(item.orderId)
                    selectedNoteIds.add(item.noteId)
                    selectedOrderNos.add(item.orderNo)

                }
                // At least one and at most 20 ticked rows are required; for example, 21 ticked
                // rows show the too-many toast and nothing is opened.
                if (CollectionUtil.isCollectionEmpty(selectedOrderIds)) {
                    ToastUtils2.showLong(ResourceUtils.getString(R.string.text_input_can_invoice_sheet))
                    return@clickWithTrigger
                }

                if(selectedOrderIds.size > 20){
                    ToastUtils2.showShort(getString(R.string.text_input_more_size))
                    return@clickWithTrigger
                }

                // The three parallel lists go out under the keys object, id and node_id.
                AnkoInternals.internalStartActivity(this, ActPayableBilling::class.java, arrayOf(
                        "object" to selectedOrderIds,
                        "id" to selectedOrderNos,
                        "node_id" to selectedNoteIds
                ))
            }

        }

        titlebar_title.text = ResourceUtils.getString(R.string.text_title_invoice_sheet)

        title_bar_ground.setBackgroundColor(ResourceUtils.getColor( R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor( R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

        // Registration lets onEvent receive MyEvent posts.
        EventBus.getDefault().register(this)

        super.initRecyclerView(recyclerView, InvoiceSheetAdapter::class.java)
        super.initEmptyLayout(emptyLayout)

        super.initRefreshLayout(refresh_layout, true,true)

        // Reloading from the empty or error layout restarts at page 1 without touching
        // checkAllState.
        emptyLayout.setReloadListener {
            pageNo = 1
            loadData(false)
        }

        recyclerView.adapter = adapter

        tvSelectDataCount.text = String.format(ResourceUtils.getString(R.string.format_select_data_count),0)
        tvSelectMoney.text = MoneyFormat.applyMoneyStartFormat(selectMoney)

        // The first load runs in full-page mode from page 1.
        pageNo = 1
        loadData(false)
    }

    /**
     * 选择全部
     */
    private fun selectAllItems() {
        // Ticks every loaded row and recomputes selectMoney from "0.00" over all of them; with no
        // rows, only the box icon changes.
        val drawble = ResourceUtils.getDrawable(R.mipmap.icon_check_box_checked)
        tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null)
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            selectMoney = "0.00"
            adapter.data.forEach {
                (it as PayableListBean).isSelect = 1
                selectMoney = MoneyFormat.addAmounts(selectMoney, it.receivaMoney)
            }
            adapter.notifyDataSetChangedWrapper()

            tvSelectDataCount.text = String.format(ResourceUtils.getString(R.string.format_select_data_count),adapter.data.size)
            tvSelectMoney.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    /**
     * 取消全部选择
     */
    private fun deselectAllItems() {
        // Callers set checkAllState themselves. With no rows, only the icon changes and
        // selectMoney keeps its old value.
        val drawble = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
        tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null)

        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            adapter.data.forEach {
                (it as PayableListBean).isSelect = 0
            }
            adapter.notifyDataSetChangedWrapper()

            tvSelectDataCount.text = String.format(ResourceUtils.getString(R.string.format_select_data_count),0)
            selectMoney = "0"
            tvSelectMoney.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    /**
     * Only an event of type 92 is handled, and null or any other type is ignored. It resets
     * selection, count and total, then reloads page 1 in full-page mode.
     */
    fun onEvent(event: MyEvent?) {
        event?:return

        if (event.type == 92) {
            checkAllState = 0
            deselectAllItems()
            tvSelectDataCount.text = String.format(ResourceUtils.getString(R.string.format_select_data_count),0)
            selectMoney = "0.00"
            tvSelectMoney.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
            pageNo = 1
            loadData(false)
        }
    }

    /**
     * Pull-to-refresh clears all selection first, then reloads page 1 in full-page mode, so its
     * empty or error states can replace the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        checkAllState = 0
        deselectAllItems()
        pageNo = 1
        loadData(false)
    }

    /**
     * Load-more requests the current pageNo in incremental mode, keeping the rows already loaded.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }
}
