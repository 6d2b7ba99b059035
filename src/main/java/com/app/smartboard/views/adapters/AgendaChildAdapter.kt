/*
 * Drives the second level of a nested expandable agenda list, with one group per AgItemChild. Each
 * group has exactly one child row, which hosts a RecyclerView backed by AgendaSubChildAdapter
 * showing that group's agendaitems. The add, edit and delete controls on a group header all cast
 * the context to AgendaActivity, so the adapter must be created with that activity. The activity's
 * callbacks receive openParentId, the top-level agenda id, together with the group's own agendaID.
 * Whether a group is expanded is stored on its AgItemChild by a click listener and read back to
 * pick the indicator icon.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.common.Common
import com.app.smartboard.common.SecondLevelExpandableListView
import com.app.smartboard.data.model.AgendaModel.AgItemChild
import com.app.smartboard.data.model.AgendaModel.AgItemSubChild
import com.app.smartboard.data.model.AgendaModel.AgendaItem
import com.app.smartboard.views.activity.AgendaActivity

import java.util.ArrayList

class AgendaChildAdapter(private val context: Context, private val childList: ArrayList<AgItemChild>, private val openParentId: Int) : BaseExpandableListAdapter() {

    /**
     * Ignores childPosition and returns the group's whole sub-item list, because the group's
     * single child row shows all sub-items at once.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {

        return childList[groupPosition].agendaitems
    }

    override fun getChildId(groupPosition: Int, childPosititon: Int): Long {
        return childPosititon.toLong()
    }


    override fun getChildView(groupPosition: Int, childPosititon: Int, isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        // A new view is inflated on every call and convertView is not reused.
        val result = infalInflater.inflate(R.layout.agenda_sub_child_layout, null)
        // This cast only holds because getChild returns agendaitems for the group.
        val subChildList = getChild(groupPosition, childPosititon) as ArrayList<AgItemSubChild>
        val rv2  = result.findViewById(R.id.rvSubChild) as RecyclerView
        // The sub-adapter gets both the top-level id and this group's agendaID, so sub-items know
        // both of their ancestors.
        rv2.adapter = AgendaSubChildAdapter(subChildList, context, openParentId, childList[groupPosition].agendaID)
        return result

    }


    override fun getChildrenCount(groupPosition: Int): Int {
        // Always 1, even when agendaitems is empty; that one row holds the whole nested
        // RecyclerView.
        return 1

    }

    override fun getGroup(groupPosition: Int): Any {
        return childList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return childList.size

    }

    override fun getGroupId(groupPosition: Int): Long {

        // With hasStableIds true, group ids come from AgItemChild's hashCode, so they stay stable
        // only while that hash does.
        return childList[groupPosition].hashCode().toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val result = infalInflater.inflate(R.layout.agenda_child_group, null)
        val headerInfo = getGroup(groupPosition) as AgItemChild
            val txtListChild  = result.findViewById(R.id.textTitle) as TextView
            txtListChild.text = headerInfo.agendaTitle

        val addImg = result.findViewById(R.id.textAdd) as TextView
        val edit = result.findViewById(R.id.textEdit) as TextView
        val delete = result.findViewById(R.id.textDelete) as TextView


        // The new item takes this group's agendaID as both agendaID and childAgendaId, and
        // openParentId as parentAgendaId. It then goes to the shared add-agenda dialog.
        addImg.setOnClickListener {
            val agendaItem = AgendaItem()
            agendaItem.agendaTitle = headerInfo.agendaTitle
            agendaItem.agendaID = headerInfo.agendaID
            agendaItem.parentAgendaId = openParentId
            agendaItem.childAgendaId = headerInfo.agendaID
            Common().addAgendaDialog(context,(context as AgendaActivity),agendaItem)
        }

        edit.setOnClickListener {
            (context as AgendaActivity).onEditAgendaItemClick(headerInfo.agendaID.toString(),openParentId,0)
        }

        // Delete reuses the activity's onSaveButtonClick with this item's title and id, rather
        // than calling a separate delete method.
        delete.setOnClickListener {
            (context as AgendaActivity).onSaveButtonClick(headerInfo.agendaTitle,"0", headerInfo.agendaID.toString(), openParentId,0)
        }



        // INVISIBLE keeps the indicator's space, so titles stay aligned whether or not a group has
        // sub-items.
        if ( headerInfo.agendaitems.size == 0){
            val image  = result.findViewById(R.id.plusImg) as ImageView
            image.visibility = View.INVISIBLE
        }else {
            val image  = result.findViewById(R.id.plusImg) as ImageView
            image.visibility = View.VISIBLE
        }

        // The icon follows the stored expanded flag, not the isExpanded argument.
        if ( headerInfo.expanded){
            val image  = result.findViewById(R.id.plusImg) as ImageView
            image.setImageResource(R.drawable.collapse_on)
        }else {
            val image  = result.findViewById(R.id.plusImg) as ImageView
            image.setImageResource(R.drawable.collapse_off)
        }

        (parent as SecondLevelExpandableListView)
                .setOnGroupClickListener { expandableListView, view, groupPosition, l ->
                    childList[groupPosition].expanded = !expandableListView.isGroupExpanded(groupPosition)
                    // The listener is set again on the parent each time a group view is built.
                    // Returning false lets the list do its default toggle, and the flag has
                    // already been set to the opposite of the current state. For example, a
                    // collapsed group records expanded = true just before it opens.
                    return@setOnGroupClickListener false
                }


        return result
    }

    /**
     * True, so ids must come from getGroupId and getChildId as defined above.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
