/*
 * Shows one meeting's comments, either minute comments when the "type" extra is "minutes" or
 * agenda comments otherwise, and lets the user post new ones. onCreate and pull-to-refresh fetch
 * the list through the app's data manager, which answers through success with a CommentBean.
 * Posting goes through addDeleteComments, whose BookNBean reply makes success fetch the list again
 * when its status is true. The apiHit flag links posting to onBackPressed, which tells the caller
 * whether anything was sent.
 */
package com.app.smartboard.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AgendaModel.AgendaComment
import com.app.smartboard.data.model.AgendaModel.CommentBean
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.CommentsAdapter
import kotlinx.android.synthetic.main.activity_comments.*

class CommentsActivity : BaseActivity(), ResponseCallback, View.OnClickListener {

    private var meetingId: Int = 0
    private var agendaId: Int = 0
    private var commentList: ArrayList<AgendaComment> = ArrayList()
    private var type: String = ""
    // Set only by addDeleteComments and never reset, so it stays true once any request has been
    // sent, whatever its outcome.
    var apiHit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)
        meetingId = intent.getIntExtra("meetingId", 0)
        agendaId = intent.getIntExtra("agendaId", 0)
        // Launching without a "type" extra throws here.
        type = intent.getStringExtra("type")!!
        setUpClickListeners()
        if (type == "minutes") {
            titleToolbar.text = getString(R.string.minute_comments)
            getMinuteComments()
        } else {
            titleToolbar.text = getString(R.string.agenda_comments)
            getAgendaComments()
        }
    }

    private fun setUpClickListeners() {
        addComment.setOnClickListener(this)
        backBtnTool.setOnClickListener(this)

        swipeLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (type == "minutes") {
                    getMinuteComments()
                } else {
                    getAgendaComments()
                }
            }
        })
    }

    private fun getAgendaComments() {
        // The user id is read from shared preferences, with 0 as the default.
        AppController.instance!!.dataManager!!.getViewAgendaComments(
            meetingId, sharedPrefsHelper.get(
                Constants.USERID, 0
            )!!, agendaId, this, this, swipeLayout
        )
    }

    private fun getMinuteComments() {
        AppController.instance!!.dataManager!!.getMinuteComments(
            meetingId, sharedPrefsHelper.get(
                Constants.USERID, 0
            )!!, agendaId, this, this, swipeLayout
        )
    }

    override fun <T : Any?> success(t: T) {
        if (t is CommentBean) {
            // The list is cleared before the status check, so a false status leaves it empty and
            // shows t.message as the no-data text.
            commentList.clear()
            if (t.status!!) {
                if (type == "minutes") {
                    // A true status with a null comment list throws a NullPointerException.
                    commentList.addAll(t.data!!.minuteComments ?: throw NullPointerException())
                } else {
                    commentList.addAll(t.data!!.agendaComments ?: throw NullPointerException())
                }
            }
            if (commentList.size == 0) {
                noDataLayout.findViewById<TextView>(R.id.noDataText).text = t.message
                noDataLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                noDataLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            recyclerView.adapter = CommentsAdapter(commentList, this, imageLoader, type)
            // With more than five comments, for example 8, the list scrolls to index 7, the last
            // entry.
            if (commentList.size > 5) {
                recyclerView.smoothScrollToPosition(commentList.size - 1)
            }
        } else if (t is BookNBean) {
            // A successful add/delete reloads the comment list
            if (t.status!!) {
                if (type == "minutes") {
                    getMinuteComments()
                } else {
                    getAgendaComments()
                }
            } else {
                // Because common is nullable, the error message is skipped when it is null.
                common?.showMsgOnUI(t.message, this)
            }
        }
    }

    // A false response or a failure changes nothing on screen and shows no message.
    override fun <T : Any?> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtnTool -> {
                onBackPressed()
            }
            R.id.addComment -> {
                if (editText.text.isBlank()) {
                    editText.error = "This field cannot be Blank."
                    editText.requestFocus()
                } else {
                    // New comments are posted with "0" as the message id. The field is cleared as
                    // soon as the request is sent, before any reply arrives.
                    addDeleteComments("0", editText.text.toString())
                    editText.setText("")
                }
            }
        }
    }


    // This one builds the request for both adding and deleting. Only type chooses between the
    // minute and agenda endpoints, and the reply reaches success as a BookNBean.
    fun addDeleteComments(
        messageId: String,
        content: String
    ) {
        apiHit = true
        val inputs = HashMap<String, String>()
        inputs["MeetingId"] = meetingId.toString()
        inputs["Content"] = content
        inputs["UserId"] = sharedPrefsHelper!!.get(
            Constants.USERID, 0
        )!!.toString()
        inputs["MessageId"] = messageId
        inputs["AgendaId"] = agendaId.toString()

        if (type == "minutes") {
            AppController.instance!!.dataManager!!.addDeleteMinuteComments(
                inputs,
                this,
                this
            )
        } else {
            AppController.instance!!.dataManager!!.addDeleteComments(
                inputs,
                this,
                this
            )
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Let the caller know that comments were changed
        if (apiHit) {
            // The caller reads "isDataChange". If nothing was sent, no result is set, so the
            // caller gets the default RESULT_CANCELED.
            intent.putExtra("isDataChange", true)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }
}
