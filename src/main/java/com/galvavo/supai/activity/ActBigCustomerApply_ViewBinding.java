/*
 * Binds the big-customer apply screen's views to fields on an ActBigCustomerApply activity, and
 * sends clicks on the back button and the confirm view to its onViewClick method. The binding is
 * built once the activity's layout is in place, and its constructor fills the activity's fields.
 * It also keeps the two clicked views, so that unbind can later clear those fields and detach both
 * listeners in one call.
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

public class ActBigCustomerApply_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where a null value marks the binding as already cleared.
     */
    private ActBigCustomerApply target;

    private View viewBack;
    private View viewConfirm;

    @UiThread
    public ActBigCustomerApply_ViewBinding(ActBigCustomerApply target) {
        // Searches the whole window from the decor view, so the layout must already be set. Any id
        // that is not found makes Utils throw IllegalStateException, naming the field from the
        // description string.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActBigCustomerApply_ViewBinding(final ActBigCustomerApply target, View source) {
        this.target = target;

        View view;
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
        target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        viewBack = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // The confirm view has no field on the activity. It is kept only in viewConfirm so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
        viewConfirm = view;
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
        ActBigCustomerApply target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.etContactsName = null;
        target.etContactsPhone = null;
        target.etCompanyAddress = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
