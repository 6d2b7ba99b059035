/*
 * Lists document groups by name. Tapping a row's docMain layout opens DocumentGroupsMeetings,
 * passing the group's id as "folderId" and its name as "folderName". updateList replaces the
 * backing list and redraws every row.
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
import com.app.smartboard.data.model.DocGroupModel.DocGroupData
import com.app.smartboard.views.activity.DocumentGroupsMeetings

import java.util.ArrayList

class DocGroupAdapter(
    private var dashList: ArrayList<DocGroupData>,
    val context: Context,
) :
    RecyclerView.Adapter<DocGroupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recyler_document_menu_grid_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = dashList[position]
        holder.title.text = group.groupName
        // A new listener is set on each bind so that it captures this position's group; a recycled
        // holder then opens the group it currently shows.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, DocumentGroupsMeetings::class.java)
                intent.putExtra("folderId", group.groupId)
                intent.putExtra("folderName", group.groupName)
                context.startActivity(intent)
            }


        })
    }

    /**
     * Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds all rows
     * without item animations.
     */
    fun updateList(arrayList: ArrayList<DocGroupData>) {
        dashList = arrayList
        notifyDataSetChanged()
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row),
        View.OnClickListener {
        val title = row.findViewById<TextView>(R.id.docGrouupName)
        val layout = row.findViewById<ConstraintLayout>(R.id.docMain)


        init {
            // This row-level listener does nothing; navigation comes only from the docMain
            // listener set in onBindViewHolder.
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }
}
