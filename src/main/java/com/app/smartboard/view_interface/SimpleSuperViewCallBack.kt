/*
 * Callback that passes one value of any type to the implementer.
 */
package com.app.smartboard.view_interface

interface SimpleSuperViewCallBack {
    fun <T> onCall(t: T)
}
