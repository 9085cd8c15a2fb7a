/*
 * Draws a calendar-like grid of engineer workloads. Each item is a day column, headed by its date
 * number and filled with one child cell per entry. A column's width is a seventh of 83% of the
 * screen width. A cell with a positive value shows a marker, or the count on a red ellipse when
 * its isSelect is 1, and is clickable. A click reports the entry's work date, engineer id, header
 * image and name to the EngineerSelectListener set through setListener. Cells with a zero or
 * negative value are blank, light grey and not clickable.
 */
package com.galvavo.supai.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CompanyWorkEngineerDataBean;
import com.galvavo.supai.utils.ResourceUtils;

import java.util.ArrayList;

public class CompanyWorkDataAdapter extends BaseRecyclerAdapter<CompanyWorkEngineerDataBean> {

    private EngineerSelectListener listener;

    public CompanyWorkDataAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_work_engineer_data);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CompanyWorkEngineerDataBean o) {
        if(o==null){
            return;
        }
        LinearLayout viewRoot = (LinearLayout) holder.getViewHolder().itemView;
        ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
        // Example: on a 1080-pixel screen, (1080 - 183.6) / 7 is about 128.06, cast down to 128
        // pixels, so seven columns fill about 83% of the width.
        layoutParams.width = (int) ((PboApplication.SCREEN_WIDTH-0.17*PboApplication.SCREEN_WIDTH)/7);
        viewRoot.setLayoutParams(layoutParams);
        holder.setText(R.id.tvDateNumber,o.getDateNumber());
        LinearLayout llContainer = (LinearLayout) holder.getView(R.id.llContainer);
        // Clearing first is needed because a recycled column still holds the cells of the day it
        // showed before; without it, cells would pile up on every rebind.
        llContainer.removeAllViewsInLayout();
        ArrayList<CompanyWorkEngineerDataBean.ItemChildBean> childDatas = o.getChildDatas();
        // childDatas must not be null. Each entry becomes one cell, added in list order.
        for(int i=0;i<childDatas.size();i++){
            View rootItemView = LayoutInflater.from(mContext).inflate(R.layout.item_company_work_engineer_data_child, llContainer, false);
            TextView tvDateJobNumber = rootItemView.findViewById(R.id.tvDateJobNumber);
            CompanyWorkEngineerDataBean.ItemChildBean itemChildBean = childDatas.get(i);
            bindChild(itemChildBean,tvDateJobNumber);
            llContainer.addView(rootItemView);
        }

    }

    private void bindChild(CompanyWorkEngineerDataBean.ItemChildBean itemChildBean,TextView tvDateJobNumber){
        if(itemChildBean.getValue()>0){
            //有工单
            if(itemChildBean.getIsSelect()==1){
                //选中
                tvDateJobNumber.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959));
                // Concatenating with an empty string turns the int count into text. This matters
                // because passing an int directly to setText would be taken as a string resource
                // id.
                tvDateJobNumber.setText(""+itemChildBean.getValue());
                tvDateJobNumber.setTextColor(ResourceUtils.getColor(R.color.white));
            }else {
                //无选中
                tvDateJobNumber.setBackgroundResource(R.mipmap.icon_calander_have_data);
                tvDateJobNumber.setText("");
                tvDateJobNumber.setTextColor(Color.TRANSPARENT);
            }
            // The listener field is read at click time, so a listener set after binding is still
            // reached.
            tvDateJobNumber.setOnClickListener(v -> onChildClick(itemChildBean,v));

        }else {
            // Transparent text together with an empty string keeps the cell visually empty on its
            // grey fill.
            tvDateJobNumber.setTextColor(Color.TRANSPARENT);
            tvDateJobNumber.setText("");
            tvDateJobNumber.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9));
            tvDateJobNumber.setOnClickListener(null);
        }
    }

    private void onChildClick(CompanyWorkEngineerDataBean.ItemChildBean itemChildBean,View view){
        // With no listener set, a click does nothing.
        if(listener!=null){
            listener.onEngineerSelected(itemChildBean.getHaveWorkDate(),itemChildBean.getEngineerId(),itemChildBean.getEngineerHeaderImage(),itemChildBean.getEngineerName());
        }
    }

    public void setListener(EngineerSelectListener listener) {
        this.listener = listener;
    }

    public interface EngineerSelectListener{
        void onEngineerSelected(String haveWorkDate, String engineerId, String engineerHeaderImage, String engineerName);
    }
}
