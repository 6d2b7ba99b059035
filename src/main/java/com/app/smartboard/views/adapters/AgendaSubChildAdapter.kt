/*
 * Lists the sub-items of one agenda entry as RecyclerView rows, each with a title plus edit and
 * delete actions that call back into the hosting AgendaActivity. openParentId and openChildId are
 * never displayed; they are only forwarded unchanged with every edit or delete call.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.data.model.AgendaModel.AgItemSubChild
import com.app.smartboard.views.activity.AgendaActivity

import java.util.ArrayList

class AgendaSubChildAdapter(
    private val dashList: ArrayList<AgItemSubChild>,
    val context: Context,
    private val openParentId: Int,
    private val openChildId: Int
) :
    RecyclerView.Adapter<AgendaSubChildAdapter.ViewHolder>() {

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflates with the parent's context, which shadows the constructor context that the click
        // handlers use.
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val btnView = inflater.inflate(R.layout.agenda_sub_child_adapter, parent, false)

        return ViewHolder(btnView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val textTitle: TextView = row.findViewById(R.id.textTitle) as TextView
        val textDelete: TextView = row.findViewById(R.id.textDelete) as TextView
        val textEdit: TextView = row.findViewById(R.id.textEdit) as TextView

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * Fresh listeners are set on each bind, so a recycled holder always acts on the item it
     * currently shows; context must be an AgendaActivity.
     */
    override fun onBindViewHolder(holder: AgendaSubChildAdapter.ViewHolder, position: Int) {

        val data = dashList[position]
        holder.textTitle.text = data.agendaTitle
        // Delete goes through onSaveButtonClick with "0" as its second argument, and the !! throws
        // if agendaTitle is null.
        holder.textDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                (context as AgendaActivity).onSaveButtonClick(data.agendaTitle!!,"0",data.agendaID.toString(),openParentId,openChildId)
            }

        })
        holder.textEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                (context as AgendaActivity).onEditAgendaItemClick(data.agendaID.toString(),openParentId,openChildId)
                
            }

        })
    }



}
