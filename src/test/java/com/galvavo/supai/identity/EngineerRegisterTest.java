/*
 * Checks the engineer registration flow against a StubServer. ActEngineer's register button routes
 * by the person's RealNameStatus and IsBpoEngineer flags. The full path runs through the personal
 * form, the label screen, and the certificate and project-case form, ending in an SMS-code dialog
 * that signs the contract and saves the profile. Setup saves the two flags and opens a person
 * session. restore puts the flags back, removes IsSignEngineerContract and deletes this person's
 * engineer profiles, because the tests change the person record in place. The static helpers lay
 * out lists, tap rows or text, find showing dialog fragments, wait for the product picker to load
 * and fetch a fresh SMS code.
 */
package com.galvavo.supai.identity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEngineer;
import com.galvavo.supai.activity.ActEngineerInfo;
import com.galvavo.supai.activity.ActLabelAuth;
import com.galvavo.supai.activity.ActOldAddProjectCase;
import com.galvavo.supai.activity.ActRegisterEngineerSuccess;
import com.galvavo.supai.activity.ActRegisterEngineerTwo;
import com.galvavo.supai.activity.ActServiceProductSelect;
import com.galvavo.supai.address.AddressPickTest;
import com.galvavo.supai.model.ProductAndServiceCommonBean;
import com.galvavo.supai.model.ProjectCaseBean;
import com.galvavo.supai.activity.ActRealNameAuth;
import com.galvavo.supai.activity.ActRegisterEngineerOne;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Become an engineer" (ActEngineer, opened from the Mine tab). Its register button asks the
 * server for the person's engineer view and goes on by the person's state: not verified -> the
 * real-name prompt and ActRealNameAuth, verified -> ActRegisterEngineerOne (from 1), already an
 * engineer -> the certification profile ActEngineerInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerRegisterTest {
    /**
     * Person id used for the session and to find this person's engineer profiles.
     */
    private static final int PERSON = 1001;
    private StubServer server;
    private JsonObject person;
    /**
     * The person's flags from before a test, put back by restore.
     */
    private boolean realName, engineer;

    @Before
    public void logInAsPerson() {
        server = TestBackend.start();
        person = server.store().get("persons", PERSON);
        // Read before any test changes them, so restore can return the record to this state.
        realName = person.get("RealNameStatus").getAsBoolean();
        engineer = person.get("IsBpoEngineer").getAsBoolean();
        String token = server.store().openSession("persons", PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putInt("IS_USER_TYPE", 1);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void restore() {
        person.addProperty("RealNameStatus", realName);
        person.addProperty("IsBpoEngineer", engineer);
        // Removing the field lets aWrongContractCodeSavesNothing check has() from a clean record.
        person.remove("IsSignEngineerContract");
        // Deletes only this person's engineer profiles, matched by UserId.
        for (JsonObject e : server.store().all("engineerProfiles")) {
            if (e.get("UserId").getAsInt() == PERSON) server.store().delete("engineerProfiles", e.get("Id").getAsInt());
        }
    }

    /**
     * Builds a fresh ActEngineer, taps register and polls for the activity it starts. The
     * one-element array carries the intent out of the lambda.
     */
    private Intent register() {
        ActEngineer screen = Robolectric.buildActivity(ActEngineer.class).setup().get();
        screen.findViewById(R.id.tv_register).performClick();
        Intent[] next = new Intent[1];
        TestBackend.waitUntil("next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aVerifiedPersonGoesOnToTheRegistrationForm() {
        // The flags are set before register() so the engineer view request sees them.
        person.addProperty("RealNameStatus", true);
        person.addProperty("IsBpoEngineer", false);
        Intent next = register();
        assertEquals(ActRegisterEngineerOne.class.getName(), next.getComponent().getClassName());
        // The first form gets "from" 1 inside its "data" bundle.
        assertEquals(1, next.getBundleExtra("data").getInt("from"));
    }

    @Test
    public void anEngineerIsShownTheCertificationProfile() {
        person.addProperty("RealNameStatus", true);
        person.addProperty("IsBpoEngineer", true);
        Intent next = register();
        assertEquals(ActEngineerInfo.class.getName(), next.getComponent().getClassName());
        // An engineer goes to the profile screen with their own id as "user_id".
        assertEquals(PERSON, next.getIntExtra("user_id", 0));
    }

    @Test
    public void anUnverifiedPersonIsSentToRealNameVerification() {
        person.addProperty("RealNameStatus", false);
        person.addProperty("IsBpoEngineer", false);
        ActEngineer screen = Robolectric.buildActivity(ActEngineer.class).setup().get();
        screen.findViewById(R.id.tv_register).performClick();
        Dialog[] dialog = new Dialog[1];
        // shownDialog returns null until a dialog fragment's dialog is showing, so the wait ends
        // once the prompt is up.
        TestBackend.waitUntil("real-name prompt", () -> (dialog[0] = shownDialog(screen)) != null);
        assertEquals("您还未实名认证，请先实名认证", ((TextView) dialog[0].findViewById(R.id.tvWarn)).getText().toString());
        // No screen starts while the prompt is only being shown.
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog[0].findViewById(R.id.tvConfirm).performClick();
        // Idles the main looper so the start triggered by the confirm tap has run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActRealNameAuth.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Becoming an engineer after its first screen: the personal form (education, school, year, home address
     * searched on the map picker), the label screen (two service types and a brand picked on the
     * product picker), the certificate and project form with the engineer
     * contract signed by SMS code; the application is saved and the exam prompt opens.
     */
    @Test
    public void theFormsSaveTheApplicationAndOpenTheExamPrompt() {
        ActRegisterEngineerTwo two = throughTheForms();
        // The confirm tap at the end of throughTheForms opens this code dialog. It must be showing
        // before its send button and code field can be found.
        Dialog code = waitDialog(two);
        ((TextView) code.findViewById(R.id.et_code)).setText(newCode(server, "13800000001", code.findViewById(R.id.tv_get_code)));
        // Submits the code typed above, which newCode read from the server after pressing send.
        code.findViewById(R.id.tv_confirm).performClick();

        Intent[] next = new Intent[1];
        // The next screen starts only after the code check and save reply come back, so the test
        // polls for it.
        TestBackend.waitUntil("exam prompt", () -> (next[0] = shadowOf(two).getNextStartedActivity()) != null);
        assertEquals(ActRegisterEngineerSuccess.class.getName(), next[0].getComponent().getClassName());
        // The server sets this flag on the person record when the code is correct.
        assertTrue(person.get("IsSignEngineerContract").getAsBoolean());
        JsonObject profile = server.store().first("engineerProfiles", e -> e.get("UserId").getAsInt() == PERSON);
        // The saved school, address and education come from the choices made in throughTheForms,
        // including the education row at position 4.
        assertEquals("上海理工大学", profile.get("School").getAsString());
        assertEquals("上海市徐汇区虹桥路1号", profile.get("FullAddress").getAsString());
        assertEquals(5, profile.get("Education").getAsInt());
        // A single project case, returned by projectCase, with the year set on its picker.
        assertEquals(1, profile.getAsJsonArray("SuccessfulCaseDtos").size());
        assertEquals(2021, profile.getAsJsonArray("SuccessfulCaseDtos").get(0).getAsJsonObject().get("ProjectYear").getAsInt());
        // Two service stages from the two rows ticked in pickLabels, and the brand from the row
        // ticked in the brand picker.
        assertEquals(2, profile.getAsJsonArray("ServiceStages").size());
        assertEquals(1, profile.getAsJsonArray("ProductAndBrands").get(0).getAsJsonObject().get("Brand").getAsInt());
    }

    /** The engineer contract takes the SMS code last sent: a wrong one signs and saves nothing. */
    @Test
    public void aWrongContractCodeSavesNothing() {
        ActRegisterEngineerTwo two = throughTheForms();
        Dialog code = waitDialog(two);
        // The sent code is read first so the next line types a code that differs from it: 000000
        // unless that was the one sent, otherwise 111111.
        String sent = newCode(server, "13800000001", code.findViewById(R.id.tv_get_code));
        ((TextView) code.findViewById(R.id.et_code)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.tv_confirm).performClick();

        // The refusal comes from the server reply, so the test polls for the toast.
        TestBackend.waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(two).getNextStartedActivity());
        // With a wrong code the contract flag stays absent and no profile is stored for this
        // person.
        assertFalse(person.has("IsSignEngineerContract"));
        assertNull(server.store().first("engineerProfiles", e -> e.get("UserId").getAsInt() == PERSON));
    }

    /** Through the three forms up to the contract code dialog of the certificate form. */
    private ActRegisterEngineerTwo throughTheForms() {
        // Makes the person a verified non-engineer, the state in which register() leads to the
        // first form.
        person.addProperty("RealNameStatus", true);
        person.addProperty("IsBpoEngineer", false);
        person.remove("IsSignEngineerContract");
        for (JsonObject e : server.store().all("engineerProfiles")) {
            // Deletes any profile of this person, so the tests' lookups by UserId see only what
            // this run saves.
            if (e.get("UserId").getAsInt() == PERSON) server.store().delete("engineerProfiles", e.get("Id").getAsInt());
        }
        // The phone the contract code is sent to; callers pass the same number to newCode.
        SpUtils.putString("user_current_phone", "13800000001");

        // register() returns the intent that this first form is built from.
        ActRegisterEngineerOne one = Robolectric.buildActivity(ActRegisterEngineerOne.class, register()).setup().get();
        // Waits until the head warning is hidden, which the test takes as the sign that the
        // engineer view has loaded.
        TestBackend.waitUntil("engineer view", () -> one.findViewById(R.id.tvHeadWarn).getVisibility() == View.GONE);
        one.findViewById(R.id.tvEducation).performClick();
        // Education is chosen from the dialog by tapping the row at position 4.
        clickRow(waitDialog(one).findViewById(R.id.rv_parent), 4);
        ((TextView) one.findViewById(R.id.etSchool)).setText("上海理工大学");
        one.findViewById(R.id.tvWorkTime).performClick();
        // The work-time picker is found as ShadowDialog's latest dialog rather than a dialog
        // fragment, and is confirmed by its button text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The home address is picked by searching on the map picker, using AddressPickTest's
        // helper.
        AddressPickTest.pickBySearch(one, R.id.idLlAddress, "港汇恒隆");
        assertEquals("上海市徐汇区虹桥路1号", ((TextView) one.findViewById(R.id.tvAddress)).getText().toString());
        one.findViewById(R.id.tvNext).performClick();

        // Read right after the tap with no wait, so the form must start the label screen without a
        // server round trip.
        Intent toLabels = shadowOf(one).getNextStartedActivity();
        assertEquals(ActLabelAuth.class.getName(), toLabels.getComponent().getClassName());
        ActLabelAuth labels = Robolectric.buildActivity(ActLabelAuth.class, toLabels).setup().get();
        pickLabels(labels);
        labels.findViewById(R.id.tvNext).performClick();

        Intent toCertificates = shadowOf(labels).getNextStartedActivity();
        assertEquals(ActRegisterEngineerTwo.class.getName(), toCertificates.getComponent().getClassName());
        ActRegisterEngineerTwo two = Robolectric.buildActivity(ActRegisterEngineerTwo.class, toCertificates).setup().get();
        // Row 0 of the project case list opens the case form. Its result is passed back through
        // receiveResult as a RESULT_OK return.
        clickRow(two.findViewById(R.id.recyclerViewProjectCase), 0);
        Intent toCase = shadowOf(two).getNextStartedActivity();
        shadowOf(two).receiveResult(toCase, Activity.RESULT_OK, projectCase(toCase));
        ((CheckBox) two.findViewById(R.id.cbServiceProtocol)).setChecked(true);
        // Confirm, with the protocol box checked, opens the code dialog that the callers wait for.
        two.findViewById(R.id.tvConfirm).performClick();
        return two;
    }

    /** The project case form (ActOldAddProjectCase) filled in, 2021 on its year picker (the service type picked on the product picker); its result. */
    private static Intent projectCase(Intent toCase) {
        // Fills the case form's text fields, picks an industry, a service type and the year, then
        // submits.
        ActOldAddProjectCase form = Robolectric.buildActivity(ActOldAddProjectCase.class, toCase).setup().get();
        ((TextView) form.findViewById(R.id.etCompanyName)).setText("上海机床厂");
        ((TextView) form.findViewById(R.id.etProjectName)).setText("产线控制器改造");
        ((TextView) form.findViewById(R.id.etProjectAmountMoney)).setText("50000");
        ((TextView) form.findViewById(R.id.etProjectDesp)).setText("控制器更换与调试");
        // tapUntil keeps tapping the industry field until a dialog fragment is showing, so a tap
        // made before the screen is ready is retried.
        TestBackend.tapUntil("industries", form.findViewById(R.id.tvIndustry), () -> shownDialog(form) != null);
        clickRow(shownDialog(form).findViewById(R.id.rv_parent), 0);
        // The service-type tap is retried until the showing dialog's title is the expected one, so
        // the industry dialog is not taken for it.
        TestBackend.tapUntil("service types", form.findViewById(R.id.tvServiceType), () -> {
            Dialog d = shownDialog(form);
            return d != null && "服务类型".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        });
        clickRow(shownDialog(form).findViewById(R.id.rv_parent), 0);
        // Picking a service type opens the product picker. Its first right-hand row is ticked and
        // confirmed, and the picker finishing shows the choice was accepted.
        ActServiceProductSelect stage = picker(form);
        clickRow(stage.findViewById(R.id.rightRecyclerView), 0);
        stage.findViewById(R.id.tvConfirm).performClick();
        assertTrue(stage.isFinishing());

        form.findViewById(R.id.tvProjectDate).performClick();
        // The year picker is a plain dialog; its NumberPicker is found by walking the window's
        // decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's value is the year's offset from 1900, so the year minus 1900 selects that
        // year. The date field is then checked to read back the year.
        numberPicker(picker).setValue(2021 - 1900);
        clickText(picker, "确定");
        assertEquals("2021", ((TextView) form.findViewById(R.id.tvProjectDate)).getText().toString());
        form.findViewById(R.id.tvSubmit).performClick();
        // The latest toast is passed as the assertion message, so a refused submit reports the
        // reason it did not finish the form.
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
        // The result the form set before finishing, which throughTheForms passes to receiveResult.
        return shadowOf(form).getResultIntent();
    }

    /**
     * Depth-first search that returns the first NumberPicker at or under root, or null when there
     * is none.
     */
    private static NumberPicker numberPicker(View root) {
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker p = numberPicker(((ViewGroup) root).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * On the label screen: two service types of the first level-2 product and a brand of it, each
     * picked on the product picker ActServiceProductSelect as the label screen opens it.
     */
    static void pickLabels(ActLabelAuth labels) {
        RecyclerView products = labels.findViewById(R.id.productBrandRecyclerView);
        // Waits for the product list, which fills from a server reply.
        TestBackend.waitUntil("products", () -> products.getAdapter().getItemCount() > 0);
        // Tapping the first service-type row opens a dialog; its first row then opens the product
        // picker.
        clickRow(labels.findViewById(R.id.serviceTypeRecyclerView), 0);
        clickRow(waitDialog(labels).findViewById(R.id.rv_parent), 0);
        ActServiceProductSelect stages = picker(labels);
        clickRow(stages.findViewById(R.id.rightRecyclerView), 0);
        // Two stages are ticked before confirm, which gives the two ServiceStages the save test
        // checks.
        clickRow(stages.findViewById(R.id.rightRecyclerView), 1);
        stages.findViewById(R.id.tvConfirm).performClick();
        assertTrue(stages.isFinishing());

        // The brand picker is opened from the first product's add tile.
        ActServiceProductSelect brands = brandPicker(labels, products);
        clickRow(brands.findViewById(R.id.rightRecyclerView), 0);
        brands.findViewById(R.id.tvConfirm).performClick();
        assertTrue(brands.isFinishing());
    }

    /** Taps the first product's add tile and returns the brand picker it opens. */
    static ActServiceProductSelect brandPicker(ActLabelAuth labels, RecyclerView products) {
        // Measuring and laying out at a fixed 1080 by 20000 size binds the rows, so a view holder
        // exists at position 0 before findViewHolderForAdapterPosition.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 20000);
        // The tapped tile is the last item of the first product's inner list.
        RecyclerView add = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvContent);
        clickRow(add, add.getAdapter().getItemCount() - 1);
        ActServiceProductSelect brands = picker(labels);
        return brands;
    }

    /** On the label screen's brand picker, a brand ticked after a reset is handed back on confirm. */
    @Test
    public void aBrandTickedAfterAResetIsConfirmed() {
        // Built directly with "from" 1 instead of going through the earlier forms.
        ActLabelAuth labels = Robolectric.buildActivity(ActLabelAuth.class, new Intent().putExtra("from", 1)).setup().get();
        RecyclerView products = labels.findViewById(R.id.productBrandRecyclerView);
        TestBackend.waitUntil("products", () -> products.getAdapter().getItemCount() > 0);
        ActServiceProductSelect brands = brandPicker(labels, products);
        // Reset runs first, and the row ticked afterwards must still be handed back on confirm.
        brands.findViewById(R.id.tvReset).performClick();
        clickRow(brands.findViewById(R.id.rightRecyclerView), 0);
        brands.findViewById(R.id.tvConfirm).performClick();
        assertTrue(brands.isFinishing());
    }

    /** A level-2 product with no products under it: a service type ticked on its picker is not confirmed. */
    @Test
    public void aServiceTypeWithoutAProductIsNotConfirmed() {
        // A level-2 product category with nothing under it.
        JsonObject offer = new JsonObject();
        offer.addProperty("TwoProductCategoryId", 30);
        offer.addProperty("TwoProductCategoryName", "伺服驱动器");
        // The offer is added to the server dictionary for this test only; the finally block
        // removes it so other tests see the usual list.
        server.dictionaries().list("serviceOffers").add(offer);
        try {
            ActLabelAuth labels = Robolectric.buildActivity(ActLabelAuth.class, new Intent().putExtra("from", 1)).setup().get();
            RecyclerView products = labels.findViewById(R.id.productBrandRecyclerView);
            // More than two rows means position 2 exists; the row tapped at position 2 below is
            // taken to be the added offer.
            TestBackend.waitUntil("products", () -> products.getAdapter().getItemCount() > 2);
            clickRow(labels.findViewById(R.id.serviceTypeRecyclerView), 0);
            clickRow(waitDialog(labels).findViewById(R.id.rv_parent), 2);
            // picker() is not used here because it waits for both of the picker's lists to have
            // rows.
            ActServiceProductSelect stages = Robolectric.buildActivity(ActServiceProductSelect.class, shadowOf(labels).getNextStartedActivity()).setup().get();
            clickRow(stages.findViewById(R.id.rightRecyclerView), 0);
            stages.findViewById(R.id.tvConfirm).performClick();
            // The picker stays open and shows its refusal toast instead of finishing.
            assertFalse(stages.isFinishing());
            assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        } finally {
            server.dictionaries().list("serviceOffers").remove(offer);
        }
    }

    /** The product picker the screen started, once both its lists are shown. */
    static ActServiceProductSelect picker(Activity from) {
        // Takes the next started intent, checks that it targets ActServiceProductSelect and builds
        // it. It then waits until both its left and right lists have rows.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ActServiceProductSelect.class.getName(), intent.getComponent().getClassName());
        ActServiceProductSelect picker = Robolectric.buildActivity(ActServiceProductSelect.class, intent).setup().get();
        RecyclerView left = picker.findViewById(R.id.leftRecyclerView), right = picker.findViewById(R.id.rightRecyclerView);
        TestBackend.waitUntil("picker lists", () -> left.getAdapter().getItemCount() > 0 && right.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** Taps the send button and waits for the code it sends (another test may have left one unused). */
    public static String newCode(StubServer server, String phone, View send) {
        // The code last sent before the tap. Waiting for a different non-null code ensures the
        // returned code belongs to this send.
        String earlier = server.lastSmsCode(phone);
        send.performClick();
        TestBackend.waitUntil("SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
        return server.lastSmsCode(phone);
    }

    /** Lays the list out and taps the row at position. */
    static void clickRow(RecyclerView list, int position) {
        // Waits until the adapter holds the row, then lays the list out in a tall fixed area so
        // the holder at that position is bound. The main looper is idled after the tap so the work
        // it posts runs.
        TestBackend.waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text under root. */
    static boolean clickText(View root, String text) {
        // Depth-first search that taps the first TextView whose whole text equals text. Returning
        // true stops the search; false means nothing matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for the dialog fragment the activity shows. */
    static Dialog waitDialog(FragmentActivity activity) {
        Dialog[] dialog = new Dialog[1];
        // Idles the main looper on each poll so pending fragment work can run and the dialog can
        // appear.
        TestBackend.waitUntil("dialog", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return (dialog[0] = shownDialog(activity)) != null;
        });
        return dialog[0];
    }

    /**
     * Returns the dialog of the first attached dialog fragment whose dialog is showing, or null.
     * Unlike CompanyTeamTest's version it does not assert.
     */
    static Dialog shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }
}
