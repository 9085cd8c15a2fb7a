/*
 * Stand-in for the app's backend (local runs and tests): taking and carrying out work orders — the
 * pool of open jobs (searched by title; the searched words are counted for the hot words), their detail, the bid permission checks, bids (tenders) and their edits.
 * Jobs are the records of table "jobs" (SendOrdersApi's format: Id, JobNo, JobTitle, SenderCode,
 * ReceiverCode, SendStatus int, ReceiveStatus string as in common/Constant.kt, IsDraft, IsUrgent,
 * JobType, IsProjectJob, Amount/MinAmount/MaxAmount, Province/City/Xian/JobAddress, GaodeLat/GaodeLng,
 * ExecuteStartDtStr/ExecuteEndDtStr, ServiceDayCount, NeedWorkerCount, ServiceDescription,
 * IndustryStr, ContactP, ContactPhone, CreateTime millis, IsJobPoolTop). A job is in the pool while
 * it is not a draft, has no receiver and its SendStatus is one of POOL_SEND_STATUS. When the table
 * holds no pool job at start, two open jobs of the seeded company e2001 are added.
 * Bids live in table "bids": Id (the JobApplyOrderId), JobId, UserCode, AccountAdderssId,
 * StartingAddress, CityName, Lat, Lng, WorkLogDayCount, WorkLogAmount, TrafficAmount,
 * HousingAmount, CreateTime, Status (0 open, 1 chosen, 2 not chosen).
 * Also kept: "hotSearches" (pool search words and counts), "leaveConfirms" (check-ins), "jobReports"
 * (engineer / company service reports), "projectReports" (daily and acceptance reports of accepted
 * jobs), "jobChanges" (change requests and their answers).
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
            String title = nz(req.str("JobTitle"), "").trim();
            List<JsonObject> pool = req.store().find(JOBS, j -> inPool(j) && nz(AccountApi.text(j, "JobTitle"), "").contains(title));
            if (!title.isEmpty()) countSearch(req.store(), title);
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

        // HotSearchLiveBean: the words searched most in the pool list (JobTitle of GetJobsInIndex,
        // counted in table "hotSearches"), most first, at most 10.
        s.handle("/api/BpoJob/GetHotKeyWord", req -> {
            List<JsonObject> words = req.store().find("hotSearches", w -> true);
            words.sort(Comparator.comparingInt((JsonObject w) -> AccountApi.number(w, "Count", 0)).reversed());
            JsonArray d = new JsonArray();
            for (int i = 0; i < Math.min(10, words.size()); i++) d.add(AccountApi.text(words.get(i), "Keyword"));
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

        // CommonRespBean: may the caller bid on the job from the legacy detail (jobId, loginUserId /
        // loginCompanyId)? 1 yes, 611 engineer / service station data to complete, 0 any other refusal.
        s.handle("/JobWorkflow/PickJob/VerifyAuthorization", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null || !inPool(job)) return Reply.fail("该工单已停止投标");
            if (a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("不能投标自己发布的工单");
            if (myBid(req.store(), job, a.userCode()) != null) return Reply.fail("您已投标该工单");
            if (a.isCompany() ? AccountApi.number(a.rec, "ServiceSiteStatus", 0) != 0
                    : !AccountApi.flag(a.rec, "RealNameStatus") || !AccountApi.flag(a.rec, "IsBpoEngineer")) {
                return Reply.fail(611, a.isCompany() ? "请先完善服务站资料" : "请先完善工程师资料并通过认证");
            }
            if (bidCount(req.store(), job) >= MAX_BIDS && !AccountApi.flag(a.rec, "IsMember")) return Reply.fail("投标人数已达上限");
            return Reply.ok("可以投标", null);
        });

        // BidInitParamsRespBean: the legacy bid form's start (jobId, AddressId): the departure address
        // (the chosen one, else the default one) with its distance, bid count and price range.
        s.handle("/JobWorkflow/PickJob/GetPickMarketJobPara", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int chosen = req.integer("AddressId");
            JsonObject addr = chosen > 0 ? req.store().get(AddressApi.ADDRESSES, chosen) : null;
            if (addr == null) addr = req.store().first(AddressApi.ADDRESSES, r -> a.userCode().equals(AccountApi.text(r, "UserCode")) && AccountApi.flag(r, "IsDefault"));
            JsonObject d = new JsonObject();
            if (addr != null) {
                JsonObject o = new JsonObject();
                o.addProperty("ProvinceId", AccountApi.number(addr, "ProvinceId", AccountApi.number(addr, "ProvinceID", 0)));
                o.addProperty("ProvinceName", AccountApi.text(addr, "ProvinceName"));
                o.addProperty("CityId", AccountApi.number(addr, "CityId", AccountApi.number(addr, "CityID", 0)));
                o.addProperty("CityName", AccountApi.text(addr, "CityName"));
                o.addProperty("StartingAddress", AccountApi.text(addr, "FullAddress"));
                o.addProperty("Lat", AccountApi.text(addr, "Lat"));
                o.addProperty("Lng", AccountApi.text(addr, "Lng"));
                o.addProperty("JobDistance", km(distance(job, dbl(AccountApi.text(addr, "Lat")), dbl(AccountApi.text(addr, "Lng")))));
                d.add("AddressVO", o);
            }
            int bids = bidCount(req.store(), job);
            d.addProperty("BidNum", bids);
            d.addProperty("IsMaxBidNum", bids >= MAX_BIDS);
            d.addProperty("MinPrice", nz(AccountApi.text(job, "MinAmount"), "0"));
            d.addProperty("MaxPrice", nz(AccountApi.text(job, "MaxAmount"), price(job)));
            d.addProperty("TaxRate", "0");
            return Reply.ok(d);
        });

        // CommonRespBean: a bid at the standard price on a B2B job (JobId, UserCode,
        // AccountAdderssId): 1 done, 611 engineer / service station data to complete.
        s.handle("/JobWorkflow/PickJob/B2BJobTender", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
            if (job == null || !inPool(job) || AccountApi.number(job, "JobType", 1) != 6) return Reply.fail("该工单已停止投标");
            if (a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("不能投标自己发布的工单");
            if (myBid(req.store(), job, a.userCode()) != null) return Reply.fail("您已投标该工单");
            if (a.isCompany() ? AccountApi.number(a.rec, "ServiceSiteStatus", 0) != 0
                    : !AccountApi.flag(a.rec, "RealNameStatus") || !AccountApi.flag(a.rec, "IsBpoEngineer")) {
                return Reply.fail(611, a.isCompany() ? "请先完善服务站资料" : "请先完善工程师资料并通过认证");
            }
            if (bidCount(req.store(), job) >= MAX_BIDS && !AccountApi.flag(a.rec, "IsMember")) return Reply.fail("投标人数已达上限");
            JsonObject addr = addressVO(req, a, job);
            if (addr == null) return Reply.fail("请选择出发地址");
            JsonObject p = standardPrice(job, addr);
            JsonObject bid = new JsonObject();
            bid.addProperty("JobId", job.get("Id").getAsInt());
            bid.addProperty("UserCode", a.userCode());
            for (String k : new String[]{"AccountAdderssId", "ProvinceId", "CityId"}) bid.addProperty(k, AccountApi.number(addr, k, 0));
            for (String k : new String[]{"ProvinceName", "CityName", "StartingAddress", "Lat", "Lng"}) bid.addProperty(k, AccountApi.text(addr, k));
            bid.addProperty("WorkLogDayCount", p.get("WorkLogDayCount").getAsInt());
            for (String k : new String[]{"WorkLogAmount", "TrafficAmount", "HousingAmount"}) bid.addProperty(k, p.get(k).getAsString());
            bid.addProperty("CreateTime", System.currentTimeMillis());
            bid.addProperty("Status", 0);
            req.store().insert(BIDS, bid);
            return Reply.ok("投标成功", null);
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
            JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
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
            if (req.str("content") != null) bid.addProperty("Solution", req.str("content"));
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

        // BaseBean<WorkBidInfoBean>: the bidder's own view of a bid (JobApplyOrderId): the job, the
        // departure address, days, prices (tax amounts as PriceDto) and the plan.
        s.handle("/JobWorkflow/PickJob/GetMarketJobTenderInfo", req -> {
            JsonObject bid = req.store().get(BIDS, req.integer("JobApplyOrderId"));
            if (bid == null) return Reply.fail("报价不存在");
            JsonObject job = req.store().get(JOBS, AccountApi.number(bid, "JobId", 0));
            AccountApi.Account bidder = AccountApi.byUserCode(req.store(), AccountApi.text(bid, "UserCode"));
            JsonObject d = priceDto(bid);
            BigDecimal work = dec(bid, "WorkLogAmount"), traffic = dec(bid, "TrafficAmount"), housing = dec(bid, "HousingAmount");
            d.addProperty("WorkLogAmount", work.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("TrafficAmount", traffic.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("HousingAmount", housing.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("TaxRate", "0");
            d.addProperty("Solution", nz(AccountApi.text(bid, "Solution"), ""));
            d.addProperty("TenderUserType", bidder == null ? 0 : bidder.roleLevel());
            d.addProperty("TenderLinkMan", bidder == null ? "" : nz(bidderName(bidder), ""));
            d.addProperty("TenderHandSetForCall", bidder == null ? "" : nz(AccountApi.text(bidder.rec, "HandSet"), ""));
            d.addProperty("UsableCouponCount", 0);
            d.add("FileList", new JsonArray());
            JsonObject addr = new JsonObject();
            addr.addProperty("StartingAddress", nz(AccountApi.text(bid, "StartingAddress"), ""));
            addr.addProperty("CityName", nz(AccountApi.text(bid, "CityName"), ""));
            addr.addProperty("JobDistance", job == null ? "0" : km(distance(job, dbl(AccountApi.text(bid, "Lat")), dbl(AccountApi.text(bid, "Lng")))));
            d.add("AddressVO", addr);
            if (job != null) {
                JsonObject j = new JsonObject();
                j.addProperty("JobId", job.get("Id").getAsInt());
                j.addProperty("JobNo", nz(AccountApi.text(job, "JobNo"), ""));
                j.addProperty("Title", nz(AccountApi.text(job, "JobTitle"), ""));
                j.addProperty("ServiceDayCount", AccountApi.number(job, "ServiceDayCount", 0));
                d.add("JobVO", j);
            }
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

        // WorkDetailServiceReceiveRespBean: the receiver's view of a job (jobId + loginUserId or
        // loginCompanyId): detail, status step (JobStatusInfo.JobStep), the caller's bid, sender,
        // progress destination. Sections the job has nothing for carry IsHave false.
        s.handle("/JobWorkflow/PickJob/GetAppPickJobInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId"));
            if (job == null || AccountApi.flag(job, "IsDraft")) return Reply.fail("工单不存在");
            String step = jobStep(req.store(), job, a.userCode());
            if (step == null) return Reply.fail("您不是该工单的接单方");
            return Reply.ok(receiveInfo(req, job, a, step));
        });

        // CommonRespBean: a progress step of the receiver (stepNum 6 service sheet downloaded,
        // 7 set out, 8 arrived); kept in table "jobProgress" and moves JobStep 3.2 -> 3.3 -> 3.4.
        s.handle("/JobWorkflow/PickJob/AddJobProgress", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            int stepNum = req.integer("stepNum", "StepNum");
            String step = jobStep(req.store(), job, a.userCode());
            String title;
            switch (stepNum) {
                case 6: title = "下载服务单"; break;
                case 7:
                    if (!"3.2".equals(step)) return Reply.fail("当前状态不能出发");
                    job.addProperty("JobStep", "3.3");
                    title = "工程师已出发";
                    break;
                case 8:
                    if (!"3.3".equals(step)) return Reply.fail("请先确认出发");
                    job.addProperty("JobStep", "3.4");
                    title = "工程师已到达现场";
                    break;
                default: return Reply.fail("未知的服务进度");
            }
            progress(req.store(), job, a, title, req.str("content", "Content"));
            return Reply.ok(null);
        });

        // CommonRespBean: the engineer's position on a job (userId, jobId, lat, lng), kept on the job
        // (EngineerLat/EngineerLng) for the sender's map.
        s.handle("/JobWorkflow/PickJob/UpdateEngineerPosition", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            AccountApi.Account a = AccountApi.current(req);
            if (a == null || !isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            job.addProperty("EngineerLat", req.str("lat", "Lat"));
            job.addProperty("EngineerLng", req.str("lng", "Lng"));
            job.addProperty("EngineerPositionTime", System.currentTimeMillis());
            return Reply.ok(null);
        });

        // LeaveConfirmInfoRespBean: the last arrival/departure check-in of the job (table
        // "leaveConfirms"), or empty lists before the first one.
        s.handle("/JobWorkflow/PickJob/GetLeaveConfirmInfo", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int jobId = job.get("Id").getAsInt();
            JsonObject last = null;
            for (JsonObject c : req.store().find("leaveConfirms", c -> AccountApi.number(c, "JobId", 0) == jobId)) last = c;
            AccountApi.Account receiver = AccountApi.byUserCode(req.store(), AccountApi.text(job, "ReceiverCode"));
            JsonObject d = new JsonObject();
            d.addProperty("Handset", receiver == null ? "" : nz(AccountApi.text(receiver.rec, "HandSet"), ""));
            d.addProperty("JobId", jobId);
            d.add("SceneImgList", files(req, last, "sceneImgArray"));
            d.add("SignatureImgList", files(req, last, "imgArray"));
            d.add("WorkLogList", last != null && last.has("WorkLogList") ? last.get("WorkLogList").deepCopy() : new JsonArray());
            d.add("ModuleList", new JsonArray());
            JsonObject site = new JsonObject();
            for (String k : LEAVE_SITE_KEYS) site.addProperty(k, last == null ? "" : nz(AccountApi.text(last, k), ""));
            site.addProperty("DeviceCount", last == null ? 0 : AccountApi.number(last, "DeviceCount", 0));
            site.addProperty("Lat", last == null ? "" : nz(AccountApi.text(last, "lat"), ""));
            site.addProperty("Lng", last == null ? "" : nz(AccountApi.text(last, "lng"), ""));
            d.add("JobSiteInfo", site);
            return Reply.ok(d);
        });

        // BaseBean<AddLeaveConfirmInfoBean>: the engineer's check-in on site with photos and the
        // customer's signature (imgArray). Needs the job on site (JobStep 3.4 or later); isComplete 1
        // (leaving with the service done) moves JobStep to 3.5.1.
        s.handle("/JobWorkflow/PickJob/AddLeaveConfirmInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            String step = jobStep(req.store(), job, a.userCode());
            if (!"3.4".equals(step) && !"3.5".equals(step)) return Reply.fail("请先到场确认");
            JsonElement sign = req.get("imgArray");
            if (sign == null || !sign.isJsonArray() || sign.getAsJsonArray().size() == 0) return Reply.fail("请签字");
            JsonObject c = new JsonObject();
            c.addProperty("JobId", job.get("Id").getAsInt());
            c.addProperty("UserCode", a.userCode());
            for (String k : LEAVE_SITE_KEYS) if (req.str(k) != null) c.addProperty(k, req.str(k));
            c.addProperty("DeviceCount", req.integer("DeviceCount"));
            c.addProperty("lat", req.str("lat"));
            c.addProperty("lng", req.str("lng"));
            c.add("sceneImgArray", req.get("sceneImgArray") == null ? new JsonArray() : req.get("sceneImgArray").deepCopy());
            c.add("imgArray", sign.deepCopy());
            c.add("WorkLogList", workLogs(req.get("workLogArray"), a));
            int complete = req.integer("isComplete");
            c.addProperty("isComplete", complete);
            c.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("leaveConfirms", c);
            if (complete == 1) job.addProperty("JobStep", "3.5.1");
            progress(req.store(), job, a, complete == 1 ? "工程师离场确认" : "工程师现场签到", req.str("Remark"));
            JsonObject d = new JsonObject();
            d.addProperty("QrCodeImgUrl", req.url("/mobile/leaveConfirm?id=" + c.get("Id").getAsInt()));
            return Reply.ok("提交成功", d);
        });

        // CommonRespBean: the receiver gives a job back (jobId, userCode, releaseReasonId from
        // GetOperationReason). Before the service is on site the job returns to the pool (no receiver,
        // SendStatus 11, "1.1"); the receiver's bid is marked 2 (not chosen).
        s.handle("/JobWorkflow/PickJob/ReleaseJob", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            String step = jobStep(req.store(), job, a.userCode());
            if (step.compareTo("3.4") >= 0) return Reply.fail("工程师已到场，不能释放工单");
            if (req.integer("releaseReasonId") <= 0) return Reply.fail("请选择释放原因");
            job.addProperty("ReceiverCode", "");
            job.addProperty("SendStatus", 11);
            job.addProperty("ReceiveStatus", "1.1");
            job.remove("JobStep");
            job.addProperty("ReleaseReasonId", req.integer("releaseReasonId"));
            JsonObject bid = myBid(req.store(), job, a.userCode());
            if (bid != null) bid.addProperty("Status", 2);
            progress(req.store(), job, a, "接单方释放工单", null);
            return Reply.ok("释放成功", null);
        });

        // CommonRespBean: a rating of the job (table "jobEvaluations": JobId, UserCode, the star
        // marks and texts sent). The receiver rates the sender once, when the job waits for ratings.
        s.handle("/JobWorkflow/PickJobCenter/SaveJobEvaluation", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            boolean receiver = a.userCode().equals(AccountApi.text(job, "ReceiverCode"));
            if (!receiver && !a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("您无权评价该工单");
            int id = job.get("Id").getAsInt();
            if (req.store().first("jobEvaluations", e -> AccountApi.number(e, "JobId", 0) == id && a.userCode().equals(AccountApi.text(e, "UserCode"))) != null) {
                return Reply.fail("您已评价过该工单");
            }
            JsonObject e = new JsonObject();
            e.addProperty("JobId", id);
            e.addProperty("UserCode", a.userCode());
            e.addProperty("IsReceiver", receiver);
            for (String k : new String[]{"jobDescription", "coordinate", "overallEvaluation", "XysdNum", "JlnlNum", "FwyyNum"}) e.addProperty(k, req.integer(k));
            for (String k : new String[]{"evaluationContent", "ConmendContent", "FwpjGrade", "Q1", "Q2"}) if (req.str(k) != null) e.addProperty(k, req.str(k));
            e.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("jobEvaluations", e);
            return Reply.ok("评价成功", null);
        });

        // BaseBean<RecommendRespBean>: engineers recommended for the sender's job (JobId, PageNum,
        // PageSize): engineer accounts other than the sender, not turned down for the job (table
        // "recommendBlacklist"), nearest first; IsBid/ApplyOrderId from their bid.
        s.handle("/api/AppIndex/GetJobRecommendUserList", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int id = job.get("Id").getAsInt();
            String sender = AccountApi.text(job, "SenderCode");
            List<JsonObject> engineers = req.store().find(Store.PERSONS, p -> AccountApi.flag(p, "IsBpoEngineer")
                    && !("p" + p.get("Id").getAsInt()).equals(sender)
                    && req.store().first("recommendBlacklist", b -> AccountApi.number(b, "JobId", 0) == id
                    && AccountApi.number(b, "EngineerUserId", 0) == p.get("Id").getAsInt()) == null);
            engineers.sort(Comparator.comparingDouble(p -> distance(job, dbl(AccountApi.text(p, "LastLat")), dbl(AccountApi.text(p, "LastLng")))));
            int size = req.integer("PageSize") <= 0 ? 10 : req.integer("PageSize");
            int page = Math.max(1, req.integer("PageNum"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(engineers.size(), page * size); i++) {
                JsonObject p = engineers.get(i);
                JsonObject bid = myBid(req.store(), job, "p" + p.get("Id").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("RowNum", i + 1);
                o.addProperty("UserId", p.get("Id").getAsInt());
                o.addProperty("TrueName", nz(AccountApi.text(p, "TrueName"), nz(AccountApi.text(p, "NickName"), "")));
                o.addProperty("HeadImg", nz(AccountApi.text(p, "Face"), ""));
                o.addProperty("UserHandset", mask(AccountApi.text(p, "HandSet")));
                o.addProperty("AuthTag", AccountApi.flag(p, "RealNameStatus") ? "已实名" : "");
                o.addProperty("Distance", km(distance(job, dbl(AccountApi.text(p, "LastLat")), dbl(AccountApi.text(p, "LastLng")))));
                o.addProperty("IsBid", bid != null);
                o.addProperty("ApplyOrderId", bid == null ? 0 : bid.get("Id").getAsInt());
                o.addProperty("JobTitle", nz(AccountApi.text(job, "JobTitle"), ""));
                o.addProperty("JobContent", nz(AccountApi.text(job, "ServiceDescription"), ""));
                o.addProperty("JobYear", nz(AccountApi.text(p, "WorkYearCount"), ""));
                o.addProperty("WorkYearCount", nz(AccountApi.text(p, "WorkYearCount"), ""));
                o.add("BrandList", new JsonArray());
                o.add("ProductCategoryList", new JsonArray());
                o.addProperty("canUsePropCount", AccountApi.number(job, "AccPropCount", 0));
                o.addProperty("urgentAmount", nz(AccountApi.text(job, "UrgentAmount"), "0.00"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("Message", engineers.isEmpty() ? "暂无推荐的工程师" : "");
            d.addProperty("TotalCount", engineers.size());
            d.add("RecommendUserInfoList", list);
            return Reply.ok(d);
        });

        // BaseBean<RecommendRespBean>: the sender turns down a recommended engineer for the job
        // (JobId, EngineerUserId, EngineerUserSortNum, ReasonId, OtherReasonContent).
        s.handle("/api/AppIndex/AddJobRecommendBlacklist", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (req.integer("ReasonId") <= 0 && nz(req.str("OtherReasonContent"), "").trim().isEmpty()) return Reply.fail("请选择原因");
            JsonObject b = new JsonObject();
            b.addProperty("JobId", job.get("Id").getAsInt());
            b.addProperty("EngineerUserId", req.integer("EngineerUserId"));
            b.addProperty("EngineerUserSortNum", req.integer("EngineerUserSortNum"));
            b.addProperty("ReasonId", req.integer("ReasonId"));
            b.addProperty("OtherReasonContent", nz(req.str("OtherReasonContent"), ""));
            b.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("recommendBlacklist", b);
            return Reply.ok(null);
        });

        // BaseBean<RecommendRespBean>: the sender stops the paid recommendation of the job (JobId,
        // UserCode); the job is no longer urgent/recommended.
        s.handle("/x/cancelRecommend", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("只能取消自己工单的推荐");
            job.addProperty("IsUrgent", false);
            job.addProperty("IsRecommendCancelled", true);
            return Reply.ok("已取消推荐", null);
        });

        // EngineerWorkCalendarDateRespBean: the days of searchMonth ("yyyy.MM" or "yyyy-MM") on which
        // the engineer (userId; companyId for a company's engineer) has taken jobs to carry out,
        // with their counts: Data [{ExecDate "yyyy-MM-dd", JobCount}].
        s.handle("/api/JobCalendar/GetJobExecDayList", req -> {
            String month = nz(req.str("searchMonth"), "").trim().replace('.', '-');
            String[] ym = month.split("-");
            if (ym.length < 2) return Reply.fail("月份格式不正确");
            String prefix = String.format("%04d-%02d-", Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
            java.util.TreeMap<String, Integer> days = new java.util.TreeMap<>();
            for (JsonObject j : calendarJobs(req)) {
                for (String day : execDays(j)) if (day.startsWith(prefix)) days.merge(day, 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("ExecDate", e.getKey());
                o.addProperty("JobCount", e.getValue());
                out.add(o);
            }
            return Reply.ok(out);
        });

        // EngineerWorkCalendarJobRespBean: the engineer's jobs carried out on searchDate
        // ("yyyy-M-d"): Data {JobCount, JobList [EngineerWorkCalendarBean]}; PageRoute 1 = the
        // accepted-job detail.
        s.handle("/api/JobCalendar/GetExecDayJobList", req -> {
            String[] ymd = nz(req.str("searchDate"), "").trim().replace('.', '-').split("-");
            if (ymd.length < 3) return Reply.fail("日期格式不正确");
            String day = String.format("%04d-%02d-%02d", Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()), Integer.parseInt(ymd[2].trim()));
            JsonArray list = new JsonArray();
            for (JsonObject j : calendarJobs(req)) {
                if (!execDays(j).contains(day)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("JobId", j.get("Id").getAsInt());
                o.addProperty("JobNo", nz(AccountApi.text(j, "JobNo"), ""));
                o.addProperty("JobTitle", nz(AccountApi.text(j, "JobTitle"), ""));
                o.addProperty("ProvinceName", nz(AccountApi.text(j, "Province"), ""));
                o.addProperty("CityName", nz(AccountApi.text(j, "City"), ""));
                o.addProperty("ExecStartDate", nz(AccountApi.text(j, "ExecuteStartDtStr"), ""));
                o.addProperty("ExecEndDate", nz(AccountApi.text(j, "ExecuteEndDtStr"), ""));
                o.addProperty("PageRoute", 1);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("JobCount", list.size());
            d.add("JobList", list);
            return Reply.ok(d);
        });

        // CompanyWorkCalendarJobRespBean: the company's (companyId) month (searchMonth) by engineer:
        // Data {Year, Month, Days, Sections [{Worker {UserId, UserName, HeadImg}, Job [{ExecDate
        // day of month, JobCount}]}]}; the engineers are those assigned to the company's jobs.
        s.handle("/api/JobCalendar/GetAppComExecDayList", req -> {
            int companyId = req.integer("companyId");
            if (AccountApi.account(req.store(), Store.COMPANIES, companyId) == null) return Reply.fail("企业不存在");
            String[] ym = nz(req.str("searchMonth"), "").trim().replace('.', '-').split("-");
            if (ym.length < 2) return Reply.fail("月份格式不正确");
            java.time.YearMonth month = java.time.YearMonth.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
            String company = "e" + companyId, prefix = month.toString() + "-";
            java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>> byWorker = new java.util.TreeMap<>();
            for (JsonObject j : req.store().find(JOBS, j -> !AccountApi.flag(j, "IsCancel") && company.equals(AccountApi.text(j, "ReceiverCode")))) {
                JsonElement ids = j.get("AssignUserIds");
                if (ids == null || !ids.isJsonArray()) continue;
                for (JsonElement u : ids.getAsJsonArray()) {
                    for (String day : execDays(j)) {
                        if (day.startsWith(prefix)) byWorker.computeIfAbsent(u.getAsInt(), k -> new java.util.TreeMap<>()).merge(Integer.parseInt(day.substring(8)), 1, Integer::sum);
                    }
                }
            }
            JsonArray sections = new JsonArray();
            for (java.util.Map.Entry<Integer, java.util.TreeMap<Integer, Integer>> w : byWorker.entrySet()) {
                AccountApi.Account p = AccountApi.account(req.store(), Store.PERSONS, w.getKey());
                JsonObject worker = new JsonObject();
                worker.addProperty("UserId", w.getKey());
                worker.addProperty("UserName", p == null ? "" : bidderName(p));
                worker.addProperty("HeadImg", p == null ? "" : nz(AccountApi.text(p.rec, "Face"), ""));
                JsonArray days = new JsonArray();
                for (java.util.Map.Entry<Integer, Integer> d : w.getValue().entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ExecDate", d.getKey());
                    o.addProperty("JobCount", d.getValue());
                    days.add(o);
                }
                JsonObject section = new JsonObject();
                section.add("Worker", worker);
                section.add("Job", days);
                sections.add(section);
            }
            JsonObject d = new JsonObject();
            d.addProperty("Year", month.getYear());
            d.addProperty("Month", month.getMonthValue());
            d.addProperty("Days", month.lengthOfMonth());
            d.add("Sections", sections);
            return Reply.ok(d);
        });

        // AssignEngineerResBean: the company's engineers (table "teamUsers": CompanyId, UserId) for a
        // job (jobId, companyId/loginCompanyId); SelectStatus marks those assigned to it.
        s.handle("/JobWorkflow/PickJob/GetCompanyEngineer", req -> {
            int companyId = req.integer("companyId", "loginCompanyId");
            if (AccountApi.account(req.store(), Store.COMPANIES, companyId) == null) return Reply.fail("企业不存在");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            JsonArray out = new JsonArray();
            for (JsonObject t : req.store().find("teamUsers", t -> AccountApi.number(t, "CompanyId", 0) == companyId)) {
                AccountApi.Account p = AccountApi.account(req.store(), Store.PERSONS, AccountApi.number(t, "UserId", 0));
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("UserId", p.id());
                o.addProperty("TrueName", bidderName(p));
                o.addProperty("LoginName", nz(AccountApi.text(p.rec, "LoginName"), ""));
                o.addProperty("ProvinceName", nz(AccountApi.text(p.rec, "ProvinceName"), ""));
                o.addProperty("CityName", nz(AccountApi.text(p.rec, "CityName"), ""));
                o.addProperty("Face", nz(AccountApi.text(p.rec, "Face"), ""));
                o.addProperty("Handset", nz(AccountApi.text(p.rec, "HandSet"), ""));
                o.addProperty("SelectStatus", job != null && assigned(job, p.id()));
                out.add(o);
            }
            return Reply.ok(out);
        });

        // CommonRespBean: the receiving company assigns (ConfirmEngineer, ConfirmInternalJobAssign)
        // or changes (ChangeJobEngineer, before the engineer is on site) the engineers of a job
        // (jobId, loginCompanyId/companyId, userIdArray of its team members): kept as AssignUserIds.
        Handler assign = req -> {
            int companyId = req.integer("loginCompanyId", "companyId");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!("e" + companyId).equals(AccountApi.text(job, "ReceiverCode"))) return Reply.fail("您不是该工单的接单方");
            JsonElement ids = req.get("userIdArray");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Reply.fail("请选择工程师");
            for (JsonElement e : ids.getAsJsonArray()) {
                int uid = e.getAsInt();
                if (req.store().first("teamUsers", t -> AccountApi.number(t, "CompanyId", 0) == companyId && AccountApi.number(t, "UserId", 0) == uid) == null) {
                    return Reply.fail("所选工程师不是本企业成员");
                }
            }
            boolean change = req.path.toLowerCase().endsWith("changejobengineer");
            if (change && nz(AccountApi.text(job, "JobStep"), "3.2").compareTo("3.4") >= 0) return Reply.fail("工程师已到场，不能更换");
            job.add("AssignUserIds", ids.deepCopy());
            if (!job.has("JobStep")) job.addProperty("JobStep", "3.2");
            AccountApi.Account company = AccountApi.account(req.store(), Store.COMPANIES, companyId);
            progress(req.store(), job, company, change ? "更换工程师" : "分派工程师", null);
            return Reply.ok(change ? "更换成功" : "分派成功", null);
        };
        s.handle("/JobWorkflow/PickJob/ConfirmEngineer", assign);
        s.handle("/api/BpoJob/ConfirmInternalJobAssign", assign);
        s.handle("/JobWorkflow/PickJob/ChangeJobEngineer", assign);

        // ConfirmJobTaskInfoRespBean: the job's product lines and the last on-site confirmation's
        // photos (table "siteConfirms") for the confirm-on-site screen (jobId, progressId).
        s.handle("/JobWorkflow/PickJob/GetConfirmJobTaskInfo", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int jobId = job.get("Id").getAsInt();
            JsonObject last = null;
            for (JsonObject c : req.store().find("siteConfirms", c -> AccountApi.number(c, "JobId", 0) == jobId)) last = c;
            JsonArray lines = new JsonArray();
            int n = 0;
            for (JsonElement e : productTrees(job)) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("ID", ++n);
                l.addProperty("JobProductLineStr", nz(AccountApi.text(l, "ServiceOfferName"), "") + " " + nz(AccountApi.text(l, "ProductCategoryName"), ""));
                lines.add(l);
            }
            JsonObject d = new JsonObject();
            d.add("JobProductLineList", lines);
            d.add("SceneEngineerImgList", files(req, last, "sceneEngineerImgArray"));
            d.add("SceneImgList", files(req, last, "sceneImgArray"));
            return Reply.ok(d);
        });

        // CommonRespBean: the engineer confirms being on site with a selfie and site photos
        // (jobId, lat, lng, sceneEngineerImgArray, sceneImgArray); needs the arrival (JobStep 3.4)
        // and moves the job to 3.5 (on site confirmed).
        s.handle("/JobWorkflow/PickJob/ConfirmJobTask", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            String step = jobStep(req.store(), job, a.userCode());
            if (!"3.4".equals(step) && !"3.3".equals(step)) return Reply.fail("当前状态不能到场确认");
            JsonElement selfies = req.get("sceneEngineerImgArray"), photos = req.get("sceneImgArray");
            if (selfies == null || !selfies.isJsonArray() || selfies.getAsJsonArray().size() == 0) return Reply.fail("请上传工程师现场照片");
            JsonObject c = new JsonObject();
            c.addProperty("JobId", job.get("Id").getAsInt());
            c.addProperty("UserCode", a.userCode());
            c.addProperty("lat", req.str("lat"));
            c.addProperty("lng", req.str("lng"));
            c.add("sceneEngineerImgArray", selfies.deepCopy());
            c.add("sceneImgArray", photos == null || !photos.isJsonArray() ? new JsonArray() : photos.deepCopy());
            c.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("siteConfirms", c);
            job.addProperty("JobStep", "3.5");
            progress(req.store(), job, a, "工程师到场确认", null);
            return Reply.ok("到场确认成功", null);
        });

        // EngineerReportInfoRespBean: the engineer's service report of a job (jobId, userId): the
        // one submitted (table "jobReports"), else a draft with the amounts of the engineer's bid and
        // the days logged on the engineer's check-ins; a cost changed by UpdateAmountInfo replaces the bid's.
        s.handle("/JobWorkflow/PickJobCenter/GetEngineerReportInfo", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("userId"));
            if (a == null) a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            AccountApi.Account who = a;
            int jobId = job.get("Id").getAsInt();
            JsonObject report = req.store().first("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId && who.userCode().equals(AccountApi.text(r, "UserCode")));
            JsonObject bid = myBid(req.store(), job, a.userCode());
            if (bid == null && AccountApi.text(job, "ReceiverCode") != null) bid = myBid(req.store(), job, AccountApi.text(job, "ReceiverCode"));
            JsonObject d = new JsonObject();
            d.addProperty("UserId", a.id());
            d.addProperty("UserName", bidderName(a));
            d.addProperty("ReportContent", report == null ? "" : nz(AccountApi.text(report, "ReportContent"), ""));
            d.addProperty("IsB2bStandard", false);
            d.addProperty("Subsidy", 0);
            d.addProperty("TaxRate", "0");
            BigDecimal total = BigDecimal.ZERO;
            for (String k : new String[]{"WorkLogAmount", "TrafficAmount", "HousingAmount", "OtherAmount", "OvertimeAmount"}) {
                JsonObject change = amountChange(job, a.id(), k);
                String v = money(change != null ? AccountApi.text(change, "Amount") : bid == null ? null : AccountApi.text(bid, k));
                total = total.add(new BigDecimal(v));
                d.addProperty(k, v);
                d.addProperty(k + "_NoTax", v);
                d.addProperty(k + "Remark", change == null ? "" : nz(AccountApi.text(change, "AmountRemark"), ""));
                d.add(k + ("WorkLogAmount".equals(k) ? "FileList" : "ImgList"), files(req, change, "AmountFileArray"));
            }
            d.addProperty("FiveStartAmount", "0.00");
            d.addProperty("FiveStartTaxAmount", "0.00");
            d.addProperty("TotalAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("TotalAmount_NoTax", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.add("DocFileList", files(req, report, "docFileArray"));
            d.add("SignatureImgList", new JsonArray());
            JsonArray logs = new JsonArray();
            if (report != null && report.has("worklogArray") && report.get("worklogArray").isJsonArray()) {
                for (JsonElement e : report.getAsJsonArray("worklogArray")) {
                    JsonObject r = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("WorkLogDate", nz(AccountApi.text(r, "workLogDate"), ""));
                    for (String[] k : new String[][]{{"GoStartTime", "goStartTime"}, {"GoEndTime", "goEndTime"}, {"WorkStartTime", "workStartTime"},
                            {"WorkEndTime", "workEndTime"}, {"BackStartTime", "backStartTime"}, {"BackEndTime", "backEndTime"}}) {
                        o.addProperty(k[0], nz(AccountApi.text(r, k[1]), ""));
                    }
                    o.addProperty("GoTimeHours", "");
                    o.addProperty("WorkTimeHours", "");
                    o.addProperty("BackTimeHours", "");
                    logs.add(o);
                }
            }
            if (report == null) {
                // Before the first report: the days the engineer logged on the job's check-ins.
                List<String> days = new ArrayList<>();
                List<JsonObject> checkIns = req.store().find("leaveConfirms", c -> AccountApi.number(c, "JobId", 0) == jobId
                        && who.userCode().equals(AccountApi.text(c, "UserCode")));
                for (int i = checkIns.size() - 1; i >= 0; i--) {
                    JsonElement list = checkIns.get(i).get("WorkLogList");
                    if (list == null || !list.isJsonArray()) continue;
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject l = e.getAsJsonObject(), o = new JsonObject();
                        String day = nz(AccountApi.text(l, "WorkLogDate"), "");
                        if (day.isEmpty() || days.contains(day)) continue;
                        days.add(day);
                        o.addProperty("WorkLogDate", day);
                        String[][] pairs = {{"GoTime", "GoStartTime", "GoEndTime"}, {"WorkTime", "WorkStartTime", "WorkEndTime"}, {"BackTime", "BackStartTime", "BackEndTime"}};
                        for (String[] p : pairs) {
                            String[] t = nz(AccountApi.text(l, p[0]), "-").split("-", -1);
                            o.addProperty(p[1], t.length == 2 && !t[0].isEmpty() ? day + " " + t[0] + ":00" : "");
                            o.addProperty(p[2], t.length == 2 && !t[1].isEmpty() ? day + " " + t[1] + ":00" : "");
                        }
                        o.addProperty("GoTimeHours", "");
                        o.addProperty("WorkTimeHours", "");
                        o.addProperty("BackTimeHours", "");
                        logs.add(o);
                    }
                }
            }
            d.add("WorkLogList", logs);
            return Reply.ok(d);
        });

        // BaseBean<Object>: an engineer's report cost changed (JobId, UserId, AmountType 1 service, 2
        // overtime, 3 traffic, 4 housing, 5 other, Amount, AmountRemark, AmountFileArray), kept as sent
        // in the job's "AmountChanges"; GetEngineerReportInfo shows the last one of a type in place
        // of the bid's amount.
        s.handle("/JobWorkflow/PickJobCenter/UpdateAmountInfo", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            AccountApi.Account a = AccountApi.account(req.store(), Store.PERSONS, req.integer("UserId"));
            if (a == null || !isReceiver(job, a)) return Reply.fail("该工程师不在此工单上");
            int type = req.integer("AmountType");
            if (type < 1 || type > AMOUNT_TYPES.length) return Reply.fail("费用类型不正确");
            try {
                new BigDecimal(req.str("Amount").trim());
            } catch (RuntimeException e) {
                return Reply.fail("金额格式不正确");
            }
            JsonObject change = new JsonObject();
            for (String k : new String[]{"UserId", "AmountType", "Amount", "AmountRemark", "AmountFileArray"}) {
                if (req.get(k) != null) change.add(k, req.get(k).deepCopy());
            }
            change.addProperty("CreateTime", System.currentTimeMillis());
            if (!job.has("AmountChanges")) job.add("AmountChanges", new JsonArray());
            job.getAsJsonArray("AmountChanges").add(change);
            return Reply.ok("修改成功", null);
        });

        // AppJobReportInfoRespBean: the receiving company's report of a job (jobId, loginCompanyId): the
        // amounts of its bid and its engineers on the job (AssignUserIds), each IsComplete once that
        // engineer's report (table "jobReports") is in.
        s.handle("/JobWorkflow/PickJobCenter/GetAppJobReportInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!a.userCode().equals(AccountApi.text(job, "ReceiverCode"))) return Reply.fail("您不是该工单的接单方");
            int jobId = job.get("Id").getAsInt();
            JsonObject bid = myBid(req.store(), job, a.userCode());
            JsonObject d = new JsonObject();
            d.addProperty("JobId", jobId);
            d.addProperty("Subsidy", 0);
            d.addProperty("IsB2bStandard", false);
            BigDecimal total = BigDecimal.ZERO;
            for (String k : new String[]{"WorkLogAmount", "TrafficAmount", "HousingAmount", "OtherAmount", "OvertimeAmount"}) {
                String v = money(bid == null ? null : AccountApi.text(bid, k));
                total = total.add(new BigDecimal(v));
                d.addProperty(k, v);
                d.addProperty(k + "_NoTax", v);
                d.add(k + "File", new JsonArray());
            }
            d.addProperty("FiveStartAmount", "0.00");
            d.addProperty("FiveStartTaxAmount", "0.00");
            d.addProperty("TotalAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("TotalAmount_NoTax", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonArray engineers = new JsonArray();
            JsonElement ids = job.get("AssignUserIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    AccountApi.Account p = AccountApi.account(req.store(), Store.PERSONS, e.getAsInt());
                    if (p == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("UserId", p.id());
                    o.addProperty("UserName", nz(bidderName(p), ""));
                    o.addProperty("IsComplete", req.store().first("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId
                            && p.userCode().equals(AccountApi.text(r, "UserCode"))) != null);
                    engineers.add(o);
                }
            }
            d.add("WorkLogEngineerList", engineers);
            return Reply.ok(d);
        });

        // CommonRespBean: the receiving company submits the job's service report (jobId, companyId)
        // once every engineer on it has filed theirs; the job waits for the sender's review (3.5.2).
        s.handle("/JobWorkflow/PickJobCenter/CompanySubmitReport", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!a.userCode().equals(AccountApi.text(job, "ReceiverCode"))) return Reply.fail("您不是该工单的接单方");
            String step = jobStep(req.store(), job, a.userCode());
            if (!step.startsWith("3.5") && !"4.1".equals(step) || "3.5.2".equals(step)) return Reply.fail("当前状态不能提交服务报告");
            int jobId = job.get("Id").getAsInt();
            JsonElement ids = job.get("AssignUserIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Reply.fail("请先指派工程师");
            for (JsonElement e : ids.getAsJsonArray()) {
                String code = "p" + e.getAsInt();
                if (req.store().first("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId && code.equals(AccountApi.text(r, "UserCode"))) == null) {
                    return Reply.fail("请先填写工程师服务日志");
                }
            }
            JsonObject report = req.store().first("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId && a.userCode().equals(AccountApi.text(r, "UserCode")));
            if (report == null) {
                report = new JsonObject();
                report.addProperty("JobId", jobId);
                report.addProperty("UserCode", a.userCode());
                req.store().insert("jobReports", report);
            }
            report.addProperty("Status", 0);
            report.addProperty("CreateTime", System.currentTimeMillis());
            job.addProperty("JobStep", "3.5.2");
            job.addProperty("SendStatus", 50);
            progress(req.store(), job, a, "服务商提交服务报告", null);
            return Reply.ok("提交成功", null);
        });

        // BaseBean<AcceptJobDetailBean>: the accepted (project) job as its receiver sees it (JobId,
        // UserCode): status step, detail tab, and its daily / acceptance reports (table
        // "projectReports", newest first).
        s.handle("/JobWorkflow/ProjectJob/GetAppProjectJobInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
            if (job == null || AccountApi.flag(job, "IsDraft")) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            int jobId = job.get("Id").getAsInt();
            JsonObject d = new JsonObject();
            JsonObject tabs = new JsonObject();
            tabs.addProperty("SelectTabIndex", 1);
            tabs.addProperty("IsHaveJobDetailTab", true);
            tabs.addProperty("IsHaveJobProcessTab", false);
            tabs.addProperty("IsHaveJobAmountTab", false);
            d.add("TabHelper", tabs);
            JsonObject detail = new JsonObject();
            detail.addProperty("JobId", jobId);
            detail.addProperty("IsOpen", true);
            detail.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
            detail.addProperty("JobTitle", nz(AccountApi.text(job, "JobTitle"), ""));
            detail.addProperty("JobType", AccountApi.number(job, "JobType", 1));
            detail.addProperty("ServiceContent", nz(AccountApi.text(job, "ServiceDescription"), ""));
            detail.addProperty("ExecStartDate", nz(AccountApi.text(job, "ExecuteStartDtStr"), ""));
            detail.addProperty("Address", nz(AccountApi.text(job, "JobAddress"), ""));
            detail.addProperty("ServiceDayCount", AccountApi.number(job, "ServiceDayCount", 0));
            JsonArray base = new JsonArray();
            for (String[] kv : new String[][]{{"工单编号", "JobNo"}, {"工单标题", "JobTitle"}, {"服务地址", "JobAddress"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", kv[0]);
                o.addProperty("Value", nz(AccountApi.text(job, kv[1]), ""));
                base.add(o);
            }
            detail.add("BaseInfo", base);
            JsonArray info = new JsonArray();
            JsonObject time = new JsonObject();
            time.addProperty("Name", "服务时间");
            time.addProperty("Value", nz(AccountApi.text(job, "ExecuteStartDtStr"), "") + "~" + nz(AccountApi.text(job, "ExecuteEndDtStr"), ""));
            info.add(time);
            detail.add("DetailInfo", info);
            for (String k : new String[]{"ServiceProblemList", "SpecialRemarkInfo", "JobFileList", "JobProLineList"}) detail.add(k, new JsonArray());
            d.add("JobDetailTab", detail);
            JsonObject status = new JsonObject();
            status.addProperty("JobStep", jobStep(req.store(), job, a.userCode()));
            status.addProperty("JobStatus", AccountApi.number(job, "SendStatus", 0));
            status.addProperty("JobPlatform", 1);
            status.addProperty("PickJobSence", 1);
            status.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
            status.addProperty("EasemobGroupId", "job" + jobId);
            status.addProperty("SenderHandset", "");
            status.add("JobAmountNoteList", new JsonArray());
            status.add("JobReportTemplateList", new JsonArray());
            d.add("JobStatusInfo", status);
            JsonObject progress = new JsonObject();
            progress.addProperty("IsHave", false);
            progress.add("AssignUserList", new JsonArray());
            d.add("JobProgressTab", progress);
            JsonObject amounts = new JsonObject();
            amounts.add("JobAmountNoteList", new JsonArray());
            d.add("AppJobAmountTab", amounts);
            JsonArray reports = new JsonArray();
            List<JsonObject> mine = req.store().find("projectReports", r -> AccountApi.number(r, "JobId", 0) == jobId);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject r = mine.get(i), o = new JsonObject();
                o.addProperty("Id", r.get("Id").getAsInt());
                o.addProperty("ReportType", AccountApi.number(r, "ReportType", 1));
                o.addProperty("ReportContent", nz(AccountApi.text(r, "ReportContent"), ""));
                o.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.get("CreateTime").getAsLong())));
                o.add("ReportFileList", files(req, r, "ReportFileArray"));
                JsonArray sign = files(req, r, "SignatureFileArray");
                if (sign.size() > 0) o.add("SignatureFile", sign.get(0));
                reports.add(o);
            }
            d.add("JobReportTab", reports);
            return Reply.ok(d);
        });

        // BaseBean<JobSiteInfoBean>: the on-site data last recorded for the job (the newest check-in
        // of table "leaveConfirms"), to prefill a report; empty fields before any.
        s.handle("/JobWorkflow/ProjectJob/GetJobSiteInfo", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int jobId = job.get("Id").getAsInt();
            JsonObject last = null;
            for (JsonObject c : req.store().find("leaveConfirms", c -> AccountApi.number(c, "JobId", 0) == jobId)) last = c;
            JsonObject site = new JsonObject();
            for (String k : LEAVE_SITE_KEYS) site.addProperty(k, last == null ? "" : nz(AccountApi.text(last, k), ""));
            site.addProperty("DeviceCount", last == null ? 0 : AccountApi.number(last, "DeviceCount", 0));
            return Reply.ok(site);
        });

        // BaseBean<Object>: the receiver's daily (ReportType 1, ReportContent) or acceptance report
        // (2, the site fields) of a job with its files (ReportFileArray) and the on-site signature
        // (SignatureFileArray), kept in table "projectReports".
        s.handle("/JobWorkflow/ProjectJob/AddJobReport", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            JsonElement filesSent = req.get("ReportFileArray"), sign = req.get("SignatureFileArray");
            if (filesSent == null || !filesSent.isJsonArray() || filesSent.getAsJsonArray().size() == 0) return Reply.fail("报告资料不能为空");
            if (sign == null || !sign.isJsonArray() || sign.getAsJsonArray().size() == 0) return Reply.fail("现场人员签字不能为空");
            int type = req.integer("ReportType");
            if (type != 1 && type != 2) return Reply.fail("报告类型有误");
            if (type == 1 && nz(req.str("ReportContent"), "").trim().isEmpty()) return Reply.fail("服务报告不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("JobId", job.get("Id").getAsInt());
            r.addProperty("UserCode", a.userCode());
            r.addProperty("ReportType", type);
            r.addProperty("ReportContent", nz(req.str("ReportContent"), ""));
            for (String k : LEAVE_SITE_KEYS) if (req.str(k) != null) r.addProperty(k, req.str(k));
            r.add("ReportFileArray", filesSent.deepCopy());
            r.add("SignatureFileArray", sign.deepCopy());
            r.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("projectReports", r);
            progress(req.store(), job, a, type == 1 ? "提交日常报告" : "提交验收报告", r.get("ReportContent").getAsString());
            return Reply.ok("提交成功", null);
        });

        // WorkChangeDetailBean: the pending changes of a job (JobId), newest first. Changes live in table
        // "jobChanges": Id (the ExceptionId), JobId, Starter (1 sender, 2 receiver), SendIsContinue /
        // ReceiveIsContinue (the kind, see common ChangeRecordStatus: sender 6 time, 7 task, 8 pause,
        // 9 stop, 5 restart), ExceptionDescription, StartServiceTime, EndServiceTime, amounts,
        // PrevJobStep (the step the job returns to once answered), Status 0 open, 1 agreed, 2 refused.
        s.handle("/api/JobException/OrderChangeDeal", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int jobId = job.get("Id").getAsInt();
            List<JsonObject> open = req.store().find("jobChanges", c -> AccountApi.number(c, "JobId", 0) == jobId && AccountApi.number(c, "Status", 0) == 0);
            if (open.isEmpty()) return Reply.fail("暂无待处理的变更");
            JsonArray list = new JsonArray();
            for (int i = open.size() - 1; i >= 0; i--) {
                JsonObject c = open.get(i).deepCopy();
                c.addProperty("ExceptionId", c.get("Id").getAsInt());
                c.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.has("CreateTime") ? c.get("CreateTime").getAsLong() : System.currentTimeMillis())));
                if (!c.has("ImgList")) c.add("ImgList", new JsonArray());
                list.add(c);
            }
            return Reply.ok(list);
        });

        // CommonRespBean: the receiver answers a change the sender asked for (JobId, ExceptionId,
        // IsAgree 1/0). Agreeing applies it (a new service time, a pause, a stop); either way the job
        // goes back to the step it was at.
        s.handle("/api/JobException/ReceiptCheckOrderChange", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            // The screen sends the login id as LoginCompanyId (a person's id for an engineer).
            AccountApi.Account a = AccountApi.current(req);
            String rc = nz(AccountApi.text(job, "ReceiverCode"), "");
            if (a == null && rc.length() > 1 && rc.substring(1).equals(String.valueOf(req.integer("LoginCompanyId")))) a = AccountApi.byUserCode(req.store(), rc);
            if (a == null) return Reply.fail("请先登录");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            JsonObject c = req.store().get("jobChanges", req.integer("ExceptionId"));
            if (c == null || AccountApi.number(c, "JobId", 0) != job.get("Id").getAsInt()) return Reply.fail("变更申请不存在");
            if (AccountApi.number(c, "Starter", 0) != 1) return Reply.fail("该变更不是发单方发起的");
            if (AccountApi.number(c, "Status", 0) != 0) return Reply.fail("该变更已处理");
            boolean agree = req.integer("IsAgree") == 1;
            c.addProperty("Status", agree ? 1 : 2);
            c.addProperty("AnswerTime", System.currentTimeMillis());
            if (agree) {
                switch (AccountApi.number(c, "SendIsContinue", 0)) {
                    case 6:
                        job.addProperty("ExecuteStartDtStr", nz(AccountApi.text(c, "StartServiceTime"), ""));
                        job.addProperty("ExecuteEndDtStr", nz(AccountApi.text(c, "EndServiceTime"), ""));
                        break;
                    case 8: job.addProperty("IsPaused", true); break;
                    case 5: job.addProperty("IsPaused", false); break;
                    case 9: job.addProperty("IsCancel", true); break;
                    default:
                }
            }
            job.addProperty("JobStep", nz(AccountApi.text(c, "PrevJobStep"), "3.2"));
            progress(req.store(), job, a, agree ? "接单方同意工单变更" : "接单方拒绝工单变更", AccountApi.text(c, "ExceptionDescription"));
            return Reply.ok(agree ? "已同意变更" : "已拒绝变更", null);
        });

        // WorkLogDefaultTimeRespBean: the times the engineer already logged for workLogDate on the job's
        // check-ins (table "leaveConfirms", newest first), as "yyyy-MM-dd HH:mm"; empty when none.
        s.handle("/JobWorkflow/PickJobCenter/GetJobWorkLogDefaultTime", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            int jobId = job.get("Id").getAsInt();
            String date = nz(req.str("workLogDate"), "");
            JsonObject d = new JsonObject();
            d.addProperty("JobId", jobId);
            for (String k : new String[]{"GoStartTime", "GoEndTime", "WorkStartTime", "WorkEndTime", "BackStartTime", "BackEndTime"}) d.addProperty(k, "");
            List<JsonObject> checkIns = req.store().find("leaveConfirms", c -> AccountApi.number(c, "JobId", 0) == jobId
                    && a.userCode().equals(AccountApi.text(c, "UserCode")));
            for (int i = checkIns.size() - 1; i >= 0 && d.get("GoStartTime").getAsString().isEmpty(); i--) {
                JsonElement logs = checkIns.get(i).get("WorkLogList");
                if (logs == null || !logs.isJsonArray()) continue;
                for (JsonElement e : logs.getAsJsonArray()) {
                    JsonObject l = e.getAsJsonObject();
                    if (!date.equals(AccountApi.text(l, "WorkLogDate"))) continue;
                    String[][] pairs = {{"GoTime", "GoStartTime", "GoEndTime"}, {"WorkTime", "WorkStartTime", "WorkEndTime"}, {"BackTime", "BackStartTime", "BackEndTime"}};
                    for (String[] p : pairs) {
                        String[] t = nz(AccountApi.text(l, p[0]), "-").split("-", -1);
                        if (t.length == 2 && !t[0].isEmpty()) d.addProperty(p[1], date + " " + t[0]);
                        if (t.length == 2 && !t[1].isEmpty()) d.addProperty(p[2], date + " " + t[1]);
                    }
                    break;
                }
            }
            return Reply.ok(d);
        });

        // CommonRespBean: the engineer submits the service report (jobId, loginUserId/loginCompanyId,
        // worklogArray, docFileArray) once on site (JobStep 3.5 / 3.5.1) or after a rejection (4.1):
        // the job waits for the sender's review (JobStep 3.5.2, SendStatus 50).
        s.handle("/JobWorkflow/PickJobCenter/EngineerSubmitJobReport", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            if (!isReceiver(job, a)) return Reply.fail("您不是该工单的接单方");
            String step = jobStep(req.store(), job, a.userCode());
            if (!step.startsWith("3.5") && !"4.1".equals(step) || "3.5.2".equals(step)) return Reply.fail("当前状态不能提交服务报告");
            JsonElement logs = req.get("worklogArray");
            if (logs == null || !logs.isJsonArray() || logs.getAsJsonArray().size() == 0) return Reply.fail("请填写工作日志");
            int jobId = job.get("Id").getAsInt();
            JsonObject report = req.store().first("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId && a.userCode().equals(AccountApi.text(r, "UserCode")));
            if (report == null) {
                report = new JsonObject();
                report.addProperty("JobId", jobId);
                report.addProperty("UserCode", a.userCode());
                req.store().insert("jobReports", report);
            }
            report.add("worklogArray", logs.deepCopy());
            JsonElement docs = req.get("docFileArray");
            report.add("docFileArray", docs == null || !docs.isJsonArray() ? new JsonArray() : docs.deepCopy());
            report.addProperty("ReportContent", nz(req.str("reportContent", "ReportContent"), ""));
            report.addProperty("Status", 0);
            report.addProperty("CreateTime", System.currentTimeMillis());
            job.addProperty("JobStep", "3.5.2");
            job.addProperty("SendStatus", 50);
            progress(req.store(), job, a, "工程师提交服务报告", null);
            return Reply.ok("提交成功", null);
        });

        // JobEngineerRespBean (also read as AssignUserListBean items): the engineers on a job (jobId):
        // the personal receiver, or the receiving company's AssignUserIds, with their last progress.
        s.handle("/JobWorkflow/PickJobCenter/GetJobAssignUserList", req -> {
            JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
            if (job == null) return Reply.fail("工单不存在");
            List<Integer> ids = new ArrayList<>();
            String receiver = nz(AccountApi.text(job, "ReceiverCode"), "");
            if (receiver.startsWith("p")) ids.add(Integer.parseInt(receiver.substring(1)));
            JsonElement assigned = job.get("AssignUserIds");
            if (receiver.startsWith("e") && assigned != null && assigned.isJsonArray()) for (JsonElement e : assigned.getAsJsonArray()) ids.add(e.getAsInt());
            int jobId = job.get("Id").getAsInt();
            JsonArray out = new JsonArray();
            for (int uid : ids) {
                AccountApi.Account p = AccountApi.account(req.store(), Store.PERSONS, uid);
                if (p == null) continue;
                JsonObject last = null;
                for (JsonObject g : req.store().find("jobProgress", g -> AccountApi.number(g, "JobId", 0) == jobId && p.userCode().equals(AccountApi.text(g, "UserCode")))) last = g;
                JsonObject o = new JsonObject();
                o.addProperty("UserId", uid);
                o.addProperty("TrueName", bidderName(p));
                o.addProperty("UserFace", nz(AccountApi.text(p.rec, "Face"), ""));
                o.addProperty("Handset", nz(AccountApi.text(p.rec, "HandSet"), ""));
                o.addProperty("ProvinceName", nz(AccountApi.text(p.rec, "ProvinceName"), ""));
                o.addProperty("CityName", nz(AccountApi.text(p.rec, "CityName"), ""));
                o.addProperty("EngineerGrade", "");
                o.addProperty("ProCateBrandAuth", "");
                o.addProperty("LastProgressContent", last == null ? "" : nz(AccountApi.text(last, "Title"), ""));
                o.addProperty("LastProgressCreateTime", last == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(last))));
                o.addProperty("Lat", nz(AccountApi.text(job, "EngineerLat"), ""));
                o.addProperty("Lng", nz(AccountApi.text(job, "EngineerLng"), ""));
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    // ---- pool ----

    static void countSearch(Store st, String word) {
        JsonObject w = st.first("hotSearches", h -> word.equals(AccountApi.text(h, "Keyword")));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("Keyword", word);
            w.addProperty("Count", 0);
            w = st.insert("hotSearches", w);
        }
        w.addProperty("Count", AccountApi.number(w, "Count", 0) + 1);
    }

    static boolean inPool(JsonObject j) {
        if (AccountApi.flag(j, "IsDraft") || AccountApi.flag(j, "IsCancel")) return false;
        String receiver = AccountApi.text(j, "ReceiverCode");
        if (receiver != null && !receiver.isEmpty()) return false;
        int st = AccountApi.number(j, "SendStatus", 0);
        for (int p : POOL_SEND_STATUS) if (p == st) return true;
        return false;
    }

    /** Report cost keys by AmountType (1..5) of UpdateAmountInfo. */
    static final String[] AMOUNT_TYPES = {"WorkLogAmount", "OvertimeAmount", "TrafficAmount", "HousingAmount", "OtherAmount"};

    /** The last cost change of the engineer on the job for that cost key, or null. */
    static JsonObject amountChange(JsonObject job, int userId, String key) {
        JsonElement list = job.get("AmountChanges");
        if (list == null || !list.isJsonArray()) return null;
        int type = java.util.Arrays.asList(AMOUNT_TYPES).indexOf(key) + 1;
        JsonObject last = null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (AccountApi.number(c, "UserId", 0) == userId && AccountApi.number(c, "AmountType", 0) == type) last = c;
        }
        return last;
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
        o.add("ProductTrees", productTrees(j));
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
        o.addProperty("JobStatusStr", inPool(j) ? "投标中" : "已停止投标");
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
        o.add("ProductTrees", productTrees(j));
        o.add("ServiceProblemList", j.has("ServiceProblemList") ? j.get("ServiceProblemList").deepCopy() : new JsonArray());
        o.add("SpecialRemarks", new JsonArray());
        o.add("SendReplenishFiles", j.has("SendReplenishFiles") ? j.get("SendReplenishFiles").deepCopy() : new JsonArray());
        o.add("B2BJobTenderInfo", a != null && type == 6 ? b2bTenderInfo(req, j, a) : null);
        return o;
    }

    /**
     * B2BJobTenderInfoBean of a B2B job (JobType 6) for a bidder: the standard price from the
     * bidder's departure address (the chosen AccountAdderssId, else the default one) and whether the
     * bidder already bid.
     */
    static JsonObject b2bTenderInfo(Request req, JsonObject job, AccountApi.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("TenderCount", bidCount(req.store(), job));
        o.addProperty("IsTender", myBid(req.store(), job, a.userCode()) != null);
        JsonObject addr = addressVO(req, a, job);
        o.addProperty("AddressId", addr == null ? 0 : AccountApi.number(addr, "AccountAdderssId", 0));
        o.addProperty("StartingAddress", addr == null ? "" : nz(AccountApi.text(addr, "StartingAddress"), ""));
        o.addProperty("JobDistance", addr == null ? "0" : nz(AccountApi.text(addr, "JobDistance"), "0"));
        o.add("JobPriceDetail", standardPrice(job, addr));
        return o;
    }

    /**
     * StandardJobPriceDetailBean of a B2B job: the job's day price times its days and engineers,
     * travel 1.00 a km from the departure address (none when unknown); no tax in the stand-in.
     */
    static JsonObject standardPrice(JsonObject job, JsonObject addr) {
        int days = Math.max(1, AccountApi.number(job, "ServiceDayCount", 1));
        int engineers = Math.max(1, AccountApi.number(job, "NeedWorkerCount", 1));
        BigDecimal work = new BigDecimal(money(price(job))).multiply(BigDecimal.valueOf((long) days * engineers));
        double km = addr == null ? Double.MAX_VALUE : distance(job, dbl(AccountApi.text(addr, "Lat")), dbl(AccountApi.text(addr, "Lng")));
        BigDecimal traffic = km == Double.MAX_VALUE ? BigDecimal.ZERO : BigDecimal.valueOf(km);
        JsonObject p = new JsonObject();
        p.addProperty("WorkLogDayCount", days);
        p.addProperty("EngineerCount", engineers);
        String[][] amounts = {{"WorkLogAmount", work.setScale(2, RoundingMode.HALF_UP).toPlainString()},
                {"TrafficAmount", traffic.setScale(2, RoundingMode.HALF_UP).toPlainString()}, {"HousingAmount", "0.00"}, {"FiveStarAmount", "0.00"},
                {"TotalAmount", work.add(traffic).setScale(2, RoundingMode.HALF_UP).toPlainString()}};
        for (String[] kv : amounts) {
            p.addProperty(kv[0], kv[1]);
            p.addProperty(kv[0] + "Tax", kv[1]);
        }
        return p;
    }

    /** ProductTreeBean / PublicJobProductBean list of a job: its product lines (SeriesId/SeriesName as Serial*, DeviceCount as Count). */
    static JsonArray productTrees(JsonObject j) {
        JsonArray out = new JsonArray();
        JsonElement lines = j.get("ProductLineList");
        if (lines == null || !lines.isJsonArray()) return out;
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (l.has("SeriesId")) l.add("SerialId", l.get("SeriesId"));
            if (l.has("SeriesName")) l.add("SerialName", l.get("SeriesName"));
            if (l.has("DeviceCount")) l.add("Count", l.get("DeviceCount"));
            out.add(l);
        }
        return out;
    }

    // ---- bids ----

    /** AddressVOBean of the bid form: the chosen or default departure address of the account. */
    static JsonObject addressVO(Request req, AccountApi.Account a, JsonObject job) {
        int chosen = req.integer("AccountAdderssId");
        JsonObject addr = chosen > 0 ? req.store().get(AddressApi.ADDRESSES, chosen) : null;
        if (addr == null) {
            addr = req.store().first(AddressApi.ADDRESSES, r -> a.userCode().equals(AccountApi.text(r, "UserCode")) && AccountApi.flag(r, "IsDefault"));
        }
        JsonObject o = new JsonObject();
        JsonElement dto = req.get("AddressDto");
        if (addr != null) {
            o.addProperty("AccountAdderssId", addr.get("Id").getAsInt());
            o.addProperty("ProvinceId", AccountApi.number(addr, "ProvinceId", AccountApi.number(addr, "ProvinceID", 0)));
            o.addProperty("ProvinceName", AccountApi.text(addr, "ProvinceName"));
            o.addProperty("CityId", AccountApi.number(addr, "CityId", AccountApi.number(addr, "CityID", 0)));
            o.addProperty("CityName", AccountApi.text(addr, "CityName"));
            o.addProperty("StartingAddress", AccountApi.text(addr, "FullAddress"));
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
            bid.addProperty("StartingAddress", req.str("StartingAddress"));
            bid.addProperty("ProvinceId", req.integer("ProvinceId"));
            bid.addProperty("CityId", req.integer("CityId"));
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

    // ---- receive side ----

    static final String[] LEAVE_SITE_KEYS = {"BrandName", "CompanyLinkMan", "CompanyLinkManHandset", "CompanyName", "DeviceAddress",
            "DeviceLat", "DeviceLng", "DeviceNeeds", "DeviceSerialNumberImgUrl", "DeviceStartDate", "EngineerToDoorName", "IndustryName",
            "ModelImgUrl", "ProductCategoryName", "ProductNeeds", "Purpose", "RecordTime", "Remark", "SeriesImgUrl", "ServiceNeeds",
            "Solution", "SpareParts", "Symptom"};

    /**
     * The receiver-side step of a job for a UserCode (the codes ActWorkDetailServiceReceiveParty
     * shows): the job's JobStep for its receiver ("3.2" waiting to set out once taken), "1.4"
     * choosing among bids for a bidder, "1.5" not chosen; null when the account has no part in it.
     */
    static String jobStep(Store st, JsonObject job, String userCode) {
        String receiver = AccountApi.text(job, "ReceiverCode");
        if (userCode.equals(receiver) || userCode.startsWith("p") && receiver != null && receiver.startsWith("e")
                && assigned(job, Integer.parseInt(userCode.substring(1)))) {
            if (AccountApi.flag(job, "IsCancel")) return "1.2";
            int send = AccountApi.number(job, "SendStatus", 0);
            if (send == 70) return "6.0";
            if (send == 33) return "5.0";
            return nz(AccountApi.text(job, "JobStep"), "3.2");
        }
        if (myBid(st, job, userCode) == null) return null;
        if (AccountApi.flag(job, "IsCancel")) return "1.2";
        return receiver == null || receiver.isEmpty() ? "1.4" : "1.5";
    }

    /** One line of table "jobProgress" (SendOrdersApi's format). */
    static void progress(Store st, JsonObject job, AccountApi.Account a, String title, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("JobId", job.get("Id").getAsInt());
        p.addProperty("Title", title);
        p.addProperty("Content", nz(content, ""));
        p.addProperty("UserCode", a.userCode());
        p.addProperty("CreateTime", System.currentTimeMillis());
        st.insert("jobProgress", p);
    }

    /** FileListBean list of the URLs kept under key of a record. */
    static JsonArray files(Request req, JsonObject rec, String key) {
        JsonArray out = new JsonArray();
        if (rec == null || !rec.has(key) || !rec.get(key).isJsonArray()) return out;
        for (JsonElement e : rec.getAsJsonArray(key)) {
            String url = e.isJsonPrimitive() ? e.getAsString() : "";
            JsonObject f = new JsonObject();
            f.addProperty("FileName", url.substring(url.lastIndexOf('/') + 1));
            f.addProperty("FileUrl", req.url(url));
            f.addProperty("IconUrl", req.url(url));
            f.addProperty("UserName", "");
            f.addProperty("FileType", 0);
            out.add(f);
        }
        return out;
    }

    /** WorkLogListBean rows of the EngineerServiceLogReqBean rows sent (workLogArray). */
    static JsonArray workLogs(JsonElement sent, AccountApi.Account a) {
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) return out;
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("UserId", a.id());
            o.addProperty("UserName", bidderName(a));
            o.addProperty("WorkLogDate", nz(AccountApi.text(r, "workLogDate"), nz(AccountApi.text(r, "workLog_date"), "")));
            o.addProperty("GoTime", nz(AccountApi.text(r, "goStartTime"), "") + "-" + nz(AccountApi.text(r, "goEndTime"), ""));
            o.addProperty("WorkTime", nz(AccountApi.text(r, "workStartTime"), "") + "-" + nz(AccountApi.text(r, "workEndTime"), ""));
            o.addProperty("BackTime", nz(AccountApi.text(r, "backStartTime"), "") + "-" + nz(AccountApi.text(r, "backEndTime"), ""));
            o.addProperty("GoTimeHours", "");
            o.addProperty("WorkTimeHours", "");
            o.addProperty("BackTimeHours", "");
            o.addProperty("DateType", "");
            out.add(o);
        }
        return out;
    }

    static JsonObject section(String title, boolean have) {
        JsonObject o = new JsonObject();
        o.addProperty("Title", title);
        o.addProperty("IsHave", have);
        o.addProperty("IsOpen", have);
        return o;
    }

    static JsonObject keyValue(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Value", nz(value, ""));
        o.addProperty("IsLongTime", false);
        o.addProperty("PhoneNum", "");
        o.addProperty("IsShowPhone", false);
        return o;
    }

    /** WorkDetailServiceReceiveRespBean.DataBean of a job for the account at a step. */
    static JsonObject receiveInfo(Request req, JsonObject job, AccountApi.Account a, String step) {
        Store st = req.store();
        int id = job.get("Id").getAsInt();
        JsonObject d = new JsonObject();
        String group = "job" + id + "_" + a.userCode();
        d.addProperty("EasemobGroupId", group);

        JsonObject detail = section("工单详情", true);
        detail.addProperty("JobId", id);
        detail.addProperty("JobTitle", nz(AccountApi.text(job, "JobTitle"), ""));
        detail.addProperty("Address", nz(AccountApi.text(job, "JobAddress"), ""));
        detail.addProperty("IsProject", AccountApi.flag(job, "IsProjectJob"));
        detail.add("JobFileList", new JsonArray());
        JsonArray base = new JsonArray();
        base.add(keyValue("工单编号", AccountApi.text(job, "JobNo")));
        base.add(keyValue("上门时间", nz(AccountApi.text(job, "ExecuteStartDtStr"), "") + "至" + nz(AccountApi.text(job, "ExecuteEndDtStr"), "")));
        base.add(keyValue("服务地址", AccountApi.text(job, "JobAddress")));
        detail.add("BaseInfo", base);
        JsonArray info = new JsonArray();
        info.add(keyValue("需求描述", AccountApi.text(job, "ServiceDescription")));
        detail.add("DetailInfo1", info);
        detail.add("DetailInfo2", new JsonArray());
        detail.add("DetailInfo3", new JsonArray());
        JsonArray lines = new JsonArray();
        for (JsonElement e : productTrees(job)) {
            JsonObject l = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("IsDeviceCount", 1);
            o.addProperty("DeviceCount", AccountApi.number(l, "Count", 1));
            o.addProperty("JobProductLineStr", nz(AccountApi.text(l, "ServiceOfferName"), "") + " " + nz(AccountApi.text(l, "ProductCategoryName"), ""));
            lines.add(o);
        }
        detail.add("JobProLineList", lines);
        detail.add("SpecialRemarkInfo", new JsonArray());
        d.add("JobDetail", detail);

        JsonObject status = new JsonObject();
        status.addProperty("JobStep", step);
        status.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
        status.addProperty("IsNeedRemindTaxAuth", a.isCompany() || AccountApi.flag(a.rec, "RealNameStatus"));
        status.addProperty("ApplyOrderUserId", a.isCompany() ? 0 : a.id());
        status.addProperty("ApplyOrderCompanyId", a.isCompany() ? a.id() : 0);
        status.addProperty("JobPlatform", 1);
        d.add("JobStatusInfo", status);

        JsonObject bid = myBid(st, job, a.userCode());
        JsonObject apply = section("我的报价", bid != null);
        apply.addProperty("JobApplyOrderId", bid == null ? 0 : bid.get("Id").getAsInt());
        apply.addProperty("LastPrice", bid == null ? "0.00" : priceDto(bid).get("TotalAmount").getAsString());
        apply.addProperty("EstimateWorkLogAmount", bid == null ? "0.00" : AccountApi.text(bid, "WorkLogAmount"));
        apply.addProperty("TrafficAmount", bid == null ? "0.00" : AccountApi.text(bid, "TrafficAmount"));
        apply.addProperty("FiveStartAmount", "0.00");
        apply.addProperty("FiveStartDayAmount", "0.00");
        apply.addProperty("TrafficDayAmount", "0.00");
        apply.addProperty("IsRelease", false);
        apply.addProperty("JoinDate", bid == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(bid))));
        apply.addProperty("PickJobSence", 1);
        apply.add("ItemDayAmount", new JsonArray());
        apply.add("JobReportTemplateList", new JsonArray());
        d.add("JobApplyOrder", apply);

        AccountApi.Account sender = AccountApi.byUserCode(st, AccountApi.text(job, "SenderCode"));
        JsonObject si = section("发单方", sender != null);
        si.addProperty("LinkMan", nz(AccountApi.text(job, "ContactP"), ""));
        si.addProperty("AccountName", sender == null ? "" : bidderName(sender));
        si.addProperty("AccountId", sender == null ? 0 : sender.id());
        si.addProperty("AccountType", sender == null ? 0 : sender.roleLevel());
        si.addProperty("Handset", nz(AccountApi.text(job, "ContactPhone"), ""));
        si.addProperty("ProvinceName", nz(AccountApi.text(job, "Province"), ""));
        si.addProperty("CityName", nz(AccountApi.text(job, "City"), ""));
        si.addProperty("Headimg", "");
        d.add("SenderInfo", si);

        JsonObject prog = section("服务进度", isReceiver(job, a));
        prog.addProperty("IsHasSubmitReportBtn", step.startsWith("3.5"));
        prog.addProperty("EasemobGroupId", group);
        JsonObject dest = new JsonObject();
        dest.addProperty("Lat", nz(AccountApi.text(job, "GaodeLat"), ""));
        dest.addProperty("Lng", nz(AccountApi.text(job, "GaodeLng"), ""));
        prog.add("Destination", dest);
        prog.add("AssignUserList", new JsonArray());
        d.add("JobProgressInfo", prog);

        JsonObject engineers = section("服务工程师", false);
        engineers.add("UserList", new JsonArray());
        d.add("UserEngineerInfo", engineers);
        JsonObject company = section("接单企业", false);
        d.add("AppPickJobCompany", company);
        JsonObject report = section("服务报告", false);
        report.add("WorkLogList", new JsonArray());
        report.add("ReportEngineerList", new JsonArray());
        report.add("DocFileList", new JsonArray());
        d.add("AppJobReportInfo", report);
        d.add("AppJobEvaluation", section("评价", false));
        d.add("AppJobAmountInfo", section("费用明细", false));
        d.add("AppJobReceiverEndSettlementInfo", section("结算", false));
        return d;
    }

    /**
     * The taken, not cancelled jobs of a calendar request: received by the engineer (userId), or by
     * the company (companyId > 0) with the engineer among its AssignUserIds.
     */
    static List<JsonObject> calendarJobs(Request req) {
        int userId = req.integer("userId"), companyId = req.integer("companyId");
        String person = "p" + userId, company = "e" + companyId;
        return req.store().find(JOBS, j -> !AccountApi.flag(j, "IsCancel") && (person.equals(AccountApi.text(j, "ReceiverCode"))
                || companyId > 0 && company.equals(AccountApi.text(j, "ReceiverCode")) && assigned(j, userId)));
    }

    /** The account received the job, or is an engineer its receiving company assigned to it. */
    static boolean isReceiver(JsonObject job, AccountApi.Account a) {
        String receiver = AccountApi.text(job, "ReceiverCode");
        return a.userCode().equals(receiver) || !a.isCompany() && receiver != null && receiver.startsWith("e") && assigned(job, a.id());
    }

    static boolean assigned(JsonObject j, int userId) {
        JsonElement ids = j.get("AssignUserIds");
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement e : ids.getAsJsonArray()) if (e.getAsInt() == userId) return true;
        return false;
    }

    /** The days "yyyy-MM-dd" from ExecuteStartDtStr to ExecuteEndDtStr of a job. */
    static List<String> execDays(JsonObject j) {
        List<String> out = new ArrayList<>();
        try {
            java.time.LocalDate from = java.time.LocalDate.parse(AccountApi.text(j, "ExecuteStartDtStr").substring(0, 10));
            java.time.LocalDate to = java.time.LocalDate.parse(AccountApi.text(j, "ExecuteEndDtStr").substring(0, 10));
            for (java.time.LocalDate d = from; !d.isAfter(to) && out.size() < 366; d = d.plusDays(1)) out.add(d.toString());
        } catch (RuntimeException e) {
            // a job without execution dates has no calendar days
        }
        return out;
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

    /** The zone a pool job is listed under, as the list and detail screens name it (JobType 6 = B2B). */
    static String jobTypeStr(int type) {
        return type == 6 ? "B2B专区" : "众包平台";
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
        j.addProperty("SendStatus", 11);
        j.addProperty("ReceiveStatus", "1.1");
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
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
        j.addProperty("ReleaseTime", created);
        JsonObject line = new JsonObject();
        line.addProperty("ServiceOfferName", "安装调试");
        line.addProperty("ProductCategoryName", "服务器");
        line.addProperty("BrandName", "通用");
        line.addProperty("DeviceCount", 1);
        JsonArray lines = new JsonArray();
        lines.add(line);
        j.add("ProductLineList", lines);
        j.addProperty("JobNo", "J" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date(created)));
        return j;
    }
}
