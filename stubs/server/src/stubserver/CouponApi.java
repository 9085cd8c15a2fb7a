/*
 * Stand-in for the app's backend (local runs and tests): coupons (registered by PayApi).
 * Table "couponConfigs": the coupons on offer (Name, Title, CouponType, CouponTypeStr, CouponMode 1
 * full reduction / 2 discount, OffAmount (money off, or the discount rate such as "8.5" for mode 2),
 * FullReduceLimitAmount (the order must reach it), EffectivityStartTime/EndTime "yyyy-MM-dd", Total
 * (0 = no limit), Claimed). Table "userCoupons": the coupons an account claimed (UserCode, ConfigId,
 * Status 1 usable, 2 used, 3 expired, UsedPayId). An account claims each offer once.
 * A job's unpaid pay order (PayApi "payOrders", ContentType 50) is what the order detail offers coupons for
 * (JobAmountVO) and what GetUsableCouponList / GetAfterDiscountsAmount measure when they name only the JobId.
 * The lottery after an order: table "prizes" (Name, Kind "red" a red packet of Amount with its WeChat QR
 * image WxErCodeImg, or any other kind, Stock) and table "prizeDraws" (JobId, UserCode, PrizeId, CreateTime).
 * A finished job of the sender draws once, at random among the prizes in stock (weighted by stock), on the
 * wheel page (/lottery/turnplate?JobId=) that the order detail's JobDrawPrizeInfo names.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CouponApi {
    private CouponApi() {
    }

    public static final String CONFIGS = "couponConfigs";
    public static final String USER_COUPONS = "userCoupons";

    static void register(StubServer s) {
        s.handle("/api/Coupon/GetCouponsType", CouponApi::types);
        s.handle("/api/Coupon/GetCouponList", CouponApi::owned);
        s.handle("/api/Coupon/GetUserCouponList", CouponApi::claimable);
        s.handle("/api/Coupon/DrewUserCouPons", CouponApi::claim);
        s.handle("/api/Coupon/GetUsableCouponList", CouponApi::usable);
        s.handle("/api/BpoJobPay/GetAfterDiscountsAmount", CouponApi::afterDiscount);
        s.handle("/lottery/turnplate", CouponApi::turnplate);
        s.handle("/JobWorkflow/AddJobCenter/JobAgreePay", CouponApi::agreePay);
        // The job props the order detail loads with it: none are on offer (as AddJob's config answers PropList).
        s.handle("/api/AppIndex/GetPropConfig", req -> {
            JsonObject d = new JsonObject();
            d.add("PropsConfigList", new JsonArray());
            return Reply.ok(d);
        });
    }

    public static final String PRIZES = "prizes";
    public static final String DRAWS = "prizeDraws";

    /** The newest unpaid pay order of a job (ContentType 50), or null. */
    static JsonObject unpaidOrder(Store store, int jobId) {
        JsonObject last = null;
        for (JsonObject o : store.find(PayApi.PAY_ORDERS, o -> AccountApi.number(o, "ContentType", 0) == SendOrdersApi.CONTENT_JOB
                && AccountApi.number(o, "ContentId", 0) == jobId && AccountApi.number(o, "Status", 0) == 0)) last = o;
        return last;
    }

    /** The account's usable coupons that an amount reaches (any, for no amount). */
    static int usableCount(Store store, AccountApi.Account a, BigDecimal amount) {
        int n = 0;
        for (JsonObject c : claimedBy(store, a)) {
            JsonObject config = store.get(CONFIGS, AccountApi.number(c, "ConfigId", 0));
            if (status(store, c) == 1 && config != null && (amount == null || amount.signum() == 0
                    || amount.compareTo(PayApi.value(config, "FullReduceLimitAmount")) >= 0)) n++;
        }
        return n;
    }

    static JsonObject drawOf(Store store, int jobId) {
        return store.first(DRAWS, d -> AccountApi.number(d, "JobId", 0) == jobId);
    }

    /**
     * The order detail's coupon and prize parts for the sender's job: JobAmountVO while the job has an unpaid pay
     * order, JobDrawPrizeInfo (the wheel, while a finished job has not drawn and prizes are in stock) and
     * RedEnvelopesInfo (the red packet the job's draw won).
     */
    static void jobExtras(Request req, AccountApi.Account a, JsonObject job, JsonObject d) {
        Store store = req.store();
        int jobId = job.get("Id").getAsInt();
        JsonObject order = unpaidOrder(store, jobId);
        if (order != null) {
            BigDecimal amount = PayApi.value(order, "PayAmount");
            JsonObject summary = new JsonObject();
            summary.addProperty("IsExist", true);
            summary.addProperty("PendingPayAmount", amount.toPlainString());
            summary.addProperty("PendingPaymentNodeCount", 1);
            JsonObject vo = new JsonObject();
            vo.add("JobPaymentSummary", summary);
            vo.addProperty("IsShowSelectCoupon", true);
            vo.addProperty("UsableCouponCount", usableCount(store, a, amount));
            d.add("JobAmountVO", vo);
        }
        JsonObject draw = drawOf(store, jobId);
        boolean stock = store.count(PRIZES, p -> AccountApi.number(p, "Stock", 0) > 0) > 0;
        JsonObject wheel = new JsonObject();
        wheel.addProperty("IsShowDialog", draw == null && stock && AccountApi.number(job, "SendStatus", 0) == SendOrdersApi.FINISHED);
        wheel.addProperty("H5Url", req.url("/lottery/turnplate?JobId=" + jobId));
        d.add("JobDrawPrizeInfo", wheel);
        JsonObject prize = draw == null ? null : store.get(PRIZES, AccountApi.number(draw, "PrizeId", 0));
        boolean red = prize != null && "red".equals(AccountApi.text(prize, "Kind"));
        JsonObject packet = new JsonObject();
        packet.addProperty("IsShowRedEnvelopes", red);
        packet.addProperty("RedEnvelopesAmount", red ? AccountApi.text(prize, "Amount") : "0");
        packet.addProperty("WxErCodeImg", red ? req.url(AccountApi.text(prize, "WxErCodeImg")) : "");
        d.add("RedEnvelopesInfo", packet);
    }

    /**
     * JobAgreePayRespBean: the sender pays its job's (jobId) unpaid pay order with the coupon couponId (0 = none;
     * one the order does not reach is refused). Without payPwd it answers the order's PayId for the cashier; with
     * it the balance pays the discounted amount (the password checked as sent, as PayApi's balance pay does).
     */
    private static Reply agreePay(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject order = unpaidOrder(req.store(), req.integer("jobId", "JobId"));
        if (!PayApi.owns(a, order)) return Reply.fail("没有待支付的款项");
        int couponId = req.integer("couponId", "CouponId");
        if (couponId > 0 && discount(req.store(), couponId, PayApi.value(order, "PayAmount")).signum() == 0) {
            return Reply.fail("该优惠券不满足使用条件");
        }
        order.addProperty("CouponId", couponId);
        String pwd = req.str("payPwd");
        if (pwd != null) {
            if (!java.util.Objects.equals(AccountApi.text(a.rec, "PayPassword"), pwd)) return Reply.fail("支付密码错误");
            BigDecimal amount = PayApi.payable(req.store(), order);
            if (PayApi.value(a.rec, "MpValue").compareTo(amount) < 0) return Reply.fail("余额不足");
            PayApi.move(req.store(), a, "MpValue", amount.negate(), "支付：" + AccountApi.text(order, "Title"), "消费",
                    AccountApi.text(order, "Number"));
            order.addProperty("Status", 1);
            order.addProperty("PayType", 2);
            order.addProperty("PayTime", System.currentTimeMillis());
            use(req.store(), couponId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("PayId", order.get("Id").getAsInt());
        d.addProperty("PayUrl", "");
        d.addProperty("IsAppendPay", false);
        return Reply.ok(pwd != null ? "支付成功" : "", d);
    }

    /** The wheel page of a finished job (JobId): draws its one prize at random among those in stock, weighted by stock. */
    private static Reply turnplate(Request req) {
        Store store = req.store();
        JsonObject job = store.get(SendOrdersApi.JOBS, req.integer("JobId"));
        if (job == null || AccountApi.number(job, "SendStatus", 0) != SendOrdersApi.FINISHED) {
            return Reply.html("<html><body><p>工单未完成，暂不能抽奖</p></body></html>");
        }
        JsonObject draw;
        synchronized (store) {
            draw = drawOf(store, job.get("Id").getAsInt());
            if (draw == null) {
                List<JsonObject> prizes = store.find(PRIZES, p -> AccountApi.number(p, "Stock", 0) > 0);
                int total = 0;
                for (JsonObject p : prizes) total += AccountApi.number(p, "Stock", 0);
                if (total == 0) return Reply.html("<html><body><p>奖品已抽完</p></body></html>");
                int pick = new java.util.Random().nextInt(total);
                JsonObject won = null;
                for (JsonObject p : prizes) {
                    pick -= AccountApi.number(p, "Stock", 0);
                    if (pick < 0) {
                        won = p;
                        break;
                    }
                }
                won.addProperty("Stock", AccountApi.number(won, "Stock", 0) - 1);
                draw = new JsonObject();
                draw.addProperty("JobId", job.get("Id").getAsInt());
                draw.addProperty("UserCode", AccountApi.text(job, "SenderCode"));
                draw.addProperty("PrizeId", won.get("Id").getAsInt());
                draw.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.insert(DRAWS, draw);
            }
        }
        JsonObject prize = store.get(PRIZES, AccountApi.number(draw, "PrizeId", 0));
        return Reply.html("<html><body><h3>大转盘</h3><p>恭喜您抽中：" + AccountApi.text(prize, "Name") + "</p></body></html>");
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** True while today is inside the offer's dates (an open end never expires). */
    static boolean inDate(JsonObject config) {
        String end = AccountApi.text(config, "EffectivityEndTime");
        String start = AccountApi.text(config, "EffectivityStartTime");
        String t = today();
        return (end == null || end.substring(0, Math.min(10, end.length())).compareTo(t) >= 0)
                && (start == null || start.substring(0, Math.min(10, start.length())).compareTo(t) <= 0);
    }

    /** The status of a claimed coupon: 1 usable, 2 used, 3 expired (usable past its end date). */
    static int status(Store store, JsonObject coupon) {
        int st = AccountApi.number(coupon, "Status", 1);
        JsonObject config = store.get(CONFIGS, AccountApi.number(coupon, "ConfigId", 0));
        return st == 1 && config != null && !inDate(config) ? 3 : st;
    }

    /** CouponListBean of a claimed coupon (Id = the user coupon) or of an offer (Id = the offer). */
    static JsonObject bean(JsonObject config, JsonObject coupon, AccountApi.Account a, int status) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"Name", "Title", "CouponTypeStr", "OffAmount", "DiscountRate",
                "FullReduceLimitAmount", "EffectivityStartTime", "EffectivityEndTime"}) {
            d.addProperty(k, AccountApi.text(config, k));
        }
        int mode = AccountApi.number(config, "CouponMode", 1);
        d.addProperty("CouponMode", mode);
        d.addProperty("CouponModeStr", mode == 2 ? "折扣券" : "满" + AccountApi.text(config, "FullReduceLimitAmount")
                + "减" + AccountApi.text(config, "OffAmount"));
        d.addProperty("Id", (coupon != null ? coupon : config).get("Id").getAsInt());
        d.addProperty("SerialNumber", "C" + (coupon != null ? coupon : config).get("Id").getAsInt());
        d.addProperty("Status", status);
        d.addProperty("UserId", a != null && !a.isCompany() ? a.id() : 0);
        d.addProperty("CompanyId", a != null && a.isCompany() ? a.id() : 0);
        d.addProperty("CreateTime", coupon != null ? AccountApi.text(coupon, "CreateTime") : AccountApi.text(config, "CreateTime"));
        d.addProperty("IsDisplayDateIco", false);
        return d;
    }

    static List<JsonObject> claimedBy(Store store, AccountApi.Account a) {
        return store.find(USER_COUPONS, c -> a.userCode().equals(AccountApi.text(c, "UserCode")));
    }

    /** BaseBean<List<CouponTagBean>>: the coupon types on offer (CouponType / CouponTypeStr of the offers). */
    private static Reply types(Request req) {
        Map<Integer, String> types = new LinkedHashMap<>();
        for (JsonObject c : req.store().all(CONFIGS)) {
            types.putIfAbsent(AccountApi.number(c, "CouponType", 0), AccountApi.text(c, "CouponTypeStr"));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, String> t : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("CouponsTypeId", t.getKey());
            o.addProperty("CouponsTypeName", t.getValue());
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** BaseBean<List<CouponListBean>>: the account's coupons of CouponType (0 = all) and CouponStatus (0 = all). */
    private static Reply owned(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        int type = req.integer("CouponType"), wanted = req.integer("CouponStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : claimedBy(req.store(), a)) {
            JsonObject config = req.store().get(CONFIGS, AccountApi.number(c, "ConfigId", 0));
            if (config == null || type != 0 && AccountApi.number(config, "CouponType", 0) != type) continue;
            int st = status(req.store(), c);
            if (wanted != 0 && st != wanted) continue;
            rows.add(bean(config, c, a, st));
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : PayApi.page(req, rows)) out.add(r);
        return Reply.ok(out);
    }

    /** BaseBean<List<CouponListBean>>: the offers in date, not used up and not yet claimed by the account. */
    private static Reply claimable(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject config : req.store().all(CONFIGS)) {
            if (!inDate(config) || soldOut(config) || claimed(req.store(), a, config)) continue;
            rows.add(bean(config, null, a, 1));
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : PayApi.page(req, rows)) out.add(r);
        return Reply.ok(out);
    }

    static boolean soldOut(JsonObject config) {
        int total = AccountApi.number(config, "Total", 0);
        return total > 0 && AccountApi.number(config, "Claimed", 0) >= total;
    }

    static boolean claimed(Store store, AccountApi.Account a, JsonObject config) {
        int id = config.get("Id").getAsInt();
        for (JsonObject c : claimedBy(store, a)) if (AccountApi.number(c, "ConfigId", 0) == id) return true;
        return false;
    }

    /** BaseBean<Object>: the account (UserCode) claims offer ConfigCouposID. */
    private static Reply claim(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject config = req.store().get(CONFIGS, req.integer("ConfigCouposID", "ConfigCouponId", "CouponId"));
        if (config == null) return Reply.fail("优惠券不存在");
        if (!inDate(config)) return Reply.fail("优惠券已过期");
        if (claimed(req.store(), a, config)) return Reply.fail("您已领取过该优惠券");
        if (soldOut(config)) return Reply.fail("优惠券已领完");
        config.addProperty("Claimed", AccountApi.number(config, "Claimed", 0) + 1);
        JsonObject c = new JsonObject();
        c.addProperty("UserCode", a.userCode());
        c.addProperty("ConfigId", config.get("Id").getAsInt());
        c.addProperty("Status", 1);
        c.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().insert(USER_COUPONS, c);
        return Reply.ok("领取成功", null);
    }

    /** BaseBean<UsableCouponListBean>: the account's usable coupons, split by whether Amount reaches their limit. */
    private static Reply usable(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        BigDecimal amount = PayApi.amount(req.str("Amount", "TotalAmount", "PayAmount"));
        JsonObject order = amount == null || amount.signum() == 0 ? unpaidOrder(req.store(), req.integer("JobId")) : null;
        if (order != null) amount = PayApi.value(order, "PayAmount");
        JsonArray yes = new JsonArray(), no = new JsonArray();
        for (JsonObject c : claimedBy(req.store(), a)) {
            if (status(req.store(), c) != 1) continue;
            JsonObject config = req.store().get(CONFIGS, AccountApi.number(c, "ConfigId", 0));
            if (config == null) continue;
            boolean reaches = amount == null || amount.signum() == 0
                    || amount.compareTo(PayApi.value(config, "FullReduceLimitAmount")) >= 0;
            (reaches ? yes : no).add(bean(config, c, a, 1));
        }
        JsonObject d = new JsonObject();
        d.add("UsableCouponList", yes);
        d.add("NoUsableCouponList", no);
        return Reply.ok(d);
    }

    /** The money a usable coupon takes off the amount (0 if unusable or below its limit). */
    public static BigDecimal discount(Store store, int couponId, BigDecimal amount) {
        JsonObject c = couponId > 0 ? store.get(USER_COUPONS, couponId) : null;
        if (c == null || status(store, c) != 1) return BigDecimal.ZERO.setScale(2);
        JsonObject config = store.get(CONFIGS, AccountApi.number(c, "ConfigId", 0));
        if (config == null || amount.compareTo(PayApi.value(config, "FullReduceLimitAmount")) < 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        BigDecimal off = AccountApi.number(config, "CouponMode", 1) == 2
                ? amount.subtract(amount.multiply(PayApi.value(config, "OffAmount")).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP))
                : PayApi.value(config, "OffAmount");
        return off.min(amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** Marks a claimed coupon used (after its order was paid). */
    static void use(Store store, int couponId) {
        JsonObject c = couponId > 0 ? store.get(USER_COUPONS, couponId) : null;
        if (c != null) c.addProperty("Status", 2);
    }

    /**
     * BaseBean<AfterDiscountAmountBean> of an amount (Amount / TotalAmount, or the pay order PayId) and
     * CouponId; the coupon is remembered on that pay order.
     */
    private static Reply afterDiscount(Request req) {
        JsonObject order = PayApi.order(req);
        if (order == null && req.integer("JobId") > 0) order = unpaidOrder(req.store(), req.integer("JobId"));
        BigDecimal amount = order != null ? PayApi.value(order, "PayAmount")
                : PayApi.amount(req.str("Amount", "TotalAmount", "ServiceAmount"));
        if (amount == null) return Reply.fail("金额不正确");
        int couponId = req.integer("CouponId", "UserCouponId", "couponId");
        BigDecimal off = discount(req.store(), couponId, amount);
        if (order != null) order.addProperty("CouponId", couponId);
        JsonObject d = new JsonObject();
        d.addProperty("OffAmount", off.toPlainString());
        d.addProperty("ServiceAmount", amount.toPlainString());
        d.addProperty("TrafficAmount", "0.00");
        d.addProperty("TotalAmount", amount.subtract(off).toPlainString());
        return Reply.ok(d);
    }
}
