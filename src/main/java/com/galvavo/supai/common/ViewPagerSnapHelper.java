/*
 * Limits a fling in a RecyclerView to at most one item, like a ViewPager page turn. It takes the
 * target that LinearSnapHelper picks from the fling velocity and keeps only its direction. It then
 * returns the neighbour of the first or last visible item on that side. The layout manager must be
 * a LinearLayoutManager, because the code casts to one.
 */
package com.galvavo.supai.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 *类似ViewPager实现
 */
public class ViewPagerSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        // LinearSnapHelper's own choice, derived from the fling velocity. It can lie several items
        // away. If it is NO_POSITION, it is returned unchanged.
        int currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        // The item LinearSnapHelper considers closest to the snap point, which is the one the list
        // would settle on without a fling.
        View snapView = this.findSnapView(layoutManager);
        // Both values are needed to work out a direction. If either is missing, the superclass
        // result passes through untouched.
        if (currentPosition != RecyclerView.NO_POSITION && snapView != null) {

            int position = layoutManager.getPosition(snapView);

            // The cast is unchecked, so any other LayoutManager type throws a ClassCastException
            // here.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // The visible range during the fling. In a list one item wide, it spans the item being
            // left and the item coming in.
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();

            // Only the side on which the superclass target lies is used, not its distance, so a
            // hard fling moves no further than a gentle one.
            if (currentPosition < position) {
                //小于显示位置，说明用户要看上一个View
                position = lastItem;

            } else if (currentPosition > position) {

                //大于显示位置，说明用户要查看下一个View
                position = firstItem;
            }

            // After the reassignment the direction is unchanged, because target < snap ≤ last or
            // target > snap ≥ first. So exactly one step is taken, back from lastItem or forward
            // from firstItem. Example: first 3, last 4, snap 3, target 6 gives position 3, then 4.
            // Backward with first 2, last 3, snap 3, target 0 gives position 3, then 2.
            if (currentPosition < position) {

                position--;

            } else if (currentPosition > position) {

                position++;
            }

            // When the target equals the snap view's position, neither branch changes it, so the
            // list settles on the snap view itself.
            currentPosition = position;
        }
        return currentPosition;
    }
}
