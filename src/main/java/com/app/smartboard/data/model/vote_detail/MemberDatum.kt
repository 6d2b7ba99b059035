/*
 * One member row in a vote's detail, giving that member's identity, role, image reference and
 * response status.
 */
package com.app.smartboard.data.model.vote_detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MemberDatum {

    /**
     * Defaults to 0 when UserId is missing.
     */
    @SerializedName("UserId")
    @Expose
    var userId:Int=0
    @SerializedName("UserName")
    @Expose
    var userName:String=""

    @SerializedName("UserRole")
    @Expose
    var userRole:String=""

    @SerializedName("UserImage")
    @Expose
    var userImage:String=""

    /**
     * Kept as the server's string, and no fixed set of values is enforced here.
     */
    @SerializedName("ResponseStatus")
    @Expose
    var responseStatus:String=""


}
