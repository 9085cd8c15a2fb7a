/*
 * Holds a two-part structure: an EgrInfoVOBean with login and name fields, city and province,
 * school and education, level strings and certificate, case and experience lists, and a
 * StationInfoVOBean with location, company, role name, a team list and its own certificate, case,
 * level and authorization fields. Both parts hold the same AuthAreaVOBean type, which groups
 * several authorization entries and lists. Every class here is a Serializable data holder whose
 * accessors store and return fields unchanged, with no checks or derived values. The only other
 * behaviour is the toString on the outer class and the one on AuthAreaVOBean.
 */
package com.galvavo.supai.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the nested classes, so Java derives one from each
 * class's structure. Adding, removing or retyping a member changes that id, and bytes written
 * under the earlier shape then fail to read back with InvalidClassException.
 */
public class EngineerStationInfoBean implements Serializable {
    /**
     * Java serialization writes every non-transient field. Each object placed in these fields and
     * in the lists below must therefore be serializable at run time, or writeObject throws
     * NotSerializableException.
     */
    private EgrInfoVOBean egrInfoVO;
    private StationInfoVOBean stationInfoVO;

    public EgrInfoVOBean getEgrInfoVO() {
        return egrInfoVO;
    }

    public StationInfoVOBean getStationInfoVO() {
        return stationInfoVO;
    }

    public void setEgrInfoVO(EgrInfoVOBean egrInfoVO) {
        this.egrInfoVO = egrInfoVO;
    }

    public void setStationInfoVO(StationInfoVOBean stationInfoVO) {
        this.stationInfoVO = stationInfoVO;
    }

    /**
     * Builds the text by string concatenation, so a null part prints as "null". EgrInfoVOBean and
     * StationInfoVOBean define no toString of their own, so a non-null part prints as the default
     * class name and hash code, not its fields.
     */
    @Override
    public String toString() {
        return "EngineerStationInfoBean{" +
                "egrInfoVO=" + egrInfoVO +
                ", stationInfoVO=" + stationInfoVO +
                '}';
    }

    /**
     * Static nested, so it can be created, stored or serialized without an enclosing
     * EngineerStationInfoBean. Its getters and setters sit in separate groups, but each of its
     * fields has exactly one of each.
     */
    public static class EgrInfoVOBean implements Serializable {
        /**
         * The booleans read false and the ints (id, cityid, provinceid, education, workdate,
         * workDateCount) read 0 when unset, so a false or zero cannot be told apart from a value
         * that was never supplied.
         */
        private boolean levelShow;
        private int id;
        private String loginname;
        private String truename;
        private String nickname;
        private String face;
        private int cityid;
        private String cityName;
        private int provinceid;
        private String provinceName;
        private String handset;
        private String school;
        /**
         * education and educationName are kept apart; setting one does not update the other.
         */
        private int education;
        private String educationName;
        private String fulladdress;
        /**
         * workdate and workDateCount are two independent ints with no link between them in this
         * class.
         */
        private int workdate;
        private String companyfulladdress;
        private boolean realnamestatus;
        /**
         * The same type as StationInfoVOBean's authAreaVO. If one instance is set on both, an edit
         * made through either holder is seen through the other.
         */
        private AuthAreaVOBean authAreaVO;
        private String technicalLevel;
        private String serviceQualityLevel;
        private String behaviorLevel;
        private int workDateCount;

        /**
         * Independent of the field with the same name and type in StationInfoVOBean; nothing here
         * copies values between the two.
         */
        private List<AbilityInfoBean> accountCertificateList;

        /**
         * successfulCaseList and workExperienceList share the element type
         * WorkProjectExperienceBean but are separate lists, and the same object may sit in both.
         */
        private List<WorkProjectExperienceBean> successfulCaseList;
        private List<WorkProjectExperienceBean> workExperienceList;

