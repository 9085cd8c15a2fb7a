/*
 * Lists bidders for the application id passed in the intent, loading them through
 * SelectBidderPresenter at start and on pull-to-refresh. The presenter answers through
 * onBiddersLoaded or loadDataError, and both end the refresh animation. Tapping a row opens
 * ActServicePlan for that bidder. Child buttons either open a call dialog or mark a group
 * conversation as read and open the chat. The screen closes when it receives event type 14.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SelectBidderAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.SelectBidderBean
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.contract.SelectBidderContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.SelectBidderPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.hyphenate.chat.EMClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.act_select_bidder.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

@Deprecated(message = "已过时")
class ActSelectBidder : BaseKtActivity<SelectBidderContract.View2, SelectBidderPresenter>(),
    SelectBidderContract.View2, OnRefreshListener {

    /**
     * Starts as "0", but initDefaultView overwrites it with the "id" extra, or with an empty
     * string when that extra is absent; every load passes it to the presenter.
     */
    private var applyId: String = "0"
    /**
     * Read from the "jobId" extra, defaulting to 0, and passed to CallPhoneDialog together with
     * the bidder's HandSet.
     */
    private var jobId: Int = 0
    private var bidderAdapter: SelectBidderAdapter? = null

    /**
     * A null response only stops the refresh and leaves the current list in place; otherwise the
     * adapter's items are replaced.
     */
    override fun onBiddersLoaded(respData: ArrayList<SelectBidderBean>?) {
        refreshLayout.finishRefresh()
        if (respData != null) {
            bidderAdapter?.replaceItems(respData)
        }
    }

    override fun initPresenter(): SelectBidderPresenter? {
        return SelectBidderPresenter()
    }


    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_bidder_list)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * initListener reaches bidderAdapter through safe calls, so its click listeners are registered
     * only if this method has already created the adapter.
     */
    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_bidder))
        applyId = intent.getStringExtra("id") ?: ""
        jobId = intent.getIntExtra("jobId", 0)
        initRefreshLayout(refreshLayout, true, false, this, null)
        bidderAdapter = SelectBidderAdapter()
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = bidderAdapter
        presenter?.loadBidders(applyId)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        bidderAdapter?.setItemClickListener { item, _, _ ->
            item?.let {
                startActivity<ActServicePlan>(
                    "id" to it.JobApplyOrderId,
                    "user_id" to it.AccountId,
                    "type" to it.AccountType
                )
            }
        }
        bidderAdapter?.setChildClickListener { model, _, view ->
            when (view.id) {
                R.id.tvCallBtn -> {
                    // The dialog's success callback receives a phone value and hands it to
                    // DialogUtil.callPhoneDialog2.
                    CallPhoneDialog.newInstance(model.HandSet, jobId, false)
                        .setSuccessListener { phone ->
                            DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
                        }
                        .show(supportFragmentManager)
                }
                R.id.tvGroupChatBtn -> {
                    // With a blank session id the button does nothing.
                    if (!StringUtils.isBlankOrNull(model.TenderEasemobSessionId)) {
                        // A failure while marking messages read is only printed, and the chat
                        // still opens.
                        try {
                            EMClient.getInstance().chatManager()
                                .getConversation(model.TenderEasemobSessionId)
                                .markAllMessagesAsRead()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Opens the chat with the session id as "userId" and chatType 1.
                        startActivity<ActHuanXinChat>(
                            "userId" to model.TenderEasemobSessionId,
                            "chatType" to 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the message and reports the throwable only when each is present; the list shown is
     * left unchanged.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout.finishRefresh()
        msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun onEvent(event: MyEvent?) {
        // Event type 14 closes this screen; other events are ignored.
        if (event?.type == 14) {
            finish()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadBidders(applyId)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_select_bidder
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
