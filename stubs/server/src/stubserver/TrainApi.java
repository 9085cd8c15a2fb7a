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
 * Table "courseLessons": the lessons (catalogue) of a bought course, the "myCourses" rows of the same trainId and
 * courseName (courseCfName, courseRemark, mediaType 0 video / else material, courseAddr, cfImageS, duration). Table
 * "lessonStudies": each opening of a lesson (UserCode, courseId = the "myCourses" Id, cfID = the lesson Id,
 * createTime); a lesson once opened is read, the last one is where the player starts, and the course counts as studied.
 * A certification course is the account's once a pay order of it (ContentType 70, ContentId the course Id) is paid.
 * Table "courseRemarks": comments on a course (scourseNo, UserCode, remark, createTime, LikedBy [UserCodes]);
 * a course's likes are its LikedBy [UserCodes]. Table "learnRecords": each opening of a course (UserCode,
 * scourseNo, createTime).
 * Table "trains": the paid training courses (the orders' Train_Id; CourseName, ImgUrl, Price, OriginalCost,
 * StudiedNum, CoursePackageForms, Content, Courses [names], Exams [paper names], Section = Recommended / Brand / Offline / Trade / Video / Free, the list of the
 * training area it shows in). Table "trainCampaigns": the training campaign (Open true while it runs).
 * Table "trainRegisters": an account's sign-up for the campaign (UserCode, nexamineStatus 0 none / 1 passed /
 * 2 refused / 3 in review, snotPassReason, InvitedBy = the inviter's UserCode, Amount = its red packets).
 * Buying a training course: ConfirmOrder makes the "trainOrders" order (the buyer's name, ID card, phone, e-mail
 * and address as AccNowName, AccIdCard, HandSet, AccEmail, AccAddress) and, for a priced course, its PayApi pay
 * order (ContentType 80, PayId on the order); paying it (balance, or credit line for a credit company, the pay
 * password checked as PayApi does) moves the order to 2 (to ship) and adds the course to "myCourses". A free
 * course's order is 2 at once. An account buys a course once. "courseBuyLogs": the purchase log the app posts.
 * National / OEM certification: table "authConfigs" (authname, authType 1 national / 2 OEM, authprice, listimgurl,
 * detailimgurl, starttime, endtime, timelimit days to finish its exams); table "authApplies" an account's sign-up for
 * one (UserCode, authconfigid, authstatus 0 expired / 10 taking the exams / 20 exams passed / 30 failed / 60
 * certified, createtime, overtime "yyyy-MM-dd HH:mm:ss" the exams' deadline, Interview true once booked). The
 * interview is booked once the exams are passed (20).
 * Table "examPapers": the certification exam papers (spaperNo, spaperName, npaperCategory 1 security and norms
 * (the must-take list) / 2 service ability (ProductIds [the level-2 product categories it tests]), sort, sanswerDuration minutes or -1 unlimited, sanswerSecond attempts
 * or -1 unlimited, npassScore, nexcellentScore, spaperExplain, havaMistakes 1 = mistakes may be reviewed,
 * Questions [{nquestionNo, nquestionType 1 single / 2 multiple / 3 true-false, squestions, Options {key: text},
 * srightAnswer keys, e.g. "AC"}]). Table "examAttempts": one sitting of a paper (UserCode, spaperNo, StartMillis,
 * Answers {nquestionNo: keys}, Finished, nscore, grades "1" failed / "2" qualified / "3" excellent). A paper is
 * 0 not begun, 2 begun and 1 sat for the account; each question is worth the same, right when its keys match.
 * Table "examQuestionErrors": reports of a wrong question (UserCode, spaperNo, nquestionNo, types, description,
 * misType).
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
    public static final String COURSE_LESSONS = "courseLessons";
    public static final String LESSON_STUDIES = "lessonStudies";
    public static final String COURSE_REMARKS = "courseRemarks";
    public static final String LEARN_RECORDS = "learnRecords";
    public static final String TRAINS = "trains";
    public static final String CAMPAIGNS = "trainCampaigns";
    public static final String REGISTERS = "trainRegisters";
    public static final String BUY_LOGS = "courseBuyLogs";
    public static final String AUTH_CONFIGS = "authConfigs";
    public static final String AUTH_APPLIES = "authApplies";
    /** PayApi ContentType of a paid training course (a "trainOrders" order). */
    public static final int CONTENT_TRAIN = 80;
    public static final String EXAM_PAPERS = "examPapers";
    public static final String EXAM_ATTEMPTS = "examAttempts";
    public static final String EXAM_ERRORS = "examQuestionErrors";
    /** PayApi ContentType of a certification course. */
    public static final int CONTENT_COURSE = 70;

    static void register(StubServer s) {
        s.handle("/api/TrainCourse/GetOrderList", TrainApi::orders);
        s.handle("/api/TrainCourse/GetOrderDetail", TrainApi::orderDetail);
        s.handle("/api/TrainCourse/CancelOrder", TrainApi::cancelOrder);
        s.handle("/gz/app/course/indexCourse", TrainApi::trainHome);
        s.handle("/gz/app/course/allCourse", TrainApi::allCourses);
        s.handle("/gz/study/selectStudyPageInfo", TrainApi::myCourses);
        s.handle("/gz/study/courseCatalog", TrainApi::courseCatalog);
        s.handle("/gz/study/courseDetails", TrainApi::studyLesson);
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
        s.handle("/api/TrainCourse/PayTypes", TrainApi::trainPayTypes);
        s.handle("/api/TrainCourse/GetOrderConfirmInfo", TrainApi::trainOrderConfirmInfo);
        s.handle("/api/TrainCourse/ConfirmOrder", TrainApi::confirmTrainOrder);
        s.handle("/x/confirmCoursePayment", req -> payTrainOrder(req, 2, "MpValue", "余额不足"));
        s.handle("/x/payCourseByBalance", req -> payTrainOrder(req, 1, "CreditLineMpValue", "授信额度不足"));
        s.handle("/gz/share/saveCourseBuyLog", TrainApi::courseBuyLog);
        s.handle("/gz/app/auth/config/list", TrainApi::authConfigs);
        s.handle("/gz/app/auth/apply/list", TrainApi::applyAuthState);
        s.handle("/gz/app/auth/applied/list", TrainApi::authApplies);
        s.handle("/gz/app/auth/interview", TrainApi::authInterview);
        s.handle("/gz/app/auth/remain/day", TrainApi::authRemainDay);
        s.handle("/gz/app/exam/getExamCertList", TrainApi::examList);
        s.handle("/gz/app/exam/getExamExplain", TrainApi::examExplain);
        s.handle("/gz/app/exam/getSerExamList", TrainApi::abilityExamList);
        s.handle("/gz/app/exam/getExamQuestion", TrainApi::examQuestions);
        s.handle("/gz/app/exam/halfSubmit", TrainApi::examHalfSubmit);
        s.handle("/gz/app/exam/finishExam", TrainApi::examFinish);
        s.handle("/gz/app/exam/getExamResult", TrainApi::examResult);
        s.handle("/gz/app/exam/getExamMistake", TrainApi::examMistakes);
        s.handle("/gz/app/exam/question/error/remark", TrainApi::examQuestionError);
        s.handle("/gz/app/exam/question/error/remark2", TrainApi::examQuestionError);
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

    /** The "myCourses" row courseId of the account accDomain (2 company) / accRelateId, or null. */
    private static JsonObject studyCourse(Request req, AccountApi.Account a) {
        JsonObject m = req.store().get(MY_COURSES, req.integer("courseId"));
        return a != null && m != null && a.userCode().equals(AccountApi.text(m, "UserCode")) ? m : null;
    }

    private static AccountApi.Account studyAccount(Request req) {
        return AccountApi.account(req.store(), req.integer("accDomain") == 2 ? Store.COMPANIES : Store.PERSONS, req.integer("accRelateId"));
    }

    private static List<JsonObject> lessons(Store st, JsonObject m) {
        String name = AccountApi.text(m, "courseName");
        int train = AccountApi.number(m, "trainId", 0);
        return st.find(COURSE_LESSONS, l -> AccountApi.number(l, "trainId", 0) == train && java.util.Objects.equals(name, AccountApi.text(l, "courseName")));
    }

    /** CourseCatalogRespBean: the lessons of the account's bought course courseId (isRead "1" once opened) and the last one opened. */
    private static Reply courseCatalog(Request req) {
        AccountApi.Account a = studyAccount(req);
        JsonObject m = studyCourse(req, a);
        if (m == null) return Reply.fail("课程不存在");
        List<JsonObject> lessons = lessons(req.store(), m);
        if (lessons.isEmpty()) return Reply.fail("该课程暂无课时");
        int courseId = m.get("Id").getAsInt();
        List<JsonObject> studies = req.store().find(LESSON_STUDIES, r -> AccountApi.number(r, "courseId", 0) == courseId
                && a.userCode().equals(AccountApi.text(r, "UserCode")));
        JsonArray list = new JsonArray();
        for (JsonObject l : lessons) {
            int id = l.get("Id").getAsInt();
            JsonObject c = new JsonObject();
            c.addProperty("cfID", id);
            c.addProperty("courseId", courseId);
            c.addProperty("mediaType", AccountApi.number(l, "mediaType", 0));
            for (String k : new String[]{"courseCfName", "courseRemark", "duration"}) c.addProperty(k, AccountApi.text(l, k));
            c.addProperty("courseAddr", req.url(AccountApi.text(l, "courseAddr")));
            c.addProperty("cfImageS", req.url(AccountApi.text(l, "cfImageS")));
            c.addProperty("isRead", studies.stream().anyMatch(r -> AccountApi.number(r, "cfID", 0) == id) ? "1" : "0");
            list.add(c);
        }
        JsonObject d = new JsonObject();
        if (!studies.isEmpty()) {
            JsonObject r = studies.get(studies.size() - 1);
            JsonObject last = new JsonObject();
            last.addProperty("id", r.get("Id").getAsInt());
            last.addProperty("cfID", AccountApi.number(r, "cfID", 0));
            last.addProperty("courseFileId", AccountApi.number(r, "cfID", 0));
            last.addProperty("accId", a.id());
            last.addProperty("courseId", courseId);
            JsonObject l = req.store().get(COURSE_LESSONS, AccountApi.number(r, "cfID", 0));
            last.addProperty("courseCfName", l == null ? null : AccountApi.text(l, "courseCfName"));
            d.add("lastTimCourseRecordVO", last);
        }
        d.add("list", list);
        return Reply.ok(d);
    }

    /** The account opens lesson courseFileId of its bought course courseId: the lesson is read and the course studied. */
    private static Reply studyLesson(Request req) {
        AccountApi.Account a = studyAccount(req);
        JsonObject m = studyCourse(req, a);
        if (m == null) return Reply.fail("课程不存在");
        int lesson = req.integer("courseFileId");
        if (lessons(req.store(), m).stream().noneMatch(l -> l.get("Id").getAsInt() == lesson)) return Reply.fail("课时不存在");
        int courseId = m.get("Id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("courseId", courseId);
        r.addProperty("cfID", lesson);
        r.addProperty("createTime", InvoiceApi.now());
        synchronized (req.store()) {
            req.store().insert(LESSON_STUDIES, r);
            m.addProperty("statu", 1);
            m.addProperty("learnedNum", req.store().find(LESSON_STUDIES, x -> AccountApi.number(x, "courseId", 0) == courseId)
                    .stream().map(x -> AccountApi.number(x, "cfID", 0)).distinct().count());
        }
        return Reply.ok(null);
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

    // ---- certification exams: papers, sittings scored against their keys, mistakes ----

    private static JsonObject paper(Request req) {
        String no = req.str("spaperNo");
        return no == null ? null : req.store().first(EXAM_PAPERS, p -> no.equals(AccountApi.text(p, "spaperNo")));
    }

    private static List<JsonObject> attempts(Store store, AccountApi.Account a, String paperNo) {
        List<JsonObject> rows = new ArrayList<>(store.find(EXAM_ATTEMPTS, t -> a.userCode().equals(AccountApi.text(t, "UserCode"))
                && paperNo.equals(AccountApi.text(t, "spaperNo"))));
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("Id").getAsInt()));
        return rows;
    }

    private static JsonObject open(List<JsonObject> attempts) {
        for (JsonObject t : attempts) if (!AccountApi.flag(t, "Finished")) return t;
        return null;
    }

    private static JsonObject lastFinished(List<JsonObject> attempts) {
        JsonObject last = null;
        for (JsonObject t : attempts) if (AccountApi.flag(t, "Finished")) last = t;
        return last;
    }

    /** Seconds left of an open sitting, or -1 when the paper has no time limit. */
    private static int remaining(JsonObject paper, JsonObject attempt) {
        int minutes = AccountApi.number(paper, "sanswerDuration", -1);
        if (minutes < 0) return -1;
        long left = minutes * 60L - (System.currentTimeMillis() - attempt.get("StartMillis").getAsLong()) / 1000;
        return (int) Math.max(0, left);
    }

    private static String keys(String answer) {
        char[] c = (answer == null ? "" : answer.replaceAll("[^A-Za-z]", "").toUpperCase()).toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    private static String answerOf(JsonObject attempt, String questionNo) {
        JsonObject answers = attempt == null || !attempt.has("Answers") ? new JsonObject() : attempt.getAsJsonObject("Answers");
        return answers.has(questionNo) ? answers.get(questionNo).getAsString() : "";
    }

    private static JsonArray options(JsonObject q) {
        JsonArray out = new JsonArray();
        if (q.has("Options")) {
            for (java.util.Map.Entry<String, JsonElement> e : q.getAsJsonObject("Options").entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("key", e.getKey());
                o.addProperty("value", e.getValue().getAsString());
                out.add(o);
            }
        }
        return out;
    }

    /** Scores a sitting: each question the same share of 100, right when its keys match the key. */
    private static void score(JsonObject paper, JsonObject attempt) {
        JsonArray qs = arr(paper, "Questions");
        int right = 0;
        for (JsonElement e : qs) {
            JsonObject q = e.getAsJsonObject();
            String mine = keys(answerOf(attempt, AccountApi.text(q, "nquestionNo")));
            if (!mine.isEmpty() && mine.equals(keys(AccountApi.text(q, "srightAnswer")))) right++;
        }
        int score = qs.size() == 0 ? 0 : Math.round(right * 100f / qs.size());
        attempt.addProperty("Finished", true);
        attempt.addProperty("nscore", score);
        attempt.addProperty("grades", score >= AccountApi.number(paper, "nexcellentScore", 90) ? "3"
                : score >= AccountApi.number(paper, "npassScore", 60) ? "2" : "1");
    }

    /** ExamAuthBean of paper p with the account's state of it (0 not begun, 2 begun, 1 sat). */
    private static JsonObject examBean(Store store, AccountApi.Account a, JsonObject p) {
        List<JsonObject> tries = attempts(store, a, AccountApi.text(p, "spaperNo"));
        JsonObject done = lastFinished(tries);
        JsonObject b = new JsonObject();
        b.addProperty("pkid", p.get("Id").getAsInt());
        b.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        b.addProperty("title", AccountApi.text(p, "spaperName"));
        b.addProperty("npaperCategory", AccountApi.number(p, "npaperCategory", 1));
        b.addProperty("sort", AccountApi.number(p, "sort", 0));
        b.addProperty("status", open(tries) != null ? 2 : done != null ? 1 : 0);
        b.addProperty("grades", done == null ? null : Integer.valueOf(AccountApi.text(done, "grades")));
        b.addProperty("resoultId", done == null ? null : done.get("Id").getAsInt());
        return b;
    }

    /** ExamProductRespBean: the service-ability papers of the level-2 product categories stwoProductIds. */
    private static Reply abilityExamList(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonElement wanted = req.get("stwoProductIds");
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        if (wanted != null && wanted.isJsonArray()) for (JsonElement e : wanted.getAsJsonArray()) ids.add(e.getAsInt());
        JsonArray ability = new JsonArray();
        boolean excellent = false;
        for (JsonObject p : req.store().find(EXAM_PAPERS, p -> AccountApi.number(p, "npaperCategory", 1) == 2)) {
            boolean tests = false;
            for (JsonElement e : arr(p, "ProductIds")) tests |= ids.contains(e.getAsInt());
            if (!tests) continue;
            JsonObject b = examBean(req.store(), a, p);
            ability.add(b);
            excellent |= b.get("grades").isJsonPrimitive() && b.get("grades").getAsInt() == 3;
        }
        JsonObject d = new JsonObject();
        d.addProperty("boor", excellent);
        d.addProperty("authStatus", 0);
        d.add("securityList", new JsonArray());
        d.add("serviceAbilityList", ability);
        return Reply.ok(ability.size() == 0 ? "暂无该产品的测评" : "", d);
    }

    /** ExamAuthRespBean: the papers by category with the account's (nuserId + nuserType) state of each. */
    private static Reply examList(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonArray security = new JsonArray(), ability = new JsonArray();
        boolean allPassed = true;
        List<JsonObject> papers = new ArrayList<>(req.store().all(EXAM_PAPERS));
        papers.sort(Comparator.comparingInt((JsonObject p) -> AccountApi.number(p, "sort", 0)));
        for (JsonObject p : papers) {
            JsonObject done = lastFinished(attempts(req.store(), a, AccountApi.text(p, "spaperNo")));
            int category = AccountApi.number(p, "npaperCategory", 1);
            JsonObject b = examBean(req.store(), a, p);
            if (category == 1) {
                security.add(b);
                allPassed &= done != null && !"1".equals(AccountApi.text(done, "grades"));
            } else {
                ability.add(b);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("boor", allPassed);
        d.addProperty("authStatus", 0);
        d.add("securityList", security);
        d.add("serviceAbilityList", ability);
        return Reply.ok(d);
    }

    /** ExamAuthExplainBean: what the description page shows of the paper before it is begun. */
    private static Reply examExplain(Request req) {
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        JsonObject d = new JsonObject();
        d.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        d.addProperty("spaperName", AccountApi.text(p, "spaperName"));
        d.addProperty("spaperExplain", AccountApi.text(p, "spaperExplain"));
        d.addProperty("npaperCategory", AccountApi.number(p, "npaperCategory", 1));
        d.addProperty("npassScore", String.valueOf(AccountApi.number(p, "npassScore", 60)));
        d.addProperty("nexcellentScore", String.valueOf(AccountApi.number(p, "nexcellentScore", 90)));
        d.addProperty("ntotalScore", "100");
        d.addProperty("sanswerDuration", String.valueOf(AccountApi.number(p, "sanswerDuration", -1)));
        d.addProperty("sanswerSecond", String.valueOf(AccountApi.number(p, "sanswerSecond", -1)));
        return Reply.ok(d);
    }

    /** ExamAuthQuestionBean: the paper's questions with the account's saved answers; opens a sitting if none is open. */
    private static Reply examQuestions(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        JsonObject t;
        synchronized (req.store()) {
            List<JsonObject> tries = attempts(req.store(), a, AccountApi.text(p, "spaperNo"));
            t = open(tries);
            if (t == null) {
                int allowed = AccountApi.number(p, "sanswerSecond", -1);
                if (allowed >= 0 && tries.size() >= allowed) return Reply.fail("考试次数已用完");
                t = new JsonObject();
                t.addProperty("UserCode", a.userCode());
                t.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
                t.addProperty("StartMillis", System.currentTimeMillis());
                t.add("Answers", new JsonObject());
                t.addProperty("Finished", false);
                req.store().insert(EXAM_ATTEMPTS, t);
            }
        }
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(p, "Questions")) {
            JsonObject q = e.getAsJsonObject();
            String no = AccountApi.text(q, "nquestionNo");
            JsonObject b = new JsonObject();
            b.addProperty("nquestionNo", no);
            b.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
            b.addProperty("nquestionType", AccountApi.number(q, "nquestionType", 1));
            b.addProperty("squestions", AccountApi.text(q, "squestions"));
            b.addProperty("nsort", ++n);
            String mine = answerOf(t, no);
            b.addProperty("sexamineeAnswer", mine);
            b.addProperty("isAnswer", !mine.isEmpty());
            b.add("optionList", options(q));
            list.add(b);
        }
        JsonObject d = new JsonObject();
        d.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        d.addProperty("spaperName", AccountApi.text(p, "spaperName"));
        d.addProperty("sanswerDuration", AccountApi.number(p, "sanswerDuration", -1));
        d.addProperty("remainSeconds", Math.max(0, remaining(p, t)));
        d.addProperty("total", list.size());
        d.add("examQuestionsVOList", list);
        return Reply.ok(d);
    }

    /** Saves the answers of the open sitting; once its time is up the sitting is handed in and the result is -1. */
    private static Reply examHalfSubmit(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        synchronized (req.store()) {
            JsonObject t = open(attempts(req.store(), a, AccountApi.text(p, "spaperNo")));
            if (t == null) return Reply.fail("考试未开始或已交卷");
            if (remaining(p, t) == 0) {
                score(p, t);
                return Reply.fail(-1, "考试时间到，已自动交卷");
            }
            JsonElement list = req.get("examQuestionsVOList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.has("nquestionNo") && !x.get("nquestionNo").isJsonNull()) {
                        t.getAsJsonObject("Answers").addProperty(x.get("nquestionNo").getAsString(),
                                x.has("sexamineeAnswer") && !x.get("sexamineeAnswer").isJsonNull() ? x.get("sexamineeAnswer").getAsString() : "");
                    }
                }
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** Hands in the open sitting and scores it against the paper's keys. */
    private static Reply examFinish(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        synchronized (req.store()) {
            List<JsonObject> tries = attempts(req.store(), a, AccountApi.text(p, "spaperNo"));
            JsonObject t = open(tries);
            if (t == null) return lastFinished(tries) != null ? Reply.ok("已交卷", null) : Reply.fail("考试未开始");
            score(p, t);
        }
        return Reply.ok("交卷成功", null);
    }

    /** ExamResultBean: the account's last handed-in sitting of the paper. */
    private static Reply examResult(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        List<JsonObject> tries = attempts(req.store(), a, AccountApi.text(p, "spaperNo"));
        JsonObject t = lastFinished(tries);
        if (t == null) return Reply.fail("暂无考试成绩");
        int allowed = AccountApi.number(p, "sanswerSecond", -1);
        String grades = AccountApi.text(t, "grades");
        JsonObject d = new JsonObject();
        d.addProperty("examResoultId", t.get("Id").getAsInt());
        d.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        d.addProperty("grades", grades);
        d.addProperty("nscore", String.valueOf(AccountApi.number(t, "nscore", 0)));
        d.addProperty("explain", "1".equals(grades) ? "很遗憾，考试未通过（及格分" + AccountApi.number(p, "npassScore", 60) + "分）"
                : "恭喜您，考试通过");
        d.addProperty("sanswerSecond", allowed < 0 ? -1 : Math.max(0, allowed - tries.size()));
        d.addProperty("npaperCategory", AccountApi.number(p, "npaperCategory", 1));
        d.addProperty("havaMistakes", AccountApi.number(p, "havaMistakes", 0));
        return Reply.ok(d);
    }

    /** ExamAuthResultBean: the questions the account got wrong in its last handed-in sitting, when the paper lets them be seen. */
    private static Reply examMistakes(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        if (p == null) return Reply.fail("试卷不存在");
        if (AccountApi.number(p, "havaMistakes", 0) != 1) return Reply.fail("该试卷不能查看错题");
        JsonObject t = lastFinished(attempts(req.store(), a, AccountApi.text(p, "spaperNo")));
        if (t == null) return Reply.fail("暂无考试成绩");
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(p, "Questions")) {
            JsonObject q = e.getAsJsonObject();
            n++;
            String no = AccountApi.text(q, "nquestionNo");
            String mine = answerOf(t, no);
            if (!mine.isEmpty() && keys(mine).equals(keys(AccountApi.text(q, "srightAnswer")))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("nquestionNo", no);
            b.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
            b.addProperty("nquestionType", AccountApi.number(q, "nquestionType", 1));
            b.addProperty("squestions", AccountApi.text(q, "squestions"));
            b.addProperty("nsort", n);
            b.addProperty("rownum", list.size() + 1);
            b.addProperty("sexamineeAnswer", mine);
            b.addProperty("srightAnswer", AccountApi.text(q, "srightAnswer"));
            b.addProperty("isRight", 0);
            b.add("optionList", options(q));
            list.add(b);
        }
        JsonObject d = new JsonObject();
        d.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        d.addProperty("spaperName", AccountApi.text(p, "spaperName"));
        d.addProperty("total", list.size());
        d.add("examMistakesVOList", list);
        return Reply.ok(list.size() == 0 ? "没有错题" : "", d);
    }

    /** Stores a report of a wrong question (from the answer sheet or the mistakes). */
    private static Reply examQuestionError(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject p = paper(req);
        String no = req.str("nquestionNo");
        boolean known = false;
        if (p != null) for (JsonElement e : arr(p, "Questions")) known |= String.valueOf(no).equals(AccountApi.text(e.getAsJsonObject(), "nquestionNo"));
        if (!known) return Reply.fail("试题不存在");
        String desp = req.str("description");
        JsonElement types = req.get("types");
        if (desp == null || desp.trim().isEmpty() || types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择报错类型并填写问题描述");
        }
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("spaperNo", AccountApi.text(p, "spaperNo"));
        r.addProperty("nquestionNo", no);
        r.add("types", types);
        r.addProperty("description", desp.trim());
        if (req.get("misType") != null) r.addProperty("misType", req.integer("misType"));
        req.store().insert(EXAM_ERRORS, r);
        return Reply.ok("提交成功", null);
    }

    // ---- buying a training course ----

    /** TrainCoursePayWayRespBean: the account's (UserCode) balance and, for a credit company, its credit line. */
    private static Reply trainPayTypes(Request req) {
        AccountApi.Account a = AccountApi.byUserCode(req.store(), req.str("UserCode"));
        if (a == null) return Reply.fail("账号不存在");
        boolean credit = a.isCompany() && AccountApi.number(a.rec, "IsCreditEnterprise", 0) == 1;
        JsonObject d = new JsonObject();
        d.addProperty("Balance", PayApi.value(a.rec, "MpValue").toPlainString());
        d.addProperty("Credit", PayApi.value(a.rec, "CreditLineMpValue").toPlainString());
        d.addProperty("IsCredit", credit);
        return Reply.ok(d);
    }

    /** TrainCourseDefaultOrderInfoRespData: the course trainId with the buyer's details of his last order (else his account). */
    private static Reply trainOrderConfirmInfo(Request req) {
        AccountApi.Account a = account(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject t = req.store().get(TRAINS, req.integer("trainId"));
        if (t == null) return Reply.fail("课程不存在");
        JsonObject last = null;
        for (JsonObject o : req.store().find(ORDERS, o -> a.userCode().equals(AccountApi.text(o, "UserCode")) && o.has("AccIdCard"))) last = o;
        JsonObject d = new JsonObject();
        d.addProperty("TrainId", t.get("Id").getAsInt());
        d.addProperty("TrainUserId", a.id());
        d.addProperty("BpoUserId", a.isCompany() ? 0 : a.id());
        d.addProperty("Train_Name", AccountApi.text(t, "CourseName"));
        d.addProperty("Train_Money1", AccountApi.text(t, "Price"));
        d.addProperty("ImageField", AccountApi.text(t, "ImgUrl"));
        d.addProperty("Acc_NowName", last != null ? AccountApi.text(last, "AccNowName") : AccountApi.text(a.rec, "RealName"));
        d.addProperty("Acc_IdCard", last != null ? AccountApi.text(last, "AccIdCard") : AccountApi.text(a.rec, "IdCard"));
        d.addProperty("HandSet", last != null ? AccountApi.text(last, "HandSet") : AccountApi.text(a.rec, "HandSet"));
        d.addProperty("Acc_Email", last != null ? AccountApi.text(last, "AccEmail") : AccountApi.text(a.rec, "Email"));
        return Reply.ok(d);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * ConfirmTrainCourseOrderRespBean {AttendId, PayId}: the order of course trainId for the signed-in account. The order
     * detail's refund posts to the same path with the order attend_Id of bpoUserId / bpoCompanyId instead (refundOrder).
     */
    private static Reply confirmTrainOrder(Request req) {
        if (req.get("trainId") == null && req.get("attend_Id") != null) return refundOrder(req);
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("请先登录");
        JsonObject t = req.store().get(TRAINS, req.integer("trainId"));
        if (t == null) return Reply.fail("课程不存在");
        String name = req.str("accNowName"), idCard = req.str("accIdCard"), phone = req.str("handSet"), email = req.str("accEmail");
        if (blank(name) || blank(idCard) || blank(phone) || blank(email)) return Reply.fail("请填写完整的报名信息");
        if (!idCard.trim().matches("\\d{17}[\\dXx]")) return Reply.fail("身份证输入有误");
        boolean free = PayApi.amount(AccountApi.text(t, "Price")).signum() <= 0;
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject o = new JsonObject();
        synchronized (req.store()) {
            int train = t.get("Id").getAsInt();
            if (req.store().first(ORDERS, x -> a.userCode().equals(AccountApi.text(x, "UserCode")) && AccountApi.number(x, "Train_Id", 0) == train
                    && java.util.Arrays.asList(2, 3, 5).contains(AccountApi.number(x, "Applic_Type", 1))) != null) {
                return Reply.fail("您已购买该课程");
            }
            o.addProperty("UserCode", a.userCode());
            o.addProperty("Train_Id", train);
            o.addProperty("Train_Name", AccountApi.text(t, "CourseName"));
            o.addProperty("AttendMoney", AccountApi.text(t, "Price"));
            o.addProperty("OriginalPrice", AccountApi.text(t, "OriginalCost"));
            o.addProperty("ImageField", AccountApi.text(t, "ImgUrl"));
            o.addProperty("Applic_Type", free ? 2 : 1);
            o.addProperty("CreatTime", now);
            o.add("Courses", arr(t, "Courses").deepCopy());
            o.add("Exams", arr(t, "Exams").deepCopy());
            o.addProperty("AccNowName", name.trim());
            o.addProperty("AccIdCard", idCard.trim());
            o.addProperty("HandSet", phone.trim());
            o.addProperty("AccEmail", email.trim());
            o.addProperty("AccAddress", req.str("accAddress"));
            req.store().insert(ORDERS, o);
            if (!free) {
                JsonObject pay = PayApi.newPayOrder(req.store(), a.userCode(), AccountApi.text(t, "Price"), CONTENT_TRAIN,
                        o.get("Id").getAsInt(), AccountApi.text(t, "CourseName"), "T" + o.get("Id").getAsInt());
                o.addProperty("PayId", pay.get("Id").getAsInt());
            } else {
                bought(req.store(), o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("AttendId", o.get("Id").getAsInt());
        d.addProperty("PayId", free ? "0" : String.valueOf(o.get("PayId").getAsInt()));
        return Reply.ok(d);
    }

    /** The account asks the refund of its paid order attend_Id that offers one: the order waits for the refund (5). */
    private static Reply refundOrder(Request req) {
        AccountApi.Account a = account(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject o = ownOrder(req, a);
        if (o == null) return Reply.fail("订单不存在");
        synchronized (req.store()) {
            if (AccountApi.number(o, "Applic_Type", 1) != 2 || AccountApi.number(o, "IsShowRefundBtn", 0) != 1) return Reply.fail("该订单不能退款");
            o.addProperty("Applic_Type", 5);
        }
        return Reply.ok("退款申请已提交", null);
    }

    /** The paid (or free) order's courses become the account's. */
    private static void bought(Store store, JsonObject order) {
        for (JsonElement c : arr(order, "Courses")) {
            JsonObject m = new JsonObject();
            m.addProperty("UserCode", AccountApi.text(order, "UserCode"));
            m.addProperty("trainId", AccountApi.number(order, "Train_Id", 0));
            m.addProperty("trainName", AccountApi.text(order, "Train_Name"));
            m.addProperty("courseName", c.getAsString());
            m.addProperty("imageField", AccountApi.text(order, "ImageField"));
            m.addProperty("courseBianhao", "T" + order.get("Id").getAsInt());
            m.addProperty("statu", 2);
            store.insert(MY_COURSES, m);
        }
    }

    /** Pays a training order's pay order payId out of the account's (userId / companyId) money key. */
    private static Reply payTrainOrder(Request req, int payType, String key, String shortMessage) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject pay = PayApi.order(req);
        if (!PayApi.owns(a, pay) || AccountApi.number(pay, "ContentType", 0) != CONTENT_TRAIN) return Reply.fail("支付订单不存在");
        synchronized (req.store()) {
            if (AccountApi.number(pay, "Status", 0) == 1) return Reply.fail("订单已支付，请勿重复支付");
            JsonObject order = req.store().get(ORDERS, AccountApi.number(pay, "ContentId", 0));
            if (order == null || AccountApi.number(order, "Applic_Type", 1) != 1) return Reply.fail("订单已取消或已支付");
            if (payType == 1 && !(a.isCompany() && AccountApi.number(a.rec, "IsCreditEnterprise", 0) == 1)) {
                return Reply.fail("非授信企业，不能使用授信支付");
            }
            String pwd = blank(req.str("payPwd")) ? null : req.str("payPwd");
            if (!java.util.Objects.equals(AccountApi.text(a.rec, "PayPassword"), pwd)) return Reply.fail("支付密码错误");
            java.math.BigDecimal amount = PayApi.payable(req.store(), pay);
            if (PayApi.value(a.rec, key).compareTo(amount) < 0) return Reply.fail(shortMessage);
            PayApi.move(req.store(), a, key, amount.negate(), "支付：" + AccountApi.text(pay, "Title"), "消费", AccountApi.text(pay, "Number"));
            pay.addProperty("Status", 1);
            pay.addProperty("PayType", payType);
            pay.addProperty("PayTime", System.currentTimeMillis());
            order.addProperty("Applic_Type", 2);
            order.addProperty("PayTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            bought(req.store(), order);
        }
        return Reply.ok("支付成功", null);
    }

    /** Keeps the purchase log the app posts after paying (nsource, ntrainId, nuserId, nuserType). */
    private static Reply courseBuyLog(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject log = new JsonObject();
        log.addProperty("UserCode", a.userCode());
        log.addProperty("TrainId", req.integer("ntrainId"));
        log.addProperty("Source", req.integer("nsource"));
        req.store().insert(BUY_LOGS, log);
        return Reply.ok(true);
    }

    // ---- national / OEM certification ----

    /** ApplyAuthListBean: where the account (nuserId + nuserType) stands on each certification step. */
    private static Reply applyAuthState(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        Store st = req.store();
        int excellent = 0;
        for (JsonObject p : st.find(EXAM_PAPERS, p -> AccountApi.number(p, "npaperCategory", 1) == 2)) {
            JsonObject done = lastFinished(attempts(st, a, AccountApi.text(p, "spaperNo")));
            if (done != null && "3".equals(AccountApi.text(done, "grades"))) excellent++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("originaltagnum", st.count(CERTIFICATIONS, x -> a.userCode().equals(AccountApi.text(x, "UserCode")) && "original".equals(AccountApi.text(x, "Kind"))));
        d.addProperty("countryauthnum", st.count(CERTIFICATIONS, x -> a.userCode().equals(AccountApi.text(x, "UserCode")) && "country".equals(AccountApi.text(x, "Kind"))));
        d.addProperty("powergreatnum", excellent);
        d.addProperty("isrealname", AccountApi.flag(a.rec, "RealNameStatus"));
        d.addProperty("isengineer", AccountApi.flag(a.rec, "IsBpoEngineer"));
        d.addProperty("isexpert", AccountApi.flag(a.rec, "IsExpert"));
        return Reply.ok(d);
    }

    /** List<CountryAuthListBean>: the certifications of authType (1 national, 2 OEM). */
    private static Reply authConfigs(Request req) {
        int type = req.integer("authType");
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().find(AUTH_CONFIGS, c -> AccountApi.number(c, "authType", 1) == type)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", c.get("Id").getAsInt());
            for (String k : new String[]{"authname", "listimgurl", "detailimgurl", "starttime", "endtime", "authprice"}) d.addProperty(k, AccountApi.text(c, k));
            d.addProperty("status", 1);
            list.add(d);
        }
        return Reply.ok(list);
    }

    private static JsonObject apply(Store store, AccountApi.Account a, int configId) {
        return store.first(AUTH_APPLIES, x -> a.userCode().equals(AccountApi.text(x, "UserCode")) && AccountApi.number(x, "authconfigid", 0) == configId);
    }

    /** Days left until the sign-up's deadline (0 once past). */
    private static int daysLeft(JsonObject apply) {
        String over = AccountApi.text(apply, "overtime");
        if (over == null) return 0;
        try {
            long left = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(over).getTime() - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + 86_399_999L) / 86_400_000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** BaseBean<List<SignUpCountryAuthBean>>: the account's (nuserId + nuserType) sign-ups of authtype, newest first. */
    private static Reply authApplies(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        int type = req.integer("authtype");
        List<JsonObject> rows = new ArrayList<>(req.store().find(AUTH_APPLIES, x -> a.userCode().equals(AccountApi.text(x, "UserCode"))));
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("Id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject x : rows) {
            JsonObject c = req.store().get(AUTH_CONFIGS, AccountApi.number(x, "authconfigid", 0));
            if (c == null || AccountApi.number(c, "authType", 1) != type) continue;
            JsonObject d = new JsonObject();
            d.addProperty("id", x.get("Id").getAsInt());
            d.addProperty("authconfigid", c.get("Id").getAsInt());
            d.addProperty("authname", AccountApi.text(c, "authname"));
            d.addProperty("authstatus", AccountApi.number(x, "authstatus", 10));
            d.addProperty("status", AccountApi.flag(x, "Interview") ? 1 : 0);
            d.addProperty("createtime", AccountApi.text(x, "createtime"));
            d.addProperty("overtime", AccountApi.text(x, "overtime"));
            d.addProperty("timelimit", AccountApi.number(c, "timelimit", 0));
            d.addProperty("residueDay", daysLeft(x));
            d.addProperty("userid", a.id());
            list.add(d);
        }
        return Reply.ok(list);
    }

    /** Books the interview of the account's sign-up of authConfigId once its exams are passed. */
    private static Reply authInterview(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        synchronized (req.store()) {
            JsonObject x = apply(req.store(), a, req.integer("authConfigId"));
            if (x == null) return Reply.fail("您尚未报名该认证");
            if (AccountApi.number(x, "authstatus", 10) != 20) return Reply.fail("考试全部通过后才能预约面试");
            if (AccountApi.flag(x, "Interview")) return Reply.fail("已预约面试，请留意电话通知");
            x.addProperty("Interview", true);
        }
        return Reply.ok("预约成功", null);
    }

    /** RemainDayBean: the days and attempts left of the account's sign-up of authConfigId, with the certification's price. */
    private static Reply authRemainDay(Request req) {
        AccountApi.Account a = user(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonObject x = apply(req.store(), a, req.integer("authConfigId"));
        if (x == null) return Reply.fail("您尚未报名该认证");
        JsonObject c = req.store().get(AUTH_CONFIGS, AccountApi.number(x, "authconfigid", 0));
        JsonObject d = new JsonObject();
        d.addProperty("residueday", daysLeft(x));
        d.addProperty("residuecount", AccountApi.number(x, "residuecount", 1));
        d.addProperty("timelimit", AccountApi.number(c, "timelimit", 0));
        d.addProperty("authprice", AccountApi.text(c, "authprice"));
        d.addProperty("discountovertime", AccountApi.text(x, "discountovertime"));
        d.addProperty("seconddiscount", AccountApi.text(c, "seconddiscount"));
        d.addProperty("seconddiscountprice", AccountApi.text(c, "seconddiscountprice"));
        return Reply.ok(d);
    }
}
