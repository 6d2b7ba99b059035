// Stand-in for PRDownloader (not served by any registry here).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
