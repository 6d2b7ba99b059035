/*
 * Shows calendar entries as titled sections, each row holding a nested RecyclerView that lists
 * that entry's meetings through CalendarMeetingSubAdapter.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.CalendarDetailsModel.CalendarData

import java.util.ArrayList

class CalendarMeetingAdapter(
    private val dashList: ArrayList<CalendarData>,
    val context: Context
) :
    RecyclerView.Adapter<CalendarMeetingAdapter.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder ignores them, so they only
     * keep the last row in its own recycling pool.
     */
    var LAST=0
    var OTHER=1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.recycle_calendar_parent_meeting, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val title: TextView = row.findViewById(R.id.titleMeeting) as TextView
         val recyclerView: RecyclerView = row.findViewById(R.id.recycleMeetingDetails) as RecyclerView
        init {
            row.setOnClickListener(this)

        }
        override fun onClick(v: View) {


        }
    }

    override fun onBindViewHolder(holder: CalendarMeetingAdapter.ViewHolder, position: Int) {

        val data = dashList[position]

        // dataArray must be non-null; an empty one hides the title and detaches the nested
        // adapter, so a recycled row shows no earlier meetings.
        if (data.dataArray!!.size > 0){
            holder.title.visibility=View.VISIBLE
            holder.title.text = data.title

            // A new sub-adapter is created on every bind.
            holder.recyclerView.adapter = CalendarMeetingSubAdapter(data.dataArray!!,context)
        } else{
            holder.title.visibility=View.GONE
            holder.recyclerView.adapter = null
        }

    }

    /**
     * With 4 items, position 3 gets LAST and positions 0 to 2 get OTHER; an empty list gives last
     * = -1, which matches no position.
     */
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
