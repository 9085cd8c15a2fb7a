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
}
