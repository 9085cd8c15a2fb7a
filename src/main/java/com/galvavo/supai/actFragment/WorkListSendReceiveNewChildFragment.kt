/*
 * Shows one paged list of work orders, in either a sent mode backed by WorkListSendNewChildAdapter
 * or a received mode backed by WorkListReceiveNewChildAdapter, chosen once from the fragment
 * arguments. initView creates the single matching adapter and asks the presenter for the first
 * page. The presenter answers through the view callbacks below, which fill or extend the adapter
 * and advance the shared page counter. Pull-to-refresh, load-more, the empty-layout reload and
 * EventBus events all go back to the same presenter calls. Item and child clicks open detail, map,
 * chat, payment or republish screens.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCommonPay
import com.galvavo.supai.activity.ActReleaseWorkOne
import com.galvavo.supai.activity.ActWorkDetailProgressMap
import com.galvavo.supai.activity.ActWorkDetailSendParty
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty
import com.galvavo.supai.adapter.WorkListReceiveNewChildAdapter
import com.galvavo.supai.adapter.WorkListSendNewChildAdapter
import com.galvavo.supai.baselib.adapter.OnItemChildClickListener
import com.galvavo.supai.baselib.adapter.OnRVItemClickListener
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.contract.WorkListSendReceiveNewChildContract
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkListReceiveChildBean
import com.galvavo.supai.model.WorkListSendNewChildBean
import com.galvavo.supai.presenter.WorkListSendReceiveNewChildPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.PayDepositDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import org.jetbrains.anko.support.v4.startActivity

class WorkListSendReceiveNewChildFragment : BaseKtFragment<WorkListSendReceiveNewChildContract.WorkListSendReceiveNewChildView, WorkListSendReceiveNewChildPresenter>(), WorkListSendReceiveNewChildContract.WorkListSendReceiveNewChildView {

    companion object FragmentFactory {

        /**
         * Packs type and the mode flag into the arguments under the keys "type" and "from", which
         * onCreate reads back; a fragment built any other way keeps type -1 and received mode.
         */
        fun newInstance(type: Int, from: Boolean): WorkListSendReceiveNewChildFragment {
            val fragment = WorkListSendReceiveNewChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed on to the presenter with every load; refresh and load-more set it to true, while the
     * first load, reload and event-driven loads set it to false.
     */
    private var isRefresh: Boolean = false
    private var sendAdapter: WorkListSendNewChildAdapter? = null
    private var receiveAdapter: WorkListReceiveNewChildAdapter? = null
    // true: work orders sent by the user, false: work orders received
    private var isSendMode: Boolean = false
    /**
     * Filter value forwarded unchanged to loadSendList or loadReceiveList. Bundle.getInt gives 0
     * when the key is absent, so -1 survives only when there are no arguments at all.
     */
    private var type: Int = -1
    /**
     * Number of the next page to request. Each successful show* call increments it, so after the
     * first page arrives it is 2, and load-more requests page 2.
     */
    private var page: Int = 1

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): WorkListSendReceiveNewChildPresenter {
        return WorkListSendReceiveNewChildPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_list_send_new_child
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
            isSendMode = it.getBoolean("from")
        }
    }

    /**
     * The listeners attach only to adapters that already exist, and initView creates them. If
     * initView has not run first, both ?. chains do nothing and the list stays unclickable.
     */
    override fun initData() {
        sendAdapter?.setOnItemChildClickListener(SendItemChildClickListener())
        sendAdapter?.setOnRVItemClickListener(object : OnRVItemClickListener {
            override fun onRVItemClick(parent: ViewGroup?, view: View?, position: Int) {

                sendAdapter?.let {
                    val bean = it.data[position]
                    // In sent mode a new order with jobStatus 3 opens the progress map with "from"
                    // = 1. Any other new order opens the sender detail screen.
                    if (bean.isIsNew) {
                        if (bean.jobStatus == 3) {
                            startActivity<ActWorkDetailProgressMap>(
                                "id" to bean.jobId,
                                "from" to 1
                            )
                        } else {
                            startActivity<ActWorkDetailSendParty>("id" to bean.jobId)
                        }
                    } else {
                        // Orders not marked new get a message-only dialog with both buttons hidden
                        // instead of a screen.
                        MineAddressManageDialog.newInstance().setCancelVisible(false)
                            .setConfirmVisible(false)
                            .setMessage("请至PC端查看")
                            .show(childFragmentManager)
                    }
                }
            }
        })
        // Received mode's child-click handler; only the group-chat view reacts. It opens the chat
        // screen with the order's group id as "userId" and chatType 2.
        receiveAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(parent: ViewGroup?, view: View, position: Int) {
                when (view.id) {
                    R.id.tvInGroup -> {
                        val intent = Intent(activity, ActHuanXinChat::class.java)
                        val bean = receiveAdapter?.data!![position]
                        intent.putExtra("userId", bean.easemobGroupId)
                        intent.putExtra("chatType", 2)
                        startActivity(intent)
                    }
                }
            }

        })
        receiveAdapter?.setOnRVItemClickListener(object : OnRVItemClickListener {
            override fun onRVItemClick(parent: ViewGroup?, view: View?, position: Int) {
                receiveAdapter?.let {
                    val bean = it.data[position]

                    // A new order whose status is not 3 always opens the receiving-party detail.
                    // Status 3 opens it too when the user type is 1. For any other user type,
                    // status 3 opens the progress map with "from" = 2.
                    if (bean.isNew) {
                        if (bean.jobStatus == 3) {
                            if (UserInfoUtils.getUserType() == 1) {
                                startActivity<ActWorkDetailServiceReceiveParty>("id" to bean.jobId)
                            } else {
                                startActivity<ActWorkDetailProgressMap>(
                                    "id" to bean.jobId, "from" to 2
                                )
                            }
                        } else {
                            startActivity<ActWorkDetailServiceReceiveParty>("id" to bean.jobId)
                        }
                    } else {
                        MineAddressManageDialog.newInstance().setCancelVisible(false)
                            .setConfirmVisible(false)
                            .setMessage("请至PC端查看")
                            .show(childFragmentManager)
                    }
                }
            }

        })
    }

    /**
     * Finds the refresh, empty and recycler views in the inflated layout, so it needs view to be
     * non-null. It wires all three before creating exactly one adapter and starting the first load
     * at page 1.
     */
    override fun initView() {
        val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Refresh restarts from page 1 so that showSendList or showReceiveList replaces the list
        // instead of appending to it.
        setupRefreshLayout(refreshLayout, true, true, OnRefreshListener {
            page = 1
            isRefresh = true
            if (isSendMode) (presenter as? WorkListSendReceiveNewChildPresenter)?.loadSendList(
                type,
                page,
                isRefresh
            )
            else (presenter as? WorkListSendReceiveNewChildPresenter)?.loadReceiveList(type, page, isRefresh)
        }, OnLoadMoreListener {
            // Load-more leaves page as the last show* call advanced it, so the presenter receives
            // the next page number and the result gets appended.
            isRefresh = true
            if (isSendMode) (presenter as? WorkListSendReceiveNewChildPresenter)?.loadSendList(
                type,
                page,
                isRefresh
            )
            else (presenter as? WorkListSendReceiveNewChildPresenter)?.loadReceiveList(type, page, isRefresh)
        })
        val emptyLayout = view!!.findViewById<EmptyLayout>(R.id.emptyLayout)
        setEmptyLayout(emptyLayout)
        // Reload from the empty or error layout restarts at page 1, the same as the first load,
        // with isRefresh false.
        emptyLayout.setReloadListener {
            page = 1
            isRefresh = false
            if (isSendMode) (presenter as? WorkListSendReceiveNewChildPresenter)?.loadSendList(
                type,
                page,
                isRefresh
            ) else (presenter as? WorkListSendReceiveNewChildPresenter)?.loadReceiveList(type, page, isRefresh)
        }
        // The same RecyclerView is looked up again for each adapter step. Only the adapter for the
        // current mode is created, so the other adapter field stays null for the fragment's
        // lifetime.
        setupRecyclerView(view!!.findViewById<RecyclerView>(R.id.recyclerView))
        page = 1
        isRefresh = false
        if (isSendMode) {
            sendAdapter = WorkListSendNewChildAdapter(view!!.findViewById<RecyclerView>(R.id.recyclerView))
            view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = sendAdapter!!
            (presenter as? WorkListSendReceiveNewChildPresenter)?.loadSendList(type, page, isRefresh)
        } else {
            receiveAdapter = WorkListReceiveNewChildAdapter(view!!.findViewById<RecyclerView>(R.id.recyclerView))
            view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = receiveAdapter!!
            (presenter as? WorkListSendReceiveNewChildPresenter)?.loadReceiveList(type, page, isRefresh)
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                // Event types 11 and 13 reload only a sent-mode list, and 15 reloads only a
                // received-mode list. Every other type, and a fragment in the other mode, ignores
                // the event.
                11, 13 -> if (isSendMode) {
                    page = 1
                    isRefresh = false
                    (presenter as? WorkListSendReceiveNewChildPresenter)?.loadSendList(
                        type,
                        page,
                        isRefresh
                    )
                }
                15 -> if (!isSendMode) {
                    page = 1
                    isRefresh = false
                    (presenter as? WorkListSendReceiveNewChildPresenter)?.loadReceiveList(
                        type,
                        page,
                        isRefresh
                    )
                }
            }
        }

    }

    /**
     * Stops the receive adapter's countdowns once the views are gone. In sent mode receiveAdapter
     * is null, so only the RetrofitClient release runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        receiveAdapter?.stopAllCountDowns()
        RetrofitClient.getInstance().release()
    }

    /**
     * view?.run skips finishing the refresh layout when the fragment's view is already gone, but
     * the adapter update and page++ still run.
     */
    override fun showSendList(data: List<WorkListSendNewChildBean>) {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }

        // Page 1 replaces the adapter data and later pages append. For example, a refresh sets
        // page to 1, the result replaces the list, and page becomes 2 for the next load-more.
        if (page == 1) {
            sendAdapter?.setData(data)
        } else {
            sendAdapter?.addMoreData(data)
        }
        sendAdapter?.notifyDataSetChangedWrapper()
        // Incremented only here and in showReceiveList, so a failed load leaves page unchanged and
        // the same page is requested again.
        page++
    }

    /**
     * Same replace-or-append and page++ flow as showSendList, for the received list. The count
     * parameter is not read.
     */
    override fun showReceiveList(data: List<WorkListReceiveChildBean>, count: Int) {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }
        if (page == 1) {
            receiveAdapter?.setData(data)
        } else {
            receiveAdapter?.addMoreData(data)
        }
        receiveAdapter?.notifyDataSetChangedWrapper()
        page++
    }

    /**
     * Ends any pending refresh or load-more animation, shows the message as a toast when there is
     * one, and hands any throwable to AnalyticsUtils.handle with the host activity.
     */
    override fun loadDataError(message: String?, throwable: Throwable?) {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }
        message?.apply {
            ToastUtils2.show(message)
        }
        throwable?.apply {
            AnalyticsUtils.handle(activity, throwable)
        }
    }

    /**
     * The content status switches only when the refresh layout is found, so a detached fragment
     * makes no status change.
     */
    override fun showContentView() {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            if (refreshLayout != null) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                setContentStatus()
            }
        }
    }

    override fun showLoadingView() {
        setLoadingStatus()
    }

    override fun showEmptyList() {
        showEmptyView()
    }

    /**
     * showEmptyList routes here; like showContentView, it finishes both animations before
     * switching to the empty status.
     */
    override fun showEmptyView() {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            if (refreshLayout != null) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                setEmptyStatus()
            }
        }
    }

    /**
     * strMsgError is not shown; the layout switches to its error status, and reload from that
     * layout is handled by the listener set in initView.
     */
    override fun showFailedView(strMsgError: String) {
        view?.run {
            val refreshLayout = view!!.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
            if (refreshLayout != null) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                setErrorStatus()
            }
        }
    }

    /**
     * Child-click handler for sent mode. It reacts to the pay-deposit, send-again and group-chat
     * views, and every other view id is ignored.
     */
    inner class SendItemChildClickListener : OnItemChildClickListener {

        override fun onItemChildClick(parent: ViewGroup?, view: View, position: Int) {
            when (view.id) {
                R.id.tvPayJobDeposit -> {
                    sendAdapter?.let {
                        // Pays only when the adapter data is non-empty, and uses the clicked
                        // position directly as the index.
                        if (!CollectionUtil.isCollectionEmpty(it.data)) pay(it.data[position])
                    }
                }
                R.id.tvAgainSend -> {
                    againPublish(position)
                }
                R.id.tvInGroup -> {
                    val intent = Intent(activity, ActHuanXinChat::class.java)
                    val bean = sendAdapter?.data!![position]
                    intent.putExtra("userId", bean.easemobGroupId)
                    intent.putExtra("chatType", 2)
                    startActivity(intent)
                }
            }
        }

        /**
         * Opens the deposit dialog with the order's jobId under "id". Its start and end callbacks
         * show and hide this fragment's loading dialog, and the end callback also toasts any
         * message it receives.
         */
        private fun pay(bean: WorkListSendNewChildBean) {
            val dialog = PayDepositDialog()
            val bundle = Bundle()
            bundle.putInt("id", bean.jobId)
            dialog.arguments = bundle
            dialog.setStartListener {
                this@WorkListSendReceiveNewChildFragment.showLoadingDialog()
            }.setEndListener {
                it?.apply {
                    ToastUtils2.show(it)
                }
                this@WorkListSendReceiveNewChildFragment.dismissLoadingDialog()
            }.setMyOnPayDepositSuccessListener {
                val payBundle = Bundle()
                payBundle.putInt("pay_id", it)
                payBundle.putInt("from", 20)
                openActivity(ActCommonPay::class.java, payBundle)
            }.show(childFragmentManager)
        }

        /**
         * Asks for confirmation first. Only the right button opens ActReleaseWorkOne with "from" =
         * 1, the order's jobId as "id" and its jobType under "job_status". The left button has no
         * action.
         */
        private fun againPublish(position: Int) {
            CommonDialog.newInstance("是否确认将此单信息覆盖到工单填写页")
                .setShowTitleWarn(false)
                .addRightButton("确定") {
                    startActivity<ActReleaseWorkOne>(
                        "from" to 1,
                        "id" to sendAdapter?.data!![position].jobId,
                        "job_status" to sendAdapter?.data!![position].jobType
                    )
                }
                .addLeftButton("取消", null)
                .show(childFragmentManager)
        }
    }
}