        public int getId() {
            return id;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getTruename() {
            return truename;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getCityid() {
            return cityid;
        }

        public String getCityName() {
            return cityName;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getHandset() {
            return handset;
        }

        public String getSchool() {
            return school;
        }

        public int getEducation() {
            return education;
        }

        public String getEducationName() {
            return educationName;
        }

        public String getFulladdress() {
            return fulladdress;
        }

        public int getWorkdate() {
            return workdate;
        }

        public String getCompanyfulladdress() {
            return companyfulladdress;
        }

        public boolean isRealnamestatus() {
            return realnamestatus;
        }

        public AuthAreaVOBean getAuthAreaVO() {
            return authAreaVO;
        }

        public String getTechnicalLevel() {
            return technicalLevel;
        }

        public String getServiceQualityLevel() {
            return serviceQualityLevel;
        }

        public String getBehaviorLevel() {
            return behaviorLevel;
        }

        public boolean isLevelShow() {
            return levelShow;
        }

        public void setLevelShow(boolean levelShow) {
            this.levelShow = levelShow;
        }

        public int getWorkDateCount() {
            return workDateCount;
        }

        public void setWorkDateCount(int workDateCount) {
            this.workDateCount = workDateCount;
        }

        /**
         * Each list getter returns the stored reference, not a copy, so changes a caller makes to
         * the result also change this bean.
         */
        public List<AbilityInfoBean> getAccountCertificateList() {
            return accountCertificateList;
        }

        public List<WorkProjectExperienceBean> getSuccessfulCaseList() {
            return successfulCaseList;
        }

        public List<WorkProjectExperienceBean> getWorkExperienceList() {
            return workExperienceList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setHandset(String handset) {
            this.handset = handset;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        public void setFulladdress(String fulladdress) {
            this.fulladdress = fulladdress;
        }

        public void setWorkdate(int workdate) {
            this.workdate = workdate;
        }

        public void setCompanyfulladdress(String companyfulladdress) {
            this.companyfulladdress = companyfulladdress;
        }

        public void setRealnamestatus(boolean realnamestatus) {
            this.realnamestatus = realnamestatus;
        }

        public void setAccountCertificateList(List<AbilityInfoBean> accountCertificateList) {
            this.accountCertificateList = accountCertificateList;
        }

        public void setAuthAreaVO(AuthAreaVOBean authAreaVO) {
            this.authAreaVO = authAreaVO;
        }

        public void setTechnicalLevel(String technicalLevel) {
            this.technicalLevel = technicalLevel;
        }

        public void setServiceQualityLevel(String serviceQualityLevel) {
            this.serviceQualityLevel = serviceQualityLevel;
        }

        public void setBehaviorLevel(String behaviorLevel) {
            this.behaviorLevel = behaviorLevel;
        }

        public void setSuccessfulCaseList(List<WorkProjectExperienceBean> successfulCaseList) {
            this.successfulCaseList = successfulCaseList;
        }

        public void setWorkExperienceList(List<WorkProjectExperienceBean> workExperienceList) {
            this.workExperienceList = workExperienceList;
        }

        /**
         * Static nested inside EgrInfoVOBean, which lets StationInfoVOBean hold one by the
         * qualified name EgrInfoVOBean.AuthAreaVOBean without any EgrInfoVOBean instance.
         */
        public static class AuthAreaVOBean implements Serializable {
            /**
             * Prints six of the nine fields; authAreaProdVOS, authAreaBrandVOS and authSuPaiVOS do
             * not appear, so this output alone does not show them. Lists print through their own
             * toString, and nested beans through whatever toString their classes provide.
             */
            @Override
            public String toString() {
                return "AuthAreaVOBean{" +
                        "authAreaFactoryVOS=" + authAreaFactoryVOS +
                        ", countryauthVOS=" + countryauthVOS +
                        ", authExamVOS=" + authExamVOS +
                        ", originaltagVOS=" + originaltagVOS +
                        ", authOperationVOS=" + authOperationVOS +
                        ", unAuthVOS=" + unAuthVOS +
                        '}';
            }

            /**
             * Holds a single OriginalAuthBean, while countryauthVOS, authAreaProdVOS and
             * authAreaBrandVOS hold lists of that same type.
             */
            private OriginalAuthBean authAreaFactoryVOS;
            private List<OriginalAuthBean> countryauthVOS;
            /**
             * authExamVOS, authSuPaiVOS, unAuthVOS and authOperationVOS each hold one
             * AuthExamVOSBean object, not a list.
             */
            private AuthExamVOSBean authExamVOS;
            private List<OriginalAuthBean> authAreaProdVOS;
            /**
             * Typed as List<Object>, so its elements carry no static type; a reader must check and
             * cast each one before use.
             */
            private List<Object> originaltagVOS;
            //品牌授权
            private List<OriginalAuthBean> authAreaBrandVOS;
            private AuthExamVOSBean authSuPaiVOS;
            private AuthExamVOSBean unAuthVOS;
            private AuthExamVOSBean authOperationVOS;

            public OriginalAuthBean getAuthAreaFactoryVOS() {
                return authAreaFactoryVOS;
            }

            public List<OriginalAuthBean> getCountryauthVOS() {
                return countryauthVOS;
            }

            public AuthExamVOSBean getAuthExamVOS() {
                return authExamVOS;
            }

            public List<OriginalAuthBean> getAuthAreaProdVOS() {
                return authAreaProdVOS;
            }

            public List<Object> getOriginaltagVOS() {
                return originaltagVOS;
            }

            public List<OriginalAuthBean> getAuthAreaBrandVOS() {
                return authAreaBrandVOS;
            }

            public AuthExamVOSBean getAuthSuPaiVOS() {
                return authSuPaiVOS;
            }

            public AuthExamVOSBean getUnAuthVOS() {
                return unAuthVOS;
            }

            public AuthExamVOSBean getAuthOperationVOS() {
                return authOperationVOS;
            }

            public void setAuthAreaFactoryVOS(OriginalAuthBean authAreaFactoryVOS) {
                this.authAreaFactoryVOS = authAreaFactoryVOS;
            }

            public void setCountryauthVOS(List<OriginalAuthBean> countryauthVOS) {
                this.countryauthVOS = countryauthVOS;
            }

            public void setAuthExamVOS(AuthExamVOSBean authExamVOS) {
                this.authExamVOS = authExamVOS;
            }

            public void setAuthAreaProdVOS(List<OriginalAuthBean> authAreaProdVOS) {
                this.authAreaProdVOS = authAreaProdVOS;
            }

            public void setOriginaltagVOS(List<Object> originaltagVOS) {
                this.originaltagVOS = originaltagVOS;
            }

            public void setAuthAreaBrandVOS(List<OriginalAuthBean> authAreaBrandVOS) {
                this.authAreaBrandVOS = authAreaBrandVOS;
            }

            public void setAuthSuPaiVOS(AuthExamVOSBean authSuPaiVOS) {
                this.authSuPaiVOS = authSuPaiVOS;
            }

            public void setUnAuthVOS(AuthExamVOSBean unAuthVOS) {
                this.unAuthVOS = unAuthVOS;
            }

            public void setAuthOperationVOS(AuthExamVOSBean authOperationVOS) {
                this.authOperationVOS = authOperationVOS;
            }


        }
    }

    /**
     * Repeats several EgrInfoVOBean field names as fields of its own: accountCertificateList,
     * successfulCaseList, authAreaVO, the three level strings and levelShow. This class never
     * copies those values to or from an EgrInfoVOBean. Its location ids are spelled cityId and
     * provinceId, so the accessors are getCityId and getProvinceId, unlike getCityid and
     * getProvinceid in EgrInfoVOBean.
     */
    public static class StationInfoVOBean implements Serializable {
        private int cityId;
        private String cityName;
        private int provinceId;
        private String provinceName;
        private int companyId;
        private String companyName;
        private String rolesName;

        /**
         * Null until set; the getter hands back this exact list, so edits through it change this
         * bean.
         */
        private List<EngineerItemBean> egrTeamList;
        private List<AbilityInfoBean> accountCertificateList;

        private List<WorkProjectExperienceBean> successfulCaseList;

        /**
         * Written with the qualified nested name because AuthAreaVOBean is declared inside
         * EgrInfoVOBean.
         */
        private EgrInfoVOBean.AuthAreaVOBean authAreaVO;
        private String technicalLevel;
        private String serviceQualityLevel;
        private String behaviorLevel;
        /**
         * Reads false until setLevelShow is called, independently of the levelShow field in
         * EgrInfoVOBean.
         */
        private boolean levelShow;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRolesName() {
            return rolesName;
        }

        public List<EngineerItemBean> getEgrTeamList() {
            return egrTeamList;
        }

        public List<AbilityInfoBean> getAccountCertificateList() {
            return accountCertificateList;
        }

        public List<WorkProjectExperienceBean> getSuccessfulCaseList() {
            return successfulCaseList;
        }

        public EgrInfoVOBean.AuthAreaVOBean getAuthAreaVO() {
            return authAreaVO;
        }

        public String getTechnicalLevel() {
            return technicalLevel;
        }

        public String getServiceQualityLevel() {
            return serviceQualityLevel;
        }

        public String getBehaviorLevel() {
            return behaviorLevel;
        }

        public boolean isLevelShow() {
            return levelShow;
        }

        public void setLevelShow(boolean levelShow) {
            this.levelShow = levelShow;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setRolesName(String rolesName) {
            this.rolesName = rolesName;
        }

        public void setEgrTeamList(List<EngineerItemBean> egrTeamList) {
            this.egrTeamList = egrTeamList;
        }

        public void setAccountCertificateList(List<AbilityInfoBean> accountCertificateList) {
            this.accountCertificateList = accountCertificateList;
        }

        public void setSuccessfulCaseList(List<WorkProjectExperienceBean> successfulCaseList) {
            this.successfulCaseList = successfulCaseList;
        }

        public void setAuthAreaVO(EgrInfoVOBean.AuthAreaVOBean authAreaVO) {
            this.authAreaVO = authAreaVO;
        }

        public void setTechnicalLevel(String technicalLevel) {
            this.technicalLevel = technicalLevel;
        }

        public void setServiceQualityLevel(String serviceQualityLevel) {
            this.serviceQualityLevel = serviceQualityLevel;
        }

        public void setBehaviorLevel(String behaviorLevel) {
            this.behaviorLevel = behaviorLevel;
        }
    }

}
