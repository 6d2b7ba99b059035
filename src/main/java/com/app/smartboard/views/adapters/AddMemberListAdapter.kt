/*
 * Shows a list of GetMemberData entries as rows with a name, an email, a round profile image and a
 * delete button. The adapter keeps the caller's list by reference and exposes it through
 * selectedMemberList. Deletions therefore change that shared list. When the adapter's context is
 * an AddGroupActivity, the activity does the removal; otherwise the adapter removes the entry and
 * notifies itself.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.app.smartboard.views.activity.AddGroupActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.ArrayList

class AddMemberListAdapter(private val dashList: ArrayList<GetMemberData>, val context: Context, val imageLoader: ImageLoader) : RecyclerView.Adapter<AddMemberListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.searchable_img_dialog_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = dashList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.btnDel.visibility = View.VISIBLE
        val searchable = dashList[position]
        holder.name.text = searchable.memberName
        holder.email.text = searchable.emailId

        // Rows are recycled, so without a path the pending load is cancelled and the image
        // cleared; otherwise a load started for an earlier member could land in this row.
        if (searchable.profileImagePath != "")
            imageLoader.displayImage(searchable.profileImagePath, holder.img, roundProfilePic())
        else {
            imageLoader.cancelDisplayTask(holder.img)
            holder.img.setImageDrawable(null)
        }

        // The position is read when the button is clicked, not when the row is bound, because
        // earlier removals shift positions; a negative value means the holder is no longer bound
        // to an item.
        holder.btnDel.setOnClickListener {
            if (holder.adapterPosition < 0) return@setOnClickListener
            if (context is AddGroupActivity) {
                context.removeItem(holder.adapterPosition, dashList, this)
            } else {
                // The entry is removed by equality, so the first equal entry in the list is the
                // one dropped.
                dashList.remove(searchable)
                notifyItemRemoved(holder.adapterPosition)
            }

        }
    }

    inner class ViewHolder(row: View) :
            RecyclerView.ViewHolder(row), View.OnClickListener {

        val img  = row.findViewById(R.id.imgSearch) as AppCompatImageView
        val name   = row.findViewById(R.id.nameSearch) as TextView
        val email  = row.findViewById(R.id.emailSearch) as TextView
        val btnDel  = row.findViewById(R.id.btnDeleteGroup) as AppCompatImageView

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }


    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .displayer(RoundedBitmapDisplayer(120))
                .build()
    }

    /**
     * Returns the same list instance the adapter displays, so it reflects every removal made here
     * or by AddGroupActivity.
     */
    val selectedMemberList get() = dashList

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

}
