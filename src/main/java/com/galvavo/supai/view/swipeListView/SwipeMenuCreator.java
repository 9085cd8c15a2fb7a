/*
 * Callback with a single method that receives a SwipeMenu to build.
 */
package com.galvavo.supai.view.swipeListView;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);

}
