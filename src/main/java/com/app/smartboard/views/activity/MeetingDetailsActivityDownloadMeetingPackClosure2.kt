package com.app.smartboard.views.activity

import android.util.Log

import com.downloader.OnPauseListener

internal object MeetingDetailsActivityDownloadMeetingPackClosure2 : OnPauseListener {
    override fun onPause() {
        Log.e("Pause", "Pause")
    }
}
