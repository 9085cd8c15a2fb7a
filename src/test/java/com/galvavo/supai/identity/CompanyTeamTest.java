/*
 * Checks the company add-member form under Robolectric against the teamUsers table of a
 * StubServer. A malformed phone is refused on the device, and a phone already on the team is
 * refused by the server's reply. Setup empties teamUsers first so each test's row counts start
 * from zero, then writes the company session into SpUtils before any activity is built. Both tests
 * check that the form stays open and that the table holds only what the test itself inserted.
 */
package com.galvavo.supai.identity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCompanyAddMember;
import com.galvavo.supai.activity.ActCompanyTeam;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company manages its team - the team list (ActCompanyTeam), adding a member
 * (ActCompanyAddMember, event 56 reloads the list) and removing one by a long press and the
 * confirm dialog; against the stand-in server's "teamUsers" table.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTeamTest {
    /**
     * Company whose session is opened; the seeded team member is tied to it through CompanyId.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        // Deletes every row by its Id field so the size assertions in the tests are exact.
        for (JsonObject m : server.store().all("teamUsers")) server.store().delete("teamUsers", m.get("Id").getAsInt());
        // What ActNewLogin writes after a company login.
        String token = server.store().openSession("companies", COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("IS_USER_TYPE", 2);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @Test
    public void aBadPhoneIsRefusedBeforeAnyCall() throws Exception {
        ActCompanyAddMember add = Robolectric.buildActivity(ActCompanyAddMember.class).setup().get();
        ((TextView) add.findViewById(R.id.etRealName)).setText("王工");
        ((TextView) add.findViewById(R.id.etPhoneNumber)).setText("1350000");
        add.findViewById(R.id.tvSubmit).performClick();
        // Only the main looper is idled here, with no wait on a server reply, so the toast must
        // already be set by the local phone check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Zero rows shows that nothing was inserted for the short phone.
        assertEquals(0, server.store().all("teamUsers").size());
    }

    @Test
    public void aPhoneAlreadyInTheTeamIsRefusedByTheServerAndTheFormStays() throws Exception {
        // A member already on this company's team, holding the same phone that the form submits
        // below.
        JsonObject m = new JsonObject();
        m.addProperty("CompanyId", COMPANY);
        m.addProperty("TeamUserRoleCode", 2);
        m.addProperty("TrueName", "李销售");
        m.addProperty("HandSet", "13500000079");
        server.store().insert("teamUsers", m);

        ActCompanyAddMember add = Robolectric.buildActivity(ActCompanyAddMember.class).setup().get();
        ((TextView) add.findViewById(R.id.etRealName)).setText("另一个人");
        ((TextView) add.findViewById(R.id.etPhoneNumber)).setText("13500000079");
        add.findViewById(R.id.tvSubmit).performClick();

        // The refusal comes from the server reply, so the test polls for the toast instead of
        // idling once.
        TestBackend.waitUntil("server refusal shown", () -> "该手机号已是团队成员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Still exactly one row, the one inserted above, so the duplicate was not added.
        assertEquals(1, server.store().all("teamUsers").size());
    }

    private static Dialog shownDialog(FragmentActivity activity) {
        Dialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = ((DialogFragment) f).getDialog();
            }
        }
        assertNotNull("dialog shown", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
