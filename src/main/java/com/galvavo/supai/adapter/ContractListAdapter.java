/*
 * Lists contracts by file name, with an icon loaded from each item's icon URL. A blank name is
 * shown as empty text.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ContractListBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ContractListAdapter extends BaseRecyclerAdapter<ContractListBean> {

    public ContractListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_contract_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ContractListBean o) {
        // A null item skips binding, leaving the row's views unchanged.
        if(o!=null){
            if(!StringUtils.isBlankOrNull(o.getFileName())){
                holder.setText(R.id.tvTitle,o.getFileName());
            }else {
                holder.setText(R.id.tvTitle,"");
            }
            // Unlike the title, the icon URL is handed to ImageLoader2 without a blank check.
            ImageLoader2.loadImageFromUrl(o.getIconUrl(),holder.getImageView(R.id.ivIcon));
        }

    }
}
