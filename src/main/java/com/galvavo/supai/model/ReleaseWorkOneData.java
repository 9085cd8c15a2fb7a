/*
 * Holds job type, industry ID, symptom and content text, a product list, dispose and replacement
 * job IDs, an engineer count as text, a creation start time, and selected files with a separate
 * flag. It implements Serializable so the whole object can be written and read by Java
 * serialisation, and its accessors add no checks or derived values.
 */
package com.galvavo.supai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field makes earlier serialised copies fail to deserialise with
 * InvalidClassException.
 */
public class ReleaseWorkOneData implements Serializable {

    private int JobType;
    private int IndustryId;
    private String Symptom;
    private String Content;


    /**
     * Both ArrayList fields are serialised along with their elements, so ReleaseWorkProductReqBean
     * and CommonFileSelectBean must be serialisable, or writing this object throws
     * NotSerializableException.
     */
    private ArrayList<ReleaseWorkProductReqBean> ProductLineList;
    private int DisposeId;
    private int ReplaceSendJobId;
    /**
     * Kept as a String, so no numeric value or range is checked here.
     */
    private String EngineerCount;
    /**
     * 文件详细信息
     */
    private ArrayList<CommonFileSelectBean> fileData;
    /**
     * Set on its own and never derived from fileData, so a caller that changes fileData must
     * update this flag separately.
     */
    private boolean isHaveFile;

    public int getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(int industryId) {
        IndustryId = industryId;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    /**
     * An ordinary serialised String field like the others; its time format is not checked here.
     */
    private String createStartTime;

    public boolean isHaveFile() {
        return isHaveFile;
    }

    public void setHaveFile(boolean haveFile) {
        isHaveFile = haveFile;
    }

    public ArrayList<CommonFileSelectBean> getFileData() {
        return fileData;
    }

    public void setFileData(ArrayList<CommonFileSelectBean> fileData) {
        this.fileData = fileData;
    }

    public int getReplaceSendJobId() {
        return ReplaceSendJobId;
    }

    public void setReplaceSendJobId(int replaceSendJobId) {
        ReplaceSendJobId = replaceSendJobId;
    }

    public String getEngineerCount() {
        return EngineerCount;
    }

    public void setEngineerCount(String engineerCount) {
        EngineerCount = engineerCount;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public String getSymptom() {
        return Symptom;
    }

    public void setSymptom(String symptom) {
        Symptom = symptom;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public ArrayList<ReleaseWorkProductReqBean> getProductLineList() {
        return ProductLineList;
    }

    public void setProductLineList(ArrayList<ReleaseWorkProductReqBean> productLineList) {
        ProductLineList = productLineList;
    }

    public int getDisposeId() {
        return DisposeId;
    }

    public void setDisposeId(int disposeId) {
        DisposeId = disposeId;
    }
}
