/*
 * Offers two choices after a splash step, using the "type" extra it was started with. Going on to
 * authenticate opens the base-info screen and posts a MyEvent carrying that type; deferring passes
 * the same type on to topic selection. Either choice closes this screen.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PersonalSplashAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.PersonalSplashAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_personal_splash_auth.*
import org.jetbrains.anko.startActivity

class ActPersonalSplashAuth : BaseKtActivity<PersonalSplashAuthContract.View2, PersonalSplashAuthPresenter>(), PersonalSplashAuthContract.View2 {

    override fun getContentLayoutId(): Int = R.layout.act_personal_splash_auth

    private var type: Int = -1

    override fun initDefaultView() {
        // A missing extra reads as -1, so any start without a positive "type" closes the screen at
        // once.
        type = intent.getIntExtra("type", -1)
        if (type <= 0) {
            finish()
        }
    }

    override fun initListener() {
        tvLaterAuth.clickWithTrigger {
            startActivity<ActSelectTopic>("type" to this.type)
            finish()
        }
        tvAuth.clickWithTrigger {
            startActivity<ActUserBaseInfo>("from" to 2)
            // ActPersonalSplashOne starts this screen with type 118 and finishes when it receives
            // an event of that type, so this post also closes it.
            EventBus.getDefault().post(MyEvent(this.type))
            finish()
        }
    }


    override fun getPageStatisticsName(): String? =""

    override fun initPresenter(): PersonalSplashAuthPresenter? = PersonalSplashAuthPresenter()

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

}
