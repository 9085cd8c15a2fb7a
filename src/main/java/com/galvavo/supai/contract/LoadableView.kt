package com.galvavo.supai.contract

/**
 * The view role that most contracts extend; the same type as [BaseView].
 */
typealias LoadableView = BaseView
