/*
 * Holds one answer to a service question: the question id, the ids of the selected options and
 * free answer text. It can be built empty and filled by setters, or in one call with all three
 * values.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class AddJobTwoReqBean {
    //问题id
    private int ServiceProblemId;
    //选项数组
    private ArrayList<Integer> SelectProblemOptionIdArray;
    //答案内容
    private String AnswerContent;

    public AddJobTwoReqBean() {
    }

    public String getAnswerContent() {
        return AnswerContent;
    }

    public ArrayList<Integer> getSelectProblemOptionIdArray() {
        return SelectProblemOptionIdArray;
    }

    public int getServiceProblemId() {
        return ServiceProblemId;
    }

    public void setAnswerContent(String answerContent) {
        AnswerContent = answerContent;
    }

    public void setSelectProblemOptionIdArray(ArrayList<Integer> selectProblemOptionIdArray) {
        SelectProblemOptionIdArray = selectProblemOptionIdArray;
    }

    public void setServiceProblemId(int serviceProblemId) {
        ServiceProblemId = serviceProblemId;
    }

    public AddJobTwoReqBean(int serviceProblemId, ArrayList<Integer> selectProblemOptionIdArray, String answerContent) {
        ServiceProblemId = serviceProblemId;
        SelectProblemOptionIdArray = selectProblemOptionIdArray;
        AnswerContent = answerContent;
    }
}
