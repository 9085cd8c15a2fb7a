/*
 * Stand-in for the app's backend (local runs and tests): SMS codes, login and user info, the
 * identity switch and the device position the account reports.
 * Accounts live in the store tables "persons" (role level 1, UserCode "p<Id>") and "companies"
 * (role level 2, UserCode "e<Id>"), seeded from data/seed.json. Record keys: Id, LoginName, HandSet,
 * Password, NickName, TrueName, Face, CompanyName, CompanyShortName, AccountStatus,
 * AccLoginIdentity, SetPayPassword, ImUserId, ImUserPassWord, MpValue, WxUnionId, QqOpenId, ...
 * A login opens a session whose token the app sends back as gkAppLoginToken. Passwords are compared
 * as sent (the app sends them AES-encrypted by AesUtils; the server never decrypts them), so an
 * account without a password cannot log in by password.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;
import java.util.UUID;

public final class AccountApi {
    private AccountApi() {
    }

    /** SMS code types the app sends for the login screens (personal / company). */
    static final int CODE_PERSONAL_LOGIN = 112, CODE_COMPANY_LOGIN = 108;

    static void register(StubServer s) {
        Handler sendCode = AccountApi::sendCode;
        s.handle("/ChuJu/HYCommon/SendMobileCode", sendCode);
        s.handle("/ChuJu/HYCommon/SendValidCode", sendCode);
        s.handle("/ChuJu/HYCommon/TianWeiSendMobileCode", sendCode);

        s.handle("/Account/AccountAuth/UserMobileLogin", AccountApi::personMobileLogin);
        s.handle("/Account/AccountAuth/UserAccountLogin", AccountApi::personPasswordLogin);
        s.handle("/Account/AccountAuth/CompanyLogin", AccountApi::companyPasswordLogin);
        s.handle("/api/AppCompany/CompanyLogin", AccountApi::companyPasswordLogin);
        s.handle("/Account/AccountAuth/CompanyMobileLogin", AccountApi::companyMobileLogin);
        s.handle("/Account/AccountAuth/AppWeixinLogin", req -> thirdPartyLogin(req, "WxUnionId", req.str("UnionID", "unionid")));
        s.handle("/Account/AccountAuth/AppQQLogin", req -> thirdPartyLogin(req, "QqOpenId", req.str("OpenID", "openid")));
        // One-key login needs the carrier SDK's token, which cannot be verified here: refused.
        s.handle("/Account/AccountAuth/UmengLogin", req -> Reply.fail("一键登录不可用，请使用验证码登录"));

        // CommonRespBean: the identity (AccLoginIdentity 10/20) the account switches to; kept on the
        // account (GetAccountType/GetAccountData answer it) and logged in table "identitySwitchLog".
        s.handle("/api/Account/Account/AddSwitchIdentityLog", req -> {
            Account a = current(req);
            if (a == null) return Reply.fail("账号不存在");
            int identity = req.integer("AccLoginIdentity");
            a.rec.addProperty("AccLoginIdentity", identity);
            JsonObject log = new JsonObject();
            log.addProperty("UserCode", a.userCode());
            log.addProperty("AccLoginIdentity", identity);
            log.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("identitySwitchLog", log);
            return Reply.ok(null);
        });
        // CommonRespBean: the personal profile (ActMinePersonalBaseInfoEdit) of person userId -
        // headImg, NickName, CityName, address, FullAddress, Lng, Lat - kept on the person as Face,
        // NickName, CityName, Address, FullAddress, Lng, Lat.
        s.handle("/api/UserCenter/UpdateUserInfo", req -> {
            Account a = account(req.store(), Store.PERSONS, req.integer("userId"));
            if (a == null) return Reply.fail("账号不存在");
            String[][] keys = {{"headImg", "Face"}, {"NickName", "NickName"}, {"CityName", "CityName"},
                    {"address", "Address"}, {"FullAddress", "FullAddress"}, {"Lng", "Lng"}, {"Lat", "Lat"}};
            for (String[] k : keys) {
                if (req.get(k[0]) != null && !req.get(k[0]).isJsonNull()) a.rec.addProperty(k[1], req.str(k[0]));
            }
            return Reply.ok("保存成功", null);
        });
        // CommonRespBean: the device position the app reports (UserID or CompanyID, AppCode, AppId,
        // Lng, Lat; SupaiApiService.postLocation) is kept on the account as LastLng/LastLat.
        s.handle("/x/postLocation", req -> {
            Account a = current(req);
            if (a == null) return Reply.fail("账号不存在");
            a.rec.addProperty("LastLng", req.str("Lng"));
            a.rec.addProperty("LastLat", req.str("Lat"));
            a.rec.addProperty("AppCode", req.str("AppCode"));
            return Reply.ok(null);
        });
        s.handle("/api/AppCompany/GetAccountType", AccountApi::accountType);
        s.handle("/api/UserCenter/GetAccountData", AccountApi::accountData);
        s.handle("/gz/app/resume/info/egrOrUserInfo", AccountApi::personalBaseInfo);
        // PhoneNumberCanRegisterRespBean: Data {StatusCode (0 = free to register), Message}; UserType 1/2
        // checks the personal/company accounts (either when absent).
        s.handle("/api/Account/Account/IsExistHandSet", req -> {
            String phone = req.str("HandSet", "Handset", "phone");
            int type = req.integer("UserType");
            boolean exists = type != 2 && byPhone(req.store(), Store.PERSONS, phone) != null
                    || type != 1 && byPhone(req.store(), Store.COMPANIES, phone) != null;
            String msg = exists ? "该手机号已注册" : "该手机号可以注册";
            JsonObject d = new JsonObject();
            d.addProperty("StatusCode", exists ? 1 : 0);
            d.addProperty("Message", msg);
            return Reply.ok(msg, d);
        });
    }

    // ---- accounts ----

    /** An account record with its table. */
    public static final class Account {
        public final String table;
        public final JsonObject rec;

        Account(String table, JsonObject rec) {
            this.table = table;
            this.rec = rec;
        }

        public int id() {
            return rec.get("Id").getAsInt();
        }

        public boolean isCompany() {
            return Store.COMPANIES.equals(table);
        }

        /** 1 personal, 2 company (UserRoles.getRoleLevel, GetAccountType accountType, nuserType). */
        public int roleLevel() {
            return isCompany() ? 2 : 1;
        }

        /** "p<Id>" or "e<Id>", the UserCode the app sends. */
        public String userCode() {
            return (isCompany() ? "e" : "p") + id();
        }
    }

    public static String text(JsonObject rec, String key) {
        JsonElement e = rec.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int number(JsonObject rec, String key, int fallback) {
        JsonElement e = rec.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    public static boolean flag(JsonObject rec, String key) {
        JsonElement e = rec.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject byPhone(Store store, String table, String phone) {
        return phone == null || phone.isEmpty() ? null : store.first(table, r -> phone.equals(text(r, "HandSet")));
    }

    public static Account account(Store store, String table, int id) {
        JsonObject rec = id > 0 ? store.get(table, id) : null;
        return rec == null ? null : new Account(table, rec);
    }

    /** The account of a UserCode ("p12" / "e5"), or null. */
    public static Account byUserCode(Store store, String userCode) {
        if (userCode == null || userCode.length() < 2) return null;
        char c = Character.toLowerCase(userCode.charAt(0));
        try {
            int id = Integer.parseInt(userCode.substring(1));
            return c == 'p' ? account(store, Store.PERSONS, id) : c == 'e' ? account(store, Store.COMPANIES, id) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The account of a login token, or null. */
    public static Account byToken(Store store, String token) {
        Store.Session s = store.session(token);
        return s == null ? null : account(store, s.table, s.id);
    }

    /**
     * The account a request is about: a known login token (gkAppLoginToken, Token, loginToken,
     * accessToken), else UserCode, else nuserId+nuserType, else a company id key, else a user id
     * key, else userInfo "<id>_<1|2>". Null if none names an account.
     */
    public static Account current(Request req) {
        Store store = req.store();
        for (String k : new String[]{"gkAppLoginToken", "Token", "loginToken", "accessToken"}) {
            Account a = byToken(store, req.str(k));
            if (a != null) return a;
        }
        Account a = byUserCode(store, req.str("UserCode"));
        if (a != null) return a;
        int nuserId = req.integer("nuserId");
        if (nuserId > 0) return account(store, req.integer("nuserType") == 2 ? Store.COMPANIES : Store.PERSONS, nuserId);
        int companyId = req.integer("companyId", "CompanyID", "loginCompanyId");
        if (companyId > 0) return account(store, Store.COMPANIES, companyId);
        int userId = req.integer("userId", "loginUserId", "AccountId");
        if (userId > 0) return account(store, Store.PERSONS, userId);
        String info = req.str("userInfo");
        if (info != null && info.matches("\\d+_[12]")) {
            String[] p = info.split("_");
            return account(store, p[1].equals("2") ? Store.COMPANIES : Store.PERSONS, Integer.parseInt(p[0]));
        }
        return null;
    }

    /** Fills the IM login of an account that has none yet. */
    static void ensureIm(Account a) {
        if (text(a.rec, "ImUserId") == null) a.rec.addProperty("ImUserId", "im_" + a.userCode());
        if (text(a.rec, "ImUserPassWord") == null) a.rec.addProperty("ImUserPassWord", UUID.randomUUID().toString().substring(0, 8));
    }

    /** Opens a session and counts the login; returns the token. */
    static String login(Store store, Account a) {
        ensureIm(a);
        a.rec.addProperty("LoginCount", number(a.rec, "LoginCount", 0) + 1);
        a.rec.addProperty("LastLoginTime", System.currentTimeMillis());
        return store.openSession(a.table, a.id());
    }

    /** True until the account's second login. */
    static boolean firstLogin(Account a) {
        return number(a.rec, "LoginCount", 0) <= 1;
    }

    // ---- SMS code ----

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Reply sendCode(Request req) {
        String phone = req.str("phone", "HandSet", "mobile");
        if (phone != null) phone = phone.trim();
        if (!validPhone(phone)) return Reply.fail("手机号格式不正确");
        int type = req.integer("codeType", "ValidateCodeType");
        // Result 2: the image code (AccountSafeApi GetImageCode) is wrong; the app fetches a new one.
        if (req.get("imgCode") != null && !AccountSafeApi.checkImageCode(req.store(), req.str("imgCodeToken"), req.str("imgCode"))) {
            return Reply.fail(2, "图形码错误");
        }
        if (type == CODE_PERSONAL_LOGIN && byPhone(req.store(), Store.PERSONS, phone) == null
                || type == CODE_COMPANY_LOGIN && byPhone(req.store(), Store.COMPANIES, phone) == null) {
            return Reply.fail(Reply.UNKNOWN_PHONE, "该手机号未注册，请先注册");
        }
        String code = req.store().issueSmsCode(phone, type);
        System.out.println("stub server: SMS code " + code + " sent to " + phone + " (codeType " + type + ")");
        return Reply.ok("验证码已发送", null);
    }

    // ---- logins ----

    /** FastLoginResult / WxOrQqLoginBean: UserID, Face, TrueName, NickName, LoginName, Token, IsFirstLogin, HandSet. */
    private static JsonObject personLoginData(Store store, Account a) {
        String token = login(store, a);
        JsonObject d = new JsonObject();
        d.addProperty("UserID", a.id());
        d.addProperty("Face", text(a.rec, "Face"));
        d.addProperty("TrueName", text(a.rec, "TrueName"));
        d.addProperty("NickName", text(a.rec, "NickName"));
        d.addProperty("LoginName", text(a.rec, "LoginName"));
        d.addProperty("Token", token);
        d.addProperty("IsFirstLogin", firstLogin(a));
        d.addProperty("HandSet", text(a.rec, "HandSet"));
        return d;
    }

    /**
     * EnterpriseResults.EnterpriseDetails / CompanyPhoneLoginRespBean.DataBean: companyId, accessToken
     * (the session token, stored by the app as ACCESS_TOKEN), Token (a second token of the same
     * session, stored as loginToken), handSet (empty sends the app to phone binding), companyName,
     * companyShortName, IsExistChildCompany.
     */
    private static JsonObject companyLoginData(Store store, Account a) {
        String accessToken = login(store, a);
        String token = store.openSession(a.table, a.id());
        JsonObject d = new JsonObject();
        d.addProperty("companyId", a.id());
        d.addProperty("accessToken", accessToken);
        d.addProperty("Token", token);
        d.addProperty("handSet", text(a.rec, "HandSet"));
        d.addProperty("companyName", text(a.rec, "CompanyName"));
        d.addProperty("companyShortName", text(a.rec, "CompanyShortName"));
        d.addProperty("IsExistChildCompany", store.count(Store.COMPANIES, r -> number(r, "ParentCompanyId", 0) == a.id()) > 0);
        return d;
    }

    private static Reply personMobileLogin(Request req) {
        String phone = req.str("HandSet", "phone");
        JsonObject rec = byPhone(req.store(), Store.PERSONS, phone);
        if (rec == null) return Reply.fail(Reply.UNKNOWN_PHONE, "该手机号未注册，请先注册");
        if (!req.store().checkSmsCode(phone, req.str("ValidateCode", "code"), null)) return Reply.fail("验证码错误或已失效");
        return Reply.ok("登录成功", personLoginData(req.store(), new Account(Store.PERSONS, rec)));
    }

    private static Reply personPasswordLogin(Request req) {
        String name = req.str("LoginName");
        if (name == null || name.isEmpty()) return Reply.fail("请输入账号");
        JsonObject rec = req.store().first(Store.PERSONS, r -> name.equals(text(r, "LoginName")) || name.equals(text(r, "HandSet")));
        if (rec == null || !Objects.equals(text(rec, "Password"), req.str("Password"))) return Reply.fail("账号或密码错误");
        return Reply.ok("登录成功", personLoginData(req.store(), new Account(Store.PERSONS, rec)));
    }

    private static Reply companyPasswordLogin(Request req) {
        String name = req.str("loginName");
        if (name == null || name.isEmpty()) return Reply.fail("请输入企业账号");
        JsonObject rec = req.store().first(Store.COMPANIES, r -> name.equals(text(r, "LoginName")));
        if (rec == null || !Objects.equals(text(rec, "Password"), req.str("password"))) return Reply.fail("账号或密码错误");
        return Reply.ok("登录成功", companyLoginData(req.store(), new Account(Store.COMPANIES, rec)));
    }

    private static Reply companyMobileLogin(Request req) {
        String phone = req.str("Handset", "phone");
        JsonObject rec = byPhone(req.store(), Store.COMPANIES, phone);
        if (rec == null) return Reply.fail(Reply.UNKNOWN_PHONE, "该手机号未注册企业账号");
        Integer type = req.get("ValidateCodeType") == null ? null : req.integer("ValidateCodeType");
        if (!req.store().checkSmsCode(phone, req.str("ValidateCode", "code"), type)) return Reply.fail("验证码错误或已失效");
        return Reply.ok("登录成功", companyLoginData(req.store(), new Account(Store.COMPANIES, rec)));
    }

    /** WeChat (UnionID) / QQ (OpenID) login: the person bound to that id, else 610 (unbound). */
    private static Reply thirdPartyLogin(Request req, String key, String id) {
        if (id == null || id.isEmpty()) return Reply.fail("登录失败");
        JsonObject rec = req.store().first(Store.PERSONS, r -> id.equals(text(r, key)));
        if (rec == null) return Reply.fail(Reply.UNBOUND_THIRD_PARTY, "该账号未绑定手机号");
        return Reply.ok("登录成功", personLoginData(req.store(), new Account(Store.PERSONS, rec)));
    }

    // ---- user info ----

    /**
     * UserTypeResults.DataBean: accountStatus, accountType (1 personal, 2 company), Handset,
     * IsFirstLogin, RoleData [{JurisdictionName, JurisdictionsCode, IsToSet, JurisdictionType, IsOpen}]
     * (dictionaries "roleData" per "personal"/"company", unless the account has its own RoleData),
     * AccLoginIdentity, ImUserId, ImUserPassWord, setPayPassword.
     */
    private static Reply accountType(Request req) {
        String token = req.str("gkAppLoginToken");
        if (token != null && !token.isEmpty() && byToken(req.store(), token) == null) {
            return Reply.fail("登录已失效，请重新登录");
        }
        Account a = current(req);
        if (a == null) return Reply.fail("账号不存在");
        ensureIm(a);
        JsonObject d = new JsonObject();
        d.addProperty("accountStatus", number(a.rec, "AccountStatus", 1));
        d.addProperty("accountType", a.roleLevel());
        d.addProperty("Handset", text(a.rec, "HandSet"));
        d.addProperty("IsFirstLogin", firstLogin(a));
        JsonElement roles = a.rec.get("RoleData");
        if (roles == null || !roles.isJsonArray()) {
            roles = req.dictionaries().object("roleData").get(a.isCompany() ? "company" : "personal");
        }
        d.add("RoleData", roles == null ? new JsonArray() : roles.deepCopy());
        d.addProperty("AccLoginIdentity", number(a.rec, "AccLoginIdentity", a.isCompany() ? 10 : 20));
        d.addProperty("ImUserId", text(a.rec, "ImUserId"));
        d.addProperty("ImUserPassWord", text(a.rec, "ImUserPassWord"));
        d.addProperty("setPayPassword", number(a.rec, "SetPayPassword", 0));
        return Reply.ok(d);
    }

    private static final String[] MINE_TEXT = {"Email", "CardID", "RoleName", "Address", "BigCustomerRemark",
            "ProvinceName", "CityName", "XianName", "Lat", "Lng", "FullAddress"};
    private static final String[] MINE_INT = {"RoleCode", "ProvinceId", "CityId", "XianId", "IsCreditEnterprise",
            "ServiceSiteApplyStatus", "IsShowReceivableMenu", "IsShowActivityMenu", "IsShowTrainActivityBtn"};
    private static final String[] MINE_BOOL = {"IsMember", "RealNameStatus", "IsBpoEngineer", "IsServiceSite",
            "IsEngineerExamAuthPass", "IsSignB2cContract"};

    /** HomeMineInfoResBean.DataBean of the account named by companyId / userId (or token, UserCode). */
    private static Reply accountData(Request req) {
        Account a = current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject r = a.rec, d = new JsonObject();
        d.addProperty("UserId", a.isCompany() ? 0 : a.id());
        d.addProperty("CompanyId", a.isCompany() ? a.id() : 0);
        d.addProperty("LoginName", text(r, "LoginName"));
        d.addProperty("NickName", a.isCompany() ? text(r, "CompanyShortName") : text(r, "NickName"));
        d.addProperty("CompanyName", text(r, "CompanyName"));
        d.addProperty("CompanyShortName", text(r, "CompanyShortName"));
        d.addProperty("TrueName", text(r, "TrueName"));
        d.addProperty("Handset", text(r, "HandSet"));
        d.addProperty("HeadImg", req.url(text(r, "Face")));
        d.addProperty("MpValue", money(text(r, "MpValue")));
        d.addProperty("CreditLineMpValue", money(text(r, "CreditLineMpValue")));
        d.addProperty("Commission", money(text(r, "Commission")));
        d.addProperty("ReceiverInvoiceAmount", money(text(r, "ReceiverInvoiceAmount")));
        d.addProperty("AccLoginIdentity", number(r, "AccLoginIdentity", a.isCompany() ? 10 : 20));
        for (String k : MINE_TEXT) d.addProperty(k, text(r, k));
        for (String k : MINE_INT) d.addProperty(k, number(r, k, 0));
        for (String k : MINE_BOOL) d.addProperty(k, flag(r, k));
        return Reply.ok(d);
    }

    static String money(String v) {
        return v == null ? "0.00" : String.format("%.2f", Double.parseDouble(v));
    }

    /** PersonalBaseInfoBean (lower-case keys) of nuserId/nuserType; accSerStageList is the one kept on the engineer profile. */
    private static Reply personalBaseInfo(Request req) {
        Account a = current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject r = a.rec, d = new JsonObject();
        d.addProperty("id", a.id());
        d.addProperty("loginname", text(r, "LoginName"));
        d.addProperty("nickname", a.isCompany() ? text(r, "CompanyShortName") : text(r, "NickName"));
        d.addProperty("truename", text(r, "TrueName"));
        d.addProperty("handset", text(r, "HandSet"));
        d.addProperty("face", req.url(text(r, "Face")));
        d.addProperty("cardid", text(r, "CardID"));
        d.addProperty("provinceid", number(r, "ProvinceId", 0));
        d.addProperty("provinceName", text(r, "ProvinceName"));
        d.addProperty("cityid", number(r, "CityId", 0));
        d.addProperty("cityName", text(r, "CityName"));
        d.addProperty("fulladdress", text(r, "FullAddress"));
        d.addProperty("lat", text(r, "Lat"));
        d.addProperty("lng", text(r, "Lng"));
        d.addProperty("realnamestatus", flag(r, "RealNameStatus"));
        d.addProperty("isidcardrealname", flag(r, "RealNameStatus"));
        JsonObject profile = a.isCompany() ? null : req.store().first(IdentityApi.ENGINEER_PROFILES, e -> number(e, "UserId", 0) == a.id());
        d.add("accSerStageList", profile != null && profile.has("AccSerStageList") ? profile.get("AccSerStageList").deepCopy() : new JsonArray());
        return Reply.ok(d);
    }
}
