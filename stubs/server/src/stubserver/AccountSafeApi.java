/*
 * Stand-in for the app's backend (local runs and tests): account security and settings — SMS code
 * checks, the login and pay passwords, the bound phone, WeChat/QQ binding, log-off and feedback —
 * plus company registration and the new-user onboarding steps (topics, base info).
 * Accounts are AccountApi's ("persons" / "companies"). Passwords are kept as the app sends them and
 * compared the same way (AccountApi). A checked code marks its phone as verified for
 * VERIFIED_TTL_MILLIS; a password reset needs that mark. A code sent with CODE_LOG_OFF and checked
 * against the account's own phone logs the account off (AccountStatus LOGGED_OFF, sessions closed).
 * Feedback goes to table "feedbacks". WeChat/QQ login of an unbound id (AccountApi answers 610)
 * goes on with an image code ("imageCodes"), an SMS code and BindThirdAccount.
 */
package stubserver;

import com.google.gson.JsonObject;

public final class AccountSafeApi {
    private AccountSafeApi() {
    }

    /** SMS code type of the log-off check (AccountCheckPhoneCodePresenter). */
    static final int CODE_LOG_OFF = 113;
    /** AccountStatus of an account that has been logged off. */
    static final int LOGGED_OFF = 3;
    /** How long a checked phone may go on to a password reset. */
    static final long VERIFIED_TTL_MILLIS = 10 * 60 * 1000L;
    static final String VERIFIED = "verifiedPhones";
    static final String FEEDBACKS = "feedbacks";

    static void register(StubServer s) {
        // CommonRespBean. Either Phone + ValidateCode (+ CodeType), or UserCode + ValidCode for the
        // account's own phone (log-off).
        s.handle("/ChuJu/HYCommon/CheckValidCode", req -> {
            String code = req.str("ValidateCode", "ValidCode");
            String phone = req.str("Phone", "phone");
            AccountApi.Account owner = null;
            if (phone == null || phone.isEmpty()) {
                owner = AccountApi.byUserCode(req.store(), req.str("UserCode"));
                if (owner == null) return Reply.fail("账号不存在");
                phone = AccountApi.text(owner.rec, "HandSet");
            }
            phone = phone == null ? null : phone.trim();
            if (code == null || code.trim().isEmpty()) return Reply.fail("请输入验证码");
            boolean logOff = owner != null && req.store().checkSmsCode(phone, code, CODE_LOG_OFF);
            if (!logOff && !req.store().checkSmsCode(phone, code, null)) return Reply.fail("验证码错误或已失效");
            if (logOff) {
                owner.rec.addProperty("AccountStatus", LOGGED_OFF);
                req.store().closeSessions(owner.table, owner.id());
                return Reply.ok("账号已注销", null);
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("Phone", phone);
            mark.addProperty("VerifiedAt", System.currentTimeMillis());
            req.store().insert(VERIFIED, mark);
            return Reply.ok("验证成功", null);
        });

        // CommonRespBean: Password, ValidCodePhoneNumber (checked just before), UserCode "p"/"e" +
        // the id, or + the phone on the forgotten-password path.
        s.handle("/api/AccountSecurity/ResetPwd", req -> {
            String phone = req.str("ValidCodePhoneNumber");
            if (!verified(req.store(), phone)) return Reply.fail("请先验证手机号");
            AccountApi.Account a = accountOf(req, req.str("UserCode"), phone);
            if (a == null) return Reply.fail("账号不存在");
            if (!phone.equals(AccountApi.text(a.rec, "HandSet"))) return Reply.fail("手机号与账号不符");
            a.rec.add("Password", req.get("Password"));
            req.store().delete(VERIFIED, req.store().first(VERIFIED, r -> phone.equals(AccountApi.text(r, "Phone"))).get("Id").getAsInt());
            req.store().closeSessions(a.table, a.id());
            return Reply.ok("密码修改成功", null);
        });

        // CommonRespBean: userId or companyId, payPwd.
        s.handle("/api/AccountSecurity/UpdatePayPwd", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("账号不存在");
            a.rec.add("PayPassword", req.get("payPwd"));
            a.rec.addProperty("SetPayPassword", 1);
            return Reply.ok("支付密码设置成功", null);
        });

        // UserInfoResult.UserInfoDetails of gkAppLoginToken (else companyID / userID); the pay
        // password dialog takes Handset for its forgotten-password link.
        s.handle("/api/UserCenter/GetAccountInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("账号不存在");
            JsonObject d = new JsonObject();
            d.addProperty("Account", AccountApi.text(a.rec, "LoginName"));
            d.addProperty("Handset", AccountApi.text(a.rec, "HandSet"));
            d.addProperty("HeadImg", req.url(AccountApi.text(a.rec, "Face")));
            for (String k : new String[]{"NickName", "TrueName", "Email", "CardID", "CompanyName", "CompanyShortName"}) {
                d.addProperty(k, AccountApi.text(a.rec, k));
            }
            return Reply.ok(d);
        });

