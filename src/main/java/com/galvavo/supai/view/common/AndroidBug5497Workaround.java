/*
 * Resizes an activity's first content child so its height follows the window's visible display
 * frame. The static entry builds an instance that registers a global layout listener on that
 * child. On each layout pass the listener measures the visible frame, and only when its height has
 * changed does it rewrite the child's FrameLayout height and request a new layout. The last
 * measured height is the only state kept between passes.
 */
package com.galvavo.supai.view.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

	private FrameLayout.LayoutParams frameLayoutParams;
	/**
	 * Visible frame height from the last resize. It starts at 0, so the first layout pass with a
	 * nonzero frame always resizes.
	 */
	private int usableHeightPrevious;
	private View mChildOfContent;

	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
	public static void assistActivity (Activity activity) {
		new AndroidBug5497Workaround (activity);
	}

	private AndroidBug5497Workaround (Activity activity) {
		// Needs the content view already set, and a FrameLayout at android.R.id.content with at
		// least one child; otherwise the cast or the next call fails.
		FrameLayout content = (FrameLayout) activity.findViewById (android.R.id.content);
		mChildOfContent = content.getChildAt (0);
		mChildOfContent.getViewTreeObserver ().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener () {
			@Override
			public void onGlobalLayout () {
				possiblyResizeChildOfContent ();
			}
		});
		// The params object is kept and changed in place on every resize.
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams ();
	}

	private void possiblyResizeChildOfContent () {
		int usableHeightNow = computeUsableHeight ();
		// Skipping unchanged heights stops the requestLayout below from setting off the listener
		// again and again.
		if (usableHeightNow != usableHeightPrevious) {
			int rootViewHeight = mChildOfContent.getRootView ().getHeight ();
			rootViewHeight = rootViewHeight - 50;
			int heightDifference = rootViewHeight - usableHeightNow;
			// Example: root 1920 becomes 1870, usable 1000, difference 870 > 467, so the height is
			// 1000. With usable 1800 the difference is 70, so the height is 1870.
			if (heightDifference > (rootViewHeight / 4)) {
				frameLayoutParams.height = rootViewHeight - heightDifference;
			} else {
				frameLayoutParams.height = rootViewHeight;
			}
			mChildOfContent.requestLayout ();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight () {
		Rect r = new Rect ();
		mChildOfContent.getWindowVisibleDisplayFrame (r);
		// Height in pixels of the part of the window not covered by system bars or an on-screen
		// keyboard.
		return (r.bottom - r.top);
	}

}
