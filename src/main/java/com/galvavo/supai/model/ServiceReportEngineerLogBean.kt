/*
 * Holds a log entry's id with an engineer's name and id, all mutable.
 */
package com.galvavo.supai.model

class ServiceReportEngineerLogBean(var id: Int, var engineerName: String, var engineerId: Int)
