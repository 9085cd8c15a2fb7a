package com.galvavo.supai.utils

/** The object as JSON, through GsonUtils.toJson2. */
fun Any.toJson2(): String = GsonUtils.toJson2(this)
