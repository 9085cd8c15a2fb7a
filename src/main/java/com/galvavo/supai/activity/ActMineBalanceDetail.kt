/*
 * Shows a paged list of the user's trade records for a date range, loading pages as the user
 * refreshes or scrolls. loadData builds a signed request from startTime, endTime and pageNo. The
 * reply goes to onDataLoaded, or to onLoadFailed on error. onDataLoaded either replaces or appends
 * adapter rows, then advances pageNo. Refresh, reload and picking a month all reset pageNo to 1
 * before loading. The range starts as the current month up to today, and picking a month changes
 * it to that whole month.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.MineBalanceDetailAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.TradeDetailListResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles

import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.activity_act_mine_balance_detail.*

import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class ActMineBalanceDetail : BaseActivity(), TimePickerView.OnTimeSelectListener {

    /**
     * Read from the "data" bundle. 1 picks the balance title, 2 the quota title, and any other
     * value the default title.
     */
    private var type: Int = 0
    var adapter: MineBalanceDetailAdapter? = null
    var timePicker: TimePickerView? = null

    private var startTime: String? = null
    private var endTime: String? = null
    private var statusBarHelper: StatusBarHelper? = null

    private fun onReloadClick(view: View) {
        pageNo = 1
        loadData(false)
    }

    /**
     * The next page to request. It rises only after a non-empty page arrives, so a failed or empty
     * load asks for the same page again.
     */
    private var pageNo = 1
    private val pageSize = 10

    /**
     * When isRefreshOrLoadMore is false, the full-screen loading view is shown. When true, the
     * refresh layout's own indicator is the only progress shown.
     */
    private fun loadData(isRefreshOrLoadMore: Boolean) {
        if (!isRefreshOrLoadMore) {
            showLoading()
        }
        val params = LinkedHashMap<String, Any?>()
        params["StartTime"] = startTime
        params["EndTime"] = endTime
        params["UserCode"] = UserRoles.getUserPrefix()
        params["PageSize"] = pageSize
        params["PageNo"] = pageNo
        // The keys go in a LinkedHashMap, so they keep their insertion order when handed to the
        // signer. The signed map, not the raw one, becomes the JSON body.
        val signParamer = okUtills.getSignParamer(params)
        var requestBody = retrofitUtils.buildJsonBody(signParamer)
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches the views after that.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().listTradeRecordByUser(requestBody))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({ tradeDetailListResBean ->
                    onDataLoaded(isRefreshOrLoadMore, tradeDetailListResBean)
                }
                ) { throwable -> onLoadFailed(throwable) }
    }

    private fun onDataLoaded(isRefreshOrLoadMore: Boolean, tradeDetailListResBean: TradeDetailListResBean) {
        // Both indicators are stopped, because this one handler serves both refresh and load-more.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // A result other than 1 counts as a failed reply and shows the error view, even though the
        // call itself succeeded.
        if (tradeDetailListResBean.result == 1) {
            if (!isRefreshOrLoadMore) {
                showContent()
            }
            val data = tradeDetailListResBean.getData()
            if (data != null) {
                if (!CollectionUtil.isCollectionEmpty(data)) {
                    // Page 1 replaces the list and later pages append. For example, a first page
                    // of 10 rows sets pageNo to 2; a second page of 4 rows is appended and sets
                    // pageNo to 3.
                    if (pageNo == 1) {
                        adapter!!.setData(data)
                    } else {
                        adapter!!.addMoreData(data)
                    }
                    adapter!!.notifyDataSetChangedWrapper()
                    pageNo++
                } else {
                    // An empty page on a visible load shows the empty view. On a silent load past
                    // page 1, a "no more data" toast appears instead and the existing rows stay.
                    if (!isRefreshOrLoadMore) {
                        showEmpty()
                    } else {
                        if (pageNo != 1) {
                            ToastUtils2.showShort("没有更多数据了")
                        }
                    }
                }
            } else {
                showEmpty()
            }
        } else {
            showError()
        }
    }

    private fun onLoadFailed(throwable: Throwable) {
        // pageNo is left unchanged, so the next refresh or load-more retries the same page.
        showError()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        AnalyticsUtils.reportException(this@ActMineBalanceDetail, throwable)
    }

    fun initClickListeners() {
        iv_select_date.clickWithTrigger {
            if (timePicker == null) {
                // The picker is built once and shared by the icon and the date text. Its type
                // array turns on only the year and month columns, so the user picks a month.
                timePicker = TimePickerView.Builder(this, this)
                        .setDate(Calendar.getInstance())
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .build()
            }
            timePicker!!.show(this)
        }
        tv_select_date.clickWithTrigger {
            if (timePicker == null) {
                timePicker = TimePickerView.Builder(this, this)
                        .setDate(Calendar.getInstance())
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .build()
            }
            timePicker!!.show(this)
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_balance_detail)
        //设置标题
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

        // Without the "data" bundle the screen closes before any listener or loading is set up.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        initClickListeners()
        //设置标题
        type = bundle.getInt("type")
        if (type == 1) {
            titlebar_title.text = ResourceUtils.getString2(R.string.text_balance_detail)
        } else if (type == 2) {
            titlebar_title.text = ResourceUtils.getString2(R.string.text_quota_detail)
        } else {
            titlebar_title.text = ResourceUtils.getString2(R.string.text_title_default)
        }
        // 控件初始化
        super.initEmptyLayout(emptyLayout)
        super.initRefreshLayout(refresh_layout, true, true)
        super.initRecyclerView(recyclerView, MineBalanceDetailAdapter::class.java)
        // The base class creates the adapter, and it is fetched back here for onDataLoaded to
        // fill.
        adapter = recyclerView.getAdapter() as MineBalanceDetailAdapter?
        emptyLayout.setReloadListener { onReloadClick(it) }
        // 数据初始化
        startTime = DateUtils2.getMonthStartString()
        endTime = DateUtils2.getTodayString()
        tv_select_date.text = DateUtils2.formatDate(Date(System.currentTimeMillis()))
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    override fun onPause() {
        super.onPause()
        // 友盟统计-页面进入结束
        if (UserRoles.getRoleLevel() == 2) {
            // Role level 2 reports under the company page name, and any other level under the
            // personal one. This matches the start call in onResume.
            AnalyticsUtils.endPageAndPause(this@ActMineBalanceDetail, getString(R.string.text_umeng_balance_detail_company))
        } else {
            AnalyticsUtils.endPageAndPause(this@ActMineBalanceDetail, getString(R.string.text_umeng_balance_detail_personal))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        // 友盟统计-页面进入开始
        if (UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.startPageAndResume(this@ActMineBalanceDetail, getString(R.string.text_umeng_balance_detail_company))
        } else {
            AnalyticsUtils.startPageAndResume(this@ActMineBalanceDetail, getString(R.string.text_umeng_balance_detail_personal))
        }
    }

    override fun onTimeSelect(date: Date, v: View?) {
        tv_select_date.text = DateUtils2.formatDate(date)
        // A picked month narrows the query to that whole month and restarts from page 1.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Moving to day 1 and then to getActualMaximum covers every day of the chosen month. For a
        // 30-day month the end is day 30, and for February in a leap year it is day 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startTime = DateUtils2.getStartOfDayString(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        endTime = DateUtils2.getEndOfDayString(calendar.time)
        pageNo = 1
        loadData(false)
    }
}
