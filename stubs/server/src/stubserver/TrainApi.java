/*
 * Stand-in for the app's backend (local runs and tests): training course orders.
 * Table "trainOrders": one sign-up (order) for a paid training course (UserCode "p<id>"/"e<id>", Train_Id,
 * Train_Name, AttendMoney, OriginalPrice, ImageField, Applic_Type 1 to pay, 2 to ship, 3 shipped, 4 cancelled,
 * 5 refund asked, 6 refunded, IsShowRefundBtn 0/1, CreatTime "yyyy-MM-dd HH:mm:ss", Courses [names],
 * Exams [paper names]). The order id is the record Id (the app's attend_Id). Orders are the account's own:
 * the app names the account by bpoUserId (personal) or bpoCompanyId (company).
 * Table "examMarks": an account's sign-up for a certification exam (UserCode, PaperId, PaperName, TrainId,
 * ChangCiId = the chosen session or 0, Examed true once sat, ExamResult, ExamAddress). Table "examScenes":
 * the sessions of a paper (PaperId, ChangCi = its date and time text, RenShu = places, BuyMoney); a session
 * is full when RenShu sign-ups chose it. A session is chosen while the exam is not yet sat.
 * Table "trainCourses": the certification courses (scourseNo, scourseName, scoverImageUrl, scoursePrice,
 * OriginalCost, type 1 brand / 2 product course, Recommend true for the home banner, brandName, stimeSpan
 * seconds, mediaCount, nchargeTypeId 1 free / 2 paid, nvipIsFree). Table "certifications": the certificates
 * an account holds (UserCode, Kind "basic" / "country" / "original"), counted on the training home.
 * Table "myCourses": the training courses an account bought (UserCode, trainId, trainName, courseName,
 * imageField, courseBianhao = order number, accName = study account, courseAddr, num lessons, learnedNum,
 * statu 1 studied / 2 not yet studied).
 * A certification course is the account's once a pay order of it (ContentType 70, ContentId the course Id) is paid.
 * Table "courseRemarks": comments on a course (scourseNo, UserCode, remark, createTime, LikedBy [UserCodes]);
 * a course's likes are its LikedBy [UserCodes]. Table "learnRecords": each opening of a course (UserCode,
 * scourseNo, createTime).
 * Table "trains": the paid training courses (the orders' Train_Id; CourseName, ImgUrl, Price, OriginalCost,
 * StudiedNum, CoursePackageForms, Content, Courses [names], Exams [paper names], Section = Recommended / Brand / Offline / Trade / Video / Free, the list of the
 * training area it shows in). Table "trainCampaigns": the training campaign (Open true while it runs).
 * Table "trainRegisters": an account's sign-up for the campaign (UserCode, nexamineStatus 0 none / 1 passed /
 * 2 refused / 3 in review, snotPassReason, InvitedBy = the inviter's UserCode, Amount = its red packets).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TrainApi {
    private TrainApi() {
    }

    public static final String ORDERS = "trainOrders";
    public static final String EXAM_MARKS = "examMarks";
    public static final String EXAM_SCENES = "examScenes";
    public static final String COURSES = "trainCourses";
    public static final String CERTIFICATIONS = "certifications";
    public static final String MY_COURSES = "myCourses";
    public static final String COURSE_REMARKS = "courseRemarks";
    public static final String LEARN_RECORDS = "learnRecords";
    public static final String TRAINS = "trains";
    public static final String CAMPAIGNS = "trainCampaigns";
    public static final String REGISTERS = "trainRegisters";
    /** PayApi ContentType of a certification course. */
    public static final int CONTENT_COURSE = 70;

    static void register(StubServer s) {
        s.handle("/api/TrainCourse/GetOrderList", TrainApi::orders);
        s.handle("/api/TrainCourse/GetOrderDetail", TrainApi::orderDetail);
        s.handle("/api/TrainCourse/CancelOrder", TrainApi::cancelOrder);
        s.handle("/gz/app/course/indexCourse", TrainApi::trainHome);
        s.handle("/gz/app/course/allCourse", TrainApi::allCourses);
        s.handle("/gz/study/selectStudyPageInfo", TrainApi::myCourses);
        s.handle("/api/TrainCourse/GetExamMarkAccViewList", TrainApi::examMarks);
        s.handle("/api/TrainCourse/GetExamChangCiList", TrainApi::examScenes);
        s.handle("/api/TrainCourse/UpdateExamChangCiById", TrainApi::chooseExamScene);
        s.handle("/gz/app/course/detail", TrainApi::courseDetail);
        s.handle("/gz/app/course/learn/add", TrainApi::addLearnRecord);
        s.handle("/gz/app/course/add/courseRemark", TrainApi::addRemark);
        s.handle("/gz/app/course/like/course", TrainApi::likeCourse);
        s.handle("/gz/app/course/like/courseRemark", TrainApi::likeRemark);
        s.handle("/api/TrainCourse/ConfirmOrderByCourse", TrainApi::confirmOrderByCourse);
        s.handle("/api/TrainCourse/TrainIndexCourses", TrainApi::trainIndex);
        s.handle("/gz/register/getActStatu", TrainApi::campaignState);
        s.handle("/gz/register/getRegisterStatu", TrainApi::registerState);
        s.handle("/gz/register/updateNotPass", TrainApi::clearRefusal);
        s.handle("/gz/share/getInviteCode", TrainApi::inviteCode);
        s.handle("/api/TrainCourse/GetTrainDetail", TrainApi::trainDetail);
    }

    /** The account of bpoUserId / bpoCompanyId, else the usual keys. */
    static AccountApi.Account account(Request req) {
        int user = req.integer("bpoUserId");
        if (user > 0) return AccountApi.account(req.store(), Store.PERSONS, user);
        int company = req.integer("bpoCompanyId");
        if (company > 0) return AccountApi.account(req.store(), Store.COMPANIES, company);
        return AccountApi.current(req);
    }

    /** The order attend_Id of the account, or null. */
    static JsonObject ownOrder(Request req, AccountApi.Account a) {
        JsonObject o = req.store().get(ORDERS, req.integer("attend_Id", "Attend_Id"));
        return o != null && a.userCode().equals(AccountApi.text(o, "UserCode")) ? o : null;
    }

    /** TrainCourseOrderRespData: the account's orders of orderStatus (0 = all), newest first, pageNum/pageSize. */
    private static Reply orders(Request req) {
        AccountApi.Account a = account(req);
        if (a == null) return Reply.fail("账号不存在");
        int wanted = req.integer("orderStatus");
        List<JsonObject> rows = new ArrayList<>(req.store().find(ORDERS, o -> a.userCode().equals(AccountApi.text(o, "UserCode"))
                && (wanted == 0 || AccountApi.number(o, "Applic_Type", 1) == wanted)));
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("Id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : PayApi.page(req, rows)) {
            JsonObject d = new JsonObject();
            d.addProperty("Attend_Id", o.get("Id").getAsInt());
            d.addProperty("Train_Id", AccountApi.number(o, "Train_Id", 0));
            d.addProperty("Train_Name", AccountApi.text(o, "Train_Name"));
            d.addProperty("AttendMoney", AccountApi.text(o, "AttendMoney"));
            d.addProperty("ImageField", AccountApi.text(o, "ImageField"));
            d.addProperty("Applic_Type", AccountApi.number(o, "Applic_Type", 1));
            d.addProperty("OrderStatusIcon", (String) null);
            d.addProperty("CreatTime", AccountApi.text(o, "CreatTime"));
            list.add(d);
        }
        int size = req.integer("pageSize");
        JsonObject data = new JsonObject();
        data.addProperty("TotalCount", rows.size());
        data.addProperty("TotalPageCount", size > 0 ? (rows.size() + size - 1) / size : 1);
        data.add("OrderList", list);
        return Reply.ok(data);
    }

    /** CourseOrderDetailInfoRespBean: one order of the account with its courses, exams and order facts. */
    private static Reply orderDetail(Request req) {
        AccountApi.Account a = account(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject o = ownOrder(req, a);
        if (o == null) return Reply.fail("订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("Attend_Id", o.get("Id").getAsInt());
        d.addProperty("Train_ID", AccountApi.number(o, "Train_Id", 0));
        for (String k : new String[]{"Train_Name", "AttendMoney", "OriginalPrice", "ImageField"}) {
            d.addProperty(k, AccountApi.text(o, k));
        }
        d.addProperty("Train_Money1", AccountApi.text(o, "AttendMoney"));
        d.addProperty("CreatTimeStr", AccountApi.text(o, "CreatTime"));
        d.addProperty("OrderPayTimeStr", AccountApi.text(o, "PayTime"));
        int status = AccountApi.number(o, "Applic_Type", 1);
        d.addProperty("Applic_Type", status);
        d.addProperty("IsShowRefundBtn", status == 2 ? AccountApi.number(o, "IsShowRefundBtn", 0) : 0);
        d.addProperty("ApplicPassCount", 0);
        JsonArray courses = new JsonArray();
        JsonArray exams = new JsonArray();
        int n = 0;
        for (JsonElement c : arr(o, "Courses")) {
            JsonObject x = new JsonObject();
            x.addProperty("Course_ID", ++n);
            x.addProperty("CourseName", c.getAsString());
            x.addProperty("CourseAddr2", (String) null);
            courses.add(x);
        }
        for (JsonElement c : arr(o, "Exams")) {
            JsonObject x = new JsonObject();
            x.addProperty("Te_Id", ++n);
            x.addProperty("Paper_Name", c.getAsString());
            exams.add(x);
        }
        d.add("CourseList", courses);
        d.add("TrainExamList", exams);
        JsonArray info = new JsonArray();
        info.add(info("订单编号", "T" + o.get("Id").getAsInt()));
        info.add(info("下单时间", AccountApi.text(o, "CreatTime")));
        d.add("InfoArray", info);
        return Reply.ok(d);
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject info(String name, String value) {
        JsonObject x = new JsonObject();
        x.addProperty("Name", name);
        x.addProperty("Value", value);
        return x;
    }

    /** CommonRespBean: cancels the account's order while it waits for payment. */
    private static Reply cancelOrder(Request req) {
        AccountApi.Account a = account(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject o = ownOrder(req, a);
        if (o == null) return Reply.fail("订单不存在");
        synchronized (req.store()) {
            if (AccountApi.number(o, "Applic_Type", 1) != 1) return Reply.fail("订单已支付或已取消，不能取消");
            o.addProperty("Applic_Type", 4);
        }
        return Reply.ok("取消成功", null);
    }

    // ---- exam sign-ups and their sessions ----

    private static int booked(Store store, int sceneId) {
        return store.count(EXAM_MARKS, m -> AccountApi.number(m, "ChangCiId", 0) == sceneId);
    }

    /** EnrollExamListRespBean: the account's (UserId + UserType) exam sign-ups, StudyState 0 all, 1 sat, 2 not yet sat. */
    private static Reply examMarks(Request req) {
        AccountApi.Account a = AccountApi.account(req.store(), req.integer("UserType") == 2 ? Store.COMPANIES : Store.PERSONS,
                req.integer("UserId"));
        if (a == null) return Reply.fail("账号不存在");
        int state = req.integer("StudyState");
        List<JsonObject> rows = new ArrayList<>(req.store().find(EXAM_MARKS, m -> a.userCode().equals(AccountApi.text(m, "UserCode"))
                && (state == 0 || AccountApi.flag(m, "Examed") == (state == 1))));
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("Id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : PayApi.page(req, rows)) {
            boolean examed = AccountApi.flag(m, "Examed");
            JsonObject scene = req.store().get(EXAM_SCENES, AccountApi.number(m, "ChangCiId", 0));
            JsonObject d = new JsonObject();
            d.addProperty("Id", m.get("Id").getAsInt());
            d.addProperty("MarkId", m.get("Id").getAsInt());
            d.addProperty("PaperId", AccountApi.number(m, "PaperId", 0));
            d.addProperty("TrainId", AccountApi.number(m, "TrainId", 0));
            for (String k : new String[]{"PaperName", "ImageField", "ExamAddress", "ExamResult"}) d.addProperty(k, AccountApi.text(m, k));
            d.addProperty("ChangCiDate", scene == null ? null : AccountApi.text(scene, "ChangCi"));
            d.addProperty("ChangCiDateStr", scene == null ? null : AccountApi.text(scene, "ChangCi"));
            d.addProperty("ExamStatusStr", examed ? "已考试" : scene == null ? "待选场次" : "待考试");
            d.addProperty("IsShowChangCiButton", !examed && scene == null);
            d.addProperty("ApplicType", 2);
            list.add(d);
        }
        int size = req.integer("pageSize");
        JsonObject data = new JsonObject();
        data.addProperty("TotalCount", rows.size());
        data.addProperty("TotalPageCount", size > 0 ? (rows.size() + size - 1) / size : 1);
        data.add("examMarkAccList", list);
        return Reply.ok(data);
    }

    /** ExamSceneListRespBean: the sessions of PaperId for sign-up Mark_ID (isSelect 1 = the one it chose). */
    private static Reply examScenes(Request req) {
        JsonObject mark = req.store().get(EXAM_MARKS, req.integer("Mark_ID"));
        if (mark == null) return Reply.fail("报名不存在");
        int paper = req.integer("PaperId");
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().find(EXAM_SCENES, c -> AccountApi.number(c, "PaperId", 0) == paper)) {
            JsonObject d = new JsonObject();
            d.addProperty("Id", c.get("Id").getAsInt());
            d.addProperty("MarkId", mark.get("Id").getAsInt());
            d.addProperty("PaperId", paper);
            d.addProperty("ChangCi", AccountApi.text(c, "ChangCi"));
            d.addProperty("CreatDate", AccountApi.text(c, "CreatDate"));
            d.addProperty("BuyMoney", AccountApi.text(c, "BuyMoney"));
            d.addProperty("RenShu", AccountApi.number(c, "RenShu", 0));
            d.addProperty("isSelect", AccountApi.number(mark, "ChangCiId", 0) == c.get("Id").getAsInt() ? 1 : 0);
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("examMarkChangCiList", list);
        return Reply.ok(list.size() == 0 ? "暂无场次" : "", data);
    }

    /** CommonRespBean: sign-up Mark_ID takes session ChangCiId of its paper while places are left and the exam is not sat. */
    private static Reply chooseExamScene(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject mark = store.get(EXAM_MARKS, req.integer("Mark_ID"));
            if (mark == null) return Reply.fail("报名不存在");
            JsonObject scene = store.get(EXAM_SCENES, req.integer("ChangCiId"));
            int paper = AccountApi.number(mark, "PaperId", 0);
            if (scene == null || AccountApi.number(scene, "PaperId", -1) != paper || req.integer("PaperId") != paper) {
                return Reply.fail("场次不存在");
            }
            if (AccountApi.flag(mark, "Examed")) return Reply.fail("已考试，不能更换场次");
            if (AccountApi.number(mark, "ChangCiId", 0) == scene.get("Id").getAsInt()) return Reply.ok("选择场次成功", null);
            if (booked(store, scene.get("Id").getAsInt()) >= AccountApi.number(scene, "RenShu", 0)) return Reply.fail("该场次人数已满");
            mark.addProperty("ChangCiId", scene.get("Id").getAsInt());
        }
        return Reply.ok("选择场次成功", null);
    }

    // ---- certification courses ----

    /** TrainAuthBean / MoreTrainCourseBean of a course (both spellings the two beans read). */
    static JsonObject courseBean(JsonObject c) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"scourseNo", "scourseName", "scoverImageUrl", "scoursePrice", "brandName", "stimeSpan", "dcreateDate"}) {
            d.addProperty(k, AccountApi.text(c, k));
        }
        for (String k : new String[]{"mediaCount", "nchargeTypeId", "nvipIsFree", "learnCount"}) d.addProperty(k, AccountApi.number(c, k, 0));
        d.addProperty("nmediaFormatId", 1);
        d.addProperty("CourseName", AccountApi.text(c, "scourseName"));
        d.addProperty("ImgUrl", AccountApi.text(c, "scoverImageUrl"));
        d.addProperty("Price", AccountApi.text(c, "scoursePrice"));
        d.addProperty("OriginalCost", AccountApi.text(c, "OriginalCost"));
        d.addProperty("StudiedNum", AccountApi.number(c, "learnCount", 0));
        d.addProperty("TrainId", c.get("Id").getAsInt());
        return d;
    }

    private static JsonArray courses(Store store, java.util.function.Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.find(COURSES, p)) out.add(courseBean(c));
        return out;
    }

    /** BaseJavaBean<TrainAuthRespBean>: the account's certificate counts (nuserId + nuserType) and the courses of the home. */
    private static Reply trainHome(Request req) {
        Store store = req.store();
        AccountApi.Account a = AccountApi.current(req);
        JsonObject d = new JsonObject();
        if (a != null) {
            JsonObject n = new JsonObject();
            for (String[] k : new String[][]{{"basicauthnum", "basic"}, {"countryauthnum", "country"}, {"original", "original"}}) {
                n.addProperty(k[0], store.count(CERTIFICATIONS, x -> a.userCode().equals(AccountApi.text(x, "UserCode"))
                        && k[1].equals(AccountApi.text(x, "Kind"))));
            }
            n.addProperty("isrealname", AccountApi.flag(a.rec, "RealNameStatus"));
            n.addProperty("isengineer", AccountApi.flag(a.rec, "IsBpoEngineer"));
            d.add("authCountVO", n);
        } else {
            d.add("authCountVO", null);
        }
        d.add("courseRecommendList", courses(store, c -> AccountApi.flag(c, "Recommend")));
        d.add("courseBrandList", courses(store, c -> AccountApi.number(c, "type", 0) == 1));
        d.add("courseProductList", courses(store, c -> AccountApi.number(c, "type", 0) == 2));
        return Reply.ok(d);
    }

    /** BaseJavaBean<TrainCourseRespBean>: the courses of type (0 all, 1 brand, 2 product), pageNum/pageSize. */
    private static Reply allCourses(Request req) {
        int type = req.integer("type");
        List<JsonObject> rows = req.store().find(COURSES, c -> type == 0 || AccountApi.number(c, "type", 0) == type);
        JsonArray list = new JsonArray();
        for (JsonObject c : PayApi.page(req, rows)) list.add(courseBean(c));
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.add("datas", list);
        return Reply.ok(d);
    }

    /** BaseJavaBean<BaseJavaPageBean<List<MyCourseBean>>>: the account's (accDomain + accRelateId) bought courses of statu (0 all). */
    private static Reply myCourses(Request req) {
        AccountApi.Account a = AccountApi.account(req.store(), req.integer("accDomain") == 2 ? Store.COMPANIES : Store.PERSONS,
                req.integer("accRelateId"));
        if (a == null) return Reply.fail("账号不存在");
        int statu = req.integer("statu");
        List<JsonObject> rows = req.store().find(MY_COURSES, c -> a.userCode().equals(AccountApi.text(c, "UserCode"))
                && (statu == 0 || AccountApi.number(c, "statu", 1) == statu));
        JsonArray list = new JsonArray();
        for (JsonObject c : PayApi.page(req, rows)) {
            JsonObject d = c.deepCopy();
            d.remove("UserCode");
            d.remove("Id");
            d.addProperty("id", c.get("Id").getAsInt());
            list.add(d);
        }
        int size = req.integer("pageSize");
        JsonObject page = new JsonObject();
        page.addProperty("pages", size > 0 ? (rows.size() + size - 1) / size : 1);
        page.add("datas", list);
        return Reply.ok(page);
    }

    // ---- a certification course: detail, learn records, comments, likes, buying ----

    /** The account of userId / nuserId with userType / nuserType (2 company). */
    private static AccountApi.Account user(Request req) {
        int id = req.integer("userId", "nuserId");
        return AccountApi.account(req.store(), req.integer("userType", "nuserType") == 2 ? Store.COMPANIES : Store.PERSONS, id);
    }

    private static JsonObject course(Request req, String... keys) {
        String no = req.str(keys.length > 0 ? keys : new String[]{"scourseNo"});
        return no == null ? null : req.store().first(COURSES, c -> no.equals(AccountApi.text(c, "scourseNo")));
    }

    private static JsonObject coursePayOrder(Store store, String userCode, JsonObject course, int status) {
        return store.first(PayApi.PAY_ORDERS, o -> userCode.equals(AccountApi.text(o, "UserCode"))
                && AccountApi.number(o, "ContentType", 0) == CONTENT_COURSE
                && AccountApi.number(o, "ContentId", 0) == course.get("Id").getAsInt()
                && AccountApi.number(o, "Status", 0) == status);
    }

    private static boolean liked(JsonObject rec, AccountApi.Account a) {
        if (a == null) return false;
        for (JsonElement e : arr(rec, "LikedBy")) if (a.userCode().equals(e.getAsString())) return true;
        return false;
    }

    /** CommentBean of a comment, isLike as seen by account a. */
    private static JsonObject remarkBean(Request req, JsonObject r, AccountApi.Account a) {
        AccountApi.Account by = AccountApi.byUserCode(req.store(), AccountApi.text(r, "UserCode"));
        JsonObject d = new JsonObject();
        d.addProperty("pkid", r.get("Id").getAsInt());
        d.addProperty("scourseNo", AccountApi.text(r, "scourseNo"));
        d.addProperty("remark", AccountApi.text(r, "remark"));
        d.addProperty("userId", by == null ? 0 : by.id());
        d.addProperty("userType", by == null ? 1 : by.roleLevel());
        d.addProperty("nickname", by == null ? null : AccountApi.text(by.rec, by.isCompany() ? "CompanyShortName" : "NickName"));
        d.addProperty("face", by == null ? null : req.url(AccountApi.text(by.rec, "Face")));
        d.addProperty("createTime", AccountApi.text(r, "createTime"));
        d.addProperty("timeShow", AccountApi.text(r, "createTime"));
        d.addProperty("isLike", liked(r, a) ? 1 : 0);
        return d;
    }

    /** BaseJavaBean<CourseDetailRespBean>: the course scourseNo as the account (nuserId + nuserType) sees it. */
    private static Reply courseDetail(Request req) {
        JsonObject c = course(req);
        if (c == null) return Reply.fail("课程不存在");
        AccountApi.Account a = user(req);
        JsonObject d = courseBean(c);
        for (String k : new String[]{"schargeType", "sdetailsImageUrl", "scourseDetails", "scourseType"}) d.addProperty(k, AccountApi.text(c, k));
        String no = AccountApi.text(c, "scourseNo");
        List<JsonObject> remarks = new ArrayList<>(req.store().find(COURSE_REMARKS, r -> no.equals(AccountApi.text(r, "scourseNo"))));
        remarks.sort(Comparator.comparingInt((JsonObject o) -> o.get("Id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : remarks) list.add(remarkBean(req, r, a));
        d.addProperty("remarkCount", remarks.size());
        d.add("courseRemarkList", list);
        d.add("courseExamList", arr(c, "courseExamList"));
        d.add("courseMediaList", arr(c, "courseMediaList"));
        d.addProperty("isLike", liked(c, a) ? 1 : 0);
        d.addProperty("isBuy", a != null && coursePayOrder(req.store(), a.userCode(), c, 1) != null ? 1 : 0);
        return Reply.ok(d);
    }

    /** BaseJavaBean: records that the account (userId + userType) opened course scourseNo. */
    private static Reply addLearnRecord(Request req) {
        JsonObject c = course(req);
        if (c == null) return Reply.fail("课程不存在");
        AccountApi.Account a = user(req);
        if (a == null) return Reply.ok(null);
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("scourseNo", AccountApi.text(c, "scourseNo"));
        r.addProperty("createTime", InvoiceApi.now());
        req.store().insert(LEARN_RECORDS, r);
        return Reply.ok(null);
    }

    /** BaseJavaBean<CommentBean>: the account's new comment remark on course scourseNo. */
    private static Reply addRemark(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject c = course(req);
        if (c == null) return Reply.fail("课程不存在");
        String text = req.str("remark");
        if (text == null || text.trim().isEmpty()) return Reply.fail("评论内容不能为空");
        JsonObject r = new JsonObject();
        r.addProperty("scourseNo", AccountApi.text(c, "scourseNo"));
        r.addProperty("UserCode", a.userCode());
        r.addProperty("remark", text.trim());
        r.addProperty("createTime", InvoiceApi.now());
        return Reply.ok(remarkBean(req, req.store().insert(COURSE_REMARKS, r), a));
    }

    /** Adds (likes 1) or takes back (likes 0) the account's like of rec. */
    private static Reply like(Request req, JsonObject rec) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("请先登录");
        synchronized (req.store()) {
            JsonArray by = new JsonArray();
            for (JsonElement e : arr(rec, "LikedBy")) if (!a.userCode().equals(e.getAsString())) by.add(e);
            if (req.integer("likes") == 1) by.add(a.userCode());
            rec.add("LikedBy", by);
        }
        return Reply.ok(null);
    }

    private static Reply likeCourse(Request req) {
        JsonObject c = course(req);
        return c == null ? Reply.fail("课程不存在") : like(req, c);
    }

    private static Reply likeRemark(Request req) {
        JsonObject r = req.store().get(COURSE_REMARKS, req.integer("courseRemarkId"));
        return r == null ? Reply.fail("评论不存在") : like(req, r);
    }

    /** BuyCourseBean: the account's (UserCode) unpaid pay order of course Scourse_no, made on first call. */
    private static Reply confirmOrderByCourse(Request req) {
        AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
        if (a == null) return Reply.fail("账号不存在");
        JsonObject c = course(req, "Scourse_no");
        if (c == null) return Reply.fail("课程不存在");
        JsonObject order;
        synchronized (req.store()) {
            if (coursePayOrder(req.store(), a.userCode(), c, 1) != null) return Reply.fail("您已购买该课程");
            order = coursePayOrder(req.store(), a.userCode(), c, 0);
            if (order == null) {
                order = PayApi.newPayOrder(req.store(), a.userCode(), AccountApi.text(c, "scoursePrice"), CONTENT_COURSE,
                        c.get("Id").getAsInt(), AccountApi.text(c, "scourseName"), AccountApi.text(c, "scourseNo"));
            }
            int coupon = req.integer("UserCouponId");
            if (coupon > 0) order.addProperty("CouponId", coupon);
        }
        JsonObject d = new JsonObject();
        d.addProperty("AttendId", 0);
        d.addProperty("PayId", order.get("Id").getAsInt());
        d.addProperty("IsFree", false);
        return Reply.ok(d);
    }

    // ---- the training area and its campaign ----

    private static JsonObject register(Store store, AccountApi.Account a) {
        return a == null ? null : store.first(REGISTERS, r -> a.userCode().equals(AccountApi.text(r, "UserCode")));
    }

    private static int registerStatus(Store store, AccountApi.Account a) {
        JsonObject r = register(store, a);
        return r == null ? 0 : AccountApi.number(r, "nexamineStatus", 0);
    }

    /** TrainCoursesRespBean: the training courses of each list of the area; sharing is for accounts the campaign passed. */
    private static Reply trainIndex(Request req) {
        AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
        JsonObject d = new JsonObject();
        d.addProperty("IsCanShare", registerStatus(req.store(), a) == 1);
        d.addProperty("UserCode", a == null ? null : a.userCode());
        for (String section : new String[]{"Recommended", "Brand", "Offline", "Trade", "Video", "Free"}) {
            JsonArray list = new JsonArray();
            for (JsonObject t : req.store().find(TRAINS, t -> section.equals(AccountApi.text(t, "Section")))) {
                JsonObject x = new JsonObject();
                x.addProperty("TrainId", t.get("Id").getAsInt());
                for (String k : new String[]{"CourseName", "ImgUrl", "OriginalCost", "Price"}) x.addProperty(k, AccountApi.text(t, k));
                x.addProperty("StudiedNum", AccountApi.number(t, "StudiedNum", 0));
                x.addProperty("CoursePackageForms", AccountApi.number(t, "CoursePackageForms", 1));
                list.add(x);
            }
            d.add(section + "Courses", list);
        }
        return Reply.ok(d);
    }

    /** BaseJavaBean<TrainActivityOpenStatusBean>: state 1 while a campaign is open. */
    private static Reply campaignState(Request req) {
        JsonObject d = new JsonObject();
        d.addProperty("state", req.store().count(CAMPAIGNS, c -> AccountApi.flag(c, "Open")) > 0 ? 1 : 0);
        return Reply.ok(d);
    }

    /** BaseJavaBean<ActivitySignUpBean>: the account's (nuserId + nuserType) sign-up, its invitations and red packets. */
    private static Reply registerState(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject r = register(req.store(), a);
        JsonObject d = new JsonObject();
        d.addProperty("nexamineStatus", r == null ? 0 : AccountApi.number(r, "nexamineStatus", 0));
        d.addProperty("snotPassReason", r == null ? null : AccountApi.text(r, "snotPassReason"));
        if (r != null) {
            JsonObject u = new JsonObject();
            u.addProperty("invite", req.store().count(REGISTERS, x -> a.userCode().equals(AccountApi.text(x, "InvitedBy"))));
            String amount = AccountApi.text(r, "Amount");
            u.addProperty("amount", amount == null ? "0.00" : amount);
            u.addProperty("phone", AccountApi.text(a.rec, "HandSet"));
            u.addProperty("trueName", AccountApi.text(a.rec, "TrueName"));
            u.addProperty("face", req.url(AccountApi.text(a.rec, "Face")));
            d.add("userInfo", u);
        }
        return Reply.ok(d);
    }

    /** BaseJavaBean: the account has read its refusal; its sign-up goes back to none, to sign up again. */
    private static Reply clearRefusal(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        synchronized (req.store()) {
            JsonObject r = register(req.store(), a);
            if (r == null || AccountApi.number(r, "nexamineStatus", 0) != 2) return Reply.fail("报名未被驳回");
            r.addProperty("nexamineStatus", 0);
        }
        return Reply.ok(null);
    }

    /** BaseJavaBean<String>: the invite code of an account the campaign passed. */
    private static Reply inviteCode(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        if (registerStatus(req.store(), a) != 1) return Reply.fail("报名审核通过后才有邀请码");
        return Reply.ok(a.userCode().toUpperCase() + "T" + register(req.store(), a).get("Id").getAsInt());
    }

    /** TrainCourseDetailRespBean: the training course trainId with its courses and exams. */
    private static Reply trainDetail(Request req) {
        JsonObject t = req.store().get(TRAINS, req.integer("trainId"));
        if (t == null) return Reply.fail("培训课程不存在");
        JsonObject d = new JsonObject();
        d.addProperty("Train_ID", t.get("Id").getAsInt());
        d.addProperty("Train_Name", AccountApi.text(t, "CourseName"));
        d.addProperty("Train_Money1", AccountApi.text(t, "Price"));
        d.addProperty("OriginalPrice", AccountApi.text(t, "OriginalCost"));
        d.addProperty("ImageField", AccountApi.text(t, "ImgUrl"));
        d.addProperty("Train_Content", AccountApi.text(t, "Content"));
        d.addProperty("ApplicPassCount", AccountApi.number(t, "StudiedNum", 0));
        d.addProperty("CoursePackageForms", AccountApi.number(t, "CoursePackageForms", 1));
        d.addProperty("IsOnSale", 1);
        JsonArray courses = new JsonArray();
        JsonArray exams = new JsonArray();
        int n = 0;
        for (JsonElement c : arr(t, "Courses")) {
            JsonObject x = new JsonObject();
            x.addProperty("Course_ID", ++n);
            x.addProperty("CourseName", c.getAsString());
            courses.add(x);
        }
        for (JsonElement c : arr(t, "Exams")) {
            JsonObject x = new JsonObject();
            x.addProperty("Te_Id", ++n);
            x.addProperty("Paper_Name", c.getAsString());
            exams.add(x);
        }
        d.add("CourseList", courses);
        d.add("TrainExamList", exams);
        return Reply.ok(d);
    }
}
