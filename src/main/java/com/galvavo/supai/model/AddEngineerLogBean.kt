/*
 * Mutable holder for one engineer log entry; every time field is a Long defaulting to 0, so unset
 * values read as 0.
 */
package com.galvavo.supai.model

class AddEngineerLogBean {

    /**
     * 日期
     */
    var date = 0L

    /**
     * 到岗
     */
    var workStartTime = 0L

    /**
     * 下班
     */
    var workEndTime = 0L

    /**
     * 请假开始
     */
    var leaveStartTime = 0L

    /**
     * 请假结束
     */
    var leaveEndTime = 0L

    /**
     * 返回开始
     */
    var returnStartTime = 0L

    /**
     * 返回结束
     */
    var returnEndTime = 0L
}
