/*
 * Shows one zoomable PhotoView per image path or url, loading it with Glide. Taps on the photo are
 * reported to an optional listener with the row position and path. An empty or null path leaves
 * the row unbound.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.baselib.widget.photoView.PhotoView;
import com.galvavo.supai.baselib.widget.photoView.PhotoViewAttacher;

public class ImageBrowseAdapter extends BaseRecyclerAdapter<String> {

    public ImageBrowseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_image_browse);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, String item) {
        // 加载图片
        if (!TextUtils.isEmpty(item)) {
            PhotoView photoView =  (PhotoView) holder.getImageView(R.id.imageView);
            // A path starting with "http" covers "https" as well. Such paths are cached on disk
            // and loaded at original size instead of being scaled to the view. Anything else, such
            // as a local path, uses Glide's defaults.
            if(item.startsWith("http") || item.startsWith("https")){
                Glide.with(mContext)
                        .load(item)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                        .into(photoView);

            }else{
                Glide.with(mContext).load(item).into(photoView);
            }

            // The tap listener is replaced on every bind and captures this bind's position and
            // path. Taps outside the photo do nothing.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (listener != null) {
                        listener.onImageClick(position, item);
                    }
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
        }
    }

    /**
     * Set through setListener. While it is null, taps on a photo are ignored.
     */
    OnImageClickListener listener;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String path);
    }
}
