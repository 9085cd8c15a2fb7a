/*
 * Stand-in for the app's backend (local runs and tests): pay orders and the balance ledger, bank
 * (receiving) accounts, withdrawals and refunds, and coupons.
 *
 * Balance, credit line and commission are the account record's MpValue, CreditLineMpValue and
 * Commission (the keys AccountApi answers in GetAccountData), kept as text with two decimals.
 * Every move of them writes a row of table "tradeRecords" (UserCode, Title, Content, Money signed,
 * TradeType, PayStatus, JobNo, CreateTime).
 * Pay orders (table "payOrders"): UserCode, ContentType (50 work order, 70/80 course, 90 VIP),
 * ContentId, Title, Number, JobType, ResponseTime, PayAmount, Status (0 unpaid, 1 paid, 2 bank remittance
 * awaiting finance), PayType (1 credit, 2 balance, 7 commission, 3 Alipay, 4 bank, 5 WeChat), CouponId.
 * Recharges (table "recharges": UserCode, Money, Channel, Status) credit the balance only once paid;
 * bank remittances (table "remittances") only once the platform's finance confirms them (confirmRemittance).
 * Balance, credit and commission pay move the ledger for real and check the pay password as sent
 * (PayPassword on the account; the app's AES with its empty key sends none, which only matches an
 * account without one, as AccountApi does for login passwords). WeChat and Alipay are billing: their
 * calls answer the parameters of an unpaid order and nothing here marks it paid; only a test may,
 * with markPaidByThirdParty.
 * Rewards (table "rewards": UserCode, Kind "share" (a course shared and bought through the link) or "buy"
 * (a course an invitee bought), Money, TrainName, CreateTime) are granted by the platform; the bonus is their
 * sum. The invitations are TrainApi's campaign sign-ups (table "trainRegisters") with InvitedBy = the account.
 * Registers the area's other classes too: CouponApi (coupons), InvoiceApi (invoices), VipApi (membership).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class PayApi {
    private PayApi() {
    }

    public static final String PAY_ORDERS = "payOrders";
    public static final String TRADE_RECORDS = "tradeRecords";
    public static final String BANK_ACCOUNTS = "bankAccounts";
    public static final String WITHDRAWALS = "withdrawals";
    public static final String REMITTANCES = "remittances";
    public static final String RECHARGES = "recharges";

    static void register(StubServer s) {
        s.handle("/api/BpoJobPay/GetAccountPayInfo", PayApi::payInfo);
        s.handle("/api/BpoJobPay/BalancePay", req -> payFromLedger(req, 2, "MpValue", "余额不足"));
        s.handle("/api/BpoJobPay/CreditPay", req -> payFromLedger(req, 1, "CreditLineMpValue", "授信额度不足"));
        s.handle("/api/BpoJobPay/CommissionPay", req -> payFromLedger(req, 7, "Commission", "佣金不足"));
        s.handle("/api/BpoJobPay/GetAliPayPara", PayApi::aliPayPara);
        s.handle("/api/BpoJobPay/WeiXinPay", PayApi::weiXinPay);
        s.handle("/api/BpoPay/WeixinUnifiedorderRechargeByApp", PayApi::weiXinRecharge);
        s.handle("/api/BpoPay/ApplyRechargeByAliPay", PayApi::aliPayRecharge);
        s.handle("/api/Finance/ConfirmRechargeBank", PayApi::bankRecharge);
        s.handle("/api/BpoJobPay/BankTransferPay", PayApi::bankTransferPay);
        s.handle("/api/Finance/ListTradeRecordByUser", PayApi::tradeRecords);

        s.handle("/Api/Finance/GetMyCollectionAccount", PayApi::bankAccounts);
        s.handle("/Api/Finance/DeleteCollectionAccount", PayApi::deleteBankAccount);
        s.handle("/Api/Finance/SetDefaultCollectionAccount", PayApi::setDefaultBankAccount);
        s.handle("/api/Finance/SureAddBankAccount", PayApi::addBankAccount);
        s.handle("/api/Finance/AddCollectionAccount", PayApi::addBankAccount);
        s.handle("/Api/Finance/AddCompanyBankCardInfo", PayApi::addBankAccount);

        s.handle("/api/Finance/WithdrawApply", PayApi::withdrawApply);
        s.handle("/api/Finance/SubmitPersonWithDrawApply", PayApi::withdrawApply);
        s.handle("/Api/Finance/WithdrawWait", PayApi::withdrawApply);

        s.handle("/gz/reward/getReward", PayApi::rewardTop);
        s.handle("/gz/reward/getCourseBuyList", req -> rewardPage(req, "buy"));
        s.handle("/gz/reward/getUserShareList", req -> rewardPage(req, "share"));
        s.handle("/gz/share/getInviteList", PayApi::invitations);

        CouponApi.register(s);
        InvoiceApi.register(s);
        VipApi.register(s);
    }

    // ---- money ----

    static BigDecimal amount(String v) {
        if (v == null || v.trim().isEmpty()) return BigDecimal.ZERO.setScale(2);
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal value(JsonObject rec, String key) {
        BigDecimal v = amount(AccountApi.text(rec, key));
        return v == null ? BigDecimal.ZERO.setScale(2) : v;
    }

    /** Adds delta (may be negative) to the account's money key and writes a trade record. */
    public static JsonObject move(Store store, AccountApi.Account a, String key, BigDecimal delta, String title,
                                  String tradeType, String jobNo) {
        a.rec.addProperty(key, value(a.rec, key).add(delta).toPlainString());
        JsonObject t = new JsonObject();
        t.addProperty("UserCode", a.userCode());
        t.addProperty("Title", title);
        t.addProperty("Content", title);
        t.addProperty("Money", (delta.signum() > 0 ? "+" : "") + delta.toPlainString());
        t.addProperty("Account", key);
        t.addProperty("TradeType", tradeType);
        t.addProperty("PayStatus", "成功");
        t.addProperty("JobNo", jobNo);
        t.addProperty("CreateTime", System.currentTimeMillis());
        return store.insert(TRADE_RECORDS, t);
    }

    // ---- pay orders ----

    /** Makes an unpaid pay order for the account (server side, for tests and other areas); returns it. */
    public static JsonObject newPayOrder(Store store, String userCode, String payAmount, int contentType,
                                         int contentId, String title, String number) {
        JsonObject o = new JsonObject();
        o.addProperty("UserCode", userCode);
        o.addProperty("ContentType", contentType);
        o.addProperty("ContentId", contentId);
        o.addProperty("Title", title);
        o.addProperty("Number", number);
        o.addProperty("JobType", 0);
        o.addProperty("ResponseTime", 0);
        o.addProperty("PayAmount", amount(payAmount).toPlainString());
        o.addProperty("Status", 0);
        o.addProperty("CreateTime", System.currentTimeMillis());
        return store.insert(PAY_ORDERS, o);
    }

    /** Marks an order paid by WeChat (5) or Alipay (3): only a test calls this, as a real payment would. */
    public static void markPaidByThirdParty(Store store, int payId, int payType) {
        JsonObject o = store.get(PAY_ORDERS, payId);
        if (o == null) throw new IllegalArgumentException("no pay order " + payId);
        o.addProperty("Status", 1);
        o.addProperty("PayType", payType);
        VipApi.paid(store, o);
    }

    static JsonObject order(Request req) {
        int payId = req.integer("payId", "PayId", "BpoPayId");
        return payId > 0 ? req.store().get(PAY_ORDERS, payId) : null;
    }

    static boolean owns(AccountApi.Account a, JsonObject order) {
        return a != null && order != null && a.userCode().equals(AccountApi.text(order, "UserCode"));
    }

    /** PayInfoInitRespBean of payId for loginUserId / loginCompanyId. */
    private static Reply payInfo(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject o = order(req);
        if (!owns(a, o)) return Reply.fail("支付订单不存在");
        if (AccountApi.number(o, "Status", 0) == 1) return Reply.fail("订单已支付");
        JsonObject d = new JsonObject();
        d.addProperty("ContentType", AccountApi.number(o, "ContentType", 0));
        d.addProperty("ContentId", AccountApi.number(o, "ContentId", 0));
        d.addProperty("Title", AccountApi.text(o, "Title"));
        d.addProperty("Number", AccountApi.text(o, "Number"));
        d.addProperty("JobType", AccountApi.number(o, "JobType", 0));
        d.addProperty("ResponseTime", AccountApi.number(o, "ResponseTime", 0));
        d.addProperty("PayAmount", payable(req.store(), o).toPlainString());
        d.addProperty("MpValue", value(a.rec, "MpValue").toPlainString());
        d.addProperty("CreditLineMpValue", value(a.rec, "CreditLineMpValue").toPlainString());
        d.addProperty("IsCreditEnterprise", a.isCompany() && AccountApi.number(a.rec, "IsCreditEnterprise", 0) == 1);
        d.addProperty("Commission", value(a.rec, "Commission").toPlainString());
        d.addProperty("IsShowCommissionPay", value(a.rec, "Commission").signum() > 0);
        return Reply.ok(d);
    }

    /** The order's amount less the discount of the coupon chosen for it (never below zero). */
    static BigDecimal payable(Store store, JsonObject order) {
        BigDecimal amount = value(order, "PayAmount");
        int couponId = AccountApi.number(order, "CouponId", 0);
        if (couponId > 0) amount = amount.subtract(CouponApi.discount(store, couponId, amount));
        return amount.max(BigDecimal.ZERO.setScale(2));
    }

    /** BalancePayBean: pays payId out of the account's money key (payType 2 balance, 1 credit, 7 commission). */
    private static Reply payFromLedger(Request req, int payType, String key, String shortMessage) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject o = order(req);
        if (!owns(a, o)) return Reply.fail("支付订单不存在");
        if (AccountApi.number(o, "Status", 0) == 1) return Reply.fail("订单已支付，请勿重复支付");
        if (payType == 1 && !(a.isCompany() && AccountApi.number(a.rec, "IsCreditEnterprise", 0) == 1)) {
            return Reply.fail("非授信企业，不能使用授信支付");
        }
        if (!Objects.equals(AccountApi.text(a.rec, "PayPassword"), req.str("payPwd"))) return Reply.fail("支付密码错误");
        BigDecimal amount = payable(req.store(), o);
        if (value(a.rec, key).compareTo(amount) < 0) return Reply.fail(shortMessage);
        move(req.store(), a, key, amount.negate(), "支付：" + AccountApi.text(o, "Title"), "消费",
                AccountApi.text(o, "Number"));
        o.addProperty("Status", 1);
        o.addProperty("PayType", payType);
        o.addProperty("PayTime", System.currentTimeMillis());
        CouponApi.use(req.store(), AccountApi.number(o, "CouponId", 0));
        VipApi.paid(req.store(), o);
        SendOrdersApi.releasePaid(req.store());
        JsonObject d = new JsonObject();
        d.addProperty("JobId", String.valueOf(AccountApi.number(o, "ContentId", 0)));
        d.addProperty("ReleaseDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.ok("支付成功", d);
    }

    /** AliPayInfoBean: the order string for the Alipay SDK; the order stays unpaid. */
    private static Reply aliPayPara(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject o = order(req);
        if (!owns(a, o)) return Reply.fail("支付订单不存在");
        if (AccountApi.number(o, "Status", 0) == 1) return Reply.fail("订单已支付");
        JsonObject d = new JsonObject();
        d.addProperty("signContent", "out_trade_no=" + o.get("Id").getAsInt() + "&total_amount="
                + payable(req.store(), o).toPlainString() + "&subject=" + AccountApi.text(o, "Title"));
        return Reply.ok(d);
    }

    /** WeiXinOrderPayResBean: the prepay parameters for the WeChat SDK; the order stays unpaid. */
    private static Reply weiXinPay(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) a = AccountApi.account(req.store(), req.integer("accountType") == 2 ? Store.COMPANIES : Store.PERSONS,
                req.integer("accountId"));
        JsonObject o = order(req);
        if (!owns(a, o)) return Reply.fail("支付订单不存在");
        if (AccountApi.number(o, "Status", 0) == 1) return Reply.fail("订单已支付");
        return Reply.ok(prepay("pay" + o.get("Id").getAsInt(), "Prepay_Id", "PartnerId", "NonceStr", "Package",
                "Timestamp", "WxPaySign"));
    }

    /** WeiXinPayResBean: prepay parameters of a balance recharge; nothing is credited until paid. */
    private static Reply weiXinRecharge(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        BigDecimal money = amount(req.str("Money"));
        if (money == null || money.signum() <= 0) return Reply.fail("充值金额不正确");
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("Money", money.toPlainString());
        r.addProperty("Channel", "weixin");
        r.addProperty("Status", 0);
        int id = req.store().insert(RECHARGES, r).get("Id").getAsInt();
        JsonObject d = prepay("recharge" + id, "prepayid", "partnerid", "noncestr", "package", "timestamp", "sign");
        d.addProperty("appid", "wx-stand-in");
        return Reply.ok(d);
    }

    /** RechargeAliInfoResBean: the Alipay order string of a balance recharge; nothing is credited until paid. */
    private static Reply aliPayRecharge(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        BigDecimal money = amount(req.str("Money"));
        if (money == null || money.signum() <= 0) return Reply.fail("充值金额不正确");
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("Money", money.toPlainString());
        r.addProperty("Channel", "alipay");
        r.addProperty("Status", 0);
        int id = req.store().insert(RECHARGES, r).get("Id").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("out_trade_no", "recharge" + id);
        d.addProperty("sign_conetent", "out_trade_no=recharge" + id + "&total_amount=" + money.toPlainString()
                + "&subject=余额充值");
        return Reply.ok(d);
    }

    /** Marks a recharge paid by its billing channel and credits the balance: only a test calls this, as a real payment would. */
    public static void markRechargePaid(Store store, int rechargeId) {
        JsonObject r = store.get(RECHARGES, rechargeId);
        if (r == null || AccountApi.number(r, "Status", 0) == 1) throw new IllegalArgumentException("no unpaid recharge " + rechargeId);
        r.addProperty("Status", 1);
        move(store, AccountApi.byUserCode(store, AccountApi.text(r, "UserCode")), "MpValue", value(r, "Money"), "余额充值", "充值", null);
    }

    /**
     * A bank remittance: the receipt images (uploaded first) and the bank the money was sent from,
     * kept in table "remittances" with Status 0 until the platform's finance confirms the money came
     * in (confirmRemittance); nothing moves before. Purpose "recharge" (Money) or "pay" (a pay order).
     */
    private static JsonObject remittance(AccountApi.Account a, Request req, String purpose, BigDecimal money,
                                         JsonElement images, int bankId, String bankName) {
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("Purpose", purpose);
        r.addProperty("Money", money.toPlainString());
        r.add("Attachments", images.deepCopy());
        r.addProperty("BankId", bankId);
        r.addProperty("BankName", bankName);
        r.addProperty("Status", 0);
        r.addProperty("CreateTime", System.currentTimeMillis());
        return req.store().insert(REMITTANCES, r);
    }

    private static boolean hasImages(JsonElement images) {
        return images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0;
    }

    /** CommonRespBean: ConfirmRechargeBank (UserCode, Money, Attachments, BankId, BankName) from ActBankRemittance type 2. */
    private static Reply bankRecharge(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        BigDecimal money = amount(req.str("Money"));
        if (money == null || money.signum() <= 0) return Reply.fail("充值金额不正确");
        if (!hasImages(req.get("Attachments"))) return Reply.fail("请上传转账回执照片或网银支付截图");
        String bank = req.str("BankName");
        if (bank == null || bank.trim().isEmpty()) return Reply.fail("请选择银行");
        remittance(a, req, "recharge", money, req.get("Attachments"), req.integer("BankId"), bank);
        return Reply.ok("提交成功，请等待财务确认", null);
    }

    /** CommonRespBean: BankTransferPay (userId/companyId, imgArray, jobId, bpoPayId, bankId, bankName) from ActBankRemittance types 16-18. */
    private static Reply bankTransferPay(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject o = order(req);
        if (!owns(a, o)) return Reply.fail("支付订单不存在");
        if (AccountApi.number(o, "Status", 0) != 0) return Reply.fail("订单已支付，请勿重复支付");
        if (!hasImages(req.get("imgArray"))) return Reply.fail("请上传转账回执照片或网银支付截图");
        String bank = req.str("bankName");
        if (bank == null || bank.trim().isEmpty()) return Reply.fail("请选择银行");
        JsonObject r = remittance(a, req, "pay", payable(req.store(), o), req.get("imgArray"), req.integer("bankId"), bank);
        r.addProperty("PayId", o.get("Id").getAsInt());
        o.addProperty("Status", 2);
        o.addProperty("PayType", 4);
        return Reply.ok("提交成功，请等待财务确认", null);
    }

    /** The platform's finance confirms a remittance came in: a recharge credits the balance, a pay order becomes paid. */
    public static void confirmRemittance(Store store, int remittanceId) {
        JsonObject r = store.get(REMITTANCES, remittanceId);
        if (r == null || AccountApi.number(r, "Status", 0) != 0) throw new IllegalArgumentException("no open remittance " + remittanceId);
        r.addProperty("Status", 1);
        if ("recharge".equals(AccountApi.text(r, "Purpose"))) {
            move(store, AccountApi.byUserCode(store, AccountApi.text(r, "UserCode")), "MpValue", value(r, "Money"),
                    "银行汇款充值", "充值", null);
        } else {
            JsonObject o = store.get(PAY_ORDERS, AccountApi.number(r, "PayId", 0));
            o.addProperty("Status", 1);
            o.addProperty("PayTime", System.currentTimeMillis());
        }
    }

    private static JsonObject prepay(String prepayId, String... keys) {
        JsonObject d = new JsonObject();
        d.addProperty(keys[0], prepayId);
        d.addProperty(keys[1], "stand-in");
        d.addProperty(keys[2], Long.toHexString(System.nanoTime()));
        d.addProperty(keys[3], "Sign=WXPay");
        d.addProperty(keys[4], String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty(keys[5], "unsigned");
        return d;
    }

    /** TradeDetailListResBean: the account's trade records between StartTime and EndTime, newest first, paged (PageNo/PageSize). */
    private static Reply tradeRecords(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String from = req.str("StartTime"), to = req.str("EndTime");
        List<JsonObject> rows = req.store().find(TRADE_RECORDS, t -> {
            String at = full.format(new Date(t.get("CreateTime").getAsLong()));
            return a.userCode().equals(AccountApi.text(t, "UserCode"))
                    && (from == null || at.compareTo(from) >= 0) && (to == null || at.compareTo(to) <= 0);
        });
        java.util.Collections.reverse(rows);
        JsonArray out = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), time = new SimpleDateFormat("HH:mm");
        for (JsonObject t : page(req, rows)) {
            JsonObject d = t.deepCopy();
            Date when = new Date(t.get("CreateTime").getAsLong());
            d.addProperty("TradeDate", day.format(when));
            d.addProperty("TradeTime", time.format(when));
            out.add(d);
        }
        return Reply.ok(out);
    }

    static <T> List<T> page(Request req, List<T> rows) {
        int size = req.integer("PageSize", "pageSize");
        int index = req.integer("PageIndex", "PageNum", "PageNo", "pageNum", "pageIndex");
        if (size <= 0) return rows;
        int from = Math.max(0, index - 1) * size;
        return from >= rows.size() ? new java.util.ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    // ---- bank (receiving) accounts ----

    static List<JsonObject> accountsOf(Store store, AccountApi.Account a) {
        return store.find(BANK_ACCOUNTS, b -> a.userCode().equals(AccountApi.text(b, "UserCode")));
    }

    /** MyCompanyCardResBean: the account's receiving accounts (AbtainBankInfoData) of ShowTypes (all if none), default first. */
    private static Reply bankAccounts(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonArray out = new JsonArray();
        JsonElement types = req.get("ShowTypes");
        List<JsonObject> shown = new java.util.ArrayList<>();
        for (JsonObject b : accountsOf(req.store(), a)) {
            if (types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0
                    || types.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(AccountApi.number(b, "AccountType", 2)))) {
                shown.add(b);
            }
        }
        for (JsonObject b : shown) if (AccountApi.flag(b, "IsDefault")) out.add(card(a, b));
        for (JsonObject b : shown) if (!AccountApi.flag(b, "IsDefault")) out.add(card(a, b));
        return Reply.ok(out);
    }

    private static JsonObject card(AccountApi.Account a, JsonObject b) {
        JsonObject d = b.deepCopy();
        d.addProperty("ID", b.get("Id").getAsInt());
        d.addProperty("UserID", a.isCompany() ? 0 : a.id());
        d.addProperty("CompanyID", a.isCompany() ? a.id() : 0);
        d.addProperty("MpValue", value(a.rec, "MpValue").toPlainString());
        d.remove("Id");
        d.remove("UserCode");
        return d;
    }

    private static JsonObject ownedBankAccount(Request req, AccountApi.Account a) {
        int id = req.integer("ID", "Id", "AccountId", "accountID", "applyAccountID", "ApplyAccountId", "CollectionAccountId");
        JsonObject b = id > 0 ? req.store().get(BANK_ACCOUNTS, id) : null;
        return b != null && a != null && a.userCode().equals(AccountApi.text(b, "UserCode")) ? b : null;
    }

    private static Reply deleteBankAccount(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject b = ownedBankAccount(req, a);
        if (b == null) return Reply.fail("收款账户不存在");
        req.store().delete(BANK_ACCOUNTS, b.get("Id").getAsInt());
        if (AccountApi.flag(b, "IsDefault")) {
            List<JsonObject> rest = accountsOf(req.store(), a);
            if (!rest.isEmpty()) rest.get(0).addProperty("IsDefault", true);
        }
        return Reply.ok("删除成功", null);
    }

    private static Reply setDefaultBankAccount(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject b = ownedBankAccount(req, a);
        if (b == null) return Reply.fail("收款账户不存在");
        for (JsonObject o : accountsOf(req.store(), a)) o.addProperty("IsDefault", o == b);
        return Reply.ok("设置成功", null);
    }

    /**
     * Adds a receiving account (AccountType / CollectionAccountType: 2 bank card, 1 Alipay); held in the
     * account owner's name. With a MobileCode (AddCollectionAccount) the SMS code sent to Handset is
     * checked first. The first account, or one sent with IsDefault true, becomes the default.
     */
    private static Reply addBankAccount(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        if (req.get("MobileCode") != null
                && !req.store().checkSmsCode(req.str("Handset", "phone"), req.str("MobileCode"), null)) {
            return Reply.fail(2, "验证码错误或已过期");
        }
        String account = req.str("BankAccount", "CollectionAccount", "Account", "CardNo");
        if (account == null || account.trim().isEmpty()) return Reply.fail(2, "请输入账号");
        account = account.replace(" ", "");
        for (JsonObject o : accountsOf(req.store(), a)) {
            if (account.equals(AccountApi.text(o, "BankAccount"))) return Reply.fail(2, "该账号已添加");
        }
        String holder = req.str("AccountName");
        if (holder == null) holder = AccountApi.text(a.rec, a.isCompany() ? "CompanyName" : "TrueName");
        int type = req.integer("AccountType", "CollectionAccountType");
        boolean makeDefault = accountsOf(req.store(), a).isEmpty() || "true".equalsIgnoreCase(req.str("IsDefault"));
        if (makeDefault) for (JsonObject o : accountsOf(req.store(), a)) o.addProperty("IsDefault", false);
        JsonObject b = new JsonObject();
        b.addProperty("UserCode", a.userCode());
        b.addProperty("Account", account);
        b.addProperty("BankAccount", account);
        b.addProperty("AccountName", holder);
        b.addProperty("BankName", req.str("BankName", "CollectionAccountName"));
        b.addProperty("SubBankName", req.str("SubBankName", "BranchName"));
        b.addProperty("BankImage", req.str("BankImageUrl"));
        b.addProperty("CompanyName", AccountApi.text(a.rec, "CompanyName"));
        b.addProperty("AccountType", type > 0 ? type : 2);
        b.addProperty("AccountProperty", req.integer("AccountProperty"));
        b.addProperty("Status", 1);
        b.addProperty("IsDefault", makeDefault);
        b.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().insert(BANK_ACCOUNTS, b);
        JsonObject d = new JsonObject();
        d.addProperty("ID", b.get("Id").getAsInt());
        d.addProperty("BankName", AccountApi.text(b, "BankName"));
        d.addProperty("BankImageUrl", AccountApi.text(b, "BankImage"));
        d.addProperty("ResultCode", 1);
        return Reply.ok("添加成功", d);
    }

    // ---- withdrawals ----

    /**
     * A withdrawal (balance, commission or red packet) to one of the account's receiving accounts:
     * the amount leaves the ledger at once and waits in table "withdrawals" (Status 0) for payout.
     * WithDrawChannel 2 takes commission, 3 the red packet (RedPacket), anything else the balance.
     * The pay password is compared as sent (these screens send it as typed).
     */
    private static Reply withdrawApply(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject b = ownedBankAccount(req, a);
        if (b == null) return Reply.fail("请选择收款账户");
        BigDecimal money = amount(req.str("WidthDrawAmount", "WithdrawMoney", "applyMpValue", "Money"));
        if (money == null || money.signum() <= 0) return Reply.fail("请输入正确的提现金额");
        if (!Objects.equals(AccountApi.text(a.rec, "PayPassword"), req.str("PayPassword", "password", "payPwd"))) {
            return Reply.fail("支付密码错误");
        }
        int channel = req.integer("WithDrawChannel", "withDrawChannel", "channel");
        String key = channel == 2 ? "Commission" : channel == 3 ? "RedPacket" : "MpValue";
        if (value(a.rec, key).compareTo(money) < 0) return Reply.fail("可提现金额不足");
        move(req.store(), a, key, money.negate(), "提现", "提现", null);
        JsonObject w = new JsonObject();
        w.addProperty("UserCode", a.userCode());
        w.addProperty("BankAccountId", b.get("Id").getAsInt());
        w.addProperty("Money", money.toPlainString());
        w.addProperty("Source", key);
        w.addProperty("Status", 0);
        w.addProperty("CreateTime", System.currentTimeMillis());
        req.store().insert(WITHDRAWALS, w);
        return Reply.ok("提现申请已提交", null);
    }

    // ---- training bonus and invitation reward ----

    public static final String REWARDS = "rewards";

    static List<JsonObject> rewardsOf(Store store, AccountApi.Account a, String kind) {
        return store.find(REWARDS, r -> a.userCode().equals(AccountApi.text(r, "UserCode"))
                && (kind == null || kind.equals(AccountApi.text(r, "Kind"))));
    }

    static BigDecimal total(List<JsonObject> rows) {
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : rows) t = t.add(value(r, "Money"));
        return t;
    }

    /** BaseJavaBean<RewardTopInfoBean>: the bonus of the account (nuserId + nuserType) by kind. */
    private static Reply rewardTop(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject d = new JsonObject();
        d.addProperty("courseMoney", total(rewardsOf(req.store(), a, "buy")).toPlainString());
        d.addProperty("shareMoney", total(rewardsOf(req.store(), a, "share")).toPlainString());
        d.addProperty("totalMoney", total(rewardsOf(req.store(), a, null)).toPlainString());
        return Reply.ok(d);
    }

    /** BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>: the account's rewards of one kind, newest first (pageNum, pageSize). */
    private static Reply rewardPage(Request req, String kind) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> rows = rewardsOf(req.store(), a, kind);
        java.util.Collections.reverse(rows);
        JsonArray out = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject r : page(req, rows)) {
            JsonObject d = new JsonObject();
            d.addProperty("trainName", AccountApi.text(r, "TrainName"));
            d.addProperty("nmoney", value(r, "Money").toPlainString());
            d.addProperty("dcreateTime", day.format(new Date(r.get("CreateTime").getAsLong())));
            out.add(d);
        }
        int size = Math.max(1, req.integer("pageSize"));
        JsonObject d = new JsonObject();
        d.addProperty("pages", (rows.size() + size - 1) / size);
        d.add("datas", out);
        return Reply.ok(d);
    }

    /** BaseJavaBean<List<InviteAwardBean>>: the campaign sign-ups the account invited (phone masked), newest first. */
    private static Reply invitations(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> rows = req.store().find(TrainApi.REGISTERS, r -> a.userCode().equals(AccountApi.text(r, "InvitedBy")));
        java.util.Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (JsonObject r : page(req, rows)) {
            AccountApi.Account who = AccountApi.byUserCode(req.store(), AccountApi.text(r, "UserCode"));
            String phone = who == null ? null : AccountApi.text(who.rec, "HandSet");
            JsonObject d = new JsonObject();
            d.addProperty("phone", phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
            JsonElement at = r.get("CreateTime");
            d.addProperty("createTime", at == null || at.isJsonNull() ? null
                    : at.getAsJsonPrimitive().isNumber() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at.getAsLong())) : at.getAsString());
            out.add(d);
        }
        return Reply.ok(out);
    }
}
