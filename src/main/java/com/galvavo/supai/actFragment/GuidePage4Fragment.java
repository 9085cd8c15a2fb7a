/*
 * Shows the last guide page. Clicking anywhere on its root layout ends the guide: it saves two
 * preference values and then opens ActNewMain.
 */
package com.galvavo.supai.actFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.base.BaseFragment;
import com.galvavo.supai.utils.SpUtils;

public class GuidePage4Fragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_page_fragment4, container, false);
        RelativeLayout guideViewPage = (RelativeLayout) view.findViewById(R.id.guide_viewpage);
        // The whole guide_viewpage layout is the click target, so a tap anywhere on the page calls
        // finishGuide.
        guideViewPage.setOnClickListener(this::finishGuide);
        return view;
    }

    private void finishGuide(View view) {
        // Both preference writes happen before toActivity, so they are saved before this screen is
        // left. The bundle is empty, and the true flag is handed to toActivity unchanged.
        SpUtils.putBoolean("isFirstStart", false);
        Bundle bundle = new Bundle();
        SpUtils.putInt("OLD_VERSION", 2026073001);
        toActivity(ActNewMain.class, bundle, true);
    }
}
