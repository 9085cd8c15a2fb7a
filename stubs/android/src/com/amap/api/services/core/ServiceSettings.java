// Stand-in for the map vendor's search SDK (com.amap.api:search): the privacy consent that its online
// service asks for. The searches here send nothing off the device, so the consent changes nothing.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }
}
