/*
 * Stand-in for the app's backend (local runs and tests): the identity area - a company's own team
 * (members it adds and removes). Kept in the store table "teamUsers": Id, CompanyId, UserId,
 * TeamUserRoleCode (1 engineer, 2 sales), TrueName, HandSet, LoginName.
 * Engineer applications (register and certification step 2) are kept in "engineerProfiles" (one a
 * person, UserId), service station applications in "serviceStations" (one a company, CompanyId);
 * the engineer / station contracts are signed with the SMS code last sent (codeType 109 / 110).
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
            d.addProperty("IsSignEngineerContract", AccountApi.flag(a.rec, "IsSignEngineerContract"));
            return Reply.ok(d);
        });

        // MapEngineerResBean: engineer UserID's TrueName, NickName (UserEngineerName), HandSet, Face
        // and address (the profile's FullAddress, else the person's city), IsExistSafeTrainServiceStandardAuth
        // (a "basic" certification held) and, a group per domain (AuthType DomainID, AuthTypeName
        // DomainName), the profile's service stages (ServiceTypeAuthList) and products/brands (ProductAuthList).
        s.handle("/api/UserCenter/GetUserEngineerInfo", req -> {
            int userId = req.integer("UserID");
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, userId);
            if (a == null) return Reply.fail("用户不存在");
            JsonObject profile = req.store().first(ENGINEER_PROFILES, e -> AccountApi.number(e, "UserId", 0) == userId);
            String address = profile == null ? null : AccountApi.text(profile, "FullAddress");
            JsonObject d = new JsonObject();
            d.addProperty("TrueName", AccountApi.text(a.rec, "TrueName"));
            d.addProperty("UserEngineerName", AccountApi.text(a.rec, "NickName"));
            d.addProperty("HandSet", AccountApi.text(a.rec, "HandSet"));
            d.addProperty("HeadPicUrl", req.url(AccountApi.text(a.rec, "Face")));
            d.addProperty("Address", address == null || address.isEmpty() ? AccountApi.text(a.rec, "CityName") : address);
            d.addProperty("IsExistSafeTrainServiceStandardAuth", req.store().count(TrainApi.CERTIFICATIONS,
                    x -> a.userCode().equals(AccountApi.text(x, "UserCode")) && "basic".equals(AccountApi.text(x, "Kind"))) > 0);
            java.util.Map<Integer, JsonObject> stages = new java.util.LinkedHashMap<>(), products = new java.util.LinkedHashMap<>();
            if (profile != null && profile.has("ServiceStages")) {
                for (com.google.gson.JsonElement e : profile.getAsJsonArray("ServiceStages")) {
                    int stage = AccountApi.number(e.getAsJsonObject(), "ServiceStageId", 0);
                    for (com.google.gson.JsonElement o : req.dictionaries().list("serviceOffers")) {
                        JsonObject offer = o.getAsJsonObject();
                        if (AccountApi.number(offer, "ServiceStageId", 0) != stage) continue;
                        authName(stages, AccountApi.number(offer, "DomainId", 0), AccountApi.text(offer, "DomainName"),
                                AccountApi.text(offer, "ServiceStageName"));
                        break;
                    }
                }
            }
            if (profile != null && profile.has("ProductAndBrands")) {
                for (com.google.gson.JsonElement e : profile.getAsJsonArray("ProductAndBrands")) {
                    JsonObject o = e.getAsJsonObject();
                    authName(products, AccountApi.number(o, "DomainID", 0), AccountApi.text(o, "DomainName"),
                            AccountApi.text(o, "ProductName") + " " + AccountApi.text(o, "BrandName"));
                }
            }
            JsonArray stageList = new JsonArray(), productList = new JsonArray();
            stages.values().forEach(stageList::add);
            products.values().forEach(productList::add);
            d.add("ServiceTypeAuthList", stageList);
            d.add("ProductAuthList", productList);
            return Reply.ok(d);
        });

        // ServiceStageRespBean: Data {ServiceStageList [{DomainId, DomainName, ServiceStageList
        // [{ServiceStageId, ServiceStageName, ServiceStageType, IsProject, DomainId, DomainName}]}]}
        // - the service stages of the service offers, grouped by their domain.
        s.handle("/api/Code/ListDomainServiceStage", req -> {
            java.util.Map<Integer, JsonObject> domains = new java.util.LinkedHashMap<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            com.google.gson.JsonElement offers = req.dictionaries().get("serviceOffers");
            if (offers != null) {
                for (com.google.gson.JsonElement e : offers.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    int domain = AccountApi.number(o, "DomainId", 0), stage = AccountApi.number(o, "ServiceStageId", 0);
                    JsonObject d = domains.computeIfAbsent(domain, k -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("DomainId", k);
                        n.addProperty("DomainName", AccountApi.text(o, "DomainName"));
                        n.add("ServiceStageList", new JsonArray());
                        return n;
                    });
                    if (stage == 0 || !seen.add(domain + "/" + stage)) continue;
                    JsonObject st = new JsonObject();
                    st.addProperty("ServiceStageId", stage);
                    st.addProperty("ServiceStageName", AccountApi.text(o, "ServiceStageName"));
                    st.addProperty("ServiceStageType", AccountApi.number(o, "ServiceType", 0));
                    st.addProperty("IsProject", false);
                    st.addProperty("DomainId", domain);
                    st.addProperty("DomainName", AccountApi.text(o, "DomainName"));
                    d.getAsJsonArray("ServiceStageList").add(st);
                }
            }
            JsonArray list = new JsonArray();
            domains.values().forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("ServiceStageList", list);
            return Reply.ok(d);
        });
        // CommonRespBean: person loginUserId signs the engineer contract with the SMS code (codeType
        // 109) last sent to handset; kept on the person as IsSignEngineerContract.
        s.handle("/api/BpoContract/UserSignEngineerContract", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("loginUserId"));
            if (a == null) return Reply.fail("用户不存在");
            if (!req.store().checkSmsCode(req.str("handset"), req.str("mobileCode"), 109)) return Reply.fail("验证码错误");
            a.rec.addProperty("IsSignEngineerContract", true);
            return Reply.ok("签署成功", null);
        });
        // BaseBean<AuthEngineerBean>: saves the engineer application of UserCode "p<id>" (education,
        // school, year, address, service stages, brands, certificates, project cases) as its
        // certification profile; IsNeedExam while the person is not yet an engineer.
        s.handle("/api/Account/AccountEngineer/SubmitEngineerEdit", req -> {
            AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
            if (a == null || a.isCompany()) return Reply.fail("用户不存在");
            if (req.integer("Education") <= 0) return Reply.fail("请选择最高学历");
            if (req.str("School") == null || req.str("School").trim().isEmpty()) return Reply.fail("请输入学校");
            if (req.str("FullAddress") == null || req.str("FullAddress").isEmpty()) return Reply.fail("请选择居住地址");
            if (!req.params.has("ServiceStages") || req.params.getAsJsonArray("ServiceStages").size() == 0) return Reply.fail("请添加服务类型");
            if (!req.params.has("SuccessfulCaseDtos") || req.params.getAsJsonArray("SuccessfulCaseDtos").size() == 0) return Reply.fail("请添加项目经验");
            int userId = a.id();
            JsonObject profile = req.store().first(ENGINEER_PROFILES, e -> AccountApi.number(e, "UserId", 0) == userId);
            boolean added = profile == null;
            if (added) {
                profile = new JsonObject();
                profile.addProperty("UserId", userId);
            }
            for (String k : new String[]{"Education", "School", "Address", "CityName", "FullAddress", "Lat", "Lng",
                    "CompanyCityName", "CompanyFullAddress", "CompanyLat", "CompanyLng", "ServiceStages",
                    "ProductAndBrands", "Certificates", "SuccessfulCaseDtos"}) {
                if (req.params.has(k)) profile.add(k, req.params.get(k).deepCopy());
            }
            String year = req.str("JoinWorkYear");
            profile.addProperty("JoinWorkYear", year == null || !year.matches("\\d{4}.*") ? 0 : Integer.parseInt(year.substring(0, 4)));
            if (added) req.store().insert(ENGINEER_PROFILES, profile);
            JsonObject d = new JsonObject();
            d.addProperty("IsNeedExam", !AccountApi.flag(a.rec, "IsBpoEngineer"));
            return Reply.ok("保存成功", d);
        });

        // BaseBean<List<WorkUnitTypeBean>>: the work unit types {id, name} of the dictionary.
        s.handle("/crm/option/company/type", req -> Reply.ok(req.dictionaries().list("workUnitTypes")));
        // BaseBean<List<IndustryRespBean>>: the second-level industries with their first level
        // (FirstLevelIndustryId/Name, SecondIndustryId/Name) whose name holds IndustryName.
        s.handle("/api/Code/GetDropDownIndustryList", req -> {
            String key = req.str("IndustryName");
            List<JsonObject> all = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : req.dictionaries().list("industries")) all.add(e.getAsJsonObject());
            JsonArray list = new JsonArray();
            for (JsonObject two : all) {
                int parent = AccountApi.number(two, "ParentId", 0);
                if (parent == 0) continue;
                String name = AccountApi.text(two, "IndustryName");
                if (key != null && !key.trim().isEmpty() && (name == null || !name.contains(key.trim()))) continue;
                JsonObject one = null;
                for (JsonObject o : all) if (o.get("Id").getAsInt() == parent) one = o;
                JsonObject r = new JsonObject();
                r.addProperty("FirstLevelIndustryId", parent);
                r.addProperty("FirstLevelIndustryName", one == null ? "" : AccountApi.text(one, "IndustryName"));
                r.addProperty("SecondIndustryId", two.get("Id").getAsInt());
                r.addProperty("SecondIndustryName", name);
                list.add(r);
            }
            return Reply.ok(list);
        });
        // BaseJavaBean: engineer certification step 2 of person id - the base info of step 1
        // (education, school, address, work year, proficient services, ...) with the work
        // experiences (workExperienceAddList), project cases (successfulCaseAddList) and
        // certificates (accountCertificateList) kept on the person's certification profile, under
        // review (EngineerAuthStatus 1). The person must have signed the engineer contract.
        s.handle("/gz/app/resume/update/firstAuth", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("id"));
            if (a == null) return Reply.fail("用户不存在");
            if (!AccountApi.flag(a.rec, "IsSignEngineerContract")) return Reply.fail("请先签署工程师注册规则");
            if (!nonEmpty(req, "workExperienceAddList")) return Reply.fail("请添加工作经历");
            if (!nonEmpty(req, "successfulCaseAddList")) return Reply.fail("请添加项目经历");
            int userId = a.id();
            JsonObject profile = req.store().first(ENGINEER_PROFILES, e -> AccountApi.number(e, "UserId", 0) == userId);
            boolean added = profile == null;
            if (added) {
                profile = new JsonObject();
                profile.addProperty("UserId", userId);
            }
            String[][] keys = {{"education", "Education"}, {"school", "School"}, {"cityName", "CityName"},
                    {"fulladdress", "FullAddress"}, {"lat", "Lat"}, {"lng", "Lng"},
                    {"companyCityName", "CompanyCityName"}, {"companyfulladdress", "CompanyFullAddress"},
                    {"companylat", "CompanyLat"}, {"companylng", "CompanyLng"}, {"workdate", "JoinWorkYear"},
                    {"major", "Major"}, {"workstatus", "WorkStatus"}, {"servicetime", "ServiceTime"},
                    {"accSerStageList", "AccSerStageList"}};
            for (String[] k : keys) {
                if (req.params.has(k[0]) && !req.params.get(k[0]).isJsonNull()) profile.add(k[1], req.params.get(k[0]).deepCopy());
            }
            profile.add("WorkExperienceList", req.params.get("workExperienceAddList").deepCopy());
            profile.add("SuccessfulCaseList", req.params.get("successfulCaseAddList").deepCopy());
            profile.add("AccountCertificateList", nonEmpty(req, "accountCertificateList")
                    ? req.params.get("accountCertificateList").deepCopy() : new JsonArray());
            profile.addProperty("EngineerAuthStatus", 1);
            if (added) req.store().insert(ENGINEER_PROFILES, profile);
            return Reply.ok("提交成功", null);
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
        // LevelType 3 or 0 (the picker ActServiceProductSelect), those under the level-2 category
        // ParentId.
        s.handle("/api/Code/GetProductList", req -> {
            int level = req.integer("LevelType"), parent = req.integer("ParentId");
            if (level == 0) level = 3;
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

        // ServiceStagesTypeBean / ServiceTypeRespBean: Data {PageNo, PageSize, TotalAmount, Lines
        // [{ServiceStageId, ServiceStageName, ServiceStageType, ProductDomainId, ProductDomainName,
        // IsProject, Status}]} - the service stages of the service offers in product domain
        // ProductDomainId (0: of every domain), each once.
        s.handle("/api/Code/ServiceStagesByDomain", req -> {
            int domain = req.integer("ProductDomainId");
            JsonArray lines = new JsonArray();
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            for (com.google.gson.JsonElement e : req.dictionaries().list("serviceOffers")) {
                JsonObject o = e.getAsJsonObject();
                int stage = AccountApi.number(o, "ServiceStageId", 0);
                if (domain != 0 && AccountApi.number(o, "DomainId", 0) != domain || stage == 0 || !seen.add(stage)) continue;
                JsonObject l = new JsonObject();
                l.addProperty("ServiceStageId", stage);
                l.addProperty("ServiceStageName", AccountApi.text(o, "ServiceStageName"));
                l.addProperty("ServiceStageType", AccountApi.number(o, "ServiceType", 0));
                l.addProperty("ProductDomainId", AccountApi.number(o, "DomainId", 0));
                l.addProperty("ProductDomainName", AccountApi.text(o, "DomainName"));
                l.addProperty("IsProject", false);
                l.addProperty("Status", true);
                lines.add(l);
            }
            JsonObject d = new JsonObject();
            d.addProperty("PageNo", 1);
            d.addProperty("PageSize", lines.size());
            d.addProperty("TotalAmount", lines.size());
            d.add("Lines", lines);
            return Reply.ok(d);
        });
        // BaseBean<List<BrandSeriesBean>>: the brands of the dictionary {BrandId, BrandName,
        // BrandNameFirstLetter}.
        s.handle("/api/Code/GetBrandList", req -> {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : req.dictionaries().list("brands")) {
                JsonObject b = e.getAsJsonObject(), r = new JsonObject();
                r.addProperty("BrandId", AccountApi.number(b, "Id", 0));
                r.addProperty("BrandName", AccountApi.text(b, "BrandName"));
                r.addProperty("BrandNameFirstLetter", AccountApi.text(b, "FirstLetter"));
                list.add(r);
            }
            return Reply.ok(list);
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
            d.addProperty("IsSignServiceSiteContract", AccountApi.flag(a.rec, "IsSignServiceSiteContract"));
            for (String k : new String[]{"EnterPrisePropertyList", "TeamSizeDataList", "ServiceStageTagList",
                    "ProductBrandTagList", "ExpectCityList", "ComIndustryList", "ComAccountCertList",
                    "ComUserEngineerList", "SuccessfulCaseList"}) {
                if (!d.has(k)) d.add(k, new JsonArray());
            }
            return Reply.ok(d);
        });

        // PayInfoBean: the service station application of company companyId (team size, tax
        // properties, contacts, office address, stages, brands, industries, cities, certificates,
        // engineers, cases), kept in "serviceStations" under review (ApplyStatus 2) with an unpaid
        // fee order (pay order ContentType 100) of the dictionary's serviceStationFee: PayId,
        // AuthAmount (PayId 0 when no fee is set).
        s.handle("/api/BpoCompanyService/ApplyServiceStation", req -> {
            int company = req.integer("companyId");
            AccountApi.Account a = AccountApi.account(req.store(), Store.COMPANIES, company);
            if (a == null) return Reply.fail("企业不存在");
            if (req.integer("teamPeopleCount") <= 0) return Reply.fail("请选择团队规模");
            if (!nonEmpty(req, "enterPriseProperty")) return Reply.fail("请选择纳税属性");
            if (blank(req.str("linkMan")) || blank(req.str("handSet"))) return Reply.fail("请填写业务联系人");
            if (blank(req.str("fullAddress"))) return Reply.fail("请选择办公地址");
            if (!nonEmpty(req, "comIndustryList")) return Reply.fail("请选择擅长行业");
            if (!nonEmpty(req, "expectCityList")) return Reply.fail("请选择服务城市");
            if (!nonEmpty(req, "successfulCaseList")) return Reply.fail("请添加项目案例");
            JsonObject station = req.store().first(SERVICE_STATIONS, x -> AccountApi.number(x, "CompanyId", 0) == company);
            if (station != null && AccountApi.number(station, "ApplyStatus", 0) == 1) return Reply.fail("服务站已认证");
            boolean added = station == null;
            if (added) {
                station = new JsonObject();
                station.addProperty("CompanyId", company);
            }
            station.addProperty("ApplyStatus", 2);
            String[][] keys = {{"teamPeopleCount", "TeamPeopleCount"}, {"companySummary", "CompanySummary"},
                    {"linkMan", "LinkMan"}, {"handSet", "HandSet"}, {"technologyLinkMan", "TechnologyLinkMan"},
                    {"technologyHandset", "TechnologyHandset"}, {"dutyLinkMan", "DutyLinkMan"},
                    {"dutyHandSet", "DutyHandSet"}, {"address", "Address"}, {"cityName", "CityName"},
                    {"lng", "Lng"}, {"lat", "Lat"}, {"fullAddress", "FullAddress"},
                    {"parentCompanyId", "ParentCompanyId"}, {"yearlyTurnover", "YearlyTurnover"}};
            for (String[] k : keys) {
                if (req.params.has(k[0])) station.add(k[1], req.params.get(k[0]).deepCopy());
            }
            for (String k : new String[]{"enterPriseProperty", "serviceStageTagList", "productAndBrandTagList",
                    "comIndustryList", "expectCityList", "comCertificateList", "comEngineerList", "successfulCaseList"}) {
                if (req.params.has(k)) station.add("Apply" + Character.toUpperCase(k.charAt(0)) + k.substring(1), req.params.get(k).deepCopy());
            }
            if (added) station = req.store().insert(SERVICE_STATIONS, station);
            String fee = req.dictionaries().string("serviceStationFee", null);
            JsonObject d = new JsonObject();
            d.addProperty("PayId", 0);
            d.addProperty("AuthAmount", "0.00");
            if (fee != null && PayApi.amount(fee).signum() > 0) {
                JsonObject order = PayApi.newPayOrder(req.store(), a.userCode(), fee, 100, station.get("Id").getAsInt(),
                        "服务站认证费", "FW" + station.get("Id").getAsInt());
                d.addProperty("PayId", order.get("Id").getAsInt());
                d.addProperty("AuthAmount", AccountApi.text(order, "PayAmount"));
            }
            return Reply.ok("提交成功", d);
        });
        // CommonAddressRespBean: Data {Province [{ID, Name, CityList [{ID, Name, XianList [{ID,
        // Name}]}]}]} - the provinces, cities and districts of the area dictionary.
        s.handle("/api/BpoServiceUser/GetAreas", req -> {
            JsonArray provinces = new JsonArray();
            List<JsonObject> areas = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : req.dictionaries().list("areas")) areas.add(e.getAsJsonObject());
            for (JsonObject p : areas) {
                if (AccountApi.number(p, "AreaType", 0) != 1) continue;
                JsonObject po = area(p);
                JsonArray cities = new JsonArray();
                for (JsonObject c : areas) {
                    if (AccountApi.number(c, "AreaType", 0) != 2 || AccountApi.number(c, "ParentId", 0) != p.get("Id").getAsInt()) continue;
                    JsonObject co = area(c);
                    JsonArray districts = new JsonArray();
                    for (JsonObject x : areas) {
                        if (AccountApi.number(x, "AreaType", 0) == 3 && AccountApi.number(x, "ParentId", 0) == c.get("Id").getAsInt()) districts.add(area(x));
                    }
                    co.add("XianList", districts);
                    cities.add(co);
                }
                po.add("CityList", cities);
                provinces.add(po);
            }
            JsonObject d = new JsonObject();
            d.add("Province", provinces);
            return Reply.ok(d);
        });
        // CommonRespBean: company loginCompanyId signs the service station contract with the SMS
        // code (codeType 110) last sent to handset; kept on the company as IsSignServiceSiteContract.
        s.handle("/api/BpoContract/CompanySignServiceStationContract", req -> {
            AccountApi.Account a = AccountApi.account(req.store(), Store.COMPANIES, req.integer("loginCompanyId"));
            if (a == null) return Reply.fail("企业不存在");
            if (!req.store().checkSmsCode(req.str("handset"), req.str("mobileCode"), 110)) return Reply.fail("验证码错误");
            a.rec.addProperty("IsSignServiceSiteContract", true);
            return Reply.ok("签署成功", null);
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

    private static JsonObject area(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", a.get("Id").getAsInt());
        o.addProperty("Name", AccountApi.text(a, "AreaName"));
        return o;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Adds name to the auth group {AuthType, AuthTypeName, AuthNameList} of domain / domainName. */
    private static void authName(java.util.Map<Integer, JsonObject> groups, int domain, String domainName, String name) {
        JsonObject g = groups.computeIfAbsent(domain, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("AuthType", k);
            n.addProperty("AuthTypeName", domainName);
            n.add("AuthNameList", new JsonArray());
            return n;
        });
        g.getAsJsonArray("AuthNameList").add(name);
    }

    private static boolean nonEmpty(Request req, String key) {
        return req.params.has(key) && req.params.get(key).isJsonArray() && req.params.getAsJsonArray(key).size() > 0;
    }
}