        // CommonRespBean: UserCode, PhoneNumber, ValidateCode (sent to the new phone).
        s.handle("/api/AccountSecurity/UpdateBindPhoneNumber", req -> {
            AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
            if (a == null) return Reply.fail("账号不存在");
            String phone = req.str("PhoneNumber");
            if (!AccountApi.validPhone(phone)) return Reply.fail("手机号格式不正确");
            JsonObject other = AccountApi.byPhone(req.store(), a.table, phone);
            if (other != null && other != a.rec) return Reply.fail("该手机号已被其他账号绑定");
            if (!req.store().checkSmsCode(phone, req.str("ValidateCode"), null)) return Reply.fail("验证码错误或已失效");
            a.rec.addProperty("HandSet", phone);
            req.store().closeSessions(a.table, a.id());
            return Reply.ok("绑定手机已变更", null);
        });

        // AccountSecurityInfoRespBean: userId or companyId.
        s.handle("/api/AccountSecurity/GetAccountSecurityInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("账号不存在");
            JsonObject d = new JsonObject();
            d.addProperty("UserId", a.isCompany() ? 0 : a.id());
            d.addProperty("CompanyId", a.isCompany() ? a.id() : 0);
            d.addProperty("Handset", AccountApi.text(a.rec, "HandSet"));
            d.addProperty("IsBindWeiXin", blank(AccountApi.text(a.rec, "WxUnionId")) ? 0 : 1);
            d.addProperty("IsBindQQ", blank(AccountApi.text(a.rec, "QqOpenId")) ? 0 : 1);
            d.addProperty("IsSetPayPwd", AccountApi.number(a.rec, "SetPayPassword", 0));
            return Reply.ok(d);
        });

        // CommonRespBean: userId, wxUnionId or qqOpenId; an id bound to another person is refused.
        s.handle("/api/AccountSecurity/BindThirdUser", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("账号不存在");
            String key = req.get("qqOpenId") != null ? "QqOpenId" : "WxUnionId";
            String id = req.str("qqOpenId", "wxUnionId");
            if (blank(id)) return Reply.fail("授权失败");
            JsonObject other = req.store().first(Store.PERSONS, r -> id.equals(AccountApi.text(r, key)));
            if (other != null && other != a.rec) return Reply.fail("该账号已绑定其他用户");
            a.rec.addProperty(key, id);
            return Reply.ok("绑定成功", null);
        });

        // RegisterImageCodeRespBean: Data {ImgCodeToken, ImgCodeUrl}, a 4-character code drawn into a
        // PNG under /files; SendMobileCode checks an imgCode against it (AccountApi.sendCode).
        s.handle("/ChuJu/HYCommon/GetImageCode", req -> {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(IMAGE_CODE_CHARS.charAt(RANDOM.nextInt(IMAGE_CODE_CHARS.length())));
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            String name = FilesApi.store(req.server, new Request.FilePart("img", "imgcode.png", "image/png", drawCode(code.toString())));
            JsonObject rec = new JsonObject();
            rec.addProperty("Token", token);
            rec.addProperty("Code", code.toString());
            rec.addProperty("CreatedAt", System.currentTimeMillis());
            req.store().insert(IMAGE_CODES, rec);
            JsonObject d = new JsonObject();
            d.addProperty("ImgCodeToken", token);
            d.addProperty("ImgCodeUrl", req.url("/files/" + name));
            return Reply.ok(d);
        });

        // BaseBean<BindPhoneBean>: WxUnionID or QQOpenID, HandSet, ValidCode (type 106). The
        // WeChat/QQ id is bound to the person of that phone; a phone without an account gets a new
        // person. Data.UserLoginInfo is that person's login (a new session).
        s.handle("/api/Account/AccountAuth/BindThirdAccount", req -> {
            String wx = req.str("WxUnionID"), qq = req.str("QQOpenID");
            String key = blank(qq) ? "WxUnionId" : "QqOpenId";
            String id = blank(qq) ? wx : qq;
            if (blank(id)) return Reply.fail("授权信息缺失");
            String phone = req.str("HandSet");
            if (!AccountApi.validPhone(phone)) return Reply.fail("手机号格式不正确");
            if (!req.store().checkSmsCode(phone, req.str("ValidCode"), null)) return Reply.fail("验证码错误或已失效");
            JsonObject rec = AccountApi.byPhone(req.store(), Store.PERSONS, phone);
            JsonObject other = req.store().first(Store.PERSONS, r -> id.equals(AccountApi.text(r, key)));
            if (other != null && other != rec) return Reply.fail("该账号已绑定其他手机号");
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("LoginName", phone);
                rec.addProperty("HandSet", phone);
                rec.addProperty("NickName", phone.substring(0, 3) + "****" + phone.substring(7));
                rec.addProperty("AccountStatus", 1);
                rec.addProperty("AccLoginIdentity", 10);
                rec.addProperty("SetPayPassword", 0);
                req.store().insert(Store.PERSONS, rec);
            }
            rec.addProperty(key, id);
            AccountApi.Account a = new AccountApi.Account(Store.PERSONS, rec);
            String token = AccountApi.login(req.store(), a);
            JsonObject info = new JsonObject();
            info.addProperty("UserID", a.id());
            info.addProperty("Face", AccountApi.text(rec, "Face"));
            info.addProperty("HandSet", phone);
            info.addProperty("LoginName", AccountApi.text(rec, "LoginName"));
            info.addProperty("NickName", AccountApi.text(rec, "NickName"));
            info.addProperty("TrueName", AccountApi.text(rec, "TrueName"));
            info.addProperty("Token", token);
            JsonObject d = new JsonObject();
            d.add("UserLoginInfo", info);
            return Reply.ok("绑定成功", d);
        });

        // Onboarding (ActSelectTopic): BaseBean<Object>; UserId, TopicIdList -> the person's TopicIds.
        s.handle("/api/Account/Account/AttentionTopic", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("UserId"));
            if (a == null) return Reply.fail("账号不存在");
            com.google.gson.JsonElement ids = req.get("TopicIdList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Reply.fail("请选择话题");
            a.rec.add("TopicIds", ids.deepCopy());
            return Reply.ok("关注成功", null);
        });

        // Onboarding (ActPersonalSplashPerfectInfo): BaseJavaBean; id (person), face, nickname,
        // truename (the lower-case keys of egrOrUserInfo) are kept on the person.
        s.handle("/gz/app/resume/update/basicInfo", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("id"));
            if (a == null) return Reply.fail("账号不存在");
            String[][] keys = {{"face", "Face"}, {"nickname", "NickName"}, {"truename", "TrueName"}, {"cardid", "CardID"}};
            for (String[] k : keys) {
                if (req.get(k[0]) != null) a.rec.addProperty(k[1], req.str(k[0]));
            }
            return Reply.ok("保存成功", null);
        });

        // Company registration (ActCompanyRegisterTwo): BaseBean<CompanyRegisterInfoBean>
        // {companyId, handSet, contractFileUrl}. userName must be free, linkPhone must carry the SMS
        // code just sent (validateCode) and belong to no other company; password is kept as sent.
        s.handle("/api/AppCompany/CompanyRegister", req -> {
            String name = req.str("userName");
            String phone = req.str("linkPhone");
            if (blank(name)) return Reply.fail("请输入企业账号");
            if (blank(req.str("companyName"))) return Reply.fail("请输入企业名称");
            if (req.store().first(Store.COMPANIES, r -> name.equalsIgnoreCase(AccountApi.text(r, "LoginName"))) != null) {
                return Reply.fail("该企业账号已存在");
            }
            if (!AccountApi.validPhone(phone)) return Reply.fail("手机号格式不正确");
            if (AccountApi.byPhone(req.store(), Store.COMPANIES, phone) != null) return Reply.fail("该手机号已注册企业账号");
            if (!req.store().checkSmsCode(phone, req.str("validateCode"), null)) return Reply.fail("验证码错误或已失效");
            JsonObject c = new JsonObject();
            c.addProperty("LoginName", name);
            c.addProperty("HandSet", phone);
            c.add("Password", req.get("password"));
            c.addProperty("CompanyName", req.str("companyName"));
            c.addProperty("CompanyShortName", req.str("companyName"));
            c.addProperty("LinkMan", req.str("LinkMan"));
            c.addProperty("LinkManPost", req.integer("LinkManPost"));
            c.addProperty("CompanyRole", req.integer("CompanyRole"));
            c.addProperty("BusinessLicense", req.str("businessLicense"));
            c.addProperty("EnterpriseLicenseNumber", req.str("EnterpriseLicenseNumber"));
            c.addProperty("LegalPerson", req.str("LegalPerson"));
            c.addProperty("RegisterAddress", req.str("RegisterAddress"));
            c.addProperty("FullAddress", req.str("FullAddress"));
            c.addProperty("CityName", req.str("CityName"));
            c.addProperty("InviteCode", req.str("InviteCode"));
            c.addProperty("AccountStatus", 1);
            c.addProperty("AccLoginIdentity", 10);
            c.addProperty("SetPayPassword", 0);
            c.addProperty("RegisterTime", System.currentTimeMillis());
            req.store().insert(Store.COMPANIES, c);
            JsonObject d = new JsonObject();
            d.addProperty("companyId", c.get("Id").getAsInt());
            d.addProperty("handSet", phone);
            d.addProperty("contractFileUrl", req.url("/mobile/agreement/user.html"));
            return Reply.ok("注册成功", d);
        });

        // CertificateTypeResBean: Data {Lines [{CodeValue, CodeName1}]} of dictionaries "codeLines"
        // CodeName (LinkManPost: the contact's position, ActCompanyRegisterTwo).
        s.handle("/api/Code/CodeLines", req -> {
            com.google.gson.JsonElement lines = req.dictionaries().object("codeLines").get(String.valueOf(req.str("CodeName")));
            if (lines == null) return Reply.fail("没有该代码");
            JsonObject d = new JsonObject();
            d.add("Lines", lines);
            return Reply.ok(d);
        });

        // BaseBean<String>: UserID or CompanyID, Description, Phone, Category.
        s.handle("/api/UserCenter/AddFeedBack", req -> {
            String text = req.str("Description");
            if (blank(text)) return Reply.fail("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("UserID", req.integer("UserID"));
            f.addProperty("CompanyID", req.integer("CompanyID"));
            f.addProperty("Description", text);
            f.addProperty("Phone", req.str("Phone"));
            f.addProperty("Category", req.integer("Category"));
            f.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert(FEEDBACKS, f);
            return Reply.ok("感谢您的反馈", "感谢您的反馈");
        });
    }

    static final String IMAGE_CODES = "imageCodes";
    static final String IMAGE_CODE_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** True when the image code matches the one issued under the token (used up then). */
    static boolean checkImageCode(Store store, String token, String code) {
        JsonObject rec = blank(token) ? null : store.first(IMAGE_CODES, r -> token.equals(AccountApi.text(r, "Token")));
        if (rec == null || blank(code) || !AccountApi.text(rec, "Code").equalsIgnoreCase(code.trim())) return false;
        store.delete(IMAGE_CODES, rec.get("Id").getAsInt());
        return true;
    }

    /** The code drawn as a small PNG. */
    static byte[] drawCode(String code) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24));
        g.drawString(code, 14, 28);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the phone passed a code check within VERIFIED_TTL_MILLIS. */
    static boolean verified(Store store, String phone) {
        if (blank(phone)) return false;
        long now = System.currentTimeMillis();
        return store.first(VERIFIED, r -> phone.equals(AccountApi.text(r, "Phone"))
                && now - r.get("VerifiedAt").getAsLong() <= VERIFIED_TTL_MILLIS) != null;
    }

    /** The account of "p12"/"e5", or of "p"/"e" + a phone number in that table. */
    static AccountApi.Account accountOf(Request req, String userCode, String phone) {
        AccountApi.Account a = AccountApi.byUserCode(req.store(), userCode);
        if (a != null || blank(userCode)) return a;
        String table = Character.toLowerCase(userCode.charAt(0)) == 'e' ? Store.COMPANIES : Store.PERSONS;
        JsonObject rec = AccountApi.byPhone(req.store(), table, userCode.substring(1));
        return rec == null ? null : new AccountApi.Account(table, rec);
    }
}
