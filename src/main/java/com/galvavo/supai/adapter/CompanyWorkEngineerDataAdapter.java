/*
 * Builds a calendar made of narrow columns, one per item, each showing a date number above a stack
 * of cells with one cell per child entry. Column width comes from the screen width, so seven
 * columns share 83% of it. Cells with a positive value show either a filled count when selected or
 * a marker icon. Clicking such a cell reports the child's date and engineer through the
 * OnDateSelectListener given to setListener. Empty cells are greyed and not clickable.
 */
package com.galvavo.supai.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CompanyWorkEngineerDataBean;
import com.galvavo.supai.utils.ResourceUtils;

import java.util.ArrayList;

public class CompanyWorkEngineerDataAdapter extends BGARecyclerViewAdapter<CompanyWorkEngineerDataBean> {

    /**
     * Receives the clicked cell's work date plus the engineer's id, header image and name, all
     * taken from the child entry.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String date, String engineerId, String engineerHeaderImage, String engineerName);
    }

    /**
     * May stay null; clicks are then ignored.
     */
    private OnDateSelectListener listener;

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public CompanyWorkEngineerDataAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_work_engineer_data);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, CompanyWorkEngineerDataBean itemData) {
        if (itemData == null) {
            return;
        }
        LinearLayout itemLayout = (LinearLayout) holder.getRecyclerViewHolder().itemView;
        //每列宽度：屏幕宽度去掉17%后七等分
        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        // With SCREEN_WIDTH 1080: (1080 - 183.6) / 7 = 128.05, which the cast truncates to 128 px.
        params.width = (int) (
                (PboApplication.SCREEN_WIDTH - PboApplication.SCREEN_WIDTH * 0.17) / 7.0);
        itemLayout.setLayoutParams(params);

        holder.setText(R.id.tvDateNumber, itemData.getDateNumber());
        LinearLayout llContainer = (LinearLayout) holder.getView(R.id.llContainer);
        // Cells from an earlier bind are cleared first; otherwise rebinding would stack a second
        // set of cells under the old ones.
        llContainer.removeAllViewsInLayout();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // getChildDatas must not return null, because the loop calls size() on it.
        ArrayList<CompanyWorkEngineerDataBean.ItemChildBean> childList = itemData.getChildDatas();
        for (int i = 0; i < childList.size(); i++) {
            // Inflating with attachToRoot false applies llContainer's layout params, and addView
            // below attaches the cell.
            View childView = inflater.inflate(R.layout.item_company_work_engineer_data_child, llContainer, false);
            TextView tvDateJobNumber = (TextView) childView.findViewById(R.id.tvDateJobNumber);
            bindChildItem(childList.get(i), tvDateJobNumber);
            llContainer.addView(childView);
        }
    }

    private void bindChildItem(CompanyWorkEngineerDataBean.ItemChildBean itemData, TextView tvDateJobNumber) {

        // Only a positive value makes a cell active; zero or negative falls to the grey branch.
        if (itemData.getValue() > 0) {
            // An isSelect of 1 shows the count as white text on a red pill. Any other value shows
            // only the marker icon, with the text cleared and transparent.
            if (itemData.getIsSelect() == 1) {
                tvDateJobNumber.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959));
                tvDateJobNumber.setText("" + itemData.getValue());
                tvDateJobNumber.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvDateJobNumber.setBackgroundResource(R.mipmap.icon_calander_have_data);
                tvDateJobNumber.setText("");
                tvDateJobNumber.setTextColor(Color.TRANSPARENT);
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            tvDateJobNumber.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDateSelected(itemData.getHaveWorkDate(), itemData.getEngineerId(),
                            itemData.getEngineerHeaderImage(),itemData.getEngineerName());
                }
            });
        } else {
            tvDateJobNumber.setTextColor(Color.TRANSPARENT);
            tvDateJobNumber.setText("");
            tvDateJobNumber.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9));
            // Inactive cells drop any click handler so they never report a date.
            tvDateJobNumber.setOnClickListener(null);
        }
    }
}
