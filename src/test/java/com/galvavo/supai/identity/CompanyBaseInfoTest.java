/*
 * Checks the company base-info screen and its edit screen under Robolectric against a StubServer,
 * and shows that a malformed fixed phone is refused by a toast. After the refusal the edit screen
 * stays open and the stored company record keeps its old Tel. Setup changes the company record in
 * place and writes the company session into SpUtils before any activity is built. The edit screen
 * is built from the intent the info screen starts, so it gets whatever extras the info screen
 * passes.
 */
package com.galvavo.supai.identity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActMineBaseInfo;
import com.galvavo.supai.activity.ActMineCompanyBaseInfoEdit;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company views its base info (ActMineBaseInfo, GetCompanyInfo) and edits it
 * (ActMineCompanyBaseInfoEdit, EditCompanyInfo), against the stand-in server's "companies" record.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyBaseInfoTest {
    /**
     * Id of the company record that setup edits and opens a session for.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        // The record is changed in place so the info screen's request returns these fields. Tel is
        // the value the final assertion expects to survive the refused edit.
        JsonObject c = server.store().get("companies", COMPANY);
        c.addProperty("CompanyType", "有限责任公司");
        c.addProperty("LinkMan", "张经理");
        c.addProperty("Tel", "0755-88888888");
        c.addProperty("Scale", 3);
        // Both token keys get the same session token. IS_USER_TYPE 2, a set CID and ACCOUNT_ID 0
        // together make up the company login state the screens read.
        String token = server.store().openSession("companies", COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("IS_USER_TYPE", 2);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @Test
    public void aBadFixedPhoneIsRefusedAndTheEditStaysOpen() throws Exception {
        ActMineBaseInfo info = Robolectric.buildActivity(ActMineBaseInfo.class).setup().get();
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // More than ten rows means the info request has returned and filled the list, so the edit
        // button below acts on loaded data.
        TestBackend.waitUntil("company info listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 10);
        info.findViewById(R.id.titlebar_right_btn).performClick();
        // The edit screen is built from this captured intent so it receives exactly what the info
        // screen sent.
        Intent next = shadowOf(info).getNextStartedActivity();

        ActMineCompanyBaseInfoEdit edit = Robolectric.buildActivity(ActMineCompanyBaseInfoEdit.class, next).setup().get();
        ((TextView) edit.findViewById(R.id.et_company_fixed_phone)).setText("电话号码");
        edit.findViewById(R.id.titlebar_right_btn).performClick();

        // Polls instead of idling once because the refusal may come after background work. The
        // toast text identifies which check failed.
        TestBackend.waitUntil("refusal shown", () -> "请输入正确的固定电话".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The stored Tel must still be the value seeded in setup, so no edit reached the server.
        assertEquals("0755-88888888", server.store().get("companies", COMPANY).get("Tel").getAsString());
    }

    private static String value(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_value)).getText().toString();
    }
}
