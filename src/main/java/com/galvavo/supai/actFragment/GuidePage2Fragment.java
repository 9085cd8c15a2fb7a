/*
 * Shows the second guide page by inflating guide_page_fragment2; it keeps no state and sets no
 * listeners.
 */
package com.galvavo.supai.actFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseFragment;

public class GuidePage2Fragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.guide_page_fragment2, container, false);
        return view;
    }
}
