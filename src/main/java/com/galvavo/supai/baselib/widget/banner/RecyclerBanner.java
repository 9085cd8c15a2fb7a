/*
 * Shows a list of image URLs as horizontal pages in a RecyclerView that snaps one page at a time,
 * with a row of dots at the bottom. With more than one image the adapter reports Integer.MAX_VALUE
 * items and maps each position to an image by modulo, so scrolling in either direction seems
 * endless. currentIndex holds the adapter position; a self-reposting task advances it, a settled
 * swipe resyncs it, and the dots show it modulo the image count. Play pauses while a finger is
 * down and while the view is detached, and setDatas restarts it.
 */
package com.galvavo.supai.baselib.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：横向 RecyclerView 按页滑动，多张图时循环自动翻页，底部圆点指示当前页。
 */
public class RecyclerBanner extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayout indicatorLayout;
    private final BannerAdapter adapter = new BannerAdapter();
    private final List<String> datas = new ArrayList<>();
    private OnBannerClickListener bannerClickListener;
    /**
     * An adapter position, not an image index; while looping it sits near Integer.MAX_VALUE / 2.
     */
    private int currentIndex;
    /**
     * Set while the task is queued, so start does not post a second copy.
     */
    private boolean playing;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                // The pre-increment moves to the next adapter position, and the modulo mapping
                // makes the last image wrap to the first.
                recyclerView.smoothScrollToPosition(++currentIndex);
                updateIndicator();
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    // After a snap settles, the first completely visible item is the page on
                    // screen; NO_POSITION, for example with no items, is skipped.
                    int position = lm == null ? RecyclerView.NO_POSITION : lm.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                        currentIndex = position;
                        updateIndicator();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
    }

    /**
     * 设置图片地址列表，重新开始轮播
     */
    public void setDatas(List<String> list) {
        // Stopping first keeps the old task from advancing over the new list; start at the end
        // posts a fresh one.
        stop();
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        adapter.notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        if (datas.size() > 1) {
            // One dot per image, and only when there is more than one; a single image shows no
            // dots and does not play.
            for (int i = 0; i < datas.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicatorLayout.addView(dot, lp);
            }
            // 从中间开始，左右都能无限滑动
            currentIndex = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % datas.size();
        } else {
            currentIndex = 0;
        }
        recyclerView.scrollToPosition(currentIndex);
        updateIndicator();
        start();
    }

    public void setBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    private void start() {
        // Also called on attach and on finger up; with 0 or 1 images it does nothing.
        if (!playing && datas.size() > 1) {
            playing = true;
            postDelayed(playTask, INTERVAL_MS);
        }
    }

    private void stop() {
        playing = false;
        removeCallbacks(playTask);
    }

    private void updateIndicator() {
        int count = indicatorLayout.getChildCount();
        // No dots means 0 or 1 images, and returning here also avoids a modulo by zero.
        if (count == 0) {
            return;
        }
        // Example: 4 dots and currentIndex 1073741821 select dot 1, the second one.
        int selected = currentIndex % count;
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页
        int action = ev.getActionMasked();
        // Handled before the children see the event, so a press anywhere in the banner, including
        // on an image, pauses play.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so it does not run while detached; onAttachedToWindow restarts
        // it.
        stop();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp is 16.5 + 0.5, giving 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Maps the huge adapter position to an image; the click listener captures this index,
            // so callers get the image index rather than the adapter position.
            final int realPosition = position % datas.size();
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load(datas.get(realPosition)).into(imageView);
            imageView.setOnClickListener(v -> {
                if (bannerClickListener != null) {
                    bannerClickListener.onClick(realPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            // With one image the list has a single page; with none, onBindViewHolder is never
            // called, so its modulo never divides by zero.
            return datas.size() > 1 ? Integer.MAX_VALUE : datas.size();
        }
    }
}
