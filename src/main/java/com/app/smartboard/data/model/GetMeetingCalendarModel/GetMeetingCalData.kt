/*
 * An empty class that declares no properties or behaviour.
 */
package com.app.smartboard.data.model.GetMeetingCalendarModel

class GetMeetingCalData
