// Stand-in for com.util.AuthService, helper code shipped with the SenseTime "TW" verification SDK (not
// a published library). It holds the vendor account: encrypted key/secret (a1, s1) and their key (ss),
// the vendor service address (ip), the app id and whether the vendor authorised this app
// (isAvailable, 1 = yes). No vendor account or service exists here, so all are empty and
// isAvailable is 0: the app's licence check stays in force and the liveness screen closes with
// "授权未通过".
package com.util;

public class AuthService {
    public static String a1 = "";
    public static String s1 = "";
    public static String ss = "";
    public static String ip = "";
    public static String onlyAppId = "";
    public static int isAvailable = 0;
}
