/*
 * Wires the company base-info edit screen to ActMineCompanyBaseInfoEdit. The constructor resolves
 * twenty views under a root view, casts each to its declared widget class and stores it on the
 * target. It also attaches a debounced click listener to nine views, and every listener forwards
 * to the single target.onViewClick(View), so the target can tell rows apart only by the View
 * passed in. Six of the clickable rows are bound for clicks alone and never stored on the target.
 * unbind clears both the target's fields and the nine listeners, and throws if it is called a
 * second time.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.roundImage.RoundedImageView;

public class ActMineCompanyBaseInfoEdit_ViewBinding implements Unbinder {
    private ActMineCompanyBaseInfoEdit target;
    /**
     * Each of these fields keeps a clickable view so unbind can remove its listener. For the six
     * click-only rows, this binding holds the only reference to the view.
     */
    private View viewIvBack;
    private View viewTvRight;
    private View viewClCompanyRegisterAddress;
    private View viewClCompanyHeader;
    private View viewClAddressArea;
    private View viewClCompanyLocation;
    private View viewClCompanyIndustry;
    private View viewClCompanyBuildTime;
    private View viewClCompanyScale;

    @UiThread
    public ActMineCompanyBaseInfoEdit_ViewBinding(ActMineCompanyBaseInfoEdit target) {
        // The decor view is the lookup root, so the activity must have set its content before
        // binding; any id missing from the tree makes the constructor throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActMineCompanyBaseInfoEdit_ViewBinding(final ActMineCompanyBaseInfoEdit target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in its message, if
        // the id is absent under source or the view is not of the given class. If one fails
        // partway through, the fields assigned before it stay set on the target.
        target.ivCompanyHeader = Utils.findRequiredViewAsType(source, R.id.iv_company_header, "field 'ivCompanyHeader'", RoundedImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
        target.tvCompanyAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_account, "field 'tvCompanyAccount'", TextView.class);
        target.tvCompanyContacts = Utils.findRequiredViewAsType(source, R.id.tv_company_contacts, "field 'tvCompanyContacts'", TextView.class);
        target.tvCompanyContactsWay = Utils.findRequiredViewAsType(source, R.id.tv_company_contacts_way, "field 'tvCompanyContactsWay'", TextView.class);
        target.tvCompanyLocation = Utils.findRequiredViewAsType(source, R.id.tv_company_location, "field 'tvCompanyLocation'", TextView.class);
        target.tvCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_industry, "field 'tvCompanyIndustry'", TextView.class);
        target.tvCompanyBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_company_build_time, "field 'tvCompanyBuildTime'", TextView.class);
        target.etCompanyFixedPhone = Utils.findRequiredViewAsType(source, R.id.et_company_fixed_phone, "field 'etCompanyFixedPhone'", EditText.class);
        target.tvCompanyScale = Utils.findRequiredViewAsType(source, R.id.tv_company_scale, "field 'tvCompanyScale'", TextView.class);
        target.tvCompanyRegisterCapital = Utils.findRequiredViewAsType(source, R.id.tv_company_register_capital, "field 'tvCompanyRegisterCapital'", TextView.class);
        target.tvCompanyRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_register_address, "field 'tvCompanyRegisterAddress'", TextView.class);
        // For views that are both fields and click sources, the view is found once and then cast,
        // so the field and the listener use the same instance.
        view = Utils.findRequiredView(source, 2131299203, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, 2131299203, "field 'ivBack'", ImageButton.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so rapid repeated taps produce one onViewClick call.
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
        target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
        // This row is both clickable and stored as a ConstraintLayout. The cast throws if the
        // layout puts another container type at this id.
        view = Utils.findRequiredView(source, R.id.id_cl_company_register_address, "field 'clCompanyRegisterAddress' and method 'onViewClick'");
        target.clCompanyRegisterAddress = Utils.castView(view, R.id.id_cl_company_register_address, "field 'clCompanyRegisterAddress'", ConstraintLayout.class);
        viewClCompanyRegisterAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.titleBarGround = Utils.findRequiredViewAsType(source, 2131299198, "field 'titleBarGround'", RelativeLayout.class);
        target.tvCompanyContactsPosition = Utils.findRequiredViewAsType(source, R.id.tv_company_contacts_position, "field 'tvCompanyContactsPosition'", TextView.class);
        // From here on the rows are click-only. The description names just the method, no target
        // field is written, and only the private view field keeps the reference for unbind.
        view = Utils.findRequiredView(source, R.id.id_cl_company_header, "method 'onViewClick'");
        viewClCompanyHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_company_location, "method 'onViewClick'");
        viewClCompanyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_company_industry, "method 'onViewClick'");
        viewClCompanyIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_company_build_time, "method 'onViewClick'");
        viewClCompanyBuildTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_company_scale, "method 'onViewClick'");
        viewClCompanyScale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_cl_address_area, "method 'onViewClick'");
        viewClAddressArea = view;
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
        // Copying target to a local and nulling the field first makes the method one-shot: any
        // later call finds null and throws.
        ActMineCompanyBaseInfoEdit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty fields the constructor set, so the target stops referencing these
        // views. Any code in the target that reads them afterwards gets null.
        target.ivCompanyHeader = null;
        target.tvCompanyName = null;
        target.tvCompanyType = null;
        target.tvCompanyAccount = null;
        target.tvCompanyContacts = null;
        target.tvCompanyContactsWay = null;
        target.tvCompanyLocation = null;
        target.tvCompanyIndustry = null;
        target.tvCompanyBuildTime = null;
        target.etCompanyFixedPhone = null;
        target.tvCompanyScale = null;
        target.tvCompanyRegisterCapital = null;
        target.tvCompanyRegisterAddress = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvAddressArea = null;
        target.clCompanyRegisterAddress = null;
        target.titleBarGround = null;
        target.tvCompanyContactsPosition = null;

        // The listeners are removed too, because each anonymous listener captures target.
        // Otherwise the views would keep it reachable and could still call onViewClick after
        // unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewClCompanyRegisterAddress.setOnClickListener(null);
        viewClCompanyRegisterAddress = null;
        viewClCompanyHeader.setOnClickListener(null);
        viewClCompanyHeader = null;
        viewClCompanyLocation.setOnClickListener(null);
        viewClCompanyLocation = null;
        viewClCompanyIndustry.setOnClickListener(null);
        viewClCompanyIndustry = null;
        viewClCompanyBuildTime.setOnClickListener(null);
        viewClCompanyBuildTime = null;
        viewClCompanyScale.setOnClickListener(null);
        viewClCompanyScale = null;
        viewClAddressArea.setOnClickListener(null);
        viewClAddressArea = null;
    }
}
