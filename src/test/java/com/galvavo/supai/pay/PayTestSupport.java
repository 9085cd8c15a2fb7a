package com.galvavo.supai.pay;

import android.os.Looper;

import com.galvavo.supai.utils.SpUtils;


import stubserver.Store;
import stubserver.StubServer;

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
}
