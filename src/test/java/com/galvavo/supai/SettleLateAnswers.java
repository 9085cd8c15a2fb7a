package com.galvavo.supai;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the answers of the test that has ended land before the next test is set up. Robolectric clears
 * the old application first and then idles the main looper before it makes the new one, so a callback
 * that a late answer posts in between runs with no application (an NPE in
 * ActivityThread.currentApplication) and fails the next test. This runs before that clearing: it idles
 * the main looper until the stand-in answers nothing and the looper has stayed empty for a moment. What
 * fails there belongs to the test that has ended, so it is printed, not thrown.
 */
public class SettleLateAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (RuntimeEnvironment.getActivityThread() == null || Looper.getMainLooper() == null) return; // the first test
        StubServer server = TestBackend.running();
        for (int round = 0, quiet = 0; round < 100 && quiet < 3; round++) {
            if (shadowOf(Looper.getMainLooper()).isIdle() && (server == null || !server.busy())) {
                quiet++;
            } else {
                quiet = 0;
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
