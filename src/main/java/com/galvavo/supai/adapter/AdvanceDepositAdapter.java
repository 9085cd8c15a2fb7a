/*
 * Shows each CommonAdvanceDepositBean as a row, with its date as the title and its money value as
 * the amount.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonAdvanceDepositBean;

public class AdvanceDepositAdapter extends BaseRecyclerAdapter<CommonAdvanceDepositBean>
{
    /**
     * Stays false until setEditable is called.
     */
    private boolean editable = false;
    public AdvanceDepositAdapter(RecyclerView recyclerView)
    {
        super(recyclerView, R.layout.item_common_advance_deposit1);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommonAdvanceDepositBean o)
    {
        // A null item skips binding, so the row keeps whatever its views already showed.
        if(o != null)
        {
            holder.setText(R.id.idTvServiceDepositTitle, o.getDate());
            holder.setText(R.id.tvServiceDeposit, o.getMoney());
        }
    }

    public void setEditable(boolean b)
    {
        this.editable = b;
    }
}
