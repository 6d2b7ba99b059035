/*
 * Holds the published, unpublished and past meeting lists from GetAllMeetingsModel side by side.
 * Each list is null until it is assigned, so readers must check for null.
 */
package com.app.smartboard.data.model

import com.app.smartboard.data.model.GetAllMeetingsModel.Past
import com.app.smartboard.data.model.GetAllMeetingsModel.Publish
import com.app.smartboard.data.model.GetAllMeetingsModel.Unpublish

import java.util.ArrayList

class ChildObj {
    var publishList: ArrayList<Publish>? = null
    var unpublishList: ArrayList<Unpublish>? = null
    var pastList: ArrayList<Past>? = null
}
