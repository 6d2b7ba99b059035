/*
 * A fragment that serves as the form for creating a meeting and, when given a nonzero meeting id,
 * for editing one. In edit mode it first loads the meeting and fills the fields, keeping the
 * loaded values so that saving can be refused when nothing changed. Most fields work the same way:
 * a click requests a list from the data manager with this fragment as callback, success opens a
 * searchable dialog, and the chosen item sets an id field such as meetingTypeId, groupId,
 * organiserId or timeZoneId. The date picker sets apiDate and clears both times, and the time
 * picker checks picks against the current time and the start time. Save runs checkValidation, then
 * sends an AddMeetingRequest, and a successful reply switches the host activity's tab.
 */
package com.app.smartboard.views.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseFragment
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AddMeetingRequest
import com.app.smartboard.data.model.GetGroupsRollsModel.GetGroupsRollBean
import com.app.smartboard.data.model.GetGroupsRollsModel.Groupdatum
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GetGroupwiseMemberBean
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GroupwiseMemberdata
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.app.smartboard.data.model.GroupMembersModel.GetGroupMemberBean
import com.app.smartboard.data.model.MeetingTypeModel.GetMeetingData
import com.app.smartboard.data.model.MeetingTypeModel.GetMeetingTypeBean
import com.app.smartboard.data.model.MeetingdetailModel.EditMeetingBean
import com.app.smartboard.data.model.MeetingdetailModel.EditMeetingData
import com.app.smartboard.data.model.MeetingdetailModel.Member
import com.app.smartboard.data.model.MeetingdetailModel.Reminder
import com.app.smartboard.data.model.ReminderBean
import com.app.smartboard.data.model.SaveMeetingModel.SaveMeetingBean
import com.app.smartboard.data.model.timezone.TimeResponse
import com.app.smartboard.data.model.timezone.TimeZoneData
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.MeetingsActivity
import com.app.smartboard.views.adapters.AddMemberListAdapter
import com.app.smartboard.views.adapters.ReminderAdapter
import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog
import com.app.smartboard.views.search_dialog.SearchableImageDialog
import kotlinx.android.synthetic.main.fragment_add_new_meeting.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddNewMeetingFragment() : BaseFragment(), ResponseCallback,
    View.OnClickListener {
    /**
     * Stores the id in the arguments bundle, which Android restores when it recreates the fragment
     * through the no-argument constructor, so edit mode survives recreation.
     */
    constructor(meetingId: Int) : this() { arguments = Bundle().apply { putInt("meetingId", meetingId) } }
    /**
     * Read from arguments on every access and 0 when absent. Any nonzero value turns on edit mode:
     * the load in onViewCreated, the no-change check in checkValidation and the mid sent with the
     * request.
     */
    private val meetingId get() = arguments?.getInt("meetingId") ?: 0

    private var adapter: AddMemberListAdapter? = null
    private var reminderAdapter: ReminderAdapter? = null
    /**
     * Its output is split on spaces by getTodayDateTime into date, time and AM/PM marker, which
     * are then reparsed with the two formats below.
     */
    private var simpleDateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
    private var dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private var timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
    /**
     * Set only by getTodayDateTime, which the time picker callback calls before reading either of
     * these.
     */
    private lateinit var todayDate: Date
    private lateinit var currentTime: Date
    private var memberId = 0
    private var meetingTypeId = 0
    private var groupId = 0
    /**
     * True once a group is picked. A click on addMemLayout then reuses groupMemberList instead of
     * fetching members with group id 0.
     */
    private var hasGroup = false
    /**
     * Marks groupWiseMemberList as loaded for the current group. It is reset when another group is
     * picked, so the organiser list is fetched again.
     */
    private var hasOrganizer = false
    /**
     * Set in the member dialog when a pick is rejected, so that the member is not added after the
     * loop.
     */
    private var isNot = false
    private lateinit var hours: String
    private var hasTimeZones = false
    /**
     * -1 until a time zone is picked or loaded, and sent as is in the request.
     */
    private var timeZoneId = -1
    private lateinit var minutes: String
    /**
     * -1 at start and reset to 0 whenever a group is picked, because organisers are chosen from
     * the group's members.
     */
    private var organiserId = -1
    /**
     * Passed to AddMemberListAdapter in onViewCreated. Picks and loaded members are appended here
     * and the adapter is then notified.
     */
    private var selectedGroupMemberList = ArrayList<GetMemberData>()
    /**
     * In "HH:mm" form when set by the time picker, and "HH:mm:00" when set from a loaded meeting.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Set by the date picker as year-month-day. In edit mode it holds the server's meetingDate
     * string unchanged, so the no-change check compares the same text.
     */
    private var apiDate = ""
    /**
     * Loaded group and meeting type ids, compared with groupId and meetingTypeId to detect edits.
     */
    private var apiGroupId = 0
    private var apiMTypeId = 0
    /**
     * Three numbered placeholder rows shown by ReminderAdapter. In edit mode, loaded reminders
     * fill them by index.
     */
    private var reminderList = ArrayList<ReminderBean>()
    private var groupMemberList = ArrayList<GetMemberData>()
    private var groupWiseMemberList: ArrayList<GroupwiseMemberdata>? = null
    private var timeZoneList: ArrayList<TimeZoneData>? = null
    /**
     * These lateinit originals are assigned only by setMeetingDetailsForEdit and read in
     * checkValidation's edit branch.
     */
    private lateinit var meetingTitle: String
    private lateinit var meetingObjective: String
    private lateinit var meetingLocation: String
    /**
     * Loaded reminders and members, compared with the adapters' selections to detect edits.
     */
    private var mReminderList = ArrayList<Reminder>()
    private var mMemberList = ArrayList<Member>()
    /**
     * The member dialog rejects any pick whose id equals this value, reporting it as the group
     * owner.
     */
    private var ownerId = 0
    /**
     * Kept so that checkValidation can compare the current time zone and organiser with the loaded
     * ones.
     */
    private var editMeetingData: EditMeetingData? = null
    private lateinit var meetingDate: String
    private lateinit var meetingStartTime: String
    private lateinit var meetingEndTime: String
    private lateinit var meetingTypeName: String
    private lateinit var meetingGroupName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_new_meeting, container, false)
    }

    /**
     * Runs after the view exists, which addReminderList needs because it uses requireView to
     * attach its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addReminderList()
        adapter = AddMemberListAdapter(
            selectedGroupMemberList,
            activity!!, imageLoader
        )
        requireView().recycleMeetMember.adapter = adapter
        requireView().addMemLayout.setOnClickListener(this)
        requireView().meetingTypeEdit.setOnClickListener(this)
        requireView().asignEdit.setOnClickListener(this)
        requireView().startTimeEdit.setOnClickListener(this)
        requireView().endTimeEdit.setOnClickListener(this)
        requireView().scheduledateEdit.setOnClickListener(this)
        requireView().btnSaveMeeting.setOnClickListener(this)
        requireView().editMeetTimeZone.setOnClickListener(this)
        requireView().editOrganizer.setOnClickListener(this)
        // Edit mode only. The reply arrives in success as an EditMeetingBean, and the company id
        // from preferences is sent as a string.
        if (meetingId != 0) {
            AppController.getInstance()?.dataManager?.getEditMeetingDetails(
                sharedPrefsHelper!!.get(
                    Constants.COMPANYID,
                    0
                ).toString(),
                meetingId.toString(), this, activity!!
            )
        }
    }

    /**
     * Reparsing the split pieces gives todayDate as today at midnight and currentTime as a time on
     * the format's base day, the same day that picked times parsed with "hh:mm a" fall on, so the
     * two can be compared. For example, at 14:05:30 the text "dd-MM-yyyy 02:05:30 PM" yields today
     * 00:00 and base-day 14:05:30.
     */
    private fun getTodayDateTime() {
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time
        val strDate = simpleDateFormat.format(currentTime).split(" ")
        todayDate = dateFormat.parse(strDate[0])!!
        this.currentTime = timeFormat.parse(strDate[1] + " " + strDate[2])!!
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            // The request is sent only after every check in checkValidation passes.
            R.id.btnSaveMeeting -> {
                if (checkValidation()) {
                    addMeeting()
                }
            }
            // Meeting types are fetched on every click, and the dialog opens from success when the
            // list is non-empty.
            R.id.meetingTypeEdit -> {
                AppController.getInstance()!!.dataManager!!.getMeetingTypes(
                    sharedPrefsHelper?.get(
                        Constants.COMPANYID,
                        0
                    )!!, this, activity, null
                )
            }
            // Groups are fetched on every click, and the pick is handled in showAssignGroupDialog.
            R.id.asignEdit -> {
                AppController.getInstance()!!.dataManager!!.getGroups(
                    sharedPrefsHelper?.get(
                        Constants.COMPANYID,
                        0
                    )!!, this, activity!!
                )
            }
            R.id.startTimeEdit -> {
                selectTime(
                    activity!!,
                    requireView().startTimeEdit, "start"
                )
            }
            R.id.endTimeEdit -> {
                selectTime(
                    activity!!,
                    requireView().endTimeEdit, "end"
                )
            }
            R.id.scheduledateEdit -> {
                selectDate(requireView().scheduledateEdit)
            }
            // With a group picked, the cached group members are shown directly. Otherwise members
            // are requested with group id 0, and because hasGroup is false, success opens the
            // dialog.
            R.id.addMemLayout -> {
                if (hasGroup) {
                    showSearchDialog(groupMemberList)
                } else {
                    hasGroup = false
                    AppController.getInstance()!!.dataManager!!.getGroupMembers(
                        0,
                        sharedPrefsHelper?.get(
                            Constants.COMPANYID,
                            0
                        )!!, this, activity!!
                    )
                }
            }
            R.id.editMeetTimeZone -> { // Get timezone
                // Time zones are fetched once and then served from timeZoneList. An empty reply
                // leaves hasTimeZones false, so the next click fetches again.
                if (!hasTimeZones) {
                    AppController.getInstance()!!.dataManager!!.getTimeZone(this, activity!!)
                } else {
                    showSearchDialogTime(timeZoneList, requireView().editMeetTimeZone)
                }
            }
            R.id.editOrganizer -> { // Get Group wise members
                // groupId 0 means no group has been picked yet, and organisers come from the
                // chosen group.
                if (groupId == 0) {
                    getCommon()?.showToast(requireContext(), getString(R.string.msg_select_grp))
                } else {
                    // The first click per group fetches that group's members, and later clicks
                    // reuse groupWiseMemberList until the group changes.
                    if (!hasOrganizer) {
                        AppController.getInstance()!!.dataManager!!.getGroupwisemembers(
                            sharedPrefsHelper?.get(
                                Constants.COMPANYID, 0
                            )!!.toString(), groupId.toString(), this, requireContext()
                            , null
                        )
                    } else {
                        showSearchDialogOrg(groupWiseMemberList, requireView().editOrganizer)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null list. Each member becomes an item with name, job title, id and
     * image. The dialog is shown only while the fragment is visible, and a pick sets organiserId
     * and the field text.
     */
    private fun showSearchDialogOrg(arrayList: ArrayList<GroupwiseMemberdata>?, tvOrg: AppCompatEditText) {
        if (arrayList != null) {
            val list = java.util.ArrayList<SearchListItem>()
            for (i in arrayList.indices) {
                list.add(
                    SearchListItem(
                        arrayList[i].memberName,
                        arrayList[i].jobTitle,
                        arrayList[i].memberId,
                        arrayList[i].profileImg
                    )
                )
            }


            val searchableDialog = SearchableImageDialog(
                activity as Activity,
                list,
                getString(R.string.msg_organiser),
                getString(R.string.msg_search),
                true, true
            )
            if (isVisible) searchableDialog.show()
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
                override fun onClick(position: Int, item: SearchListItem?) {
                    Log.d("MTAG", item.toString())
                    organiserId = item!!.id
                    tvOrg.setText(item.title)
                    searchableDialog.dismiss()
                }
            })
        }
    }

    /**
     * Same pattern for time zones: the name is the title, the UTC offset the subtitle, and a pick
     * sets timeZoneId and the field text.
     */
    private fun showSearchDialogTime(arrayList: ArrayList<TimeZoneData>?, tvTimeZone: AppCompatEditText) {
        if (arrayList != null) {
            val list = java.util.ArrayList<SearchListItem>()
            for (i in arrayList.indices) {
                list.add(
                    SearchListItem(
                        arrayList[i].timeZoneName,
                        arrayList[i].utcOffset,
                        arrayList[i].timeZoneId
                    )
                )
            }
            val searchableDialog = SearchableDialog(
                activity as Activity,
                list,
                "Select Time Zone",
                getString(R.string.msg_search)
            )
            if (isVisible) searchableDialog.show()
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
                override fun onClick(position: Int, item: SearchListItem?) {
                    Log.d("MTAG", item.toString())
                    timeZoneId = item!!.id
                    tvTimeZone.setText(item.title)
                    searchableDialog.dismiss()
                }
            })
        }
    }

    /**
     * Adds a reminder row with the given number and empty date, time and marker.
     */
    private fun addRemItem(number: String) {
        reminderList.add(ReminderBean().apply {
            this.number = number
            date = ""
            time = ""
            ampm = ""
        })
    }


    /**
     * Clearing first means a repeated call still leaves exactly three rows.
     */
    private fun addReminderList() {
         reminderList.clear()
        addRemItem("1")
        addRemItem("2")
        addRemItem("3")
        reminderAdapter = ReminderAdapter(reminderList, this, activity!!)
        requireView().recycleAddReminder.adapter = reminderAdapter
    }

    /*
     * Handles successful API responses according to their type; a reply that comes after the form's view
     * is gone (the fragment replaced, e.g. on rotation) is dropped.
     */
    override fun <T> success(t: T) {
        if (view == null) return
        // An empty type list opens nothing and shows no message. A false status shows the server's
        // message.
        if (t is GetMeetingTypeBean) run {
            t.run {
                if (status!!) {
                    if (data!!.size > 0) {
                        showMeetingTypeDialog(data!!, requireView().meetingTypeEdit)
                    }
                } else {
                    getCommon()!!.showMsgOnUI(message!!, activity!!)
                }
            }
        } else if (t is GetGroupsRollBean) {
            t.run {
                if (status!!) {
                    data!!.run {
                        showAssignGroupDialog(groupdata!!, requireView().asignEdit)
                    }
                } else {
                    getCommon()!!.showMsgOnUI(message!!, activity!!)
                }
            }
        } else if (t is GetGroupMemberBean) {
            // The cached list is replaced rather than appended to.
            t.run {
                if (status!!) {
                    groupMemberList.clear()
                    groupMemberList.addAll(data!!)
                    // The dialog opens only on the addMemLayout path. After a group pick, hasGroup
                    // is already true, so the reply just fills the cache for later clicks.
                    if (!hasGroup) {
                        showSearchDialog(groupMemberList)
                    }
                } else {
                    getCommon()!!.showMsgOnUI(message!!, activity!!)
                }
            }
        } else if (t is SaveMeetingBean) {
            // A saved meeting switches the host to tab 3 with a new ViewMeetingsFragment. The host
            // must be MeetingsActivity or the cast throws.
            t.run {
                if (status!!) {
                    (context as MeetingsActivity).tabSelected(
                        3,
                        ContextCompat.getColor(requireContext(), R.color.gray_lighter),
                        ViewMeetingsFragment(true)
                    )
                } else {
                    getCommon()!!.showMsgOnUI(message!!, activity!!)
                }
            }
        } else if (t is EditMeetingBean) {
            t.run {
                if (status)
                    setMeetingDetailsForEdit(data)
                else
                    getCommon()!!.showMsgOnUI(message!!, activity!!)
            }
        } else if (t is GetGroupwiseMemberBean) {
            // A null or empty list leaves hasOrganizer false, so the next click requests the
            // members again.
            t.run {
                if (data != null) {
                    if (data!!.isNotEmpty()) {
                        groupWiseMemberList = data
                        hasOrganizer = true
                        showSearchDialogOrg(groupWiseMemberList, requireView().editOrganizer)
                    }
                }
            }
        } else if (t is TimeResponse) {
            t.run {
                if (data.isNotEmpty()) {
                    timeZoneList = data
                    hasTimeZones = true
                    showSearchDialogTime(timeZoneList, requireView().editMeetTimeZone)
                }
            }
        }
    }

    /**
     * Turns a picked dialog item into GetMemberData by copying its id, title, subtitle and image,
     * then refreshes the member list.
     */
    private fun addSelectedMember(item: SearchListItem?) {
        val memberData = GetMemberData()
        memberData.memberId = item!!.id
        memberData.memberName = item.title
        memberData.emailId = item.subtitle
        memberData.profileImagePath = item.image
        selectedGroupMemberList.add(memberData)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Called from success only with a non-empty list. A pick stores the type id and shows its
     * name.
     */
    private fun showMeetingTypeDialog(
        arrayList: ArrayList<GetMeetingData>?,
        mSubEdtTxt: TextView
    ) {
        val list = java.util.ArrayList<SearchListItem>()
        for (i in arrayList!!.indices) {
            list.add(
                SearchListItem(
                    arrayList[i].meetingTypeName, arrayList[i].meetingTypeId
                )
            )
        }
        val searchableDialog = SearchableDialog(
            activity as Activity,
            list,
            "Select Meeting Type",
            "Search Meeting Type"
        )
        if (isVisible) searchableDialog.show()
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem?) {
                meetingTypeId = item!!.id
                mSubEdtTxt.text = item.title
                searchableDialog.dismiss()
            }
        })
    }

    /**
     * A group pick clears the organiser id, cache and field, because organisers depend on the
     * group. It sets hasGroup before requesting that group's members, so the reply is cached
     * rather than shown. Members already selected stay in the list.
     */
    private fun showAssignGroupDialog(
        arrayList: ArrayList<Groupdatum>?,
        mSubEdtTxt: TextView
    ) {
        val list = java.util.ArrayList<SearchListItem>()
        for (i in arrayList!!.indices) {
            list.add(
                SearchListItem(
                    arrayList[i].groupName, arrayList[i].groupId
                )
            )
        }
        val searchableDialog = SearchableDialog(
            activity as Activity,
            list,
            "Select Group",
            "Search Group"
        )
        if (isVisible) searchableDialog.show()
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem?) {
                groupId = item!!.id
                organiserId = 0
                hasOrganizer = false
                hasGroup = true
                mSubEdtTxt.text = item.title
                requireView().editOrganizer.text = null
                AppController.getInstance()!!.dataManager!!.getGroupMembers(
                    groupId,
                    sharedPrefsHelper?.get(
                        Constants.COMPANYID,
                        0
                    )!!, this@AddNewMeetingFragment, activity!!
                )
                searchableDialog.dismiss()
            }
        })
    }

    /**
     * Shows the member picker. A pick is rejected when its id is already selected or equals
     * ownerId. For example, with ids 5 and 9 selected and ownerId 0, picking 9 shows "already
     * added", while picking 7 adds it.
     */
    private fun showSearchDialog(
        arrayList: java.util.ArrayList<GetMemberData>?
    ) {
        val list = java.util.ArrayList<SearchListItem>()
        for (i in arrayList!!.indices) {
            list.add(
                SearchListItem(
                    arrayList[i].memberName,
                    arrayList[i].jobTitle,
                    arrayList[i].memberId,
                    arrayList[i].profileImagePath
                )
            )
        }
        val searchableDialog = SearchableImageDialog(
            activity as Activity,
            list,
            getString(R.string.msg_add_member),
            getString(R.string.msg_search), true, true
        )
        if (isVisible) searchableDialog.show()
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {

            override fun onClick(position: Int, item: SearchListItem?) {
                memberId = item!!.id
                if (selectedGroupMemberList.size > 0) {
                    isNot = false
                    // Stops at the first rejection. The else branch also rejects the pick when a
                    // selected member checked before any match has ownerId.
                    for (i in selectedGroupMemberList.indices) {
                        if (selectedGroupMemberList[i].memberId == item.id) {
                            searchableDialog.dismiss()
                            getCommon()!!.showMsgOnUI(
                                "You have already added this member.",
                                activity!!
                            )
                            isNot = true
                            break
                        } else {
                            val id = selectedGroupMemberList[i].memberId
                            if (id != null) {
                                if (id == ownerId) {
                                    searchableDialog.dismiss()
                                    getCommon()!!.showMsgOnUI(
                                        "You have already added this member as group owner.",
                                        activity!!
                                    )
                                    isNot = true
                                    break
                                }
                            }
                        }
                    }
                    if (!isNot) {
                        if (ownerId != item.id) {
                            addSelectedMember(item)
                        } else {
                            searchableDialog.dismiss()
                            getCommon()!!.showMsgOnUI(
                                "You have already added this member as group owner.",
                                activity!!
                            )
                        }
                    }
                } else {
                    if (ownerId != item.id) {
                        addSelectedMember(item)
                    } else {
                        searchableDialog.dismiss()
                        getCommon()!!.showMsgOnUI(
                            "You have already added this member as group owner.",
                            activity!!
                        )
                    }
                }
                // Dismisses the dialog on every path, including the paths that already dismissed
                // it before showing a message.
                searchableDialog.dismiss()
            }
        })
    }

    private fun selectTime(
        context: Context,
        textView: EditText, type: String
    ) {

        // A date must come first, because whether the current-time rule applies depends on the
        // chosen date being today.
        if (requireView().scheduledateEdit.text.isNullOrBlank())
            getCommon()?.showMsgOnUI("Please select schedule date first.", activity!!)
        else {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // The picker opens at the current hour and minute in 24-hour mode.
            val tpd = TimePickerDialog(
                context,
                R.style.DialogTheme,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minuteOfHour ->
                    getTodayDateTime()
                    // Zero-pads both parts, so hour 9 and minute 5 become "09:05".
                    hours = hourOfDay.toString()
                    minutes = minuteOfHour.toString()
                    if (minutes.length == 1) {
                        minutes = "0$minutes"
                    }
                    if (hours.length == 1) {
                        hours = "0$hours"
                    }
                    val time = "$hours:$minutes"

                    // Converting to 12-hour text and back puts the picked time on the same base
                    // day as currentTime and the start field, so before and equals compare only
                    // clock times. For example, "09:05" becomes "09:05 AM".
                    val _24HourSDF = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val _12HourSDF = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    val _24HourDt = _24HourSDF.parse(time)
                    val afterTime = _12HourSDF.format(_24HourDt!!)
                    // Shows the 12-hour text and stores the 24-hour string in startTime or
                    // endTime, depending on type.
                    val setTime = { textView.setText(afterTime); if (type == "start") startTime = time else endTime = time }
                    val _24HourDate = _12HourSDF.parse(afterTime)!!
                    val selectedDate = requireView().scheduledateEdit.text.toString()
                    val parsedDate = dateFormat.parse(selectedDate)
                    // A start time on a later date is accepted without checks. An end time is
                    // always checked against the start time, whatever the date.
                    if (todayDate == parsedDate || type == "end") {

                        if (type == "start") {
                            // The pick must be strictly after now. At 14:05:30, picking 14:05
                            // gives 14:05:00 and is rejected, while 14:06 is accepted.
                            if (_24HourDate.before(currentTime)) {
                                getCommon()?.showMsgOnUI(
                                    "Start time should be greater than current time.",
                                    activity!!
                                )
                            } else if (_24HourDate != currentTime) {
                                setTime()
                                // Clears the end time, which may no longer come after the new
                                // start.
                                requireView().endTimeEdit.setText("")
                            } else getCommon()?.showMsgOnUI(
                                "Start time should be greater than current time.",
                                activity!!
                            )

                        } else {
                            // The start field's 12-hour text is parsed with the same format. A
                            // blank start lets any end time through.
                            val objStartTime = requireView().startTimeEdit.text.toString()

                            if (objStartTime.isBlank())
                                setTime()
                            else {
                                val sTime = _12HourSDF.parse(objStartTime)

                                // The end must be strictly later than the start, so a 10:30 AM
                                // start rejects a 10:30 end.
                                if (!_24HourDate.before(sTime) && _24HourDate != sTime) {
                                    setTime()
                                } else {
                                    getCommon()?.showMsgOnUI(
                                        "End time should be greater than Start time.",
                                        activity!!
                                    )
                                }
                            }

                        }
                    } else {
                        setTime()
                        requireView().endTimeEdit.setText("")
                    }
                }, hour, minute, true
            )
            tpd.show()
        }
    }

    override fun failure(t: Throwable) {

    }

    /**
     * The picker opens on today and minDate blocks earlier days. The chosen day is shown as
     * day-month-year and kept in apiDate as year-month-day, and both times are cleared because
     * their validity depends on the date.
     */
    private fun selectDate(
        textView: EditText
    ) {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        val dpd = DatePickerDialog(
            activity!!,
            { view, year, monthOfYear, dayOfMonth ->
                var cDay = dayOfMonth.toString()
                // Android months are zero-based, so monthOfYear 2 with day 7 shows "07-03-" plus
                // the year and sets apiDate to the year followed by "-03-07".
                var cMonth = (monthOfYear + 1).toString()
                if (cDay.length == 1) {
                    cDay = "0$cDay"
                }
                if (cMonth.length == 1) {
                    cMonth = "0$cMonth"
                }
                textView.setText(cDay + "-" + cMonth + "-" + year)
                requireView().startTimeEdit.setText("")
                requireView().endTimeEdit.setText("")

                apiDate = "$year-$cMonth-$cDay"
            }, year, month, day
        )
        dpd.datePicker.minDate = System.currentTimeMillis()
        dpd.show()
    }

    /*
     * To Add Meeting Details using AddMeetingRequest bean
     */
    private fun addMeeting() {
        val addMeeting = AddMeetingRequest()
        addMeeting.companyId = sharedPrefsHelper?.get(Constants.COMPANYID, 0)!!
        addMeeting.title = getString(requireView().meetingTitleEdit)
        addMeeting.description = getString(requireView().descriptionEdit)
        addMeeting.groupId = groupId
        addMeeting.meetingDate = apiDate
        addMeeting.meetingTypeId = meetingTypeId
        addMeeting.timezone = timeZoneId
        addMeeting.organiser = organiserId
        // Joins the adapter's selected member ids with ", " and nothing after the last one. Ids 4,
        // 8 and 15 give "4, 8, 15", and no members give an empty string.
        val sb = StringBuilder()
        for (i in adapter?.selectedMemberList!!.indices) {
            if (i == adapter?.selectedMemberList!!.size - 1) {
                sb.append(adapter?.selectedMemberList!![i].memberId)
                sb.append("")
            } else {
                sb.append(adapter?.selectedMemberList!![i].memberId)
                sb.append(", ")
            }
        }

        val memberIDArr: String = sb.toString()
        addMeeting.memberIds = memberIDArr
        // Reminders come from the adapter's selection, which in edit mode starts with the loaded
        // reminders.
        addMeeting.reminders = reminderAdapter!!.selectedReminders()
        addMeeting.startTime = startTime
        addMeeting.endTime = endTime
        addMeeting.userId = sharedPrefsHelper?.get(Constants.USERID, 0)!!
        addMeeting.venue = getString(requireView().venueEdit)
        // Sends 0 for a new meeting, otherwise the id being edited.
        addMeeting.mid = meetingId

        AppController.getInstance()?.dataManager!!.saveMeeting(
            addMeeting,
            this, activity!!
        )
    }

    /**
     * An overload of Fragment.getString that takes an EditText and returns its current text.
     */
    fun getString(editText: EditText): String {
        return editText.text.toString()
    }


    /**
     * Fills every field from the loaded meeting and stores the originals. Each id field is set to
     * the same value as its original, so untouched fields compare equal in checkValidation.
     */
    private fun setMeetingDetailsForEdit(data: EditMeetingData) {
        apiMTypeId = data.basicDetail!!.meetingTypeId
        meetingTypeId = apiMTypeId
        meetingTypeName = data.basicDetail!!.meetingTypeName
        requireView().meetingTypeEdit.setText(meetingTypeName)

        meetingTitle = data.basicDetail!!.meetingTitle
        requireView().meetingTitleEdit.setText(meetingTitle)
        requireView().meetingTitleEdit.setSelection(requireView().meetingTitleEdit.text?.length ?: 0)

        meetingObjective = data.basicDetail!!.meetingObjective!!
        requireView().descriptionEdit.setText(meetingObjective)

        meetingLocation = data.basicDetail!!.meetingLocation!!
        requireView().venueEdit.setText(meetingLocation)

        // A missing organiser or time zone becomes 0, which the no-change check then compares with
        // the loaded value.
        organiserId = data.basicDetail?.organiser ?: 0
        timeZoneId = data.basicDetail?.timeZoneId ?: 0

        requireView().editOrganizer.setText(data.basicDetail?.organiserName)
        requireView().editMeetTimeZone.setText(data.basicDetail?.timeZone)

        meetingDate = data.basicDetail!!.meetingDate!!
        apiDate = meetingDate

        // The server date is parsed with ymdFormat and shown through dmyFormat, while apiDate
        // keeps the server string.
        val date = getCommon()?.ymdFormat?.parse(data.basicDetail!!.meetingDate!!)

        val resDate = getCommon()?.dmyFormat?.format(date!!)
        requireView().scheduledateEdit.setText(resDate)


        meetingStartTime = data.basicDetail!!.meetingStartTime!!
        val stTime = getCommon()?.hmsFormat?.parse(meetingStartTime)
        val resSTime = getCommon()?.geth12MAFormat()?.format(stTime!!)

        // The h24MFormat output gets ":00" appended. checkValidation compares it with the raw
        // meetingStartTime, so an untouched time counts as unchanged only when the two strings
        // match.
        startTime = "${getCommon()?.h24MFormat?.format(stTime!!)}:00"
        requireView().startTimeEdit.setText(resSTime)

        meetingEndTime = data.basicDetail!!.meetingEndTime!!
        val endTime = getCommon()?.hmsFormat?.parse(meetingEndTime)
        val resETime = getCommon()?.geth12MAFormat()?.format(endTime!!)
        this.endTime = "${getCommon()?.h24MFormat?.format(endTime!!)}:00"
        requireView().endTimeEdit.setText(resETime)

        apiGroupId = data.basicDetail!!.assignGroup
        groupId = apiGroupId
        meetingGroupName = data.basicDetail!!.groupName!!
        requireView().asignEdit.setText(meetingGroupName)

        // Loaded reminders fill the placeholder rows by index, so at most three can be mapped. The
        // 12-hour text is split on its space, so "09:30 AM" gives time "09:30" and marker "AM".
        mReminderList.addAll(data.reminder)
        for (i in mReminderList.indices) {
            val date = getCommon()?.ymdFormat?.parse(mReminderList[i].reminderDate!!)
            val resDate = getCommon()?.dmyFormat?.format(date!!)
            reminderList[i].date = resDate!!
            val time = getCommon()?.hmsFormat?.parse(mReminderList[i].reminderTime)
            val resTime = getCommon()?.geth12MAFormat()?.format(time!!)
            reminderList[i].time = resTime!!.split(" ")[0]
            reminderList[i].ampm = resTime.split(" ")[1]
        }
        // Adds the loaded reminders to the adapter's selection so they are sent again unless the
        // user changes them.
        reminderAdapter?.selectedReminders()?.addAll(mReminderList)
        reminderAdapter?.notifyDataSetChanged()

        mMemberList.addAll(data.member)

        // Loaded members are converted to GetMemberData and appended to the list shown by the
        // member adapter.
        for (i in mMemberList.indices) {

            val memberData = GetMemberData()
            memberData.jobTitle = mMemberList[i].jobTitle
            memberData.memberName = mMemberList[i].memberName
            memberData.profileImagePath = mMemberList[i].profileImagePath
            memberData.memberId = mMemberList[i].memberId
            selectedGroupMemberList.add(memberData)

        }
        editMeetingData = data
        adapter?.notifyDataSetChanged()

    }

    /**
     * Runs the checks in order and stops at the first failure, so only one problem is reported per
     * save attempt.
     */
    private fun checkValidation(): Boolean {
        if (get_utils()!!.checkEmpty(requireView().meetingTypeEdit, "Meeting Type"))
            return false
        else if (get_utils()!!.checkEmpty(requireView().meetingTitleEdit, "Meeting Title"))
            return false
        else if (get_utils()!!.checkEmpty(requireView().venueEdit, "Venue"))
            return false
        else if (get_utils()!!.checkEmpty(requireView().scheduledateEdit, "Schedule Date"))
            return false
        else if (get_utils()!!.checkEmpty(requireView().startTimeEdit, "Start Time"))
            return false
        else if (get_utils()!!.checkEmpty(requireView().endTimeEdit, "End Time"))
            return false

        else if (requireView().asignEdit.text.isNullOrBlank() && selectedGroupMemberList.size == 0) {
            getCommon()?.showMsgOnUI(
                "Please select either group or member.",
                activity!!
            )
            return false
        } else {
            var isDateTime = true
            // A selected reminder fails only when both its date and its time are empty strings.
            for (i in reminderAdapter?.selectedReminders()!!.indices) {
                if (reminderAdapter?.selectedReminders()!![i].reminderDate == "" && reminderAdapter?.selectedReminders()!![i].reminderTime == "") {
                    isDateTime = false
                }
            }
            if (!isDateTime) {
                getCommon()?.showMsgOnUI("Please set all reminder dates.", activity!!)
                return false
            } else if (meetingId != 0) {
                // In edit mode, refuse to save when nothing differs from the loaded meeting
                val isData = apiMTypeId == meetingTypeId &&
                        meetingTitle == requireView().meetingTitleEdit.text.toString() &&
                        meetingObjective == requireView().descriptionEdit.text.toString() &&
                        meetingLocation == requireView().venueEdit.text.toString() &&
                        meetingDate == apiDate &&
                        meetingStartTime == startTime &&
                        meetingEndTime == endTime && apiGroupId == groupId

                // Members count as unchanged only when the counts match and the ids match in the
                // same order, so reordering counts as a change.
                var isMember = false
                if (mMemberList.size == adapter?.selectedMemberList!!.size) {
                    isMember = true
                    for (i in mMemberList.indices) {
                        if (mMemberList[i].memberId != adapter?.selectedMemberList!![i].memberId)
                            isMember = false
                    }
                }
                // Reminders are compared the same way, by position on date and time. A null
                // adapter leaves isReminder false, which counts as changed.
                var isReminder = false
                if (reminderAdapter != null) {
                    if (mReminderList.size == reminderAdapter!!.selectedReminders().size) {
                        isReminder = true
                        for (i in mReminderList.indices) {
                            if (reminderAdapter!!.selectedReminders()[i].reminderDate != mReminderList[i].reminderDate
                                || reminderAdapter!!.selectedReminders()[i].reminderTime != mReminderList[i].reminderTime
                            ) isReminder = false
                        }
                    }
                }

                // The time zone and organiser count as unchanged only when loaded data exists and
                // its ids equal the current ones.
                var timeZone = false
                if (editMeetingData?.basicDetail != null)
                    if (editMeetingData?.basicDetail!!.timeZoneId == timeZoneId)
                        timeZone = true

                var organizer = false
                if (editMeetingData?.basicDetail != null)
                    if (editMeetingData?.basicDetail!!.organiser == organiserId)
                        organizer = true

                // Saving is refused only when all five groups of fields match the loaded meeting.
                if (isData && isMember && isReminder && timeZone && organizer) {
                    getCommon()?.showMsgOnUI("No changes have been made.", requireActivity())
                    return false
                }
            }
        }
        return true
    }

    override fun <T> onFalse(t: T) {

    }

}
