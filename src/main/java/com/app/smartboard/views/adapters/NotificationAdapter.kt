/*
 * Lists notifications, showing who sent each one, its date and time, and its content after
 * conversion by Common. Unread entries (viewStatus 0) get a tinted background. A tap hands the
 * notification to the hosting NotificationActivity through updateNotificationStatus. updateList
 * replaces the whole list and redraws it.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.common.Common
import com.app.smartboard.data.model.notificationModel.NotificationData
import com.app.smartboard.views.activity.NotificationActivity

import java.util.ArrayList

class NotificationAdapter(
    private var dashList: MutableList<NotificationData>,
    val context: Context
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>(){

    /**
     * One Common instance is created per adapter and reused for every bind.
     */
    val common = Common()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]
        holder.textTitle.text = data.notificationBy
        // The date and time are joined with a single space; for example, a date of 12-03 and a
        // time of 10:30 show as "12-03 10:30".
        holder.textDate.text = data.logDate+" "+data.logTime
        holder.textDesc.text = common.convertText(data.notificationContent)

        // Every value other than 0 counts as viewed and gets white. Both branches set a color, so
        // a recycled row never keeps the previous entry's background.
        if (data.viewStatus != 0){
            holder.mainLayout.setBackgroundColor(Color.WHITE);
        }else{
            holder.mainLayout.setBackgroundColor(Color.parseColor("#E4F7F5"));
        }

    }

    /**
     * Replaces the items and refreshes the list.
     */

    fun updateList(arrayList: MutableList<NotificationData>) {
        // Only the reference is stored, so later edits to arrayList by the caller change this
        // adapter's data.
        dashList = arrayList
        notifyDataSetChanged()
    }



    inner class ViewHolder(row: View): RecyclerView.ViewHolder(row), View.OnClickListener {
        val textTitle = row.findViewById<TextView>(R.id.textName)
        val textDate = row.findViewById<TextView>(R.id.textDate)
        val textDesc = row.findViewById<TextView>(R.id.textDesc)
        val mainLayout = row.findViewById<ConstraintLayout>(R.id.mainLayout)


        init {
            row.setOnClickListener(this)

        }

        /**
         * Skips taps while the position is NO_POSITION. Otherwise it requires context to be a
         * NotificationActivity, because the cast is unchecked and any other context throws
         * ClassCastException.
         */
        override fun onClick(v: View) {
            if (adapterPosition < 0) return
            val data: NotificationData= dashList[adapterPosition]

            (context as NotificationActivity).updateNotificationStatus(data)

        }

    }

}
