/*
 * RecyclerView that scrolls itself one item height every four seconds while started. A touch down
 * pauses it and lifting or cancelling resumes it. A weakly referenced Runnable re-posts itself
 * after each step.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds before the first step and between steps.
     */
    private static final long TIME_AUTO_POLL = 4000;
    AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Holds the view only weakly, so a pending post does not keep a detached view alive.
     */
    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView>
                mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {

            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                View child = recyclerView.getChildAt(0);
                // With no child laid out, no step is taken and nothing is re-posted. Polling then
                // halts until start is called again.
                if (null != child) {
                    recyclerView.smoothScrollBy(0, child.getHeight());
                    //需要重新加入调度获得下一次滚动
                    recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepting leaves every touch with the child views, so this view's own
        // onTouchEvent runs only for touches that no child consumes.
        return false;
    }

    /**
     * Stopping first removes any queued task, so only one post is pending at a time.
     */
    public void start() {
        if (running)
            stop();
        canRun = true;
        running = true;

        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * canRun is left true, so the next touch release calls start again.
     */
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
