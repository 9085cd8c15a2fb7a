/*
 * Checks the replace-release path of the V1 release form started with "type" 1001. The form shows
 * the replace-release guide, and its more menu's replace-release item makes the stub server store
 * one invitation of job type 1. That item then opens the QR code dialog on the invitation's link.
 * The code image must replace the default image once loaded, and the copy button must put the link
 * on the clipboard. Dialogs are looked up among the activity's fragments, and the popup menu is
 * reached through the activity's private field.
 */
package com.galvavo.supai.orders;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActReleaseWorkOne;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.ReplaceReleaseGuideDialog;
import com.galvavo.supai.view.dialog.ReplaceReleaseWorkDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Replace-release by QR code. The V1 release form (as an order's detail opens it with one send
 * permission, "type" 1001) shows the replace-release guide on its first start; its "more" menu's
 * replace-release item asks the server for an invitation of the free order type and shows its QR code
 * (the image the server draws of the link), whose link can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplaceReleaseQrCodeTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        // New stub server and company session, with the token and ids written where the app reads
        // them.
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putBoolean("is_first_launch_replace_work", false);
    }

    /**
     * First fragment of the given type, or null; used for both dialogs, whose views are checked
     * separately because a fragment can be added before its view exists.
     */
    private static <T extends Fragment> T dialog(ActReleaseWorkOne act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void replaceReleaseShowsTheInvitationsQrCodeAndCopiesItsLink() throws Exception {
        // Invitations of this company before the tap, so exactly one new row can be asserted
        // afterwards.
        List<JsonObject> before = server.store().find("replaceSendJobs", r -> ("e" + COMPANY).equals(r.get("UserCode").getAsString()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActReleaseWorkOne.class).putExtra("type", 1001);
        ActReleaseWorkOne one = Robolectric.buildActivity(ActReleaseWorkOne.class, start).setup().get();
        waitUntil("the replace-release guide", () -> dialog(one, ReplaceReleaseGuideDialog.class) != null);

        // The title bar's right icon opens the more menu; the PopupWindow is not part of the
        // activity's view tree, so it is read from the private popupWindow field.
        one.findViewById(R.id.title_bar_right_image).performClick();
        Field f = ActReleaseWorkOne.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow more = (PopupWindow) f.get(one);
        assertNotNull(more);
        more.getContentView().findViewById(R.id.tvReplaceSend).performClick();

        // getView() is checked too, since the fragment is present before its view is created.
        waitUntil("the QR code dialog", () -> dialog(one, ReplaceReleaseWorkDialog.class) != null
                && dialog(one, ReplaceReleaseWorkDialog.class).getView() != null);
        List<JsonObject> rows = server.store().find("replaceSendJobs", r -> ("e" + COMPANY).equals(r.get("UserCode").getAsString()));
        assertEquals(before.size() + 1, rows.size());
        JsonObject invitation = rows.get(rows.size() - 1);
        assertEquals(1, invitation.get("JobType").getAsInt());
        ReplaceReleaseWorkDialog qr = dialog(one, ReplaceReleaseWorkDialog.class);
        // The dialog receives the link as its "object" argument; the link ends with /replace-send/
        // followed by the new invitation's Id.
        String link = qr.getArguments().getString("object");
        assertEquals(true, link.endsWith("/replace-send/" + invitation.get("Id").getAsInt()));
        // The code image: Glide puts the server's PNG of the link in place of the default image it shows
        // while loading (and on an error).
        ImageView code = qr.getView().findViewById(R.id.ivQRCode);
        // Comparing constant states tells the loaded bitmap apart from the default image, which
        // the ImageView holds while loading.
        Drawable.ConstantState placeholder = ContextCompat.getDrawable(one, R.drawable.icon_default).getConstantState();
        waitUntil("the QR code image", () -> code.getDrawable() instanceof BitmapDrawable && code.getDrawable().getConstantState() != placeholder);

        qr.getView().findViewById(R.id.tvCopyLink).performClick();
        // The copied link is read back as the first item of the clipboard's primary clip.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
