/*
 * Drives the pay password dialog from a test. A click on the screen's opener view shows the
 * dialog, and waitUntil polls the activity's fragment manager until a PasswordInputDialog with a
 * created view exists. The password then goes into the first EditText found under et_password, and
 * tv_pay is clicked. passwordDialog returns the first matching fragment or null, and editText
 * searches the view tree depth-first.
 */
package com.galvavo.supai.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.view.dialog.PasswordInputDialog;

import static com.galvavo.supai.TestBackend.waitUntil;

/** The pay password dialog (PasswordInputDialog) as the pay and withdrawal screens open it. */
final class PayDialogs {
    private PayDialogs() {
    }

    /** Taps the view that opens the pay password dialog, enters the password there and confirms it. */
    static void enterPayPassword(FragmentActivity act, View opener, String password) throws InterruptedException {
        opener.performClick();
        // Both checks are needed because the fragment can be added before its view exists, and
        // getView stays null until then.
        waitUntil("the password dialog", () -> passwordDialog(act) != null && passwordDialog(act).getView() != null);
        View view = passwordDialog(act).getView();
        // et_password may be a container rather than the EditText itself, so editText walks its
        // children and takes the first EditText found.
        editText(view.findViewById(R.id.et_password)).setText(password);
        view.findViewById(R.id.tv_pay).performClick();
    }

    static PasswordInputDialog passwordDialog(FragmentActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordInputDialog) return (PasswordInputDialog) f;
        }
        return null;
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = editText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
