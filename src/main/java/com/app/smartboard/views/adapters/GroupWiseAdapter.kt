/*
 * Shows the members of one group in a RecyclerView, one row per entry of dashList, filling in the
 * name, job title and mobile number. Each member's profile picture is loaded with rounded corners
 * through the shared ImageLoader. Each row's close button asks the app's data manager to remove
 * that member from the group identified by groupId, passing the hosting activity along. The list
 * itself is never changed here.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GroupwiseMemberdata
import com.app.smartboard.views.activity.GroupWiseMemberActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.ArrayList

class GroupWiseAdapter(
    private val dashList: ArrayList<GroupwiseMemberdata>,
    val context: Context,
    val sharedPrefsHelper: SharedPrefsHelper,
    val groupId: String,
    val imageLoader: ImageLoader
) :
    RecyclerView.Adapter<GroupWiseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_group_wise_member, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dashList[position]
        // When the URL is empty, any pending load bound to this ImageView is cancelled and the
        // image is cleared. This stops a recycled row from showing the previous member's picture,
        // or receiving it when an earlier load finishes.
        if (item.profileImg != "") {
            imageLoader.displayImage(item.profileImg, holder.memImg, roundProfilePic());
        } else {
            imageLoader.cancelDisplayTask(holder.memImg)
            holder.memImg.setImageDrawable(null)
        }
        holder.memName.text = item.memberName
        // The view held in memEmail receives the job title, not an email.
        holder.memEmail.text = item.jobTitle
        holder.memPhone.text = item.mobileno

        holder.memCloseBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // This throws if groupId is not a decimal integer, if memberId is null, or if
                // context is not a GroupWiseMemberActivity. The company id is read from
                // preferences with a default of 0.
                AppController.instance!!.dataManager!!.removeMemberFromGroup(
                    groupId.toInt(),sharedPrefsHelper.get(Constants.COMPANYID,0)!!,item.memberId!!,context as GroupWiseMemberActivity,context)
            }
        })
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val memImg = row.findViewById<ImageView>(R.id.groupwiseImg)
        val memName = row.findViewById<TextView>(R.id.groupwise_mem_name)
        val memEmail = row.findViewById<TextView>(R.id.groupwise_mem_email)
        val memPost = row.findViewById<TextView>(R.id.groupwisePost)
        val memPhone = row.findViewById<TextView>(R.id.groupwisePhone)
        val memCloseBtn = row.findViewById<ImageView>(R.id.groupwiseCloseBtn)

        init {
            row.setOnClickListener(this)

        }

        override fun onClick(v: View) {

        }
    }

    /**
     * New options are built on every bind, and RoundedBitmapDisplayer rounds the loaded bitmap's
     * corners with a 120-pixel radius.
     */
    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
            .displayer(RoundedBitmapDisplayer(120))
            .build()
    }
}
