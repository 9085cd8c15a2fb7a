/*
 * Connects the send-work-success screen's views, including a CountDownTimerView, to fields of
 * ActBigCustomerSendWorkSuccess. Taps on the back button and the look-work text go to the
 * activity's onViewClick. The constructor looks up and type-checks every view. unbind reverses
 * this: it nulls the activity fields and then removes both click listeners, after which the
 * binding cannot be used again.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.view.CountDownTimerView;

public class ActBigCustomerSendWorkSuccess_ViewBinding implements Unbinder {
    private ActBigCustomerSendWorkSuccess target;

    /**
     * Clicked views are held here as plain View references because the anonymous listeners capture
     * the activity, and unbind uses these references to drop those listeners.
     */
    private View viewBack;
    private View viewLookWork;

    @UiThread
    public ActBigCustomerSendWorkSuccess_ViewBinding(ActBigCustomerSendWorkSuccess target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActBigCustomerSendWorkSuccess_ViewBinding(final ActBigCustomerSendWorkSuccess target, View source) {
        this.target = target;

        View view;
        // The view with id iv_back is stored in the activity field ibBack. The description string
        // is used only in the exception message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ibBack' and method 'onViewClick'");
        // castView throws IllegalStateException if the found view is not an ImageButton, so
        // changing the widget type in the layout needs a matching field type.
        target.ibBack = Utils.castView(view, R.id.iv_back, "field 'ibBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSendWorkSuccess = Utils.findRequiredViewAsType(source, R.id.id_tv_send_work_success, "field 'tvSendWorkSuccess'", TextView.class);
        // The field type must be CountDownTimerView or a supertype of it. A layout that uses
        // another class makes this lookup throw during construction.
        target.viewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'viewCountDown'", CountDownTimerView.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        target.idTvCountDown = Utils.findRequiredViewAsType(source, R.id.id_tv_count_down, "field 'idTvCountDown'", TextView.class);
        target.ivImgTop = Utils.findRequiredViewAsType(source, R.id.id_img_top, "field 'ivImgTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_work, "field 'tvLookWork' and method 'onViewClick'");
        target.tvLookWork = Utils.castView(view, R.id.tv_look_work, "field 'tvLookWork'", TextView.class);
        viewLookWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActBigCustomerSendWorkSuccess target = this.target;
        // A second unbind call fails here, before any code below could dereference the binding's
        // already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvTitle = null;
        target.tvSendWorkSuccess = null;
        target.viewCountDown = null;
        target.tvWarn = null;
        target.idTvCountDown = null;
        target.ivImgTop = null;
        target.tvLookWork = null;
        target.titleBarGround = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLookWork.setOnClickListener(null);
        viewLookWork = null;
    }
}
