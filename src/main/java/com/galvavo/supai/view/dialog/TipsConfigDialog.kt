/*
 * Shows a configurable centered prompt with a title, content text, up to two buttons, an optional
 * remote header image and a close icon controlled by type. Callers chain setters after
 * newInstance(type), and dialogBusiness reads those fields once when the view is built. That step
 * hides each button whose text is blank, and it dismisses at once for a negative type. Each button
 * runs its own listener and then closes the dialog, while the close icon only closes it.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.GlideRoundTransform
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

/**
 *  提示对话框
 *
 */
class TipsConfigDialog : BaseCenterDialog() {
    //标题内容
    private var titleStr: String? = ""
    /**
     * Header image URL; when it is not blank, the image is shown and the white header background
     * is replaced by a transparent one.
     */
    private var bgUrl: String? = ""

    private var contentStr: String? = ""
    private var leftStr: String? = ""
    private var rightStr: String? = ""
    private var isShowTitle = true
    private var leftClickListener: (() -> Unit)? = null
    private var rightClickListener: (() -> Unit)? = null
    /**
     * Applied through setCancelable at the end of dialogBusiness; it is never reached for a
     * negative type, which returns early.
     */
    private var cancleable = true


    companion object {

        /**
         * Only type travels in the arguments Bundle; all other settings are plain fields set by
         * the chained setters afterwards.
         */
        fun newInstance(type: Int): TipsConfigDialog {
            val dialog = TipsConfigDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun bindLayout(): Int =
        R.layout.dialog_tips_config


    override fun dialogBusiness(rootView: View) {
        val ivTopBg = rootView.findViewById<ImageView>(R.id.ivTopBg)
        val clTopBg = rootView.findViewById<ConstraintLayout>(R.id.clTopBg)
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = rootView.findViewById<TextView>(R.id.tvContent)
        val tvLeft = rootView.findViewById<TextView>(R.id.tvLeftBtn)
        val tvRight = rootView.findViewById<TextView>(R.id.tvRightBtn)
        val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
        //type: 小于0 直接关闭，1 不显示关闭按钮，2、6 显示右上角关闭按钮
        val type = arguments?.getInt("type", 1) ?: 1
        // A negative type dismisses and returns before any text, image or listener is applied.
        if (type < 0) {
            dismiss()
            return
        }
        // When isShowTitle is false, only the title is cleared; the content text is set either way.
        if (isShowTitle) {
            if (!StringUtils.isBlankOrNull(titleStr)) {
                tvTitle.text = titleStr
            } else {
                tvTitle.text = ""
            }
        } else {
            tvTitle.text = ""
        }

        // Null or blank content clears the text rather than keeping the layout's default text.
        if (!StringUtils.isBlankOrNull(contentStr)) {
            tvContent.text = contentStr
        } else {
            tvContent.text = ""
        }
        // A button with no text is GONE; for example, setting only setRightTxt leaves a single
        // right button.
        if (!StringUtils.isBlankOrNull(leftStr)) {
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = leftStr
        } else {
            tvLeft.text = ""
            tvLeft.visibility = View.GONE
        }

        if (!StringUtils.isBlankOrNull(rightStr)) {
            tvRight.text = rightStr
            tvRight.visibility = View.VISIBLE
        } else {
            tvRight.text = ""
            tvRight.visibility = View.GONE
        }


        if (!StringUtils.isBlankOrNull(bgUrl)) {

            ivTopBg.visibility = View.VISIBLE

            // The bundled header image serves as both placeholder and error image, so a slow or
            // failed load still shows a header; GlideRoundTransform(10) rounds the corners.
            val options = RequestOptions()
                .placeholder(R.mipmap.icon_dialog_tips_config_bg)
                .error(R.mipmap.icon_dialog_tips_config_bg)
                .transform(GlideRoundTransform(10))



            // Uses the application context, so the request is tied to the application's lifecycle
            // rather than to this dialog.
            Glide.with(PboApplication.context).
            load(bgUrl).apply(options).into(ivTopBg)

            // A transparent background lets the loaded image's rounded corners show through.
            clTopBg.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))



        } else {
            ivTopBg.visibility = View.GONE
            clTopBg.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))

        }


        tvLeft.clickWithTrigger {
            leftClickListener?.invoke()
            dismiss()

        }

        tvRight.clickWithTrigger {
            rightClickListener?.invoke()
            dismiss()


        }


        // Any type other than 1, 2 or 6, such as 3, leaves ivClose at the visibility set in the
        // layout.
        when (type) {
            1 -> {
                ivClose.visibility = View.GONE
            }

            2 -> {
                ivClose.visibility = View.VISIBLE
            }

            6 -> {
                ivClose.visibility = View.VISIBLE
            }
        }


        // The close icon dismisses without calling either button listener.
        ivClose.clickWithTrigger {
            dismiss()
        }

        setCancelable(cancleable)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setTitleTxt(title: String?): TipsConfigDialog {
        this.titleStr = title
        return this
    }

    fun setContentTxt(content: String?): TipsConfigDialog {
        this.contentStr = content
        return this
    }

    fun setLeftTxt(left: String?): TipsConfigDialog {
        this.leftStr = left
        return this
    }

    fun setRightTxt(right: String?): TipsConfigDialog {
        this.rightStr = right
        return this
    }


    fun setOnLeftClickListener(leftListener: () -> Unit): TipsConfigDialog {
        this.leftClickListener = leftListener
        return this
    }

    fun setOnRightClickListener(rightListener: () -> Unit): TipsConfigDialog {
        this.rightClickListener = rightListener
        return this
    }


    fun isShowTitle(isShowTitle: Boolean): TipsConfigDialog {
        this.isShowTitle = isShowTitle
        return this
    }


    fun setDialogCancelable(cancleable: Boolean): TipsConfigDialog {
        this.cancleable = cancleable
        return this
    }
    fun setBgUrl(bgUrl:String?): TipsConfigDialog {
        this.bgUrl = bgUrl
        return this

    }
    override fun getWidth(): Int {
        // Multiplying before dividing keeps integer precision; for a 1080 px screen, 1080 * 288 =
        // 311040, and 311040 / 375 gives 829 px. Dividing 288 by 375 first would give 0.
        return PboApplication.SCREEN_WIDTH * 288 / 375
    }



}
