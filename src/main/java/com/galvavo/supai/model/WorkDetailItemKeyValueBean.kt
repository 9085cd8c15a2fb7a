package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：通用key->value
</pre> *
 */
class WorkDetailItemKeyValueBean(itemType: Int, var title: String, var value: String?, var IsShowPhone: Boolean = false, var PhoneNum: String? = "", var IsLongTime: Boolean = false) :
    BaseWorkDetailItemBean(itemType)
