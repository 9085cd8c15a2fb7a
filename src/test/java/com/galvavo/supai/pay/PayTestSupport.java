package com.galvavo.supai.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.view.dialog.ImageTackDialog;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.galvavo.supai.utils.SpUtils;


import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Log-in state and waiting, shared by the pay area's tests. */
final class PayTestSupport {
    private PayTestSupport() {
    }

    /** Logs the personal account in as the app's password login stores it (token from the stand-in server). */
    static void loginPerson(StubServer server, int id) {
        String token = server.store().openSession(Store.PERSONS, id);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", id);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }


    /** Lets io-thread calls and the main looper run for a while (for checks that nothing happened). */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** With the photo dialog open, taps "album" and answers the system picker with a new JPEG. */
    static void pickFromAlbum(FragmentActivity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ImageTackDialog[] dialog = new ImageTackDialog[1];
        TestBackend.waitUntil("photo dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ImageTackDialog && f.getView() != null) dialog[0] = (ImageTackDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.tv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertNotNull("album picker started", pick);
        File photo = File.createTempFile("receipt", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
