/*
 * Stand-in for the app's backend (local runs and tests): what the app asks for at start and on
 * the home screen: server time, splash/guide adverts, protocols, version check, map key, home
 * configuration, home tab parameters, tip dialogs and unread counters. Configuration comes from
 * data/dictionaries.json; counters are counted in the store (tables that the area handlers fill:
 * "jobs", "messages", "imConversations", "news", "newsBrowse"; an empty table counts 0).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppStartApi {
    private AppStartApi() {
    }

    /** Receive statuses "waiting for confirmation" (common/Constant.kt WORK_STATUS_RECEIVE_13 / _131). */
    static final String[] WAIT_CONFIRM = {"1.3", "1.3.1"};

    static void register(StubServer s) {
        // TimeStapBean {Result, Message, Data: {timeStap, expiresTime}} (GET).
        s.handle("/api/home/GetTimeStamp", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("timeStap", String.valueOf(System.currentTimeMillis()));
            d.addProperty("expiresTime", "20分钟");
            return Reply.ok(d);
        });

        // GUilderBean: Data = the adverts of the position (70 = guide pages at start).
        s.handle("/api/BpoServiceUser/GetAdvertiseByPosition", req -> Reply.ok(adverts(req, req.integer("position", "Position"))));

        // BaseBean<ContractProtocolInfoBean>: the protocol of ProtocolType (1 user agreement, 2 privacy).
        s.handle("/api/AppIndex/GetContractInfo", req -> {
            int type = req.integer("ProtocolType");
            for (JsonElement e : req.dictionaries().list("protocols")) {
                JsonObject p = e.getAsJsonObject();
                if (AccountApi.number(p, "ProtocolType", 0) != type) continue;
                JsonObject d = new JsonObject();
                for (String k : new String[]{"Id", "ProtocolName", "ProtocolNo", "ProtocolVersion", "CreateTime"}) d.add(k, p.get(k));
                d.addProperty("ProtocolLinkUrl", req.url(AccountApi.text(p, "ProtocolLinkUrl")));
                d.addProperty("ProtocolFileUrl", req.url(AccountApi.text(p, "ProtocolFileUrl")));
                return Reply.ok(d);
            }
            return Reply.fail("协议不存在");
        });

        // VersionUpGrade (GET: appkey, sign, type, platform, bpoApiTimeStamp, version, appVersion).
        // Every Data field is text; IsShowDialog/ForceUpdate are "1" or "0".
        s.handle("/api/NewBpoConfig/CheckVersionBpo", req -> {
            JsonObject v = req.dictionaries().object("version");
            long latest = Long.parseLong(AccountApi.text(v, "Version"));
            long minimum = Long.parseLong(AccountApi.text(v, "MinVersion"));
            long client;
            try {
                client = Long.parseLong(req.str("version").trim());
            } catch (RuntimeException e) {
                return Reply.fail("版本号不正确");
            }
            JsonObject d = new JsonObject();
            d.addProperty("Version", String.valueOf(latest));
            d.addProperty("Title", AccountApi.text(v, "Title"));
            d.addProperty("Message", AccountApi.text(v, "Message"));
            d.addProperty("FileUrl", req.url(AccountApi.text(v, "FileUrl")));
            d.addProperty("IsShowDialog", client < latest ? "1" : "0");
            d.addProperty("ForceUpdate", client < minimum ? "1" : "0");
            return Reply.ok(d);
        });

        // BaiDuEntity: Data {key} (AMap key for the app's map SDK).
        s.handle("/api/NewBpoConfig/GetGaodeMapKey", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("key", req.dictionaries().string("gaodeMapKey", ""));
            return Reply.ok(d);
        });

        // BaseBean<HomeTabDataBean>: JobServiceOffer, AdvertsList (position 1), ScrollTextList,
        // ServiceOfferList, ProductList.
        s.handle("/api/AppIndex/GetHomeConfig", req -> {
            JsonObject home = req.dictionaries().object("homeConfig");
            JsonObject d = new JsonObject();
            JsonArray offers = withUrls(req, req.dictionaries().list("serviceOffers"), "ThreeProductImgUrl");
            d.add("JobServiceOffer", offers.size() > 0 ? offers.get(0) : null);
            d.add("AdvertsList", adverts(req, 1));
            d.add("ScrollTextList", home.has("ScrollTextList") ? home.get("ScrollTextList").deepCopy() : new JsonArray());
            d.add("ServiceOfferList", offers);
            d.add("ProductList", withUrls(req, req.dictionaries().list("products"), "ProductImgUrl"));
            return Reply.ok(d);
        });

        // BaseBean<HomeTabBean>: IsHasRecommendTab, SelectTabIndex, WaitConfirmJobCount, HotNewsCount,
        // RecommendJobInfo (the caller's newest open urgent job, if any).
        s.handle("/api/AppIndex/GetAppIndexPara", req -> {
            AccountApi.Account a = AccountApi.current(req);
            String code = a == null ? "" : a.userCode();
            Store st = req.store();
            int waiting = st.count("jobs", j -> code.equals(AccountApi.text(j, "ReceiverCode"))
                    && java.util.Arrays.asList(WAIT_CONFIRM).contains(AccountApi.text(j, "ReceiveStatus")));
            JsonObject recommend = null;
            for (JsonObject j : st.find("jobs", j -> AccountApi.flag(j, "IsUrgent") && AccountApi.number(j, "SendStatus", 0) == 11
                    && code.equals(AccountApi.text(j, "SenderCode")))) {
                recommend = new JsonObject();
                recommend.addProperty("JobId", j.get("Id").getAsInt());
                recommend.addProperty("JobTitle", AccountApi.text(j, "JobTitle"));
                recommend.addProperty("IsUrgent", true);
                recommend.addProperty("UrgentAmount", AccountApi.text(j, "UrgentAmount"));
                recommend.addProperty("AccPropCount", AccountApi.number(j, "AccPropCount", 0));
            }
            JsonObject d = new JsonObject();
            d.addProperty("IsHasRecommendTab", recommend != null);
            d.addProperty("SelectTabIndex", waiting > 0 ? 1 : 0);
            d.addProperty("WaitConfirmJobCount", waiting);
            d.addProperty("HotNewsCount", st.count("news", n -> AccountApi.flag(n, "IsHot")));
            d.add("RecommendJobInfo", recommend);
            return Reply.ok(d);
        });

        // BaseBean<DialogConfigBean>: the first tip dialog of DialogsPage (dictionaries "dialogs").
        s.handle("/api/BpoServiceUser/GetDialogConfig", req -> {
            int page = req.integer("DialogsPage");
            JsonObject d = new JsonObject();
            d.add("AuthExamInfo", null);
            d.add("DialogConfigInfo", null);
            d.add("RefuseJobReportInfo", null);
            for (JsonElement e : req.dictionaries().list("dialogs")) {
                JsonObject c = e.getAsJsonObject();
                if (AccountApi.number(c, "DialogsPage", 0) == page) {
                    JsonObject info = c.deepCopy();
                    info.addProperty("DialogsImageUrl", req.url(AccountApi.text(c, "DialogsImageUrl")));
                    d.add("DialogConfigInfo", info);
                    break;
                }
            }
            return Reply.ok(d);
        });

        // BaseBean<TabMsgCountBean>: unread messages of UserCode (table "messages": ToUserCode, IsRead).
        s.handle("/api/Im/GetMsgSummarizing", req -> {
            AccountApi.Account a = AccountApi.current(req);
            String code = a == null ? "" : a.userCode();
            JsonObject d = new JsonObject();
            d.addProperty("MsgTotalCount", req.store().count("messages",
                    m -> code.equals(AccountApi.text(m, "ToUserCode")) && !AccountApi.flag(m, "IsRead")));
            for (String k : new String[]{"CollecCount", "CommentCount", "ThumbUpCount", "ReceiveConsultCount",
                    "SendConsultCount", "ConsultTotalCount", "FocusUserCount"}) d.addProperty(k, 0);
            d.addProperty("IsMaster", false);
            d.addProperty("IsOpenMasterConsult", false);
            return Reply.ok(d);
        });

        // BaseBean<ImMsgListRespBean>: {List: conversations of UserCode} (table "imConversations": OwnerCode).
        s.handle("/api/Im/GetImMsgList", req -> {
            AccountApi.Account a = AccountApi.current(req);
            String code = a == null ? "" : a.userCode();
            JsonArray list = new JsonArray();
            for (JsonObject c : req.store().find("imConversations", c -> code.equals(AccountApi.text(c, "OwnerCode")))) list.add(c.deepCopy());
            JsonObject d = new JsonObject();
            d.add("List", list);
            return Reply.ok(d);
        });

        // BaseBean<ExistJobInfoBean>: {DraftJobId} of UserCode's draft job, 0 if none (table "jobs": SenderCode, IsDraft).
        s.handle("/api/JobWorkflow/AddJob/GetUserSendJobInfo", req -> {
            AccountApi.Account a = AccountApi.current(req);
            String code = a == null ? "" : a.userCode();
            JsonObject draft = req.store().first("jobs", j -> code.equals(AccountApi.text(j, "SenderCode")) && AccountApi.flag(j, "IsDraft"));
            JsonObject d = new JsonObject();
            d.addProperty("DraftJobId", draft == null ? 0 : draft.get("Id").getAsInt());
            return Reply.ok(d);
        });

        // BaseJavaBean<Boolean>: whether some news is unread by userId/userType (tables "news", "newsBrowse").
        s.handle("/newsApp/browse/notRead/count", req -> {
            String code = (req.integer("userType") == 2 ? "e" : "p") + req.integer("userId");
            boolean unread = !req.store().find("news", n -> req.store().first("newsBrowse",
                    b -> code.equals(AccountApi.text(b, "UserCode")) && AccountApi.number(b, "NewsId", 0) == n.get("Id").getAsInt()) == null).isEmpty();
            return Reply.ok(unread);
        });
    }

    /** Copies of the records with the named URL fields made absolute. */
    static JsonArray withUrls(Request req, JsonArray records, String... urlKeys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : urlKeys) if (o.has(k)) o.addProperty(k, req.url(AccountApi.text(o, k)));
            out.add(o);
        }
        return out;
    }

    /** GUilderData / AdvertsListBean entries of dictionaries "adverts" at a position, with absolute image URLs. */
    static JsonArray adverts(Request req, int position) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.dictionaries().list("adverts")) {
            JsonObject a = e.getAsJsonObject();
            if (AccountApi.number(a, "Position", 0) != position) continue;
            JsonObject o = a.deepCopy();
            o.remove("Position");
            o.addProperty("ImageUrl", req.url(AccountApi.text(a, "ImageUrl")));
            o.addProperty("SharedImage", req.url(AccountApi.text(a, "SharedImage")));
            out.add(o);
        }
        return out;
    }
}
