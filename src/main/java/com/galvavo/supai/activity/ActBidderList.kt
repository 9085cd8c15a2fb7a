/*
 * Shows the bidders for one job, whose id comes from the launching intent, and lets the user act
 * on each bidder. A pull-to-refresh calls the presenter's loadBidders, and the presenter answers
 * through showBidders or loadDataError. Buttons inside each row open a resume or station screen, a
 * call dialog, or the quote screen. initListener relies on the adapter that initDefaultView
 * creates.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.BidderListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.BidderListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BidderListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.BidderListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.DialogUtil
import kotlinx.android.synthetic.main.act_bidder_list.*
import org.jetbrains.anko.startActivity

class ActBidderList: BaseKtActivity<BidderListContract.View2,BidderListPresenter>(),BidderListContract.View2 {

    /**
     * Assigned in initDefaultView and then read by initListener and showBidders, so it must be set
     * before either of them runs.
     */
    private lateinit var adapter: BidderListAdapter
    /**
     * -1 marks a missing id, and any value of 0 or below closes the screen.
     */
    private var jobId:Int = -1

    override fun getPageStatisticsName(): String? {
        return "投标人列表"
    }

    override fun initPresenter(): BidderListPresenter? {
        return BidderListPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_bidder_list
    }


    override fun initDefaultView() {
        initWhiteControlTitle("投标人列表")
        jobId = intent.getIntExtra("jobId",-1)
        // A missing "jobId" extra yields -1, so the screen finishes here before the refresh layout
        // or adapter is set up.
        if(jobId <= 0) {
            finish()
            return
        }
        // The refresh callback reloads the whole bidder list for the same jobId each time it
        // fires.
        refreshLayout.initRefreshLayout(true,false,{
            presenter?.loadBidders(jobId)
        },null)
        adapter = BidderListAdapter(recyclerView)
        recyclerView.initVerticalRecyclerView()
        recyclerView.adapter = adapter
        // Starts the first load through the refresh callback above, so no separate initial request
        // is made.
        refreshLayout.autoRefresh()
    }


    override fun initListener() {
        titlebar_left_btn.clickWithTrigger{
            finish()
        }
        // i is the row's position in adapter.data, and the empty-list guard skips the lookup when
        // no data has loaded.
        adapter.setOnItemChildClickListener{_,view,i->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val item = adapter.data[i]
                when(view.id) {
                    R.id.tvLookResume -> {
                        if (item.account != null) {
                            // An account with accountType 2 opens ActStationView with only its id;
                            // every other type opens ActEngineerResumeView with the job context
                            // and bid details.
                            if (item.account.accountType == 2) {
                                startActivity<ActStationView>("id" to item.account.accountId)
                            } else {
                                startActivity<ActEngineerResumeView>(
                                    "id" to item.account.accountId,
                                    "jobId" to jobId,
                                    "from" to 2,
                                    "IsBid" to true,
                                    "jobApplyOrderId" to item.jobApplyOrder?.jobApplyOrderId,
                                    "PHONE" to item.account.handSet,
                                    "job_title" to item.jobTitle
                                )
                            }
                        }
                    }
                    R.id.tvCallPhone->{
                        if (item.account != null) {
                            // The call dialog gets the bidder's handset and the jobId; on success
                            // it hands the phone number on to a second dialog that places the
                            // call.
                            CallPhoneDialog.newInstance(
                                item.account.handSet,
                                jobId,
                                false
                            )
                                .setSuccessListener { phone ->
                                    DialogUtil.callPhoneDialog2(supportFragmentManager,phone)
                                }
                                .show(supportFragmentManager)
                        }
                    }
                    R.id.tvLookPrice ->{
                        // A bidder without a jobApplyOrder has nothing to show, so this click does
                        // nothing.
                        if(item.jobApplyOrder != null)
                        startActivity<ActQuotedPrice>(
                            "jobApplyOrderId" to item.jobApplyOrder.jobApplyOrderId,
                            "job_id" to jobId,
                            "PHONE" to item.account?.handSet,
                            "job_title" to item.jobTitle
                        )
                    }
                    else -> {}
                }
            }
        }
    }


    override fun showBidders(result: List<BidderListBean>) {
        refreshLayout?.finishRefresh()
        // Clearing first makes each refresh replace the list instead of appending to it.
        adapter.clear()
        adapter.setData(result)
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // The refresh spinner stops on failure too; the toast and the exception report each run
        // only when their value is non-null.
        refreshLayout?.finishRefresh()
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onEvent(event: MyEvent?) {
        // Only event type 14 closes this screen and all other events are ignored; useEventBus
        // returning true is what subscribes it.
        if (event != null && event.type == 14) {
            finish()
        }
    }

}
