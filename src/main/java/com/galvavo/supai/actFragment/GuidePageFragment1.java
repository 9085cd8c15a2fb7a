/*
 * Inflates the first onboarding page from its layout and returns it; the fragment keeps no state
 * and handles no input.
 */
package com.galvavo.supai.actFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseFragment;

public class GuidePageFragment1 extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the container to the fragment framework, which adds
        // the returned view itself; attaching here as well would give it a parent too early.
        return inflater.inflate(R.layout.guide_page_fragment1, container, false);
    }
}
