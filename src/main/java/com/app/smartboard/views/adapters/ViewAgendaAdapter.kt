/*
 * Binds a list of meeting agenda items to an expandable list that has one group per item and
 * exactly one child per group. The adapter-wide type string decides what each child shows.
 * "agenda" shows the item's documents in a RecyclerView, "minutes" shows read-only text,
 * "resolution" shows text with a PDF link, and every other value shows an editable field with a
 * send button. Group rows show a numbered title and an expand icon, and in agenda or minutes mode
 * a comment count that opens the comments screen. Depending on the branch, the context is cast to
 * ViewAgendaActivity or MeetingMinuteActivity, so the adapter must be hosted by the activity
 * matching its type.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AgendaModel.AgendaDoc
import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem
import com.app.smartboard.views.activity.CommentsActivity
import com.app.smartboard.views.activity.DocumentViewer
import com.app.smartboard.views.activity.MeetingMinuteActivity
import com.app.smartboard.views.activity.ViewAgendaActivity

/**
 * Edits typed into the editable child are written back into agendaList, so the caller's list also
 * holds unsaved draft text.
 */
class ViewAgendaAdapter (
    private val context: Context,
    private val agendaList: ArrayList<MeetingAgendaitem>,
    private val meetingId: Int,
    private val type: String
) : BaseExpandableListAdapter() {

    /**
     * This field is reassigned on every getChildView call, so it only points at the row currently
     * being bound.
     */
    private var childViewHolder: ChildViewHolder? = null
    val common = Common()

    /**
     * Ignores childPosition and returns a different kind of object per type: a document list, a
     * String, or the whole item for "resolution". getChildView casts the result to match.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return when (type) {
            "agenda"-> agendaList[groupPosition].agendaDocumentItems
            "minutes"-> agendaList[groupPosition].minutesDescription
            "resolution"-> agendaList[groupPosition]
            "resolutionM"-> agendaList[groupPosition].resolutionDescription
            else-> agendaList[groupPosition].minutesDescription
        }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Every group has exactly one child, so childPosition is always 0.
        return 1
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {
        val minuteDescription: String
        val review: View
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        when (type) {
            "agenda" -> {
                // Type never changes for an adapter instance, so a recycled view comes from the
                // same layout branch and the tag cast to ChildViewHolder holds.
                when (view) {
                    null -> {
                        childViewHolder = ChildViewHolder()
                        review = layoutInflater.inflate(R.layout.view_agenda_child, null)
                        childViewHolder?.docText = review.findViewById(R.id.docText)
                        childViewHolder?.recyclerView = review.findViewById(R.id.recylerview)
                        review.tag = childViewHolder
                    }
                    else -> {
                        review = view
                        childViewHolder = view.tag as ChildViewHolder
                    }
                }

                val list: ArrayList<AgendaDoc> = getChild(
                    groupPosition,
                    childPosition
                ) as ArrayList<AgendaDoc>
                // With no documents, both the label and the list are hidden and the child row
                // shows nothing.
                if (list.size == 0) {
                    childViewHolder?.docText?.setVisibility(View.GONE)
                    childViewHolder?.recyclerView?.setVisibility(View.GONE)
                } else {
                    childViewHolder?.docText?.setVisibility(View.VISIBLE)
                    childViewHolder?.recyclerView?.setVisibility(View.VISIBLE)
                }
                // A new AgendaDocAdapter is built on every bind, so the list always reflects the
                // current documents.
                childViewHolder?.recyclerView?.adapter = AgendaDocAdapter(list,context)
                return review
            }
            "minutes", "resolution" -> {
                when (view) {
                    null -> {
                        childViewHolder = ChildViewHolder()
                        review = layoutInflater.inflate(R.layout.view_minute_child, null)
                        childViewHolder?.textAdd = review.findViewById(R.id.descText)
                        childViewHolder?.docText = review.findViewById(R.id.openPdf)
                        review.tag = childViewHolder
                    }
                    else -> {
                        review = view
                        childViewHolder = view.tag as ChildViewHolder
                    }
                }

                // Resolution mode gets the whole item from getChild because it needs both the
                // description and the document link.
                if (type == "resolution") {
                    val minutesModel: MeetingAgendaitem = getChild(groupPosition, childPosition) as MeetingAgendaitem
                    childViewHolder?.textAdd?.text = common.convertText(minutesModel.resolutionDescription)
                    childViewHolder?.docText?.visibility = View.VISIBLE
                    // A non-blank link opens DocumentViewer with the "url" extra. Otherwise a
                    // message is shown through ViewAgendaActivity, which requires the context to
                    // be that activity.
                    childViewHolder?.docText?.setOnClickListener {
                        if (minutesModel.resolutionDoclink.isNotBlank()) {
                            val intent = Intent(context, DocumentViewer::class.java)
                            intent.putExtra("url", minutesModel.resolutionDoclink)
                            context.startActivity(intent)
                        } else (context as ViewAgendaActivity).common?.showMsgOnUI("No PDF Found.", context)
                    }
                    return review
                }

                minuteDescription = getChild(groupPosition, childPosition) as String
                childViewHolder?.textAdd?.text = common.convertText(minuteDescription)
                return review
            }
        }

        // Reached for every type not handled above, including "resolutionM", and builds the
        // editable minute row.
        when (view) {
            null -> {
                childViewHolder = ChildViewHolder()
                review= layoutInflater.inflate(R.layout.meeting_minute_child, null)
                childViewHolder?.et = review.findViewById(R.id.et_groupn)
                childViewHolder?.textAdd = review.findViewById(R.id.tv_send)
                review.tag = childViewHolder
            }
            else -> {
                review = view
                childViewHolder = view.tag as ChildViewHolder
            }
        }

        // Captured once so the listeners below keep pointing at this row's holder after later
        // binds reassign childViewHolder.
        val holder = childViewHolder
        minuteDescription = getChild(groupPosition, childPosition) as String
        minuteDescription.let {
            // When the stored description is empty, the field shows the draft kept in
            // enteredDescription instead, so text typed earlier reappears after the row is
            // rebound.
            if (it == "") {
                childViewHolder?.et?.setText(common.convertText(agendaList[groupPosition].enteredDescription))
            } else {
                childViewHolder?.et?.setText(common.convertText(it))
            }
        }

        // Losing focus copies the field's text into the item's enteredDescription. On any focus
        // change the cursor is moved to the end of the text.
        childViewHolder?.et?.onFocusChangeListener = View.OnFocusChangeListener { view1, b ->
            if(!b) {
                (view1 as EditText).also {
                    agendaList[groupPosition].enteredDescription = it.text.toString()
                }
            }
            holder?.et?.setSelection(holder?.et?.text!!.length)
        }

        // Returning false leaves the EditText to handle the event itself.
        childViewHolder?.et?.setOnTouchListener { v, event -> // Disallow parent to intercept touch events.
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        // A blank field gets an error and focus. Text equal to the stored description only shows a
        // message. Anything else is passed to MeetingMinuteActivity.saveUpdateMeetingMinute with
        // the item and its position. For example, with an empty stored description, any non-blank
        // text is saved.
        childViewHolder?.textAdd?.setOnClickListener {
            val agendaitem =  agendaList[groupPosition]
            if(holder?.et?.text!!.isBlank()) {
                holder?.et?.error = "This field cannot be blank."
                holder?.et?.requestFocus()
            } else if(minuteDescription == holder?.et?.text.toString()){
                (context as MeetingMinuteActivity).common?.showMsgOnUI("No changes have been made.", context)
            }else{
                (context as MeetingMinuteActivity).saveUpdateMeetingMinute(holder?.et?.text.toString(), agendaitem, groupPosition)
            }
        }

        return review
    }

    override fun getGroup(groupPosition: Int): Any {
        return agendaList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return agendaList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Inflates a fresh view on every call and ignores the recycled view that is passed in.
     */
    override fun getGroupView(groupPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val review: View
        val agendaitem = getGroup(groupPosition) as MeetingAgendaitem
        when(type) {
            "agenda", "minutes"-> {
                review = layoutInflater.inflate(R.layout.view_agenda_group, null)
                // Minutes mode shows minutesComment, while agenda mode shows commentsCount.
                if(type == "minutes")review.findViewById<TextView>(R.id.countText).text = "${agendaitem.minutesComment}"
                else review.findViewById<TextView>(R.id.countText).text = "${agendaitem.commentsCount}"
                // Both the comment icon and the count open the comments screen for this agenda
                // item.
                review.findViewById<ImageView>(R.id.commentImg).setOnClickListener(onClickListener(agendaitem.agendaID))
                review.findViewById<TextView>(R.id.countText).setOnClickListener(onClickListener(agendaitem.agendaID))

                if(type == "agenda") {
                    // Agenda items without documents hide the expand icon, since their child would
                    // be empty.
                    if(agendaList[groupPosition].agendaDocumentItems.size == 0) {
                        review.findViewById<ImageView>(R.id.plusImg).visibility = View.GONE
                    }else review.findViewById<ImageView>(R.id.plusImg).visibility = View.VISIBLE
                }
            }
            else ->{
                review = layoutInflater.inflate(R.layout.expand_group_layout, null)
                // Only resolution mode sets a white background. Other types in this branch keep
                // the layout's own background.
                if(type == "resolution") review.findViewById<ConstraintLayout>(R.id.backLayout).setBackgroundColor(Color.WHITE)
            }
        }

        // Both inflated layouts must contain plusImg and titleGroup, because these lookups run for
        // every type.
        if (agendaitem.expanded) {
            review.findViewById<ImageView>(R.id.plusImg).setImageResource (R.drawable.collapse_on)
        } else {
            review.findViewById<ImageView>(R.id.plusImg).setImageResource (R.drawable.collapse_off)
        }
       // For example, rowNo 3 with the title "Budget" gives "3 Budget".
       review.findViewById<TextView>(R.id.titleGroup).text = "${agendaitem.rowNo} ${agendaitem.agendaTitle}"

        return review
    }

    /**
     * Carries type, meetingId and agendaId to CommentsActivity and starts it for a result through
     * ViewAgendaActivity, so the result returns to that activity.
     */
    private fun onClickListener(agendaId: Int): View.OnClickListener {
        return View.OnClickListener {
            val intent = Intent(context,CommentsActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("meetingId",meetingId)
            intent.putExtra("agendaId",agendaId)
            // Request code for the comments screen result.
            (context as ViewAgendaActivity).startActivityForResult(intent, Constants.VIEW_AGENDA_CODE)
        }
    }

    /**
     * IDs are plain positions, so they are not reported as stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children cannot be selected, so taps are handled only by the listeners set on their inner
     * views.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Which fields are filled depends on the layout. Agenda rows set docText and recyclerView,
     * minutes and resolution rows set textAdd and docText, and editable rows set et and textAdd.
     */
    class ChildViewHolder() {
        var et: EditText? = null
        var textAdd: TextView? = null
        var docText: TextView? = null
        var recyclerView: RecyclerView? = null
    }
}
