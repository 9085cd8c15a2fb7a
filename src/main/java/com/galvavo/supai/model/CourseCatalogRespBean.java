/*
 * Holds a course catalog response: a single last-record object and a list of catalog entries, each
 * exposed only through plain getters and setters with no logic. The nested record type carries
 * integer identifiers, a name string, a page number and a status number. Setters store the
 * references they are given, so callers reading through the getters see the same list and record
 * instances that were set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CourseCatalogRespBean{

    /**
     * Stays null until setLastTimCourseRecordVO is called, so callers must null-check it before
     * reading its fields.
     */
    private LastTimCourseRecordVOBean lastTimCourseRecordVO;
    /**
     * Kept by reference, so later changes to the list passed to setList show through getList; null
     * when never set.
     */
    private List<CatalogBean> list;

    /**
     * Static nested type, so it can be created without an outer instance; its int fields default
     * to 0 and courseCfName to null when not set.
     */
    public static class LastTimCourseRecordVOBean{
        private int id;
        private int cfID;
        private int accId;
        private int courseId;
        private int courseFileId;
        private String courseCfName;
        private int lastPage;
        private int doneStatus;

        public int getId() {
            return id;
        }

        public int getCfID() {
            return cfID;
        }

        public int getAccId() {
            return accId;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getCourseFileId() {
            return courseFileId;
        }

        public String getCourseCfName() {
            return courseCfName;
        }

        public int getLastPage() {
            return lastPage;
        }

        public int getDoneStatus() {
            return doneStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCfID(int cfID) {
            this.cfID = cfID;
        }

        public void setAccId(int accId) {
            this.accId = accId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseFileId(int courseFileId) {
            this.courseFileId = courseFileId;
        }

        public void setCourseCfName(String courseCfName) {
            this.courseCfName = courseCfName;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        public void setDoneStatus(int doneStatus) {
            this.doneStatus = doneStatus;
        }
    }

    public LastTimCourseRecordVOBean getLastTimCourseRecordVO() {
        return lastTimCourseRecordVO;
    }

    public List<CatalogBean> getList() {
        return list;
    }

    public void setLastTimCourseRecordVO(LastTimCourseRecordVOBean lastTimCourseRecordVO) {
        this.lastTimCourseRecordVO = lastTimCourseRecordVO;
    }

    public void setList(List<CatalogBean> list) {
        this.list = list;
    }
}
