/*
 * Two-level picker. Presenter results fill leftData, and showChildren points the right list at one
 * parent's children through currentIndex. toggleChild flips a child and recounts its parent.
 * Middle and right results are handled exactly like the left result. Reset clears every flag in
 * place, and confirm collects the selected children of all parents before posting.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.AuthScreenLeftAdapter
import com.galvavo.supai.adapter.AuthScreenRightAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.IntentKeyConstants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AuthScreenContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AuthScreenLeftBean
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AuthScreenPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_auth_screen.*

/**
 * 筛选: parents on the left, their children (multi-select) on the right. Callers start it with
 * "from" 3, the service area by province and city (AuthScreenPresenter.loadLeftMenu).
 * Confirm hands the choice back as a JSON string: with "isAddFive" (ActUserBaseInfo) as event 137
 * with the whole AuthScreenLeftBean list and its isSelect flags; otherwise
 * (ActRegisterServiceStationTwo) as event 80 with the chosen LabelAuthItemBean list.
 */
class ActAuthScreen : BaseKtActivity<AuthScreenContract.View2, AuthScreenPresenter>(), AuthScreenContract.View2 {

    private var from = 0
    private var isAddFive = false
    private lateinit var leftAdapter: AuthScreenLeftAdapter
    private lateinit var rightAdapter: AuthScreenRightAdapter
    // Holds the parents in the order the presenter returns them. On every result it is cleared and
    // refilled, never replaced.
    private val leftData = arrayListOf<AuthScreenLeftBean>()
    // Index of the parent whose children the right list shows.
    private var currentIndex = 0

    override fun initPresenter(): AuthScreenPresenter? = AuthScreenPresenter()

    override fun getContentLayoutId(): Int = R.layout.act_auth_screen

    override fun getPageStatisticsName(): String? = "筛选"

    override fun initDefaultView() {
        from = intent.getIntExtra("from", 0)
        isAddFive = intent.getBooleanExtra(IntentKeyConstants.IS_ADD_FIVE, false)
        // A "from" of 3 titles the page 选择区域. Any other value, including the default 0, titles it
        // 筛选.
        initWhiteControlTitle(if (from == 3) "选择区域" else "筛选")
        leftAdapter = AuthScreenLeftAdapter(rvLeft)
        leftAdapter.setShowChildCount(true)
        initVerticalRecyclerViewCommon(rvLeft)
        rvLeft.adapter = leftAdapter
        rightAdapter = AuthScreenRightAdapter(rvRight)
        initVerticalRecyclerViewCommon(rvRight)
        rvRight.adapter = rightAdapter
        presenter?.loadLeftMenu()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        leftAdapter.setOnRVItemClickListener { _, _, position -> showChildren(position) }
        rightAdapter.setOnRVItemClickListener { _, _, position -> toggleChild(position) }
        tvReset.clickWithTrigger {
            // Reset changes only the flags. The lists, currentIndex and the parent shown on the
            // right all stay.
            leftData.forEach { parent ->
                parent.isSelect = 0
                parent.childSelectCount = 0
                parent.childData?.forEach { it.isSelect = 0 }
            }
            leftAdapter.notifyDataSetChangedWrapper()
            rightAdapter.notifyDataSetChangedWrapper()
        }
        tvConfirm.clickWithTrigger { confirm() }
    }

    private fun showChildren(position: Int) {
        // Out-of-range positions are ignored, which also covers the call with 0 that showLeftList
        // makes on an empty result.
        if (position < 0 || position >= leftData.size) return
        currentIndex = position
        rightAdapter.setData(leftData[position].childData ?: arrayListOf())
    }

    /** A parent counts as selected while at least one of its children is. */
    private fun toggleChild(position: Int) {
        if (currentIndex >= leftData.size) return
        val parent = leftData[currentIndex]
        // A position past the children, or a parent without children, leaves everything unchanged.
        val child = parent.childData?.getOrNull(position) ?: return
        // Example: a parent has children A and B, both unselected. Tapping B sets B to 1,
        // childSelectCount to 1 and the parent to 1. Tapping B again brings all three back to 0.
        child.isSelect = if (child.isSelect == 1) 0 else 1
        parent.childSelectCount = parent.childData.count { it.isSelect == 1 }
        parent.isSelect = if (parent.childSelectCount > 0) 1 else 0
        // Both rows are refreshed because the parent's flag and count changed along with the
        // child.
        rightAdapter.notifyItemChangedWrapper(position)
        leftAdapter.notifyItemChangedWrapper(currentIndex)
    }

    private fun confirm() {
        val chosen = arrayListOf<LabelAuthItemBean>()
        leftData.forEach { parent ->
            parent.childData?.filter { it.isSelect == 1 }?.forEach {
                // One entry is made per selected child, carrying its parent's id and name. Two
                // children of one parent therefore give two entries with the same parent fields.
                chosen.add(LabelAuthItemBean(parent.id, parent.showName, it.id, it.showName))
            }
        }
        // Both receivers join the chosen names and drop the last separator, so nothing is sent
        // without a choice.
        if (chosen.isEmpty()) {
            ToastUtils2.showShort("请选择区域")
            return
        }
        val event = if (isAddFive) MyEvent(137) else MyEvent(80)
        event.obj = if (isAddFive) GsonUtils.toJson(leftData) else GsonUtils.toJson(chosen)
        EventBus.getDefault().post(event)
        finish()
    }

    override fun showLeftList(result: ArrayList<AuthScreenLeftBean>) {
        leftData.clear()
        leftData.addAll(result)
        // The right list is then pointed at the first parent, so it never keeps showing children
        // from a previous result.
        leftAdapter.setData(leftData)
        showChildren(0)
    }

    override fun showMiddleList(result: ArrayList<AuthScreenLeftBean>) {
        showLeftList(result)
    }

    override fun showRightList(result: ArrayList<AuthScreenLeftBean>) {
        showLeftList(result)
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }
}
