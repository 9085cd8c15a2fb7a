/*
 * Fills each follow-list row with the avatar, the name, two badges toggled by flags, and a
 * follow-state button. The button's text and style depend on launchType, which is stored in the
 * adapter by setLaunchType. Types 2 and 3 offer "回关" for users who are not mutual, while every
 * other type shows "已关注". Type 3 also shows when the user followed. Taps on the state button and
 * the avatar are registered as child clicks for the hosting screen to handle.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.FollowListBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

/**
 * 个人中心-关注列表
 */
class FollowListAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<FollowListBean>(
        recyclerView,
        R.layout.item_follow_list
) {

    /**
     * Defaults to 0, which takes the "已关注" branch; only the values 2 and 3 change what is shown.
     */
    private var launchType = 0


    override fun fillData(helper: BaseViewHolder, position: Int, model: FollowListBean) {


        val pictureUrl: String? = model.headerImgUrl
        val ivAvater = helper.getImageView(R.id.ivAvater)
        ImageLoader2.loadImage(mContext,
            pictureUrl,
            ivAvater,
            R.mipmap.icon_mine_header)

        if (!StringUtils.isBlankOrNull(model.userName)) {
            helper.setText(R.id.tvName, model.userName)
        } else {
            helper.setText(R.id.tvName, "")
        }
        // Each badge is shown or hidden on every bind, so a recycled row never keeps the previous
        // user's badge.
        val isBpoMember: Boolean = model.isIsBpoMember
        if (isBpoMember) {
            helper.getImageView(R.id.ivSpVip).visibility = View.VISIBLE
        } else {
            helper.getImageView(R.id.ivSpVip).visibility = View.GONE
        }
        if (model.isIsExpert) {
            helper.getTextView(R.id.tvDaKa).visibility = View.VISIBLE
        } else {
            helper.getTextView(R.id.tvDaKa).visibility = View.GONE
        }
        val tvFollow = helper.getTextView(R.id.tvAttentionState)
        // Example: with launchType 1 and isIsEachOther false, the button reads "已关注" on the filled
        // 999999 shape; with launchType 2 and the same data it reads "回关" on the f75959 fill.
        // Mutual follows look the same in both branches.
        if (launchType != 2 && launchType != 3) {
            //相互关注
            if (model.isIsEachOther) {
                tvFollow.text = "相互关注"
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                tvFollow.setBackgroundResource(R.drawable.shape_round_rect_hollow_999999_5_radio)
            } else {
                tvFollow.text = "已关注"
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                tvFollow.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999_5)
            }
        } else {
            if (model.isIsEachOther) {
                tvFollow.text = "相互关注"
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                tvFollow.setBackgroundResource(R.drawable.shape_round_rect_hollow_999999_5_radio)
            } else {
                tvFollow.text = "回关"
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                tvFollow.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_5)
            }
            // Only type 3 shows the time line, built as createTime followed by " 关注了你"; type 2
            // hides it.
            if (launchType == 3) {
                helper.getTextView(R.id.tvTime).visibility = View.VISIBLE
                helper.setText(R.id.tvTime, model.createTime + " 关注了你")
            } else {
                helper.getTextView(R.id.tvTime).visibility = View.GONE
            }
        }
    }

    /**
     * Affects only rows bound after the call, so it should be set before data is shown.
     */
    fun setLaunchType(launchType: Int) {
        this.launchType = launchType
    }

    /**
     * 设置子view监听
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        helper.addChildClick(R.id.tvAttentionState)
        helper.addChildClick(R.id.ivAvater)
    }
}
