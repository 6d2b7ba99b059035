/*
 * Download cancel callback that only writes an error-level log entry.
 */
package com.app.smartboard.views.activity

import android.util.Log

import com.downloader.OnCancelListener

internal object MeetingPackDownloadCancelListener : OnCancelListener {
    override fun onCancel() {
        Log.e("Cancel", "Cancel")

    }
}
