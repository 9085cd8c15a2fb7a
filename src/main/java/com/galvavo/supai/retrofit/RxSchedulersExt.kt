package com.galvavo.supai.retrofit

import io.reactivex.Observable

/** Same as RxSchedulers.withErrorHandling(this). */
fun <T> Observable<T>.withErrorHandling(): Observable<T> = RxSchedulers.withErrorHandling(this)
