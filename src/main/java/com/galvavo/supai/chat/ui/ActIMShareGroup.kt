/*
 * Builds and shows a QR code that invites people into a chat group. It uses the title, id, inviter
 * name and member count passed in the intent. The title is cut to the text after its first hyphen,
 * and that shortened text is used both in the title bar and as groupName in the QR content. The
 * encoded text is a constant prefix followed by query-style parameters, including the current time
 * in milliseconds.
 */
package com.galvavo.supai.chat.ui

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.IMShareGroupContract
import com.galvavo.supai.presenter.IMShareGroupPresenter
import com.galvavo.supai.utils.QrCodeUtils

import kotlinx.android.synthetic.main.act_im_share_group.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ActIMShareGroup : BaseKtActivity<IMShareGroupContract.IMShareGroupView, IMShareGroupPresenter>(),
	IMShareGroupContract.IMShareGroupView {

	override fun initPresenter(): IMShareGroupPresenter? {
		return IMShareGroupPresenter()
	}


	override fun getContentLayoutId(): Int {
		return R.layout.act_im_share_group
	}

	override fun getPageStatisticsName(): String? {
		return "群邀请好友二维码"
	}

	override fun initDefaultView() {
		var title = intent.getStringExtra("title")
		try {
			val startIndex = title?.indexOf("-")
			// The shortened title is also used as the group name in the QR code
			if (startIndex != null && title != null) {
				// With no hyphen, indexOf returns -1, so the substring starts at 0 and the full
				// title is kept.
				title = title.substring(startIndex + 1, title.length)
			}
			if (title != null) {
				initWhiteControlTitle(title)
			}
		} catch (e: Exception) {
			initWhiteControlTitle(title)
		}
		val id = intent.getStringExtra("id")
		val inviter = intent.getStringExtra("name")
		// Defaults to 0 when the launching screen passed no "size".
		val members = intent.getIntExtra("size", 0)
		// The QR image side is half the screen width.
		val bitmapQr = QrCodeUtils.createQrCode(
			Constants.CHAT_GROUP_INVITE_MEMBER +
				"groupId=" + id + "&time=" + System.currentTimeMillis() + "&inviter=" + inviter +
				"&groupName=" + title + "&members=" + members, (PboApplication.SCREEN_WIDTH / 2).toInt()
		)
		// If no bitmap is produced, the image view is left unchanged.
		if (bitmapQr != null) {
			ivQRCode.setImageBitmap(
				bitmapQr
			)

		}

	}

	override fun initListener() {
		titlebar_left_btn.onClick {
			this@ActIMShareGroup.finish()
		}

	}

}
