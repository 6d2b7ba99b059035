/*
 * Shows meeting-folder entries as a RecyclerView list of titles. The type string chosen at
 * construction decides which field of each entry is displayed. Each row's holder listens for taps
 * and hands the tapped entry, together with that type, to the OnClickAdapter callback.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.GetMeeingFolderModel.NewFolderData
import com.app.smartboard.view_interface.OnClickAdapter

import java.util.ArrayList

class NewDocMeetGroupAdapter(
    private val dashList: ArrayList<NewFolderData>,
    val context: Context,
    val type: String,
    val clickListener: OnClickAdapter
) : RecyclerView.Adapter<NewDocMeetGroupAdapter.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_doc_group_meeting, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]
        // Folder names are shown for the types "upcoming" and "folderone"; any other type, such as
        // "document", shows documentName instead.
        if (type == "upcoming" || type == "folderone"){
            holder.title.text = data.folderName
        }else{
            holder.title.text = data.documentName
        }

    }


    /**
     * Registers itself as the row's click listener once, when the holder is created, so taps are
     * resolved by the adapter position at the time of the tap.
     */
    inner class ViewHolder(row: View): RecyclerView.ViewHolder(row), View.OnClickListener {
        val title = row.findViewById<TextView>(R.id.docGroupMeetTitle)
        val layout = row.findViewById<ConstraintLayout>(R.id.docgrpMeetLay)


        init {
            row.setOnClickListener(this)

        }

        override fun onClick(v: View) {
            // adapterPosition is negative (NO_POSITION) while the holder is unbound or being
            // removed, and indexing the list with it would throw.
            if (adapterPosition < 0) return
            val data: NewFolderData  = dashList[adapterPosition]
            // The adapter's type goes back with the entry so the callback can tell which list the
            // tap came from.
            clickListener.onClickItem(data,type)

        }

    }


}
