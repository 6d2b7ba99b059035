/*
 * Shows each vote item as a row with its agenda title and passes the tapped row's item to the
 * click listener. The adapter owns one mutable list. update refills that list and refreshes the
 * rows. Each row's click handler reads the list at the holder's current adapter position when
 * tapped, so it works on whatever the list holds at that moment.
 */
package com.app.smartboard.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.smartboard.R
import com.app.smartboard.data.model.voted_agenda.VotesListItem

/*
interface - OnVoteSubjectClickListener
    useful for handling click of each item.
 */

class ViewVotesAdapter(
    private val voteSubjectList: ArrayList<VotesListItem> = ArrayList(),
    private val onVoteSubjectClickListener: OnVoteSubjectClickListener
) :
    RecyclerView.Adapter<ViewVotesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_votes_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(voteSubjectList[position].agendaTitle)
    }

    override fun getItemCount(): Int {
        return voteSubjectList.size
    }

    /**
     * Clears and refills the same list instance rather than replacing it, so the click handlers,
     * which index into voteSubjectList, see the new contents.
     */
    fun update(data: List<VotesListItem>) {
        this.voteSubjectList.clear()
        this.voteSubjectList.addAll(data)
        notifyDataSetChanged()
        notifyItemRangeChanged(0, data.size)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(subject: String) {
            itemView.findViewById<AppCompatTextView>(R.id.voteSubject).apply {
                text = subject
            }
            itemView.setOnClickListener {
                // The adapter position is negative when the holder is no longer bound to a row,
                // and indexing the list with it would throw.
                if (adapterPosition < 0) return@setOnClickListener
                onVoteSubjectClickListener.onVoteAgendaItemClick(voteSubjectList[adapterPosition])
            }
        }
    }

    interface OnVoteSubjectClickListener {
        /**
         * The generic parameter lets implementers take any type, though this adapter always passes
         * a VotesListItem.
         */
        fun <T> onVoteAgendaItemClick(subject: T)
    }

}
