/*
 * Lists individual meetings with their title, location, date and time. Tapping a row opens
 * MeetingDetailsActivity for that meeting, passing its meetingID under the extra key "mid".
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.CalendarDetailsModel.DataArray
import com.app.smartboard.views.activity.MeetingDetailsActivity

import java.util.ArrayList

class CalendarMeetingSubAdapter(
    private val dashList: ArrayList<DataArray>,
    val context: Context
) :
    RecyclerView.Adapter<CalendarMeetingSubAdapter.ViewHolder>() {

    /**
     * Same last-row scheme as CalendarMeetingAdapter: only the last position returns LAST, and
     * since every type inflates the same layout, the split affects only view recycling.
     */
    var LAST=0
    var OTHER=1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.recycler_past_upcoming_unpublish_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val title: TextView = row.findViewById(R.id.titleChild) as TextView
        val address: TextView = row.findViewById(R.id.addressChild) as TextView
        val date: TextView = row.findViewById(R.id.dateChild) as TextView
        val time: TextView = row.findViewById(R.id.timeChild) as TextView
        init {
            row.setOnClickListener(this)

        }
        override fun onClick(v: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder's item was removed
            // or the adapter changed before the next layout, so the tap is ignored rather than
            // indexing dashList with -1.
            if (adapterPosition < 0) return
            val item = dashList[adapterPosition]
            // Starts the activity with the constructor context, not the parent's.
            val intent= Intent(context,MeetingDetailsActivity::class.java)
            intent.putExtra("mid",item.meetingID)
            context.startActivity(intent)


        }
    }

    /**
     * Binding only copies text; the click target is looked up by position when the tap happens, so
     * no listener is set per bind.
     */
    override fun onBindViewHolder(holder: CalendarMeetingSubAdapter.ViewHolder, position: Int) {

        val data = dashList[position]
        holder.title.text = data.meetingTitle
        holder.address.text = data.meetingLocation
        holder.date.text = data.meetingDate
        holder.time.text = data.meetingTime

    }

    override fun getItemViewType(position: Int): Int {

        var last = dashList.size-1
        if (last == position){
            return LAST
        }
        else{
            return OTHER
        }
    }

}
