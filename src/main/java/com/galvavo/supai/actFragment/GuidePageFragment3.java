/*
 * Supplies the third onboarding page as a plain inflated layout; nothing here reads arguments or
 * reacts to taps.
 */
package com.galvavo.supai.actFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseFragment;

public class GuidePageFragment3 extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed only so the layout parameters resolve correctly; false keeps the
        // view detached until the framework adds it.
        return inflater.inflate(R.layout.guide_page_fragment3, container, false);
    }
}
