/*
 * Shows the member list of a chat group whose id and title come from the launching intent. Members
 * are loaded through the presenter and handed to the list adapter. initDefaultView reads the
 * extras and closes the screen when the id is blank. It then sets the title to the text after the
 * first hyphen and shows the profile-edit row only for role level 1. Finally it requests the group
 * info. onGetJobGroupInfoSuccess fills the adapter, and the invitation click later scans those
 * members for the current user. An event of type 22 closes the screen.
 */
package com.galvavo.supai.chat.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActMineBaseInfo
import com.galvavo.supai.adapter.ImChatGroupAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.IMChatGroupContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.IMChatGroupBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.IMChatGroupPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient

import kotlinx.android.synthetic.main.act_im_chat_group.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActIMChatGroup : BaseKtActivity<IMChatGroupContract.IMChatGroupView, IMChatGroupPresenter>(),
	IMChatGroupContract.IMChatGroupView {

	private var groupId: String = ""
	private var titleStr: String = ""

	override fun initPresenter(): IMChatGroupPresenter? {
		return IMChatGroupPresenter()
	}


	override fun useEventBus(): Boolean {
		return true
	}


	override fun getContentLayoutId(): Int {
		return R.layout.act_im_chat_group
	}

	override fun getPageStatisticsName(): String? {
		return titleStr
	}

	/**
	 * Set in initDefaultView before any click handler can read it.
	 */
	private lateinit var adapter: ImChatGroupAdapter

	override fun initDefaultView() {
		// A missing extra becomes an empty string, so the blank check below treats an absent id
		// and an empty id alike.
		groupId = intent.getStringExtra("id") ?: ""
		titleStr = intent.getStringExtra("title") ?: ""

		if (StringUtils.isBlankOrNull(groupId)) {
			this@ActIMChatGroup.finish()
			return
		}
		try {
			// indexOf gives -1 when there is no hyphen, so substring starts at 0 and the whole
			// title is kept; for "A-B-C" the shown title is "B-C".
			val startIndex = titleStr.indexOf("-")
			val title = titleStr.substring(startIndex + 1, titleStr.length)
			initWhiteControlTitle(title)
		} catch (e: Exception) {
			initWhiteControlTitle(titleStr)
		}
		val _recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
		adapter = ImChatGroupAdapter(_recyclerView)
		initVerticalRecyclerView(_recyclerView)
		_recyclerView.adapter = adapter
		// The profile-edit entry and its divider appear only for role level 1, and its click
		// handler checks the level again before navigating.
		if (UserRoles.getRoleLevel() == 1) {
			tvUpdateUserInfo.visibility = View.VISIBLE
			idBottomViewLine.visibility = View.VISIBLE
		} else {
			tvUpdateUserInfo.visibility = View.GONE
			idBottomViewLine.visibility = View.GONE
		}
		// Results arrive in onGetJobGroupInfoSuccess and failures in loadDataError.
		presenter?.getJobGroupInfo(groupId)
	}

	override fun initListener() {
		titlebar_left_btn.onClick {
			this@ActIMChatGroup.finish()
		}
		tvInvitation.clickWithTrigger {

			// Looks for the current user among the loaded members by easemobUserName. If the list
			// is empty or the user is not in it, the click does nothing. Otherwise the first
			// match's display name is passed as the inviter and the full member count as "size".
			if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
				val data: MutableList<IMChatGroupBean> = arrayListOf()
				for (item in adapter.data) {
					if (item.easemobUserName == EMClient.getInstance().currentUser) {
						data.add(item)
					}
				}
				if (!CollectionUtil.isCollectionEmpty(data)) {
					startActivity<ActIMShareGroup>(
						"title" to titleStr,
						"id" to groupId,
						"name" to data[0].displayName,
						"size" to adapter.data.size
					)
				}
			}

		}
		tvUpdateUserInfo.clickWithTrigger {
			if (UserRoles.getRoleLevel() == 1) {
				startActivity<ActMineBaseInfo>("from" to 1)
			}
		}

	}

	override fun onEvent(event: MyEvent?) {
		if (event != null && event.type == 22) {
			this@ActIMChatGroup.finish()
		}

	}


	/**
	 * The toast and the exception report are independent, so either can happen without the other.
	 */
	override fun loadDataError(s: String?, e: Throwable?) {
		s?.also {
			MyToastUtils.toastLong(it)
		}
		e?.also {
			AnalyticsUtils.reportException(this@ActIMChatGroup, e)
		}
	}

	override fun showLoading() {
		showWaitLoadingDialog()
	}

	override fun hideLoading() {
		hintWaitLoadingDialog()
	}

	override fun onGetJobGroupInfoSuccess(result: List<IMChatGroupBean>) {
		adapter.setData(result)

	}

}
