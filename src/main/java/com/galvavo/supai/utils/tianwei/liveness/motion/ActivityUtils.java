/*
 * Translates liveness SDK ResultCode values into the app's own integer result codes, which run
 * from 2 to 28 and so stay clear of Android's RESULT_OK (-1) and RESULT_CANCELED (0).
 * convertResultCode maps one SDK code at a time through a switch. Several SDK codes share one app
 * code, and some app codes are never produced by the switch, such as the permission and network
 * ones that MotionLivenessActivity sets itself before the SDK starts.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public class ActivityUtils {
    // failed
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    /**
     * convertResultCode never returns this value; no case in the switch below maps to it.
     */
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    public static final int RESULT_CODE_SERVER = 14;
    /**
     * Shared by three SDK codes: STID_E_HACK, STID_E_DETECT_FAIL and STID_E_CHECK_CONFIG_FAIL all
     * become 15, so callers cannot tell them apart.
     */
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    /**
     * Reached from STID_E_NOFACE_DETECTED.
     */
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    public static final int RESULT_CODE_FACE_COVERED = 19;
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 21;
    /**
     * Not produced by convertResultCode; MotionLivenessActivity passes it to setResult when no
     * network is connected.
     */
    public static final int RESULT_CODE_NETWORK_UNAVAILABLE = 22;
    public static final int RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND = 23;
    public static final int RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND = 24;
    public static final int RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND = 25;
    public static final int RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND = 26;
    public static final int RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND = 27;
    /**
     * Keeps the SDK's STID_E_ prefix in its name; it is the target of STID_E_FACE_LIGHT_DARK.
     */
    public static final int RESULT_CODE_STID_E_FACE_LIGHT_DARK = 28;

    /**
     * Package-private lookup from an SDK ResultCode to one of the constants above. Any code
     * without a case, ResultCode.OK included, yields -1, and a null argument throws
     * NullPointerException because Java cannot switch on a null enum.
     */
    static int convertResultCode(ResultCode resultCode) {
        int realCode = -1;
        // failed
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                realCode = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                realCode = RESULT_CODE_WRONG_STATE;
                break;
            case STID_E_LICENSE_EXPIRE:
                realCode = RESULT_CODE_LICENSE_EXPIRE;
                break;
            // A license version mismatch maps to the SDK version code 17, not to a license code.
            case STID_E_LICENSE_VERSION_MISMATCH:
                realCode = RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                realCode = RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            // An invalid bundle ID is reported as a package name mismatch (7).
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                realCode = RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case STID_E_LICENSE_INVALID:
                realCode = RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case STID_E_MODEL_INVALID:
                realCode = RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND:
                realCode = RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_API_KEY_INVALID:
                realCode = RESULT_CODE_ERROR_API_KEY_SECRET;
                break;
            case STID_E_MODEL_EXPIRE:
                realCode = RESULT_CODE_MODEL_EXPIRE;
                break;
            // STID_E_TIMEOUT gives 9, while STID_E_SERVER_TIMEOUT further down gives the separate
            // network timeout code 20.
            case STID_E_TIMEOUT:
                realCode = RESULT_CODE_TIMEOUT;
                break;
            case STID_E_SERVER_ACCESS:
                realCode = RESULT_CODE_SERVER;
                break;
            case STID_E_HACK:
                realCode = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_DETECT_FAIL:
                realCode = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                realCode = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_NOFACE_DETECTED:
                realCode = RESULT_CODE_FACE_STATE;
                break;
            case STID_E_FACE_COVERED:
                realCode = RESULT_CODE_FACE_COVERED;
                break;
            case STID_E_SERVER_TIMEOUT:
                realCode = RESULT_CODE_NETWORK_TIMEOUT;
                break;
            case STID_E_INVALID_ARGUMENTS:
                realCode = RESULT_CODE_INVALID_ARGUMENTS;
                break;
            case STID_E_FACE_LIGHT_DARK:
                realCode = RESULT_CODE_STID_E_FACE_LIGHT_DARK;
                break;
            // Unlisted codes leave realCode at its initial -1.
            default:
                break;
        }
        return realCode;
    }
}
