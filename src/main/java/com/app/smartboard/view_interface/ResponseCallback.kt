/*
 * Result callback with three outcomes: a generic success value, a generic value for the false
 * case, and a thrown error.
 */
package com.app.smartboard.view_interface

interface ResponseCallback {

    fun <T> success(t: T)

    fun <T> onFalse(t: T)

    fun failure(t: Throwable)
}
