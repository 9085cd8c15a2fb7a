/*
 * Shows a company's monthly work-order calendar inside one vertical list whose header holds a
 * month picker, an engineer column and a horizontally scrolling day-by-engineer grid. Changing the
 * month stores year, month and day, asks the presenter for that month, and clears the job list.
 * showJobDetail turns the presenter's sections into the engineer column and a grid row per day.
 * Tapping a grid cell marks it selected, shows that engineer in the header and requests that day's
 * jobs. showEngineerCalendar fills the main list, and tapping a job opens its detail screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CompanyWorkDataAdapter
import com.galvavo.supai.adapter.CompanyWorkEngineerAdapter
import com.galvavo.supai.adapter.EngineerWorkCalendarAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CompanyWorkCalendarContract
import com.galvavo.supai.model.CompanyWorkCalendarJobRespBean
import com.galvavo.supai.model.CompanyWorkEngineerBean
import com.galvavo.supai.model.CompanyWorkEngineerDataBean
import com.galvavo.supai.model.EngineerWorkCalendarBean
import com.galvavo.supai.presenter.CompanyWorkCalendarPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.necer.calendar.MonthCalendar
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActCompanyWorkCalendar : BaseKtActivity<CompanyWorkCalendarContract.CompanyWorkCalendarView, CompanyWorkCalendarPresenter>(), CompanyWorkCalendarContract.CompanyWorkCalendarView {
    /**
     * Backs the outer list; the list is given this adapter's header-and-footer wrapper so the
     * calendar header scrolls as its first row.
     */
    private var mainAdapter: EngineerWorkCalendarAdapter? = null
    private var headerView: View? = null
    private var engineerAdapter: CompanyWorkEngineerAdapter? = null
    private var dataAdapter: CompanyWorkDataAdapter? = null
    private var dataRecyclerView: RecyclerView? = null
    /**
     * Assigned in initHeaderView, which initDefaultView runs before any data can arrive.
     */
    private lateinit var dataLayoutManager: LinearLayoutManager
    /**
     * Day of month from the last calendar change, used by showJobDetail to scroll the grid; it
     * stays 0 until the calendar fires, which matches no day, so no scroll happens.
     */
    private var currentDay: Int = 0
    /**
     * Two-digit month and year strings from the calendar listener, joined with the tapped day into
     * the date sent to loadDayJobs.
     */
    private var month: String? = ""
    private var year: String? = ""
    /**
     * Engineer from the last grid tap; it is not reset on month change, so "look more" keeps
     * opening the previously chosen engineer.
     */
    private var selectedEngineerId: String? = ""
    override fun getContentLayoutId(): Int {
        return R.layout.act_company_work_calendar
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * headerView must exist before addHeaderView, because the non-null assertion throws otherwise.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("工单日历")
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mainAdapter = EngineerWorkCalendarAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        initHeaderView()
        mainAdapter?.addHeaderView(headerView!!)
        recyclerView.adapter = mainAdapter!!.headerAndFooterAdapter
        // Starts empty so the header renders before any jobs load.
        mainAdapter?.data = arrayListOf()
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick { finish() }
        mainAdapter?.setOnRVItemClickListener { parent: ViewGroup, itemView: View, position: Int ->
            onJobItemClick(parent, itemView, position)
        }
    }

    /**
     * Either part may be absent: a message becomes a toast and a throwable goes to analytics.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        throwable?.let { AnalyticsUtils.handleException(this, it) }
    }

    /**
     * When the collection check reports no entries, the list is cleared rather than assigned.
     */
    override fun showEngineerCalendar(data: List<EngineerWorkCalendarBean>) {
        if (!CollectionUtil.isCollectionEmpty(data)) {
            mainAdapter?.data = data
        } else {
            mainAdapter?.clear()
        }
    }

    /**
     * Each section pairs one worker with that worker's jobs. Every day row gets one child per
     * section in section order, so child j lines up with engineer row j.
     */
    override fun showJobDetail(respData: CompanyWorkCalendarJobRespBean.DataBean) {
        respData.apply {
            if (!CollectionUtil.isCollectionEmpty(sections)) {
                val workerList = mutableListOf<CompanyWorkEngineerBean>()
                for (i in 1..sections.size) {
                    workerList.add(
                        CompanyWorkEngineerBean(
                            sections[i - 1].worker.userId,
                            sections[i - 1].worker.userName
                        )
                    )
                }
                // Replaced only when sections exist; with none, the previous engineer column stays
                // while the grid rows become empty.
                engineerAdapter?.data = workerList
            }

            val gongdanListByDay = mutableListOf<CompanyWorkEngineerDataBean>()

            // One row per day from 1 to days; if days is 0 or less the range is empty and the grid
            // is cleared.
            for (i in 1..days) {
                val itemBean = CompanyWorkEngineerDataBean()
                itemBean.dateNumber = i.toString()
                val values = arrayListOf<CompanyWorkEngineerDataBean.ItemChildBean>()
                if (!CollectionUtil.isCollectionEmpty(sections)) {
                    // A child is added for every section even with no job that day, keeping
                    // columns aligned; such a child keeps its default values.
                    for (j in 1..sections.size) {
                        val value = CompanyWorkEngineerDataBean.ItemChildBean()
                        val gongdanList = sections[j - 1].job
                        val first4EngineerBean = sections[j - 1].worker

                        if (!CollectionUtil.isCollectionEmpty(gongdanList)) {
                            // Takes the first job with a positive count on day i. Example: jobs
                            // (day 5, count 0) and (day 5, count 2) give 2 on day 5; later matches
                            // are ignored.
                            gongdanList
                                .firstOrNull { it.jobCount > 0 && i == it.execDate }
                                ?.let {
                                    value.value = it.jobCount
                                    value.engineerId = first4EngineerBean.userId.toString()
                                    value.isSelect = 0
                                    value.haveWorkDate = it.execDate.toString()
                                    value.engineerName = first4EngineerBean.userName
                                    value.engineerHeaderImage = first4EngineerBean.headImg
                                }
                        }
                        values.add(value)
                    }
                }
                itemBean.childDatas = values
                gongdanListByDay.add(itemBean)
            }

            dataAdapter?.data = gongdanListByDay
            // Row k holds day k+1. For k from 3 to days-5, the grid scrolls so k-3 leads: 30 days
            // with currentDay 15 gives k=14 and position 11. For k ≥ days-4 it shows the last
            // seven: currentDay 28 gives position 23. Days 1 to 3 do not scroll.
            for (k in 0 until gongdanListByDay.size) {
                val it = gongdanListByDay[k]
                if (it.dateNumber.toInt() == (currentDay)) {
                    if (k > 2 && k < days - 4) {
                        scrollDataListToPosition(k - 3)
                        break
                    }

                    if (k >= days - 4) {
                        scrollDataListToPosition(days - 7)
                        break
                    }
                }
            }
        }
    }

    /**
     * Builds the list header: month arrows and calendar, the engineer column, the data grid and
     * the selected-engineer summary, and wires their listeners.
     */
    private fun initHeaderView() {
        // The list is passed only for layout params; attach is false because the adapter adds the
        // view itself.
        headerView = LayoutInflater.from(this)
            .inflate(
                R.layout.item_company_work_calendar_header,
                findViewById<RecyclerView>(R.id.recyclerView),
                false
            )
        val ivPreviousMonth = headerView?.find<ImageView>(R.id.ivPreviousMonth)
        val ivNextMonth = headerView?.find<ImageView>(R.id.ivNextMonth)
        val tvCurrentMonth = headerView?.find<TextView>(R.id.tvCurrentMonth)
        val calendar = headerView?.find<MonthCalendar>(R.id.monthCalendar)
        val tvCurrentSelectMonth = headerView?.find<TextView>(R.id.tvCurrentSelectMonth)

        val recyclerViewEngineer = headerView?.find<RecyclerView>(R.id.recyclerViewEngineer)
        engineerAdapter = CompanyWorkEngineerAdapter(recyclerViewEngineer)
        // The engineer list does not scroll on its own
        val engineerLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        initVerticalRecyclerView(recyclerViewEngineer!!, engineerLayoutManager)
        recyclerViewEngineer.adapter = engineerAdapter

        val recyclerViewData = headerView?.find<RecyclerView>(R.id.recyclerViewData)
        dataAdapter = CompanyWorkDataAdapter(recyclerViewData)
        dataLayoutManager = LinearLayoutManager(this)
        dataLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        dataRecyclerView = recyclerViewData
        dataRecyclerView?.apply {
            // Nested scrolling is turned off so the grid does not dispatch its scrolls to the
            // enclosing list.
            isNestedScrollingEnabled = false
            layoutManager = dataLayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        dataRecyclerView?.adapter = dataAdapter

        val ivSelectEngineerHeader = headerView?.find<ImageView>(R.id.ivSelectEngineerHeader)
        val tvSelectEngineerName = headerView?.find<TextView>(R.id.tvSelectEngineerName)
        val tvLookMore = headerView?.find<TextView>(R.id.tvLookMore)
        val gpDefaultSelect = headerView?.find<Group>(R.id.gpDefaultSelect)

        // Clears isSelect on every cell, then sets it on the first child of the tapped day whose
        // engineerId matches, and redraws the grid. After that it shows the summary group with the
        // engineer's name and picture, using a default icon as the fallback.
        dataAdapter?.setListener { dateNumber, engineerId, engineerHeaderImage, engineerName ->
            val adapterList = dataAdapter?.data
            if (!CollectionUtil.isCollectionEmpty(adapterList)) {
                adapterList!!.forEach { bean ->
                    bean.childDatas.forEach {
                        it.isSelect = 0
                    }
                }
                adapterList.forEachIndexed { _, gongdanListByDay ->
                    if (gongdanListByDay.dateNumber == dateNumber) {
                        val childData =
                            gongdanListByDay.childDatas.filter {
                                it.engineerId == engineerId
                            }
                        if (!CollectionUtil.isCollectionEmpty(childData)) {
                            childData[0].isSelect = 1
                        }
                    }
                }
            }
            dataAdapter?.data = adapterList
            dataAdapter?.notifyDataSetChangedWrapper()

            selectedEngineerId = engineerId
            gpDefaultSelect?.visibility = View.VISIBLE
            tvSelectEngineerName?.text = engineerName
            ImageLoader2.loadImage(
                this,
                engineerHeaderImage,
                ivSelectEngineerHeader!!,
                R.mipmap.icon_mine_header
            )

            // Holds the day of month despite its name; a one-character day such as "7" becomes
            // "07" so the request date is year-MM-dd.
            var engineerSelectMonth = dateNumber

            if (dateNumber.length<2){
                engineerSelectMonth = "0$dateNumber"
            }

            presenter?.loadDayJobs("${year}-${month}-$engineerSelectMonth",engineerId)
        }
        // Paging the calendar fires the change listener below, which reloads data.
        ivPreviousMonth?.onClick {
            calendar?.toLastPager()
        }
        ivNextMonth?.onClick {
            calendar?.toNextPager()
        }

        // Month 3 becomes "03", giving "year.03" in the header and for loadMonthCalendar. The
        // month request uses a dot, while day requests use dashes. Old day jobs and the
        // selected-engineer group are cleared because they belong to the previous month.
        calendar?.setOnCalendarChangedListener { baseCalendar, year, month, localDate ->
            val monthOfYear = if (month < 10) {
                "0$month"
            } else {
                month.toString()
            }
            this.month = monthOfYear
            this.year = year.toString()
            currentDay = localDate.getDayOfMonth()
            tvCurrentMonth?.text = "$year.${monthOfYear}"
            tvCurrentSelectMonth?.text =  "${monthOfYear}月"

            presenter?.loadMonthCalendar("$year.$monthOfYear")
            mainAdapter?.clear()
            gpDefaultSelect?.visibility = View.GONE
        }

        // Does nothing until a grid cell has set an engineer; the id goes out under the "id"
        // extra.
        tvLookMore?.onClick {
            if (!StringUtils.isBlankOrNull(selectedEngineerId)) {
                startActivity<ActEngineerWorkCalendar>("id" to selectedEngineerId)
            }
        }
    }

    /**
     * position is used directly as an index into mainAdapter's data; get throws if it is out of
     * range.
     */
    private fun onJobItemClick(parent: ViewGroup, itemView: View, position: Int) {
        mainAdapter?.data?.run {
            val intent = Intent(this@ActCompanyWorkCalendar, ActWorkDetailServiceReceiveParty::class.java)
            intent.putExtra("id", get(position).jobId)
            startActivity(intent)
        }
    }

    /**
     * Only -1 is filtered; when days is under 7, days-7 can also be negative and is passed on. The
     * offset call puts the item at the leading edge of the horizontal grid.
     */
    private fun scrollDataListToPosition(position: Int) {
        if (position == -1) {
            return
        }
        this.dataRecyclerView?.scrollToPosition(position)
        (this.dataRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }

    /**
     * Each activity instance creates its own presenter.
     */
    override fun initPresenter(): CompanyWorkCalendarPresenter? {
        return CompanyWorkCalendarPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "工程师日历"
    }
}
