/*
 * Runs the launch splash screen: it copies deep-link query parameters into static fields on
 * PboApplication, then asks the presenter for the contract protocol. The view callbacks decide
 * where to go. showContractProtocol either shows the privacy dialog or calls startNextPage.
 * startNextPage opens the guide on first start, forwards a push bundle, or asks for guilder ads.
 * showGuilders shows the first ad with a countdown and a skip button that both lead to ActNewMain.
 * The two Disposable timers are disposed before any manual navigation and in onDestroy, so the
 * screen never navigates twice.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtFullActivity
import com.galvavo.supai.chat.db.ChatHelper
import com.galvavo.supai.contract.NewWelcomeContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ContractProtocolInfoBean
import com.galvavo.supai.model.GUilderBean
import com.galvavo.supai.presenter.NewWelcomePresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.PushInitializer
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UmengPushHelper
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.PrivacyClauseDialog
import com.hyphenate.chat.EMClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.act_new_welcome.*
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class ActNewWelcome : BaseKtFullActivity<NewWelcomeContract.NewWelcomeView, NewWelcomePresenter>(), NewWelcomeContract.NewWelcomeView {

    /**
     * Overridden with an empty body, so no status bar setup runs from this override.
     */
    override fun initStatusBar() {

    }

    override fun initPresenter() = NewWelcomePresenter()

    override fun getContentLayoutId() = R.layout.act_new_welcome

    /**
     * Holds the one-shot delay used when a push bundle is forwarded.
     */
    private var welcomeTimer: Disposable? = null
    /**
     * Holds the ad countdown; disposing it stops doOnComplete from starting ActNewMain a second
     * time.
     */
    private var countdownTimer: Disposable? = null
    /**
     * First ad item from showGuilders; it stays null until then, so ad clicks before that do
     * nothing.
     */
    private var adData: GUilderBean.GUilderData? = null



    override fun initDefaultView() {
        // Read launch parameters passed in by a deep link
        intent.data?.run {
            PboApplication.LAUNCH_TYPE = getQueryParameter("launchType")
            // A launchType of "18" stores tab 3 as the default home tab before the main screen
            // reads it.
            if (PboApplication.LAUNCH_TYPE == "18") {
                SpUtils.put("home_tab_default_select_type", 3)
            }
            PboApplication.JOB_ID = getQueryParameter("jobId")

            PboApplication.PAGE_ROUTE = getQueryParameter("pageRoute")
            PboApplication.SCOURSE_NO = getQueryParameter("scourseNo")
            PboApplication.JOB_NO = getQueryParameter("jobNo")
            PboApplication.ENGINEER_ID = getQueryParameter("engineerId")
            PboApplication.JOB_APPLY_ORDER_ID = getQueryParameter("jobApplyOrderId")
            PboApplication.ACCOUNT_ID = getQueryParameter("accountId")
            PboApplication.ACCOUNT_TYPE = getQueryParameter("accountType")
            PboApplication.SHARE_USER_ID = getQueryParameter("shareUserId")
            PboApplication.SHARE_USER_TYPE = getQueryParameter("shareUserType")
            PboApplication.URL = getQueryParameter("url")
            PboApplication.PAGE_TITLE = getQueryParameter("pageTitle")
            PboApplication.SHARE_DESP = getQueryParameter("shareDesp")
            PboApplication.SHARE_ICON = getQueryParameter("shareIcon")
            // Defaults to false when the parameter is absent or the link has no data.
            PboApplication.INTERACTION = getBooleanQueryParameter("interaction",false)

            PboApplication.Auth_Type = getQueryParameter("authType")
            PboApplication.Auth_Config_Id = getQueryParameter("authConfigId")
            PboApplication.Residue_Day = getQueryParameter("residueDay")
        }

        // Conversations load only when both the app user and the chat client are logged in.
        if (UserInfoUtils.isLogin() && ChatHelper.getInstance().isLoggedIn()) {
            EMClient.getInstance().chatManager().loadAllConversations()
        }
        RetrofitClient.getInstance()
        requestAdData()
    }

    /**
     * Points every ApiConfig host at its test counterpart before requesting the protocol.
     */
    @Deprecated("已过时")
    override fun showSkip() {
        ApiConfig.primaryUrl = ApiConfig.primaryUrlTest
        ApiConfig.secondaryUrl = ApiConfig.secondaryUrlTest
        ApiConfig.thirdUrl = ApiConfig.thirdUrlTest
        ApiConfig.fourthUrl = ApiConfig.fourthUrlTest
        ApiConfig.externalServiceUrl = "http://testexternal.api.app.example/service"
        ApiConfig.mobileUrl = "http://tm.app.example"
        ApiConfig.wxUrl = "http://twx.app.example"
        RetrofitClient.getInstance()
        requestAdData()
    }

    /**
     * Same flow as showSkip, but with the release hosts.
     */
    @Deprecated("已过时")
    override fun showWelcomePage() {
        ApiConfig.primaryUrl = ApiConfig.primaryUrlRelease
        ApiConfig.secondaryUrl = ApiConfig.secondaryUrlRelease
        ApiConfig.thirdUrl = ApiConfig.thirdUrlRelease
        ApiConfig.fourthUrl = ApiConfig.fourthUrlRelease
        ApiConfig.externalServiceUrl = "https://external.api.app.example/service"
        ApiConfig.mobileUrl = "https://m.app.example"
        ApiConfig.wxUrl = "https://wx.app.example"
        RetrofitClient.getInstance()
        requestAdData()
    }

    override fun initListener() {
        imageAd.clickWithTrigger {
            // The ad is chosen first by RedirectType and then, for type 2, by AppPageCode; any
            // other value leaves the countdown running.
            adData?.let { ad ->
                when (ad.RedirectType) {

                    1 -> {
                        // Disposed first so the countdown cannot also open ActNewMain after this
                        // screen finishes.
                        countdownTimer?.dispose()
                        // FLAG is the inverse of the ad's Interaction flag.
                        startActivity<ActJsBridgeWebView>(
                            "url" to ad.JumpAddress,
                            "type" to 10,
                            "title" to ad.ImageTitle,
                            "FLAG" to !ad.Interaction,
                            "desp" to ad.SharedDescribe,
                            "iconurl" to ad.SharedImage
                        )
                        finish()
                    }

                    2 -> {
                        // Codes 1 and 2 only choose the default home tab; codes 3 and 4 set a
                        // launch type and target that ActNewMain can read from PboApplication.
                        when (ad.AppPageCode) {
                            1 -> {
                                countdownTimer?.dispose()
                                SpUtils.put("home_tab_default_select_type", 1)
                                startActivity<ActNewMain>()
                                finish()
                            }

                            2 -> {
                                countdownTimer?.dispose()
                                SpUtils.put("home_tab_default_select_type", 2)
                                startActivity<ActNewMain>()
                                finish()
                            }
                            3 -> {
                                countdownTimer?.dispose()

                                ad.AppPageParaObj?.let {
                                    try {
                                        // Any exception from reading the parameters is swallowed,
                                        // and navigation to ActNewMain still happens.
                                        PboApplication.LAUNCH_TYPE = "14"
                                        PboApplication.SCOURSE_NO = it.ScourseNo
                                    } catch (e: Exception) {
                                    }
                                }

                                startActivity<ActNewMain>()
                                finish()
                            }

                            4 -> {
                                countdownTimer?.dispose()

                                ad.AppPageParaObj?.let {
                                    try {
                                        PboApplication.LAUNCH_TYPE = "999"
                                        // PostId is stored as a string through toString().
                                        PboApplication.POST_ID = it.PostId.toString()
                                    } catch (e: Exception) {
                                    }
                                }

                                startActivity<ActNewMain>()
                                finish()
                            }
                        }
                    }
                }

            }
        }
        // The skip button cancels the countdown and goes straight to the main screen.
        tvJump.clickWithTrigger {
            countdownTimer?.dispose()
            startActivity<ActNewMain>()
            finish()
        }
    }

    /**
     * Despite its name, this starts the chain by loading the contract protocol; ads are requested
     * later through startNextPage.
     */
    private fun requestAdData() {
        presenter?.loadContractProtocol()
    }

    private fun startNextPage() {
        // A missing key counts as a first start, so the guide page is shown.
        val isFirstStart = SpUtils.getBoolean("isFirstStart", true)
        if (isFirstStart) {
            startActivity<ActGuidePage>()
            finish()
        } else {

            val pushBundle: Bundle? = intent.getBundleExtra("bundle")

            if (pushBundle != null) {
                // interval with a 1 ms initial delay and take(1) fires once. The success and error
                // branches both open ActNewMain with the bundle.
                welcomeTimer =
                    Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                        .take(1)
                        .subscribe({
                            startActivity<ActNewMain>("pushBundle" to pushBundle)
                            finish()
                        }, {
                            startActivity<ActNewMain>("pushBundle" to pushBundle)
                            finish()
                        })
            } else{
                // Without a push bundle, the guilder ads are requested and the result arrives in
                // showGuilders.
                presenter?.loadGuilders()
            }


        }
    }

    /**
     * Expects a non-empty list, because data[0] throws on an empty one.
     */
    override fun showGuilders(data: List<GUilderBean.GUilderData>) {
        tvJump.visibility = View.VISIBLE
        this.adData = data[0]
        imageAd.visibility = View.VISIBLE
        ivDefaultSplashLogo.visibility = View.GONE
        Glide.with(this).load(adData?.ImageUrl).into(imageAd)
        val timer = 5
        tvJump.text = String.format("%ss 跳过", timer)
        // Emits 1..5 at 0, 1, 2, 3 and 4 seconds. The label reads "5s" at first, then "4s" down to
        // "0s", and completion then calls navigateToMain, so the visible wait is about four
        // seconds.
        countdownTimer = Observable.intervalRange(
            1, timer.toLong(),
            0, 1, TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateSkipText(it) }
            .doOnComplete { navigateToMain() }
            .subscribe { ignoreTick(it) }
    }

    /**
     * A failed load falls back to the normal navigation path, not to ActNewMain directly.
     */
    override fun onLoadFailed() {
        startNextPage()
    }

    /**
     * Hides the ad views and leaves for the main screen.
     */
    override fun onLoadFinished() {
        tvJump.visibility = View.GONE
        imageAd.visibility = View.GONE
        startActivity<ActNewMain>()
        finish()
    }

    private fun updateSkipText(remainingSeconds: Long) {
        // Counts down from the fixed 5; a tick value of 2 shows "3s 跳过".
        tvJump.text = String.format("%ss 跳过", 5 - remainingSeconds)
    }

    private fun navigateToMain() {
        startActivity<ActNewMain>()
        finish()
    }

    /**
     * The subscriber does nothing; all the work happens in doOnNext and doOnComplete.
     */
    private fun ignoreTick(remainingSeconds: Long) { }


    override fun showContractProtocol(bean: ContractProtocolInfoBean) {
        // An empty protocol number skips the dialog entirely.
        if (!StringUtils.isEmpty(bean.protocolNo)) {
            // toLong throws if protocolNo is not numeric.
            val newVersion = bean.protocolNo.toLong()
            val oldVersion = SpUtils.getLong("privacy_agreement_version")
            // The dialog appears only when the server's number is higher than the stored one. For
            // example, stored 3 and new 4 shows it, while 4 and 4 goes straight on.
            if (newVersion > oldVersion) {
                PrivacyClauseDialog
                    .newInstance(bean.protocolLinkUrl, newVersion)
                    .setAgreeClickListener {
                        onAgreeClick(it)
                    }
                    .show(supportFragmentManager)
            } else {
                startNextPage()
            }
        } else
            startNextPage()
    }

    /**
     * Push SDKs are initialised only after the user agrees, and then navigation continues.
     */
    private fun onAgreeClick(it: View?) {
        SpUtils.put("is_agree",1)
        UmengPushHelper().init(applicationContext)
        PushInitializer().initPush(applicationContext)
        startNextPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are disposed so neither can start an activity after this screen is
        // destroyed.
        welcomeTimer?.dispose()
        countdownTimer?.dispose()
    }

}
