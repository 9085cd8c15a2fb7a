// Stand-in for the HeyTap (OPPO) push SDK (com.heytap.msp.push, vendor SDK, not served by Maven
// Central). Its push service only exists on OPPO devices with the vendor's services, so init does
// nothing here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    public static void init(Context context, boolean needLog) {
    }
}
