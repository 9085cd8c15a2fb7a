/*
 * Shows company team members in item_company_team rows, with real name, phone number and a
 * login-name line. The showSelectIcon flag is fixed at construction. It switches every row either
 * to a selection mode, with a checked or unchecked marker, or to a team mode, with a coloured role
 * tag.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CompanyTeamBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 公司团队Adapter
 */
public class CompanyTeamAdapter extends BaseRecyclerAdapter<CompanyTeamBean> {


    /**
     * False by default, so the one-argument constructor gives team mode.
     */
    private boolean showSelectIcon=false;

    public CompanyTeamAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_company_team);
    }

    public CompanyTeamAdapter(RecyclerView mRecyclerView,boolean showSelectIcon) {
        super(mRecyclerView, R.layout.item_company_team);
        this.showSelectIcon=showSelectIcon;
    }

    @Override
    protected void fillData(BaseViewHolder holder, final int position, CompanyTeamBean item) {
        if (item != null) {
            holder.setText(R.id.tv_user_nickname, item.getTrueName());
            holder.setText(R.id.tv_phone_number,item.getHandSet());
            holder.setText(R.id.tv_user_name, "用户名："+item.getLoginName());

            // In selection mode, isSelect 1 draws the filled marker and any other value draws the
            // empty one, and the role tag is hidden.
            if(showSelectIcon) {//显示选择按钮
                ImageView imageView = holder.getImageView(R.id.iv_choose);
                imageView.setVisibility(View.VISIBLE);
                if (item.getIsSelect() == 1) {
                    imageView.setImageResource(R.mipmap.icon_red_cricle);
                } else {
                    imageView.setImageResource(R.mipmap.icon_red_cricle_unsel);
                }
                holder.getView(R.id.tv_user_tag).setVisibility(View.GONE);
            }else{//公司团队
                // Role code 2 gets the sales label in color_00A1C9; every other code gets the
                // engineer label in tab_red.
                if (item.getTeamUserRoleCode() == 2) {//销售
                    holder.setText(R.id.tv_user_tag, "销售");
                    holder.setTextColor(R.id.tv_user_tag, ResourceUtils.getColor(R.color.color_00A1C9));
                } else {
                    holder.setText(R.id.tv_user_tag, "工程师");
                    holder.setTextColor(R.id.tv_user_tag, ResourceUtils.getColor(R.color.tab_red));
                }
            }

        }
    }

}
