/*
 * Backs a two-level agenda screen in which each top-level group is an AgendaItem and its only
 * child row is a nested SecondLevelExpandableListView. That nested list uses AgendaChildAdapter to
 * show the item's agendaitems. The nested lists are built once in init and kept in arrayList by
 * group position, so getChildView returns a prebuilt view instead of inflating one. getGroupView
 * draws each header with add, edit and delete actions that call into the hosting AgendaActivity.
 * It also reinstalls the outer list's child-click listener, which writes expansion state back into
 * the model.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.app.smartboard.R
import com.app.smartboard.common.Common
import com.app.smartboard.common.SecondLevelExpandableListView
import com.app.smartboard.data.model.AgendaModel.AgendaItem
import com.app.smartboard.data.model.EntryBean
import com.app.smartboard.views.activity.AgendaActivity

import java.util.ArrayList

class AgendaParentAdapter(private val context: Context, private val agendaList: ArrayList<AgendaItem>) : BaseExpandableListAdapter() {

    val common = Common()
    /**
     * Returns the group's whole agendaitems list whatever childPosition is, because each group has
     * only the one nested-list child.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return agendaList[groupPosition].agendaitems
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

  /**
   * Holds one EntryBean per group, in agendaList order; getChildView indexes it by groupPosition.
   */
  val arrayList =  ArrayList<EntryBean>()

    /**
     * Runs only at construction, so 3 agenda items give 3 EntryBeans, and adding or removing
     * top-level items later leaves arrayList at its old size.
     */
    init {
        for (i in 0 until agendaList.size) {

            val expandableListView = SecondLevelExpandableListView(context)

            val childAdapter = AgendaChildAdapter(context, agendaList[i].agendaitems,agendaList[i].agendaID)
            expandableListView.setAdapter(childAdapter)
            // Hides the default group arrow on the nested list.
            expandableListView.setGroupIndicator(null)

            // Reopens each sub-item whose expanded flag is set, so saved expansion state carries
            // over when the adapter is rebuilt.
            for (j in 0 until agendaList[i].agendaitems.size) {
                if (agendaList[i].agendaitems[j].expanded) {
                    expandableListView.expandGroup(j)
                }
            }
            arrayList.add(EntryBean(expandableListView))
        }
    }

    /**
     * Ignores the recycled view and returns this group's prebuilt nested list.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {

        return arrayList[groupPosition].expandableListView
    }

    /**
     * Each group always has exactly one child, because the nested list holds all of the group's
     * sub-items.
     */
    override fun getChildrenCount(groupPosition: Int): Int {

        return  1
    }

    override fun getGroup(groupPosition: Int): Any {
        return agendaList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return agendaList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return agendaList[groupPosition].hashCode().toLong()
    }

    /**
     * Inflates a fresh header layout on every call rather than reusing view, and the click
     * handlers need context to be an AgendaActivity.
     */
    override fun getGroupView(groupPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {
        val headerInfo = getGroup(groupPosition) as AgendaItem
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.agenda_group_layout, null)
        val heading = convertView.findViewById(R.id.txtHeading) as TextView
        heading.text = headerInfo.agendaTitle
        val textAdd = convertView.findViewById(R.id.textAdd) as TextView
        textAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Copies the item's own ID into parentAgendaId before the item is handed to
                // addAgendaDialog.
                headerInfo.parentAgendaId = headerInfo.agendaID

                Common().addAgendaDialog(context, context as AgendaActivity, headerInfo)

            }

        })
        val textEdit = convertView.findViewById(R.id.textEdit) as TextView
        textEdit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                (context as AgendaActivity).onEditAgendaItemClick(headerInfo.agendaID.toString(), 0,0)
            }

        })
        // Delete passes "0" as the second argument and zeros as the last two, where
        // AgendaSubChildAdapter passes its openParentId and openChildId.
        val textDelete = convertView.findViewById(R.id.textDelete) as TextView
        textDelete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                (context as AgendaActivity).onSaveButtonClick(headerInfo.agendaTitle,"0",headerInfo.agendaID.toString(),0,0)
            }

        })

        // The icon stays in the layout but is invisible when the item has no sub-items; its image
        // follows the expanded flag either way.
        if (headerInfo.agendaitems.size==0){
            val imageView = convertView.findViewById(R.id.plusImg) as ImageView
            imageView.visibility = View.INVISIBLE
        }else{
            val imageView = convertView.findViewById(R.id.plusImg) as ImageView
            imageView.visibility = View.VISIBLE
        }

        val listView = parent as ExpandableListView
        if (headerInfo.expanded) {//If the agenda item is marked as expanded
            (convertView.findViewById(R.id.plusImg) as ImageView).setImageResource(R.drawable.collapse_on)

        } else {
            (convertView.findViewById(R.id.plusImg) as ImageView).setImageResource(R.drawable.collapse_off)

        }




        // Replaces the outer list's child-click listener on every header draw, so only the most
        // recent listener is active; returning false leaves default click handling in place.
        listView.setOnChildClickListener(object :ExpandableListView.OnChildClickListener{
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {

                val pst=agendaList[groupPosition].agendaitems[childPosition]
                pst.expanded = !parent!!.isGroupExpanded(childPosition)
                return false


            }


        })

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
