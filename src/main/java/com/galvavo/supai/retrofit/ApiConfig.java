package com.galvavo.supai.retrofit;

/**
 * Base addresses of the backend. Every address comes from one setting, the Java system property
 * "supai.backend" (default http://127.0.0.1:18080, no trailing slash), read once in the static
 * initialiser, before JavaApi or Constants copy them. The mutable host fields that ActNewWelcome
 * reassigns start from the same setting.
 */
public class ApiConfig {

    private static final String BACKEND = backend();

    public static final String BASE_URL = BACKEND;
    /** Java-style services ("/gz", "/newsApp", ...). */
    public static final String CURRENT_EXTERNAL_SERVICE_URL = BACKEND + "/service";
    /** H5 pages of the training site. */
    public static final String CURRENT_MOBILE_URL = BACKEND + "/mobile";
    /** H5 pages addressed as CURRENT_WX_URL + "/#/...". */
    public static final String CURRENT_WX_URL = BACKEND + "/wx";
    /** Member centre page; callers append "userId=" or "companyId=" and the id. */
    public static final String BUY_VIP_URL = BACKEND + "/vip/?";
    /** Retrofit base of the domain lookup (needs the trailing slash). */
    public static final String API_BASE_URL = BACKEND + "/";
    public static final String VERSION_CHECK_URL = BACKEND + "/api/NewBpoConfig/GetApiDomain";

    public static String primaryUrl = BACKEND;
    public static String primaryUrlTest = BACKEND;
    public static String primaryUrlRelease = BACKEND;
    public static String secondaryUrl = BACKEND;
    public static String secondaryUrlTest = BACKEND;
    public static String secondaryUrlRelease = BACKEND;
    public static String thirdUrl = BACKEND;
    public static String thirdUrlTest = BACKEND;
    public static String thirdUrlRelease = BACKEND;
    public static String fourthUrl = BACKEND;
    public static String fourthUrlTest = BACKEND;
    public static String fourthUrlRelease = BACKEND;
    public static String externalServiceUrl = CURRENT_EXTERNAL_SERVICE_URL;
    public static String mobileUrl = CURRENT_MOBILE_URL;
    public static String wxUrl = CURRENT_WX_URL;

    private static String backend() {
        String url = System.getProperty("supai.backend", "http://127.0.0.1:18080");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
