/*
 * Shows a paged list of either work-order messages or system messages, chosen by the "from" extra
 * (1 means work orders, any other positive value means system). The presenter fetches pages and
 * calls back into the view methods here. pageNum is shared by the refresh, load-more and reload
 * handlers and is advanced by showMessages. Every status callback stops both the refresh and the
 * load-more indicators before switching the empty layout.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.TabMessageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.MessageContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TabMessageBean
import com.galvavo.supai.presenter.MessagePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_message.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Description :消息列表
 */
class ActMessage : BaseKtActivity<MessageContract.MessageView, MessagePresenter>(), MessageContract.MessageView {
    override fun getContentLayoutId(): Int {
        return R.layout.act_message
    }

    override fun initPresenter(): MessagePresenter? {
        return MessagePresenter()
    }

    private lateinit var adapter: TabMessageAdapter
    override fun getPageStatisticsName(): String? {
        // Any fromType other than 1 maps to the system message name.
        return if (this.fromType == 1) "工单消息" else "系统消息"
    }

    private var fromType: Int = -1

    private var showProgress = true
    private var pageNum = 1
    override fun initDefaultView() {
        fromType = intent.getIntExtra("from", -1)
        // A missing extra (-1) or a non-positive value closes the screen before any views or loads
        // are set up.
        if (fromType <= 0) {
            this@ActMessage.finish()
            return
        }
        initWhiteControlTitle(if (fromType == 1) "工单消息" else "系统消息")
        // Pull-to-refresh restarts at page 1, while load-more reuses the current pageNum that
        // showMessages has already advanced. Neither shows the progress view.
        super.initRefreshLayout(refreshLayout, true, true, {
            pageNum = 1
            showProgress = false
            presenter?.loadMessages(fromType, pageNum, showProgress)
        }) {
            showProgress = false
            presenter?.loadMessages(fromType, pageNum, showProgress)
        }
        super.initEmptyLayout(emptyLayout)
        // Reloading from the empty layout starts again at page 1 and shows the progress view.
        emptyLayout.setReloadListener {
            pageNum = 1
            showProgress = true
            presenter?.loadMessages(fromType, pageNum, showProgress)
        }
        adapter = TabMessageAdapter(recyclerView).also {
            it.setMsgType(fromType)
        }
        super.initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Posts MyEvent(91) on the default EventBus each time the screen is set up.
        EventBus.getDefault().post(MyEvent(91))
        pageNum = 1
        showProgress = true
        presenter?.loadMessages(fromType, pageNum, showProgress)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            this@ActMessage.finish()
        }
    }


    /**
     * A null msg shows no toast, and the throwable, if any, goes to analytics.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.run {
            //结束刷新
            finishLoadMore()
            finishRefresh()
        }
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        throwable?.let { AnalyticsUtils.reportException(this@ActMessage, it) }
    }

    /**
     * 显示更多的消息内容
     */
    override fun showMessages(result: List<TabMessageBean>) {
        // Page 1 clears the list first, so a refresh replaces the old items. For example, the
        // first load sets pageNum to 2, the next load-more asks for page 2 and appends it, and
        // pageNum becomes 3. pageNum also advances when result is empty.
        if (pageNum == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        pageNum++
    }

    override fun showContentView() {
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more started the request.
        refreshLayout?.run {
            //结束刷新
            finishLoadMore()
            finishRefresh()
        }
        this@ActMessage.showEmptyLayoutContent()
    }

    override fun showFailedView(msg: String) {
        refreshLayout?.run {
            //结束刷新
            finishLoadMore()
            finishRefresh()
        }
        this@ActMessage.showEmptyLayoutError()
    }

    override fun showLoadingView() {
        refreshLayout?.run {
            //结束刷新
            finishLoadMore()
            finishRefresh()
        }
        showEmptyLayoutLoading()
    }

    override fun showEmptyView() {
        refreshLayout?.run {
            //结束刷新
            finishLoadMore()
            finishRefresh()
        }
        this@ActMessage.showEmptyLayoutEmpty()
    }

}
