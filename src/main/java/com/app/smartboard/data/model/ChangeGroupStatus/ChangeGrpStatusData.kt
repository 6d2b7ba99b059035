/*
 * Declares no properties, so Gson skips every key found in each data element.
 */
package com.app.smartboard.data.model.ChangeGroupStatus

class ChangeGrpStatusData {
}
