/*
 * Bottom sheet for a forum post that offers post actions and sharing through the Umeng share SDK.
 * dialogBusiness reads two flags from the arguments that newInstance sets. For the author, the two
 * middle buttons become edit and delete; for anyone else they show the collect state and report.
 * Every action button sends a CLICK_TYPE code to the click listener and then closes the dialog.
 * Share buttons call umengShare, which checks that the matching client is installed and builds a
 * web card from the fields given by the chained setters.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.onDebounceClick
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ForumShareDialog : BaseBottomDialog() {
	/**
	 * Set once a share has been launched; from then on onStart hides the dialog instead of showing
	 * it again.
	 */
	private var isShowed = false
	private var shareUrl: String? = null
	private var shareTitle: String? = null
	private var shareDesp: String? = null
	private var shareImageUrl: String? = null
	private var shareCallbackListener: (() -> Unit)? = null
	private var clickCallbackListener: ((type: Int) -> Unit)? = null


    override fun bindLayout(): Int = R.layout.dialog_forum_share

    override fun dialogBusiness(view: View) {
        // "FLAG" holds isAuthor and "type" holds isCollect, matching the keys newInstance writes;
        // both default to false when there are no arguments.
        val isAuthor = if (arguments != null) arguments!!.getBoolean("FLAG") else false
        val isCollect = if (arguments != null) arguments!!.getBoolean("type") else false

        // The reply and copy buttons act the same in both modes and send CLICK_TYPE_2 and
        // CLICK_TYPE_6.
        view.findViewById<TextView>(R.id.tvWriteReplay)
            .onDebounceClick { clickCallbackListener?.invoke(CLICK_TYPE_2);dismiss() }
        view.findViewById<TextView>(R.id.tvCopy)
            .onDebounceClick { clickCallbackListener?.invoke(CLICK_TYPE_6);dismiss() }
        val tvCollectOrEdit = view.findViewById<TextView>(R.id.tvCollectOrEdit)
        val tvReportOrDelete = view.findViewById<TextView>(R.id.tvReportOrDelete)
        // The author gets edit (CLICK_TYPE_4) and delete (CLICK_TYPE_5) in the two shared slots.
        if (isAuthor) {
            tvCollectOrEdit.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourceUtils.getDrawable(R.mipmap.icon_dialog_edit),
                null,
                null
            )
            tvCollectOrEdit.text = "修改"
            tvReportOrDelete.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourceUtils.getDrawable(R.mipmap.icon_dialog_delete),
                null,
                null
            )
            tvReportOrDelete.text = "删帖"
            tvCollectOrEdit.onDebounceClick {
                clickCallbackListener?.invoke(CLICK_TYPE_4)
                dismiss()
            }
            tvReportOrDelete.onDebounceClick {
                clickCallbackListener?.invoke(CLICK_TYPE_5)
                dismiss()
            }
        } else {
            // Only the label and icon depend on isCollect; both states send CLICK_TYPE_1, so the
            // caller decides whether to add or remove the collection.
            if (isCollect) {
                tvCollectOrEdit.text = "取消收藏"
                tvCollectOrEdit.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourceUtils.getDrawable(R.mipmap.icon_dialog_collect_red),
                    null,
                    null
                )
            } else {
                tvCollectOrEdit.text = "收藏"
                tvCollectOrEdit.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourceUtils.getDrawable(R.mipmap.icon_dialog_collect),
                    null,
                    null
                )
            }
            tvCollectOrEdit.onDebounceClick {
                clickCallbackListener?.invoke(CLICK_TYPE_1)
                dismiss()
            }

            // Non-authors get the report action here, which sends CLICK_TYPE_3.
            tvReportOrDelete.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourceUtils.getDrawable(R.mipmap.icon_dialog_report),
                null,
                null
            )
            tvReportOrDelete.text = "举报"
            tvReportOrDelete.onDebounceClick {
                clickCallbackListener?.invoke(CLICK_TYPE_3)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tvCancel).onDebounceClick { dismiss() }
        val tvShareWx = view.findViewById<TextView>(R.id.tvShareWx)
        val tvSharePyq = view.findViewById<TextView>(R.id.tvSharePyq)
        val tvShareQq = view.findViewById<TextView>(R.id.tvShareQq)
        val tvShareQzone = view.findViewById<TextView>(R.id.tvShareQzone)
        // WeChat chat and Moments both need the WeChat client; QQ and Qzone both need the QQ
        // client, as checked in umengShare.
        tvShareWx.onDebounceClick { umengShare(SHARE_MEDIA.WEIXIN) }
        tvSharePyq.onDebounceClick { umengShare(SHARE_MEDIA.WEIXIN_CIRCLE) }
        tvShareQq.onDebounceClick { umengShare(SHARE_MEDIA.QQ) }
        tvShareQzone.onDebounceClick { umengShare(SHARE_MEDIA.QZONE) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

	/**
	 * Makes the sheet as wide as the screen width stored on the application.
	 */
	override fun getWidth(): Int {
		return PboApplication.SCREEN_WIDTH
	}

	/**
	 * When the needed client is missing, shows a toast, dismisses and returns without sharing; a
	 * null shareType matches neither branch and skips both install checks.
	 */
	private fun umengShare(shareType: SHARE_MEDIA?) {
		// Built from shareImageUrl as it stands at tap time, even if setShareImageUrl was never
		// called.
		val image = UMImage(context, shareImageUrl)
		if (shareType == SHARE_MEDIA.WEIXIN
			|| shareType == SHARE_MEDIA.WEIXIN_CIRCLE
		) {
			if (!(PboApplication.umShareAPI.isInstall(
					activity,
					SHARE_MEDIA.WEIXIN
				))
			) {
				ToastUtils2.showLong("请先下载安装微信客户端")
				dismiss()
				return
			}
		} else if (shareType == SHARE_MEDIA.QQ
			|| shareType == SHARE_MEDIA.QZONE
		) {
			if (!(PboApplication.umShareAPI.isInstall(
					activity,
					SHARE_MEDIA.QQ
				))
			) {
				ToastUtils2.showLong("请先下载安装QQ客户端")
				dismiss()
				return
			}
		}
		// Set before share() so that when the dialog starts again while the share flow runs,
		// onStart hides it.
		isShowed = true
		val web = UMWeb(shareUrl)
		web.title = shareTitle
		web.description = shareDesp
		web.setThumb(image)
		// The title serves as both the share text and the web card title.
		val shareAction = ShareAction(activity)
			.setPlatform(shareType)
			.withText(shareTitle)
			.withMedia(web)
			.setCallback(object : UMShareListener {
				// Only a successful share runs shareCallbackListener and shows the success toast;
				// cancel and error just close the dialog.
				override fun onResult(p0: SHARE_MEDIA?) {
					shareCallbackListener?.invoke()
					ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_share_success))
					dismiss()
				}

				override fun onCancel(p0: SHARE_MEDIA?) {
					dismiss()
				}

				override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
					dismiss()
				}

				override fun onStart(p0: SHARE_MEDIA?) {
				}

			})
		shareAction.share()
	}

	/**
	 * Once a share has launched, a restart hides the window instead of showing it; the share
	 * callback's dismiss() closes it later.
	 */
	override fun onStart() {
		super.onStart()
		if (dialog != null && isShowed) {
			dialog?.hide()
		}
	}


	/**
	 * The setters return the dialog so they chain after newInstance; umengShare reads these fields
	 * when a share button is tapped, so they must be set before then.
	 */
	fun setShareUrl(shareUrl: String): ForumShareDialog {
		this.shareUrl = shareUrl
		return this
	}

	fun setShareTitle(shareTitle: String): ForumShareDialog {
		this.shareTitle = shareTitle
		return this
	}

	fun setShareDesp(shareDesp: String): ForumShareDialog {
		this.shareDesp = shareDesp
		return this
	}

	fun setShareImageUrl(shareImageUrl: String): ForumShareDialog {
		this.shareImageUrl = shareImageUrl
		return this
	}

	fun setShareCallbackListener(listener: (() -> Unit)): ForumShareDialog {
		this.shareCallbackListener = listener
		return this
	}

	fun setClickCallbackListener(listener: (type: Int) -> Unit): ForumShareDialog {
		this.clickCallbackListener = listener
		return this
	}

	/**
	 * Codes sent to clickCallbackListener, as wired in dialogBusiness: 1 collect, 2 reply, 3
	 * report, 4 edit, 5 delete, 6 copy.
	 */
	companion object {
		const val CLICK_TYPE_1 = 1
		const val CLICK_TYPE_2 = 2
		const val CLICK_TYPE_3 = 3
		const val CLICK_TYPE_4 = 4
		const val CLICK_TYPE_5 = 5
		const val CLICK_TYPE_6 = 6

		fun newInstance(
            isAuthor: Boolean,
            isCollect: Boolean
        ): ForumShareDialog {
            val dialog = ForumShareDialog()
            val args = Bundle()
            args.putBoolean("FLAG", isAuthor)
            args.putBoolean("type", isCollect)
            dialog.setArguments(args)
            return dialog
        }
    }
}
