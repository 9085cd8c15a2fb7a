/*
 * Shows a paged list of commission rows split into three withdrawal states chosen by tabs, lets
 * the user tick rows in the first state, and passes the ticked ids and summed amount to a
 * withdrawal screen. Tab changes, pull-to-refresh, load-more, the month picker and EventBus events
 * all reset or advance pageNum and then call loadDetails, which posts a signed request and fills
 * the adapter. Selection lives in each row's isSelect flag and is mirrored by allSelected,
 * selectMoney and the count label. The item click handler, clearSelection and selectAll keep these
 * in step. onCreate must register EventBus and obtain the adapter before the first loadDetails,
 * and onDestroy unregisters.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommissionSheetAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.google.android.material.tabs.TabLayout
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_commission_detail.*
import org.jetbrains.anko.startActivity

// 佣金明细
class ActCommissionDetails : BaseActivity(), TimePickerView.OnTimeSelectListener {

    /**
     * Values match the tab positions added in onCreate, so a tab position is copied straight in
     * and sent as WithdrawStatus.
     */
    private var withdrawStatus = 0//0 可提现，1处理中，2已提现
    /**
     * Read back from recyclerView after initRecyclerView; later code dereferences it with !!, so
     * it must be set before any click or load result arrives.
     */
    var adapter: CommissionSheetAdapter? = null
    /**
     * Filled asynchronously by onMineInfoLoaded; it stays null until that request succeeds and is
     * passed unchanged to the withdrawal screen.
     */
    private var mineInfo: HomeMineInfoResBean.DataBean? = null
    /**
     * Next page to request. Every fresh load resets it to 1, and it rises only after a page with
     * rows arrives, so page 1 replaces the list and later pages append.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Running total of the ticked rows' Amount, built up from "0.00" with MoneyFormat.addAmounts.
     */
    var selectMoney: String = "0.00"
    /**
     * Set in onCreate before any load can send it; it is only added to the request when
     * withdrawStatus is 2.
     */
    private lateinit var selectMonth: String
    /**
     * Rebuilt from scratch on each tap of the withdraw button.
     */
    private val selectedJobIds = arrayListOf<Int>()//已选中的工作单
    /**
     * Also read after load-more, so appended rows are ticked when everything was already selected.
     */
    private var allSelected = 0//0全选 1取消全选
    private var statusBarHelper: StatusBarHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission_detail)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text ="佣金明细"
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        //佣金消费记录
        titlebar_right_btn.apply {
            visibility = View.VISIBLE
            text = "佣金消费记录"
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
            clickWithTrigger {
                launchActivity(AcCommissionRecord::class.java)
            }
        }
        // Must be registered before events of type 224 or 225 are posted, or onEvent never sees
        // them.
        EventBus.getDefault().register(this)
        // The adapter assignment below casts recyclerView.adapter, so it relies on this call
        // having set an adapter of this class.
        super.initRecyclerView(recyclerView, CommissionSheetAdapter::class.java)
        super.initEmptyLayout(emptyLayout)

        super.initRefreshLayout(refresh_layout, true, true)
        // Tab order fixes the withdrawStatus values: the first tab is 0, the second 1, the third
        // 2.
        tabLayout.addTab(tabLayout.newTab().setText("可提现"))
        tabLayout.addTab(tabLayout.newTab().setText("处理中"))
        tabLayout.addTab(tabLayout.newTab().setText("已提现"))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only tab 0 offers selection and the bottom bar; other tabs show a hint instead,
                // and only tab 2 shows the month picker.
                withdrawStatus = tab!!.position
                if (withdrawStatus == 0) {
                    //可提现tab
                    clearSelection()
                    allSelected = 0
                    tv_select_date.visibility = View.GONE
                    iv_select_date.visibility = View.GONE
                    id_cl_bottom.visibility = View.VISIBLE
                    tv_bottomHint.visibility = View.GONE
                } else {
                    id_cl_bottom.visibility = View.GONE
                    tv_bottomHint.visibility = View.VISIBLE
                    if (withdrawStatus == 1) {
                        tv_select_date.visibility = View.GONE
                        iv_select_date.visibility = View.GONE
                        tv_bottomHint.text = "温馨提示：提现后22个工作日到账，如遇节假日顺延。"
                    } else if (withdrawStatus == 2) {
                        tv_select_date.visibility = View.VISIBLE
                        iv_select_date.visibility = View.VISIBLE
                        tv_bottomHint.text =
                            "温馨提示：佣金已到账，请在银行卡中核对明细，如有疑问请联系客服 021-55550100。"
                    }
                }
                // Paging and scroll are reset before reloading so the first page of the new state
                // replaces the old rows.
                pageNum = 1
                recyclerView.scrollToPosition(0)

                loadDetails(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // Retry from page 1 after an error or empty view.
        emptyLayout.setReloadListener {
            pageNum = 1
            loadDetails(false)
        }
        // Runs alongside the list load, so the withdraw button may be tapped before mineInfo is
        // filled.
        loadMineInfo()

        adapter =
            recyclerView.adapter as CommissionSheetAdapter?
        pageNum = 1

        // Explicit first load, because the first tab was selected while no listener was attached.
        loadDetails(false)
        // A tap flips one row's isSelect, then the count and total are recomputed over the whole
        // list. Example: rows of 10.00 and 5.50, both ticked, give count 2, equal to the list
        // size, so selectAll runs and the total is 15.50.
        adapter!!.setOnRVItemClickListener { parent, view, position ->
            val list = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(list)) {
                val bean = list[position]
                bean.let {
                    if (it.isSelect == 1) {
                        it.isSelect = 0
                    } else {
                        it.isSelect = 1
                    }
                    adapter?.notifyDataSetChangedWrapper()
                    var totalSelectCount = 0//选中的条目数量
                    selectMoney = "0.00"//选中的总金额
                    list.forEach {
                        if (it.isSelect == 1) {
                            totalSelectCount++
                            selectMoney =
                                MoneyFormat.addAmounts(selectMoney, it.Amount)
                        }
                    }
                    // When every row is ticked, selectAll recomputes the same total and sets the
                    // checked icon; otherwise the unchecked icon and the labels are set here.
                    if (totalSelectCount == list.size) {
                        //说明已经全选了
                        allSelected = 1
                        selectAll()
                    } else {
                        allSelected = 0
                        // setCompoundDrawables draws by the drawable's bounds, so they are set to
                        // its intrinsic size first.
                        val drawable =
                            ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
                        drawable.setBounds(
                            0, 0, drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        tv_check_all?.setCompoundDrawables(drawable, null, null, null)

                        tv_select_money?.text = MoneyFormat.applyMoneyStartFormat(selectMoney)

                        tv_select_data_count?.text = String.format(
                            ResourceUtils.getString2(R.string.format_select_data_count),
                            totalSelectCount
                        )
                    }
                }
            }
        }
        initListeners()
        // Labels start at zero rows and the "0.00" total before any selection.
        tv_select_data_count.text = String.format(
            ResourceUtils.getString2(R.string.format_select_data_count), 0
        )

        tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)

        // The month sent for tab 2 and its label both default to the current month.
        selectMonth = DateUtils2.formatYM(Date(System.currentTimeMillis()))
        tv_select_date.text = DateUtils2.formatDisplayDate(Date(System.currentTimeMillis()))

        // Shown on each creation while the stored flag is false.
        if (!SpUtils.getBoolean("user_is_sp_vip")) {
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("会员特权")
                .setContentTxt("成为会员可享受快修回款保障")
                .setLeftTxt("再等等")
                .setRightTxt("去购买")
                .setBgUrl("1")
                .setOnRightClickListener {
                    startActivity<ActVipCenter>()
                }
                .show(supportFragmentManager)
        }

        // The picker is built on the first tap and reused after that; the type array enables only
        // its first two columns.
        iv_select_date.clickWithTrigger {
            if (null == timePicker) {
                val mTimePickerView = TimePickerView.Builder(this, this)
                    .setDate(Calendar.getInstance())
                    .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                    .setType(
                        booleanArrayOf(
                            true,
                            true,
                            false,
                            false,
                            false,
                            false
                        )
                    )
                    .build()
                timePicker = mTimePickerView
            }
            timePicker!!.show(this)
        }
        // Delegates to the icon's handler so both views open the same picker.
        tv_select_date.clickWithTrigger {
            iv_select_date.performClick()
        }
    }

    /**
     * Created on first use; this activity receives its result through onTimeSelect.
     */
    var timePicker: TimePickerView? = null
    /**
     * 单击监听
     */
    fun initListeners() {
        // allSelected works as a toggle: 0 means the next tap selects all, and 1 means it clears.
        tv_check_all.clickWithTrigger {
            if (allSelected == 0) {
                selectAll()
                allSelected = 1
            } else {
                clearSelection()
                allSelected = 0
            }
        }
        // Collects the GkId of each ticked row. Nothing is launched when the list is empty, and a
        // toast appears when rows exist but none is ticked.
        tv_bottom_right_operate.clickWithTrigger {
            selectedJobIds.clear()
            val list = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(list)) {
                list.forEach {
                    if (it.isSelect == 1) {
                        selectedJobIds.add(it.GkId)
                    }
                }
                if (CollectionUtil.isCollectionEmpty(selectedJobIds)) {
                    ToastUtils2.showShort("请选择提现的数据")
                    return@clickWithTrigger
                }
                // The withdrawal screen gets the total, mineInfo, the fixed from and cashWay
                // values and the ticked ids.
                val bundle = Bundle()
                bundle.putString("selectMoney", selectMoney)
                bundle.putParcelable("object", mineInfo)
                bundle.putInt("from", 1)
                bundle.putInt("cashWay", 2)
                bundle.putIntegerArrayList("jobIds", selectedJobIds)
                launchActivity(ActCashWithdrawalNew::class.java, bundle)
            }
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    /**
     * 清除已选中
     *
     */
    private fun clearSelection() {
        val drawable =
            ResourceUtils.getDrawable(R.mipmap.icon_check_box_default)
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        tv_check_all?.setCompoundDrawables(drawable, null, null, null)
        // With an empty list only the icon changes; the count label and selectMoney keep their
        // earlier values.
        val list = adapter!!.data
        if (!CollectionUtil.isCollectionEmpty(list)) {
            list.forEach {
                it.isSelect = 0
            }
            adapter?.notifyDataSetChangedWrapper()
            tv_select_data_count?.text = String.format(
                ResourceUtils.getString2(R.string.format_select_data_count), 0
            )
            selectMoney = "0.00"
            tv_select_money?.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    /**
     * 全选
     *
     */
    private fun selectAll() {
        val drawable =
            ResourceUtils.getDrawable(R.mipmap.icon_check_box_checked)
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        tv_check_all?.setCompoundDrawables(drawable, null, null, null)
        val list = adapter!!.data
        if (!CollectionUtil.isCollectionEmpty(list)) {
            // The total restarts at "0.00" so that repeated calls, such as after each load-more
            // page, count each row once: rows 1.00, 2.00 and 3.00 give "6.00" and a count of 3.
            selectMoney = "0.00"
            list.forEach {
                it.isSelect = 1
                selectMoney =
                    MoneyFormat.addAmounts(selectMoney, it.Amount)
            }
            adapter?.notifyDataSetChangedWrapper()
            tv_select_data_count?.text = String.format(
                ResourceUtils.getString2(R.string.format_select_data_count), list.size
            )
            tv_select_money?.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (statusBarHelper != null) {
            statusBarHelper?.release()
        }
        // Pairs with the register call in onCreate, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The bus delivers posted MyEvent objects here through the onEvent method name.
     */
    fun onEvent(event: MyEvent?) {
        if (null == event) {
            return
        }
        // Type 224 zeroes the count and total labels and reloads the current tab from page 1,
        // which replaces the rows.
        if (event.type == 224) {
            tv_select_data_count.text = String.format(
                ResourceUtils.getString2(R.string.format_select_data_count), 0
            )
            selectMoney = "0.00"
            tv_select_money.text = MoneyFormat.applyMoneyStartFormat(selectMoney)
            pageNum = 1
            loadDetails(false)
        }
        if (event.type == 225) {
            // Type 225 switches to tab 1. If that tab was not selected, select() fires
            // onTabSelected, which reloads, so returning avoids a second load; if it was already
            // selected, the same view setup and reload happen here.
            val tab = tabLayout.getTabAt(1)
            if (tab != null && !tab.isSelected) {
                tab.select()
                return
            }
            id_cl_bottom.visibility = View.GONE
            tv_bottomHint.visibility = View.VISIBLE
            tv_select_date.visibility = View.GONE
            iv_select_date.visibility = View.GONE
            tv_bottomHint.text = "温馨提示：提现后22个工作日到账，如遇节假日顺延。"
            withdrawStatus = 1
            pageNum = 1
            recyclerView.scrollToPosition(0)
            loadDetails(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is not reset; it already points past the last non-empty page.
        loadDetails(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadDetails(false)
    }

    /**
     * 佣金列表
     *
     * @param isLoadMore 上拉加载更多
     */
    private fun loadDetails(isLoadMore: Boolean) {
        // The loading view is shown only for fresh loads, although doOnSubscribe shows the wait
        // dialog for load-more too.
        if (!isLoadMore) {
            showLoading()
        }
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["userId"] = UserInfoUtils.getAccountId()
        //提现状态：0=待提现，1=处理中，2=已提现
        if (withdrawStatus == 2) {
            //月份，选择已提现时入参
            params["Month"] = selectMonth
        }
        // Month is present only for tab 2; the other parameters are sent for every state.
        params["WithdrawStatus"] = withdrawStatus
        params["PageSize"] = pageSize
        params["PageNum"] = pageNum
        params["IsReceiver"] = false
        // The parameters go through okUtills.getSignParamer before being wrapped as a JSON body.
        val signParamer = okUtills.getSignParamer(params)
        RxSchedulers.applySchedulers(
            retrofitUtils.getApi()
                .getJobWithdrawList(retrofitUtils.buildJsonBody(signParamer))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe(
                { response ->
                    refresh_layout?.finishRefresh()
                    // Both indicators are stopped because either gesture may have started this
                    // load.
                    refresh_layout?.finishLoadMore()
                    // Any result other than 1 shows the error view, even on load-more.
                    if (response.result == 1) {
                        //加载成功
                        if (!isLoadMore) {
                            showContent()
                        }
                        response.data?.let { invoiceSheetData ->
                            invoiceSheetData.JobWithdrawList.let {
                                // With rows, page 1 replaces the adapter data and later pages
                                // append; pageNum then advances, for example from 1 to 2 after the
                                // first page.
                                if (!CollectionUtil.isCollectionEmpty(it)) {
                                    //有数据
                                    if (pageNum == 1) {
                                        //刷新
                                        adapter?.setData(it)
                                    } else {
                                        //上拉加载更多
                                        adapter?.addMoreData(it)
                                        // Appended rows arrive unticked, so selectAll ticks them
                                        // and recomputes the total when select-all was on.
                                        if (allSelected == 1) {
                                            selectAll()
                                        }
                                    }
                                    // The adapter gets the current state, and the bottom bar or
                                    // hint is restored after an earlier empty view had hidden
                                    // both.
                                    adapter?.setMode(withdrawStatus)
                                    id_cl_bottom?.visibility = if (withdrawStatus == 0) View.VISIBLE else View.GONE
                                    tv_bottomHint?.visibility = if (withdrawStatus == 0) View.GONE else View.VISIBLE
                                    adapter?.notifyDataSetChangedWrapper()
                                    // Advanced only for non-empty pages, so an empty load-more
                                    // asks for the same page next time.
                                    pageNum++
                                } else {
                                    //空数据
                                    if (!isLoadMore) {
                                        showEmptyView()
                                    } else {
                                        // After a first page with rows, pageNum is at least 2
                                        // here, so the toast shows; if nothing has loaded yet it
                                        // stays silent.
                                        if (pageNum != 1) {
                                            ToastUtils2.showShort("没有更多数据了")
                                        }
                                    }
                                }
                                // Returning Unit gives the outer let a non-null value, so the
                                // empty branch below runs only when data itself is null.
                                Unit
                            }
                        } ?: let {
                            showEmptyView()
                        }
                    } else {
                        showError()
                    }
                }
            ) {
                // On a network or parse failure both indicators stop and the exception is
                // reported; the error view replaces the list only for fresh loads.
                refresh_layout?.finishRefresh()
                refresh_layout?.finishLoadMore()
                AnalyticsUtils.reportException(this, it)
                if (!isLoadMore) {
                    showError()
                }
            }
    }

    private fun showEmptyView() {
        showEmpty()
        // The bottom bar and hint are hidden with the empty view; the next tab switch, event or
        // load that returns rows makes them visible again.
        id_cl_bottom.visibility = View.GONE
        tv_bottomHint.visibility = View.GONE
    }

    /**
     * Only the month changes; the reload uses the current tab and sends the month only when that
     * tab is 2.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        tv_select_date.text = DateUtils2.formatDisplayDate(date)
        selectMonth = DateUtils2.formatYM(date)
        pageNum = 1
        recyclerView.scrollToPosition(0)
        loadDetails(false)
    }

    /**
     * 加载个人信息
     */
    private fun loadMineInfo() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["userId"] = UserInfoUtils.getUserId()
        // The listener is set on the loader returned by getInstance before the request, and the
        // response arrives through onMineInfoLoaded.
        UserInfoLoader.getInstance().setUserInfoListener { obj -> onMineInfoLoaded(obj) }
            .requestUserInfo(params)
    }

    /**
     * Objects of other types, or results other than 1, leave mineInfo unchanged.
     */
    private fun onMineInfoLoaded(obj: Any) {
        if (obj is HomeMineInfoResBean) {
            val resBean = obj
            if (1 == resBean.result) {
                //加载成功
                mineInfo = resBean.data
            }
        }
    }
}
