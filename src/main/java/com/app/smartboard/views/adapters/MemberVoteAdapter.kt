/*
 * Lists each member's vote, showing name, role, a YES/NO response badge and a rounded photo. The
 * list starts empty by default and is refilled through update, after which each row reads its own
 * entry in bind.
 */
package com.app.smartboard.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.vote_detail.MemberDatum
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.ArrayList
import java.util.Locale

class MemberVoteAdapter(
    private val imageLoader: ImageLoader,
    private val memberVotes: ArrayList<MemberDatum> = ArrayList(),
) :
    RecyclerView.Adapter<MemberVoteAdapter.MemberVoteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberVoteViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.member_vote_recycler_item, parent, false)

        return MemberVoteViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MemberVoteViewHolder, position: Int) {
        holder.bind(position)

    }

    override fun getItemCount(): Int {
        return memberVotes.size

    }

    /**
     * Replaces the whole content and redraws every row; the items are copied into the adapter's
     * own list instead of being held by reference.
     */
    fun update(memberData: List<MemberDatum>) {
        memberVotes.clear()
        memberVotes.addAll(memberData)
        notifyDataSetChanged()
        notifyItemRangeChanged(0, memberVotes.size)
    }

    inner class MemberVoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val memberName: TextView = itemView.findViewById(R.id.memberName) as TextView
        val memberDesg: TextView = itemView.findViewById(R.id.memberDesg) as TextView
        val response: TextView =
            itemView.findViewById(R.id.voteStatusYes) as TextView
        val memberImg: ImageView = itemView.findViewById(R.id.memberImg) as ImageView

        fun bind(position: Int) {
            val memberDatum = memberVotes[position]
            memberName.text = memberDatum.userName
            memberDesg.text = memberDatum.userRole
            // Only a case-insensitive "no" gets the red badge and its uppercased text, so "No"
            // shows "NO". Any other status, blank included, shows "YES" with the background
            // cleared, so a recycled row loses an earlier red badge.
            if (memberDatum.responseStatus.equals("no", ignoreCase = true)) {
                response.setBackgroundResource(R.color.light_red)
                response.text = memberDatum.responseStatus.uppercase(Locale.ENGLISH)
            } else {
                response.background = null
                response.text = "YES"
            }
            // For a blank image, the pending load is cancelled and the drawable cleared, so a
            // recycled view neither keeps nor later receives the previous member's photo.
            if (!memberDatum.userImage.isBlank()) {
                imageLoader.displayImage(memberDatum.userImage, memberImg, roundProfilePic())
            } else {
                imageLoader.cancelDisplayTask(memberImg)
                memberImg.setImageDrawable(null)
            }

        }

        fun roundProfilePic(): DisplayImageOptions {
            // RoundedBitmapDisplayer rounds the photo's corners with a radius of 120 pixels.
            return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(120)).build()
        }

    }
}
