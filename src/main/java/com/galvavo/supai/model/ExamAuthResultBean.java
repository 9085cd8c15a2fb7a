/*
 * Holds one paper's number, name and a total, plus a list of per-question records; each record
 * keeps the question text, up to ten option strings (A to J), the examinee's answer, the right
 * answer and an int right/wrong flag, with an optional key/value option list beside them. No
 * method computes anything: each getter returns its field as stored and each setter overwrites it,
 * keeping the reference it is given. Fields never set stay at Java defaults, null for strings and
 * lists and 0 for ints.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ExamAuthResultBean {

    private String spaperNo;
    private String spaperName;

    /**
     * total is set on its own; nothing here keeps it equal to the size of examMistakesVOList, so a
     * caller that needs both must set both.
     */
    private int total;
    private List<ExamMistakesVOListBean> examMistakesVOList;

    /**
     * Returns null until setExamMistakesVOList is called, because no constructor fills this list.
     */
    public List<ExamMistakesVOListBean> getExamMistakesVOList() {
        return examMistakesVOList;
    }

    public String getSpaperName() {
        return spaperName;
    }

    public String getSpaperNo() {
        return spaperNo;
    }

    public int getTotal() {
        return total;
    }

    public void setExamMistakesVOList(List<ExamMistakesVOListBean> examMistakesVOList) {
        this.examMistakesVOList = examMistakesVOList;
    }

    public void setSpaperName(String spaperName) {
        this.spaperName = spaperName;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested so a question record can be built without an outer result object.
     */
    public static class ExamMistakesVOListBean {

        private String sexamineeAnswer;
        /**
         * Held as an int, not a boolean; this class gives no meaning to its values and checks
         * none, so an unset record reads 0.
         */
        private int isRight;
        private String nquestionNo;
        private String soptionC;
        private String soptionB;
        private String soptionA;
        private int nquestionType;
        private String soptionE;
        private String soptionD;
        private int nsort;
        private int rownum;
        /**
         * The per-question paper number is separate from the outer spaperNo; nothing ties the two
         * together.
         */
        private String spaperNo;
        private String srightAnswer;
        private String squestions;

        public int getIsRight() {
            return isRight;
        }

        public String getNquestionNo() {
            return nquestionNo;
        }

        public int getNquestionType() {
            return nquestionType;
        }

        public int getNsort() {
            return nsort;
        }

        public int getRownum() {
            return rownum;
        }

        public String getSexamineeAnswer() {
            return sexamineeAnswer;
        }

        public String getSoptionA() {
            return soptionA;
        }

        public String getSoptionB() {
            return soptionB;
        }

        public String getSoptionC() {
            return soptionC;
        }

        public String getSoptionD() {
            return soptionD;
        }

        public String getSoptionE() {
            return soptionE;
        }

        public String getSpaperNo() {
            return spaperNo;
        }

        public String getSrightAnswer() {
            return srightAnswer;
        }

        public String getSquestions() {
            return squestions;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public void setNquestionNo(String nquestionNo) {
            this.nquestionNo = nquestionNo;
        }

        public void setNquestionType(int nquestionType) {
            this.nquestionType = nquestionType;
        }

        public void setNsort(int nsort) {
            this.nsort = nsort;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public void setSexamineeAnswer(String sexamineeAnswer) {
            this.sexamineeAnswer = sexamineeAnswer;
        }

        public void setSoptionA(String soptionA) {
            this.soptionA = soptionA;
        }

        public void setSoptionB(String soptionB) {
            this.soptionB = soptionB;
        }

        public void setSoptionC(String soptionC) {
            this.soptionC = soptionC;
        }

        public void setSoptionD(String soptionD) {
            this.soptionD = soptionD;
        }

        public void setSoptionE(String soptionE) {
            this.soptionE = soptionE;
        }

        public void setSpaperNo(String spaperNo) {
            this.spaperNo = spaperNo;
        }

        public void setSrightAnswer(String srightAnswer) {
            this.srightAnswer = srightAnswer;
        }

        public void setSquestions(String squestions) {
            this.squestions = squestions;
        }

        /**
         * optionList sits beside the soptionA to soptionJ fields and neither is derived from the
         * other, so setting one leaves the other unchanged.
         */
        private List<OptionListBean> optionList;

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public String getSoptionF() {
            return soptionF;
        }

        public void setSoptionF(String soptionF) {
            this.soptionF = soptionF;
        }

        public String getSoptionG() {
            return soptionG;
        }

        public void setSoptionG(String soptionG) {
            this.soptionG = soptionG;
        }

        public String getSoptionH() {
            return soptionH;
        }

        public void setSoptionH(String soptionH) {
            this.soptionH = soptionH;
        }

        public String getSoptionI() {
            return soptionI;
        }

        public void setSoptionI(String soptionI) {
            this.soptionI = soptionI;
        }

        public String getSoptionJ() {
            return soptionJ;
        }

        public void setSoptionJ(String soptionJ) {
            this.soptionJ = soptionJ;
        }

        /**
         * Declared after their accessors, which Java allows; these five behave exactly like
         * soptionA to soptionE and start as null.
         */
        private String soptionF;
        private String soptionG;
        private String soptionH;
        private String soptionI;
        private String soptionJ;

        /**
         * A bare key/value pair; duplicate keys, null keys and null values are accepted, and order
         * is whatever the holding list keeps.
         */
        public static class OptionListBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
