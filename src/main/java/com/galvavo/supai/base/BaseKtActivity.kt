/*
 * A base screen that wires a presenter, an event bus registration, analytics page tracking and a
 * status bar colour into the activity lifecycle, and gives subclasses helpers for lists, refresh
 * layouts, loading dialogs and a placeholder layout. onCreate calls the subclass hooks in a fixed
 * order, first the content layout, then the presenter, then the view and listener hooks, so views
 * exist before they are looked up. onDestroy undoes the registrations and drops the shared fields.
 * The nav and revertMap pair open a bottom sheet of map apps and, when a coordinate is zero, fetch
 * coordinates from the server before handing them to the chosen app.
 */
package com.galvavo.supai.base

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.chat.db.HMSPushHelper
import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RevertEntity
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.MapNavigationUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

abstract class BaseKtActivity<V, T : BasePresenter<V>> : AppCompatActivity() {

    /**
     * Set from initPresenter in onCreate and cleared in onDestroy; null means the screen runs
     * without a presenter.
     */
    var presenter: T? = null
    /**
     * Stays null until a subclass calls initEmptyLayout, so the showEmptyLayout helpers do nothing
     * before then.
     */
    private var parentEmptyLayout: EmptyLayout? = null
    /**
     * Kept so showWaitLoadingDialog can close an older dialog before it builds a new one.
     */
    protected var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook runs, so findViewById in initDefaultView and
        // initListener finds the views.
        setContentView(getContentLayoutId())
        PboApplication.addAct(this)
        presenter = initPresenter()
        if (presenter != null) {
            // The unchecked cast only works if the subclass implements V; otherwise the presenter
            // gets a view of the wrong type.
            presenter!!.attach(this as V)
            // The presenter is added as a lifecycle observer, so it follows this activity's
            // lifecycle events until onDestroy removes it.
            lifecycle.addObserver(presenter!!)
        }
        // Registration is decided by useEventBus at create time, and onDestroy asks again, so the
        // override must return the same value both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initStatusBar()
        initDefaultView()
        initListener()
        // A push token is requested on every screen creation, not once per app run.
        HMSPushHelper.getInstance().getHMSToken(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        if (presenter != null) {
            lifecycle.removeObserver(presenter!!)
        }
        PboApplication.deleteAct(this)
        // The fields are cleared so nothing on this class keeps a reference to the presenter, the
        // placeholder layout or the dialog after destruction.
        presenter = null
        parentEmptyLayout = null
        loadingDialog = null
    }

    /**
     * A no-op default, so subclasses that turn on the event bus only override it when they need
     * MyEvent.
     */
    open fun onEvent(pMyEvent: MyEvent?) {}
    abstract fun getContentLayoutId(): Int
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * Returning null is allowed and skips the attach and lifecycle steps in onCreate.
     */
    abstract fun initPresenter():T?

