/*
 * Splash screen with three buttons, each of which opens a follow-up screen with its own "type"
 * value: 117, 118 or 116. The screen subscribes to the event bus and closes when an event with one
 * of those types arrives. This lets the follow-up screens dismiss it once they are done.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PersonalSplashOneContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.PersonalSplashOnePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.act_personal_splash_one.*
import org.jetbrains.anko.startActivity

class ActPersonalSplashOne : BaseKtActivity<PersonalSplashOneContract.View2, PersonalSplashOnePresenter >() , PersonalSplashOneContract.View2 {


    override fun initDefaultView() {

    }

    /**
     * Returning true is what routes MyEvent posts to onEvent below. Without it, this screen would
     * stay open after the follow-up screens post their events.
     */
    override fun useEventBus(): Boolean = true

    override fun initListener() {
        tvSendJob.clickWithTrigger {
            startActivity<ActSelectTopic>("type" to 117)

        }
        tvAcceptJob.clickWithTrigger {
            // This path goes through ActPersonalSplashAuth, which posts MyEvent(118) when the user
            // chooses to authenticate.
            startActivity<ActPersonalSplashAuth>("type" to 118)
        }
        tvFinish.clickWithTrigger {
            startActivity<ActSelectTopic>("type" to 116)
        }
    }

    // Close this screen once one of the splash flows it started reports back
    override fun onEvent(event: MyEvent?) {
        if (event != null && (event.type == 116 || event.type == 117 || event.type == 118)) {
            finish()
        }
    }

    override fun getPageStatisticsName(): String? = ""

    override fun initPresenter(): PersonalSplashOnePresenter? = PersonalSplashOnePresenter()

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }


    override fun getContentLayoutId(): Int = R.layout.act_personal_splash_one

}
