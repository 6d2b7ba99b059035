package com.app.smartboard.common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

object FileUtils {

    // A file Uri as is; a content Uri copied into the cache dir under its display name
    fun getFile(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path?.let { File(it) }
        var name = uri.lastPathSegment ?: "file"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val file = File(context.cacheDir, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
        return file
    }
}
