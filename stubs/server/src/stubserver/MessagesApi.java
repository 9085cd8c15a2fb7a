/*
 * Stand-in for the app's backend (local runs and tests): the Messages tab. Order and system
 * notifications of an account (table "messages": ToUserCode, MsgType 1 order / 2 system,
 * MsgTitle, MsgContent, UrlLink, IsAddJob, JobId, JobType, IsNew, CreateDate, IsRead), their
 * unread counts, and the chat partners of an account (table "imSingleChats": OwnerCode,
 * FriendCode).
 * Group chats are named by what they are about: "job<JobId>" an order's group (its sender and
 * receiver), "job<JobId>_<UserCode>" the job's sender with a bidder (or invited engineer),
 * "consult<Id>" a paid consultation (HomeForumApi "consultOrders").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class MessagesApi {
    private MessagesApi() {
    }

    static void register(StubServer s) {
        // SpChatRowCanClickBean {IsRedirect}: whether a bid row of a chat (JobId = the bid's
        // JobApplyOrderId) may still be opened by UserCode: the bidder or the job's sender, while the
        // bid is open (TakeOrdersApi "bids" Status 0) and its job not cancelled (IsCancel).
        s.handle("/api/JobApplyOrder/IsRedirectBpoApplyOrder", req -> {
            String code = req.str("UserCode");
            JsonObject bid = req.store().get(TakeOrdersApi.BIDS, req.integer("JobId"));
            if (bid == null || code == null) return Reply.fail("报价不存在");
            JsonObject job = req.store().get(TakeOrdersApi.JOBS, AccountApi.number(bid, "JobId", 0));
            if (job == null) return Reply.fail("工单不存在");
            if (!code.equals(AccountApi.text(bid, "UserCode")) && !code.equals(AccountApi.text(job, "SenderCode"))) {
                return Reply.fail("无权查看该报价");
            }
            boolean open = AccountApi.number(bid, "Status", 0) == 0 && !AccountApi.flag(job, "IsCancel");
            JsonObject d = new JsonObject();
            d.addProperty("IsRedirect", open);
            return Reply.ok(open ? "" : "该报价已失效", d);
        });

        // TabMessageResBean: {TotalCount, MsgData: page of msgType (newest first), MsgNoReadData}.
        // The page handed out counts as read.
        s.handle("/api/Message/GetMessageList", req -> {
            String code = userCode(req);
            int type = req.integer("msgType", "MsgType");
            int pageNum = Math.max(1, req.integer("pageNum", "PageNum"));
            int pageSize = req.integer("pageSize", "PageSize");
            if (pageSize <= 0) pageSize = 10;
            List<JsonObject> all = req.store().find("messages",
                    m -> code.equals(AccountApi.text(m, "ToUserCode")) && AccountApi.number(m, "MsgType", 0) == type);
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - (pageNum - 1) * pageSize, n = 0; i >= 0 && n < pageSize; i--, n++) {
                JsonObject m = all.get(i);
                m.addProperty("IsRead", true);
                JsonObject row = m.deepCopy();
                row.addProperty("MsgId", AccountApi.number(m, "Id", 0));
                page.add(row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("TotalCount", all.size());
            d.add("MsgData", page);
            d.add("MsgNoReadData", unread(req, code));
            return Reply.ok(d);
        });

        // MessageCountBean: {OrderMsgCount, SystemMsgCount} unread of the account.
        s.handle("/api/Message/GetNoReadMsgCount", req -> Reply.ok(unread(req, userCode(req))));

        // UserSingleChatsRespBean: {PageNo, PageSize, TotalAmount, Lines, FriendsLines}: the chat
        // partners of UserCode with their IM name, nick name and photo.
        s.handle("/api/Im/GetUserSingleChats", req -> {
            String code = userCode(req);
            int pageNo = Math.max(1, req.integer("PageNo"));
            int pageSize = req.integer("PageSize");
            if (pageSize <= 0) pageSize = 10;
            List<JsonObject> chats = req.store().find("imSingleChats", c -> code.equals(AccountApi.text(c, "OwnerCode")));
            JsonArray lines = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < chats.size() && i < pageNo * pageSize; i++) {
                AccountApi.Account f = AccountApi.byUserCode(req.store(), AccountApi.text(chats.get(i), "FriendCode"));
                if (f == null) continue;
                AccountApi.ensureIm(f);
                JsonObject l = new JsonObject();
                l.addProperty("FriendCode", f.userCode());
                l.addProperty("FriendImName", AccountApi.text(f.rec, "ImUserId"));
                l.addProperty("FriendNickName", f.isCompany() ? AccountApi.text(f.rec, "CompanyShortName") : AccountApi.text(f.rec, "NickName"));
                l.addProperty("PhotoUrl", req.url(AccountApi.text(f.rec, "Face")));
                l.addProperty("IsAvailable", true);
                l.addProperty("IsShowChartButton", true);
                l.addProperty("IsCustomerService", false);
                lines.add(l);
            }
            JsonObject d = new JsonObject();
            d.addProperty("PageNo", pageNo);
            d.addProperty("PageSize", pageSize);
            d.addProperty("TotalAmount", chats.size());
            d.add("Lines", lines);
            d.add("FriendsLines", new JsonArray());
            return Reply.ok(d);
        });

        // JobGroupInfoBean: the order of EasemobGroupId with its members (the sender and the receiver or bidder).
        s.handle("/api/Im/GetJobGroupInfo", req -> {
            String group = req.str("EasemobGroupId");
            JsonObject job = groupJob(req, group);
            if (job == null) return Reply.fail("群组不存在");
            String other = group.contains("_") ? group.substring(group.indexOf('_') + 1) : AccountApi.text(job, "ReceiverCode");
            boolean cancelled = AccountApi.flag(job, "IsCancel");
            JsonObject d = new JsonObject();
            d.addProperty("JobId", job.get("Id").getAsInt());
            d.addProperty("JobNo", AccountApi.text(job, "JobNo"));
            d.addProperty("GroupName", AccountApi.text(job, "JobTitle"));
            d.addProperty("GroupNickName", AccountApi.text(job, "JobTitle"));
            d.addProperty("EaseMobImGroupStatus", cancelled ? 2 : 1);
            d.addProperty("CloseReaon", cancelled ? "工单已取消" : "");
            JsonArray products = new JsonArray();
            JsonElement lines = job.get("ProductLineList");
            if (lines != null && lines.isJsonArray()) for (JsonElement l : lines.getAsJsonArray()) products.add(AccountApi.text(l.getAsJsonObject(), "ServiceOfferName"));
            d.add("ProductStrs", products);
            d.addProperty("EstimateExecuteDtStartStr", AccountApi.text(job, "ExecuteStartDtStr"));
            d.addProperty("EstimateExecuteDtEndStr", AccountApi.text(job, "ExecuteEndDtStr"));
            d.addProperty("JobDescription", AccountApi.text(job, "ServiceDescription"));
            d.add("Members", members(req, AccountApi.text(job, "SenderCode"), other));
            return Reply.ok(d);
        });

        // LimitChatGroupInfoBean of GroupId "job<JobId>_<UserCode>": the job's sender and the bidder, with his bid.
        s.handle("/api/Im/GetLimitChatGroupInfo", req -> {
            String group = req.str("GroupId");
            JsonObject job = groupJob(req, group);
            if (job == null || !group.contains("_")) return Reply.fail("群组不存在");
            AccountApi.Account sender = AccountApi.byUserCode(req.store(), AccountApi.text(job, "SenderCode"));
            AccountApi.Account tender = AccountApi.byUserCode(req.store(), group.substring(group.indexOf('_') + 1));
            if (sender == null || tender == null) return Reply.fail("群组不存在");
            AccountApi.ensureIm(sender);
            AccountApi.ensureIm(tender);
            JsonObject bid = TakeOrdersApi.myBid(req.store(), job, tender.userCode());
            JsonObject d = new JsonObject();
            d.addProperty("TenderIsCanChat", true);
            d.addProperty("TenderUserCode", tender.userCode());
            d.addProperty("TenderIsMember", AccountApi.flag(tender.rec, "IsMember"));
            d.addProperty("TenderEasemobAccId", AccountApi.text(tender.rec, "ImUserId"));
            d.addProperty("TenderDisplayName", TakeOrdersApi.bidderName(tender));
            d.addProperty("SendJobUserCode", sender.userCode());
            d.addProperty("SendJobEasemobAccId", AccountApi.text(sender.rec, "ImUserId"));
            d.addProperty("SendJobDisplayName", TakeOrdersApi.bidderName(sender));
            d.addProperty("JobId", job.get("Id").getAsInt());
            d.addProperty("JobApplyOrderId", bid == null ? 0 : bid.get("Id").getAsInt());
            d.addProperty("SubTitleName", AccountApi.text(job, "JobTitle"));
            d.addProperty("EaseMobImGroupStatus", AccountApi.flag(job, "IsCancel") ? 2 : 1);
            d.add("Members", members(req, sender.userCode(), tender.userCode()));
            return Reply.ok(d);
        });

        // ConsultGroupExtInfoBean: the paid consultation of EasemobGroupId, its asker and expert.
        s.handle("/api/Im/GetConsultGroupExtInfo", req -> {
            String group = req.str("EasemobGroupId");
            JsonObject c = group == null ? null : req.store().first(HomeForumApi.CONSULT_ORDERS, x -> group.equals(AccountApi.text(x, "EasemobGroupId")));
            if (c == null) return Reply.fail("群组不存在");
            AccountApi.Account asker = AccountApi.byUserCode(req.store(), AccountApi.text(c, "ConsultUserCode"));
            AccountApi.Account expert = AccountApi.byUserCode(req.store(), AccountApi.text(c, "ConsultedUserCode"));
            if (asker == null || expert == null) return Reply.fail("群组不存在");
            JsonObject d = new JsonObject();
            d.addProperty("ConsultUserCode", asker.userCode());
            d.addProperty("ConsultedUserCode", expert.userCode());
            d.addProperty("ConsultGroupName", TakeOrdersApi.bidderName(expert));
            d.addProperty("ConsultedGroupName", TakeOrdersApi.bidderName(asker));
            d.addProperty("SubTitleName", "付费咨询");
            d.addProperty("RealAmount", AccountApi.text(c, "Amount"));
            d.addProperty("EaseMobImGroupStatus", 1);
            d.add("Members", members(req, asker.userCode(), expert.userCode()));
            return Reply.ok(d);
        });
    }

    /** The job of a group "job<JobId>" or "job<JobId>_<UserCode>", or null. */
    private static JsonObject groupJob(Request req, String group) {
        if (group == null || !group.matches("job\\d+(_.+)?")) return null;
        return req.store().get(TakeOrdersApi.JOBS, Integer.parseInt(group.replaceAll("^job(\\d+).*", "$1")));
    }

    /** IMChatGroupBean of each account: UserCode, EasemobUserName, DisplayName, PhotoUrl. */
    private static JsonArray members(Request req, String... codes) {
        JsonArray out = new JsonArray();
        for (String code : codes) {
            AccountApi.Account a = AccountApi.byUserCode(req.store(), code);
            if (a == null) continue;
            AccountApi.ensureIm(a);
            JsonObject m = new JsonObject();
            m.addProperty("UserCode", a.userCode());
            m.addProperty("EasemobUserName", AccountApi.text(a.rec, "ImUserId"));
            m.addProperty("DisplayName", TakeOrdersApi.bidderName(a));
            m.addProperty("PhotoUrl", req.url(AccountApi.text(a.rec, "Face")));
            out.add(m);
        }
        return out;
    }

    private static String userCode(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        return a == null ? "" : a.userCode();
    }

    private static JsonObject unread(Request req, String code) {
        JsonObject d = new JsonObject();
        d.addProperty("OrderMsgCount", count(req, code, 1));
        d.addProperty("SystemMsgCount", count(req, code, 2));
        return d;
    }

    private static int count(Request req, String code, int type) {
        return req.store().count("messages", m -> code.equals(AccountApi.text(m, "ToUserCode"))
                && AccountApi.number(m, "MsgType", 0) == type && !AccountApi.flag(m, "IsRead"));
    }
}
