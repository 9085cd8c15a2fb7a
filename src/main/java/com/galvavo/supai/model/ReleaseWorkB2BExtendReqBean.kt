package com.galvavo.supai.model

//发布工作提交数据实体类
data class ReleaseWorkB2BExtendReqBean(
        val FieldId: Int,
        val FieldValue: String?
)
