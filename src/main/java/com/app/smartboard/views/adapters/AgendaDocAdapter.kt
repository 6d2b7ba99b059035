/*
 * Lists the documents attached to an agenda, showing each file's last path segment. Tapping a row
 * opens the file: web paths go to DocumentViewer, and local paths are shared through FileProvider
 * with an ACTION_VIEW intent. The delete icon removes unsaved documents, which have no
 * meetingDocumentID, from this list and from AgendaActivity.addedFiles. For saved documents it
 * asks AgendaActivity to delete them. Inside ViewAgendaActivity the rows are read-only, with no
 * delete icon.
 */
package com.app.smartboard.views.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.data.model.AgendaModel.AgendaDoc
import com.app.smartboard.views.activity.AgendaActivity
import com.app.smartboard.views.activity.DocumentViewer
import com.app.smartboard.views.activity.ViewAgendaActivity

import java.io.File
import java.util.ArrayList

class AgendaDocAdapter(var dashList: ArrayList<AgendaDoc>, private val context: Context) : RecyclerView.Adapter<AgendaDocAdapter.ViewHolder>() {

    /**
     * Set on any delete tap and never reset in this class.
     */
    var isDeleted = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.edit_agenda_dialog_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = dashList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val agendaDoc = dashList[position]

        // Uses the text after the last "/", so "/storage/docs/report.pdf" shows "report.pdf"; a
        // path without "/" is shown whole.
        val name = agendaDoc.filePath?.split("/")
        holder.title.text = name!![name.size - 1]
        holder.deleteImge.setOnClickListener {
            isDeleted = true
            // A null meetingDocumentID marks a file picked locally and not yet stored, so only
            // local state is updated.
            if (agendaDoc.meetingDocumentID == null) {
                dashList.remove(agendaDoc)
                (context as AgendaActivity).addedFiles.remove(File(agendaDoc.filePath!!).absoluteFile)
                notifyDataSetChanged()
            }else {
                (context as AgendaActivity).deleteAgendaDoc(agendaDoc.meetingDocumentID.toString())
            }

        }

        if (context is ViewAgendaActivity) {
            holder.deleteImge.visibility = View.GONE
            holder.mainLayout.setBackgroundColor(Color.WHITE)
        }

    }

    inner class ViewHolder(row: View) :
            RecyclerView.ViewHolder(row), View.OnClickListener {
        val title   = row.findViewById(R.id.nameText) as TextView
        val deleteImge = row.findViewById(R.id.closeImage) as ImageView
        val mainLayout = row.findViewById(R.id.mainLayout) as ConstraintLayout

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A negative position means the row has already been unbound, for example after a
            // removal.
            if (adapterPosition < 0) return
            val doc = dashList[adapterPosition]
            // The check ignores case and also matches "https" paths.
            if (doc.filePath?.startsWith("http", true)!!) {
                val intent = Intent(context, DocumentViewer::class.java)
                intent.putExtra("url", doc.filePath)
                context.startActivity(intent)
            } else {
                // The authority is the package name plus ".provider", and it must match the
                // provider the app declares.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(doc.filePath!!))
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // For "a.b.docx" this gives ".docx"; a path with no dot gives "." and matches no
                // branch, so no type is set.
                val extension = "." + doc.filePath?.substringAfterLast(".", "")

                // The tests use contains, so ".xlsx" already matches ".xls", ".pptx" matches
                // ".ppt" and ".docx" matches ".doc".
                if (extension.contains(".xls") || extension.contains(".xlsx")) {
                    // Excel file
                    intent.setDataAndType(uri, "application/vnd.ms-excel")
                } else if (extension.contains(".ppt") || extension.contains(".pptx")) {
                    // Powerpoint file
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
                } else if (extension.contains(".doc") || extension.contains(".docx")) {
                    // Word document
                    intent.setDataAndType(uri, "application/msword")
                } else if (extension.contains(".pdf")) {
                    // PDF file
                    intent.setDataAndType(uri, "application/pdf")
                }
                // When no installed app handles the intent, the user sees a message instead, which
                // requires the context to be a BaseActivity.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    (context as BaseActivity).common?.showMsgOnUI("No app found to open this file.", context)
                }

            }
        }
    }

    fun getContext()  = context

    /**
     * Replaces the list reference, so later deletes and clicks act on the new list.
     */
    fun updateList(arrayList: ArrayList<AgendaDoc>) {
        dashList = arrayList
        notifyDataSetChanged()
    }
}
