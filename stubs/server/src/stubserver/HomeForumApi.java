/*
 * Stand-in for the app's backend (local runs and tests): the home tab's data that AppStartApi does
 * not serve: service resources of a city, the B2B contract sign state and company info, and
 * marking all news read. Counted in the store: "persons"/"companies" (CityName, IsBpoEngineer),
 * "contracts" (CompanyId, IsSigned, H5Url, ...), "news"/"newsBrowse" (UserCode, NewsId).
 * The home search looks through the pool jobs, the certification courses, the forum posts (table
 * "forumPosts": Title, ShortContent, UserCode, PostCategoryId) and the service offers.
 * Forum: a post's detail as the reader sees it, its comments (table "forumComments": PostId,
 * UserCode, Content, ParentId, CreateTime), collecting a post ("forumCollects": PostId, UserCode)
 * and following its author ("forumFollows": UserCode, FocusUserCode), thumbs up on posts and
 * comments ("forumThumbUps": ContentId, ContentType 1 post / 2 comment, UserCode), and the topics
 * ("forumTopics": Title, IconUrl, IsUserTopic) that new users follow and posts are filed under.
 * A user's forum profile and activity list, and reports of posts/comments ("forumComplains").
 * Posts are written (PostStatus 0 draft, left out of the search / 1 published) into "forumPosts" under the categories of
 * "forumCategories" (CategoryName; the app lists all but Id 1, its recommended feed).
 * Paid consultations: an account's IsExpert, IsOpenExpertConsult, ConsultAmount, ConsultSignature; the
 * orders (table "consultOrders": ConsultUserCode, ConsultedUserCode, Amount, PayId = its PayApi pay order
 * (ContentType 110), EasemobGroupId once paid, Evaluated, StartLevel, EvaluateContent).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeForumApi {
    private HomeForumApi() {
    }

    static void register(StubServer s) {
        // BaseBean<ServiceResourceBean>: companies (service stations) and engineers in CityName
        // (an empty name counts all).
        s.handle("/api/BpoServiceUser/GetServiceResourcesByCity", req -> {
            String city = req.str("CityName");
            boolean all = city == null || city.isEmpty();
            Store st = req.store();
            JsonObject d = new JsonObject();
            d.addProperty("ServiceStationCount", st.count(Store.COMPANIES,
                    c -> all || city.equals(AccountApi.text(c, "CityName"))));
            d.addProperty("UserEngineerCount", st.count(Store.PERSONS,
                    p -> AccountApi.flag(p, "IsBpoEngineer") && (all || city.equals(AccountApi.text(p, "CityName")))));
            return Reply.ok(d);
        });

        // BaseBean<Boolean>: whether CompanyId has signed its contract (null data when no contract).
        s.handle("/api/BpoContract/IsSignContract", req -> {
            JsonObject c = contract(req);
            return c == null ? Reply.fail("没有合同") : Reply.ok(AccountApi.flag(c, "IsSigned"));
        });

        // GetSignContractCompanyInfoEntiyty: the contract of CompanyId; IsHaveWaitSigning while unsigned.
        s.handle("/api/BpoContract/GetSignContractCompanyInfo", req -> {
            JsonObject c = contract(req);
            if (c == null) return Reply.fail("没有合同");
            JsonObject d = c.deepCopy();
            d.addProperty("CompanyId", req.integer("CompanyId"));
            d.addProperty("IsHaveWaitSigning", !AccountApi.flag(c, "IsSigned"));
            String url = AccountApi.text(c, "H5Url");
            d.addProperty("H5Url", url == null ? null : req.url(url));
            return Reply.ok(d);
        });

        s.handle("/api/AppIndex/BpoSearch", HomeForumApi::search);

        // BaseBean<PostTopicBean>: {TotalCount, ForumTopicList [{Id, Title, IconUrl}]} of the topics
        // (table "forumTopics"); IsUserTopic true (onboarding) keeps those users may follow
        // (IsUserTopic not false), else all (publishing a post).
        s.handle("/api/ForumPost/GetForumTopic", req -> {
            boolean userTopic = req.get("IsUserTopic") != null && req.get("IsUserTopic").getAsBoolean();
            JsonArray list = new JsonArray();
            for (JsonObject t : req.store().find(FORUM_TOPICS, t -> !userTopic || !t.has("IsUserTopic") || AccountApi.flag(t, "IsUserTopic"))) {
                JsonObject o = new JsonObject();
                o.add("Id", t.get("Id"));
                o.addProperty("Title", AccountApi.text(t, "Title"));
                o.addProperty("IconUrl", req.url(AccountApi.text(t, "IconUrl")));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("TotalCount", list.size());
            d.add("ForumTopicList", list);
            return Reply.ok(d);
        });

        // BaseBean<List<PostCategoryBean>>: [{Id, CategoryName}] of the categories (table "forumCategories").
        s.handle("/api/ForumPost/GetPostCategory", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : req.store().all(FORUM_CATEGORIES)) {
                JsonObject o = new JsonObject();
                o.add("Id", c.get("Id"));
                o.addProperty("CategoryName", AccountApi.text(c, "CategoryName"));
                list.add(o);
            }
            return Reply.ok(list);
        });

        // Saves a post of UserCode: PostId 0 a new one, else the author's own post edited; PostStatus 0
        // draft / 1 published; a title, a known category, content and at most 3 known topics.
        s.handle("/api/ForumPost/SavePost", HomeForumApi::savePost);

        // Paid consultations: an expert (account IsExpert) opens them at one of the offered amounts;
        // another user orders one (a pay order), and once it is paid the two talk in its group chat
        // and the asker rates it once.
        s.handle("/api/Account/AccountMasterAuth/GetConsultAmountList", req -> {
            JsonArray list = new JsonArray();
            for (String amount : CONSULT_AMOUNTS) {
                JsonObject o = new JsonObject();
                o.addProperty("Amount", amount);
                o.addProperty("IsDefault", DEFAULT_CONSULT_AMOUNT.equals(amount));
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.handle("/api/Account/AccountMasterAuth/GetAccConsultConfig", req -> {
            AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
            if (a == null) return Reply.fail("用户不存在");
            JsonObject d = new JsonObject();
            String amount = AccountApi.text(a.rec, "ConsultAmount");
            d.addProperty("ConsultAmount", amount == null ? DEFAULT_CONSULT_AMOUNT : amount);
            d.addProperty("ConsultSignature", AccountApi.text(a.rec, "ConsultSignature"));
            return Reply.ok(d);
        });
        s.handle("/api/Account/AccountMasterAuth/OpenMasterConsult", req -> {
            AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
            if (a == null) return Reply.fail("用户不存在");
            if (!AccountApi.flag(a.rec, "IsExpert")) return Reply.fail("您还不是大咖，不能开通付费咨询");
            String amount = req.str("ConsultAmount");
            if (amount == null || !java.util.Arrays.asList(CONSULT_AMOUNTS).contains(amount)) return Reply.fail("请选择咨询价格");
            String sign = req.str("ConsultSignature");
            synchronized (req.store()) {
                a.rec.addProperty("IsOpenExpertConsult", true);
                a.rec.addProperty("ConsultAmount", amount);
                a.rec.addProperty("ConsultSignature", sign == null ? "" : sign.trim());
            }
            return Reply.ok("开通成功", null);
        });
        s.handle("/api/BpoJobPay/CreateConsultOrder", HomeForumApi::createConsultOrder);
        s.handle("/api/BpoPay/GetPayResult", HomeForumApi::payResult);
        s.handle("/api/Account/AccountBpoAuth/ConsultOrderEvaluate", HomeForumApi::evaluateConsult);

        // BaseBean<PostDetailBean>: the post PostId with its counts and the reader's (UserCode) state.
        s.handle("/api/ForumPost/GetPostDetail", req -> {
            JsonObject p = req.store().get(FORUM_POSTS, req.integer("PostId"));
            if (p == null) return Reply.fail("帖子不存在");
            String reader = req.str("UserCode") == null ? "" : req.str("UserCode");
            int id = p.get("Id").getAsInt();
            Store st = req.store();
            JsonObject d = p.deepCopy();
            String author = AccountApi.text(p, "UserCode");
            AccountApi.Account a = author == null ? null : AccountApi.byUserCode(st, author);
            if (a != null) {
                d.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
                d.addProperty("HeaderImgUrl", req.url(AccountApi.text(a.rec, "Face")));
            }
            d.addProperty("CollectCount", st.count(FORUM_COLLECTS, c -> AccountApi.number(c, "PostId", 0) == id));
            d.addProperty("CommentCount", st.count(FORUM_COMMENTS, c -> AccountApi.number(c, "PostId", 0) == id));
            d.addProperty("IsCollect", st.first(FORUM_COLLECTS, c -> AccountApi.number(c, "PostId", 0) == id
                    && reader.equals(AccountApi.text(c, "UserCode"))) != null);
            d.addProperty("IsFocusUser", follows(st, reader, author));
            d.addProperty("PostH5Url", req.url("/mobile/forum/detail?id=" + id));
            d.addProperty("ThumbUpCount", st.count(FORUM_THUMBS, t -> AccountApi.number(t, "ContentId", 0) == id && AccountApi.number(t, "ContentType", 0) == 1));
            d.addProperty("IsThumbUp", st.first(FORUM_THUMBS, t -> AccountApi.number(t, "ContentId", 0) == id
                    && AccountApi.number(t, "ContentType", 0) == 1 && reader.equals(AccountApi.text(t, "UserCode"))) != null);
            return Reply.ok(d);
        });

        // BaseBean<PostCommentListBean>: {TotalCount, PostCommentList} of PostId, newest first
        // (SortType 2 oldest first), without ExcludeIdArray, paged by PageNum/PageSize.
        s.handle("/api/ForumPostComment/GetPostCommentList", req -> {
            int post = req.integer("PostId");
            java.util.Set<Integer> exclude = new java.util.HashSet<>();
            if (req.get("ExcludeIdArray") != null && req.get("ExcludeIdArray").isJsonArray()) {
                for (JsonElement e : req.get("ExcludeIdArray").getAsJsonArray()) exclude.add(e.getAsInt());
            }
            List<JsonObject> all = new ArrayList<>(req.store().find(FORUM_COMMENTS, c -> AccountApi.number(c, "PostId", 0) == post
                    && AccountApi.number(c, "ParentId", 0) == 0 && !exclude.contains(c.get("Id").getAsInt())));
            if (req.integer("SortType") != 2) java.util.Collections.reverse(all);
            int size = req.integer("PageSize") <= 0 ? 10 : req.integer("PageSize");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, Math.max(1, req.integer("PageNum")), size)) {
                JsonObject o = c.deepCopy();
                AccountApi.Account a = AccountApi.byUserCode(req.store(), AccountApi.text(c, "UserCode"));
                if (a != null) o.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
                o.addProperty("Grade", 1);
                int cid = c.get("Id").getAsInt();
                o.addProperty("ThumbUpCount", req.store().count(FORUM_THUMBS, t -> AccountApi.number(t, "ContentId", 0) == cid && AccountApi.number(t, "ContentType", 0) == 2));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("TotalCount", all.size());
            d.add("PostCommentList", list);
            return Reply.ok(d);
        });

        // BaseBean<CommentItemBean>: UserCode's comment Content (images ImgArray) on PostId, or a
        // reply to the comment ParentId of that post.
        s.handle("/api/ForumPostComment/AddPostComment", req -> {
            int post = req.integer("PostId"), parent = req.integer("ParentId");
            String user = req.str("UserCode"), content = req.str("Content");
            AccountApi.Account a = user == null ? null : AccountApi.byUserCode(req.store(), user);
            if (a == null) return Reply.fail("请先登录");
            JsonObject p = req.store().get(FORUM_POSTS, post);
            if (p == null) return Reply.fail("帖子不存在");
            if ((content == null || content.trim().isEmpty()) && (req.get("ImgArray") == null || req.get("ImgArray").getAsJsonArray().size() == 0)) {
                return Reply.fail("请输入评论内容");
            }
            JsonObject parentComment = parent == 0 ? null : req.store().get(FORUM_COMMENTS, parent);
            if (parent != 0 && (parentComment == null || AccountApi.number(parentComment, "PostId", 0) != post)) return Reply.fail("评论不存在");
            JsonObject c = new JsonObject();
            c.addProperty("PostId", post);
            c.addProperty("UserCode", user);
            c.addProperty("Content", content == null ? "" : content);
            c.addProperty("ParentId", parent);
            c.add("ImgList", req.get("ImgArray") == null ? new JsonArray() : req.get("ImgArray").deepCopy());
            c.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            req.store().insert(FORUM_COMMENTS, c);
            JsonObject d = c.deepCopy();
            d.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
            d.addProperty("IsAuthor", user.equals(AccountApi.text(p, "UserCode")));
            d.addProperty("Grade", parent == 0 ? 1 : 2);
            if (parentComment != null) d.addProperty("ParentUserCode", AccountApi.text(parentComment, "UserCode"));
            return Reply.ok("评论成功", d);
        });

        // BaseBean<Object>: UserCode's thumb up on ContentId (ContentType 1 post, 2 comment); a
        // second one takes it back.
        s.handle("/api/ForumPost/ForumThumbUp", req -> {
            String user = req.str("UserCode");
            int id = req.integer("ContentId"), type = req.integer("ContentType");
            if (user == null || user.isEmpty()) return Reply.fail("请先登录");
            if (req.store().get(type == 2 ? FORUM_COMMENTS : FORUM_POSTS, id) == null) return Reply.fail("内容不存在");
            JsonObject t = req.store().first(FORUM_THUMBS, x -> AccountApi.number(x, "ContentId", 0) == id
                    && AccountApi.number(x, "ContentType", 0) == type && user.equals(AccountApi.text(x, "UserCode")));
            if (t != null) {
                req.store().delete(FORUM_THUMBS, t.get("Id").getAsInt());
                return Reply.ok("已取消点赞", null);
            }
            JsonObject n = new JsonObject();
            n.addProperty("ContentId", id);
            n.addProperty("ContentType", type);
            n.addProperty("UserCode", user);
            req.store().insert(FORUM_THUMBS, n);
            return Reply.ok("点赞成功", null);
        });

        // BaseBean<Object>: UserCode collects PostId, or lets it go when collected already.
        s.handle("/api/ForumPost/ForumCollectPost", req -> {
            int post = req.integer("PostId");
            String user = req.str("UserCode");
            if (user == null || user.isEmpty()) return Reply.fail("请先登录");
            if (req.store().get(FORUM_POSTS, post) == null) return Reply.fail("帖子不存在");
            JsonObject c = req.store().first(FORUM_COLLECTS, x -> AccountApi.number(x, "PostId", 0) == post && user.equals(AccountApi.text(x, "UserCode")));
            if (c != null) {
                req.store().delete(FORUM_COLLECTS, c.get("Id").getAsInt());
                return Reply.ok("已取消收藏", null);
            }
            JsonObject n = new JsonObject();
            n.addProperty("PostId", post);
            n.addProperty("UserCode", user);
            req.store().insert(FORUM_COLLECTS, n);
            return Reply.ok("收藏成功", null);
        });

        // BaseBean<Object>: UserCode follows (IsFocus true) or stops following FocusUserCode.
        s.handle("/api/ForumPost/FocusUser", req -> {
            String user = req.str("UserCode"), focus = req.str("FocusUserCode");
            if (user == null || user.isEmpty()) return Reply.fail("请先登录");
            if (focus == null || AccountApi.byUserCode(req.store(), focus) == null) return Reply.fail("用户不存在");
            if (user.equals(focus)) return Reply.fail("不能关注自己");
            boolean on = "true".equalsIgnoreCase(req.str("IsFocus"));
            JsonObject f = req.store().first(FORUM_FOLLOWS, x -> user.equals(AccountApi.text(x, "UserCode")) && focus.equals(AccountApi.text(x, "FocusUserCode")));
            if (on && f == null) {
                JsonObject n = new JsonObject();
                n.addProperty("UserCode", user);
                n.addProperty("FocusUserCode", focus);
                req.store().insert(FORUM_FOLLOWS, n);
            } else if (!on && f != null) {
                req.store().delete(FORUM_FOLLOWS, f.get("Id").getAsInt());
            }
            return Reply.ok(on ? "关注成功" : "已取消关注", null);
        });

        // BaseBean<UserForumInfoBean>: the forum profile of UserCode: name, face, city, its fans and
        // follows, its posts and the thumbs up / collects they got.
        s.handle("/api/ForumPost/GetUserForumInfo", req -> {
            String code = req.str("UserCode");
            Store st = req.store();
            AccountApi.Account a = code == null ? null : AccountApi.byUserCode(st, code);
            if (a == null) return Reply.fail("用户不存在");
            java.util.Set<Integer> posts = new java.util.HashSet<>();
            for (JsonObject p : st.find(FORUM_POSTS, x -> code.equals(AccountApi.text(x, "UserCode")))) posts.add(p.get("Id").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("UserCode", code);
            d.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
            d.addProperty("HeaderImgUrl", req.url(AccountApi.text(a.rec, "Face")));
            d.addProperty("BgImgUrl", req.url(AccountApi.text(a.rec, "ForumBgImgUrl")));
            d.addProperty("UserCity", AccountApi.text(a.rec, "CityName"));
            d.addProperty("WorkYearCount", AccountApi.number(a.rec, "WorkYearCount", 0));
            d.addProperty("FansCount", st.count(FORUM_FOLLOWS, x -> code.equals(AccountApi.text(x, "FocusUserCode"))));
            d.addProperty("FocusUserCount", st.count(FORUM_FOLLOWS, x -> code.equals(AccountApi.text(x, "UserCode"))));
            d.addProperty("PostCount", posts.size());
            d.addProperty("ThumbUpCount", st.count(FORUM_THUMBS, t -> AccountApi.number(t, "ContentType", 0) == 1 && posts.contains(AccountApi.number(t, "ContentId", 0))));
            d.addProperty("CollecCount", st.count(FORUM_COLLECTS, c -> posts.contains(AccountApi.number(c, "PostId", 0))));
            d.addProperty("IsExpert", AccountApi.flag(a.rec, "IsExpert"));
            d.addProperty("IsOpenExpertConsult", AccountApi.flag(a.rec, "IsOpenExpertConsult"));
            d.addProperty("ConsultAmount", AccountApi.text(a.rec, "ConsultAmount"));
            d.addProperty("ConsultRemark", AccountApi.text(a.rec, "ConsultSignature"));
            return Reply.ok(d);
        });

        // BaseBean<UserForumOperationRespBean>: {TotalCount, ForumOperationList} of UserCode's posts
        // (OperationType 1) and comments (OperationType 2), newest first, paged by PageNum/PageSize.
        s.handle("/api/ForumUserCenter/GetUserForumOperationList", req -> {
            String code = req.str("UserCode");
            Store st = req.store();
            AccountApi.Account a = code == null ? null : AccountApi.byUserCode(st, code);
            if (a == null) return Reply.fail("用户不存在");
            String name = a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : st.find(FORUM_POSTS, x -> code.equals(AccountApi.text(x, "UserCode")))) {
                JsonObject o = new JsonObject();
                o.addProperty("OperationType", 1);
                o.addProperty("PostId", p.get("Id").getAsInt());
                o.addProperty("Title", AccountApi.text(p, "Title"));
                o.addProperty("ShortContent", AccountApi.text(p, "ShortContent"));
                o.addProperty("OperationTime", AccountApi.text(p, "CreateTime"));
                all.add(o);
            }
            for (JsonObject c : st.find(FORUM_COMMENTS, x -> code.equals(AccountApi.text(x, "UserCode")))) {
                JsonObject p = st.get(FORUM_POSTS, AccountApi.number(c, "PostId", 0));
                JsonObject o = new JsonObject();
                o.addProperty("OperationType", 2);
                o.addProperty("ReplyType", AccountApi.number(c, "ParentId", 0) == 0 ? 1 : 2);
                o.addProperty("PostId", AccountApi.number(c, "PostId", 0));
                o.addProperty("IsDelete", p == null);
                o.addProperty("Title", p == null ? null : AccountApi.text(p, "Title"));
                o.addProperty("ShortContent", p == null ? null : AccountApi.text(p, "ShortContent"));
                o.addProperty("CommentContent", AccountApi.text(c, "Content"));
                o.addProperty("OperationTime", AccountApi.text(c, "CreateTime"));
                all.add(o);
            }
            all.sort((x, y) -> String.valueOf(AccountApi.text(y, "OperationTime")).compareTo(String.valueOf(AccountApi.text(x, "OperationTime"))));
            int size = req.integer("PageSize") <= 0 ? 10 : req.integer("PageSize");
            JsonArray list = new JsonArray();
            for (JsonObject o : page(all, Math.max(1, req.integer("PageNum")), size)) {
                o.addProperty("UserCode", code);
                o.addProperty("UserName", name);
                o.addProperty("HeaderImgUrl", req.url(AccountApi.text(a.rec, "Face")));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("TotalCount", all.size());
            d.add("ForumOperationList", list);
            return Reply.ok(d);
        });

        // BaseBean<Object>: UserCode reports ContentId (ContentType 1 post, 2 comment) for the report
        // reason ReasonId (a "cancelReasons" entry of Type 6) with ComplainDescribe; kept in
        // table "forumComplains".
        s.handle("/api/ForumPost/ForumComplain", req -> {
            String user = req.str("UserCode");
            int id = req.integer("ContentId"), type = req.integer("ContentType"), reason = req.integer("ReasonId");
            if (user == null || AccountApi.byUserCode(req.store(), user) == null) return Reply.fail("请先登录");
            if (type != 1 && type != 2 || req.store().get(type == 2 ? FORUM_COMMENTS : FORUM_POSTS, id) == null) return Reply.fail("内容不存在");
            boolean known = false;
            for (JsonElement e : req.dictionaries().list("cancelReasons")) {
                JsonObject r = e.getAsJsonObject();
                if (AccountApi.number(r, "Type", 0) == 6 && AccountApi.number(r, "Id", 0) == reason) known = true;
            }
            if (!known) return Reply.fail("请选择举报原因");
            String text = req.str("ComplainDescribe");
            if (text == null || text.trim().isEmpty()) return Reply.fail("请输入举报缘由");
            JsonObject c = new JsonObject();
            c.addProperty("UserCode", user);
            c.addProperty("ContentId", id);
            c.addProperty("ContentType", type);
            c.addProperty("ReasonId", reason);
            c.addProperty("ComplainDescribe", text);
            c.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            req.store().insert("forumComplains", c);
            return Reply.ok("举报成功", null);
        });

        // BaseBean<FocusUserRespBean>: {TotalCount, UserList} of UserCode's fans / of the users it
        // follows, newest first, paged by PageNum/PageSize; IsEachOther when the follow goes both ways.
        // As the app reads them: ActFollowList's fans (types 2, 3) load GetMyFocusUserList, its
        // follows (type 1, 您尚未关注任何用户) GetMyFansUserList.
        s.handle("/api/ForumUserCenter/GetMyFocusUserList", req -> followList(req, false));
        s.handle("/api/ForumUserCenter/GetMyFansUserList", req -> followList(req, true));

        // BaseJavaBean<Boolean>: marks every news read by userId/userType (table "newsBrowse").
        s.handle("/newsApp/browse/allRead", req -> {
            String code = (req.integer("userType") == 2 ? "e" : "p") + req.integer("userId");
            Store st = req.store();
            for (JsonObject n : st.all("news")) {
                int id = n.get("Id").getAsInt();
                if (st.first("newsBrowse", b -> code.equals(AccountApi.text(b, "UserCode"))
                        && AccountApi.number(b, "NewsId", 0) == id) == null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("UserCode", code);
                    b.addProperty("NewsId", id);
                    st.insert("newsBrowse", b);
                }
            }
            return Reply.ok(true);
        });
    }

    /**
     * BaseBean<HomeSearchRespBean>: records whose text holds SearchKey. SearchType 1 pool jobs,
     * 2 courses, 3 forum posts, 4 service offers, 0 every kind; PageNum/PageSize page each list,
     * the counts are of all matches.
     */
    static Reply search(Request req) {
        String key = req.str("SearchKey") == null ? "" : req.str("SearchKey").trim();
        int type = req.integer("SearchType");
        int page = Math.max(1, req.integer("PageNum"));
        int size = req.integer("PageSize") <= 0 ? 10 : req.integer("PageSize");
        double lat = TakeOrdersApi.dbl(req.str("Lat")), lng = TakeOrdersApi.dbl(req.str("Lng"));
        Store st = req.store();
        List<JsonObject> jobs = st.find(TakeOrdersApi.JOBS, j -> TakeOrdersApi.inPool(j) && holds(j, key, "JobTitle", "JobNo"));
        List<JsonObject> courses = st.find(TrainApi.COURSES, c -> holds(c, key, "scourseName", "brandName"));
        List<JsonObject> posts = st.find(FORUM_POSTS, p -> holds(p, key, "Title", "ShortContent") && AccountApi.number(p, "PostStatus", 1) != 0);
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : req.dictionaries().list("serviceOffers")) {
            JsonObject o = e.getAsJsonObject();
            if (holds(o, key, "ServiceOfferName", "Content", "ThreeProductCategoryName")) offers.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("JobCount", jobs.size());
        d.addProperty("CourseCount", courses.size());
        d.addProperty("ForumPostCount", posts.size());
        JsonArray a = new JsonArray();
        if (type == 0 || type == 1) for (JsonObject j : page(jobs, page, size)) a.add(TakeOrdersApi.line(req, j, lat, lng));
        d.add("JobList", a);
        a = new JsonArray();
        if (type == 0 || type == 2) for (JsonObject c : page(courses, page, size)) {
            JsonObject b = TrainApi.courseBean(c);
            b.addProperty("pkid", c.get("Id").getAsInt());
            a.add(b);
        }
        d.add("CourseList", a);
        a = new JsonArray();
        if (type == 0 || type == 3) for (JsonObject p : page(posts, page, size)) a.add(p.deepCopy());
        d.add("ForumPostList", a);
        a = new JsonArray();
        if (type == 0 || type == 4) for (JsonObject o : page(offers, page, size)) {
            JsonObject b = o.deepCopy();
            b.addProperty("ThreeProductImgUrl", req.url(AccountApi.text(o, "ThreeProductImgUrl")));
            a.add(b);
        }
        d.add("ServiceOfferList", a);
        return Reply.ok(d);
    }

    static final String FORUM_POSTS = "forumPosts", FORUM_COMMENTS = "forumComments",
            FORUM_COLLECTS = "forumCollects", FORUM_FOLLOWS = "forumFollows", FORUM_THUMBS = "forumThumbUps",
            FORUM_TOPICS = "forumTopics", FORUM_CATEGORIES = "forumCategories";

    static final String CONSULT_ORDERS = "consultOrders";
    /** PayApi ContentType of a paid consultation. */
    static final int CONTENT_CONSULT = 110;
    static final String[] CONSULT_AMOUNTS = {"9.90", "19.90", "29.90", "49.90", "99.00"};
    static final String DEFAULT_CONSULT_AMOUNT = "19.90";

    /** CreateConsultOrderBean {PayId}: ConsultUserCode asks ConsultedUserCode (consultations open) at its amount. */
    private static Reply createConsultOrder(Request req) {
        Store st = req.store();
        AccountApi.Account asker = AccountApi.byUserCode(st, req.str("ConsultUserCode"));
        if (asker == null) return Reply.fail("请先登录");
        AccountApi.Account expert = AccountApi.byUserCode(st, req.str("ConsultedUserCode"));
        if (expert == null) return Reply.fail("用户不存在");
        if (asker.userCode().equals(expert.userCode())) return Reply.fail("不能咨询自己");
        if (!AccountApi.flag(expert.rec, "IsOpenExpertConsult")) return Reply.fail("该用户未开通付费咨询");
        String amount = AccountApi.text(expert.rec, "ConsultAmount");
        JsonObject c = new JsonObject();
        c.addProperty("ConsultUserCode", asker.userCode());
        c.addProperty("ConsultedUserCode", expert.userCode());
        c.addProperty("Amount", amount);
        c.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        st.insert(CONSULT_ORDERS, c);
        String name = expert.isCompany() ? AccountApi.text(expert.rec, "CompanyShortName") : AccountApi.text(expert.rec, "NickName");
        JsonObject pay = PayApi.newPayOrder(st, asker.userCode(), amount, CONTENT_CONSULT, c.get("Id").getAsInt(),
                "付费咨询：" + name, "C" + c.get("Id").getAsInt());
        c.addProperty("PayId", pay.get("Id").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("PayId", pay.get("Id").getAsInt());
        return Reply.ok(d);
    }

    /** ImByPayConsultOrderBean {PayStatus, EasemobGroupId} of a paid order (an unpaid one is refused); a paid consultation has its group chat. */
    private static Reply payResult(Request req) {
        Store st = req.store();
        JsonObject pay = st.get(PayApi.PAY_ORDERS, req.integer("PayId"));
        if (pay == null) return Reply.fail("支付订单不存在");
        boolean paid = AccountApi.number(pay, "Status", 0) == 1;
        if (!paid) return Reply.fail("订单尚未支付");
        JsonObject d = new JsonObject();
        d.addProperty("PayStatus", paid ? 1 : 0);
        String group = null;
        if (paid && AccountApi.number(pay, "ContentType", 0) == CONTENT_CONSULT) {
            synchronized (st) {
                JsonObject c = st.get(CONSULT_ORDERS, AccountApi.number(pay, "ContentId", 0));
                if (c != null) {
                    if (AccountApi.text(c, "EasemobGroupId") == null) c.addProperty("EasemobGroupId", "consult" + c.get("Id").getAsInt());
                    group = AccountApi.text(c, "EasemobGroupId");
                }
            }
        }
        d.addProperty("EasemobGroupId", group);
        return Reply.ok(d);
    }

    /** The asker rates the paid consultation of EasemobGroupId once, StartLevel 1 to 5. */
    private static Reply evaluateConsult(Request req) {
        Store st = req.store();
        String group = req.str("EasemobGroupId"), by = req.str("EvaluaterUserCode");
        int level = req.integer("StartLevel");
        synchronized (st) {
            JsonObject c = group == null ? null : st.first(CONSULT_ORDERS, x -> group.equals(AccountApi.text(x, "EasemobGroupId")));
            if (c == null) return Reply.fail("咨询订单不存在");
            if (by == null || !by.equals(AccountApi.text(c, "ConsultUserCode"))) return Reply.fail("只有咨询人可以评价");
            if (AccountApi.flag(c, "Evaluated")) return Reply.fail("已评价，不能重复评价");
            if (level < 1 || level > 5) return Reply.fail("请选择评分");
            c.addProperty("Evaluated", true);
            c.addProperty("StartLevel", level);
            c.addProperty("EvaluateContent", req.str("EvaluateContent") == null ? "" : req.str("EvaluateContent"));
        }
        return Reply.ok("评价成功", null);
    }

    private static Reply savePost(Request req) {
        AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
        if (a == null) return Reply.fail("请先登录");
        String title = req.str("Title"), content = req.str("Content");
        if (title == null || title.trim().isEmpty()) return Reply.fail("请输入标题");
        int category = req.integer("PostCategoryId");
        if (req.store().get(FORUM_CATEGORIES, category) == null) return Reply.fail("请选择分类");
        String text = content == null ? "" : content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        if (text.isEmpty() && (content == null || !content.contains("<img") && !content.contains("<video"))) return Reply.fail("请输入内容");
        JsonArray topics = new JsonArray();
        JsonElement given = req.get("TopicIdArray");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (req.store().get(FORUM_TOPICS, e.getAsInt()) == null) return Reply.fail("话题不存在");
                topics.add(e.getAsInt());
            }
        }
        if (topics.size() > 3) return Reply.fail("最多添加3个话题");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        synchronized (req.store()) {
            int id = req.integer("PostId");
            JsonObject p;
            if (id > 0) {
                p = req.store().get(FORUM_POSTS, id);
                if (p == null) return Reply.fail("帖子不存在");
                if (!a.userCode().equals(AccountApi.text(p, "UserCode"))) return Reply.fail("只能编辑自己的帖子");
            } else {
                p = new JsonObject();
                p.addProperty("UserCode", a.userCode());
                p.addProperty("CreateTime", now);
            }
            p.addProperty("Title", title.trim());
            p.addProperty("Content", content);
            p.addProperty("ShortContent", text.length() > 100 ? text.substring(0, 100) : text);
            p.addProperty("PostCategoryId", category);
            p.addProperty("PostCategoryName", AccountApi.text(req.store().get(FORUM_CATEGORIES, category), "CategoryName"));
            p.addProperty("PostStatus", req.integer("PostStatus") == 1 ? 1 : 0);
            p.add("TopicIdArray", topics);
            p.add("PostImgUrlArray", given(req, "PostImgUrlArray"));
            p.add("PostFileArray", given(req, "PostFileArray"));
            p.addProperty("UpdateTime", now);
            if (id <= 0) req.store().insert(FORUM_POSTS, p);
            return Reply.ok(p.get("PostStatus").getAsInt() == 1 ? "发布成功" : "已保存草稿", p.get("Id").getAsInt());
        }
    }

    private static JsonArray given(Request req, String key) {
        JsonElement e = req.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Reply followList(Request req, boolean focused) {
        String code = req.str("UserCode");
        if (code == null || code.isEmpty()) return Reply.fail("请先登录");
        Store st = req.store();
        List<JsonObject> all = new ArrayList<>(st.find(FORUM_FOLLOWS, x -> code.equals(AccountApi.text(x, focused ? "UserCode" : "FocusUserCode"))));
        java.util.Collections.reverse(all);
        int size = req.integer("PageSize") <= 0 ? 10 : req.integer("PageSize");
        JsonArray list = new JsonArray();
        for (JsonObject f : page(all, Math.max(1, req.integer("PageNum")), size)) {
            String other = AccountApi.text(f, focused ? "FocusUserCode" : "UserCode");
            AccountApi.Account a = AccountApi.byUserCode(st, other);
            JsonObject o = new JsonObject();
            o.addProperty("Id", f.get("Id").getAsInt());
            o.addProperty("UserCode", other);
            if (a != null) {
                o.addProperty("UserName", a.isCompany() ? AccountApi.text(a.rec, "CompanyShortName") : AccountApi.text(a.rec, "NickName"));
                o.addProperty("HeaderImgUrl", req.url(AccountApi.text(a.rec, "Face")));
            }
            o.addProperty("IsEachOther", focused ? follows(st, other, code) : follows(st, code, other));
            o.addProperty("CreateTime", AccountApi.text(f, "CreateTime"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalCount", all.size());
        d.add("UserList", list);
        return Reply.ok(d);
    }

    static boolean follows(Store st, String user, String focus) {
        return user != null && focus != null && st.first(FORUM_FOLLOWS, x -> user.equals(AccountApi.text(x, "UserCode"))
                && focus.equals(AccountApi.text(x, "FocusUserCode"))) != null;
    }

    private static boolean holds(JsonObject rec, String key, String... fields) {
        if (key.isEmpty()) return true;
        for (String f : fields) {
            String v = AccountApi.text(rec, f);
            if (v != null && v.contains(key)) return true;
        }
        return false;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject contract(Request req) {
        int company = req.integer("CompanyId");
        return req.store().first("contracts", c -> AccountApi.number(c, "CompanyId", 0) == company);
    }
}
