/*
 * Shows a meeting's members as RecyclerView rows with name, role, avatar and Yes/No/Proxy
 * attendance buttons, and sends attendance and proxy changes to the server. Each bind puts a tick
 * on the button that matches the member's current status, shows or hides the buttons based on
 * isShowAttendance, and sets the click handlers. Yes/No clicks call attendanceMarking. A Proxy
 * click either fetches the existing proxy's details or opens a proxy dialog, and the dialog's save
 * returns to onSaveClick, which calls proxyDetail. Every call casts the context to
 * MeetingDetailsActivity to read mid and to ResponseCallback to receive results, so the adapter
 * must be created with that activity as its context.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.os.Build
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
import com.app.smartboard.data.model.MeetingdetailModel.MeetingMember
import com.app.smartboard.view_interface.ProxySaveClickListener
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

class MeetingMemberAdapter(

    val sharedPrefsHelper: SharedPrefsHelper,
    private val dashList: ArrayList<MeetingMember>, val context: Context, val imageLoader: ImageLoader
) : RecyclerView.Adapter<MeetingMemberAdapter.ViewHolder>(), ProxySaveClickListener {

    /**
     * getItemViewType returns these codes; for example, with three members position 2 gets LAST
     * (0) and positions 0 and 1 get OTHER (1).
     */
    var LAST: Int = 0
    var OTHER: Int = 1

    /**
     * The same layout is inflated whatever viewType is passed, so LAST and OTHER rows look the
     * same.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingMemberAdapter.ViewHolder {
        var row = LayoutInflater.from(parent.context).inflate(
            R.layout.recycle_meeting_detail_item,
            parent, false
        )
        return ViewHolder(row)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * Rows are recycled, so every branch below sets the tick, the visibility and the listeners
     * again, to clear state left over from a previous member.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]
        holder.name.text = data.memberName


        holder.email.text = data.role

        //image
        if (!data.profileImagePath.equals("")){
            imageLoader.displayImage(data.profileImagePath, holder.img, roundProfilePic())
        } else{
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.img.setImageDrawable(context.resources.getDrawable(R.drawable.user_default))
            } else {
                holder.img.setImageDrawable(context.getDrawable(R.drawable.user_default))

            }

        }


        // Status checks ignore case, so "yes" and "YES" both match. The first argument of
        // setDrawableLeft gets the tick and the other two are cleared.
        if (data.attendanceStatus.equals("Yes", true)) {
            setDrawableLeft(holder.yesBtn, holder.noBtn, holder.proxyBtn)
        } else if (data.attendanceStatus.equals("No", true)) {
            setDrawableLeft(holder.noBtn, holder.yesBtn, holder.proxyBtn)
        } else if (data.attendanceStatus.equals("Proxy", true)) {
            setDrawableLeft(holder.proxyBtn, holder.noBtn, holder.yesBtn)
        } else {
            // For any unrecognised status all ticks are removed, so a recycled row does not keep
            // the previous member's tick.
            for (btn in listOf(holder.yesBtn, holder.noBtn, holder.proxyBtn)) btn.setCompoundDrawables(null, null, null, null)
        }


        // All three buttons are made visible first; a member already on Proxy then has Yes and No
        // hidden, leaving only Proxy.
        if (data.isShowAttendance.equals("Yes", true)) {
            holder.proxyBtn.visibility = View.VISIBLE
            holder.noBtn.visibility = View.VISIBLE
            holder.yesBtn.visibility = View.VISIBLE
            if (data.attendanceStatus.equals("Proxy", true)) {
                holder.yesBtn.visibility = View.GONE
                holder.noBtn.visibility = View.GONE

            } else {
                holder.yesBtn.visibility = View.VISIBLE
                holder.noBtn.visibility = View.VISIBLE
            }

        } else {
            holder.proxyBtn.visibility = View.GONE
            holder.noBtn.visibility = View.GONE
            holder.yesBtn.visibility = View.GONE
        }





        // Each listener captures this bind's member, and rebinding the row replaces it.
        holder.yesBtn.setOnClickListener {
            yesNoBtnApi("Yes", data)
        }

        holder.noBtn.setOnClickListener {
            yesNoBtnApi("No", data)
        }

        holder.proxyBtn.setOnClickListener {

            // For an existing proxy, its details are requested by meeting id, member id and the
            // stored company and user ids (0 if not stored), and the response goes to the
            // activity.
            if (data.attendanceStatus.equals("Proxy", true)) {
//                get detail of proxy
                AppController.getInstance()!!.dataManager!!.getProxyDetail(
                    (context as MeetingDetailsActivity).mid, data.memberId!!,
                    sharedPrefsHelper[Constants.COMPANYID, 0]!!,
                    sharedPrefsHelper[Constants.USERID, 0]!!, context as ResponseCallback, context
                )

            } else {

                (context as MeetingDetailsActivity).common!!.showProxyDialog(
                    context,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "0",
                    data.memberId.toString(),
                    this@MeetingMemberAdapter
                )

//                Proxy Attendance - add

            }

        }





    }

    override fun getItemViewType(position: Int): Int {
        return if (dashList.size - 1 == position)
            LAST
        else
            OTHER
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching again.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val img: ImageView = row.findViewById(R.id.meeting_mem_img)
        val name: TextView = row.findViewById(R.id.meeting_mem_name)
        val email: TextView = row.findViewById(R.id.meeting_mem_email)
        val proxyBtn: TextView = row.findViewById(R.id.btnProxyMemDetail)
        val noBtn: TextView = row.findViewById(R.id.btnNoMemDetail)
        val yesBtn: TextView = row.findViewById(R.id.btnYesMemDetail)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * A new options object is built on each call; RoundedBitmapDisplayer(120) rounds the avatar
     * corners with a 120-pixel radius.
     */
    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(120)).build()
    }

    /**
     * Puts the tick on textView1 and clears the drawables of the other two, so at most one of the
     * three buttons shows a tick.
     */
    fun setDrawableLeft(textView1: TextView, textView2: TextView, textView3: TextView) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            val drawable = context.resources.getDrawable(R.drawable.tick_w)
            // setCompoundDrawables draws a drawable within its own bounds, so they must be set
            // here. Without them the tick would have empty bounds and would not appear.
            drawable.setBounds(0, 0, 35, 35)

            textView1.setCompoundDrawables(drawable, null, null, null);
        } else {
            val drawable = context.getDrawable(R.drawable.tick_w)
            drawable!!.setBounds(0, 0, 35, 35)

            textView1.setCompoundDrawables(drawable, null, null, null);
        }


        textView2.setCompoundDrawables(null, null, null, null);
        textView3.setCompoundDrawables(null, null, null, null);

    }

    private fun setVisibilityStatus(isVisible: Boolean, yesBtn: TextView, noBtn: TextView) {
        if (isVisible) {
            yesBtn.visibility = View.VISIBLE
            noBtn.visibility = View.VISIBLE
        } else {
            yesBtn.visibility = View.GONE
            noBtn.visibility = View.GONE
        }
    }


    /**
     * type is the literal "Yes" or "No" from the click handlers. The ids are sent as strings, and
     * a company or user id that was never stored is sent as "0".
     */
    private fun yesNoBtnApi(type: String, data: MeetingMember) {
        var map = HashMap<String, String>()
        map["CompanyId"] = sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString()
        map["MemberId"] = data.memberId.toString()
        map["Mid"] = (context as MeetingDetailsActivity).mid.toString()
        map["UserId"] = sharedPrefsHelper[Constants.USERID, 0]!!.toString()
        map["type"] = type
        AppController.getInstance()!!.dataManager!!.attendanceMarking(
            map,
            context as ResponseCallback,
            context
        )
    }

    /**
     * Sends the proxy's name, email, phone and reason with the meeting, member and stored ids. The
     * response goes to the activity as ResponseCallback.
     */
    override fun onSaveClick(
        name: String,
        email: String,
        contact: String,
        reason: String,
        proxyId: String,
        memberId: String
    ) {

        var map = HashMap<String, String>()
        map["CompanyId"] = sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString()
        map["MemberId"] = memberId
        map["Mid"] = (context as MeetingDetailsActivity).mid.toString()
        map["UserId"] = sharedPrefsHelper[Constants.USERID, 0]!!.toString()
        map["Pname"] = name
        map["PEmail"] = email
        map["PPhone"] = contact
        map["Reason"] = reason
        map["ProxyId"] = proxyId
        AppController.getInstance()!!.dataManager!!.proxyDetail(
            map,
            context as ResponseCallback,
            context
        )
    }

    /**
     * Cancelling the proxy dialog makes no server call.
     */
    override fun onCancelClick(proxyId: String, memberId: String) {

    }
}
