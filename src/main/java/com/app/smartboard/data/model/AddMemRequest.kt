/*
 * Plain holder for a member request with no Gson annotations. Ids are kept as strings, and the
 * photo and the signature each have both a Uri field and a path field.
 */
package com.app.smartboard.data.model

import android.net.Uri

class AddMemRequest{
    var userId : String = ""
    var title : String = ""
    var fName : String = ""
    var lName : String = ""
    var pEmail : String = ""
    var pContact : String = ""
    var role : String = ""
    var groupIds : String = ""
    var jobTitle : String = ""
    var organization : String = ""
    var inviteStatus : String = ""
    var memberId : String = ""
    var imageUri : Uri? = null
    var signUri : Uri? = null
    var companyId : String = ""
    var imagePath : String = ""
    var signPath : String = ""
}
