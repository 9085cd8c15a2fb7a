/*
 * Shows one of two consultation lists, chosen by the "type" argument, in a pull-to-refresh
 * recycler view. A refresh asks the presenter to load children for the accept-or-send flag. The
 * presenter answers through onChildrenLoaded or loadDataError, which end the refresh and switch
 * between the content, empty and error views. A chat connection listener is added in initViews and
 * removed in onDestroy; on the listed disconnect errors it sets isConflict, which stops the
 * refresh-on-show and is written into the saved state. Tapping a row opens a group chat for that
 * row.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActApplyAuth
import com.galvavo.supai.adapter.PayConsultChildAdapter
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayConsultChildContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.PayConsultChildBean
import com.galvavo.supai.presenter.PayConsultChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import kotlinx.android.synthetic.main.fragment_pay_consult_child.*
import org.jetbrains.anko.startActivity

class PayConsultChildFragment : BaseFragment2<PayConsultChildContract.View2, PayConsultChildPresenter>(),
    PayConsultChildContract.View2 {

    companion object {
        /**
         * Stores the list kind under "type". initViews treats only 1 as the accept list, so 2 or
         * any other value gives the send list.
         */
        fun newInstance(type: Int) = PayConsultChildFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    /**
     * Set once a listed disconnect error arrives and never cleared here. It suppresses the refresh
     * in onHiddenChanged and is written to the saved state.
     */
    private var isConflict = false
    private var isHidden = false
    /**
     * Set from outside through setOpenMasterConsult. initViews reads it once, so a value set after
     * the views are built does not change the warning layout.
     */
    private var isOpenMasterConsult = false
    private var isAcceptConsult = false

    private lateinit var adapter: PayConsultChildAdapter

    private val connectionListener = object : EMConnectionListener {
        override fun onConnected() {

        }

        override fun onDisconnected(error: Int) {
            when (error) {
                EMError.USER_REMOVED, EMError.USER_LOGIN_ANOTHER_DEVICE, EMError.SERVER_SERVICE_RESTRICTED, EMError.USER_KICKED_BY_CHANGE_PASSWORD, EMError.USER_KICKED_BY_OTHER_DEVICE ->
                    isConflict = true
                else -> {
                }
            }
        }

    }

    override fun showFailedView(msg: String) {
        showError()
    }

    override fun showEmptyView() {
        showEmpty2()
    }

    override fun getLayoutId() = R.layout.fragment_pay_consult_child

    override fun initViews() {
        // A missing arguments bundle or missing key falls back to -1, which makes this the send
        // list.
        isAcceptConsult = (arguments?.getInt("type", -1) ?: -1) == 1

        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener {
            refreshLayout?.autoRefresh()
        }
        showContent()
        // For the accept list, the warning block replaces the empty layout until master consult is
        // open. The send list leaves both views as they are.
        if (isAcceptConsult) {
            if (!isOpenMasterConsult) {
                emptyLayout.visibility = View.GONE
                idClEmptyWarn.visibility = View.VISIBLE
            } else {
                emptyLayout.visibility = View.VISIBLE
                idClEmptyWarn.visibility = View.GONE
            }
        }

        // Each pull or autoRefresh reloads the whole list for the current list kind. The result
        // comes back through onChildrenLoaded or loadDataError.
        setupSmartRefresh(refreshLayout, true, false, {
            presenter?.loadChildren(isAcceptConsult)
        }, null)

        // The adapter is lateinit, so it has to be assigned here before initData or
        // onChildrenLoaded use it.
        adapter = PayConsultChildAdapter(recyclerView)
        initVerticalRecyclerViewSimple(recyclerView)
        recyclerView.adapter = adapter

        //注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(connectionListener)
    }

    override fun initData() {
        adapter.setOnRVItemClickListener { parent, v, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // The emptiness check only guards the empty case; position is used as given to
                // index the adapter data.
                val bean = adapter.data[position]
                // Opens the chat screen keyed by the row's group id.
                activity?.startActivity<ActHuanXinChat>("userId" to bean.easemobGroupId, "chatType" to 2, "chatTypeSp" to 1)
            }
        }
        tvGetMoreAuth.clickWithTrigger {
            //去认证
            activity?.startActivity<ActApplyAuth>()
        }
    }

    override fun createPresenter() = PayConsultChildPresenter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // If a saved state carries the conflict flag, super.onActivityCreated is called and nothing else runs.
        savedInstanceState?.let {
            if (it.getBoolean("isConflict", false)) {
                super.onActivityCreated(savedInstanceState)
                return
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when the flag is true; a missing key reads back as false in
        // onActivityCreated.
        if (isConflict) {
            outState.putBoolean("isConflict", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addConnectionListener call in initViews, so this listener stops receiving
        // connection events once the fragment is destroyed.
        EMClient.getInstance().removeConnectionListener(connectionListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidden = hidden
        // Becoming visible reloads the list, unless a connection conflict has been seen.
        if (!hidden && !isConflict) {
            refreshLayout?.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming reloads only a visible fragment. Unlike onHiddenChanged, this path does not
        // check isConflict.
        if (!isHidden) {
            refreshLayout?.autoRefresh()
        }
    }

    fun setOpenMasterConsult(openMasterConsult:Boolean) {
        isOpenMasterConsult = openMasterConsult
    }

    override fun showContentView() {
        showContent()
    }

    override fun hideLoading() {
        super<PayConsultChildContract.View2>.hideLoading()
    }

    override fun showLoading() {
        super<PayConsultChildContract.View2>.showLoading()
    }

    override fun showEmptyView(msg: String) {
        super<PayConsultChildContract.View2>.showEmptyView(msg)
    }

    override fun loadDataError(msg: String?, t: Throwable?) {
        // The refresh indicator is stopped first so it does not keep spinning after a failure. A
        // null message skips the toast, and a null throwable skips the report.
        refreshLayout?.finishRefresh()
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        t?.let {
            AnalyticsUtils.reportException(activity, t)
        }
    }

    override fun onChildrenLoaded(result: List<PayConsultChildBean>) {
        refreshLayout?.finishRefresh()
        // Old rows are cleared before adding, so each load replaces the list. For example, three
        // beans give three rows and the content view, while an empty list leaves no rows and shows
        // the empty view.
        adapter.clear()
        if (!CollectionUtil.isCollectionEmpty(result)) {
            showContent()
            adapter.addMoreData(result)
        } else {
            showEmpty2()
        }
    }
}
