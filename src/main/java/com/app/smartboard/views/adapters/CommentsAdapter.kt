/*
 * Shows agenda comments in a RecyclerView, each row with author name, message, date and time, and
 * a rounded profile picture loaded through the supplied ImageLoader. A row's delete icon appears
 * only when the comment's isShowDelete equals "Yes", ignoring case. Tapping the icon calls
 * addDeleteComments on the hosting CommentsActivity, so the context must be that activity or the
 * cast throws when the icon is tapped.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.AgendaModel.AgendaComment
import com.app.smartboard.views.activity.CommentsActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.ArrayList

class CommentsAdapter(
    private val dashList: ArrayList<AgendaComment>,
    val context: Context,
    val imageLoader: ImageLoader,
    private val type: String
) : RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.comment_adapter, parent, false)
        )
    }

    override fun getItemCount() = dashList.size

    override fun onBindViewHolder(holder: CommentsAdapter.ViewHolder, position: Int) {
        val comment = dashList[position]

        holder.nameText.text = comment.userName
        holder.commentText.text = comment.messageContent
        // Date and time are joined with one space, so "12/03" and "10:15" show as "12/03 10:15".
        holder.dateTimeText.text = comment.messageDate + " " + comment.messageTime
        imageLoader.displayImage(comment.profileImagePath, holder.userImage, roundProfilePic())

        holder.closeImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This check is case-sensitive, unlike the isShowDelete check below; only
                // "minutes" sends minuteMessageId, and any other type sends messageID.
                if (type.equals("minutes")) {
                    (context as CommentsActivity).addDeleteComments(comment.minuteMessageId.toString(), "")
                } else {
                    (context as CommentsActivity).addDeleteComments(comment.messageID.toString(), "")
                }
            }
        })
        // Both branches set visibility because holders are recycled; without the else branch a
        // reused row could keep an icon that was shown for an earlier comment.
        if (comment.isShowDelete.equals("Yes", true)) {
            holder.closeImg.visibility = View.VISIBLE
        } else {
            holder.closeImg.visibility = View.GONE
        }
    }

    /**
     * A new options object is built on each bind; comments with an empty image path show
     * user_default, and loaded images get rounded corners with a radius of 120 pixels.
     */
    fun roundProfilePic(): DisplayImageOptions {
        return (DisplayImageOptions.Builder()).showImageForEmptyUri(R.drawable.user_default)
            .displayer(
                RoundedBitmapDisplayer(120)
            ).build()
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row),
        View.OnClickListener {
        val nameText = row.findViewById<TextView>(R.id.nameText)
        val dateTimeText = row.findViewById<TextView>(R.id.dateTimeText)
        val commentText = row.findViewById<TextView>(R.id.commentText)
        val userImage = row.findViewById<ImageView>(R.id.userImage)
        val closeImg = row.findViewById<ImageView>(R.id.closeImg)

        init {
            // Taps on the row itself reach the empty onClick below and do nothing, so the close
            // icon is the only control in the row that responds.
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }

    }
}