    open fun initStatusBar() {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.white)
        )
    }

    open fun initDefaultView() {}
    open fun initListener() {}

    /**
     * Must be called, usually from initDefaultView, before any of the status helpers below has an
     * effect.
     */
    protected fun initEmptyLayout(emptyLayout: EmptyLayout) {
        parentEmptyLayout = emptyLayout
    }

    protected fun showEmptyLayoutContent() {
        if (parentEmptyLayout != null) {
            // Each helper writes one fixed status code (0, 1, 2 or 4) to the registered layout and
            // is silent when none is registered.
            parentEmptyLayout!!.status = 0
        }
    }

    protected fun showEmptyLayoutEmpty(){
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.status = 1
        }
    }

    protected fun showEmptyLayoutError(){
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.status = 2
        }
    }

    protected fun showEmptyLayoutLoading(){
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.status = 4
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen is paused, so it does not stay open over the
        // next screen.
        KeyboardUtils.hideKeyboardFromActivity(this)
        val name = getPageStatisticsName()
        // The default name is an empty string, so only subclasses that override
        // getPageStatisticsName are tracked.
        if (!StringUtils.isBlankOrNull(name)) {
            AnalyticsUtils.endPageAndPause(this, name)
        }
    }

    /**
     * 获取页面名字用来做统计
     */
    open fun getPageStatisticsName(): String?
        = ""

    override fun onResume() {
        super.onResume()
        val name: String? = getPageStatisticsName()
        // Starts the page timer that onPause closes; both sides check the same name, so a start
        // never goes without an end.
        if (!StringUtils.isBlankOrNull(name)) {
            AnalyticsUtils.startPageAndResume(this, name)
        }
    }


    protected fun <A : FragmentActivity> launchActivity(clazz: Class<A>) {
        val intent = Intent(this, clazz)
        startActivity(intent)
    }


    protected fun <A : FragmentActivity> launchActivity(clazz: Class<A>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        // The bundle is nested under the "data" extra, so the target screen must read it with that
        // key, not from the top-level extras.
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    protected fun <A : FragmentActivity> launchActivityForResult(
        clazz: Class<A>,
        bundle: Bundle,
        requestCode: Int
    ) {
        val intent = Intent(this, clazz)
        intent.putExtra("data", bundle)
        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode)
    }

    open fun initWhiteControlTitle(title: String) {
        // The content layout must contain all four title bar ids; a missing one gives null, and
        // the property access right after it throws.
        val titleText = findViewById<TextView>(R.id.titlebar_title)
        titleText.text = title
        titleText.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        val leftImageBtn = findViewById<ImageButton>(R.id.titlebar_left_btn)
        leftImageBtn.visibility = View.VISIBLE
        leftImageBtn.setImageResource(R.mipmap.icon_back_black)
        val rightBtn = findViewById<TextView>(R.id.titlebar_right_btn)
        rightBtn.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        val ground = findViewById<RelativeLayout>(R.id.title_bar_ground)
        ground.setBackgroundColor(Color.WHITE)
    }


    protected fun initVerticalRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager?,
        hasScrollView: Boolean = true
    ) {
        // A caller-supplied manager is reused and switched to vertical; with null a new
        // LinearLayoutManager is created.
        val manager = if (layoutManager == null) LinearLayoutManager(this) else layoutManager
        manager.orientation = RecyclerView.VERTICAL
        if (hasScrollView) {
            // With the default true, nested scrolling is turned off so the list does not fight an
            // outer scrolling parent for gestures.
            recyclerView.isNestedScrollingEnabled = false
        }
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    protected fun initVerticalRecyclerView(recyclerView: RecyclerView) {
        initVerticalRecyclerView(recyclerView, null)
    }

    /**
     * JvmName is needed because this extension and the one-argument member both compile to a
     * method taking a RecyclerView, which would clash on the JVM.
     */
    @JvmName("initVerticalRecyclerViewOf")
    protected fun RecyclerView.initVerticalRecyclerView() = initVerticalRecyclerView(this)

    @JvmName("initVerticalRecyclerViewCommonOf")
    protected fun RecyclerView.initVerticalRecyclerViewCommon() = initVerticalRecyclerViewCommon(this)

    protected fun initVerticalRecyclerViewCommon(recyclerView: RecyclerView) {
        // Passes false, so nested scrolling keeps whatever setting the RecyclerView already has.
        initVerticalRecyclerView(recyclerView, null, false)
    }

    protected fun initFlexBoxRecyclerView(recyclerView: RecyclerView) {
        // Items flow in rows and wrap; vertical scrolling is turned off so the list lays out all
        // rows inside its parent instead of scrolling on its own.
        val manager: FlexboxLayoutManager = object : FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 获取View代表的图片在屏幕中的位置和宽高
     */
    protected fun getImageAttrLocation(view: View): ImageBrowseAttrBean  {
        // location[0] receives the x offset and location[1] the y offset; for a view not yet laid
        // out, all four fields come back as zero.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val pImageBrowseAttrBean = ImageBrowseAttrBean()
        pImageBrowseAttrBean.top =  location[1]
        pImageBrowseAttrBean.left = location[0]
        pImageBrowseAttrBean.width = view.width
        pImageBrowseAttrBean.height = view.height
        return pImageBrowseAttrBean
    }

    protected fun initRefreshLayout(
        refreshLayout: SmartRefreshLayout,
        enableRefresh: Boolean,
        enableLoadMore: Boolean,
        refreshListener: OnRefreshListener?,
        loadMoreListener: OnLoadMoreListener?
    ) {
        // Auto load-more is off, so more items load only when the user pulls up and the footer
        // fires loadMoreListener.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(if (enableRefresh) true else false) //是否启用下拉刷新
        refreshLayout.setEnableLoadMore(if (enableLoadMore) true else false) //是否启用上拉加载
        refreshLayout.setRefreshHeader(ClassicsHeader(this)) //设置 Header
        refreshLayout.setRefreshFooter(ClassicsFooter(this)) //设置 Footer
        refreshLayout.setOnRefreshListener(refreshListener) //设置刷新监听
        refreshLayout.setOnLoadMoreListener(loadMoreListener) //设置加载监听
    }

    /**
     * JvmName for the same reason as the RecyclerView extensions: otherwise the extension and the
     * member would have the same JVM signature.
     */
    @JvmName("initRefreshLayoutOf")
    protected fun SmartRefreshLayout.initRefreshLayout(enableRefresh: Boolean, enableLoadMore: Boolean, refreshListener: OnRefreshListener?, loadMoreListener: OnLoadMoreListener?) =
        initRefreshLayout(this, enableRefresh, enableLoadMore, refreshListener, loadMoreListener)

    protected fun showWaitLoadingDialog() {
        // Any earlier dialog is dismissed first, so repeated calls never stack several loading
        // dialogs.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = LoadingDialogBuilder.create().buildDialog(this)
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    protected fun hintWaitLoadingDialog() {
        // Only a showing dialog is dismissed and cleared; a dialog that was built but is not
        // showing stays referenced.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    protected fun nav(
        jobId: Int,
        originaLat: Double,
        lat: Double,
        originaLng: Double,
        lng: Double,
        address: String
    ) {
        val mDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_nav_bottom, null)
        val mDialogBehavior = mDialog.behavior
        // The sheet opens fully expanded and cannot be dragged, so only a tap outside, back or the
        // cancel button closes it.
        mDialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        mDialogBehavior.isDraggable = false
        mDialog.setContentView(view)
        mDialog.setCancelable(true)
        mDialog.show()
        val isBaiduNavInstalled: Boolean =
            MapNavigationUtils.isBaiduMapInstalled(this)
        val isGaodeNavInstalled: Boolean =
            MapNavigationUtils.isAmapInstalled(this)
        val isTxNavInstalled: Boolean =
            MapNavigationUtils.isTencentMapInstalled(this)
        val baiduNavTv = view.findViewById<TextView>(R.id.tv_baidu)
        // The label changes only for apps missing when the sheet opens; each click checks again,
        // so an app installed meanwhile still works.
        if (!isBaiduNavInstalled) {
            baiduNavTv.text = "百度地图（未安装）"
        }
        val gaodeNavTv = view.findViewById<TextView>(R.id.tv_gaode)
        if (!isGaodeNavInstalled) {
            gaodeNavTv.text = "高德地图（未安装）"
        }
        val txNavTv = view.findViewById<TextView>(R.id.tv_tx)
        if (!isTxNavInstalled) {
            txNavTv.text = "腾讯地图（未安装）"
        }
        baiduNavTv.setOnClickListener {
            if (MapNavigationUtils.isBaiduMapInstalled(this)) {
                // If both coordinates are 0.0, a toast is shown and nothing else happens;
                // otherwise Baidu decides on lat alone. Example: lat 0.0 and lng 116.4 make this
                // branch call revertMap with type 2 to fetch coordinates.
                if (lat != 0.0 || lng != 0.0) {
                    if (lat != 0.0) {
                        MapNavigationUtils.navigateWithBaiduMap(
                            this,
                            originaLat,
                            lat,
                            address
                        )
                    } else {
                        revertMap(jobId, 2, false, address)
                    }
                } else {
                    ToastUtils2.showLong("暂不支持导航")
                }
            } else {
                ToastUtils2.showLong("请安装百度地图")
            }
        }
        gaodeNavTv.setOnClickListener {
            if (MapNavigationUtils.isAmapInstalled(this)) {
                // Amap decides on lng instead of lat; with lng 0.0 and lat nonzero it calls
                // revertMap with type 1 and flag true.
                if (lat != 0.0 || lng != 0.0) {
                    if (lng != 0.0) {
                        MapNavigationUtils.navigateWithAmap(
                            this,
                            originaLng,
                            lng,
                            address
                        )
                    } else {
                        revertMap(jobId, 1, true, address)
                    }
                } else {
                    ToastUtils2.showLong("暂不支持导航")
                }
            } else {
                ToastUtils2.showLong("请安装高德地图")
            }
        }
        txNavTv.setOnClickListener {
            if (MapNavigationUtils.isTencentMapInstalled(this)) {
                if (lat != 0.0 || lng != 0.0) {
                    // The same check as Amap, but flag false in revertMap sends the fetched
                    // coordinates to the Tencent app.
                    if (lng != 0.0) {
                        MapNavigationUtils.navigateWithTencentMap(
                            this,
                            originaLng,
                            lng,
                            address
                        )
                    } else {
                        revertMap(jobId, 1, false, address)
                    }
                } else {
                    ToastUtils2.showLong("暂不支持导航")
                }
            } else {
                ToastUtils2.showLong("请安装腾讯地图")
            }
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { mDialog.dismiss() }
    }


    private fun revertMap(jobId: Int, lngLatType: Int, flag: Boolean, address: String) {
        // A LinkedHashMap keeps JobId before LngLatType in insertion order, which is the order
        // getSignParamer receives them in.
        val paramMap = LinkedHashMap<String, Any?>()
        paramMap["JobId"] = jobId
        paramMap["LngLatType"] = lngLatType

        // The parameters are signed, wrapped as a JSON body and posted; the reply is read in the
        // observer below.
        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobLngLat(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(paramMap))
            )
        ).subscribe(object : Observer<RevertEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: RevertEntity) {
                    val mLat = t.data.Lat
                    val mLng = t.data.Lng
                    // The dispatch runs on lngLatType first, then flag: 1 with true opens Amap, 1
                    // with false opens Tencent, and any other type, which nav only sends as 2,
                    // opens Baidu.
                    if (lngLatType == 1) {
                        //高德
                        if (flag) {
                            MapNavigationUtils.navigateWithAmap(this@BaseKtActivity, mLat, mLng, address)
                        } else {
                            //腾讯
                            MapNavigationUtils.navigateWithTencentMap(
                                this@BaseKtActivity,
                                mLat,
                                mLng,
                                address
                            )
                        }
                    } else {
                        //百度
                        MapNavigationUtils.navigateWithBaiduMap(
                            this@BaseKtActivity,
                            mLat,
                            mLng,
                            address
                        )
                    }
                }

                // This observer takes no action on error, so a failed lookup opens no map app.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
