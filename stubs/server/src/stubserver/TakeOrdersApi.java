/*
 * Stand-in for the app's backend (local runs and tests): taking and carrying out work orders — the
 * pool of open jobs, their detail, the bid permission checks, bids (tenders) and their edits.
 * Jobs are the records of table "jobs" (the sending side's format: Id, JobNo, JobTitle, SenderCode,
 * ReceiverCode, SendStatus int, ReceiveStatus string as in common/Constant.kt, IsDraft, IsUrgent,
 * JobType, IsProjectJob, Amount/MinAmount/MaxAmount, Province/City/Xian/JobAddress, GaodeLat/GaodeLng,
 * ExecuteStartDtStr/ExecuteEndDtStr, ServiceDayCount, NeedWorkerCount, ServiceDescription,
 * IndustryStr, ContactP, ContactPhone, CreateTime millis, IsJobPoolTop). A job is in the pool while
 * it is not a draft, has no receiver and its SendStatus is one of POOL_SEND_STATUS. When the table
 * holds no pool job at start, two open jobs of the seeded company e2001 are added.
 * Bids live in table "bids": Id (the JobApplyOrderId), JobId, UserCode, AccountAdderssId,
 * StartingAddress, CityName, Lat, Lng, WorkLogDayCount, WorkLogAmount, TrafficAmount,
 * HousingAmount, CreateTime, Status (0 open, 1 chosen, 2 not chosen).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class TakeOrdersApi {
    private TakeOrdersApi() {
    }

    static final String JOBS = "jobs", BIDS = "bids";
    /** Send statuses of a job open to bids: 11 matched (published), 40 waiting for quotes, 41 quoted. */
    static final int[] POOL_SEND_STATUS = {11, 40, 41};
    /** Bids a job takes before IsMaxBidNum (non-members can no longer bid). */
    static final int MAX_BIDS = 5;

    static void register(StubServer s) {
        seedPool(s.store());

        // WaitAcceptWorkListRespBean: Data {IsReceiver, PageNo, PageSize, AppBannerList, Lines}.
        // SortType 1 distance, 2 service days, 3 amount, 4 time (IsDesc); 0 = top jobs, then newest.
        s.handle("/api/BpoJob/GetJobsInIndex", req -> {
            double lat = dbl(req.str("Lat")), lng = dbl(req.str("Lng"));
            List<JsonObject> pool = req.store().find(JOBS, TakeOrdersApi::inPool);
            int sort = req.integer("SortType");
            boolean desc = "true".equalsIgnoreCase(req.str("IsDesc"));
            Comparator<JsonObject> c;
            switch (sort) {
                case 1: c = Comparator.comparingDouble(j -> distance(j, lat, lng)); break;
                case 2: c = Comparator.comparingInt(j -> AccountApi.number(j, "ServiceDayCount", 0)); break;
                case 3: c = Comparator.comparingDouble(j -> dbl(price(j))); break;
                case 4: c = Comparator.comparingLong(j -> time(j)); break;
                default:
                    c = Comparator.<JsonObject, Boolean>comparing(j -> !AccountApi.flag(j, "IsJobPoolTop"))
                            .thenComparing(Comparator.comparingLong((JsonObject j) -> time(j)).reversed());
            }
            if (sort >= 1 && sort <= 4 && desc) c = c.reversed();
            pool.sort(c);
            int size = Math.max(1, req.integer("PageSize") == 0 ? 10 : req.integer("PageSize"));
            int page = Math.max(1, req.integer("PageNo"));
            JsonArray lines = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(pool.size(), page * size); i++) lines.add(line(req, pool.get(i), lat, lng));
            AccountApi.Account a = AccountApi.current(req);
            JsonObject d = new JsonObject();
            d.addProperty("IsReceiver", a != null);
            d.addProperty("PageNo", page);
            d.addProperty("PageSize", size);
            d.add("AppBannerList", AppStartApi.adverts(req, 3));
            d.add("Lines", lines);
            return Reply.ok(d);
        });

        // BaseBean<ServiceSiteStatusEntity>: may the caller open a pool job to bid? 0 no (message),
        // 1 yes, 3 profile/service station to complete (Data.ServiceSiteStatus 1 register, 2 under
        // review, 3 complete it), 4 no location sent.
        s.handle("/JobWorkflow/PickJob/ValidTenderAuthTag", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null || !inPool(job)) return Reply.fail("该工单已停止投标");
            if (a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("不能投标自己发布的工单");
            JsonObject d = new JsonObject();
            int site = AccountApi.number(a.rec, "ServiceSiteStatus", 0);
            d.addProperty("ServiceSiteStatus", site);
            if (a.isCompany() ? site != 0 : !AccountApi.flag(a.rec, "RealNameStatus") || !AccountApi.flag(a.rec, "IsBpoEngineer")) {
                return Reply.envelope(3, a.isCompany() ? "请先完善服务站资料" : "请先完善个人资料并通过认证", d);
            }
            if (dbl(req.str("Lat")) == 0 && dbl(req.str("Lng")) == 0) return Reply.envelope(4, "定位服务已关闭", d);
            return Reply.ok(d);
        });

        // BaseBean<PublicJobDetailBean> (also read as LiveWorkDetailBean): the pool job for UserCode.
        s.handle("/api/BpoJob/GetJobDetailIndex", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null || AccountApi.flag(job, "IsDraft")) return Reply.fail("工单不存在");
            return Reply.ok(detail(req, job, AccountApi.current(req), dbl(req.str("Lat")), dbl(req.str("Lng"))));
        });

        // BaseBean<Object>: the checks before the bid form; Result 1 opens it, 611 service station
        // data to complete (company), 0 any other refusal.
        s.handle("/JobWorkflow/PickJob/ValidTenderPara", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null || !inPool(job)) return Reply.fail("该工单已停止投标");
            if (a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("不能投标自己发布的工单");
            if (myBid(req.store(), job, a.userCode()) != null) return Reply.fail("您已投标该工单");
            if (a.isCompany() && AccountApi.number(a.rec, "ServiceSiteStatus", 0) != 0) return Reply.fail(611, "请先完善服务站资料");
            if (bidCount(req.store(), job) >= MAX_BIDS && !AccountApi.flag(a.rec, "IsMember")) return Reply.fail("投标人数已达上限");
            return Reply.ok("可以投标", null);
        });

        // BaseBean<Object>: a finished score task (TaskType 11 = shared a pool job), table "scoreTasks".
        s.handle("/api/Score/FinishTaskCallBack", req -> {
            JsonObject t = new JsonObject();
            t.addProperty("UserId", req.integer("UserId"));
            t.addProperty("TaskType", req.integer("TaskType"));
            t.addProperty("BusinessId", req.integer("BusinessId"));
            t.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("scoreTasks", t);
            return Reply.ok(null);
        });

        // BaseBean<BidDefaultInfoBean>: the bid form's defaults for JobId: the caller's departure
        // address (AccountAdderssId, else AddressDto, else the default one) and the price limits.
        s.handle("/JobWorkflow/PickJob/GetTenderPara", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            JsonObject d = new JsonObject();
            d.add("AddressVO", addressVO(req, a, job));
            d.addProperty("BidNum", bidCount(req.store(), job));
            d.addProperty("JobType", AccountApi.number(job, "JobType", 1));
            d.addProperty("MaxPrice", nz(AccountApi.text(job, "MaxAmount"), price(job)));
            d.addProperty("MinPrice", nz(AccountApi.text(job, "MinAmount"), "0"));
            d.addProperty("PersonAuthPercent", "100");
            d.addProperty("IsMaxBidNum", bidCount(req.store(), job) >= MAX_BIDS);
            d.addProperty("TaxRate", "0");
            d.add("PriceDto", priceDto(null));
            d.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
            return Reply.ok(d);
        });

        // BaseBean<SubmitBidInfoBean>: a new bid of the caller on a pool job.
        s.handle("/JobWorkflow/PickJob/JobTender", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null || !inPool(job)) return Reply.fail("该工单已停止投标");
            if (a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("不能投标自己发布的工单");
            if (myBid(req.store(), job, a.userCode()) != null) return Reply.fail("您已投标该工单");
            if (bidCount(req.store(), job) >= MAX_BIDS && !AccountApi.flag(a.rec, "IsMember")) return Reply.fail("投标人数已达上限");
            String amount = req.str("WorkLogAmount");
            if (amount == null || dbl(amount) <= 0) return Reply.fail("请填写服务费");
            JsonObject bid = new JsonObject();
            bid.addProperty("JobId", job.get("Id").getAsInt());
            bid.addProperty("UserCode", a.userCode());
            fillBid(req, bid, a, job);
            bid.addProperty("CreateTime", System.currentTimeMillis());
            bid.addProperty("Status", 0);
            req.store().insert(BIDS, bid);
            if (AccountApi.number(job, "SendStatus", 0) == 40) job.addProperty("SendStatus", 41);
            JsonObject d = new JsonObject();
            d.addProperty("EasemobGroupId", "job" + job.get("Id").getAsInt() + "_" + a.userCode());
            d.addProperty("JobApplyOrderId", bid.get("Id").getAsInt());
            d.addProperty("IsRealName", a.isCompany() || AccountApi.flag(a.rec, "RealNameStatus"));
            d.addProperty("IsPopupRealNameWindow", !a.isCompany() && !AccountApi.flag(a.rec, "RealNameStatus"));
            return Reply.ok("投标成功", d);
        });

        // BaseBean<QuotedPriceBean>: one bid (JobApplyOrderId) with its address and prices.
        s.handle("/JobWorkflow/PickJob/GetJobTenderInfo", req -> {
            JsonObject bid = req.store().get(BIDS, req.integer("JobApplyOrderId"));
            if (bid == null) return Reply.fail("报价不存在");
            JsonObject job = req.store().get(JOBS, AccountApi.number(bid, "JobId", 0));
            AccountApi.Account bidder = AccountApi.byUserCode(req.store(), AccountApi.text(bid, "UserCode"));
            JsonObject d = new JsonObject();
            JsonObject addr = new JsonObject();
            addr.addProperty("CityId", AccountApi.number(bid, "CityId", 0));
            addr.addProperty("CityName", AccountApi.text(bid, "CityName"));
            addr.addProperty("JobDistance", job == null ? "0" : km(distance(job, dbl(AccountApi.text(bid, "Lat")), dbl(AccountApi.text(bid, "Lng")))));
            addr.addProperty("Lat", AccountApi.text(bid, "Lat"));
            addr.addProperty("Lng", AccountApi.text(bid, "Lng"));
            addr.addProperty("ProvinceId", AccountApi.number(bid, "ProvinceId", 0));
            addr.addProperty("ProvinceName", AccountApi.text(bid, "ProvinceName"));
            addr.addProperty("StartingAddress", AccountApi.text(bid, "StartingAddress"));
            d.add("AddressVO", addr);
            d.addProperty("MaxPrice", job == null ? "0" : nz(AccountApi.text(job, "MaxAmount"), price(job)));
            JsonObject p = priceDto(bid);
            p.addProperty("WorkLogDayCount", String.valueOf(AccountApi.number(bid, "WorkLogDayCount", 0)));
            p.addProperty("DepositAmount", "0.00");
            d.add("PriceDto", p);
            d.addProperty("TenderName", bidder == null ? "" : bidderName(bidder));
            d.addProperty("TenderUserId", bidder == null ? 0 : bidder.id());
            d.addProperty("TenderUserType", bidder == null ? 0 : bidder.roleLevel());
            d.addProperty("UsableCouponCount", 0);
            return Reply.ok(d);
        });

        // BaseBean<Object>: the bidder changes an open bid (address and prices).
        s.handle("/JobWorkflow/PickJob/UpdateJobTender", req -> {
            JsonObject bid = req.store().get(BIDS, req.integer("JobApplyOrderId"));
            if (bid == null) return Reply.fail("报价不存在");
            if (AccountApi.number(bid, "Status", 0) != 0) return Reply.fail("报价已被处理，不能修改");
            JsonObject job = req.store().get(JOBS, AccountApi.number(bid, "JobId", 0));
            if (job == null || !inPool(job)) return Reply.fail("该工单已停止投标");
            String amount = req.str("WorkLogAmount");
            if (amount == null || dbl(amount) <= 0) return Reply.fail("请填写服务费");
            for (String k : new String[]{"ProvinceId", "CityId"}) if (req.integer(k) > 0) bid.addProperty(k, req.integer(k));
            for (String k : new String[]{"StartingAddress", "Lat", "Lng"}) if (req.str(k) != null) bid.addProperty(k, req.str(k));
            bid.addProperty("WorkLogDayCount", req.integer("WorkLogDayCount"));
            bid.addProperty("WorkLogAmount", money(amount));
            bid.addProperty("TrafficAmount", money(req.str("TrafficAmount")));
            bid.addProperty("HousingAmount", money(req.str("HousingAmount")));
            return Reply.ok("修改报价成功", null);
        });
    }

    // ---- pool ----

    static boolean inPool(JsonObject j) {
        if (AccountApi.flag(j, "IsDraft")) return false;
        String receiver = AccountApi.text(j, "ReceiverCode");
        if (receiver != null && !receiver.isEmpty()) return false;
        int st = AccountApi.number(j, "SendStatus", 0);
        for (int p : POOL_SEND_STATUS) if (p == st) return true;
        return false;
    }

    static JsonObject myBid(Store st, JsonObject job, String userCode) {
        int id = job.get("Id").getAsInt();
        return st.first(BIDS, b -> AccountApi.number(b, "JobId", 0) == id && userCode.equals(AccountApi.text(b, "UserCode")));
    }

    static int bidCount(Store st, JsonObject job) {
        int id = job.get("Id").getAsInt();
        return st.count(BIDS, b -> AccountApi.number(b, "JobId", 0) == id);
    }

    /** WaitAcceptWorkListBean of a pool job. */
    static JsonObject line(Request req, JsonObject j, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("JobId", j.get("Id").getAsInt());
        for (String k : new String[]{"JobNo", "JobTitle", "Province", "City", "ExecuteStartDtStr", "ExecuteEndDtStr"}) o.addProperty(k, nz(AccountApi.text(j, k), ""));
        o.addProperty("Amount", price(j));
        o.addProperty("MinAmount", nz(AccountApi.text(j, "MinAmount"), "0"));
        o.addProperty("MaxAmount", nz(AccountApi.text(j, "MaxAmount"), "0"));
        o.addProperty("IsJobPoolTop", AccountApi.flag(j, "IsJobPoolTop"));
        o.addProperty("IsUrgent", AccountApi.flag(j, "IsUrgent"));
        o.addProperty("IsProjectJob", AccountApi.flag(j, "IsProjectJob"));
        o.addProperty("CreateDateDiffer", ago(time(j)));
        o.addProperty("JobStatus", AccountApi.number(j, "SendStatus", 0));
        o.addProperty("JobStatusStr", "待报价");
        o.addProperty("JobType", AccountApi.number(j, "JobType", 1));
        o.addProperty("JobTypeStr", jobTypeStr(AccountApi.number(j, "JobType", 1)));
        o.addProperty("JobDistance", km(distance(j, lat, lng)));
        o.addProperty("TenderNum", bidCount(req.store(), j));
        o.addProperty("TenderState", 0);
        o.addProperty("SureTaskImgUrl", "");
        o.addProperty("ServiceStageImgUrl", "");
        o.add("ProductTrees", j.has("ProductTrees") ? j.get("ProductTrees").deepCopy() : new JsonArray());
        return o;
    }

    /** PublicJobDetailBean of a job as the account (null = not logged in) sees it. */
    static JsonObject detail(Request req, JsonObject j, AccountApi.Account a, double lat, double lng) {
        Store st = req.store();
        JsonObject o = new JsonObject();
        int id = j.get("Id").getAsInt();
        o.addProperty("JobId", id);
        for (String k : new String[]{"JobNo", "JobTitle", "Province", "City", "Xian", "JobAddress", "ExecuteStartDtStr",
                "ExecuteEndDtStr", "IndustryStr", "ServiceDescription", "ContactP", "CarryTools", "ServiceTypeStr"}) {
            o.addProperty(k, nz(AccountApi.text(j, k), ""));
        }
        String pub = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(j)));
        o.addProperty("PubDt", pub);
        o.addProperty("PubDtStr", pub);
        o.addProperty("ExecuteStartDt", AccountApi.text(j, "ExecuteStartDtStr"));
        o.addProperty("ExecuteEndDt", AccountApi.text(j, "ExecuteEndDtStr"));
        o.addProperty("JobStatus", AccountApi.number(j, "SendStatus", 0));
        o.addProperty("JobStatusStr", inPool(j) ? "待报价" : "已停止投标");
        int type = AccountApi.number(j, "JobType", 1);
        o.addProperty("JobType", type);
        o.addProperty("JobTypeStr", jobTypeStr(type));
        o.addProperty("IsUrgent", AccountApi.flag(j, "IsUrgent"));
        o.addProperty("Amount", price(j));
        o.addProperty("MinAmount", nz(AccountApi.text(j, "MinAmount"), "0"));
        o.addProperty("MaxAmount", nz(AccountApi.text(j, "MaxAmount"), "0"));
        o.addProperty("IsProjectJob", AccountApi.flag(j, "IsProjectJob"));
        o.addProperty("ServiceDayCount", AccountApi.number(j, "ServiceDayCount", 1));
        o.addProperty("NeedWorkerCount", AccountApi.number(j, "NeedWorkerCount", 1));
        o.addProperty("ServiceType", AccountApi.number(j, "ServiceType", 0));
        int bids = bidCount(st, j);
        String code = a == null ? "" : a.userCode();
        JsonObject mine = a == null ? null : myBid(st, j, code);
        o.addProperty("BidNum", bids);
        o.addProperty("TenderNum", bids);
        o.addProperty("IsMaxBidNum", bids >= MAX_BIDS);
        o.addProperty("IsTake", mine != null);
        o.addProperty("IsCanTender", inPool(j) && mine == null && a != null && !code.equals(AccountApi.text(j, "SenderCode")));
        o.addProperty("IsReceiver", code.equals(AccountApi.text(j, "ReceiverCode")));
        o.addProperty("UserCode", code);
        o.addProperty("IsBpoMember", a != null && AccountApi.flag(a.rec, "IsMember"));
        o.addProperty("IsTeam", false);
        o.addProperty("IsHasMarketPickJobPermission", a != null);
        o.addProperty("IsHasB2BPickJobPermission", a != null && a.isCompany());
        // 1 profile to complete, 3 exam to pass, 4 done (personal accounts only).
        o.addProperty("PersonAuthProgress", a == null || a.isCompany() ? 0
                : !AccountApi.flag(a.rec, "RealNameStatus") ? 1 : !AccountApi.flag(a.rec, "IsBpoEngineer") ? 3 : 4);
        o.addProperty("JobDistance", km(distance(j, lat, lng)));
        o.addProperty("GaodeLat", dbl(AccountApi.text(j, "GaodeLat")));
        o.addProperty("GaodeLng", dbl(AccountApi.text(j, "GaodeLng")));
        o.addProperty("BaiduLat", dbl(AccountApi.text(j, "GaodeLat")));
        o.addProperty("BaiduLng", dbl(AccountApi.text(j, "GaodeLng")));
        o.addProperty("JobPoolShareUrl", req.url("/mobile/jobPool/share"));
        // Contact: shown (3) to the receiver and to bidders, else locked (1 = members see it free).
        JsonObject phone = new JsonObject();
        boolean show = mine != null || code.equals(AccountApi.text(j, "ReceiverCode"));
        String handset = nz(AccountApi.text(j, "ContactPhone"), "");
        phone.addProperty("IsViewJobPay", show);
        phone.addProperty("ViewJobHandsetAmount", "5.00");
        phone.addProperty("SenderHandset", show ? handset : mask(handset));
        phone.addProperty("SenderHandsetEncrypt", mask(handset));
        phone.addProperty("ContactStatus", show ? 3 : 1);
        phone.addProperty("ViewJobUserCount", 0);
        o.add("ViewJobHandsetInfo", phone);
        o.addProperty("ContactPhone", show ? handset : mask(handset));
        o.add("ProductTrees", j.has("ProductTrees") ? j.get("ProductTrees").deepCopy() : new JsonArray());
        o.add("ServiceProblemList", j.has("ServiceProblemList") ? j.get("ServiceProblemList").deepCopy() : new JsonArray());
        o.add("SpecialRemarks", new JsonArray());
        o.add("SendReplenishFiles", j.has("SendReplenishFiles") ? j.get("SendReplenishFiles").deepCopy() : new JsonArray());
        o.add("B2BJobTenderInfo", null);
        return o;
    }

    // ---- bids ----

    /** AddressVOBean of the bid form: the chosen or default departure address of the account. */
    static JsonObject addressVO(Request req, AccountApi.Account a, JsonObject job) {
        int chosen = req.integer("AccountAdderssId");
        JsonObject addr = chosen > 0 ? req.store().get("accountAddresses", chosen) : null;
        if (addr == null) {
            addr = req.store().first("accountAddresses", r -> a.userCode().equals(AccountApi.text(r, "UserCode")) && AccountApi.flag(r, "IsDefault"));
        }
        JsonObject o = new JsonObject();
        JsonElement dto = req.get("AddressDto");
        if (addr != null) {
            o.addProperty("AccountAdderssId", addr.get("Id").getAsInt());
            o.addProperty("ProvinceId", AccountApi.number(addr, "ProvinceId", 0));
            o.addProperty("ProvinceName", AccountApi.text(addr, "ProvinceName"));
            o.addProperty("CityId", AccountApi.number(addr, "CityId", 0));
            o.addProperty("CityName", AccountApi.text(addr, "CityName"));
            o.addProperty("StartingAddress", nz(AccountApi.text(addr, "Address"), AccountApi.text(addr, "StartingAddress")));
            o.addProperty("Lat", AccountApi.text(addr, "Lat"));
            o.addProperty("Lng", AccountApi.text(addr, "Lng"));
        } else if (dto != null && dto.isJsonObject()) {
            JsonObject d = dto.getAsJsonObject();
            o.addProperty("AccountAdderssId", 0);
            o.addProperty("ProvinceId", 0);
            o.addProperty("ProvinceName", "");
            o.addProperty("CityId", 0);
            o.addProperty("CityName", AccountApi.text(d, "CityName"));
            o.addProperty("StartingAddress", AccountApi.text(d, "FullAddress"));
            o.addProperty("Lat", AccountApi.text(d, "Lat"));
            o.addProperty("Lng", AccountApi.text(d, "Lng"));
        } else {
            return null;
        }
        o.addProperty("JobDistance", km(distance(job, dbl(AccountApi.text(o, "Lat")), dbl(AccountApi.text(o, "Lng")))));
        return o;
    }

    static void fillBid(Request req, JsonObject bid, AccountApi.Account a, JsonObject job) {
        JsonObject addr = addressVO(req, a, job);
        if (addr != null) {
            for (String k : new String[]{"AccountAdderssId", "ProvinceId", "CityId"}) bid.addProperty(k, AccountApi.number(addr, k, 0));
            for (String k : new String[]{"ProvinceName", "CityName", "StartingAddress", "Lat", "Lng"}) bid.addProperty(k, AccountApi.text(addr, k));
        } else {
            bid.addProperty("Lat", req.str("Lat"));
            bid.addProperty("Lng", req.str("Lng"));
        }
        bid.addProperty("WorkLogDayCount", req.integer("WorkLogDayCount"));
        bid.addProperty("WorkLogAmount", money(req.str("WorkLogAmount")));
        bid.addProperty("TrafficAmount", money(req.str("TrafficAmount")));
        bid.addProperty("HousingAmount", money(req.str("HousingAmount")));
    }

    /** PriceDtoBean of a bid (no tax: the stand-in charges none); null bid = all zero. */
    static JsonObject priceDto(JsonObject bid) {
        BigDecimal work = dec(bid, "WorkLogAmount"), traffic = dec(bid, "TrafficAmount"), housing = dec(bid, "HousingAmount");
        String total = work.add(traffic).add(housing).setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject p = new JsonObject();
        p.addProperty("WorkLogAmountTax", work.setScale(2, RoundingMode.HALF_UP).toPlainString());
        p.addProperty("TrafficAmountTax", traffic.setScale(2, RoundingMode.HALF_UP).toPlainString());
        p.addProperty("HousingAmountTax", housing.setScale(2, RoundingMode.HALF_UP).toPlainString());
        p.addProperty("ExtraAmountTax", "0.00");
        p.addProperty("SubsidyAmountTax", "0.00");
        p.addProperty("TaxAmount", "0.00");
        p.addProperty("TotalAmount", total);
        p.addProperty("TotalAmountTax", total);
        p.addProperty("WorkLogDayCount", bid == null ? 0 : AccountApi.number(bid, "WorkLogDayCount", 0));
        return p;
    }

    static String bidderName(AccountApi.Account a) {
        return a.isCompany() ? nz(AccountApi.text(a.rec, "CompanyShortName"), AccountApi.text(a.rec, "CompanyName"))
                : nz(AccountApi.text(a.rec, "TrueName"), AccountApi.text(a.rec, "NickName"));
    }

    // ---- values ----

    static String nz(String v, String fallback) {
        return v == null || v.isEmpty() ? fallback : v;
    }

    static double dbl(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal dec(JsonObject rec, String key) {
        String v = rec == null ? null : AccountApi.text(rec, key);
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(String v) {
        try {
            return v == null || v.trim().isEmpty() ? "0.00" : new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    static String price(JsonObject j) {
        return nz(AccountApi.text(j, "Amount"), nz(AccountApi.text(j, "MaxAmount"), "0"));
    }

    static long time(JsonObject j) {
        JsonElement e = j.get("CreateTime");
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String ago(long t) {
        long min = Math.max(0, (System.currentTimeMillis() - t) / 60000);
        return min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
    }

    static String jobTypeStr(int type) {
        return type == 6 ? "项目工单" : type == 2 ? "B2B工单" : "标准工单";
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 7 ? "" : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Kilometres from (lat, lng) to the job; Double.MAX_VALUE when either place is unknown. */
    static double distance(JsonObject j, double lat, double lng) {
        double jl = dbl(AccountApi.text(j, "GaodeLat")), jg = dbl(AccountApi.text(j, "GaodeLng"));
        if (lat == 0 && lng == 0 || jl == 0 && jg == 0) return Double.MAX_VALUE;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(jl);
        double dp = p2 - p1, dl = Math.toRadians(jg - lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String km(double d) {
        return d == Double.MAX_VALUE ? "--" : BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- seed ----

    /** Two open jobs of the seeded company e2001 when the store has no pool job. */
    static void seedPool(Store st) {
        if (!st.find(JOBS, TakeOrdersApi::inPool).isEmpty() || st.get(Store.COMPANIES, 2001) == null) return;
        long now = System.currentTimeMillis();
        List<JsonObject> jobs = new ArrayList<>();
        jobs.add(poolJob("服务器上架安装调试", "上海市", "上海市", "徐汇区", "漕河泾开发区宜山路700号", 31.1700, 121.4000,
                "1200.00", 2, "安装2台机架式服务器并完成系统调试", now - 2 * 3600_000L, true));
        jobs.add(poolJob("门店收银机故障维修", "上海市", "上海市", "浦东新区", "张江路100号", 31.2000, 121.5900,
                "300.00", 1, "收银机无法开机，需上门检测维修", now - 30 * 60_000L, false));
        for (JsonObject j : jobs) st.insert(JOBS, j);
    }

    private static JsonObject poolJob(String title, String province, String city, String xian, String address, double lat, double lng,
                                      String amount, int days, String desc, long created, boolean top) {
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", title);
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 40);
        j.addProperty("ReceiveStatus", "");
        j.addProperty("IsDraft", false);
        j.addProperty("IsUrgent", false);
        j.addProperty("IsJobPoolTop", top);
        j.addProperty("JobType", 1);
        j.addProperty("IsProjectJob", false);
        j.addProperty("Amount", amount);
        j.addProperty("Province", province);
        j.addProperty("City", city);
        j.addProperty("Xian", xian);
        j.addProperty("JobAddress", province + city + xian + address);
        j.addProperty("GaodeLat", String.valueOf(lat));
        j.addProperty("GaodeLng", String.valueOf(lng));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        j.addProperty("ExecuteStartDtStr", f.format(new Date(created + 86400_000L)));
        j.addProperty("ExecuteEndDtStr", f.format(new Date(created + (1 + days) * 86400_000L)));
        j.addProperty("ServiceDayCount", days);
        j.addProperty("NeedWorkerCount", 1);
        j.addProperty("ServiceDescription", desc);
        j.addProperty("IndustryStr", "IT服务");
        j.addProperty("ContactP", "李经理");
        j.addProperty("ContactPhone", "13900000001");
        j.addProperty("CreateTime", created);
        j.addProperty("JobNo", "J" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date(created)));
        return j;
    }
}
