package com.app.smartboard.views.activity

import com.downloader.OnProgressListener
import com.downloader.Progress

internal object MeetingDetailsActivityDownloadMeetingPackClosure4 : OnProgressListener {
    override fun onProgress(progress: Progress?) {

    }
}
