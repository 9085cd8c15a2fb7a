/*
 * Fills the view fields of ActCompanyOrEngineerInfo from its layout and sends taps on the
 * product-auth text and the back button to its onViewClick. Construction does all lookups at once,
 * through the window's decor view or a given root. unbind reverses it: it clears the target, nulls
 * each bound field, and removes the two listeners, and it throws if called again.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActCompanyOrEngineerInfo_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind throws when it is already null.
     */
    private ActCompanyOrEngineerInfo infoTarget;
    private View productAuthView;
    private View backView;

    @UiThread
    public ActCompanyOrEngineerInfo_ViewBinding(ActCompanyOrEngineerInfo source) {
        // Requires the activity's content view to be in place, since every lookup below is
        // mandatory.
        this(source, source.getWindow().getDecorView());
    }

    @UiThread
    public ActCompanyOrEngineerInfo_ViewBinding(ActCompanyOrEngineerInfo target, View source) {
        this.infoTarget = target;
        // A missing id or a view of the wrong class throws IllegalStateException whose message
        // uses the quoted field name.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        // Looked up as a plain View first so it can be kept in productAuthView for listener
        // removal and then cast into tvProductAuthOpen.
        View view = Utils.findRequiredView(source, R.id.tv_product_auth_open, "field 'tvProductAuthOpen' and method 'onViewClick'");
        target.tvProductAuthOpen = Utils.castView(view, R.id.tv_product_auth_open, "field 'tvProductAuthOpen'", TextView.class);
        productAuthView = view;
        // Debouncing drops a second tap until the main thread resets the listener, so the handler
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The two lists and the scroll view are bound without listeners; the activity configures
        // them itself.
        target.receiveViewProduct = Utils.findRequiredViewAsType(source, R.id.receive_view_product, "field 'receiveViewProduct'", RecyclerView.class);
        target.receiveViewServiceType = Utils.findRequiredViewAsType(source, R.id.receive_view_service_type, "field 'receiveViewServiceType'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // Reuses the local view variable; iv_back is the second and last clickable view, sharing
        // the same handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local before nulling the field makes a second unbind throw instead of
        // acting on stale state.
        ActCompanyOrEngineerInfo target = this.infoTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.infoTarget = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvUserType = null;
        target.tvProductAuthOpen = null;
        target.receiveViewProduct = null;
        target.receiveViewServiceType = null;
        target.scrollView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.titleBarGround = null;
        target.tvPass = null;
        // Listeners hold the target through the anonymous class, so clearing them lets the views
        // stop referencing the activity.
        productAuthView.setOnClickListener(null);
        productAuthView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
