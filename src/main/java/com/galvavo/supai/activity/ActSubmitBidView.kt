/*
 * Shows a read-only view of one bid. It reads the bid and job ids from the intent, asks
 * SubmitBidViewPresenter to load the bid, and fills the address, duration, solution, cost and
 * attachment views when the presenter calls back showBidInfo. Costs come in a with-tax and a
 * without-tax set; the tab highlighted first and the set shown first both follow
 * UserRoles.getRoleLevel() == 2, and the two tabs switch between them afterwards. The loaded bid
 * is kept in bidInfo, which the cost methods and the edit button read, so they do nothing until
 * loading succeeds.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SubmitBidViewContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkBidInfoBean
import com.galvavo.supai.presenter.SubmitBidViewPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import kotlinx.android.synthetic.main.act_submit_bid_view.*
import org.jetbrains.anko.startActivity

/**
 * 投标查看
 */
class ActSubmitBidView : BaseKtActivity<SubmitBidViewContract.BidView, SubmitBidViewPresenter>(),SubmitBidViewContract.BidView {

    /**
     * Bid id from the "id" extra; -1 when absent, and any value <= 0 closes the screen before
     * loading.
     */
    private var bidId = -1

    /**
     * Job id from the "jobId" extra; it is only passed on to the edit screen.
     */
    private var jobId = -1

    /**
     * Null until showBidInfo runs; showTaxCosts, showCosts and the edit button all skip their work
     * while it is null.
     */
    private var bidInfo : WorkBidInfoBean? = null

    /**
     * Created in initDefaultView after the id check, so it exists whenever a load can have been
     * started.
     */
    private lateinit var supplementDocAdapter : FileImageAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.act_submit_bid_view
    }

    override fun initPresenter(): SubmitBidViewPresenter? {
        return SubmitBidViewPresenter()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun onEvent(msgEvent: MyEvent?) {
        // Null events are ignored; type 83 finishes the activity and every other type does
        // nothing.
        msgEvent ?:return
        when(msgEvent.getType()){
            83 ->{
                finish()
            }
        }
    }

    override fun initDefaultView() {
        initWhiteControlTitle("投标")

        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = "编辑"
        bidId = intent.getIntExtra("id",-1)
        jobId = intent.getIntExtra("jobId",-1)
        // Returns before the adapter is built or the presenter is called, so a missing or
        // non-positive id never reaches loadBidInfo.
        if (bidId<=0){
            finish()
            return
        }
        supplementDocAdapter = FileImageAdapter(supplementDocRecyclerView)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this,supplementDocRecyclerView, supplementDocAdapter)
        // Only the tab highlight is set here; the matching costs are filled later in showBidInfo,
        // because bidInfo is still null at this point.
        if (UserRoles.getRoleLevel() == 2) {
            highlightHaveTax()
        } else {
            highlightNotHaveTax()
        }
        presenter?.loadBidInfo(bidId)
    }

    override fun showBidInfo(bidInfo: WorkBidInfoBean) {
        this.bidInfo = bidInfo
        bidInfo.addressVO?.let {
            tvStartAddress.text = it.startingAddress
            // The distance minus 1000 decides the text: for a jobDistance of 12.5 the difference
            // is negative and the formatted distance is shown, while 1500 gives a positive
            // difference and the fixed 1000+km text.
            if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(it.jobDistance,"1000"))){
                tvAddressDistance.text = "距离服务地点" + MoneyFormat.formatTwoDecimals(it.jobDistance)+"km"
            } else {
                tvAddressDistance.text = "距离服务地点1000+km"
            }

        }
        tvServiceDate.text = "${bidInfo.workLogDayCount}天"
        tvSolution.text = bidInfo.solution
        // Picks the cost set by role, the same test initDefaultView used to choose the highlighted
        // tab.
        if (UserRoles.getRoleLevel() == 2) {
            showTaxCosts()
        } else {
            showCosts()
        }
        // A missing or empty file list leaves the adapter's data as it was.
        if (!CollectionUtil.isCollectionEmpty(bidInfo.fileList)){
            supplementDocAdapter.setData(bidInfo.fileList)
        }
    }

    /**
     * Toasts the message and reports the throwable, each only when it is non-null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this,it)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvNotHaveTax.clickWithTrigger {
            highlightNotHaveTax()
            showCosts()
        }
        tvHaveTax.clickWithTrigger {
            highlightHaveTax()
            showTaxCosts()
        }

        titlebar_right_btn.clickWithTrigger {
            // Does nothing until a bid has loaded; the edit screen receives the bid id, the bid
            // object and the job id.
            bidInfo?.let { bid ->
                startActivity<ActSubmitBid>(
                    "id" to bidId,"object" to bid,"jobId" to jobId)
            }
        }
    }

    /**
     * Enables the event bus so onEvent can receive the event that closes this screen.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String? {
        return "投标"
    }

    /**
     * 高亮显示含税文案
     */
    private fun highlightHaveTax() {
        tvHaveTax.background =
            ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvNotHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))
    }

    /**
     * 高亮显示不含税文案
     */
    private fun highlightNotHaveTax() {
        tvNotHaveTax.background =
            ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))

    }

    /**
     * 显示 投标费用（含税）
     */
    private fun showTaxCosts() {
        // Fills the four cost fields from the tax-inclusive amounts; before the bid loads this
        // changes nothing.
        bidInfo?.let {
            tvServiceCost.text = MoneyFormat.formatMoneyPrefix(it.workLogAmountTax)
            tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(it.trafficAmountTax)
            tvTravelStay.text = MoneyFormat.formatMoneyPrefix(it.housingAmountTax)
            tvTotalCast.text = MoneyFormat.formatMoneyPrefix(it.totalAmountTax)
        }

    }

    /**
     * 显示 投标费用（不含税）
     */
    private fun showCosts() {
        // Same four fields as showTaxCosts, filled from the amounts without tax.
        bidInfo?.let {
            tvServiceCost.text = MoneyFormat.formatMoneyPrefix(it.workLogAmount)
            tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(it.trafficAmount)
            tvTravelStay.text = MoneyFormat.formatMoneyPrefix(it.housingAmount)
            tvTotalCast.text = MoneyFormat.formatMoneyPrefix(it.totalAmount)
        }
    }
}
