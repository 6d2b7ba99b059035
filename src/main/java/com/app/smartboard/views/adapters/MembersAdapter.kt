/*
 * Shows a list of members in a RecyclerView, binding each row's name, email, role, status dot and
 * avatar from `dashList`. The edit icon opens `AddMemberActivity` in "edit" mode with the member's
 * id. The close icon stores that member's id in `memId` and asks the hosting
 * `GroupsMembersActivity`'s `common` helper to show a status dialog, with this adapter as its
 * listener. The dialog's positive and negative callbacks each send a status-change request built
 * from `memId` and ids read from shared preferences, so they rely on a close tap having set
 * `memId` first.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.GetAllMemberModel.GetAllMemberData
import com.app.smartboard.view_interface.AlertDialogListener
import com.app.smartboard.views.activity.AddMemberActivity
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

class MembersAdapter
(val sharedPrefsHelper: SharedPrefsHelper, private val dashList: ArrayList<GetAllMemberData>, val context: Context, val imageLoader: ImageLoader) :
RecyclerView.Adapter<MembersAdapter.ViewHolder>(), AlertDialogListener {

    // View-type values returned by `getItemViewType` and checked in `onCreateViewHolder`; they are
    // `var`, so changing either one at runtime changes how rows are classified.
    var LAST = 0
    var OTHER = 1
    // Id of the member whose close icon was tapped most recently; it stays "" until then and is
    // read by both dialog callbacks.
    var memId = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val v =
            inflater.inflate(R.layout.recycler_members_activity_item, parent, false)

        val const1 = v.findViewById<ConstraintLayout>(R.id.mainConst)
        // Padding is chosen once, when the holder is created, from the view type. Only the last
        // row gets `padding_bottom` as its bottom padding, and RecyclerView reuses a holder only
        // for rows of the same type, so the extra bottom space stays with the last row.
        if (viewType == LAST) {
            const1.setPadding(context.resources.getDimension(R.dimen.padding_other).toInt(), context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(), context.resources.getDimension(R.dimen.padding_bottom).toInt())
        } else {
            const1.setPadding(context.resources.getDimension(R.dimen.padding_other).toInt(), context.resources.getDimension(R.dimen.padding_other).toInt(),
                context.resources.getDimension(R.dimen.padding_other).toInt(), context.resources.getDimension(R.dimen.padding_other).toInt())
        }
        // Return a new holder instance
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView),
        View.OnClickListener {
        val img: ImageView
        val name: TextView
        val email: TextView
        val post: TextView
        val dot: ImageView
        val editMem: ImageView
        val closeBtn: ImageView

        init {
            img = mView.findViewById(R.id.mem_act_img)
            name = mView.findViewById(R.id.group_mem_name)
            email = mView.findViewById(R.id.group_mem_email)
            post = mView.findViewById(R.id.group_mem_post)
            dot = mView.findViewById(R.id.onlineDot)
            editMem = mView.findViewById(R.id.editBtnMember)
            closeBtn = mView.findViewById(R.id.closeBtnMember)
            mView.setOnClickListener(this)
        }

        override fun onClick(v: View) {}
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val member = dashList[position]
        holder.name.text = member.memberName
        holder.email.text = member.email
        holder.post.text = member.role
        // The comparison ignores case, so "active" and "ACTIVE" both show the green dot; any other
        // value, including null, shows the red one.
        if (member.status.equals("Active", true)) holder.dot.setBackgroundResource(R.drawable.greencircle)
        else holder.dot.setBackgroundResource(R.drawable.red_dot_circle)

        holder.editMem.setOnClickListener {
            val intent = Intent(context, AddMemberActivity::class.java)
            intent.putExtra("type", "edit")
            // The member id is passed as a string extra under `Constants.MEMBERID`, next to "type"
            // = "edit".
            intent.putExtra(Constants.MEMBERID, member.memberId.toString())
            context.startActivity(intent)
        }

        // An empty path shows the bundled default avatar; any other value is loaded asynchronously
        // with rounded corners.
        if (member.profileImagePath != "" ) {
            imageLoader.displayImage(member.profileImagePath, holder.img, roundProfilePic())
        } else holder.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user_default))

        holder.closeBtn.setOnClickListener {

            // `memId` must be set before the dialog appears so the callbacks send this row's
            // member; `!!` throws if `memberId` is null.
            memId = member.memberId!!.toString()

            (context as GroupsMembersActivity).common!!.setChangeStatusDialog(context, member, imageLoader, this)
        }
    }

    // Return the view type of the item at position for the purposes of view recycling
    override fun getItemViewType(position: Int): Int {
        // With 5 members, position 4 is LAST and positions 0–3 are OTHER; with 1 member, position
        // 0 is LAST.
        return if (dashList.size - 1 == position) {
            LAST
        } else {
            OTHER
        }
    }

    // Builds a new options object on each bind, with a 120-pixel corner radius for the avatar
    // bitmap.
    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
            .displayer(RoundedBitmapDisplayer(120))
            .build()
    }

    // The positive answer sends status "0". User and company ids come from preferences with a
    // default of 0, and the activity is passed twice, once as the callback target and once as the
    // context.
    override fun positiveBtnPressed() {

        var map = HashMap<String, String>()
        map.put("status", "0")
        map.put("UserId", sharedPrefsHelper[Constants.USERID, 0]!!.toString())
        map.put("MemberId", memId)
        map.put("CompanyId", sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString())
        AppController.getInstance()!!.getDataManager()!!.changmemberstatus(
            map,
            context as GroupsMembersActivity,
            context
        )

    }

    // Same request as `positiveBtnPressed`, except that status is "1".
    override fun negativeBtnPressed() {
        var map = HashMap<String, String>()
        map.put("status", "1")
        map.put("UserId", sharedPrefsHelper[Constants.USERID, 0]!!.toString())
        map.put("MemberId", memId)
        map.put("CompanyId", sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString())
        AppController.getInstance()!!.getDataManager()!!.changmemberstatus(
            map,
            context as GroupsMembersActivity,
            context
        )
    }
}
