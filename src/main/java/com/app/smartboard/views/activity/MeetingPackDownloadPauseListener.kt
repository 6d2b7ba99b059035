/*
 * Download pause callback that only writes an error-level log entry.
 */
package com.app.smartboard.views.activity

import android.util.Log

import com.downloader.OnPauseListener

internal object MeetingPackDownloadPauseListener : OnPauseListener {
    override fun onPause() {
        Log.e("Pause", "Pause")
    }
}
