/*
 * Walks the app screen by screen under Robolectric. run starts the test backend and builds the
 * launcher activity, then loops up to screens.max steps. Each step idles the main looper, prints
 * and draws the current activity and any dialog still showing, then waits for the next activity
 * start the app records and builds that activity from its intent. The loop ends early when no
 * start comes in about ten seconds.
 */
package com.galvavo.supai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvavo.supai.activity.ActNewWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not part of the test suite: runs the app under Robolectric from its
 * launcher against the stand-in server and follows the screens that the app's own code opens, printing
 * each one's class and visible texts and writing a PNG of it to target/screens/.
 */
@RunWith(AppRun.Runner.class)
public class AppRun {

    /**
     * The pictures need Robolectric's native graphics; its native runtime (nativeruntime-dist-compat
     * 1.0.19) has no library for Arm Linux, where the screens are printed and the pictures left blank.
     */
    public static class Runner extends RobolectricTestRunner {
        static {
            // os.arch reports amd64 on such JVMs while the lookup path uses x86_64, so the name is
            // rewritten first; any other value, such as aarch64, is used as it is.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            if (Runner.class.getClassLoader().getResource("native/linux/" + arch + "/librobolectric-nativeruntime.so") != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void run() throws Exception {
        // Started before the first activity is built, so the backend address it sets is in place
        // when the app reads it.
        TestBackend.start();
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        Activity activity = Robolectric.buildActivity(ActNewWelcome.class).setup().get();
        // The default is six screens; a value of zero or less leaves the loop unrun, so only the
        // launcher is built and nothing is printed.
        int max = Integer.getInteger("screens.max", 6);
        for (int step = 1; step <= max; step++) {
            // 40 rounds of idling plus a 50 ms sleep give answers from other threads about two
            // seconds to land before the screen is drawn.
            settle(40);
            show(activity, new File(screens, String.format("%02d-%s.png", step, activity.getClass().getSimpleName())));
            // The latest dialog can belong to an earlier screen or be dismissed, so only one still
            // showing is drawn, under a name such as 02-<activity>-dialog.png.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show("dialog on " + activity.getClass().getSimpleName(), dialog.getWindow().getDecorView(),
                        new File(screens, String.format("%02d-%s-dialog.png", step, activity.getClass().getSimpleName())));
            }
            Intent next = waitForNextStart();
            if (next == null) {
                break;
            }
            // The component names the class to build; asSubclass throws if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * This polls up to 200 times with one 50 ms settle between tries, about ten seconds.
     * getNextStartedActivity removes the intent it returns, so each start is seen once.
     */
    private static Intent waitForNextStart() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle(1);
        }
        return null;
    }

    private static void show(Activity activity, File png) throws IOException {
        show(activity.getClass().getName(), activity.getWindow().getDecorView(), png);
    }

    private static void show(String title, View root, File png) throws IOException {
        System.out.println("== screen: " + title);
        printTexts(root);
        // A root that is not yet laid out has zero size, and a bitmap cannot be made from that, so
        // its texts are still printed but no PNG is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png + ")");
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
