/*
 * Single feature flag; isEnabled returns true unconditionally.
 */
package com.galvavo.supai.utils;

public class FeatureSwitch {

    public static boolean isEnabled() {
        return true;
    }

}
