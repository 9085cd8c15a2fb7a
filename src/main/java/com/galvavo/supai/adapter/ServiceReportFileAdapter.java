/*
 * Lists service-report files, each row showing the file name, or empty text when it is blank. The
 * row also shows an icon loaded through ImageLoader2 from the file's icon url. A null entry is
 * left unbound.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailReceivingPartyResBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ServiceReportFileAdapter extends BaseRecyclerAdapter<WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile> {

    public ServiceReportFileAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dialog_item_service_report);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile bean) {
        if (null != bean) {
            String fileName = bean.getFileName();
            if (!StringUtils.isBlankOrNull(fileName)) {
                holder.setText(R.id.tv_content, fileName);
            } else {
                holder.setText(R.id.tv_content, "");
            }

            // The icon is loaded whether or not the name was blank, so a file with no name still
            // gets its icon.
            ImageLoader2.loadImage(mContext, bean.getIconUrl(), holder.getImageView(R.id.ivHeadIcon));
        }
    }
}
