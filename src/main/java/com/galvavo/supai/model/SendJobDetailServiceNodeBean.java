/*
 * Holds one entry of a job's service record: a time string, a nodeType int, text content, a
 * signName and the attached files as FileListBean entries. Values enter through the six-argument
 * constructor or the setters and come back unchanged. The time is not parsed, and nodeType is not
 * checked against any set of values.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailServiceNodeBean extends BaseSendJobDetailBean {

    /**
     * Time : 2018-11-12 15:30:52
     * NodeType : 3
     * Content : 测试问题内容
     * Files : [{"FileId":16597,"FileName":"screenshot_20180711_045627.png","FileType":1},{"FileId":0,"FileName":"file1187611502.pdf","FileType":1},{"FileId":0,"FileName":"Screenshot_2018-10-15-21-16-50.png","FileType":1},{"FileId":0,"FileName":"Screenshot_2018-10-15-11-18-21.png","FileType":1}]
     * SignName :
     */
    private String time;
    /**
     * Any int is accepted; the sample shows 3, and 0 is what an unset node holds.
     */
    private int nodeType;
    private String content;
    private String signName;
    /**
     * Stored by reference. With the one-argument constructor it stays null rather than empty, so
     * callers must check it before iterating.
     */
    private List<FileListBean> files;

    public SendJobDetailServiceNodeBean(int type) {
        super(type);
    }

    public SendJobDetailServiceNodeBean(int type, String time, int nodeType, String content, String signName, List<FileListBean> files) {
        super(type);
        this.time = time;
        this.nodeType = nodeType;
        this.content = content;
        this.signName = signName;
        this.files = files;
    }


    public String getContent() {
        return content;
    }

    public List<FileListBean> getFiles() {
        return files;
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getSignName() {
        return signName;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiles(List<FileListBean> files) {
        this.files = files;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
