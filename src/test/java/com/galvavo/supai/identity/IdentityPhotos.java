/*
 * Helpers the identity tests use to work photo dialogs the way a user would. pickFromAlbum grants
 * storage permissions through grant and waits for an ImageTackDialog whose view exists. It then
 * taps the dialog's album entry and takes the intent the activity started. It writes a small JPEG
 * to a temp file and delivers the file's URI back as an OK result for that intent. The caller must
 * have opened the photo dialog before calling it. dialogViewWithTag searches the current dialog
 * fragments for a view with a given tag.
 */
package com.galvavo.supai.identity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.view.dialog.ImageTackDialog;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Picks a photo from the album through the app's ImageTackDialog, as a person does. */
final class IdentityPhotos {
    private IdentityPhotos() {
    }

    static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    /** With the photo dialog open, taps "album" and answers the system picker with a new JPEG. */
    static void pickFromAlbum(FragmentActivity activity) throws Exception {
        grant("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A one-element array lets the polling lambda store the dialog it finds, since a lambda
        // cannot assign a local variable.
        ImageTackDialog[] dialog = new ImageTackDialog[1];
        TestBackend.waitUntil("photo dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, because that view is used to find
                // the album button; if several match, the last one in the fragment list is kept.
                if (f instanceof ImageTackDialog && f.getView() != null) dialog[0] = (ImageTackDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.tv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the started intent removes it from the shadow's queue; the same intent is passed
        // to receiveResult so the result is matched to that request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertNotNull("album picker started", pick);
        File photo = File.createTempFile("photo", ".jpg");
        // A 64×40 bitmap compressed at quality 90 gives a small but real JPEG file that the app
        // can read.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no dialog fragment with a view contains the tag, so callers assert the
     * result themselves.
     */
    static View dialogViewWithTag(FragmentActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewWithTag(tag) != null) {
                return f.getView().findViewWithTag(tag);
            }
        }
        return null;
    }
}
