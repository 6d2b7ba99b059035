/*
 * Lists meeting folders by meeting title. Tapping a row's layout opens UpcomingProjectsActivity
 * with that meeting's id and title. updateList swaps in a new list and redraws every row.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.GetMeeingFolderModel.FolderData
import com.app.smartboard.views.activity.UpcomingProjectsActivity

import java.util.ArrayList

class NewDocMeetingAdapter(
    private var dashList: ArrayList<FolderData>,
    val context: Context,
    val type: String,
    val recyclerView: RecyclerView,
    val sharedPrefsHelper: SharedPrefsHelper
) : RecyclerView.Adapter<NewDocMeetingAdapter.ViewHolder>(){



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recyler_document_menu_grid_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]
        holder.title.text = data.meetingTitle

        // The listener is set on each bind so it captures this position's entry. Taps on the
        // layout go to this listener rather than to the holder's onClick.
        holder.layout.setOnClickListener {
            val intent = Intent(context, UpcomingProjectsActivity::class.java)
            // The extras meetId and folderName carry the meeting id and title to the opened
            // activity.
            intent.putExtra("meetId",data.meetingId)
            intent.putExtra("folderName",data.meetingTitle)
            context.startActivity(intent)
        }

    }

    /**
     * Replaces the items and refreshes the list.
     */

    fun updateList(arrayList: ArrayList<FolderData>) {
        // Only the reference is stored, so later changes the caller makes to arrayList also change
        // what this adapter shows.
        dashList = arrayList
        // notifyDataSetChanged rebinds every visible row, because no finer change information is
        // computed.
        notifyDataSetChanged()
    }



    inner class ViewHolder(row: View): RecyclerView.ViewHolder(row), View.OnClickListener {
        val title = row.findViewById<TextView>(R.id.docGrouupName)
        val layout = row.findViewById<ConstraintLayout>(R.id.docMain)


        init {
            row.setOnClickListener(this)

        }

        override fun onClick(v: View) {

        }

    }

}
