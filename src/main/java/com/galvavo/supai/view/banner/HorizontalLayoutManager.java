package com.galvavo.supai.view.banner;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 横向的 LinearLayoutManager，供横滑 banner 与 ViewPagerSnapHelper 一起用。
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager() {
        // LinearLayoutManager 不使用 context
        super(null, HORIZONTAL, false);
    }
}
