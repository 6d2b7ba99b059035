// Stand-in for PRDownloader (not served by any registry here): why a download failed.
package com.downloader;

/**
 * Only the connection flag; PRDownloader's Error also reports server errors.
 */
public class Error {
    private final boolean connectionError;

    public Error(boolean connectionError) {
        this.connectionError = connectionError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
