/*
 * Stand-in for the app's backend (local runs and tests): VIP membership (registered by PayApi).
 * Table "memberPrices": the packages on sale (MemberCategory, MemberCategoryName, SetMealTypeName,
 * OriginalAmount, RealAmount, DiscountRate, IsContinuousPay, Months, Remark). Buying one makes an
 * unpaid pay order (PayApi, ContentType 90, ContentId = the package; table "memberOrders" links
 * them); the membership starts or is extended by the package's months only once that order is paid
 * (balance pay moves the ledger; Alipay/WeChat only when a test marks it paid). The account keeps
 * IsMember, MemberCategoryName and MemberEndTime ("yyyy-MM-dd").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class VipApi {
    private VipApi() {
    }

    public static final String PRICES = "memberPrices";
    public static final String ORDERS = "memberOrders";
    static final int CONTENT_VIP = 90;

    static void register(StubServer s) {
        s.handle("/api/Account/AccountMember/GetMemberCenterInfo", VipApi::centerInfo);
        s.handle("/api/Account/AccountMember/CreateMemberApplyOrder", VipApi::createOrder);
    }

    /** BaseBean<SpVipCenterInfoBean>: the account's membership and the packages on sale. */
    private static Reply centerInfo(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject d = new JsonObject();
        boolean member = isMember(a.rec);
        d.addProperty("AccountName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
        d.addProperty("FaceImgUrl", req.url(AccountApi.text(a.rec, "Face")));
        d.addProperty("IsMember", member);
        d.addProperty("MemberCategoryName", member ? AccountApi.text(a.rec, "MemberCategoryName") : null);
        d.addProperty("MemberEndTime", member ? AccountApi.text(a.rec, "MemberEndTime") : null);
        d.addProperty("OpenMemberBtnTxt", member ? "立即续费" : "立即开通");
        JsonArray prices = new JsonArray();
        for (JsonObject p : req.store().all(PRICES)) {
            JsonObject o = p.deepCopy();
            o.remove("Months");
            prices.add(o);
        }
        d.add("PriceList", prices);
        d.add("VipEquityList", new JsonArray());
        d.add("UserEngineerEquityList", new JsonArray());
        return Reply.ok(d);
    }

    static boolean isMember(JsonObject rec) {
        String end = AccountApi.text(rec, "MemberEndTime");
        return end != null && end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    /** BaseBean<CreateMemberApplyOrderBean>: an unpaid pay order for package MemberPriceId. */
    private static Reply createOrder(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject price = req.store().get(PRICES, req.integer("MemberPriceId"));
        if (price == null) return Reply.fail("会员套餐不存在");
        JsonObject pay = PayApi.newPayOrder(req.store(), a.userCode(), AccountApi.text(price, "RealAmount"), CONTENT_VIP,
                price.get("Id").getAsInt(), "会员：" + AccountApi.text(price, "MemberCategoryName"), null);
        JsonObject o = new JsonObject();
        o.addProperty("UserCode", a.userCode());
        o.addProperty("PriceId", price.get("Id").getAsInt());
        o.addProperty("PayId", pay.get("Id").getAsInt());
        o.addProperty("Status", 0);
        req.store().insert(ORDERS, o);
        JsonObject d = new JsonObject();
        d.addProperty("PayId", pay.get("Id").getAsInt());
        d.addProperty("IsContinuous", AccountApi.flag(price, "IsContinuousPay"));
        return Reply.ok(d);
    }

    /** Called when a pay order is paid: a membership order starts or extends the membership. */
    static void paid(Store store, JsonObject payOrder) {
        if (AccountApi.number(payOrder, "ContentType", 0) != CONTENT_VIP) return;
        int payId = payOrder.get("Id").getAsInt();
        JsonObject o = store.first(ORDERS, r -> AccountApi.number(r, "PayId", 0) == payId);
        if (o == null || AccountApi.number(o, "Status", 0) == 1) return;
        AccountApi.Account a = AccountApi.byUserCode(store, AccountApi.text(o, "UserCode"));
        JsonObject price = store.get(PRICES, AccountApi.number(o, "PriceId", 0));
        if (a == null || price == null) return;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (isMember(a.rec)) {
            try {
                c.setTime(day.parse(AccountApi.text(a.rec, "MemberEndTime")));
            } catch (ParseException ignored) {
                // starts today
            }
        }
        c.add(Calendar.MONTH, Math.max(1, AccountApi.number(price, "Months", 12)));
        a.rec.addProperty("MemberEndTime", day.format(c.getTime()));
        a.rec.addProperty("MemberCategoryName", AccountApi.text(price, "MemberCategoryName"));
        a.rec.addProperty("IsMember", true);
        o.addProperty("Status", 1);
    }
}
