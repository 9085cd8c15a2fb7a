/*
 * Gives fragments a shared lifecycle frame. The view is inflated from getLayoutId. In
 * onActivityCreated, a presenter from createPresenter is attached to the fragment and added as a
 * lifecycle observer, EventBus registration is optional, and initView then initData run last. Page
 * names go to AnalyticsUtils on resume and pause, and onDestroyView undoes the presenter,
 * EventBus, empty-layout and dialog setup. Protected helpers open activities, hold one loading
 * dialog, set up list and refresh widgets, and switch a registered EmptyLayout between statuses.
 */
package com.galvavo.supai.actFragment

import android.app.Dialog
import androidx.lifecycle.LifecycleObserver
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

abstract class BaseKtFragment<V, T : BasePresenter<V>> : Fragment() {

    /**
     * 加载对話框
     */
    protected var dialog: Dialog? = null

    var presenter: T? = null

    private var mEmptyLayout: EmptyLayout? = null

    /**
     * 提供布局xml
     */
    abstract fun getLayoutId(): Int

    /**
     * 开发者自定义Presenter
     */
    abstract fun createPresenter(): T?

    /**
     * 如果需要，请在页面中重写true
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 获取当前页面名称
     */
    open fun getPageName(): String? {
        // An empty name skips both the resume and the pause reporting to AnalyticsUtils.
        return ""
    }

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without being attached to container, which leaves adding it to the
        // fragment manager.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before initView and initData so both can use the presenter; a null presenter
        // skips the attach and the observer step.
        presenter = createPresenter()
        presenter?.let {
            it.attach(this as V)
            // The presenter must implement LifecycleObserver, or this cast throws.
            lifecycle.addObserver(it as LifecycleObserver)
        }

        if (useEventBus()) {
            // This is paired with the unregister in onDestroyView, so useEventBus should return
            // the same value at both points.
            EventBus.getDefault().register(this)
        }

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()

        if (!StringUtils.isEmpty(getPageName())) {
            AnalyticsUtils.onPageResume(getPageName())
        }
    }

    override fun onPause() {
        super.onPause()
        // This is called on every pause, even when the page name is empty.
        AnalyticsUtils.pauseTracking(activity)

        if (!StringUtils.isEmpty(getPageName())) {
            AnalyticsUtils.onPagePause(getPageName())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        presenter?.let {
            lifecycle.removeObserver(it as LifecycleObserver)
        }
        // The reference is dropped so that the next onActivityCreated builds and attaches a new
        // presenter.
        presenter = null

        mEmptyLayout = null

        // The dialog is dismissed and its reference dropped with the view.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 默认不处理事件
     * 如果使用EventBus，请重写useEventBus()返回true
     */
    open fun onEvent(eventBus: MyEvent?) {}

    /**
     * The result comes back to this fragment's onActivityResult with the same requestCode.
     */
    protected fun <A : FragmentActivity>openActivityForResult(clazzs: Class<A>, bundle: Bundle, requestCode: Int) {
        val intent = Intent(activity, clazzs)
        // The whole bundle travels under the single extra key "data", so the started activity must
        // read it from that key.
        intent.putExtra("data", bundle)
        startActivityForResult(intent, requestCode)
    }

    protected fun <A : FragmentActivity>openActivity(clazzs: Class<A>, bundle: Bundle) {
        val intent = Intent(activity, clazzs)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    protected fun showLoadingDialog() {
        // Any earlier dialog is closed first, so at most one loading dialog is held; each call
        // builds a new one.
        dialog?.dismiss()
        dialog = LoadingDialogBuilder.create().createLoadingDialog(activity)
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    protected fun dismissLoadingDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                // The reference is cleared only when the dialog was showing.
                dialog = null
            }
        }
    }

    protected fun setupRecyclerView(recyclerView: RecyclerView, layoutManager: LinearLayoutManager?) {
        // When null is passed, a new manager is built on the host activity.
        val lm: LinearLayoutManager = if (layoutManager == null) {
            val l = LinearLayoutManager(activity)
            l
        } else {
            layoutManager
        }

        // The orientation is forced to vertical, even on a manager the caller passed in.
        lm.orientation = LinearLayoutManager.VERTICAL
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = lm
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    protected fun setupRecyclerView(recyclerView: RecyclerView) {
        setupRecyclerView(recyclerView, null)
    }

    protected fun setupRefreshLayout(refreshLayout: SmartRefreshLayout,
                                     isRefresh: Boolean, isLoadmore: Boolean,
                                     refreshListener: OnRefreshListener?, loadMoreListener: OnLoadMoreListener?) {
        // Load more fires only when the user pulls, not automatically at the end of the list;
        // either listener may be null.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(isRefresh)
        refreshLayout.setEnableLoadMore(isLoadmore)
        refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        refreshLayout.setOnRefreshListener(refreshListener)
        refreshLayout.setOnLoadMoreListener(loadMoreListener)
    }

    /**
     * The layout is held only until onDestroyView, so each new view must register its layout
     * again.
     */
    protected fun setEmptyLayout(emptyLayout: EmptyLayout) {
        this.mEmptyLayout = emptyLayout
    }

    protected fun setEmptyStatus() {
        // Each status setter does nothing until setEmptyLayout has been called, and does nothing
        // again once onDestroyView clears the layout.
        mEmptyLayout?.setStatus(1)
    }

    protected fun setErrorStatus() {
        mEmptyLayout?.setStatus(2)
    }

    protected fun setContentStatus() {
        mEmptyLayout?.setStatus(0)
    }

    protected fun setLoadingStatus() {
        mEmptyLayout?.setStatus(4)
    }
}
