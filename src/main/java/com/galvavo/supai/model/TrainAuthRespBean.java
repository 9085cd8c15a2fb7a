/*
 * Groups a course listing response: an AuthCountBean of counters and two flags, and three
 * TrainAuthBean lists for brand, product and recommended courses, each reached through its own
 * getter and setter. It also nests AdvertsListBean, an entry whose keys match the sample in its
 * comment. Every member is a plain getter or setter; nothing is validated or derived.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TrainAuthRespBean {

    /**
     * Null until set; the getter returns this same object, so edits made through it change this
     * response.
     */
    private AuthCountBean authCountVO;
    /**
     * All three lists share TrainAuthBean as their element type, so one item layout serves each.
     * Each list stays null until its setter runs and is returned by reference.
     */
    private List<TrainAuthBean> courseBrandList;
    private List<TrainAuthBean> courseProductList;
    private List<TrainAuthBean> courseRecommendList;

    public AuthCountBean getAuthCountVO() {
        return authCountVO;
    }

    public List<TrainAuthBean> getCourseBrandList() {
        return courseBrandList;
    }

    public List<TrainAuthBean> getCourseProductList() {
        return courseProductList;
    }

    public List<TrainAuthBean> getCourseRecommendList() {
        return courseRecommendList;
    }

    public void setAuthCountVO(AuthCountBean authCountVO) {
        this.authCountVO = authCountVO;
    }

    public void setCourseBrandList(List<TrainAuthBean> courseBrandList) {
        this.courseBrandList = courseBrandList;
    }

    public void setCourseProductList(List<TrainAuthBean> courseProductList) {
        this.courseProductList = courseProductList;
    }

    public void setCourseRecommendList(List<TrainAuthBean> courseRecommendList) {
        this.courseRecommendList = courseRecommendList;
    }

    /**
     * Static, so it can be made without a TrainAuthRespBean; its booleans get getters named
     * isIsengineer and isIsrealname from the field names.
     */
    public static class AuthCountBean {
        /**
         * basicauthnum : 4
         * countryauthnum : 9
         * highLevel : 2
         * isengineer : true
         * isrealname : true
         * lowLevel : 1
         * original : 0
         * originaltagnum : 1
         */

        private int basicauthnum;
        private int countryauthnum;
        /**
         * highLevel and lowLevel are stored apart; nothing here checks how they relate.
         */
        private int highLevel;
        /**
         * isengineer and isrealname default to false when never set.
         */
        private boolean isengineer;
        private boolean isrealname;
        private int lowLevel;
        /**
         * original and originaltagnum are two separate counts; neither is derived from the other.
         */
        private int original;
        private int originaltagnum;

        public int getBasicauthnum() {
            return basicauthnum;
        }

        public int getCountryauthnum() {
            return countryauthnum;
        }

        public int getHighLevel() {
            return highLevel;
        }

        public int getLowLevel() {
            return lowLevel;
        }

        public int getOriginal() {
            return original;
        }

        public int getOriginaltagnum() {
            return originaltagnum;
        }

        public boolean isIsengineer() {
            return isengineer;
        }

        public boolean isIsrealname() {
            return isrealname;
        }

        public void setBasicauthnum(int basicauthnum) {
            this.basicauthnum = basicauthnum;
        }

        public void setCountryauthnum(int countryauthnum) {
            this.countryauthnum = countryauthnum;
        }

        public void setHighLevel(int highLevel) {
            this.highLevel = highLevel;
        }

        public void setIsengineer(boolean isengineer) {
            this.isengineer = isengineer;
        }

        public void setIsrealname(boolean isrealname) {
            this.isrealname = isrealname;
        }

        public void setLowLevel(int lowLevel) {
            this.lowLevel = lowLevel;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public void setOriginaltagnum(int originaltagnum) {
            this.originaltagnum = originaltagnum;
        }
    }

    /**
     * Static, so instances exist without a TrainAuthRespBean; every field has a getter and setter,
     * and no value is checked.
     */
    public static class  AdvertsListBean{

        /**
         * adid : 178
         * adposid : 18
         * body :
         * clickcount : 6
         * companyid : 0
         * createtime : 2020/05/25 11:02:09
         * displayorder : 1
         * endtime : 2020/12/30 10:02:34
         * extfield1 :
         * extfield2 : 550
         * extfield3 :
         * extfield4 :
         * extfield5 :
         * interaction : 1
         * nsort : 0
         * shareddescribe :
         * sharedimage :
         * starttime : 2020/05/25 22:02:45
         * state : 1
         * title :
         * type : 1
         * url :
         * userid :
         */

        private int adid;
        private int adposid;
        private String body;
        /**
         * A stored number; nothing here increments it.
         */
        private int clickcount;
        private int companyid;
        /**
         * createtime, starttime and endtime are kept as text in the slash form the sample shows,
         * so comparing them as times needs explicit parsing.
         */
        private String createtime;
        /**
         * displayorder and nsort are two separate ordering ints; this class sorts by neither.
         */
        private int displayorder;
        private String endtime;
        /**
         * extfield1 to extfield5 are all strings even where the sample shows a number (extfield2
         * is 550), so numeric use needs a parse, and that parse fails on an empty value.
         */
        private String extfield1;
        private String extfield2;
        private String extfield3;
        private String extfield4;
        private String extfield5;
        /**
         * interaction, state and type are int codes whose values are not interpreted here.
         */
        private int interaction;
        private int nsort;
        /**
         * shareddescribe and sharedimage are plain strings, empty in the sample, and are returned
         * as stored.
         */
        private String shareddescribe;
        private String sharedimage;
        /**
         * starttime and endtime are stored apart; nothing here checks that the start falls before
         * the end.
         */
        private String starttime;
        private int state;
        /**
         * title and body are plain strings, returned exactly as stored with no trimming.
         */
        private String title;
        private int type;
        /**
         * Kept as text; it is not checked to be a well-formed link.
         */
        private String url;
        /**
         * Declared int although the sample leaves it empty; what an empty value becomes depends on
         * the reader that fills this bean.
         */
        private int userid;

        public int getAdid() {
            return adid;
        }

        public int getAdposid() {
            return adposid;
        }

        public String getBody() {
            return body;
        }

        public int getClickcount() {
            return clickcount;
        }

        public int getCompanyid() {
            return companyid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getDisplayorder() {
            return displayorder;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getExtfield1() {
            return extfield1;
        }

        public String getExtfield2() {
            return extfield2;
        }

        public String getExtfield3() {
            return extfield3;
        }

        public String getExtfield4() {
            return extfield4;
        }

        public String getExtfield5() {
            return extfield5;
        }

        public int getInteraction() {
            return interaction;
        }

        public int getNsort() {
            return nsort;
        }

        public String getShareddescribe() {
            return shareddescribe;
        }

        public String getSharedimage() {
            return sharedimage;
        }

        public String getStarttime() {
            return starttime;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getUserid() {
            return userid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public void setAdposid(int adposid) {
            this.adposid = adposid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setClickcount(int clickcount) {
            this.clickcount = clickcount;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDisplayorder(int displayorder) {
            this.displayorder = displayorder;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExtfield1(String extfield1) {
            this.extfield1 = extfield1;
        }

        public void setExtfield2(String extfield2) {
            this.extfield2 = extfield2;
        }

        public void setExtfield3(String extfield3) {
            this.extfield3 = extfield3;
        }

        public void setExtfield4(String extfield4) {
            this.extfield4 = extfield4;
        }

        public void setExtfield5(String extfield5) {
            this.extfield5 = extfield5;
        }

        public void setInteraction(int interaction) {
            this.interaction = interaction;
        }

        public void setNsort(int nsort) {
            this.nsort = nsort;
        }

        public void setShareddescribe(String shareddescribe) {
            this.shareddescribe = shareddescribe;
        }

        public void setSharedimage(String sharedimage) {
            this.sharedimage = sharedimage;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
