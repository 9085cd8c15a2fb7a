/*
 * Holds one exam paper session: paper name and number, start and end times as strings, an int
 * answer duration, remaining seconds, a question total, and the list of questions. Each question
 * stores its id, the examinee's answer, its own paper number, a type, the question text, a sort
 * position, an answered flag, and a list of key/value options. Both nested classes are static, so
 * questions and options can be built without an outer instance, and every list is null until set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ExamAuthQuestionBean {

    private String endTime;
    /**
     * remainSeconds is stored as given; nothing here computes it from startTime, endTime or
     * sanswerDuration or keeps it in step with them.
     */
    private int remainSeconds;
    private int sanswerDuration;
    private String spaperName;
    private String spaperNo;
    private String startTime;
    /**
     * total is independent of examQuestionsVOList and is not its size, so the two values can
     * differ.
     */
    private int total;
    private List<ExamQuestionsVOListBean> examQuestionsVOList;


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamQuestionsVOList(List<ExamQuestionsVOListBean> examQuestionsVOList) {
        this.examQuestionsVOList = examQuestionsVOList;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setSanswerDuration(int sanswerDuration) {
        this.sanswerDuration = sanswerDuration;
    }

    public void setSpaperName(String spaperName) {
        this.spaperName = spaperName;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ExamQuestionsVOListBean> getExamQuestionsVOList() {
        return examQuestionsVOList;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public int getSanswerDuration() {
        return sanswerDuration;
    }

    public String getSpaperName() {
        return spaperName;
    }

    public String getSpaperNo() {
        return spaperNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotal() {
        return total;
    }

    public static class ExamQuestionsVOListBean {
        /**
         * nquestionNo : 3309
         * sexamineeAnswer : C
         * spaperNo : 8888
         * nquestionType : 3
         * squestions : 测试1
         * nsort : 1
         * isAnswer : true
         * optionList : [{"key":"A","value":"操作简单"},{"key":"B","value":"成熟稳定"},{"key":"C","value":"安全可靠"},{"key":"D","value":"使用灵活"}]
         */

        private String nquestionNo;
        private String sexamineeAnswer;
        /**
         * Each question keeps its own spaperNo, set apart from the paper-level field; nothing
         * links the two.
         */
        private String spaperNo;
        /**
         * A plain int with no range check; the class gives no meaning to particular values.
         */
        private int nquestionType;
        private String squestions;
        private int nsort;
        /**
         * The getter is isIsAnswer and the setter setIsAnswer, so JavaBeans introspection names
         * this property isAnswer, not answer.
         */
        private boolean isAnswer;
        /**
         * In the sample each option pairs a key such as A with its text, and sexamineeAnswer holds
         * a key such as C.
         */
        private List<OptionListBean> optionList;

        public void setNquestionNo(String nquestionNo) {
            this.nquestionNo = nquestionNo;
        }

        public void setSexamineeAnswer(String sexamineeAnswer) {
            this.sexamineeAnswer = sexamineeAnswer;
        }

        public void setSpaperNo(String spaperNo) {
            this.spaperNo = spaperNo;
        }

        public void setNquestionType(int nquestionType) {
            this.nquestionType = nquestionType;
        }

        public void setSquestions(String squestions) {
            this.squestions = squestions;
        }

        public void setNsort(int nsort) {
            this.nsort = nsort;
        }

        public void setIsAnswer(boolean isAnswer) {
            this.isAnswer = isAnswer;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public String getNquestionNo() {
            return nquestionNo;
        }

        public String getSexamineeAnswer() {
            return sexamineeAnswer;
        }

        public String getSpaperNo() {
            return spaperNo;
        }

        public int getNquestionType() {
            return nquestionType;
        }

        public String getSquestions() {
            return squestions;
        }

        public int getNsort() {
            return nsort;
        }

        public boolean isIsAnswer() {
            return isAnswer;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        /**
         * Holds one option as a key and a value, both strings that are null until set and are not
         * checked.
         */
        public static class OptionListBean {
            /**
             * key : A
             * value : 操作简单
             */

            private String key;
            private String value;

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
