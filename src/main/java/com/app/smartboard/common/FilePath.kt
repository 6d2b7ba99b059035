package com.app.smartboard.common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.File

object FilePath {

    // The file path behind a Uri: file path, MediaStore DATA column if readable, else a cached copy
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, true)) return uri.path
        val data = runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
        if (data != null && File(data).canRead()) return data
        return FileUtils.getFile(context, uri)?.absolutePath
    }
}
