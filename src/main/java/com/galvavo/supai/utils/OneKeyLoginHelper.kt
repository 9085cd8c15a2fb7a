/*
 * Opens a login screen after a one-key login check through UMVerifyHelper. getInstance creates a
 * new helper, setActivity stores the activity and returns the helper for chaining, and
 * startAuthCheck then runs the check. When the token result code equals "600024", the listener
 * opens ActOneKeyLogin. A blank result, any other code, or a token failure opens ActNewLogin
 * instead. Every path uses the same bottom-in enter animation.
 */
package com.galvavo.supai.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActNewLogin
import com.galvavo.supai.activity.ActOneKeyLogin
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import org.jetbrains.anko.startActivity

class OneKeyLoginHelper {

    private var activity: FragmentActivity? = null

    companion object {
        /**
         * Returns a new helper on each call, so an activity set on one instance is not seen by
         * another.
         */
        fun getInstance(): OneKeyLoginHelper{
            return OneKeyLoginHelper()
        }
    }

    fun setActivity(activity: FragmentActivity): OneKeyLoginHelper{
        this.activity = activity
        return this
    }

    fun startAuthCheck(){
        // Does nothing if setActivity was not called first.
        activity?.let { activity->
            //获取一键登录的实例
            val mAlicomAuthHelper = UMVerifyHelper.getInstance(PboApplication.context,object:
                UMTokenResultListener {
                override fun onTokenSuccess(result: String?) {
                    // The result is parsed only when it is not blank or null; otherwise this goes
                    // straight to ActNewLogin.
                    if (!StringUtils.isBlankOrNull(result)) {
                        val umTokenRet = UMTokenRet.fromJson(result)
                        if (umTokenRet.code == "600024") {
                            activity.startActivity<ActOneKeyLogin>()
                            // The exit animation is passed as 0, so only the incoming screen is
                            // animated.
                            activity.overridePendingTransition(R.anim.dialog_bottom_in, 0)
                        } else {
                            val intent = Intent(activity,ActNewLogin::class.java)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.dialog_bottom_in, 0)
                        }
                    } else {
                        val intent = Intent(activity,ActNewLogin::class.java)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.dialog_bottom_in, 0)
                    }
                }

                // A failed token request falls back to the regular login screen.
                override fun onTokenFailed(ret: String?) {
                    val intent = Intent(activity,ActNewLogin::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.dialog_bottom_in, 0)
                }
            })
            mAlicomAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
            // The outcome of this check reaches the listener registered above.
            mAlicomAuthHelper.checkEnvAvailable(2)
        }
    }
}
