/*
 * Gson record pairing a company name with its numeric company ID, both null when absent.
 */
package com.app.smartboard.data.model.GetCompanyBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCompanyData {
    @SerializedName("CompanyName")
    @Expose
    var companyName: String? = null

    @SerializedName("CompanyId")
    @Expose
    var companyId: Int? = null
}
