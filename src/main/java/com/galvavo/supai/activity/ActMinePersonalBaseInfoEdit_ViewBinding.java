/*
 * Wires the personal base-info edit screen to ActMinePersonalBaseInfoEdit. The constructor
 * resolves eleven views under a root view, casts each to its declared class and stores it on the
 * target. It attaches debounced listeners to four views, all forwarding to
 * target.onViewClick(View). Two of those, the header and location rows, are click-only and are
 * never stored on the target. unbind nulls the eleven fields and detaches the four listeners, and
 * a second call throws.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.roundImage.RoundedImageView;

public class ActMinePersonalBaseInfoEdit_ViewBinding implements Unbinder {
    private ActMinePersonalBaseInfoEdit target;
    private View viewIvBack;
    private View viewTvRight;
    /**
     * These two fields are the only references to the click-only header and location rows, kept so
     * unbind can clear their listeners.
     */
    private View viewClPersonalHeader;
    private View viewClPersonalLocation;

    @UiThread
    public ActMinePersonalBaseInfoEdit_ViewBinding(ActMinePersonalBaseInfoEdit target) {
        // The window's decor view is the search root, so the content view must be in place first;
        // a missing id throws IllegalStateException from the lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActMinePersonalBaseInfoEdit_ViewBinding(final ActMinePersonalBaseInfoEdit target, View source) {
        this.target = target;

        View view;
        target.ivPersonalHeader = Utils.findRequiredViewAsType(source, R.id.iv_personal_header, "field 'ivPersonalHeader'", RoundedImageView.class);
        target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
        target.tvPersonalType = Utils.findRequiredViewAsType(source, R.id.tv_personal_type, "field 'tvPersonalType'", TextView.class);
        target.tvPersonalContactsWay = Utils.findRequiredViewAsType(source, R.id.tv_personal_contacts_way, "field 'tvPersonalContactsWay'", TextView.class);
        target.tvPersonalLocation = Utils.findRequiredViewAsType(source, R.id.tv_personal_location, "field 'tvPersonalLocation'", TextView.class);
        // The view is found once and reused for both the ivBack field and the listener. The cast
        // fails with an exception if the view at this id is not an ImageButton.
        view = Utils.findRequiredView(source, 2131299203, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, 2131299203, "field 'ivBack'", ImageButton.class);
        viewIvBack = view;
        // Debounced: clicks arriving before the main thread runs the listener's re-enable are
        // dropped, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131299206, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131299204, "field 'tvRight' and method 'onViewClick'");
        target.tvRight = Utils.castView(view, 2131299204, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvParentCompany = Utils.findRequiredViewAsType(source, R.id.tv_parent_company, "field 'tvParentCompany'", TextView.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, 2131299198, "field 'titleBarGround'", RelativeLayout.class);
        // etNickName is the only EditText bound here. Every other text field is a TextView, so the
        // cast throws if the layout changes these widget types.
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        // Click-only row: the description names just the method, and the view is kept only in
        // viewClPersonalHeader.
        view = Utils.findRequiredView(source, R.id.id_cl_personal_header, "method 'onViewClick'");
        viewClPersonalHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_personal_location, "method 'onViewClick'");
        viewClPersonalLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing makes unbind one-shot, so a repeat call throws
        // IllegalStateException.
        ActMinePersonalBaseInfoEdit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all eleven fields set in the constructor; any code in the target that reads them
        // after unbind sees null.
        target.ivPersonalHeader = null;
        target.tvPersonalName = null;
        target.tvPersonalType = null;
        target.tvPersonalContactsWay = null;
        target.tvPersonalLocation = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvParentCompany = null;
        target.titleBarGround = null;
        target.etNickName = null;

        // Each listener captures target, so removing them stops the views from keeping the
        // activity reachable and from calling onViewClick after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewClPersonalHeader.setOnClickListener(null);
        viewClPersonalHeader = null;
        viewClPersonalLocation.setOnClickListener(null);
        viewClPersonalLocation = null;
    }
}
