/*
 * Main screen host. initDefaultView registers for EventBus, copies push values into PboApplication
 * globals, builds the four tab fragments, picks the starting tab, starts the presenter requests
 * and opens any pending launch page. The presenter answers through the View2 callbacks here, which
 * show dialogs, the unread badge and draft prompts. onMapKeyLoaded sets the map key before
 * location starts. EventBus events reload data, switch tabs or locate again. onDestroy unregisters
 * and destroys the location helper.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocationClient
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.actFragment.HomeTabFragment
import com.galvavo.supai.actFragment.NewMineFragment
import com.galvavo.supai.actFragment.NewTabMessageFragment
import com.galvavo.supai.actFragment.WorkListNewFragment
import com.galvavo.supai.adapter.FragmentTabController
import com.galvavo.supai.base.BaseKtFullActivity
import com.galvavo.supai.base.IntentKeyConstants
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewMainContract
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.model.VersionUpGrade
import com.galvavo.supai.presenter.NewMainPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.VersionUpdateDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_new_main.*
import org.jetbrains.anko.startActivity

/**
 * Main screen: the four bottom tabs (home, orders, messages, mine) switched by
 * FragmentTabController, plus the start-up requests of NewMainPresenter.
 */
class ActNewMain : BaseKtFullActivity<NewMainContract.View2, NewMainPresenter>(), NewMainContract.View2 {

    /**
     * Owns the tab switching. It is created once the start index is known.
     */
    private var tabController: FragmentTabController? = null
    /**
     * Kept so that a new location run or onDestroy can destroy the previous helper.
     */
    private var locationHelper: LocationHelper? = null

    override fun initPresenter() = NewMainPresenter()

    override fun getContentLayoutId() = R.layout.act_new_main

    override fun initDefaultView() {
        // Registered before any request is started, and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        // Values of a push notification carry the same keys as the deep link.
        intent.getBundleExtra("pushBundle")?.let { readPushBundle(it) }

        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(HomeTabFragment.instance)
        fragments.add(WorkListNewFragment())
        fragments.add(NewTabMessageFragment())
        fragments.add(NewMineFragment.create())
        // Set by the splash (ad page codes, deep link type 18); read once.
        var index = SpUtils.getInt("home_tab_default_select_type")
        // An out-of-range value falls back to the home tab. For example, 7 with four fragments
        // gives 0.
        if (index < 0 || index >= fragments.size) {
            index = 0
        }
        SpUtils.putInt("home_tab_default_select_type", 0)
        // The radio button at that index is checked before the controller is built with the same
        // index, so the bar and the shown fragment agree.
        rgMainTab.check(rgMainTab.getChildAt(index).id)
        tabController = FragmentTabController(this, fragments, R.id.flMainContent, rgMainTab, index)

        // Dialog config, version and unread count are requested for every user. The rest need a
        // login; event 11 requests most of them again after a login.
        presenter?.loadDialogConfig()
        presenter?.loadVersion()
        presenter?.loadUnread()
        if (UserInfoUtils.isLogin()) {
            presenter?.loadHomeData(0)
            presenter?.loadStatistics()
            presenter?.loadPersonalBaseInfo()
            presenter?.loadMessages()
            presenter?.loadBanners()
        }
        // Runs after readPushBundle, so a launch type copied from a push bundle is followed here.
        openLaunchPage()
    }

    private fun readPushBundle(bundle: Bundle) {
        // Each global is overwritten, with null when the bundle lacks the key.
        PboApplication.LAUNCH_TYPE = bundle.getString(IntentKeyConstants.LAUNCH_TYPE)
        PboApplication.JOB_ID = bundle.getString(IntentKeyConstants.JOBID)
        PboApplication.PAGE_ROUTE = bundle.getString(IntentKeyConstants.PAGE_ROUTE)
        PboApplication.SCOURSE_NO = bundle.getString(IntentKeyConstants.SCOURSE_NO)
        PboApplication.JOB_NO = bundle.getString(IntentKeyConstants.JOBNO)
        PboApplication.ENGINEER_ID = bundle.getString(IntentKeyConstants.ENGINEER_ID)
        PboApplication.JOB_APPLY_ORDER_ID = bundle.getString(IntentKeyConstants.JOB_APPLY_ORDER_ID)
        PboApplication.ACCOUNT_ID = bundle.getString(IntentKeyConstants.ACCOUNT_ID)
        PboApplication.ACCOUNT_TYPE = bundle.getString(IntentKeyConstants.ACCOUNT_TYPE)
        PboApplication.SHARE_USER_ID = bundle.getString(IntentKeyConstants.SHARE_USER_ID)
        PboApplication.SHARE_USER_TYPE = bundle.getString(IntentKeyConstants.SHARE_USER_TYPE)
        PboApplication.URL = bundle.getString(IntentKeyConstants.URL)
    }

