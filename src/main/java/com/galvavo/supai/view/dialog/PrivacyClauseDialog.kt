/*
 * Shows a blocking privacy notice with two clickable spans that open the policy url; tapping
 * outside or pressing back does not close it. Agreeing saves the policy version and url to
 * preferences and then calls the optional agree listener. Quitting clears the stored role
 * permissions and closes every activity. Arguments must come from newInstance, and onResume uses
 * the root view kept from dialogBusiness to intercept the back key.
 */
package com.galvavo.supai.view.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import kotlinx.android.synthetic.main.dialog_privacy_clause.view.*

/**
 * 隐私条款dialog
 */
class PrivacyClauseDialog  : BaseCenterDialog() {
    private var rootView: View?=null
    private var agreeClickListener: View.OnClickListener?=null

    override fun bindLayout(): Int {
        return R.layout.dialog_privacy_clause
    }

    override fun getCancelOutside(): Boolean {
        return false
    }

    override fun dialogBusiness(view: View) {
        this.rootView = view
        val url = arguments?.getString("url")?:""
        val version = arguments?.getLong("version")
        view.tvQuitApp.clickWithTrigger {
            PboApplication.ROLE_PERMISSION_LIST=null
            SpUtils.putString("user_role_permission_list","")//个人角色权限列表
            PboApplication.clearAllActivity()
            activity?.finish()
        }
        view.tvAgree.clickWithTrigger {
            // Nothing in this handler dismisses the dialog, so it stays open unless the listener
            // closes it.
            SpUtils.putLong("privacy_agreement_version",version!!)//隐私协议版本
            SpUtils.putString("privacy_agreement_url",url)//隐私协议url
            agreeClickListener?.onClick(it)
        }

        val text = "感谢您使用工业速派。为保护您的个人信息安全，我们将依据工业速派的《工业速派隐私条款》来帮助您了解：我们如何收集个人信息、如何使用及存储个人信息，以及您享有的相关权利。在您使用工业速派服务前，请务必仔细阅读《工业速派隐私条款》以了解详细内容。如您同意，请点击“同意”并开始使用我们的服务。"
        val spannableString = SpannableString(text)
        // Start and end are fixed character offsets into text, so rewording the notice means
        // recalculating both pairs.
        setSpanClick(url,spannableString,32,42)
        setSpanClick(url,spannableString,102,112)
        // Without LinkMovementMethod the spans are still drawn, but taps on them are not
        // delivered.
        view.tvContentWarn.movementMethod = LinkMovementMethod.getInstance()
        view.tvContentWarn.text = spannableString
    }

    fun setAgreeClickListener(listener: View.OnClickListener): PrivacyClauseDialog {
        this.agreeClickListener = listener
        return this
    }

    // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge out of the link, and a
    // click does nothing while the dialog is detached from its activity.
    fun setSpanClick(url:String,span:SpannableString,start:Int,end:Int){
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                activity?.let {
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    it.startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default underline and colours the link with tab_red.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        //禁止物理返回键
        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()
        // Returning true for the back key's ACTION_UP consumes that event, and focus in touch mode
        // is needed for the root view to receive key events at all.
        rootView?.setOnKeyListener { _, keyCode, event -> event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(url: String,version: Long): PrivacyClauseDialog {
            return PrivacyClauseDialog().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putLong("version", version)
                }
            }
        }
    }
}
