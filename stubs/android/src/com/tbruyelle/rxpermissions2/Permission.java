// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions 0.x for RxJava 2, not served by
// Maven Central): the outcome of a permission request. For a combined request the name lists every
// permission, granted means all were granted, and shouldShowRequestPermissionRationale means at
// least one refused permission may still be asked for again.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
