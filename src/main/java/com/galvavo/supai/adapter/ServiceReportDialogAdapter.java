/*
 * Lists service report files in a dialog, showing each file's name and loading its icon from the
 * item's URL into the row's image view through ImageLoader2.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.WorkDetailReceivingPartyResBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ServiceReportDialogAdapter extends BGARecyclerViewAdapter<WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile> {

    public ServiceReportDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dialog_item_service_report);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile item) {
        bindReportFile(helper, position, item);
    }

    protected void bindReportFile(RecyclerViewHolder helper, final int position, final WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile item) {
        if (item != null){
            //报告文件名
            String fileName = item.getFileName();
            // A null or empty name still sets empty text, so a recycled row does not show the
            // previous file's name.
            if (!StringUtils.isEmpty(fileName)){
                helper.setText(R.id.tv_name, fileName);
            }else{
                helper.setText(R.id.tv_name, "");
            }

            // Runs on every bind, whatever the name check found, with the adapter's context and
            // the current item's icon URL.
            ImageLoader2.loadImage(mContext, item.getIconUrl(), helper.getImageView(R.id.iv_icon));
        }
    }
}
