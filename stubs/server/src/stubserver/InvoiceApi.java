/*
 * Stand-in for the app's backend (local runs and tests): invoices a sender requests for paid work
 * orders (registered by PayApi).
 * What can be invoiced: the account's paid pay orders of work orders (PayApi table "payOrders",
 * ContentType 50, Status 1) that are in no invoice yet; one such order is one line (NoteId = the pay
 * order, OrderId = the job).
 * Table "invoices": UserCode, NoteIds (array), Money, InvoiceTitle, InvoiceTitleType (1 company,
 * 2 person), IsVatInvoice, TaxNo, CompanyAddress, CompanyPhone, UserAccountOrgName, UserAccountNo,
 * InvoiceMailAddress, Consignee, ConsigneePhone, Specifications, InvoiceContent(Type), TaxPoint,
 * InvoiceRemarks, IsEInvoice, Status (0 requested, 3 issued, 5 issued and mailed, 8 failed: the
 * sender corrects it and submits again), InvoiceFileUrl, RefuseReason, ApplyTime, InvoiceDt.
 * Issuing is the back office's work: a test does it with setStatus.
 * Receivable (IsReceiver true, a service company invoicing the platform for work it did): the lines are
 * the finished jobs (SendOrdersApi table "jobs", SendStatus 33/70) the account received whose deposit
 * pay order is paid (NoteId = that pay order, OrderId = the job); such invoices carry IsReceiver true,
 * AccountId (the receiving account), EnterPriseProperty (1 small-scale, 2 general), InvoiceNumber,
 * InvoiceDt, and are listed apart from the sender's (statuses named as the payable ones).
 * Payable (a credit enterprise's invoices for what it paid on credit, PayType 1): table
 * "payableInvoices" (UserCode, NoteIds, OrderIds, Money, the head fields, Status 0 applied "已申请",
 * 1 "已收票", 2 "已完成", 9 "已拒绝" with RefuseReason, ApplyTime).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class InvoiceApi {
    private InvoiceApi() {
    }

    public static final String INVOICES = "invoices";
    public static final String INVOICE_MAILS = "invoiceMails";
    public static final String PAYABLE_INVOICES = "payableInvoices";
    static final String TAX_POINT = "6";

    static void register(StubServer s) {
        s.handle("/api/Finance/InvoiceableOrderView", InvoiceApi::invoiceable);
        s.handle("/api/Finance/SenderConfirmInvoiceView", InvoiceApi::confirmView);
        s.handle("/api/Finance/SenderConfirmInvoiceCommit", InvoiceApi::commit);
        s.handle("/api/Finance/Invoicehistory", InvoiceApi::history);
        s.handle("/api/Finance/InvoiceDetail", InvoiceApi::detail);
        s.handle("/api/Finance/GetOrdersByInvoice", InvoiceApi::orders);
        s.handle("/api/Finance/InvoiceSendMail", InvoiceApi::sendMail);
        s.handle("/api/Finance/GetReInvoiceInfo", InvoiceApi::reInvoiceInfo);
        s.handle("/api/Finance/ReInvoiceSubmit", InvoiceApi::reInvoiceSubmit);
        // CommonRespBean: Data [{Name, Value}] of the invoice contents one can ask for (dictionary "invoiceContentTypes").
        s.handle("/api/finance/GetInvoiceContentType", req -> Reply.ok(req.dictionaries().list("invoiceContentTypes")));
        s.handle("/api/Finance/ReceiverConfirmInvoiceView", InvoiceApi::receiverView);
        s.handle("/api/Finance/ReceiverConfirmInvoiceCommit", InvoiceApi::receiverCommit);
        s.handle("/api/Finance/SpInvoiceInfoNormal", InvoiceApi::platformHead);
        s.handle("/api/Payable/GetListPayable", InvoiceApi::payableList);
        s.handle("/x/getPayableInvoiceInfo", InvoiceApi::payableInfo);
        s.handle("/api/Payable/ApplyInvoice", InvoiceApi::payableApply);
        s.handle("/api/Payable/GetAllApplyOrFinishedInvoice", InvoiceApi::payableRecords);
        s.handle("/api/Payable/GetInvoice", InvoiceApi::payableDetail);
        s.handle("/api/Payable/GetOrderListByInvoiceId", InvoiceApi::payableOrders);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The back office's step: sets an invoice's status (3 issued, 5 mailed, 8 failed) with its file or reason. */
    public static void setStatus(Store store, int invoiceId, int status, String fileUrl, String refuseReason) {
        JsonObject inv = store.get(INVOICES, invoiceId);
        if (inv == null) throw new IllegalArgumentException("no invoice " + invoiceId);
        inv.addProperty("Status", status);
        inv.addProperty("InvoiceFileUrl", fileUrl);
        inv.addProperty("RefuseReason", refuseReason);
        if (status == 3 || status == 5) inv.addProperty("InvoiceDt", now());
    }

    static String statusText(int status) {
        switch (status) {
            case 0: return "开票中";
            case 3: return "已开票";
            case 5: return "已邮寄";
            case 8: return "开票失败";
            default: return "处理中";
        }
    }

    static boolean invoiced(Store store, int payOrderId) {
        return invoiced(store, payOrderId, INVOICES, false);
    }

    static boolean invoiced(Store store, int payOrderId, String table, boolean receiver) {
        for (JsonObject inv : store.find(table, i -> AccountApi.flag(i, "IsReceiver") == receiver)) {
            for (JsonElement e : inv.getAsJsonArray("NoteIds")) if (e.getAsInt() == payOrderId) return true;
        }
        return false;
    }

    static List<JsonObject> invoiceableOrders(Store store, AccountApi.Account a, boolean receiver) {
        if (receiver) return receivable(store, a);
        return invoiceableOrders(store, a);
    }

    static List<JsonObject> invoiceableOrders(Store store, AccountApi.Account a) {
        return store.find(PayApi.PAY_ORDERS, o -> a.userCode().equals(AccountApi.text(o, "UserCode"))
                && AccountApi.number(o, "Status", 0) == 1 && AccountApi.number(o, "ContentType", 0) == 50
                && !invoiced(store, o.get("Id").getAsInt()));
    }

    static JsonObject line(JsonObject o) {
        JsonObject l = new JsonObject();
        l.addProperty("NoteId", o.get("Id").getAsInt());
        l.addProperty("OrderId", AccountApi.number(o, "ContentId", 0));
        l.addProperty("ContentId", AccountApi.number(o, "ContentId", 0));
        l.addProperty("ContentType", "50");
        l.addProperty("OrderName", AccountApi.text(o, "Title"));
        l.addProperty("OrderNo", AccountApi.text(o, "Number"));
        l.addProperty("ServiceMoney", PayApi.value(o, "PayAmount").toPlainString());
        l.addProperty("ReceivaMoney", PayApi.value(o, "PayAmount").toPlainString());
        l.addProperty("MaterialMoney", "0.00");
        l.addProperty("SenderCode", AccountApi.text(o, "UserCode"));
        String paid = o.has("PayTime") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.get("PayTime").getAsLong())) : null;
        l.addProperty("FinishTime", paid);
        l.addProperty("FinishTimeStr", paid);
        l.addProperty("OrderSource", 1);
        l.addProperty("OrderSourceStr", "工单");
        return l;
    }

    /** InvoiceManageCanInvoiceWorkRespBean: Data {TotalAmount, PageNo, PageSize, Lines}. */
    private static Reply invoiceable(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        boolean receiver = "true".equalsIgnoreCase(req.str("IsReceiver"));
        List<JsonObject> all = invoiceableOrders(req.store(), a, receiver);
        JsonArray lines = new JsonArray();
        for (JsonObject o : PayApi.page(req, all)) lines.add(receiver ? receivableLine(req.store(), o) : line(o));
        JsonObject d = new JsonObject();
        d.addProperty("TotalAmount", all.size());
        d.addProperty("PageNo", req.integer("PageNo"));
        d.addProperty("PageSize", req.integer("PageSize"));
        d.add("Lines", lines);
        return Reply.ok(d);
    }

    /** The invoiceable pay orders named by NoteIds ("3,7"), or null if one is not (or no longer) invoiceable. */
    static List<JsonObject> chosen(Request req, AccountApi.Account a) {
        return chosen(req, a, "true".equalsIgnoreCase(req.str("IsReceiver")));
    }

    static List<JsonObject> chosen(Request req, AccountApi.Account a, boolean receiver) {
        String ids = req.str("NoteIds");
        if (ids == null || ids.trim().isEmpty()) return null;
        List<JsonObject> open = invoiceableOrders(req.store(), a, receiver), out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject hit = null;
            for (JsonObject o : open) if (String.valueOf(o.get("Id").getAsInt()).equals(id.trim())) hit = o;
            if (hit == null) return null;
            out.add(hit);
        }
        return out;
    }

    static BigDecimal sum(List<JsonObject> orders) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : orders) s = s.add(PayApi.value(o, "PayAmount"));
        return s;
    }

    /** InvoiceManageConfirmDefaultBean: the amount of the chosen orders and the account's last invoice head. */
    private static Reply confirmView(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> orders = chosen(req, a);
        if (orders == null) return Reply.fail("所选工单不可开票");
        JsonObject last = null;
        for (JsonObject inv : req.store().all(INVOICES)) if (a.userCode().equals(AccountApi.text(inv, "UserCode"))) last = inv;
        JsonObject d = last != null ? head(last) : new JsonObject();
        if (last == null) {
            d.addProperty("InvoiceTitleType", a.isCompany() ? 1 : 2);
            d.addProperty("InvoiceTitle", a.isCompany() ? AccountApi.text(a.rec, "CompanyName") : AccountApi.text(a.rec, "TrueName"));
            d.addProperty("IsVatInvoice", false);
        }
        d.addProperty("InvoiceMoney", sum(orders).toPlainString());
        d.addProperty("TaxPoint", TAX_POINT);
        d.addProperty("JobIds", req.str("OrderIds"));
        d.addProperty("JobCounts", orders.size());
        d.addProperty("InvoiceContent", "技术服务费");
        d.addProperty("InvoiceContentType", 1);
        d.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyName") : AccountApi.text(a.rec, "TrueName"));
        return Reply.ok(d);
    }

    static final String[] HEAD = {"InvoiceTitle", "TaxNo", "CompanyAddress", "CompanyPhone", "UserAccountOrgName",
            "UserAccountNo", "InvoiceMailAddress", "Consignee", "ConsigneePhone", "Specifications", "InvoiceRemarks"};

    static JsonObject head(JsonObject inv) {
        JsonObject d = new JsonObject();
        for (String k : HEAD) d.addProperty(k, AccountApi.text(inv, k));
        d.addProperty("InvoiceTitleType", AccountApi.number(inv, "InvoiceTitleType", 1));
        d.addProperty("IsVatInvoice", AccountApi.flag(inv, "IsVatInvoice"));
        return d;
    }

    /** Reads the head fields of a request onto the invoice; null if they are complete, else the message. */
    static String readHead(Request req, JsonObject inv) {
        for (String k : HEAD) if (req.get(k) != null) inv.addProperty(k, req.str(k).trim());
        if (blank(AccountApi.text(inv, "InvoiceTitle"))) return "请输入发票抬头";
        if (AccountApi.number(inv, "InvoiceTitleType", 1) == 1 && blank(AccountApi.text(inv, "TaxNo"))) return "请输入纳税人识别号";
        String mail = AccountApi.text(inv, "InvoiceMailAddress");
        if (blank(mail) || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "请输入正确的邮箱地址";
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** CommonRespBean: requests one invoice for the chosen orders (all still invoiceable). */
    private static Reply commit(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> orders = chosen(req, a);
        if (orders == null) return Reply.fail("所选工单不可开票");
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", a.userCode());
        inv.addProperty("InvoiceTitleType", req.integer("InvoiceTitleType") == 2 ? 2 : 1);
        inv.addProperty("IsVatInvoice", "true".equalsIgnoreCase(req.str("IsVatInvoice")));
        String problem = readHead(req, inv);
        if (problem != null) return Reply.fail(problem);
        JsonArray notes = new JsonArray();
        for (JsonObject o : orders) notes.add(o.get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("OrderIds", req.str("OrderIds"));
        inv.addProperty("Money", sum(orders).toPlainString());
        inv.addProperty("TaxPoint", TAX_POINT);
        inv.addProperty("InvoiceContent", req.str("InvoiceContent"));
        inv.addProperty("InvoiceContentType", req.integer("InvoiceContentType"));
        inv.addProperty("IsEInvoice", true);
        inv.addProperty("Status", 0);
        inv.addProperty("ApplyTime", now());
        req.store().insert(INVOICES, inv);
        return Reply.ok("提交成功", null);
    }

    static JsonObject owned(Request req, AccountApi.Account a, String... keys) {
        JsonObject inv = req.store().get(INVOICES, req.integer(keys));
        return inv != null && a != null && a.userCode().equals(AccountApi.text(inv, "UserCode")) ? inv : null;
    }

    /** ServiceInvoiceRecordResBean: the account's invoices with a status in InvoiceStatuses, newest first. */
    private static Reply history(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        String wanted = "," + (req.str("InvoiceStatuses") == null ? "" : req.str("InvoiceStatuses").replace(" ", "")) + ",";
        boolean receiver = "true".equalsIgnoreCase(req.str("IsReceiver"));
        List<JsonObject> rows = req.store().find(INVOICES, inv -> a.userCode().equals(AccountApi.text(inv, "UserCode"))
                && AccountApi.flag(inv, "IsReceiver") == receiver
                && (wanted.equals(",,") || wanted.contains("," + AccountApi.number(inv, "Status", 0) + ",")));
        java.util.Collections.reverse(rows);
        JsonArray lines = new JsonArray();
        for (JsonObject inv : PayApi.page(req, rows)) {
            JsonObject l = new JsonObject();
            int st = AccountApi.number(inv, "Status", 0);
            l.addProperty("InvoiceId", inv.get("Id").getAsInt());
            l.addProperty("InvoiceApplyDtStr", AccountApi.text(inv, "ApplyTime"));
            l.addProperty("InvoiceMoney", AccountApi.text(inv, "Money"));
            l.addProperty("InvoiceStatus", receiver ? payableStatus(st) : statusText(st));
            l.addProperty("InvoiceStatusValue", st);
            l.addProperty("RefuseReason", AccountApi.text(inv, "RefuseReason"));
            l.addProperty("InvoiceFileUrl", req.url(AccountApi.text(inv, "InvoiceFileUrl")));
            l.addProperty("OrderNum", inv.getAsJsonArray("NoteIds").size());
            l.addProperty("IsEInvoice", AccountApi.flag(inv, "IsEInvoice"));
            l.addProperty("UserType", a.isCompany() ? "企业" : "个人");
            lines.add(l);
        }
        JsonObject d = new JsonObject();
        d.add("Lines", lines);
        return Reply.ok(d);
    }

    static JsonObject full(JsonObject inv) {
        JsonObject d = head(inv);
        d.addProperty("ID", inv.get("Id").getAsInt());
        d.addProperty("InvoiceMoney", AccountApi.text(inv, "Money"));
        d.addProperty("TaxPoint", AccountApi.text(inv, "TaxPoint"));
        d.addProperty("InvoiceContent", AccountApi.text(inv, "InvoiceContent"));
        d.addProperty("InvoiceContentType", AccountApi.number(inv, "InvoiceContentType", 0));
        d.addProperty("InvoiceStatus", AccountApi.number(inv, "Status", 0));
        d.addProperty("RefuseReason", AccountApi.text(inv, "RefuseReason"));
        d.addProperty("IsEInvoice", AccountApi.flag(inv, "IsEInvoice"));
        d.addProperty("ApplyTime", AccountApi.text(inv, "ApplyTime"));
        d.addProperty("ApplyTimeStr", AccountApi.text(inv, "ApplyTime"));
        d.addProperty("InvoiceDt", AccountApi.text(inv, "InvoiceDt"));
        d.addProperty("InvoiceDtStr", AccountApi.text(inv, "InvoiceDt"));
        d.addProperty("JobCounts", inv.getAsJsonArray("NoteIds").size());
        d.addProperty("OrderIds", AccountApi.text(inv, "OrderIds"));
        return d;
    }

    /** ServiceInvoiceDetailResBean: Data {Invoice}. */
    private static Reply detail(Request req) {
        JsonObject inv = owned(req, AccountApi.current(req), "InvoiceId");
        if (inv == null) return Reply.fail("发票不存在");
        JsonObject d = new JsonObject();
        JsonObject full = full(inv);
        full.addProperty("TaxPoint", AccountApi.text(inv, "TaxPoint"));
        full.addProperty("InvoiceMoney", AccountApi.text(inv, "Money"));
        if (AccountApi.flag(inv, "IsReceiver")) {
            JsonObject b = req.store().get(PayApi.BANK_ACCOUNTS, AccountApi.number(inv, "AccountId", 0));
            full.addProperty("UserName", b == null ? null : AccountApi.text(b, "AccountName"));
            full.addProperty("UserAccountOrgName", b == null ? null : AccountApi.text(b, "BankName"));
            full.addProperty("UserAccountNo", b == null ? null : AccountApi.text(b, "BankAccount"));
            full.addProperty("EnterPriseProperty", AccountApi.number(inv, "EnterPriseProperty", 0));
            full.addProperty("InvoiceNumber", AccountApi.text(inv, "InvoiceNumber"));
            full.addProperty("InvoiceDtStr", AccountApi.text(inv, "InvoiceDt"));
        }
        d.add("Invoice", full);
        return Reply.ok(d);
    }

    /** ServiceInvoiceIncludeWorkResBean: the orders of an invoice. */
    private static Reply orders(Request req) {
        JsonObject inv = owned(req, AccountApi.current(req), "InvoiceId");
        if (inv == null) return Reply.fail("发票不存在");
        JsonArray lines = new JsonArray();
        for (JsonElement e : inv.getAsJsonArray("NoteIds")) {
            JsonObject o = req.store().get(PayApi.PAY_ORDERS, e.getAsInt());
            if (o == null) continue;
            JsonObject l = line(o);
            l.addProperty("Amount", PayApi.value(o, "PayAmount").toPlainString());
            l.addProperty("FinishDt", AccountApi.text(l, "FinishTime"));
            l.addProperty("FinishDtStr", AccountApi.text(l, "FinishTime"));
            lines.add(l);
        }
        JsonObject d = new JsonObject();
        d.add("Lines", lines);
        return Reply.ok(d);
    }

    /** CommonRespBean: mails an issued invoice (DistributionInvoiceId) to InvoiceMailAddress. */
    private static Reply sendMail(Request req) {
        JsonObject inv = owned(req, AccountApi.current(req), "DistributionInvoiceId", "InvoiceId");
        if (inv == null) return Reply.fail("发票不存在");
        int st = AccountApi.number(inv, "Status", 0);
        if (st != 3 && st != 5) return Reply.fail("发票尚未开具");
        String mail = req.str("InvoiceMailAddress");
        if (blank(mail) || !mail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("请输入正确的邮箱地址");
        JsonObject m = new JsonObject();
        m.addProperty("InvoiceId", inv.get("Id").getAsInt());
        m.addProperty("To", mail.trim());
        m.addProperty("SentAt", now());
        req.store().insert(INVOICE_MAILS, m);
        return Reply.ok("发送成功", null);
    }

    /** CommonRespBean1: the failed invoice (status 8) to correct, as Bean1. */
    private static Reply reInvoiceInfo(Request req) {
        JsonObject inv = owned(req, AccountApi.current(req), "InvoiceId", "Id");
        if (inv == null) return Reply.fail("发票不存在");
        if (AccountApi.number(inv, "Status", 0) != 8) return Reply.fail("该发票无需重新开票");
        return Reply.ok(full(inv));
    }

    /** CommonRespBean: the corrected head of a failed invoice; it is requested again (status 0). */
    private static Reply reInvoiceSubmit(Request req) {
        JsonObject inv = owned(req, AccountApi.current(req), "InvoiceId", "Id");
        if (inv == null) return Reply.fail("发票不存在");
        if (AccountApi.number(inv, "Status", 0) != 8) return Reply.fail("该发票无需重新开票");
        JsonObject edited = inv.deepCopy();
        String problem = readHead(req, edited);
        if (problem != null) return Reply.fail(problem);
        for (String k : HEAD) inv.add(k, edited.get(k));
        inv.addProperty("Status", 0);
        inv.addProperty("RefuseReason", (String) null);
        inv.addProperty("ReInvoiceTime", now());
        return Reply.ok("提交成功", null);
    }

    // ---- receivable: a service company invoices the platform for the finished jobs it did ----

    /** The paid deposit orders of the finished jobs the account received that it has not invoiced yet. */
    static List<JsonObject> receivable(Store store, AccountApi.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : store.find(SendOrdersApi.JOBS, j -> a.userCode().equals(AccountApi.text(j, "ReceiverCode"))
                && (AccountApi.number(j, "SendStatus", 0) == SendOrdersApi.TO_RATE || AccountApi.number(j, "SendStatus", 0) == SendOrdersApi.FINISHED))) {
            JsonObject o = store.get(PayApi.PAY_ORDERS, AccountApi.number(job, "PayId", 0));
            if (o != null && AccountApi.number(o, "Status", 0) == 1 && !invoiced(store, o.get("Id").getAsInt(), INVOICES, true)) out.add(o);
        }
        return out;
    }

    static JsonObject receivableLine(Store store, JsonObject o) {
        JsonObject l = line(o);
        JsonObject job = store.get(SendOrdersApi.JOBS, AccountApi.number(o, "ContentId", 0));
        l.addProperty("ReceiverCode", job == null ? null : AccountApi.text(job, "ReceiverCode"));
        if (job != null) l.addProperty("OrderName", AccountApi.text(job, "JobTitle"));
        if (job != null) l.addProperty("OrderNo", AccountApi.text(job, "JobNo"));
        return l;
    }

    /** The account's default receiving account, or its first one; null if it has none. */
    static JsonObject receivingAccount(Store store, AccountApi.Account a, int id) {
        List<JsonObject> own = PayApi.accountsOf(store, a);
        for (JsonObject b : own) if (id > 0 ? b.get("Id").getAsInt() == id : AccountApi.flag(b, "IsDefault")) return b;
        return id > 0 || own.isEmpty() ? null : own.get(0);
    }

    /** ServiceConfirmInvoiceInfoResBean: Data {Account (the receiving account), Invoice (amount, content, date)}. */
    private static Reply receiverView(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> orders = chosen(req, a);
        if (orders == null) return Reply.fail("所选工单不可开票");
        JsonObject acc = new JsonObject();
        JsonObject b = receivingAccount(req.store(), a, 0);
        acc.addProperty("AccountId", b == null ? 0 : b.get("Id").getAsInt());
        acc.addProperty("CompanyName", b == null ? AccountApi.text(a.rec, "CompanyName") : AccountApi.text(b, "AccountName"));
        acc.addProperty("BankName", b == null ? null : AccountApi.text(b, "BankName"));
        acc.addProperty("AccountNo", b == null ? null : AccountApi.text(b, "BankAccount"));
        acc.addProperty("EnterPriseProperty", AccountApi.number(a.rec, "EnterPriseProperty", 0));
        JsonObject inv = new JsonObject();
        inv.addProperty("InvoiceMoney", sum(orders).toPlainString());
        inv.addProperty("InvoiceContent", "技术服务费");
        inv.addProperty("InvoiceDtStr", (String) null);
        JsonObject d = new JsonObject();
        d.add("Account", acc);
        d.add("Invoice", inv);
        return Reply.ok(d);
    }

    /** CommonRespBean: records the receiver's invoice to the platform for the chosen jobs (status 0, waiting for the platform). */
    private static Reply receiverCommit(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> orders = chosen(req, a, true);
        if (orders == null) return Reply.fail("所选工单不可开票");
        JsonObject b = receivingAccount(req.store(), a, req.integer("AccountId"));
        if (b == null) return Reply.fail("企业收款信息不能为空");
        int property = req.integer("EnterPriseProperty");
        if (property != 1 && property != 2) return Reply.fail("请选择企业性质");
        String tax = req.str("TaxPoint");
        BigDecimal point = PayApi.amount(tax);
        if (point == null || point.signum() <= 0) return Reply.fail("请选择开票税点");
        if (property == 2 && point.compareTo(new BigDecimal("0.06")) != 0) return Reply.fail("一般纳税人须开具6%增值税专用发票");
        if (blank(req.str("InvoiceNumber"))) return Reply.fail("请输入发票编码");
        if (a.isCompany()) a.rec.addProperty("EnterPriseProperty", property);
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", a.userCode());
        inv.addProperty("IsReceiver", true);
        JsonArray notes = new JsonArray();
        for (JsonObject o : orders) notes.add(o.get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("OrderIds", req.str("OrderIds"));
        inv.addProperty("Money", sum(orders).toPlainString());
        inv.addProperty("AccountId", b.get("Id").getAsInt());
        inv.addProperty("EnterPriseProperty", property);
        inv.addProperty("IsVatInvoice", "true".equalsIgnoreCase(req.str("IsVatInvoice")));
        inv.addProperty("TaxPoint", new BigDecimal(tax.trim()).stripTrailingZeros().toPlainString());
        inv.addProperty("InvoiceNumber", req.str("InvoiceNumber").trim());
        inv.addProperty("InvoiceDt", req.str("InvoiceDt"));
        inv.addProperty("InvoiceRemarks", req.str("InvoiceRemarks"));
        inv.addProperty("InvoiceTitle", AccountApi.text(PLATFORM, "Name"));
        inv.addProperty("InvoiceTitleType", 1);
        inv.addProperty("InvoiceContent", "技术服务费");
        inv.addProperty("IsEInvoice", false);
        inv.addProperty("Status", 0);
        inv.addProperty("ApplyTime", now());
        req.store().insert(INVOICES, inv);
        return Reply.ok("提交成功", null);
    }

    /** The platform's invoice head, which receivers invoice to. */
    static final JsonObject PLATFORM = new JsonObject();

    static {
        PLATFORM.addProperty("Name", "平台运营有限公司");
        PLATFORM.addProperty("TaxNo", "91440300MA5STANDIN");
        PLATFORM.addProperty("Address", "深圳市南山区科技园1号");
        PLATFORM.addProperty("Phone", "0755-00000000");
        PLATFORM.addProperty("Bank", "中国工商银行深圳科技园支行");
        PLATFORM.addProperty("Account", "4000000000000000000");
    }

    /** SupaiInvoiceInfoResBean: Data [{Key, Name, Value}] of the platform's invoice head. */
    private static Reply platformHead(Request req) {
        String[][] rows = {{"Name", "名称"}, {"TaxNo", "纳税人识别号"}, {"Address", "地址"}, {"Phone", "电话"},
                {"Bank", "开户行"}, {"Account", "账号"}};
        JsonArray out = new JsonArray();
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Key", r[0]);
            o.addProperty("Name", r[1]);
            o.addProperty("Value", AccountApi.text(PLATFORM, r[0]));
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- payable: a credit enterprise's invoices for the orders it paid on credit ----

    static List<JsonObject> payable(Store store, AccountApi.Account a) {
        return store.find(PayApi.PAY_ORDERS, o -> a.userCode().equals(AccountApi.text(o, "UserCode"))
                && AccountApi.number(o, "Status", 0) == 1 && AccountApi.number(o, "PayType", 0) == 1
                && !invoiced(store, o.get("Id").getAsInt(), PAYABLE_INVOICES, false));
    }

    /** The payable orders named by NoteIds, or null if one is not (or no longer) open. */
    static List<JsonObject> chosenPayable(Request req, AccountApi.Account a) {
        String ids = req.str("NoteIds");
        if (a == null || ids == null || ids.trim().isEmpty()) return null;
        List<JsonObject> open = payable(req.store(), a), out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject hit = null;
            for (JsonObject o : open) if (String.valueOf(o.get("Id").getAsInt()).equals(id.trim())) hit = o;
            if (hit == null) return null;
            out.add(hit);
        }
        return out;
    }

    /** PayableListRespBean: Data {TotalSize, PageNo, PageSize, Lines}. */
    private static Reply payableList(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> all = payable(req.store(), a);
        JsonArray lines = new JsonArray();
        for (JsonObject o : PayApi.page(req, all)) lines.add(line(o));
        JsonObject d = new JsonObject();
        d.addProperty("TotalSize", all.size());
        d.addProperty("PageNo", req.integer("PageNo"));
        d.addProperty("PageSize", req.integer("PageSize"));
        d.add("Lines", lines);
        return Reply.ok(d);
    }

    static final String PAYABLE_TAX_POINT = "0.06";

    /** ApplyPayableInvoiceBean: the amount of the chosen orders and the head of the account's last payable invoice. */
    private static Reply payableInfo(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        List<JsonObject> orders = chosenPayable(req, a);
        if (orders == null) return Reply.fail("所选订单不可开票");
        JsonObject last = null;
        for (JsonObject inv : req.store().all(PAYABLE_INVOICES)) if (a.userCode().equals(AccountApi.text(inv, "UserCode"))) last = inv;
        JsonObject d = last != null ? head(last) : new JsonObject();
        if (last == null) {
            d.addProperty("InvoiceTitle", AccountApi.text(a.rec, "CompanyName"));
            d.addProperty("IsVatInvoice", true);
        }
        d.addProperty("InvoiceTitleType", 1);
        d.addProperty("InvoiceMoney", sum(orders).toPlainString());
        d.addProperty("TaxPoint", PAYABLE_TAX_POINT);
        d.addProperty("InvoiceContent", "技术服务费");
        d.addProperty("InvoiceContentType", 1);
        d.addProperty("OrderIds", req.str("OrderIds"));
        d.addProperty("JobCounts", orders.size());
        d.addProperty("UserName", AccountApi.text(a.rec, "CompanyName"));
        return Reply.ok(d);
    }

    /** BaseBean<ApplyPayableInvoiceBean>: applies for one invoice over the chosen payable orders (status 0 applied). */
    private static Reply payableApply(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        List<JsonObject> orders = chosenPayable(req, a);
        if (orders == null) return Reply.fail("所选订单不可开票");
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", a.userCode());
        inv.addProperty("InvoiceTitleType", 1);
        inv.addProperty("IsVatInvoice", "true".equalsIgnoreCase(req.str("IsVatInvoice")));
        String problem = readHead(req, inv);
        if (problem != null) return Reply.fail(problem);
        JsonArray notes = new JsonArray();
        for (JsonObject o : orders) notes.add(o.get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("OrderIds", req.str("OrderIds"));
        inv.addProperty("Money", sum(orders).toPlainString());
        inv.addProperty("TaxPoint", PAYABLE_TAX_POINT);
        inv.addProperty("InvoiceContent", req.str("InvoiceContent"));
        inv.addProperty("InvoiceContentType", req.integer("InvoiceContentType"));
        inv.addProperty("Status", 0);
        inv.addProperty("ApplyTime", now());
        req.store().insert(PAYABLE_INVOICES, inv);
        JsonObject d = full(inv);
        d.addProperty("InvoiceStatus", 0);
        return Reply.ok("提交成功", d);
    }

    static String payableStatus(int status) {
        switch (status) {
            case 0: return "已申请";
            case 1: return "已收票";
            case 2: return "已完成";
            case 9: return "已拒绝";
            default: return "处理中";
        }
    }

    /** The platform's step on a payable invoice (1 received, 2 done, 9 refused with a reason). */
    public static void setPayableStatus(Store store, int invoiceId, int status, String refuseReason) {
        JsonObject inv = store.get(PAYABLE_INVOICES, invoiceId);
        if (inv == null) throw new IllegalArgumentException("no payable invoice " + invoiceId);
        inv.addProperty("Status", status);
        inv.addProperty("RefuseReason", refuseReason);
        if (status == 2) inv.addProperty("InvoiceDt", now());
    }

    /** PayableRecordListRespBean: the account's payable invoices, newest first, paged. */
    private static Reply payableRecords(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        List<JsonObject> rows = req.store().find(PAYABLE_INVOICES, inv -> a.userCode().equals(AccountApi.text(inv, "UserCode")));
        java.util.Collections.reverse(rows);
        JsonArray lines = new JsonArray();
        for (JsonObject inv : PayApi.page(req, rows)) {
            JsonObject l = new JsonObject();
            l.addProperty("InvoiceId", inv.get("Id").getAsInt());
            l.addProperty("InvoiceApplyDt", AccountApi.text(inv, "ApplyTime"));
            l.addProperty("InvoiceApplyDtStr", AccountApi.text(inv, "ApplyTime"));
            l.addProperty("InvoiceMoney", AccountApi.text(inv, "Money"));
            l.addProperty("InvoiceStatus", payableStatus(AccountApi.number(inv, "Status", 0)));
            l.addProperty("OrderIds", AccountApi.text(inv, "OrderIds"));
            l.addProperty("OrderNum", inv.getAsJsonArray("NoteIds").size());
            l.addProperty("FinishTime", AccountApi.text(inv, "InvoiceDt"));
            l.addProperty("UserType", "企业");
            lines.add(l);
        }
        JsonObject d = new JsonObject();
        d.add("Lines", lines);
        d.addProperty("PageNo", req.integer("PageNo"));
        d.addProperty("PageSize", req.integer("PageSize"));
        d.addProperty("TotalAmount", rows.size());
        return Reply.ok(d);
    }

    static JsonObject ownedPayable(Request req, AccountApi.Account a, String... keys) {
        JsonObject inv = req.store().get(PAYABLE_INVOICES, req.integer(keys));
        return inv != null && a != null && a.userCode().equals(AccountApi.text(inv, "UserCode")) ? inv : null;
    }

    /** PayableRecordDetailRespBean of Id (the app sends the id alone, nothing that names the caller). */
    private static Reply payableDetail(Request req) {
        JsonObject inv = req.store().get(PAYABLE_INVOICES, req.integer("Id", "InvoiceId"));
        if (inv == null) return Reply.fail("发票不存在");
        JsonObject d = full(inv);
        d.addProperty("InvoiceTitleType", 1);
        return Reply.ok(d);
    }

    /** BaseBean<List<PayableIncludeWorkBean>>: the orders of a payable invoice. */
    private static Reply payableOrders(Request req) {
        JsonObject inv = ownedPayable(req, AccountApi.current(req), "InvoiceId", "Id");
        if (inv == null) return Reply.fail("发票不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : inv.getAsJsonArray("NoteIds")) {
            JsonObject o = req.store().get(PayApi.PAY_ORDERS, e.getAsInt());
            if (o == null) continue;
            JsonObject l = line(o);
            l.addProperty("Amount", PayApi.value(o, "PayAmount").toPlainString());
            l.addProperty("FinishDt", AccountApi.text(l, "FinishTime"));
            l.addProperty("FinishDtStr", AccountApi.text(l, "FinishTime"));
            l.addProperty("IsSiemens", false);
            out.add(l);
        }
        return Reply.ok(out);
    }
}
