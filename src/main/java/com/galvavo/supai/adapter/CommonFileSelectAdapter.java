/*
 * Shows picked files plus an optional add tile. Each bean's showToViewPath is either a String
 * path, which marks a real file loaded through ImageLoader2, or an int drawable id, which marks
 * the add tile. Deleting a file removes it in place, appends a type-1 add tile when the rules
 * below call for one, tells changeListener, and rebinds every row. Taps on an image go to
 * itemListener as onFileClick(position) for files or onAddClick for the tile.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonFileSelectBean;
import com.galvavo.supai.utils.ImageLoader2;

public class CommonFileSelectAdapter extends BaseRecyclerAdapter<CommonFileSelectBean> {

    OnItemActionListener itemListener;

    OnChangeListener changeListener;

    /**
     * Read only in removeItem. The default is 5.
     */
    private int maxCount = 5;//最大数量

    private boolean showDelete = true;

    public CommonFileSelectAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_common_file_select);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommonFileSelectBean itemData) {
        if (itemData == null) {
            return;
        }
        ImageView ivDel = holder.getImageView(R.id.iv_del);
        // The lambda captures the position at bind time. removeItem rebinds every row afterwards,
        // so each remaining delete icon gets its new position.
        ivDel.setOnClickListener((view -> removeItem(position, view)));
        ImageView ivImage = holder.getImageView(R.id.iv_image);
        if (itemData.getShowToViewPath() instanceof String) {
            String path = (String) itemData.getShowToViewPath();
            if (showDelete) {
                ivDel.setVisibility(View.VISIBLE);
            } else {
                ivDel.setVisibility(View.GONE);
            }
            ImageLoader2.load(mContext, path, ivImage);
        } else {
            // Any non-String value is cast to int, so showToViewPath must hold either a String or
            // an Integer resource id. The add tile never shows a delete icon.
            int resId = (int) itemData.getShowToViewPath();
            ivDel.setVisibility(View.GONE);
            ivImage.setImageResource(resId);
        }
        ivImage.setOnClickListener((view -> onImageClick(itemData, position, view)));
    }


    /**
     * 删除item
     */
    private void removeItem(int position, View view) {
        mData.remove(position);
        notifyItemRemoved(position);
        boolean hasAddPicture = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getType() == 1) {
                hasAddPicture = true;
                break;
            }
        }
        // A tile is appended only when no type-1 item is left and exactly maxCount items remain
        // after the removal. For example, with maxCount 5, six files drop to five and gain a tile,
        // while five files drop to four and gain none.
        if (!hasAddPicture && mData.size() == maxCount) {
            mData.add(new CommonFileSelectBean(R.mipmap.icon_add_file, 1));
        }
        if (changeListener != null) {
            changeListener.onChanged();
        }
        // Rebinding every row refreshes the positions captured in the click lambdas, including the
        // one for any appended tile.
        notifyItemRangeChanged(0, mData.size());
    }


    /**
     * 点击图片回调onFileClick或者onAddClick
     */
    private void onImageClick(CommonFileSelectBean item, int position, View view) {
        if (itemListener == null) {
            return;
        }
        // This uses the same String test as fillData: a path means an existing file, and anything
        // else means the add tile.
        if (item.getShowToViewPath() instanceof String) {
            itemListener.onFileClick(position);
        } else {
            itemListener.onAddClick();
        }
    }

    /**
     * The full rebind shows or hides the delete icon on every file row at once.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChangedWrapper();
    }

    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * No refresh is triggered. The new limit is first read at the next removal.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnItemActionListener {
        void onFileClick(int position);

        void onAddClick();
    }


    public interface OnChangeListener {
        void onChanged();
    }
}
