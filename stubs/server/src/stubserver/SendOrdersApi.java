/*
 * Stand-in for the app's backend (local runs and tests): the sender's side of work orders — releasing
 * an order in steps (V2: AddJobOne -> AddJobThree), its deposit and pay orders against the balance,
 * the sender's order lists by status, the order detail and progress, and cancelling with a reason.
 *
 * Shared record format of table "jobs" (the receive side, AppStartApi's counters and this class use
 * the same keys; add keys, don't rename them):
 *   Id (= JobId), JobNo, SenderCode ("p<Id>" / "e<Id>", the sender's UserCode), JobType (1 market,
 *   6 self-operated / free to B2B, 8 internal), IsDraft (true from AddJobOne until AddJobThree),
 *   SendStatus (int, common/Constant.kt WORK_STATUS_SEND_*: 10 waiting for the deposit, 11 released
 *   and open to bidders (40/41 waiting for / with quotes), 12 taken by the chosen bidder, 31 in
 *   service, 50 service report submitted, 51 report confirmed and the service cost to settle, 33 settled and
 *   waiting for the ratings, 70 finished), ReceiveStatus (text, WORK_STATUS_RECEIVE_*; "" while nobody
 *   has it, "1.1" open to bidders, "1.3" waiting for the receiver's confirmation, ...), ReceiverCode
 *   ("" until a bidder is chosen), IsUrgent, IsProjectJob, IsCancel, CancelReasonId, CancelReason,
 *   CancelTime, JobTitle, ServiceDescription, NeedWorkerCount, IndustryId, IndustryStr, DisposeId,
 *   IsFreeToB2b, ProductLineList (array of {ServiceOfferId, ServiceOfferName, ServiceType,
 *   ProductCategoryID, ProductCategoryName, BrandId, BrandName, SeriesId, SeriesName, DeviceCount, ...}),
 *   FileUrlList, JobSpecialRequireList, City, JobAddress (full address), Address (house number),
 *   AddressID, GaodeLat, GaodeLng, ContactP, ContactPhone, SecondLinkMan, SecondHandSet,
 *   ExecuteStartDtStr, ExecuteEndDtStr, MinAmount, MaxAmount, Amount (texts: budget and deposit),
 *   ServiceDayCount, EngineerToDoorName, SiemensTicketNumber, IsPayedDeposit, PayId (the deposit pay
 *   order), CreateTime, ReleaseTime (millis); SettleAmount, StopReason (a stop the platform settled, SendStatus 80),
 *   SettlePayId (the pay order of the settlement difference, of a stop or of the service cost); AssignUsers (UserCodes
 *   of the staff an internal job was dispatched to); IsEvaluate (the sender has rated the service, table
 *   "jobEvaluations" as TakeOrdersApi keeps the receiver's ratings).
 * Table "jobProgress": JobId, Title, Content, UserCode, CreateTime (millis) — one line per step.
 * Pay orders are PayApi's (table "payOrders", ContentType 50 = work order, ContentId = JobId; ApplyOrderId = the
 *   bid whose service plan it pays); PayApi pays them. A job waiting for its deposit is released once its PayId
 *   order is paid, a plan's order paid chooses its bidder, a settlement's order paid settles the job (checked by
 *   releasePaid before every call here and after a payment at the cashier).
 * Cancel reasons come from dictionaries "cancelReasons" ({Id, Type, Reason}); WeChat notice
 * subscriptions go to table "wxSubscriptions" (UserCode, ToUser, TemplateId, Scene, CreateTime).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class SendOrdersApi {
    private SendOrdersApi() {
    }

    public static final String JOBS = "jobs", PROGRESS = "jobProgress";
    /** PayApi ContentType of a work order. */
    static final int CONTENT_JOB = 50;

    /** Send-side statuses (common/Constant.kt). */
    static final int WAIT_DEPOSIT = 10, OPEN = 11, TAKEN = 12, REPORTED = 50, TO_PAY = 51, TO_RATE = 33, FINISHED = 70;
    /** 21 an internal job waiting to be dispatched to the company's staff, 31 dispatched (scheduled),
     *  80 stopped by the platform and waiting for the sender to agree to the settlement, 71 terminated. */
    static final int TO_DISPATCH = 21, DISPATCHED = 31, STOP_SETTLE = 80, TERMINATED = 71;

    /** The sender's list tabs (JobStatusVO): name and the test of a job. */
    static final int[] TAB_CODES = {0, 10, 20, 30, 40, 50, 60};
    static final String[] TAB_NAMES = {"全部", "待付款", "待接单", "服务中", "待验收", "已完成", "已取消"};

    /** The receiver's list tabs (jobStep): 0 all, 1 bidding, 2 in service, 3 waiting for acceptance, 4 finished. */
    static final String[] STEP_NAMES = {"全部", "投标中", "服务中", "待验收", "已完成"};

    static void register(StubServer s) {
        // IndustryBean (GET parentID): industries of the parent as DataListSelectBean {Id, Name, LevelType}.
        s.handle("/api/BpoJob/GetIndustry", req -> {
            int parent = req.integer("parentID");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.dictionaries().list("industries")) {
                JsonObject i = e.getAsJsonObject();
                if (AccountApi.number(i, "ParentId", 0) != parent) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Id", i.get("Id").getAsInt());
                o.addProperty("Name", AccountApi.text(i, "IndustryName"));
                o.addProperty("LevelType", parent == 0 ? 1 : 2);
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.handle("/api/JobWorkflow/AddJob/GetJobDisposeSet", SendOrdersApi::disposeSet);
        s.handle("/api/JobWorkflow/AddJob/GetServiceProblem", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("ServiceProblemCount", 0);
            d.add("ServiceProblemList", new JsonArray());
            return Reply.ok(d);
        });
        s.handle("/api/JobWorkflow/AddJob/AddJobOne", SendOrdersApi::addJobOne);
        s.handle("/api/JobWorkflow/AddJob/AddJobThree", SendOrdersApi::addJobThree);
        s.handle("/api/JobWorkflow/AddJob/GetRepublishSendJob", SendOrdersApi::republishInfo);
        // CreateReplaceSendJobQrCodeRepBean: a replace-release invitation of the account for JobType, kept in
        // table "replaceSendJobs" (someone else fills the order in for the account through its link).
        s.handle("/api/JobWorkflow/AddJob/CreateReplaceSendJobQrCode", req -> {
            AccountApi.Account a = AccountApi.current(req);
            if (a == null) return Reply.fail("请先登录");
            JsonObject r = new JsonObject();
            r.addProperty("UserCode", a.userCode());
            r.addProperty("JobType", req.integer("JobType"));
            r.addProperty("CreateTime", System.currentTimeMillis());
            int id = req.store().insert("replaceSendJobs", r).get("Id").getAsInt();
            JsonObject d = new JsonObject();
            d.addProperty("LinkUrl", req.url("/replace-send/" + id));
            d.addProperty("QrImgUrl", req.url("/replace-send/qr.png?Id=" + id));
            return Reply.ok(d);
        });
        s.handle("/replace-send/qr.png", SendOrdersApi::replaceSendQr);
        s.handle("/api/UserCenter/GetAccountJobConfig", SendOrdersApi::accountJobConfig);
        s.handle("/api/JobWorkflow/AddJob/GetReplaceSendJob", SendOrdersApi::replaceSendJob);
        s.handle("/x/submitReleaseWork", SendOrdersApi::checkReleaseLines);
        s.handle("/api/JobWorkflow/AddJob/AddJobTwo", SendOrdersApi::addJobTwo);
        s.handle("/api/JobWorkflow/AddJob/AddJobBase", SendOrdersApi::addJobBase);
        s.handle("/api/JobWorkflow/AddJob/GetJobDepositDetail", SendOrdersApi::depositDetail);
        s.handle("/api/BpoJobPay/CreatePayOrder", SendOrdersApi::createPayOrder);
        s.handle("/api/Job/Job/GetSendJobSummary", SendOrdersApi::sendSummary);
        s.handle("/api/Job/Job/ListSendJob", SendOrdersApi::listSendJob);
        s.handle("/JobWorkflow/PickJobCenter/GetPickJobStep", SendOrdersApi::receiveSteps);
        s.handle("/JobWorkflow/PickJobCenter/GetMyPickJobList", SendOrdersApi::receiveList);
        s.handle("/JobWorkflow/PickJob/GetJobProgressList", SendOrdersApi::progressList);
        s.handle("/api/JobWorkflow/AddJob/GetAppSendJobViewInfo", SendOrdersApi::sendJobView);
        // OperationReasonRespBean: the reasons of a type (dictionaries "cancelReasons").
        s.handle("/JobWorkflow/PickJob/GetOperationReason", req -> {
            int type = req.integer("type");
            JsonArray list = new JsonArray();
            for (JsonElement e : req.dictionaries().list("cancelReasons")) {
                if (AccountApi.number(e.getAsJsonObject(), "Type", 0) == type) list.add(e.deepCopy());
            }
            return Reply.ok(list);
        });
        s.handle("/api/JobWorkflow/AddJob/CancelJob", SendOrdersApi::cancelJob);
        s.handle("/api/JobWorkflow/AddJob/GetTenderList", SendOrdersApi::tenderList);
        s.handle("/api/JobWorkflow/AddJob/ConfirmInternalJobServiceReport", SendOrdersApi::confirmReport);
        s.handle("/JobWorkflow/AddJobCenter/JobEndSettlement", SendOrdersApi::endSettlement);
        s.handle("/api/Im/InvitationReceiver", req -> invitation(req, true));
        s.handle("/api/Im/IsShowChatButton", req -> invitation(req, false));
        s.handle("/api/BpoJob/GetInternalJobAssianMenu", SendOrdersApi::assignMenu);
        s.handle("/api/BpoJob/GetInternalJobAssianUsersSelect", SendOrdersApi::assignUsers);
        s.handle("/api/BpoPrivateNumber/AxbBindPhone", SendOrdersApi::axbBindPhone);
        // BaseBean<Object>: the account's WeChat notice subscription (ToUser = openId, TemplateId, Scene)
        // from the success page, kept in table "wxSubscriptions".
        s.handle("/api/Message/SendWxOpenMsg", req -> {
            // The success page sends only the WeChat user (ToUser): the openId names the subscriber.
            AccountApi.Account a = AccountApi.current(req);
            String openId = req.str("ToUser");
            if (openId == null || openId.isEmpty()) return Reply.fail("缺少微信用户");
            JsonObject sub = new JsonObject();
            sub.addProperty("UserCode", a == null ? "" : a.userCode());
            sub.addProperty("ToUser", openId);
            sub.addProperty("TemplateId", req.str("TemplateId"));
            sub.addProperty("Scene", req.str("Scene"));
            sub.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("wxSubscriptions", sub);
            return Reply.ok(null);
        });
    }

    /**
     * Paths both sides of an order call in their own forms, registered after the take-orders side: the sender
     * dispatching its internal job to its staff sends AssignUsers (UserCodes); the receiving company's assignment
     * (TakeOrdersApi, userIdArray) keeps the rest. Likewise the sender's rating of the service.
     */
    static void registerShared(StubServer s) {
        Handler receiveSide = s.route("/api/BpoJob/ConfirmInternalJobAssign");
        s.handle("/api/BpoJob/ConfirmInternalJobAssign", req -> req.get("AssignUsers") != null || receiveSide == null
                ? confirmAssign(req) : receiveSide.handle(req));
        // The sender rates by JobNo, the receiver (TakeOrdersApi) by jobId.
        Handler receiverRating = s.route("/JobWorkflow/PickJobCenter/SaveJobEvaluation");
        s.handle("/JobWorkflow/PickJobCenter/SaveJobEvaluation", req -> req.get("JobNo") != null ? rateService(req) : receiverRating.handle(req));
    }

    // ---- helpers ----

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static BigDecimal money(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject rec, String key, String fallback) {
        String v = AccountApi.text(rec, key);
        return v == null ? fallback : v;
    }

    /** The job named by JobId / jobId / JobNo (number or id) that the account sent, or null. */
    static JsonObject ownJob(Request req, AccountApi.Account a) {
        int id = req.integer("JobId", "jobId", "Id", "id");
        String no = req.str("JobNo");
        JsonObject job = id > 0 ? req.store().get(JOBS, id) : null;
        if (job == null && no != null) {
            job = req.store().first(JOBS, j -> no.equals(AccountApi.text(j, "JobNo")) || no.equals(j.get("Id").getAsString()));
        }
        return job != null && a != null && a.userCode().equals(AccountApi.text(job, "SenderCode")) ? job : null;
    }

    /** Step 3 names its account only by UserId (person or company id): the sender of the job named, when the ids match. */
    static AccountApi.Account senderById(Request req) {
        JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
        AccountApi.Account s = job == null ? null : AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        return s != null && req.integer("UserId") > 0 && s.id() == req.integer("UserId") ? s : null;
    }

    static void progress(Store store, JsonObject job, String userCode, String title, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("JobId", job.get("Id").getAsInt());
        p.addProperty("Title", title);
        p.addProperty("Content", content);
        p.addProperty("UserCode", userCode);
        p.addProperty("CreateTime", System.currentTimeMillis());
        store.insert(PROGRESS, p);
    }

    /** Releases the jobs waiting for a deposit whose deposit order PayApi has marked paid. */
    public static void releasePaid(Store store) {
        settlePaid(store);
        choosePaid(store);
        for (JsonObject job : store.find(JOBS, j -> AccountApi.number(j, "SendStatus", 0) == WAIT_DEPOSIT && !AccountApi.flag(j, "IsCancel"))) {
            JsonObject order = store.get(PayApi.PAY_ORDERS, AccountApi.number(job, "PayId", 0));
            if (order == null || AccountApi.number(order, "Status", 0) != 1) continue;
            job.addProperty("IsPayedDeposit", true);
            String sender = AccountApi.text(job, "SenderCode");
            progress(store, job, sender, "支付预付款", "已支付预付款 " + AccountApi.text(order, "PayAmount") + " 元");
            release(store, sender, job);
        }
    }

    /**
     * Terminates the stopped jobs, and moves the jobs whose service cost was to pay on to the ratings, whose
     * settlement difference order (SettlePayId) PayApi has marked paid.
     */
    static void settlePaid(Store store) {
        for (JsonObject job : store.find(JOBS, j -> (AccountApi.number(j, "SendStatus", 0) == STOP_SETTLE
                || AccountApi.number(j, "SendStatus", 0) == TO_PAY) && AccountApi.number(j, "SettlePayId", 0) > 0)) {
            JsonObject order = store.get(PayApi.PAY_ORDERS, AccountApi.number(job, "SettlePayId", 0));
            if (order == null || AccountApi.number(order, "Status", 0) != 1) continue;
            if (AccountApi.number(job, "SendStatus", 0) == STOP_SETTLE) {
                terminate(store, job, BigDecimal.ZERO);
            } else {
                job.addProperty("SendStatus", TO_RATE);
                progress(store, job, AccountApi.text(job, "SenderCode"), "费用结算", "已支付服务费用 " + AccountApi.text(order, "PayAmount") + " 元");
            }
        }
    }

    /** Chooses the bidder of each open bid whose service plan's pay order (ApplyOrderId) PayApi has marked paid. */
    static void choosePaid(Store store) {
        for (JsonObject order : store.find(PayApi.PAY_ORDERS, o -> AccountApi.number(o, "ApplyOrderId", 0) > 0
                && AccountApi.number(o, "Status", 0) == 1)) {
            JsonObject bid = store.get(TakeOrdersApi.BIDS, AccountApi.number(order, "ApplyOrderId", 0));
            JsonObject job = bid == null ? null : store.get(JOBS, AccountApi.number(bid, "JobId", 0));
            if (job == null || AccountApi.number(bid, "Status", 0) != 0 || !open(job)) continue;
            int jobId = job.get("Id").getAsInt();
            for (JsonObject other : store.find(TakeOrdersApi.BIDS, b -> AccountApi.number(b, "JobId", 0) == jobId
                    && AccountApi.number(b, "Status", 0) == 0)) other.addProperty("Status", 2);
            bid.addProperty("Status", 1);
            job.addProperty("ReceiverCode", AccountApi.text(bid, "UserCode"));
            job.addProperty("SendStatus", TAKEN);
            job.addProperty("ReceiveStatus", "2.1");
            AccountApi.Account bidder = AccountApi.byUserCode(store, AccountApi.text(bid, "UserCode"));
            progress(store, job, AccountApi.text(job, "SenderCode"), "选择投标人",
                    "已选择 " + (bidder == null ? "" : TakeOrdersApi.bidderName(bidder)) + " 的服务方案，支付 " + AccountApi.text(order, "PayAmount") + " 元");
        }
    }

    /** True while the job is open to bidders: released, not cancelled, nobody chosen. */
    static boolean open(JsonObject job) {
        int st = AccountApi.number(job, "SendStatus", 0);
        return !AccountApi.flag(job, "IsCancel") && Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty()
                && (st == OPEN || st == 40 || st == 41);
    }

    /** Opens the job to bidders. */
    static void release(Store store, String senderCode, JsonObject job) {
        job.addProperty("SendStatus", OPEN);
        job.addProperty("ReceiveStatus", "1.1");
        job.addProperty("ReleaseTime", System.currentTimeMillis());
        progress(store, job, senderCode, "工单发布", "工单已发布，等待工程师接单");
    }

    /** The JobStatusVO tab a job of the sender belongs to (0: only under "all"). */
    static int tabOf(JsonObject job) {
        if (AccountApi.flag(job, "IsCancel")) return 60;
        int st = AccountApi.number(job, "SendStatus", 0);
        if (st == WAIT_DEPOSIT) return 10;
        if (Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty() && (st == OPEN || st == 40 || st == 41)) return 20;
        if (st == REPORTED || st == TO_PAY) return 40;
        if (st == TO_RATE || st == FINISHED || st == TERMINATED) return 50;
        return st > OPEN ? 30 : 0;
    }

    static String stepName(JsonObject job) {
        int tab = tabOf(job);
        for (int i = 1; i < TAB_CODES.length; i++) if (TAB_CODES[i] == tab) return TAB_NAMES[i];
        return "";
    }

    /** The deposit of a job: its budget ceiling, else the day prices of its service offers times engineers and days. */
    static BigDecimal deposit(Request req, JsonObject job) {
        BigDecimal max = money(AccountApi.text(job, "MaxAmount"));
        if (max.signum() > 0) return max;
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement l : lines(job)) {
            int offer = AccountApi.number(l.getAsJsonObject(), "ServiceOfferId", 0);
            for (JsonElement o : req.dictionaries().list("serviceOffers")) {
                if (AccountApi.number(o.getAsJsonObject(), "ServiceOfferId", -1) == offer) sum = sum.add(money(AccountApi.text(o.getAsJsonObject(), "DayPrice")));
            }
        }
        int days;
        try {
            days = Math.max(1, Integer.parseInt(str(job, "ServiceDayCount", "1").trim()));
        } catch (NumberFormatException e) {
            days = 1;
        }
        return sum.multiply(BigDecimal.valueOf((long) Math.max(1, AccountApi.number(job, "NeedWorkerCount", 1)) * days));
    }

    static JsonArray lines(JsonObject job) {
        return job.has("ProductLineList") && job.get("ProductLineList").isJsonArray() ? job.getAsJsonArray("ProductLineList") : new JsonArray();
    }

    // ---- privacy numbers ----

    /**
     * AxbBindPhoneRespBean: a privacy number that joins the caller's phone (aNumber) and the phone of one
     * side of the order (bNumber), kept in table "privateNumbers"; the same pair on the same order keeps its
     * number. The call names no account, so the order and its sides decide. Numbers come from the
     * stand-in's own pool (170 and a running count).
     */
    private static Reply axbBindPhone(Request req) {
        int jobId = req.integer("jobId", "JobId");
        JsonObject job = jobId > 0 ? req.store().get("jobs", jobId) : null;
        if (job == null) return Reply.fail("工单不存在");
        String aNumber = req.str("aNumber");
        String bNumber = req.str("bNumber");
        if (aNumber == null || !aNumber.matches("1\\d{10}")) return Reply.fail("手机号码有误");
        boolean party = false;
        for (String side : new String[]{"SenderCode", "ReceiverCode"}) {
            AccountApi.Account p = AccountApi.byUserCode(req.store(), str(job, side, ""));
            party |= p != null && bNumber != null && bNumber.equals(AccountApi.text(p.rec, "HandSet"));
        }
        if (!party) return Reply.fail("对方号码不属于该工单");
        JsonObject bound = req.store().first("privateNumbers", r -> AccountApi.number(r, "JobId", 0) == jobId
                && aNumber.equals(str(r, "ANumber", "")) && bNumber.equals(str(r, "BNumber", "")));
        if (bound == null) {
            bound = new JsonObject();
            bound.addProperty("JobId", jobId);
            bound.addProperty("ANumber", aNumber);
            bound.addProperty("BNumber", bNumber);
            bound.addProperty("PrivateNumber", String.format("170%08d", req.store().all("privateNumbers").size() + 1));
            req.store().insert("privateNumbers", bound);
        }
        bound.addProperty("IsLongTime", req.integer("isLongTime"));
        JsonObject d = new JsonObject();
        d.addProperty("PrivateNumber", str(bound, "PrivateNumber", ""));
        return Reply.ok(d);
    }

    // ---- release ----

    /** The QR code (PNG, drawn with zxing) of the link of the replace-release invitation Id. */
    private static Reply replaceSendQr(Request req) throws Exception {
        int id = req.integer("Id");
        if (req.store().get("replaceSendJobs", id) == null) return Reply.notFound(req.path);
        BitMatrix m = new QRCodeWriter().encode(req.url("/replace-send/" + id), BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    /** BaseBean<SendJobConfigV2Bean>: what the release form requires. */
    private static Reply disposeSet(Request req) {
        if (AccountApi.current(req) == null) return Reply.fail("请先登录");
        JsonObject set = new JsonObject();
        set.addProperty("Id", 1);
        set.addProperty("DisposeType", 1);
        set.addProperty("JobType", req.integer("JobType"));
        for (String k : new String[]{"IsProductBrandRequired", "IsProductSerialRequired", "IsIndustryRequired",
                "IsSiteDataUploadRequired", "IsEngineerQuantityRequired", "IsProductQuantityRequired",
                "IsInnerDisposeCodeRequired", "IsDoorNameRequired", "IsPreServiceDaysRequired", "IsSpareContactsRequired",
                "IsSpareContactPhoneRequired", "IsLowestBudgetRequired", "IsEnterpriseRequired", "IsDomainRequired",
                "IsOfferIdRequired", "IsSecondProductRequired", "IsThirdProductRequired", "IsServiceStageRequired",
                "IsMember"}) set.addProperty(k, false);
        for (String k : new String[]{"IsServiceDescribeRequired", "IsFirstProductRequired", "IsDisposeAddressRequired",
                "IsSiteContactsRequired", "IsSiteContactPhoneRequired", "IsEarliestDoorTimeRequired",
                "IsLatestDoorTimeRequired", "IsMaximumBudgetRequired", "IsDisposeNameRequired"}) set.addProperty(k, true);
        for (String k : new String[]{"DelayPastDueAmount", "JobPoolTopAmount", "UrgentAmount", "UrgentTotalAmount"}) set.addProperty(k, 0);
        set.add("ExtendFieldList", new JsonArray());
        set.add("PropList", new JsonArray());
        JsonObject problems = new JsonObject();
        problems.addProperty("ServiceProblemCount", 0);
        problems.add("ServiceProblemList", new JsonArray());
        JsonObject d = new JsonObject();
        d.add("JobDisposeSetOutput", set);
        d.add("ServiceProblemOutput", problems);
        return Reply.ok(d);
    }

    /** BaseBean<AddJobOneBean>: step 1 stores a draft job (or updates the sender's draft named by JobId). */
    private static Reply addJobOne(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonElement lines = req.get("ProductLineList");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) return Reply.fail("请选择服务产品");
        String content = req.str("Content");
        if (content == null || content.trim().isEmpty()) return Reply.fail("请填写服务需求");
        JsonObject job = ownJob(req, a);
        if (job == null) {
            job = new JsonObject();
            job.addProperty("SenderCode", a.userCode());
            job.addProperty("CreateTime", System.currentTimeMillis());
            job.addProperty("IsDraft", true);
            job.addProperty("SendStatus", 0);
            job.addProperty("ReceiveStatus", "");
            job.addProperty("ReceiverCode", "");
            job.addProperty("IsUrgent", false);
            job.addProperty("IsProjectJob", false);
            job.addProperty("IsCancel", false);
            req.store().insert(JOBS, job);
            job.addProperty("JobNo", "SP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + job.get("Id").getAsInt());
        } else if (!AccountApi.flag(job, "IsDraft")) {
            return Reply.fail("工单已发布，不能修改");
        }
        int industryId = req.integer("IndustryId");
        String industry = "";
        for (JsonElement e : req.dictionaries().list("industries")) {
            if (AccountApi.number(e.getAsJsonObject(), "Id", 0) == industryId) industry = AccountApi.text(e.getAsJsonObject(), "IndustryName");
        }
        job.addProperty("JobType", req.integer("JobType"));
        job.addProperty("DisposeId", req.integer("DisposeId"));
        job.addProperty("IndustryId", industryId);
        job.addProperty("IndustryStr", industry);
        job.addProperty("NeedWorkerCount", Math.max(1, req.integer("EngineerCount")));
        job.addProperty("ServiceDescription", content.trim());
        job.addProperty("IsFreeToB2b", "true".equalsIgnoreCase(req.str("IsFreeToB2b")));
        JsonArray productLines = new JsonArray();
        for (JsonElement e : lines.getAsJsonArray()) {
            // The app sends ids, brand, series and count; the names come from the service offer.
            JsonObject line = e.getAsJsonObject().deepCopy();
            int offer = AccountApi.number(line, "ServiceOfferId", 0);
            for (JsonElement o : req.dictionaries().list("serviceOffers")) {
                JsonObject so = o.getAsJsonObject();
                if (AccountApi.number(so, "ServiceOfferId", -1) != offer) continue;
                for (String k : new String[]{"ServiceOfferName", "ServiceType", "ServiceStageId", "ServiceStageName", "DomainId",
                        "DomainName", "ProductCategoryID", "ProductCategoryName", "TwoProductCategoryId", "TwoProductCategoryName",
                        "ThreeProductCategoryId", "ThreeProductCategoryName"}) {
                    if (!line.has(k) && so.has(k)) line.add(k, so.get(k).deepCopy());
                }
            }
            productLines.add(line);
        }
        job.add("ProductLineList", productLines);
        JsonElement files = req.get("FileUrlList");
        job.add("FileUrlList", files != null && files.isJsonArray() ? files.deepCopy() : new JsonArray());
        JsonElement special = req.get("JobSpecialRequireList");
        job.add("JobSpecialRequireList", special != null && special.isJsonArray() ? special.deepCopy() : new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("JobId", job.get("Id").getAsInt());
        d.addProperty("IsHasSpecialProblem", false);
        return Reply.ok(d);
    }

    /** Request keys of step 3 and the job keys they are kept under. */
    private static final String[][] STEP_THREE = {{"CityName", "City"}, {"FullAddress", "JobAddress"}, {"Address", "Address"},
            {"Lat", "GaodeLat"}, {"Lng", "GaodeLng"}, {"LinkMan", "ContactP"}, {"HandSet", "ContactPhone"},
            {"SecondLinkMan", "SecondLinkMan"}, {"SecondHandSet", "SecondHandSet"}, {"ExecStartDate", "ExecuteStartDtStr"},
            {"ExecEndDate", "ExecuteEndDtStr"}, {"MinPrice", "MinAmount"}, {"MaxPrice", "MaxAmount"},
            {"EngineerToDoorName", "EngineerToDoorName"}, {"SiemensTicketNumber", "SiemensTicketNumber"},
            {"ServiceDayCount", "ServiceDayCount"}};

    /** BaseBean<AddJobThreeBean>: step 3 completes the draft; a job that needs a deposit gets its pay order. */
    private static Reply addJobThree(Request req) {
        AccountApi.Account a = senderById(req);
        if (a == null) a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject job = ownJob(req, a);
        if (job == null) return Reply.fail("工单不存在");
        if (!AccountApi.flag(job, "IsDraft")) return Reply.fail("工单已发布");
        String title = req.str("JobTitle");
        if (title == null || title.trim().isEmpty()) return Reply.fail("请填写工单标题");
        String linkMan = req.str("LinkMan"), handSet = req.str("HandSet");
        if (linkMan == null || linkMan.trim().isEmpty() || handSet == null || !AccountApi.validPhone(handSet.trim())) {
            return Reply.fail("请填写正确的现场联系人和联系电话");
        }
        if (money(req.str("MinPrice")).compareTo(money(req.str("MaxPrice"))) > 0) return Reply.fail("最低预算不能高于最高预算");
        job.addProperty("JobTitle", title.trim());
        for (String[] k : STEP_THREE) {
            String v = req.str(k[0]);
            job.addProperty(k[1], v == null ? null : v.trim());
        }
        job.addProperty("AddressID", req.integer("AddressID"));
        job.addProperty("IsUrgent", "true".equalsIgnoreCase(req.str("IsUrgent")) || "1".equals(req.str("IsUrgent")));
        job.addProperty("IsDraft", false);
        BigDecimal deposit = AccountApi.number(job, "JobType", 1) == 8 ? BigDecimal.ZERO : deposit(req, job);
        job.addProperty("Amount", text(deposit));
        job.addProperty("IsPayedDeposit", false);
        progress(req.store(), job, a.userCode(), "提交工单", "工单已提交");
        boolean needDeposit = deposit.signum() > 0;
        int payId = 0;
        if (needDeposit) {
            payId = payOrder(req.store(), a, job, deposit).get("Id").getAsInt();
            job.addProperty("SendStatus", WAIT_DEPOSIT);
        } else {
            release(req.store(), a.userCode(), job);
        }
        job.addProperty("PayId", payId);
        JsonObject d = new JsonObject();
        d.addProperty("JobId", job.get("Id").getAsInt());
        d.addProperty("PayId", payId);
        d.addProperty("JobNo", AccountApi.text(job, "JobNo"));
        d.addProperty("IsProjectJob", false);
        d.addProperty("IsBindSendJobMiniPro", false);
        d.addProperty("IsNeedPayUrgentAmount", false);
        d.addProperty("IsNeedPayDeposit", needDeposit);
        return Reply.ok(d);
    }

    static JsonObject payOrder(Store store, AccountApi.Account a, JsonObject job, BigDecimal amount) {
        JsonObject o = PayApi.newPayOrder(store, a.userCode(), text(amount), CONTENT_JOB, job.get("Id").getAsInt(),
                AccountApi.text(job, "JobTitle"), AccountApi.text(job, "JobNo"));
        o.addProperty("JobType", AccountApi.number(job, "JobType", 1));
        return o;
    }

    /** BaseBean<AgainJobInfoConfigBean>: the steps of a job of the account, to release it again. */
    private static Reply republishInfo(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject job = ownJob(req, a);
        if (job == null) return Reply.fail("工单不存在");
        JsonObject first = new JsonObject();
        first.addProperty("Content", AccountApi.text(job, "ServiceDescription"));
        first.addProperty("UserId", a.id());
        first.addProperty("JobType", AccountApi.number(job, "JobType", 1));
        first.addProperty("EngineerCount", AccountApi.number(job, "NeedWorkerCount", 1));
        first.addProperty("IndustryId", AccountApi.number(job, "IndustryId", 0));
        first.addProperty("IndustryName", AccountApi.text(job, "IndustryStr"));
        first.add("ProductLineList", lines(job).deepCopy());
        first.add("JobFileList", new JsonArray());
        JsonObject second = new JsonObject();
        second.addProperty("ServiceProblemCount", 0);
        second.add("ServiceProblemList", new JsonArray());
        JsonObject three = new JsonObject();
        three.addProperty("JobId", job.get("Id").getAsInt());
        three.addProperty("UserId", a.id());
        three.addProperty("BelongUserCode", a.userCode());
        three.addProperty("JobTitle", AccountApi.text(job, "JobTitle"));
        for (String[] k : STEP_THREE) if (!k[0].equals("FullAddress")) three.addProperty(k[0], AccountApi.text(job, k[1]));
        three.addProperty("AddressID", AccountApi.number(job, "AddressID", 0));
        three.addProperty("IsUrgent", AccountApi.flag(job, "IsUrgent"));
        three.addProperty("IsTop", false);
        JsonObject d = new JsonObject();
        d.add("FirstStep", first);
        d.add("SecondStep", second);
        d.add("ThreeStep", three);
        d.addProperty("ReplaceSendJobId", 0);
        return Reply.ok(d);
    }

    // ---- release V1 (ActReleaseWorkOne -> Two -> Three) ----

    /**
     * ReleaseWorkConfigRespBean: what the V1 form of the platform type (PlatformType) asks for, 1 required,
     * 2 optional, 0 hidden; its ID comes back as the release's DisposeId.
     */
    private static Reply accountJobConfig(Request req) {
        if (AccountApi.current(req) == null) return Reply.fail("请先登录");
        int platform = Math.max(1, req.integer("PlatformType"));
        JsonObject d = new JsonObject();
        d.addProperty("ID", platform);
        String[][] flags = {{"IsServiceStage", "1"}, {"IsJobTitle", "1"}, {"IsJobAddress", "1"}, {"IsContacts", "1"},
                {"IsContactsPhone", "1"}, {"IsExecStartDate", "2"}, {"IsExecEndDate", "2"}, {"IsSecondLinkMan", "0"},
                {"IsSecondHandSet", "0"}, {"IsInternalJobNo", "0"}, {"IsBudgetRanger", "1"}, {"IsEndDate", "2"},
                {"IsIndustry", "0"}, {"IsProductCategory", "1"}, {"IsSeries", "2"}, {"IsDeviceCount", "1"}, {"IsFaults", "2"},
                {"IsJobDescribe", "1"}, {"IsDataUpload", "2"}, {"IsEngineersCount", "1"}, {"IsQualification", "0"},
                {"IsSpareParts", "0"}, {"IsRemark", "2"}, {"IsServiceDayCount", "0"}, {"IsEngineerToDoorName", "0"}};
        for (String[] f : flags) d.addProperty(f[0], Integer.parseInt(f[1]));
        d.addProperty("DefaultBrandID", 0);
        d.addProperty("DefaultBrandName", "");
        d.addProperty("UrgentAmount", "0");
        d.addProperty("UrgentTotalAmount", "0");
        d.addProperty("IsMember", false);
        for (String k : new String[]{"ExtendFieldList", "PropList", "ProductIdList"}) d.add(k, new JsonArray());
        // Step 2's special requirements: a choice (SelectStatus 0/1) and the free-text remark (SelectStatus 2).
        JsonArray remarks = new JsonArray();
        String[][] rs = {{"需携带备件", "0", "1"}, {"其他说明", "2", "9"}};
        for (String[] r : rs) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", Integer.parseInt(r[2]));
            o.addProperty("Name", r[0]);
            o.addProperty("DisplayStatus", 2);
            o.addProperty("SelectStatus", Integer.parseInt(r[1]));
            o.addProperty("RemarkType", Integer.parseInt(r[2]));
            remarks.add(o);
        }
        d.add("SpecialRemarkList", remarks);
        return Reply.ok(d);
    }

    /**
     * ReplaceSendJobInfoRespBean: the first step of an order to release again (JobId, the sender's own), or
     * else the account's latest replace-release invitation of JobType that someone has filled in.
     */
    private static Reply replaceSendJob(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject first = new JsonObject();
        JsonObject d0 = null;
        int replaceId = 0;
        if (req.integer("JobId") > 0) {
            // The app sends only JobId here (no account), so the order is found by its id alone.
            JsonObject job = req.store().get(JOBS, req.integer("JobId"));
            if (job == null) return Reply.fail("工单不存在");
            first.addProperty("UserCode", AccountApi.text(job, "SenderCode"));
            first.addProperty("DisposeId", AccountApi.number(job, "DisposeId", 0));
            first.addProperty("JobType", AccountApi.number(job, "JobType", 1));
            first.addProperty("IndustryId", AccountApi.number(job, "IndustryId", 0));
            first.addProperty("IndustryName", AccountApi.text(job, "IndustryStr"));
            first.addProperty("Symptom", AccountApi.text(job, "Symptom"));
            first.addProperty("Content", AccountApi.text(job, "ServiceDescription"));
            first.addProperty("EngineerCount", String.valueOf(AccountApi.number(job, "NeedWorkerCount", 1)));
            first.add("ProductLineList", lines(job).deepCopy());
            // Step 3's fields of the order, prefilled on the form's last page.
            JsonObject second = new JsonObject();
            second.addProperty("JobTitle", AccountApi.text(job, "JobTitle"));
            for (String[] k : STEP_THREE) second.addProperty(k[0], AccountApi.text(job, k[1]));
            second.addProperty("AddressID", AccountApi.number(job, "AddressID", 0));
            second.addProperty("IsUrgent", AccountApi.flag(job, "IsUrgent"));
            second.add("ExtendValueList", new JsonArray());
            d0 = second;
        } else {
            if (a == null) return Reply.fail("请先登录");
            int type = req.integer("JobType");
            JsonObject filled = null;
            for (JsonObject r : req.store().find("replaceSendJobs", r -> a.userCode().equals(AccountApi.text(r, "UserCode"))
                    && AccountApi.number(r, "JobType", 0) == type && r.has("FirstStep"))) filled = r;
            if (filled == null) return Reply.fail("暂无他人代填的工单");
            first = filled.getAsJsonObject("FirstStep").deepCopy();
            replaceId = filled.get("Id").getAsInt();
        }
        first.addProperty("ReplaceSendJobId", replaceId);
        first.addProperty("IsReplaceSendJob", replaceId > 0);
        if (!first.has("JobFileList")) first.add("JobFileList", new JsonArray());
        JsonArray domains = new JsonArray();
        for (JsonElement e : first.has("ProductLineList") ? first.getAsJsonArray("ProductLineList") : new JsonArray()) {
            JsonObject dom = new JsonObject();
            dom.addProperty("DomainId", AccountApi.number(e.getAsJsonObject(), "DomainId", 0));
            dom.addProperty("DomainName", AccountApi.text(e.getAsJsonObject(), "DomainName"));
            domains.add(dom);
        }
        JsonObject d = new JsonObject();
        d.add("FirstStep", first);
        d.add("SecondStep", d0);
        d.addProperty("ReplaceSendJobId", replaceId);
        d.add("DomainServiceStageList", domains);
        return Reply.ok(d);
    }

    /** BaseBean: step 1 of V1 checks the product lines (ReleaseWorkProductReqBean) before step 2 opens. */
    private static Reply checkReleaseLines(Request req) {
        if (AccountApi.current(req) == null) return Reply.fail("请先登录");
        JsonElement lines = req.get("ProductLineList");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) return Reply.fail("请填写产品信息");
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            if (AccountApi.text(l, "ServiceStageName").isEmpty()) return Reply.fail("请选择服务类型");
            if (AccountApi.text(l, "ProductCategoryName").isEmpty()) return Reply.fail("请选择产品");
        }
        return Reply.ok(null);
    }

    /** BaseBean<AddJobOneBean>: step 2 of V1 stores steps 1 and 2 as a draft order (as AddJobOne does). */
    private static Reply addJobTwo(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        int before = req.store().find(JOBS, j -> a.userCode().equals(AccountApi.text(j, "SenderCode"))).size();
        Reply r = addJobOne(req);
        List<JsonObject> mine = req.store().find(JOBS, j -> a.userCode().equals(AccountApi.text(j, "SenderCode")));
        if (mine.size() > before) {
            JsonObject job = mine.get(mine.size() - 1);
            job.addProperty("Symptom", req.str("Symptom") == null ? "" : req.str("Symptom"));
            job.addProperty("ReplaceSendJobId", req.integer("ReplaceSendJobId"));
            JsonElement special = req.get("SpecialRemarkList");
            if (special != null && special.isJsonArray()) job.add("JobSpecialRequireList", special.deepCopy());
        }
        return r;
    }

    /**
     * SubmitReleaseWorkDetailInfoRespBean: step 3 of V1 completes the draft (JobId; the app names no account,
     * so the order's sender is the account). No urgent fee is due (the form's config asks for none), so the
     * order is released at once.
     */
    private static Reply addJobBase(Request req) {
        JsonObject job = req.store().get(JOBS, req.integer("JobId"));
        if (job == null) return Reply.fail("工单不存在");
        AccountApi.Account a = AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        if (a == null) return Reply.fail("请先登录");
        if (!AccountApi.flag(job, "IsDraft")) return Reply.fail("工单已发布");
        String title = req.str("JobTitle");
        if (title == null || title.trim().isEmpty()) return Reply.fail("请填写工单标题");
        String linkMan = req.str("LinkMan"), handSet = req.str("HandSet");
        if (linkMan == null || linkMan.trim().isEmpty() || handSet == null || !AccountApi.validPhone(handSet.trim())) {
            return Reply.fail("请填写正确的现场联系人和联系电话");
        }
        if (money(req.str("MinPrice")).compareTo(money(req.str("MaxPrice"))) > 0) return Reply.fail("最低预算不能高于最高预算");
        job.addProperty("JobTitle", title.trim());
        for (String[] k : STEP_THREE) {
            String v = req.str(k[0]);
            job.addProperty(k[1], v == null ? null : v.trim());
        }
        job.addProperty("AddressID", req.integer("AddressID"));
        job.addProperty("IsUrgent", "true".equalsIgnoreCase(req.str("IsUrgent")) || "1".equals(req.str("IsUrgent")));
        job.addProperty("IsDraft", false);
        job.addProperty("Amount", text(money(req.str("MaxPrice"))));
        job.addProperty("PayId", 0);
        progress(req.store(), job, a.userCode(), "提交工单", "工单已提交");
        release(req.store(), a.userCode(), job);
        JsonObject d = new JsonObject();
        d.addProperty("JobId", job.get("Id").getAsInt());
        d.addProperty("JobNo", AccountApi.text(job, "JobNo"));
        d.addProperty("JobType", AccountApi.number(job, "JobType", 1));
        d.addProperty("PayId", 0);
        d.addProperty("IsUrgent", AccountApi.flag(job, "IsUrgent"));
        d.addProperty("IsProjectJob", false);
        d.addProperty("IsNeedPayUrgentAmount", false);
        return Reply.ok(d);
    }

    // ---- deposit ----

    /** AdvanceDepositRespBean: the deposit of the job as the deposit dialog shows it. */
    private static Reply depositDetail(Request req) {
        releasePaid(req.store());
        // The dialog sends only JobId (no account), so the job is found by its id alone.
        JsonObject job = req.store().get(JOBS, req.integer("JobId", "jobId"));
        if (job == null) return Reply.fail("工单不存在");
        String amount = str(job, "Amount", "0.00");
        JsonObject market = new JsonObject();
        market.addProperty("DepositAmount", amount);
        market.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
        market.addProperty("JobPropAmount", "0.00");
        market.addProperty("JobTotalAmount", amount);
        market.addProperty("JobTotalRealAmount", amount);
        market.addProperty("MarketMaxPrice", AccountApi.text(job, "MaxAmount"));
        market.addProperty("MarketMiniPrice", AccountApi.text(job, "MinAmount"));
        market.addProperty("OfferAmount", "0.00");
        market.addProperty("PayTotalAmount", amount);
        market.addProperty("SelectBidAppendAmonut", "0.00");
        market.add("AdditionalDepositList", new JsonArray());
        market.add("JobPropList", new JsonArray());
        // The deposit by service day (from the earliest door date): date, weekday (1) or weekend (2), engineers, share.
        int days;
        try {
            days = Math.max(1, Integer.parseInt(str(job, "ServiceDayCount", "1").trim()));
        } catch (NumberFormatException e) {
            days = 1;
        }
        BigDecimal share = money(amount).divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP);
        java.util.Calendar day = java.util.Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str(job, "ExecuteStartDtStr", "")));
        } catch (java.text.ParseException ignored) {
            // from today
        }
        JsonArray lines = new JsonArray(), dayLines = new JsonArray();
        for (int i = 0; i < days; i++, day.add(java.util.Calendar.DATE, 1)) {
            int weekday = day.get(java.util.Calendar.DAY_OF_WEEK);
            JsonObject l = new JsonObject();
            l.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            l.addProperty("HolidayType", weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY ? 2 : 1);
            l.addProperty("WorkerNum", AccountApi.number(job, "NeedWorkerCount", 1));
            l.addProperty("TrafficAmount", 0);
            JsonObject n = l.deepCopy();
            l.addProperty("Money", text(share));
            n.addProperty("Money", share.doubleValue());
            lines.add(l);
            dayLines.add(n);
        }
        JsonObject standard = new JsonObject();
        standard.addProperty("DepositAmount", amount);
        standard.addProperty("JobTotalAmount", amount);
        standard.addProperty("TraficAmount", 0);
        standard.addProperty("WorkDay", days);
        standard.add("AdditionalDepositList", new JsonArray());
        standard.add("Lines", dayLines);
        market.add("StandardJobDeposit", standard);
        market.add("Lines", lines);
        JsonObject d = new JsonObject();
        d.add("MarketJobDeposit", market);
        d.add("B2BStandardJobDeposit", market.deepCopy());
        d.add("B2BProjectJobDeposit", market.deepCopy());
        d.addProperty("IsPayedDeposit", AccountApi.flag(job, "IsPayedDeposit"));
        d.addProperty("UsableCouponCount", 0);
        d.addProperty("CouponAmount", 0);
        d.addProperty("CouonAmountName", "");
        return Reply.ok(d);
    }

    /**
     * CreateWorkPayOrderRespBean: a pay order (OuterOrderType 1 = work order, OuterOrderId = JobId) for
     * Amount, else the job's unpaid deposit; the deposit order of a job still waiting for it is replaced.
     * OuterOrderType 2 (OuterOrderId = the bid) pays the bid's service plan, which chooses its bidder once paid.
     */
    private static Reply createPayOrder(Request req) {
        releasePaid(req.store());
        if (req.integer("OuterOrderType") == 2) return planPayOrder(req);
        if (req.integer("OuterOrderType") != 1) return Reply.fail("不支持的订单类型");
        JsonObject job = req.store().get(JOBS, req.integer("OuterOrderId"));
        // The deposit dialog names only the job: its sender pays.
        AccountApi.Account a = AccountApi.current(req);
        if (a == null && job != null) a = AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        if (job == null || a == null || !a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("工单不存在");
        boolean deposit = AccountApi.number(job, "SendStatus", 0) == WAIT_DEPOSIT;
        BigDecimal amount = req.get("Amount") != null ? money(req.str("Amount")) : deposit ? money(AccountApi.text(job, "Amount")) : BigDecimal.ZERO;
        if (amount.signum() < 0 || !deposit && amount.signum() == 0) return Reply.fail("没有需要支付的金额");
        JsonObject order = payOrder(req.store(), a, job, amount);
        order.addProperty("CouponId", req.integer("UserCouponId"));
        if (deposit) job.addProperty("PayId", order.get("Id").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("PayId", order.get("Id").getAsInt());
        d.addProperty("PcPayUrl", "");
        d.addProperty("IsGoPay", amount.signum() > 0);
        return Reply.ok(d);
    }

    /**
     * CreateWorkPayOrderRespBean of OuterOrderType 2: a pay order of the open bid OuterOrderId's total (ApplyOrderId =
     * the bid, with the coupon UserCouponId) for the sender of its job, still open to bidders.
     */
    private static Reply planPayOrder(Request req) {
        JsonObject bid = req.store().get(TakeOrdersApi.BIDS, req.integer("OuterOrderId"));
        JsonObject job = bid == null ? null : req.store().get(JOBS, AccountApi.number(bid, "JobId", 0));
        // The plan screen names only the bid: its job's sender pays.
        AccountApi.Account a = AccountApi.current(req);
        if (a == null && job != null) a = AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        if (job == null || a == null || !a.userCode().equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("报价不存在");
        if (AccountApi.number(bid, "Status", 0) != 0 || !open(job)) return Reply.fail("工单已不在投标中");
        BigDecimal amount = money(TakeOrdersApi.priceDto(bid).get("TotalAmount").getAsString());
        JsonObject order = payOrder(req.store(), a, job, amount);
        order.addProperty("ApplyOrderId", bid.get("Id").getAsInt());
        order.addProperty("CouponId", req.integer("UserCouponId"));
        JsonObject d = new JsonObject();
        d.addProperty("PayId", order.get("Id").getAsInt());
        d.addProperty("PcPayUrl", "");
        d.addProperty("IsGoPay", amount.signum() > 0);
        return Reply.ok(d);
    }

    // ---- lists, progress ----

    static List<JsonObject> sentJobs(Request req, AccountApi.Account a) {
        String code = a.userCode();
        List<JsonObject> jobs = req.store().find(JOBS, j -> code.equals(AccountApi.text(j, "SenderCode")) && !AccountApi.flag(j, "IsDraft"));
        Collections.reverse(jobs);
        return jobs;
    }

    /** SendWorkTabRespBean: the sender's tabs with their counts, and the first job waiting for acceptance. */
    private static Reply sendSummary(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        List<JsonObject> jobs = sentJobs(req, a);
        JsonArray tabs = new JsonArray();
        for (int i = 0; i < TAB_CODES.length; i++) {
            int code = TAB_CODES[i];
            int count = 0;
            for (JsonObject j : jobs) if (code == 0 || tabOf(j) == code) count++;
            JsonObject t = new JsonObject();
            t.addProperty("JobStatusVO", code);
            t.addProperty("JobStatusName", TAB_NAMES[i]);
            t.addProperty("JobCount", count);
            tabs.add(t);
        }
        JsonObject toSettle = null;
        for (JsonObject j : jobs) if (toSettle == null && tabOf(j) == 40) toSettle = j;
        JsonObject settle = new JsonObject();
        settle.addProperty("IsExist", toSettle != null);
        settle.addProperty("JobNo", toSettle == null ? "" : AccountApi.text(toSettle, "JobNo"));
        settle.addProperty("JobId", toSettle == null ? 0 : toSettle.get("Id").getAsInt());
        settle.addProperty("DifferStatus", 0);
        JsonObject d = new JsonObject();
        d.add("JobSummaryList", tabs);
        d.add("SettlePopDto", settle);
        return Reply.ok(d);
    }

    /** SendWorkListDataRespBean: a page of the sender's jobs of a tab (JobStatusVO, PageIndex, PageSize). */
    private static Reply listSendJob(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        int tab = req.integer("JobStatusVO");
        int size = req.get("PageSize") == null ? 10 : Math.max(1, req.integer("PageSize"));
        int page = Math.max(1, req.integer("PageIndex"));
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject j : sentJobs(req, a)) if (tab == 0 || tabOf(j) == tab) jobs.add(j);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(jobs.size(), page * size); i++) list.add(listItem(jobs.get(i)));
        JsonObject d = new JsonObject();
        d.addProperty("TotalRows", jobs.size());
        d.addProperty("TotalPages", (jobs.size() + size - 1) / size);
        d.add("JobList", list);
        return Reply.ok(d);
    }

    /** WorkListSendNewChildBean of a job. */
    static JsonObject listItem(JsonObject job) {
        int jobType = AccountApi.number(job, "JobType", 1);
        int status = AccountApi.number(job, "SendStatus", 0);
        JsonObject o = new JsonObject();
        o.addProperty("JobId", job.get("Id").getAsInt());
        o.addProperty("JobNo", AccountApi.text(job, "JobNo"));
        o.addProperty("Title", AccountApi.text(job, "JobTitle"));
        o.addProperty("JobType", jobType);
        o.addProperty("JobTypeName", jobType == 8 ? "内部工单" : "市场工单");
        o.addProperty("JobStatus", status);
        o.addProperty("JobStatusVO", tabOf(job));
        o.addProperty("JobStatusVoName", stepName(job));
        o.addProperty("JobStep", status);
        o.addProperty("JobStepName", stepName(job));
        o.addProperty("JobStepAmount", AccountApi.text(job, "Amount"));
        o.addProperty("DisplayAmount", "预算 " + str(job, "MinAmount", "0") + "-" + str(job, "MaxAmount", "0") + " 元");
        o.addProperty("CityName", AccountApi.text(job, "City"));
        o.addProperty("ExecStartDate", AccountApi.text(job, "ExecuteStartDtStr"));
        o.addProperty("ExecEndDate", AccountApi.text(job, "ExecuteEndDtStr"));
        o.addProperty("CreateTime", TIME.format(new Date(job.get("CreateTime").getAsLong())));
        o.addProperty("IsNew", true);
        o.addProperty("IsUrgent", AccountApi.flag(job, "IsUrgent"));
        o.addProperty("IsProjectJob", AccountApi.flag(job, "IsProjectJob"));
        o.addProperty("IsShowAdditionalDeposit", false);
        o.addProperty("IsShowChatOnline", false);
        o.addProperty("IsShowRefreshJob", false);
        o.addProperty("IsShowSendNextJob", AccountApi.flag(job, "IsCancel") || status == FINISHED);
        o.addProperty("PageRoute", 1);
        JsonArray products = new JsonArray();
        for (JsonElement e : lines(job)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"ServiceOfferName", "ServiceStageName", "ProductCategoryName", "BrandName", "DomainName"}) {
                p.addProperty(k, AccountApi.text(l, k));
            }
            p.addProperty("SerialName", AccountApi.text(l, "SeriesName"));
            products.add(p);
        }
        o.add("ListProduct", products);
        return o;
    }

    /** The receiver's tab of a job (0: only under "all"), for the account's code. */
    static int stepOf(Store store, JsonObject job, String code) {
        if (AccountApi.flag(job, "IsCancel")) return 0;
        int st = AccountApi.number(job, "SendStatus", 0);
        if (code.equals(AccountApi.text(job, "ReceiverCode"))) {
            if (st == REPORTED || st == TO_PAY) return 3;
            if (st == TO_RATE || st == FINISHED) return 4;
            return 2;
        }
        return 1;
    }

    /** The jobs the account has taken or bid on (table "bids": JobId, UserCode, Status 0 open), newest first. */
    static List<JsonObject> receivedJobs(Store store, String code) {
        List<JsonObject> jobs = store.find(JOBS, j -> !AccountApi.flag(j, "IsDraft") && (code.equals(AccountApi.text(j, "ReceiverCode"))
                || Objects.toString(AccountApi.text(j, "ReceiverCode"), "").isEmpty() && !AccountApi.flag(j, "IsCancel")
                && store.first("bids", b -> AccountApi.number(b, "JobId", 0) == j.get("Id").getAsInt()
                && code.equals(AccountApi.text(b, "UserCode")) && AccountApi.number(b, "Status", 0) == 0) != null));
        Collections.reverse(jobs);
        return jobs;
    }

    /** ReceiveWorkTabRespBean: the receiver's tabs with counts, and the jobs waiting for its confirmation. */
    private static Reply receiveSteps(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        String code = a.userCode();
        List<JsonObject> jobs = receivedJobs(req.store(), code);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < STEP_NAMES.length; i++) {
            int count = 0;
            for (JsonObject j : jobs) if (i == 0 || stepOf(req.store(), j, code) == i) count++;
            JsonObject t = new JsonObject();
            t.addProperty("JobStep", i);
            t.addProperty("JobStepText", STEP_NAMES[i]);
            t.addProperty("JobCount", count);
            steps.add(t);
        }
        int waiting = 0;
        for (JsonObject j : jobs) {
            if (code.equals(AccountApi.text(j, "ReceiverCode")) && java.util.Arrays.asList(AppStartApi.WAIT_CONFIRM).contains(AccountApi.text(j, "ReceiveStatus"))) waiting++;
        }
        JsonObject d = new JsonObject();
        d.add("JobStepList", steps);
        d.addProperty("WaitPickJobCount", waiting);
        return Reply.ok(d);
    }

    /** WorkListReceiveChildResBean: a page of the receiver's jobs of a tab (jobStep, pageNum, pageSize). */
    private static Reply receiveList(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        String code = a.userCode();
        int step = req.integer("jobStep");
        int size = req.get("pageSize") == null ? 10 : Math.max(1, req.integer("pageSize"));
        int page = Math.max(1, req.integer("pageNum"));
        List<JsonObject> all = receivedJobs(req.store(), code);
        List<JsonObject> jobs = new ArrayList<>();
        int inService = 0;
        for (JsonObject j : all) {
            int s = stepOf(req.store(), j, code);
            if (s == 2) inService++;
            if (step == 0 || s == step) jobs.add(j);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(jobs.size(), page * size); i++) {
            JsonObject job = jobs.get(i);
            JsonObject item = listItem(job);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"JobId", "JobNo", "IsNew", "IsUrgent", "IsProjectJob", "PageRoute", "ListProduct", "JobStepAmount",
                    "CityName", "ExecStartDate", "ExecEndDate"}) o.add(k, item.get(k));
            o.addProperty("JobTitle", AccountApi.text(job, "JobTitle"));
            o.addProperty("JobStatus", AccountApi.number(job, "SendStatus", 0));
            o.addProperty("JobStatusRemark", STEP_NAMES[stepOf(req.store(), job, code)]);
            o.addProperty("JoinDate", item.get("CreateTime").getAsString());
            JsonArray lines = lines(job);
            JsonObject first = lines.size() > 0 ? lines.get(0).getAsJsonObject() : new JsonObject();
            o.addProperty("ProductCategoryName", AccountApi.text(first, "ProductCategoryName"));
            o.addProperty("ServiceStageName", AccountApi.text(first, "ServiceStageName"));
            o.addProperty("BrandName", AccountApi.text(first, "BrandName"));
            o.addProperty("IsRelease", 0);
            o.addProperty("IsShowClock", 0);
            o.addProperty("InvitationJobStatus", 0);
            o.addProperty("PlatformType", 1);
            o.addProperty("IsShowInvoiceBtn", false);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("InServiceJobCount", inService);
        d.addProperty("TotalCount", jobs.size());
        d.add("JobList", list);
        return Reply.ok(d);
    }

    /**
     * JobProgressListRespBean: the job's receiver (AssignUserListBean) with its progress lines
     * (UserProgressList, oldest first); empty while nobody has taken the job. For its sender or receiver.
     */
    private static Reply progressList(Request req) {
        releasePaid(req.store());
        int jobId = req.integer("JobId", "jobId");
        JsonObject job = req.store().get(JOBS, jobId);
        AccountApi.Account a = AccountApi.current(req);
        if (job == null || a == null || !(a.userCode().equals(AccountApi.text(job, "SenderCode"))
                || a.userCode().equals(AccountApi.text(job, "ReceiverCode")))) {
            return Reply.fail("工单不存在");
        }
        JsonArray list = new JsonArray();
        AccountApi.Account r = AccountApi.byUserCode(req.store(), AccountApi.text(job, "ReceiverCode"));
        if (r != null) {
            JsonArray lines = new JsonArray();
            JsonObject last = null;
            int step = 0;
            for (JsonObject p : req.store().find(PROGRESS, p -> AccountApi.number(p, "JobId", 0) == jobId)) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", p.get("Id").getAsInt());
                o.addProperty("JobId", jobId);
                o.addProperty("UserId", r.id());
                o.addProperty("StepNum", ++step);
                o.addProperty("Content", AccountApi.text(p, "Title") + "：" + AccountApi.text(p, "Content"));
                o.addProperty("CreateTime", TIME.format(new Date(p.get("CreateTime").getAsLong())));
                o.addProperty("Remark", "");
                o.addProperty("ProgressStatus", 1);
                lines.add(o);
                last = o;
            }
            JsonObject u = new JsonObject();
            u.addProperty("UserId", r.id());
            u.addProperty("TrueName", str(r.rec, "TrueName", str(r.rec, "CompanyName", "")));
            u.addProperty("UserFace", req.url(AccountApi.text(r.rec, "Face")));
            u.addProperty("Handset", AccountApi.text(r.rec, "HandSet"));
            u.addProperty("ProvinceName", AccountApi.text(r.rec, "ProvinceName"));
            u.addProperty("CityName", AccountApi.text(r.rec, "CityName"));
            u.addProperty("EngineerGrade", "");
            u.addProperty("ProCateBrandAuth", "");
            u.addProperty("Lat", AccountApi.text(r.rec, "LastLat"));
            u.addProperty("Lng", AccountApi.text(r.rec, "LastLng"));
            u.addProperty("SelectStatus", true);
            u.addProperty("LastProgressContent", last == null ? "" : last.get("Content").getAsString());
            u.addProperty("LastProgressCreateTime", last == null ? "" : last.get("CreateTime").getAsString());
            u.add("UserProgressList", lines);
            list.add(u);
        }
        return Reply.ok(list);
    }

    /**
     * The detail screens' JobStep of a job: 10 waiting (for its deposit), 20 open to bidders, 31 taken (engineer being
     * assigned), 40 in service, 52 service report to confirm, 51 the service cost to settle, 60 paid and to rate,
     * 70 finished (for the sender, once it has rated), 90 cancelled.
     */
    static int viewStep(JsonObject job) {
        if (AccountApi.flag(job, "IsCancel")) return 90;
        int st = AccountApi.number(job, "SendStatus", 0);
        boolean free = Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty();
        if (free && (st == OPEN || st == 40 || st == 41)) return 20;
        if (st == TAKEN) return 31;
        if (st == TO_DISPATCH) return 33;
        if (st == STOP_SETTLE || st == TERMINATED) return st;
        if (st == REPORTED) return 52;
        if (st == TO_PAY) return 51;
        if (st == TO_RATE) return AccountApi.flag(job, "IsEvaluate") ? 70 : 60;
        if (st == FINISHED) return 70;
        return st > OPEN ? 40 : 10;
    }

    /** WorkDetailSendRespBean: the sender's view of its job (JobId): status, the job, tenders count and amounts. */
    private static Reply sendJobView(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject job = ownJob(req, a);
        if (job == null) return Reply.fail("工单不存在");
        int jobId = job.get("Id").getAsInt();
        int status = AccountApi.number(job, "SendStatus", 0);
        JsonObject j = new JsonObject();
        j.addProperty("JobId", jobId);
        j.addProperty("JobTitle", AccountApi.text(job, "JobTitle"));
        j.addProperty("Title", AccountApi.text(job, "JobTitle"));
        j.addProperty("JobType", AccountApi.number(job, "JobType", 1));
        j.addProperty("IsUrgent", AccountApi.flag(job, "IsUrgent"));
        j.addProperty("IsOpen", true);
        j.addProperty("ServiceDayCount", AccountApi.text(job, "ServiceDayCount"));
        j.addProperty("Address", AccountApi.text(job, "JobAddress"));
        j.addProperty("ExecTime", str(job, "ExecuteStartDtStr", "") + " 至 " + str(job, "ExecuteEndDtStr", ""));
        j.addProperty("ReleaseDate", job.has("ReleaseTime") ? TIME.format(new Date(job.get("ReleaseTime").getAsLong())) : "");
        j.addProperty("ServiceContent", AccountApi.text(job, "ServiceDescription"));
        j.addProperty("JobPriceRange", str(job, "MinAmount", "0") + "-" + str(job, "MaxAmount", "0"));
        j.add("BaseInfo", new JsonArray());
        j.add("CompanyProductLine", new JsonArray());
        j.add("JobFileList", jobFiles(req, job));
        j.add("JobProLineList", lines(job).deepCopy());
        j.add("ServiceProblemList", new JsonArray());
        j.add("SpecialRemarkList", new JsonArray());
        AccountApi.Account r = AccountApi.byUserCode(req.store(), AccountApi.text(job, "ReceiverCode"));
        j.addProperty("PickJobUserId", r != null && !r.isCompany() ? r.id() : 0);
        j.addProperty("PickJobCompanyId", r != null && r.isCompany() ? r.id() : 0);
        JsonObject d = new JsonObject();
        d.addProperty("JobId", jobId);
        d.addProperty("JobNo", AccountApi.text(job, "JobNo"));
        d.addProperty("SendJobUserCode", AccountApi.text(job, "SenderCode"));
        d.addProperty("JobStatus", Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty() && status == OPEN ? 2 : status);
        d.addProperty("JobStep", viewStep(job));
        d.addProperty("TenderCount", req.store().count("bids", b -> AccountApi.number(b, "JobId", 0) == jobId));
        d.addProperty("MatchingPickerCount", 0);
        d.addProperty("CancelJobTipMsg", status > OPEN ? "工单已被接单，不能直接取消" : "取消后已付预付款将原路退回");
        d.addProperty("EasemobGroupId", Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty() ? "" : "job" + jobId);
        d.addProperty("IsEvaluate", AccountApi.flag(job, "IsEvaluate") || status == FINISHED);
        d.addProperty("IsShowAdditionalDeposit", false);
        d.addProperty("IsShowSendNextJob", AccountApi.flag(job, "IsCancel") || status == FINISHED);
        if (status == STOP_SETTLE) d.add("TerminationSettle", terminationSettle(req.store(), job));
        if (status == TO_PAY) d.add("AmountInfo", amountInfo(req.store(), job));
        if (!AccountApi.flag(job, "IsCancel") && status > OPEN && !Objects.toString(AccountApi.text(job, "ReceiverCode"), "").isEmpty()) {
            d.add("JobProgress", jobProgress(req, job));
        }
        CouponApi.jobExtras(req, a, job, d);
        d.add("Job", j);
        d.add("ServiceNodeList", new JsonArray());
        d.add("TenderList", new JsonArray());
        return Reply.ok(d);
    }

    /**
     * FileListBean list of the files stored for the job: its own (FileUrlList, from the release), then those its
     * receivers uploaded with their service reports (TakeOrdersApi tables "jobReports" docFileArray, "projectReports"
     * ReportFileArray).
     */
    static JsonArray jobFiles(Request req, JsonObject job) {
        int jobId = job.get("Id").getAsInt();
        JsonArray out = new JsonArray();
        List<JsonArray> lists = new ArrayList<>();
        lists.add(TakeOrdersApi.files(req, job, "FileUrlList"));
        for (JsonObject r : req.store().find("jobReports", r -> AccountApi.number(r, "JobId", 0) == jobId)) lists.add(TakeOrdersApi.files(req, r, "docFileArray"));
        for (JsonObject r : req.store().find("projectReports", r -> AccountApi.number(r, "JobId", 0) == jobId)) lists.add(TakeOrdersApi.files(req, r, "ReportFileArray"));
        // A release that sent its files as objects (V1, all already uploaded) names none here.
        for (JsonArray l : lists) for (JsonElement f : l) if (!AccountApi.text(f.getAsJsonObject(), "FileName").isEmpty()) out.add(f);
        return out;
    }

    /** BidderListRespBean: the open bids (TakeOrdersApi table "bids") on the sender's job named by JobNo, oldest first. */
    private static Reply tenderList(Request req) {
        releasePaid(req.store());
        String no = req.str("JobNo");
        JsonObject job = no == null ? null : req.store().first(JOBS, j -> no.equals(AccountApi.text(j, "JobNo")));
        if (job == null) return Reply.fail("工单不存在");
        int jobId = job.get("Id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject bid : req.store().find(TakeOrdersApi.BIDS, b -> AccountApi.number(b, "JobId", 0) == jobId && AccountApi.number(b, "Status", 0) == 0)) {
            AccountApi.Account bidder = AccountApi.byUserCode(req.store(), AccountApi.text(bid, "UserCode"));
            if (bidder == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("AccountName", TakeOrdersApi.bidderName(bidder));
            o.addProperty("AccountId", bidder.id());
            o.addProperty("AccountType", bidder.isCompany() ? 2 : 1);
            o.addProperty("JobApplyOrderId", bid.get("Id").getAsInt());
            o.addProperty("HandSet", str(bidder.rec, "HandSet", ""));
            o.addProperty("RoleName", bidder.isCompany() ? "服务商" : "工程师");
            o.addProperty("ProvinceName", str(bid, "ProvinceName", ""));
            o.addProperty("CityName", str(bid, "CityName", ""));
            o.addProperty("XianName", "");
            o.addProperty("JobDistance", TakeOrdersApi.km(TakeOrdersApi.distance(job, TakeOrdersApi.dbl(AccountApi.text(bid, "Lat")), TakeOrdersApi.dbl(AccountApi.text(bid, "Lng")))));
            o.addProperty("TenderAmount", TakeOrdersApi.priceDto(bid).get("TotalAmount").getAsString());
            o.addProperty("TenderTime", TIME.format(new Date(bid.get("CreateTime").getAsLong())));
            o.addProperty("EasemobGroupId", "job" + jobId + "_" + AccountApi.text(bid, "UserCode"));
            o.addProperty("TenderEasemobSessionId", "job" + jobId + "_" + AccountApi.text(bid, "UserCode"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * ConfirmServiceReportBySenderRespBean: the sender confirms the submitted service report of the job named by JobNo
     * (the request may carry no account; a UserCode given must be the sender's); the job's service cost is then to
     * settle: a cost above what the sender has paid becomes the settlement's pay order (SettlePayId).
     */
    private static Reply confirmReport(Request req) {
        releasePaid(req.store());
        String no = req.str("JobNo");
        JsonObject job = no == null ? null : req.store().first(JOBS, j -> no.equals(AccountApi.text(j, "JobNo")));
        String code = req.str("UserCode");
        if (job == null || code != null && !code.isEmpty() && !code.equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("工单不存在");
        if (AccountApi.flag(job, "IsCancel") || AccountApi.number(job, "SendStatus", 0) != REPORTED) return Reply.fail("服务报告尚未提交，不能确认");
        job.addProperty("SendStatus", TO_PAY);
        BigDecimal difference = serviceCost(req.store(), job).subtract(paidDeposit(req.store(), job));
        AccountApi.Account sender = AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        job.addProperty("SettlePayId", difference.signum() > 0 && sender != null ? payOrder(req.store(), sender, job, difference).get("Id").getAsInt() : 0);
        progress(req.store(), job, AccountApi.text(job, "SenderCode"), "确认服务报告", "发单方已确认服务报告");
        JsonObject d = new JsonObject();
        d.addProperty("IsSuccess", true);
        return Reply.ok("服务报告已确认", d);
    }

    /** The progress step a take-side progress line stands for: 9 the on-site check, 19 an arrival/departure record. */
    static int stepNum(JsonObject line) {
        String title = Objects.toString(AccountApi.text(line, "Title"), "");
        if (title.equals("工程师到场确认")) return 9;
        if (title.equals("工程师离场确认") || title.equals("工程师现场签到")) return 19;
        return 0;
    }

    /**
     * WorkDetailSendRespBean.JobProgressBean of a taken job: the site (Destination) and the engineers on it
     * (AssignUsers, else the receiver) with where they are and their progress lines (table "jobProgress").
     */
    static JsonObject jobProgress(Request req, JsonObject job) {
        int jobId = job.get("Id").getAsInt();
        List<String> codes = new ArrayList<>();
        if (job.has("AssignUsers") && job.get("AssignUsers").isJsonArray()) {
            for (JsonElement e : job.getAsJsonArray("AssignUsers")) codes.add(e.getAsString());
        } else {
            codes.add(AccountApi.text(job, "ReceiverCode"));
        }
        JsonArray users = new JsonArray();
        for (String code : codes) {
            AccountApi.Account e = AccountApi.byUserCode(req.store(), code);
            if (e == null) continue;
            JsonArray lines = new JsonArray();
            JsonObject last = null;
            for (JsonObject l : req.store().find(PROGRESS, l -> AccountApi.number(l, "JobId", 0) == jobId && code.equals(AccountApi.text(l, "UserCode")))) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", l.get("Id").getAsInt());
                o.addProperty("JobId", jobId);
                o.addProperty("UserId", e.id());
                o.addProperty("StepNum", stepNum(l));
                o.addProperty("Content", AccountApi.text(l, "Title"));
                o.addProperty("Remark", str(l, "Content", ""));
                o.addProperty("CreateTime", TIME.format(new Date(l.get("CreateTime").getAsLong())));
                o.addProperty("ProgressStatus", 1);
                lines.add(o);
                last = o;
            }
            JsonObject u = new JsonObject();
            u.addProperty("UserId", e.id());
            u.addProperty("TrueName", TakeOrdersApi.bidderName(e));
            u.addProperty("Handset", str(e.rec, "HandSet", ""));
            u.addProperty("ProvinceName", str(e.rec, "ProvinceName", ""));
            u.addProperty("CityName", str(e.rec, "CityName", ""));
            u.addProperty("EngineerGrade", str(e.rec, "EngineerGrade", "5.0"));
            u.addProperty("UserFace", req.url(str(e.rec, "Face", "")));
            u.addProperty("Lat", str(e.rec, "Lat", str(job, "GaodeLat", "0")));
            u.addProperty("Lng", str(e.rec, "Lng", str(job, "GaodeLng", "0")));
            u.addProperty("SelectStatus", true);
            u.addProperty("LastProgressContent", last == null ? "" : AccountApi.text(last, "Content"));
            u.addProperty("LastProgressCreateTime", last == null ? "" : AccountApi.text(last, "CreateTime"));
            u.add("UserProgressList", lines);
            users.add(u);
        }
        JsonObject site = new JsonObject();
        site.addProperty("Lat", str(job, "GaodeLat", "0"));
        site.addProperty("Lng", str(job, "GaodeLng", "0"));
        JsonObject p = new JsonObject();
        p.addProperty("Title", "服务进度");
        p.addProperty("EasemobGroupId", "job" + jobId);
        p.addProperty("IsOpen", true);
        p.addProperty("IsExist", true);
        p.add("AssignUserList", users);
        p.add("Destination", site);
        return p;
    }

    // ---- exceptional stop: the settlement the platform worked out (SettleAmount, the service actually owed) ----

    /** The deposit the sender has paid for the job: its paid work-order pay orders. */
    static BigDecimal paidDeposit(Store store, JsonObject job) {
        int jobId = job.get("Id").getAsInt();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : store.find(PayApi.PAY_ORDERS, o -> AccountApi.number(o, "ContentType", 0) == CONTENT_JOB
                && AccountApi.number(o, "ContentId", 0) == jobId && AccountApi.number(o, "Status", 0) == 1
                && AccountApi.number(job, "SettlePayId", 0) != o.get("Id").getAsInt())) {
            sum = sum.add(money(AccountApi.text(o, "PayAmount")));
        }
        return sum;
    }

    /** DifferStatus: 0 settled by the deposit exactly, 1 the rest of the deposit goes back, 2 the sender pays the difference. */
    static int differStatus(BigDecimal difference) {
        return difference.signum() == 0 ? 0 : difference.signum() < 0 ? 1 : 2;
    }

    /** WorkDetailSendRespBean.TerminationSettleBean of a stopped job. */
    static JsonObject terminationSettle(Store store, JsonObject job) {
        BigDecimal deposit = paidDeposit(store, job), total = money(AccountApi.text(job, "SettleAmount"));
        BigDecimal difference = total.subtract(deposit);
        JsonObject t = new JsonObject();
        t.addProperty("IsExist", true);
        t.addProperty("IsOpen", true);
        t.addProperty("Title", "终止结算");
        t.addProperty("Remark", str(job, "StopReason", ""));
        t.addProperty("JobDeposit", text(deposit));
        t.addProperty("TrueTotalAmount", text(total));
        t.addProperty("DifferAmount", text(difference.abs()));
        t.addProperty("DifferStatus", differStatus(difference));
        return t;
    }

    /** Ends a stopped job: refund goes back to the sender's balance, the receiver gets the settled amount. */
    static void terminate(Store store, JsonObject job, BigDecimal refund) {
        String no = AccountApi.text(job, "JobNo"), title = AccountApi.text(job, "JobTitle");
        AccountApi.Account sender = AccountApi.byUserCode(store, AccountApi.text(job, "SenderCode"));
        if (refund.signum() > 0 && sender != null) PayApi.move(store, sender, "MpValue", refund, "终止结算退款：" + title, "退款", no);
        AccountApi.Account receiver = AccountApi.byUserCode(store, AccountApi.text(job, "ReceiverCode"));
        BigDecimal total = money(AccountApi.text(job, "SettleAmount"));
        if (receiver != null && total.signum() > 0) PayApi.move(store, receiver, "MpValue", total, "终止结算：" + title, "收入", no);
        job.addProperty("SendStatus", TERMINATED);
        job.addProperty("ReceiveStatus", "6.0");
        progress(store, job, AccountApi.text(job, "SenderCode"), "终止结算", "发单方已同意终止结算，工单已终止");
    }

    /**
     * AgreeExceptionStopRespBean: the sender (jobId, loginUserId / loginCompanyId) agrees to the settlement of its
     * stopped job. A difference to pay (DifferStatus 2) becomes a pay order for the cashier (IsAppendPay, PayId);
     * otherwise the pay password (payPwd) is checked and the rest of the deposit goes back at once.
     */
    private static Reply endSettlement(Request req) {
        releasePaid(req.store());
        // The request names its account only by id (loginCompanyId / loginUserId): the job's sender when the ids match.
        JsonObject job = req.store().get(JOBS, req.integer("jobId", "JobId"));
        AccountApi.Account a = job == null ? null : AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
        if (a == null || a.id() != req.integer("loginCompanyId", "loginUserId")) return Reply.fail("工单不存在");
        if (AccountApi.number(job, "SendStatus", 0) != STOP_SETTLE) return Reply.fail("工单不在终止结算中");
        BigDecimal difference = money(AccountApi.text(job, "SettleAmount")).subtract(paidDeposit(req.store(), job));
        String pwd = req.str("payPwd");
        JsonObject d = new JsonObject();
        if (difference.signum() > 0) {
            JsonObject order = payOrder(req.store(), a, job, difference);
            job.addProperty("SettlePayId", order.get("Id").getAsInt());
            d.addProperty("IsAppendPay", true);
            d.addProperty("PayId", order.get("Id").getAsInt());
            d.addProperty("PayUrl", "");
            return Reply.ok("请支付终止结算差额", d);
        }
        if (!Objects.equals(AccountApi.text(a.rec, "PayPassword"), pwd)) return Reply.fail("支付密码错误");
        terminate(req.store(), job, difference.negate());
        d.addProperty("IsAppendPay", false);
        d.addProperty("PayId", 0);
        return Reply.ok("已同意终止结算", d);
    }

    // ---- settling the service cost once the report is confirmed (TO_PAY), and the sender's rating ----

    /** The bid chosen for the job (TakeOrdersApi table "bids", Status 1, of its receiver), or null. */
    static JsonObject chosenBid(Store store, JsonObject job) {
        int jobId = job.get("Id").getAsInt();
        String receiver = AccountApi.text(job, "ReceiverCode");
        return store.first(TakeOrdersApi.BIDS, b -> AccountApi.number(b, "JobId", 0) == jobId && AccountApi.number(b, "Status", 0) == 1
                && Objects.equals(receiver, AccountApi.text(b, "UserCode")));
    }

    /** What the service costs: the chosen bid's total, else the job's amount. */
    static BigDecimal serviceCost(Store store, JsonObject job) {
        JsonObject bid = chosenBid(store, job);
        return money(bid != null ? TakeOrdersApi.priceDto(bid).get("TotalAmount").getAsString() : AccountApi.text(job, "Amount"));
    }

    /** WorkDetailSendRespBean.AmountInfoBean of a job whose cost is to settle: the bid's parts, what was paid, the difference. */
    static JsonObject amountInfo(Store store, JsonObject job) {
        JsonObject bid = chosenBid(store, job);
        BigDecimal cost = serviceCost(store, job), paid = paidDeposit(store, job), difference = cost.subtract(paid);
        BigDecimal traffic = money(bid == null ? null : AccountApi.text(bid, "TrafficAmount"));
        BigDecimal housing = money(bid == null ? null : AccountApi.text(bid, "HousingAmount"));
        JsonObject a = new JsonObject();
        a.addProperty("IsExist", true);
        a.addProperty("IsOpen", true);
        a.addProperty("Title", "费用明细");
        for (String k : new String[]{"WorkLogAmount", "WorkLogAmount_NoTax"}) a.addProperty(k, text(cost.subtract(traffic).subtract(housing)));
        for (String k : new String[]{"PDTrafficAmount", "PDTaxAmount"}) a.addProperty(k, text(traffic));
        for (String k : new String[]{"HousingAmount", "HousingTaxAmount"}) a.addProperty(k, text(housing));
        a.addProperty("TotalAmount", text(cost));
        a.addProperty("PayedDeposit", text(paid));
        a.addProperty("TobePayAmount", text(difference.abs()));
        a.addProperty("DifferStatus", differStatus(difference));
        return a;
    }

    /**
     * CommonRespBean: the sender (UserCode) rates the service of its job (JobNo) once, after confirming the report
     * (TechnicalLevel, BehaviorLevel, ServiceQualityLevel, ButtjointLevel, Remark; table "jobEvaluations").
     */
    private static Reply rateService(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        JsonObject job = ownJob(req, a);
        if (job == null) return Reply.fail("工单不存在");
        int st = AccountApi.number(job, "SendStatus", 0);
        if (st != TO_PAY && st != TO_RATE) return Reply.fail("请先确认服务报告");
        if (AccountApi.flag(job, "IsEvaluate")) return Reply.fail("您已评价过该工单");
        JsonObject e = new JsonObject();
        e.addProperty("JobId", job.get("Id").getAsInt());
        e.addProperty("UserCode", a.userCode());
        e.addProperty("IsReceiver", false);
        for (String k : new String[]{"TechnicalLevel", "BehaviorLevel", "ServiceQualityLevel", "ButtjointLevel"}) e.addProperty(k, req.integer(k));
        e.addProperty("Remark", Objects.toString(req.str("Remark"), ""));
        e.addProperty("CreateTime", System.currentTimeMillis());
        req.store().insert("jobEvaluations", e);
        job.addProperty("IsEvaluate", true);
        progress(req.store(), job, a.userCode(), "评价服务", "发单方已评价此次服务");
        return Reply.ok("评价成功", null);
    }

    // ---- inviting an engineer to bid: a private chat of the job's sender with him (table "jobInvitations":
    // JobId, FromUserCode, ToUserCode, EasemobGroupId, CreateTime) ----

    /**
     * InvitationReceiverBidBean for the sender's job JobID and the engineer ToUserCode: whether the chat is
     * available and, when invite is set (InvitationReceiver), the invitation itself with its chat group.
     */
    private static Reply invitation(Request req, boolean invite) {
        releasePaid(req.store());
        JsonObject job = req.store().get(JOBS, req.integer("JobID", "JobId"));
        String from = req.str("FromUserCode"), to = req.str("ToUserCode");
        if (job == null || from == null || !from.equals(AccountApi.text(job, "SenderCode"))) return Reply.fail("工单不存在");
        AccountApi.Account engineer = AccountApi.byUserCode(req.store(), to);
        if (engineer == null || engineer.isCompany()) return Reply.fail("工程师不存在");
        if (AccountApi.flag(job, "IsCancel") || AccountApi.number(job, "SendStatus", 0) > OPEN) return Reply.fail("工单已不在投标中，不能邀请");
        int jobId = job.get("Id").getAsInt();
        JsonObject inv = req.store().first("jobInvitations", i -> AccountApi.number(i, "JobId", 0) == jobId && to.equals(AccountApi.text(i, "ToUserCode")));
        if (inv == null && invite) {
            inv = new JsonObject();
            inv.addProperty("JobId", jobId);
            inv.addProperty("FromUserCode", from);
            inv.addProperty("ToUserCode", to);
            inv.addProperty("EasemobGroupId", "job" + jobId + "_" + to);
            inv.addProperty("CreateTime", System.currentTimeMillis());
            req.store().insert("jobInvitations", inv);
            progress(req.store(), job, from, "邀请投标", "已邀请 " + TakeOrdersApi.bidderName(engineer) + " 投标");
        }
        AccountApi.ensureIm(engineer);
        JsonObject d = new JsonObject();
        d.addProperty("IsAvailable", true);
        d.addProperty("IsShowChartButton", true);
        d.addProperty("FriendCode", to);
        d.addProperty("FriendNickName", TakeOrdersApi.bidderName(engineer));
        d.addProperty("FriendImName", AccountApi.text(engineer.rec, "ImUserId"));
        d.addProperty("PhotoUrl", req.url(str(engineer.rec, "Face", "")));
        d.addProperty("EasemobGroupId", inv == null ? "" : AccountApi.text(inv, "EasemobGroupId"));
        return Reply.ok(d);
    }

    // ---- dispatch of an internal job to the company's own staff (IdentityApi table "teamUsers") ----

    /** The staff of the dispatch menus: team role 1 engineers (several may go), 2 sales (one). */
    static final String[] DISPATCH_MENUS = {"", "内部工程师", "内部销售"};

    /** The company of a sender's UserCode ("e<Id>"), or null. */
    static AccountApi.Account dispatcher(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
        return a != null && a.isCompany() ? a : null;
    }

    static List<JsonObject> staff(Store store, AccountApi.Account company, int role) {
        return store.find(IdentityApi.TEAM_USERS, m -> AccountApi.number(m, "CompanyId", 0) == company.id()
                && AccountApi.number(m, "UserId", 0) > 0 && (role == 0 || AccountApi.number(m, "TeamUserRoleCode", 0) == role));
    }

    /** DistributionOneRespBean: Data {Lines [{MenuId, MenuName}]}, the menus the company has staff under. */
    private static Reply assignMenu(Request req) {
        AccountApi.Account c = dispatcher(req);
        if (c == null) return Reply.fail("仅企业可以分配工单");
        JsonArray lines = new JsonArray();
        for (int role = 1; role < DISPATCH_MENUS.length; role++) {
            if (staff(req.store(), c, role).isEmpty()) continue;
            JsonObject m = new JsonObject();
            m.addProperty("MenuId", role);
            m.addProperty("MenuName", DISPATCH_MENUS[role]);
            lines.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("Lines", lines);
        return Reply.ok(lines.size() == 0 ? "暂无可分配的员工" : "", d);
    }

    /** DistributionTwoRespBean: Data {Lines [{UserCode, UserName, Phone}]}, the staff under MenuId. */
    private static Reply assignUsers(Request req) {
        AccountApi.Account c = dispatcher(req);
        if (c == null) return Reply.fail("仅企业可以分配工单");
        JsonArray lines = new JsonArray();
        for (JsonObject m : staff(req.store(), c, req.integer("MenuId"))) {
            JsonObject u = new JsonObject();
            u.addProperty("UserCode", "p" + AccountApi.number(m, "UserId", 0));
            u.addProperty("UserName", AccountApi.text(m, "TrueName"));
            u.addProperty("Phone", str(m, "HandSet", ""));
            lines.add(u);
        }
        JsonObject d = new JsonObject();
        d.add("Lines", lines);
        return Reply.ok(lines.size() == 0 ? "暂无可分配的员工" : "", d);
    }

    /** CommonRespBean: dispatches the company's job waiting for it (JobId) to AssignUsers, all of its staff. */
    private static Reply confirmAssign(Request req) {
        releasePaid(req.store());
        AccountApi.Account c = dispatcher(req);
        if (c == null) return Reply.fail("仅企业可以分配工单");
        JsonObject job = ownJob(req, c);
        if (job == null) return Reply.fail("工单不存在");
        if (AccountApi.flag(job, "IsCancel") || AccountApi.number(job, "SendStatus", 0) != TO_DISPATCH) return Reply.fail("工单不在待分配状态");
        JsonElement users = req.get("AssignUsers");
        if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) return Reply.fail("请选择用户");
        List<String> codes = new ArrayList<>();
        for (JsonObject m : staff(req.store(), c, 0)) codes.add("p" + AccountApi.number(m, "UserId", 0));
        List<String> names = new ArrayList<>();
        for (JsonElement u : users.getAsJsonArray()) {
            if (!codes.contains(u.getAsString())) return Reply.fail("只能分配给本企业员工");
            names.add(AccountApi.text(req.store().first(IdentityApi.TEAM_USERS, m -> AccountApi.number(m, "CompanyId", 0) == c.id()
                    && u.getAsString().equals("p" + AccountApi.number(m, "UserId", 0))), "TrueName"));
        }
        job.add("AssignUsers", users.deepCopy());
        job.addProperty("ReceiverCode", users.getAsJsonArray().get(0).getAsString());
        job.addProperty("SendStatus", DISPATCHED);
        job.addProperty("ReceiveStatus", "3.1");
        progress(req.store(), job, c.userCode(), "分配工单", "工单已分配给 " + String.join("、", names));
        return Reply.ok("分配成功", null);
    }

    // ---- cancel ----

    /** CommonRespBean: the sender cancels a job nobody has taken yet; a paid deposit goes back to where it came from. */
    private static Reply cancelJob(Request req) {
        releasePaid(req.store());
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject job = ownJob(req, a);
        if (job == null) return Reply.fail("工单不存在");
        if (AccountApi.flag(job, "IsCancel")) return Reply.fail("工单已取消");
        if (AccountApi.number(job, "SendStatus", 0) > OPEN) return Reply.fail("工单已被接单，不能直接取消");
        int reasonId = req.integer("CancelReasonId");
        JsonObject reason = null;
        for (JsonElement e : req.dictionaries().list("cancelReasons")) {
            if (AccountApi.number(e.getAsJsonObject(), "Id", 0) == reasonId) reason = e.getAsJsonObject();
        }
        if (reason == null) return Reply.fail("请选择取消原因");
        int jobId = job.get("Id").getAsInt();
        for (JsonObject order : req.store().find(PayApi.PAY_ORDERS, o -> AccountApi.number(o, "ContentType", 0) == CONTENT_JOB
                && AccountApi.number(o, "ContentId", 0) == jobId && AccountApi.number(o, "Status", 0) == 1)) {
            String key = AccountApi.number(order, "PayType", 2) == 1 ? "CreditLineMpValue" : "MpValue";
            PayApi.move(req.store(), a, key, money(AccountApi.text(order, "PayAmount")), "退款：" + AccountApi.text(job, "JobTitle"),
                    "退款", AccountApi.text(job, "JobNo"));
            order.addProperty("Status", 2);
        }
        job.addProperty("IsCancel", true);
        job.addProperty("CancelReasonId", reasonId);
        job.addProperty("CancelReason", AccountApi.text(reason, "Reason"));
        job.addProperty("CancelTime", System.currentTimeMillis());
        job.addProperty("ReceiveStatus", "");
        progress(req.store(), job, a.userCode(), "取消工单", AccountApi.text(reason, "Reason"));
        return Reply.ok("工单已取消", null);
    }
}
