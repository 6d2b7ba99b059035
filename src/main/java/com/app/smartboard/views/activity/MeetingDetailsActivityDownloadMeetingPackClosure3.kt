package com.app.smartboard.views.activity

import android.util.Log

import com.downloader.OnCancelListener

internal object MeetingDetailsActivityDownloadMeetingPackClosure3 : OnCancelListener {
    override fun onCancel() {
        Log.e("Cancel", "Cancel")

    }
}
