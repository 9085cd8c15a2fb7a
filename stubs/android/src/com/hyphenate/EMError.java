// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the
// disconnect reasons the app tells apart (the SDK's documented error codes).
package com.hyphenate;

public class EMError {

    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 216;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;
    public static final int SERVER_SERVICE_RESTRICTED = 305;
}
