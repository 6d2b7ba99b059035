/*
 * One document entry with its name, link and modification date, plus the id and name of its
 * folder.
 */
package com.app.smartboard.data.model.GetMeeingFolderModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewFolderData {
    @SerializedName("DocumentName")
    @Expose
    var documentName: String? = null

    @SerializedName("FileLink")
    @Expose
    var fileLink: String? = null

    @SerializedName("FolderId")
    @Expose
    var folderId: Int? = null

    @SerializedName("FolderName")
    @Expose
    var folderName: String? = null

    @SerializedName("ModifiedDate")
    @Expose
    var modifiedDate: String? = null
}
