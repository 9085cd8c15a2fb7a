/*
 * Stand-in for the app's backend (local runs and tests): the identity area - a company's own team
 * (members it adds and removes). Kept in the store table "teamUsers": Id, CompanyId, UserId,
 * TeamUserRoleCode (1 engineer, 2 sales), TrueName, HandSet, LoginName.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class IdentityApi {
    private IdentityApi() {
    }

    private static final String[] COMPANY_TEXT = {"CompanyName", "CompanyType", "LoginName", "LinkMan",
            "LinkManPostName", "CompanyLocation", "IndustryName", "IndustryID", "EstablishmentTime", "Tel",
            "BusLicenseRegisteredCapital", "RegisterAddress", "ProvinceID", "CityID", "CountryID", "DetailLocation",
            "DetailAddress", "AreaCategoryName", "Lng", "Lat", "CityName", "LegalPersonName"};

    private static final String[] ENTERPRISE_AUTH_TEXT = {"BusinessLicenseImgPath", "CompanyName", "BusinessLicense",
            "BusLicenseCompanyType", "TianWeiYunCompanyType", "EstablishmentDate", "BusinessTerm", "LegalPerson",
            "RegisteredCapital", "RegisterAddress"};

    static final String TEAM_USERS = "teamUsers", ENGINEER_PROFILES = "engineerProfiles",
            ENTERPRISE_AUTHS = "enterpriseAuths", SERVICE_STATIONS = "serviceStations";

    static void register(StubServer s) {
        // CompanyTeamRespBean: Data {TeamUserList [CompanyTeamBean]} of CompanyId, oldest first.
        s.handle("/api/BpoCompanyService/GetTeamUserList", req -> {
            int company = req.integer("CompanyId");
            if (AccountApi.account(req.store(), Store.COMPANIES, company) == null) return Reply.fail("企业不存在");
            JsonArray list = new JsonArray();
            for (JsonObject m : req.store().find(TEAM_USERS, m -> AccountApi.number(m, "CompanyId", 0) == company)) {
                list.add(m.deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("TeamUserList", list);
            return Reply.ok(d);
        });
        // CommonRespBean: adds TrueName/HandSet as TeamUserRoleCode (1 engineer, 2 sales) to CompanyId;
        // a phone already in the team is refused. A person registered with that phone is linked
        // (UserId, LoginName); otherwise the phone is the member's login name.
        s.handle("/api/BpoCompanyService/AddTeamUser", req -> {
            int company = req.integer("CompanyId");
            if (AccountApi.account(req.store(), Store.COMPANIES, company) == null) return Reply.fail("企业不存在");
            String name = req.str("TrueName"), phone = req.str("HandSet");
            int role = req.integer("TeamUserRoleCode");
            if (name == null || name.trim().isEmpty()) return Reply.fail("请输入真实姓名");
            if (!AccountApi.validPhone(phone)) return Reply.fail("请输入正确手机号码");
            if (role != 1 && role != 2) return Reply.fail("请选择身份类型");
            if (req.store().first(TEAM_USERS, m -> AccountApi.number(m, "CompanyId", 0) == company
                    && phone.equals(AccountApi.text(m, "HandSet"))) != null) {
                return Reply.fail("该手机号已是团队成员");
            }
            JsonObject person = AccountApi.byPhone(req.store(), Store.PERSONS, phone);
            JsonObject m = new JsonObject();
            m.addProperty("CompanyId", company);
            m.addProperty("UserId", person == null ? 0 : person.get("Id").getAsInt());
            m.addProperty("TeamUserRoleCode", role);
            m.addProperty("TrueName", name.trim());
            m.addProperty("HandSet", phone);
            m.addProperty("LoginName", person == null ? phone : AccountApi.text(person, "LoginName"));
            req.store().insert(TEAM_USERS, m);
            return Reply.ok("添加成功", null);
        });
        // CommonRespBean: removes the team member Id.
        s.handle("/api/BpoCompanyService/DeleteTeamUser", req ->
                req.store().delete(TEAM_USERS, req.integer("Id")) ? Reply.ok("删除成功", null) : Reply.fail("成员不存在"));

        // BaseBean<EngineerInfoBean>: the certification profile of engineer UserId with the person's
        // HandSet, RealNameStatus and IsBpoEngineer; a person with no profile gets these alone
        // (ActEngineer decides from them whether to verify, register or show the profile).
        s.handle("/api/Account/AccountEngineer/GetEngineerView", req -> {
            int userId = req.integer("UserId");
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, userId);
            if (a == null) return Reply.fail("用户不存在");
            JsonObject profile = req.store().first(ENGINEER_PROFILES, e -> AccountApi.number(e, "UserId", 0) == userId);
            JsonObject d = profile == null ? new JsonObject() : profile.deepCopy();
            d.remove("Id");
            d.addProperty("HandSet", AccountApi.text(a.rec, "HandSet"));
            d.addProperty("RealNameStatus", AccountApi.flag(a.rec, "RealNameStatus"));
            d.addProperty("IsBpoEngineer", AccountApi.flag(a.rec, "IsBpoEngineer"));
            if (!d.has("IsCanEdit")) d.addProperty("IsCanEdit", true);
            return Reply.ok(d);
        });

        // BaseJavaBean<EngineerStationInfoBean>: the resume (egrInfoVO) of person nuserId - the
        // person's name, place and photo, with the years of work, work experience and project cases
        // of the engineer profile; refused for a company or a person who is no engineer.
        s.handle("/gz/app/resume/info/basicInfo", req -> {
            if (req.integer("nuserType") == 2) return Reply.fail("企业账号没有工程师简历");
            int userId = req.integer("nuserId");
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, userId);
            if (a == null) return Reply.fail("用户不存在");
            if (!AccountApi.flag(a.rec, "IsBpoEngineer")) return Reply.fail("该用户还未认证工程师");
            JsonObject profile = req.store().first(ENGINEER_PROFILES, e -> AccountApi.number(e, "UserId", 0) == userId);
            JsonObject r = a.rec, v = new JsonObject();
            v.addProperty("id", userId);
            v.addProperty("loginname", AccountApi.text(r, "LoginName"));
            v.addProperty("truename", AccountApi.text(r, "TrueName"));
            v.addProperty("nickname", AccountApi.text(r, "NickName"));
            v.addProperty("face", req.url(AccountApi.text(r, "Face")));
            v.addProperty("handset", AccountApi.text(r, "HandSet"));
            v.addProperty("provinceid", AccountApi.number(r, "ProvinceId", 0));
            v.addProperty("provinceName", AccountApi.text(r, "ProvinceName"));
            v.addProperty("cityid", AccountApi.number(r, "CityId", 0));
            v.addProperty("cityName", AccountApi.text(r, "CityName"));
            v.addProperty("realnamestatus", AccountApi.flag(r, "RealNameStatus"));
            int joined = profile == null ? 0 : AccountApi.number(profile, "JoinWorkYear", 0);
            int year = java.time.Year.now().getValue();
            v.addProperty("workdate", joined);
            v.addProperty("workDateCount", joined > 0 && joined <= year ? year - joined : 0);
            if (profile != null) {
                v.addProperty("school", AccountApi.text(profile, "School"));
                v.addProperty("education", AccountApi.number(profile, "Education", 0));
                v.addProperty("educationName", AccountApi.text(profile, "EducationStr"));
                v.addProperty("companyfulladdress", AccountApi.text(profile, "CompanyFullAddress"));
            }
            JsonArray cases = new JsonArray();
            if (profile != null && profile.has("SuccessfulCaseDtos")) {
                for (com.google.gson.JsonElement c : profile.getAsJsonArray("SuccessfulCaseDtos")) {
                    JsonObject o = c.getAsJsonObject(), w = new JsonObject();
                    w.addProperty("companyName", AccountApi.text(o, "CompanyName"));
                    w.addProperty("projectname", AccountApi.text(o, "ProjectName"));
                    w.addProperty("servicedesc", AccountApi.text(o, "ServiceDesc"));
                    cases.add(w);
                }
            }
            v.add("successfulCaseList", cases);
            v.add("workExperienceList", new JsonArray());
            v.add("accountCertificateList", new JsonArray());
            JsonObject d = new JsonObject();
            d.add("egrInfoVO", v);
            return Reply.ok(d);
        });

        // RlwyTokenBean (not the usual envelope): a new access token for the flexible-employment
        // e-contract H5 pages, valid two hours; kept in the store table "rlwyTokens".
        s.handle("/gz/rlwy/getRlwyTokenV2", req -> {
            JsonObject t = new JsonObject();
            t.addProperty("AccessToken", java.util.UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("rlwyTokens", t);
            JsonObject result = new JsonObject(), body = new JsonObject();
            result.addProperty("accessToken", AccountApi.text(t, "AccessToken"));
            result.add("encryptedAccessToken", com.google.gson.JsonNull.INSTANCE);
            result.addProperty("expireInSeconds", 7200);
            body.add("result", result);
            body.addProperty("success", true);
            body.add("error", com.google.gson.JsonNull.INSTANCE);
            body.addProperty("unAuthorizedRequest", false);
            return Reply.json(200, body);
        });

        // TwoProductBean: Data {Count, ProductList [{ProductId, ProductName, LevelType}]} - the
        // product categories of the service offers at LevelType 2 (ParentId ignored) or, at
        // LevelType 3, those under the level-2 category ParentId.
        s.handle("/api/Code/GetProductList", req -> {
            int level = req.integer("LevelType"), parent = req.integer("ParentId");
            if (level != 2 && level != 3) return Reply.fail("产品等级不正确");
            String prefix = level == 2 ? "TwoProductCategory" : "ThreeProductCategory";
            JsonArray list = new JsonArray();
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            com.google.gson.JsonElement offers = req.dictionaries().get("serviceOffers");
            if (offers != null) {
                for (com.google.gson.JsonElement e : offers.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    if (level == 3 && AccountApi.number(o, "TwoProductCategoryId", 0) != parent) continue;
                    int id = AccountApi.number(o, prefix + "Id", 0);
                    if (id == 0 || !seen.add(id)) continue;
                    JsonObject b = new JsonObject();
                    b.addProperty("ProductId", id);
                    b.addProperty("ProductName", AccountApi.text(o, prefix + "Name"));
                    b.addProperty("LevelType", level);
                    list.add(b);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("Count", list.size());
            d.add("ProductList", list);
            return Reply.ok(d);
        });

        // BaseBean<ServiceStationBean>: the service station application of company companyId (store
        // table "serviceStations", one a company: ApplyStatus 1 approved, 2 under review, 0 none)
        // with the company's CompanyName and RealNameStatus; a company that never applied gets
        // ApplyStatus 0 and empty lists.
        s.handle("/api/Account/AccountServiceSite/GetServiceSiteAuthInfo", req -> {
            int company = req.integer("companyId", "CompanyId");
            AccountApi.Account a = AccountApi.account(req.store(), Store.COMPANIES, company);
            if (a == null) return Reply.fail("企业不存在");
            JsonObject station = req.store().first(SERVICE_STATIONS, x -> AccountApi.number(x, "CompanyId", 0) == company);
            JsonObject d = station == null ? new JsonObject() : station.deepCopy();
            d.remove("Id");
            d.addProperty("CompanyId", company);
            d.addProperty("CompanyName", AccountApi.text(a.rec, "CompanyName"));
            d.addProperty("RealNameStatus", AccountApi.flag(a.rec, "RealNameStatus"));
            if (!d.has("ApplyStatus")) d.addProperty("ApplyStatus", 0);
            for (String k : new String[]{"EnterPrisePropertyList", "TeamSizeDataList", "ServiceStageTagList",
                    "ProductBrandTagList", "ExpectCityList", "ComIndustryList", "ComAccountCertList",
                    "ComUserEngineerList", "SuccessfulCaseList"}) {
                if (!d.has(k)) d.add(k, new JsonArray());
            }
            return Reply.ok(d);
        });

        // CompanyBaseInfoResBean: the base info of company CompanyID (query string).
        s.handle("/api/AppCompany/GetCompanyInfo", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.COMPANIES, req.integer("CompanyID"));
            if (a == null) return Reply.fail("企业不存在");
            JsonObject r = a.rec, d = new JsonObject();
            d.addProperty("Logo", req.url(AccountApi.text(r, r.has("Logo") ? "Logo" : "Face")));
            d.addProperty("HandSet", AccountApi.text(r, "HandSet"));
            d.addProperty("Fulladdress", AccountApi.text(r, r.has("Fulladdress") ? "Fulladdress" : "FullAddress"));
            d.addProperty("Scale", AccountApi.number(r, "Scale", 0));
            d.addProperty("AreaCategory", AccountApi.number(r, "AreaCategory", 0));
            for (String k : COMPANY_TEXT) d.addProperty(k, AccountApi.text(r, k));
            return Reply.ok(d);
        });
        // CompanyBaseInfoSaveResBean (Data true): stores the edited base info of CompanyId.
        s.handle("/api/AppCompany/EditCompanyInfo", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.COMPANIES, req.integer("CompanyId"));
            if (a == null) return Reply.fail("企业不存在");
            String tel = req.str("Tel");
            if (tel != null && !tel.isEmpty() && !tel.matches("[0-9-]{7,20}")) return Reply.fail("请输入正确的固定电话");
            int scale = req.integer("Scale");
            if (scale < 0 || scale > 3) return Reply.fail("企业规模不正确");
            for (String k : new String[]{"Logo", "IndustryID", "IndustryName", "EstablishmentTime", "Tel", "CityName",
                    "Fulladdress", "DetailLocation", "Lng", "Lat", "RegisterAddress"}) {
                if (req.params.has(k)) a.rec.addProperty(k, req.str(k));
            }
            a.rec.addProperty("Scale", scale);
            return Reply.ok("保存成功", true);
        });

        // CommonRespBean: enterprise real-name verification of UserCode. Every licence field is
        // required; the licence number is an 18-character unified credit code or a 15-digit
        // registration number and may verify one account only.
        s.handle("/api/User/RealNameEnterpriseAuth", req -> {
            // An empty UserCode: a company registering (ActCompanyRegisterOne, logged out) has no
            // account yet; its licence is checked only (CompanyRegister keeps it).
            boolean registering = req.str("UserCode") == null || req.str("UserCode").isEmpty();
            AccountApi.Account a = registering ? null : AccountApi.byUserCode(req.store(), req.str("UserCode"));
            if (!registering && a == null) return Reply.fail("账号不存在");
            for (String k : ENTERPRISE_AUTH_TEXT) {
                if (!"BusinessLicenseImgPath".equals(k) && (req.str(k) == null || req.str(k).trim().isEmpty())) {
                    return Reply.fail("请填写完整的营业执照信息");
                }
            }
            String type = req.str("TianWeiYunCompanyType");
            if (!"ET_PE".equals(type) && !"ET_SE".equals(type) && !"ET_OU".equals(type)) return Reply.fail("请选择类型");
            String licence = req.str("BusinessLicense").trim().toUpperCase();
            if (!licence.matches("[0-9A-Z]{18}|\\d{15}")) return Reply.fail("营业执照编号格式不正确");
            String code = registering ? "" : a.userCode();
            if (req.store().first(ENTERPRISE_AUTHS, e -> licence.equals(AccountApi.text(e, "BusinessLicense"))
                    && !code.equals(AccountApi.text(e, "UserCode"))) != null) {
                return Reply.fail("该营业执照已被其他账号认证");
            }
            if (registering) return Reply.ok("认证成功", null);
            JsonObject e = req.store().first(ENTERPRISE_AUTHS, x -> code.equals(AccountApi.text(x, "UserCode")));
            if (e == null) e = req.store().insert(ENTERPRISE_AUTHS, new JsonObject());
            e.addProperty("UserCode", code);
            for (String k : ENTERPRISE_AUTH_TEXT) e.addProperty(k, req.str(k));
            e.addProperty("BusinessLicense", licence);
            e.addProperty("CreateTime", System.currentTimeMillis());
            a.rec.addProperty("RealNameStatus", true);
            return Reply.ok("认证成功", null);
        });

        // ContractListRespBean: Data {PageNum, TotalCount, WaitSignCount, UserContractList
        // [SignContractListChildBean]} of loginCompanyId / loginUserId, signingProgress 1 signed,
        // 0 waiting; pageNum/pageSize pages.
        s.handle("/api/BpoContract/GetUserContractList", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("账号不存在");
            String owner = a.isCompany() ? "CompanyId" : "UserId";
            List<JsonObject> mine = req.store().find("contracts", c -> AccountApi.number(c, owner, 0) == a.id());
            boolean signed = req.integer("signingProgress") == 1;
            if (req.get("pageSize") == null) req.params.addProperty("pageSize", 10);
            int page = Math.max(1, req.integer("pageNum"));
            List<JsonObject> shown = new java.util.ArrayList<>();
            int waiting = 0;
            for (JsonObject c : mine) {
                boolean isSigned = AccountApi.flag(c, "IsSigned");
                if (!isSigned) waiting++;
                if (isSigned == signed) shown.add(c);
            }
            int total = shown.size();
            JsonArray list = new JsonArray();
            for (JsonObject c : PayApi.page(req, shown)) {
                boolean isSigned = AccountApi.flag(c, "IsSigned");
                JsonObject b = new JsonObject();
                b.addProperty("Id", c.get("Id").getAsInt());
                for (String k : new String[]{"ContractTemplateId", "ContractName", "ContractNum", "TianweiContractId",
                        "StartTime", "EndTime", "CreateTime"}) {
                    b.addProperty(k, AccountApi.text(c, k));
                }
                String url = AccountApi.text(c, "ContractFileUrl");
                b.addProperty("ContractFileUrl", req.url(url != null ? url : AccountApi.text(c, "H5Url")));
                b.addProperty("SigningProgress", isSigned ? 1 : 0);
                String status = AccountApi.text(c, "ContractStatusName");
                b.addProperty("ContractStatusName", status != null ? status : isSigned ? "已签约" : "待签约");
                list.add(b);
            }
            JsonObject d = new JsonObject();
            d.addProperty("PageNum", page);
            d.addProperty("TotalCount", total);
            d.addProperty("WaitSignCount", waiting);
            d.add("UserContractList", list);
            return Reply.ok(d);
        });
    }
}