    /**
     * Opens the page a deep link (or the splash ad) asked for: a course (type 14), a forum post
     * (type 999), an H5 page or a job. The launch type is cleared so it is followed once.
     */
    private fun openLaunchPage() {
        // The checks run in order: course, then post, then URL, then job. The first match wins.
        // For example, type "14" with a blank course number falls through to the URL and job
        // checks.
        val launchType = PboApplication.LAUNCH_TYPE ?: return
        PboApplication.LAUNCH_TYPE = null
        when {
            launchType == "14" && !StringUtils.isBlankOrNull(PboApplication.SCOURSE_NO) -> {
                startActivity<ActCourseDetail>("id" to PboApplication.SCOURSE_NO)
            }
            launchType == "999" && !StringUtils.isBlankOrNull(PboApplication.POST_ID) -> {
                // A post id that is not a number opens the post with id 0.
                startActivity<ActForumDetail>("id" to (PboApplication.POST_ID?.toIntOrNull() ?: 0))
            }
            !StringUtils.isBlankOrNull(PboApplication.URL) -> {
                // The share button shows unless the interaction flag is set.
                startActivity<ActJsBridgeWebView>(
                    "url" to PboApplication.URL,
                    "type" to 10,
                    "title" to PboApplication.PAGE_TITLE,
                    "FLAG" to !PboApplication.INTERACTION,
                    "desp" to PboApplication.SHARE_DESP,
                    "iconurl" to PboApplication.SHARE_ICON
                )
            }
            !StringUtils.isBlankOrNull(PboApplication.JOB_ID) -> {
                // A job id that is not a number is sent as -1.
                startActivity<ActPublicJobDetail>("jobId" to (PboApplication.JOB_ID?.toIntOrNull() ?: -1))
            }
        }
    }

    /**
     * Locates once (when the permission is granted) and reports the position: the home page shows
     * the city (event 52) and the server gets the coordinates.
     */
    private fun startLocation() {
        // Without the fine-location permission nothing happens. Event 126 calls this again later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The earlier helper is destroyed first.
        locationHelper?.destroy()
        locationHelper = LocationHelper(this).apply {
            setLocationCallback { location ->
                Constants.LOCATION_CITY = location.city
                EventBus.getDefault().post(MyEvent(52))
                // The city is stored and announced either way. The coordinates go to the server
                // only for a logged-in user.
                if (UserInfoUtils.isLogin()) {
                    presenter?.updateLocation(location.longitude.toString(), location.latitude.toString())
                }
            }
            startLocation()
        }
    }

    fun onEvent(event: MyEvent?) {
        // A null event is ignored.
        val type = event?.type ?: return
        when (type) {
            // 登录成功
            11 -> {
                presenter?.loadHomeData(0)
                presenter?.loadStatistics()
                presenter?.loadPersonalBaseInfo()
                presenter?.loadMessages()
            }
            // 消息已读
            19, 91 -> {
                if (UserInfoUtils.isLogin()) {
                    presenter?.loadMessages()
                }
            }
            // 首页工单池/订单列表、社区列表
            107, 120 -> runOnUiThread { rgMainTab.check(R.id.rbMainHome) }
            // 发单
            115 -> presenter?.loadJobs(0)
            // 重新定位
            126 -> runOnUiThread { startLocation() }
            else -> {
            }
        }
    }

    override fun onUserTypeLoaded(isFrom: Int, result: UserTypeResults) {
        // Role permissions are stored by the presenter; after a role switch the pages reload.
        if (isFrom == 1) {
            EventBus.getDefault().post(MyEvent(76))
        }
    }

