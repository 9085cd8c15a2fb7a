/*
 * Shows the last onboarding page and ends the guide when it is tapped. The click handler stores
 * true under the isFirstStart key through SpUtils and then opens ActNewMain through the base
 * fragment's toActivity.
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

public class GuidePageFragment4 extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_page_fragment4, container, false);
        // The cast requires guide_viewpage in this layout to be a RelativeLayout; any other view
        // class there throws ClassCastException when the page is created.
        RelativeLayout  guide_viewpage= (RelativeLayout) view.findViewById(R.id.guide_viewpage);
        getArguments();

        // The listener sits on guide_viewpage, so any tap on that layout that no child consumes
        // finishes the guide.
        guide_viewpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean("isFirstStart", true);//记录引导页已看过
                Bundle bundle = new Bundle();
                // An empty bundle is passed, so ActNewMain receives no extras from this page.
                toActivity(ActNewMain.class,bundle,true);
            }
        });
        return view;

    }
}
