/*
 * Shows meeting types in a RecyclerView and turns each row's edit and delete icons into requests
 * sent through AppController's data manager, with the fragment receiving the results. Deleting
 * sends the request at once. Editing first opens the fragment's add-meeting-type dialog with this
 * adapter as its SaveButtonClickListener and records the row's id in meetingId. When the dialog
 * later calls onSaveButtonClick, that stored id is sent with the new name, so meetingId is state
 * shared between an edit click and the save that follows it.
 */
package com.app.smartboard.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.MeetingTypeModel.GetMeetingData
import com.app.smartboard.view_interface.SaveButtonClickListener
import com.app.smartboard.views.fragments.MeetingTypeFragment
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.HashMap

class MeetingTypesAdapter(
    private val dashList: ArrayList<GetMeetingData>,
    val fragment: MeetingTypeFragment,
    val sharedPrefsHelper: SharedPrefsHelper,
    val imageLoader: ImageLoader
) :
    RecyclerView.Adapter<MeetingTypesAdapter.ViewHolder>(), SaveButtonClickListener {
    /**
     * View type codes returned by getItemViewType; only the final row gets LAST, so it can be
     * built with a different bottom padding.
     */
    var OTHER = 1
    var LAST = 0
    /**
     * Id of the meeting type whose edit icon was tapped most recently; onSaveButtonClick reads it,
     * and it keeps that id until another edit click replaces it.
     */
    var meetingId = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        var context = parent.context
        // Inflate Custom Layout
        val view = LayoutInflater.from(context).inflate(R.layout.recycle_meeting_type_item, parent, false)


        var constMeetingType = view.findViewById(R.id.constMeetingType) as ConstraintLayout


        // RecyclerView recycles holders per view type, so a holder built here with the bottom
        // padding is only reused for the last position. With 3 items, position 2 is LAST and gets
        // padding_bottom at its bottom, while positions 0 and 1 get padding_other on every side.
        if (viewType == LAST) {
            // This is where we build our last list item, the extra padding view.
            constMeetingType.setPadding(
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_bottom).toInt()
            )
        } else {
            // Any other item gets the normal padding on all sides.
            constMeetingType.setPadding(
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt()
            )
        }
        // Return a new holder instance
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]

        //Setting text view title
        holder.meetingName.text = data.meetingTypeName


        holder.editMeeting.setOnClickListener {

            // The adapter is passed as the dialog's save listener, so the save comes back to
            // onSaveButtonClick; each bind creates a new lambda that captures that row's data.
            fragment.common!!.addMeetingTypeDialog(fragment.activity!!, data.meetingTypeName!!,this)
            meetingId = data.meetingTypeId!!.toString()

        }

        holder.closeMeeting.setOnClickListener {
            // Deletion runs at once, with no dialog; the request carries the stored company and
            // user ids, read with 0 as the fallback, plus this row's meeting type id.
            var hashMap: HashMap<String, String> = HashMap()
            hashMap["CompanyId"] = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
            hashMap["UserId"] = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
            hashMap["MtypeId"] = data.meetingTypeId!!.toString()


            AppController.instance!!.dataManager!!.deleteMeetingTypes(
                hashMap,
                fragment,fragment.activity!!
            )
        }

    }

    /**
     * Only the final index gets LAST; for example, a size of 5 gives LAST for position 4 and OTHER
     * for positions 0 to 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (dashList.size - 1 == position)
            return LAST
        return OTHER
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val meetingName: TextView = row.findViewById(R.id.meetingNameTxt) as TextView
        val editMeeting = row.findViewById(R.id.editMeetingType) as ImageView
        val closeMeeting = row.findViewById(R.id.closeMeetingType) as ImageView


        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {


        }
    }

    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(120)).build()
    }

    /**
     * Called by the dialog opened from an edit click; the typed name and the meetingId recorded on
     * that click form the update request to manageMeetingTypes.
     */
    override fun onSaveButtonClick(name: String) {
        var hashMap: HashMap<String, String> = HashMap()
        hashMap["MTypeName"] = name
        hashMap["CompanyId"] = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
        hashMap["UserId"] = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
        hashMap["MtypeId"] = meetingId

        AppController.instance!!.dataManager!!.manageMeetingTypes(
            hashMap,
            fragment,
            fragment.activity!!
        )


    }
}