    override fun onSwitchIdentitySuccess() {
        // Switches the stored role between 20 and 10. Any value other than 20, including a missing
        // one, becomes 20. The home data then reloads with argument 1.
        if (SpUtils.getInt("user_current_role") == 20) {
            SpUtils.putInt("user_current_role", 10)
        } else {
            SpUtils.putInt("user_current_role", 20)
        }
        presenter?.loadHomeData(1)
    }

    override fun showDialogConfig(result: DialogConfigBean) {
        // Without config info no dialog shows.
        val configInfo = result.dialogConfigInfo ?: return
        TipsConfigDialog.newInstance(configInfo.dialogsType)
            .setTitleTxt(configInfo.title)
            .setContentTxt(configInfo.content)
            .setBgUrl(configInfo.dialogsImageUrl)
            .setLeftTxt(configInfo.cancelBtnText)
            .setRightTxt(configInfo.confirmBtnText)
            .isShowTitle(configInfo.isShowTitle)
            .setOnRightClickListener {
                // Only scene code 6 gives the right button an action: opening the configured H5
                // page as type 2.
                if (configInfo.sceneCode == 6) {
                    startActivity<ActJsBridgeWebView>(
                        "url" to configInfo.h5Url,
                        "type" to 2,
                        "title" to configInfo.title,
                        "desp" to configInfo.content
                    )
                }
            }.show(supportFragmentManager)
    }

    override fun showBanners() {
    }

    override fun showVersionUpgrade(result: VersionUpGrade.VersionUpGrades) {
        // The dialog shows only when the flag is the string "1". For a forced update, cancel also
        // finishes this activity.
        if (result.isShowDialog != "1") {
            return
        }
        val force = result.forceUpdate == "1"
        val dialog = VersionUpdateDialog(this)
        dialog.setVersionNumber(result.version)
        dialog.setVersionDetails1(result.message)
        dialog.setListener(object : VersionUpdateDialog.VersionDialogListener {
            override fun onConfirm() {
                dialog.dialog.dismiss()
                // The file URL is opened with ACTION_VIEW and left to whichever app handles it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.fileUrl)))
            }

            override fun onCancel() {
                dialog.dialog.dismiss()
                if (force) {
                    finish()
                }
            }
        })
        dialog.dialog.show()
    }

    override fun showUnreadCount(totalCount: Int) {
        if (totalCount > 0) {
            tvMainMsgCount.visibility = View.VISIBLE
            // Counts above 99 are capped. For example, 150 shows "99+", and 0 or less hides the
            // badge.
            tvMainMsgCount.text = if (totalCount > 99) "99+" else totalCount.toString()
        } else {
            tvMainMsgCount.visibility = View.GONE
        }
    }

    override fun onUnreadCountFailed() {
        // A failed count hides the badge rather than showing an old number.
        tvMainMsgCount.visibility = View.GONE
    }

    /**
     * A draft left unsent is offered for further editing; otherwise the service is chosen anew.
     */
    override fun onDraftJobLoaded(result: Int, jobType: Int) {
        // A nonzero result is passed as "job_id" when editing continues. With 0, or with "重新选择",
        // the user goes to service selection with the job type.
        if (result != 0) {
            CommonDialog.newInstance("您上次填写的工单尚未发布，是否继续编辑").setShowTitleWarn(false)
                .addLeftButton("重新选择") {
                    val bean = JobServiceSendBean()
                    bean.jobType = jobType
                    startActivity<ActServiceSelect>("object" to bean)
                }
                .addRightButton("继续编辑") {
                    startActivity<ActReleaseWorkOneV2>(
                        "from" to 3,
                        "job_id" to result,
                        "type" to jobType
                    )
                }.show(supportFragmentManager)
        } else {
            val bean = JobServiceSendBean()
            bean.jobType = jobType
            startActivity<ActServiceSelect>("object" to bean)
        }
    }

    override fun onMapKeyLoaded(result: String) {
        // A blank key leaves the map client's key as it was. Location starts in both cases.
        if (!StringUtils.isBlankOrNull(result)) {
            AMapLocationClient.setApiKey(result)
        }
        startLocation()
    }

    override fun showStatistics() {
    }

    override fun onLoadFinished() {
    }

    override fun selectAcceptWorkTab() {
        rgMainTab.check(R.id.rbMainOrder)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Either part may be null. A message is toasted and a throwable is reported, each only
        // when present.
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        locationHelper?.destroy()
    }
}
