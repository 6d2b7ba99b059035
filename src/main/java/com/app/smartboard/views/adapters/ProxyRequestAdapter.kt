/*
 * Shows proxy requests in a list, one row per ProxyListData entry, with the proxy's name, email, a
 * default avatar and a pair of status buttons. onBindViewHolder reads each entry's
 * proxyRequestStatus to choose which buttons appear and what they say. Tapping Accept or Reject
 * calls yesNoBtnApi, which builds a request map and hands it to the app's data manager, then
 * dismisses the dialog passed in. The hosting context must be both a MeetingDetailsActivity and a
 * ResponseCallback, because yesNoBtnApi casts it to each.
 */
package com.app.smartboard.views.adapters

import android.app.AlertDialog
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
import com.app.smartboard.data.model.GetProxyListModel.ProxyListData
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.HashMap

/**
 * The alert dialog is dismissed after every Accept or Reject tap that sends a request.
 */
class ProxyRequestAdapter(val sharedPrefsHelper: SharedPrefsHelper, private val dashList: ArrayList<ProxyListData>, val context: Context, val imageLoader: ImageLoader, private val alert: AlertDialog) : RecyclerView.Adapter<ProxyRequestAdapter.ViewHolder>() {
    /**
     * Values returned by getItemViewType: LAST for the final row, OTHER for every other row.
     */
    var LAST: Int = 0
    var OTHER: Int = 1
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        override fun onClick(v: View) {

        }

        /**
         * Child views are looked up once per holder from recycle_meeting_detail_item and reused on
         * each bind.
         */
        val img = row.findViewById<ImageView>(R.id.meeting_mem_img)
        val name = row.findViewById<TextView>(R.id.meeting_mem_name)
        val email = row.findViewById<TextView>(R.id.meeting_mem_email)
        val proxyBtn = row.findViewById<TextView>(R.id.btnProxyMemDetail)
        val noBtn = row.findViewById<TextView>(R.id.btnNoMemDetail)
        val yesBtn = row.findViewById<TextView>(R.id.btnYesMemDetail)

        init {
            row.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_meeting_detail_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]

        holder.name.text = data.proxyName
        holder.email.text = data.proxyEmail

        // Holders are recycled, so the buttons are reset here so that a row does not keep the
        // labels of an earlier entry.
        holder.proxyBtn.visibility = View.GONE
        holder.yesBtn.text = ""
        holder.noBtn.text = ""

        if (Build.VERSION.SDK_INT >= 23)
            holder.img.setImageDrawable(context.resources.getDrawable(R.drawable.user_default))
        else
            holder.img.setImageDrawable(context.getDrawable(R.drawable.user_default))

        // The status match ignores case, so "approved" and "APPROVED" both count; any status other
        // than Approved or Rejected falls to the last branch and shows Accept and Reject.
        if (data.proxyRequestStatus.equals("Approved", ignoreCase = true)) {
            holder.yesBtn.text = "Approved"
            holder.yesBtn.visibility = View.VISIBLE
            holder.noBtn.visibility = View.GONE
        } else if (data.proxyRequestStatus.equals("Rejected", ignoreCase = true)) {
            holder.noBtn.text = "Rejected"
            holder.yesBtn.visibility = View.GONE
            holder.noBtn.visibility = View.VISIBLE
        } else {
            holder.yesBtn.text = "Accept"
            holder.noBtn.text = "Reject"
            holder.yesBtn.visibility = View.VISIBLE
            holder.noBtn.visibility = View.VISIBLE
        }

        holder.yesBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The tap acts only while the button reads Accept, so tapping a button that reads
                // Approved does nothing; the status sent is "Approve", not the label.
                if (holder.yesBtn.text.toString() == "Accept") {
                    yesNoBtnApi("Approve", data)
                    alert.dismiss()
                }
            }
        })

        holder.noBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Likewise, a button that reads Rejected ignores taps; only the pending Reject
                // label sends a request.
                if (holder.noBtn.text.toString() == "Reject") {
                    yesNoBtnApi("Reject", data)
                    alert.dismiss()
                }
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // For a list of 5 entries, position 4 gives LAST (0) and positions 0 to 3 give OTHER (1).
        return if (dashList.size - 1 == position) LAST else OTHER
    }

    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .displayer(RoundedBitmapDisplayer(120))
                .build()
    }

    /**
     * Each !! throws NullPointerException if that field is null, before any request is sent.
     */
    private fun yesNoBtnApi(type: String, data: ProxyListData) {
        val map = HashMap<String, String>()

        map.put("CompanyId", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString())
        map.put("Contact", data.proxyPhone!!)
        map.put("EmailId", data.proxyEmail!!)
        map.put("Name", data.proxyName!!)
        map.put("ProxyId", data.proxyId!!.toString())
        map.put("Status", type)
        map.put("remarks", data.proxyReason!!)
        // The meeting id comes from the hosting activity, not from the proxy entry.
        map.put("Mid", (context as MeetingDetailsActivity).mid.toString())
        map.put("UserId", data.userId!!.toString())

        // The same context serves as the response callback and as the Context argument.
        AppController.instance!!.dataManager!!.proxyRequestAction(map, context as ResponseCallback, context)
    }
}
