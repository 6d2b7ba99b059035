/*
 * Plain holder pairing a name with a list of Past entries.
 */
package com.app.smartboard.data.model.Ejava

import com.app.smartboard.data.model.GetAllMeetingsModel.Past

class HeaderInfo {
    var name: String? = null
    var pastList: ArrayList<Past>? = null
}
