/*
 * Lists a meeting's documents by name; tapping a row opens DocumentViewer with that document's
 * link and name passed as the "url" and "attach_name" extras. getItemViewType marks the final
 * position as LAST, and onCreateViewHolder uses that type to give the last row a smaller bottom
 * padding, while every other row gets padding_other on all sides.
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
import com.app.smartboard.data.model.GetMeeingFolderModel.NewFolderData
import com.app.smartboard.views.activity.DocumentViewer

class UpcomingDetailAdapter(private val dashList: ArrayList<NewFolderData>, val context: Context) : RecyclerView.Adapter<UpcomingDetailAdapter.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType: LAST goes only to the final position, OTHER to
     * every other row.
     */
    var LAST: Int = 0
    var OTHER: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycler_doc_group_meeting, parent, false)
        val laypadding = itemView.findViewById(R.id.docgrpMeetLay) as ConstraintLayout
        // Padding is set once, when the holder is created; RecyclerView reuses holders only within
        // the same view type, so a LAST holder keeps its reduced bottom padding.
        if (viewType == LAST) {
            laypadding.setPadding(
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.paddingLess)).toInt()
            )
        } else {
            laypadding.setPadding(
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.padding_other)).toInt(),
                    (context.resources.getDimension(R.dimen.padding_other)).toInt()
            )
        }
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dashList[position]
        holder.title.text = item.documentName

        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // item is captured at each bind, so a reused holder opens whatever document it was
                // last bound to.
                val intent = Intent(context, DocumentViewer::class.java)
                intent.putExtra("url", item.fileLink)
                intent.putExtra("attach_name", item.documentName)
                context.startActivity(intent)
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // With three documents, position 2 is LAST and positions 0 and 1 are OTHER.
        return if (dashList.size - 1 == position) LAST else OTHER
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        val title = row.findViewById<TextView>(R.id.docGroupMeetTitle)
        val layout = row.findViewById<ConstraintLayout>(R.id.docgrpMeetLay)
    }
}
