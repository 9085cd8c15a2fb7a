package com.galvavo.supai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.utils.ToastUtils2;

import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server that the app's tests run against: started once for the test JVM on a free port,
 * with the app's one backend setting (supai.backend) pointed at it before ApiConfig is read.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    /** The server if a test has started it, else null. */
    static synchronized StubServer running() {
        return server;
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("supai.backend", "http://127.0.0.1:" + server.port());
        }
        forgetLastToast();
        return server;
    }

    /**
     * ToastUtils2 drops a text that it showed less than 2 s before; its memory is one for the JVM, so a
     * test starts as a fresh process would, without the last test's toast.
     */
    private static void forgetLastToast() {
        try {
            for (String name : new String[]{"toast", "lastMessage"}) {
                java.lang.reflect.Field f = ToastUtils2.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the action while the server refuses connections, then starts it again (fresh) at its port. */
    public static synchronized void offline(Runnable action) {
        int port = start().port();
        server.stop();
        try {
            action.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    /**
     * Closes a main screen that a test opened. HomeTabFragment.instance is one object for the process: the
     * next test's main screen gets it without the views this one saved (their pages belonged to this screen).
     */
    public static void closeMain(ActivityController<? extends FragmentActivity> main) throws ReflectiveOperationException {
        main.get().getSupportFragmentManager().beginTransaction().remove(HomeTabFragment.Companion.getInstance()).commitNow();
        main.pause().stop().destroy();
        for (String field : new String[]{"mSavedViewState", "mSavedViewRegistryState", "mSavedFragmentState"}) {
            java.lang.reflect.Field f = Fragment.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(HomeTabFragment.Companion.getInstance(), null);
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    /**
     * Taps the view until the condition holds, for a screen that ignores a tap until its list or answer has
     * come. clickWithTrigger drops a tap that comes within 800 ms of wall clock after the last one on the view
     * (the looper's idling doesn't count), so the tries are more than 800 ms apart; fails after ~20 s.
     */
    public static void tapUntil(String what, View view, BooleanSupplier condition) {
        for (int tap = 0; tap < 24; tap++) {
            view.performClick();
            for (int i = 0; i < 17; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) return;
                pause();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Idles the main looper until the condition holds (network calls run on io threads); fails after ~10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
