/*
 * Shows one engineer's work-order calendar. A month calendar sits in the list header and marks the
 * days that have jobs, and the list below it shows the jobs for the selected day. The presenter
 * loads the marked days for a month and one selected day. Those dates go to showWorkCalendarDates,
 * which updates the painter's points and asks for that day's jobs only when the day is marked.
 * showWorkCalendar then fills or clears the list, and tapping a row opens the job detail screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.necer.enumeration.SelectedModel
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerWorkCalendarAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.EngineerWorkCalendarContract
import com.galvavo.supai.model.EngineerWorkCalendarBean
import com.galvavo.supai.model.EngineerWorkCalendarDateRespBean
import com.galvavo.supai.presenter.EngineerWorkCalendarPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.view.MyInnerPainter
import com.necer.calendar.MonthCalendar
import com.necer.view.WeekBar
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast
import java.util.ArrayList
import java.util.Calendar

class ActEngineerWorkCalendar : BaseKtActivity<EngineerWorkCalendarContract.EngineerWorkCalendarView, EngineerWorkCalendarPresenter>(),
    EngineerWorkCalendarContract.EngineerWorkCalendarView {
    private var adapter: EngineerWorkCalendarAdapter2? = null
    private var headerView: View? = null
    private var monthCalendar: MonthCalendar? = null
    private var weekBar: WeekBar? = null
    private var ivPreviousMonth: ImageView? = null
    private var ivNextMonth: ImageView? = null
    private var tvCurrentMonth: TextView? = null
    private lateinit var engineerId: String
    private lateinit var myInnerPainter: MyInnerPainter

    override fun initPresenter(): EngineerWorkCalendarPresenter? =
        EngineerWorkCalendarPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle("工单日历")
        // A missing "id" extra becomes an empty string rather than null, because the later
        // presenter calls take this value as a non-null String.
        engineerId = intent.getStringExtra("id").orEmpty()

        val rvList = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = EngineerWorkCalendarAdapter2(rvList)
        initVerticalRecyclerView(rvList)

        // Inflating with rvList as the parent but not attaching gives the header RecyclerView
        // layout params. It joins the list only through addHeaderView below.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_engineer_work_calendar_header, rvList, false)
        monthCalendar = headerView?.find<MonthCalendar>(R.id.monthCalendar)
        ivPreviousMonth = headerView?.find<ImageView>(R.id.ivPreviousMonth)
        ivNextMonth = headerView?.find<ImageView>(R.id.ivNextMonth)
        tvCurrentMonth = headerView?.find<TextView>(R.id.tvCurrentMonth)
        monthCalendar?.setSelectedMode(SelectedModel.SINGLE_SELECTED)
        // showWorkCalendarDates later hands this painter its list of job dates to mark. Being
        // lateinit, it must be assigned here before any such callback arrives.
        myInnerPainter = MyInnerPainter(monthCalendar)
        monthCalendar?.setCalendarPainter(myInnerPainter)
        adapter?.addHeaderView(headerView!!)
        // The RecyclerView gets the wrapping headerAndFooterAdapter, not the adapter itself, so
        // the calendar header is drawn above the job rows.
        rvList.adapter = adapter!!.headerAndFooterAdapter

        // The first load uses the current month and today as the selected day. Today's jobs are
        // then requested only if today is among the returned dates.
        presenter?.loadWorkCalendarDates(engineerId, DateUtils2.formatDotYearMonth(Calendar.getInstance().time), DateUtils2.formatDate(Calendar.getInstance().time))

    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick { finish() }
        // These listeners use the header views set in initDefaultView. If those views are still
        // null, the safe calls attach nothing.
        ivPreviousMonth?.onClick {
            monthCalendar?.let {
                it.toLastPager()
            }
        }
        ivNextMonth?.onClick {
            monthCalendar?.let {
                it.toNextPager()
            }
        }

        monthCalendar?.setOnCalendarChangedListener { _, currentYear, currentMonth, localDate ->
            val currentYM = "$currentYear." + if (currentMonth < 10) "0$currentMonth" else currentMonth.toString()
            tvCurrentMonth?.text = currentYM
            presenter?.loadWorkCalendarDates(engineerId, currentYM, localDate.toString())
        }

        // The tapped row's jobId and pageRoute go to the detail screen as the "id" and "type"
        // extras.
        adapter?.setOnRVItemClickListener { _, _, position ->
            adapter?.data?.let {
                val intent = Intent(this, ActAcceptJobDetail::class.java)
                intent.putExtra("id", it[position].jobId)
                intent.putExtra("type", it[position].pageRoute)
                startActivity(intent)
            }
        }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_work_calendar
    }

    /**
     * Either argument may be null. A message is toasted, and a throwable is reported to analytics.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null)
            toast(msg)
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showWorkCalendarDates(data: List<EngineerWorkCalendarDateRespBean.DataBean>, selectYMD: String) {
        val dates = ArrayList<String>()
        data.forEach {
            dates.add(it.execDate)
        }
        myInnerPainter.setPointList(dates)
        // selectYMD must equal an execDate string exactly. If it does not, the list is cleared
        // instead of loaded.
        if (dates.contains(selectYMD)) {
            presenter?.loadEngineerWorkCalendar(engineerId, selectYMD)
        } else {
            adapter?.clear()
        }
    }

    override fun showWorkCalendar(data: List<EngineerWorkCalendarBean>) {
        // An empty result clears the list rather than keeping the previous day's rows.
        if (!CollectionUtil.isCollectionEmpty(data))
            adapter?.setData(data)
        else
            adapter?.clear()
    }

    override fun getPageStatisticsName(): String {
        return "工单日历"
    }

    /**
     * The presenter's loading state shows and hides the base activity's wait dialog.
     */
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
