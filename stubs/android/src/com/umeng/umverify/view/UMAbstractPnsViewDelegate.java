// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umsdk:uverify, not served by Maven Central).
// The app's part of a custom sign-in page: onViewCreated is called with the inflated layout, and
// findViewById looks inside it. This stand-in never shows the sign-in page, so it is never called.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
