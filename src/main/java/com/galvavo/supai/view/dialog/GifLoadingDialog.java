/*
 * Shows a loading dialog sized to the full screen, with width and height taken from the screen
 * size held on PboApplication; the layout supplies all the content, since dialogBusiness adds no
 * behaviour.
 */
package com.galvavo.supai.view.dialog;

import android.view.View;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

public class GifLoadingDialog extends BaseCenterDialog {

    public static GifLoadingDialog newInstance() {
        return new GifLoadingDialog();
    }

    @Override
    public int getHeight() {
        return PboApplication.SCREEN_HEIGHT;
    }

    @Override
    public int getWidth() {
        return PboApplication.SCREEN_WIDTH;
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_gif_loading;
    }

    @Override
    protected void dialogBusiness(View view) {
    }


}
