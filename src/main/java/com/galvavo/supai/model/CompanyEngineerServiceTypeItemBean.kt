package com.galvavo.supai.model

/**
 * One service type name of a company or engineer, with the auth type of its group (type) and the
 * name (value).
 */
class CompanyEngineerServiceTypeItemBean(authTypeItem: Int, authNameItem: String?) {
    var type: Int = authTypeItem
    var value: String? = authNameItem
}
