/*
 * Download progress callback that ignores every progress update it receives.
 */
package com.app.smartboard.views.activity

import com.downloader.OnProgressListener
import com.downloader.Progress

internal object MeetingPackDownloadProgressListener : OnProgressListener {
    override fun onProgress(progress: Progress?) {

    }
}
