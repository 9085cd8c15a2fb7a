package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：通用key->value
</pre> *
 */
class WorkDetailItemKeyValueBean(itemType: Int, var title: String, var value: String?, var isShowPhone: Boolean = false, var phoneNum: String? = "", var isLongTime: Boolean = false) :
    BaseWorkDetailItemBean(itemType)
