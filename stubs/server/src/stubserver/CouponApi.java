/*
 * Stand-in for the app's backend (local runs and tests): coupons (registered by PayApi).
 * Table "couponConfigs": the coupons on offer (Name, Title, CouponType, CouponTypeStr, CouponMode 1
 * full reduction / 2 discount, OffAmount (money off, or the discount rate such as "8.5" for mode 2),
 * FullReduceLimitAmount (the order must reach it), EffectivityStartTime/EndTime "yyyy-MM-dd", Total
 * (0 = no limit), Claimed). Table "userCoupons": the coupons an account claimed (UserCode, ConfigId,
 * Status 1 usable, 2 used, 3 expired, UsedPayId). An account claims each offer once.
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
