/*
 * Shows a group's job number, name, nickname and a three-column grid of members for the id in the
 * "id" intent extra. initDefaultView checks the id, builds the grid and asks ImGroupInfoPresenter
 * to load the group. The presenter answers through onGroupInfoLoaded or loadDataError. Once data
 * arrives, the title shows the member count.
 */
package com.galvavo.supai.activity

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ImGroupInfoAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ImGroupInfoContract
import com.galvavo.supai.extend.singleClick
import com.galvavo.supai.model.JobGroupInfoBean
import com.galvavo.supai.presenter.ImGroupInfoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.act_im_group_info.*

/**
 *IM-群聊
 */
class ActImGroupInfo : BaseKtActivity<ImGroupInfoContract.ImGroupInfoView, ImGroupInfoPresenter>(), ImGroupInfoContract.ImGroupInfoView {

    // Created in initDefaultView before the load is requested, so onGroupInfoLoaded can use it. If
    // the page finishes early because the id is blank, it is never set.
    private lateinit var memberAdapter : ImGroupInfoAdapter

    override fun initPresenter(): ImGroupInfoPresenter? {
        return ImGroupInfoPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_im_group_info
    }

    override fun initDefaultView() {
        initWhiteControlTitle("群聊")

        val id = intent.getStringExtra("id")
        // A blank or absent id closes the page and skips both the grid setup and the load.
        if (StringUtils.isBlankOrNull(id)){
            finish()
            return
        }

        memberAdapter = ImGroupInfoAdapter(recyclerView)

        // Vertical scrolling is turned off here and nested scrolling is disabled below, so the
        // grid does not scroll on its own.
        val myGridLayoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        myGridLayoutManager.orientation = RecyclerView.VERTICAL
        // The spacing decoration is given three columns to match the layout manager's span count,
        // and a 20dp gap converted to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(20f), false))
        recyclerView.layoutManager = myGridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = memberAdapter

        // The blank check above ensures id is non-null here, so the !! cannot throw.
        presenter?.loadGroupInfo(id!!)
    }

    override fun initListener() {

        titlebar_left_btn.singleClick {
            finish()
        }
    }

    override fun getPageStatisticsName(): String? {
        return "群聊"
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.handleException(this, throwable)
        }
    }


    override fun onGroupInfoLoaded(result: JobGroupInfoBean) {
        tvJobNo.text = result.jobNo
        tvGroupName.text = result.groupName
        tvNickName.text = result.groupNickName

        if (!CollectionUtil.isCollectionEmpty(result.members)){
            // With five members the title reads "群聊(5)"; with an empty member list it falls back
            // to the plain title.
            titlebar_title.text = "群聊(${result.members.size})"
        }else{
            titlebar_title.text = "群聊"
        }
        // The adapter is handed only a non-empty list; otherwise setData is not called and the
        // grid keeps its current contents.
        if (!CollectionUtil.isCollectionEmpty(result.members)){
            memberAdapter.setData(result.members)
        }
    }

}
