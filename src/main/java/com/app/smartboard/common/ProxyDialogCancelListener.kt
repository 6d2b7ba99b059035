/*
 * On click, sends the proxy and member IDs fixed at construction to the cancel callback, then
 * closes the dialog if there is one.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

import com.app.smartboard.view_interface.ProxySaveClickListener

internal class ProxyDialogCancelListener(
    private val proxySaveClickListener: ProxySaveClickListener,
    private val proxyId: String,
    private val memberId: String,
    private val alert: AlertDialog?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        proxySaveClickListener.onCancelClick(proxyId, memberId)
        alert?.dismiss()
    }
}
