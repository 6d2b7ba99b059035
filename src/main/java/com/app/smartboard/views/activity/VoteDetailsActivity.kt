/*
 * Loads one vote's details and lets the signed-in member cast a yes or no vote on it. onCreate
 * needs both a "voteId" and a "meetingId" extra or it closes; with them it requests the details,
 * and the response fills the screen through updateViews. Tapping yes or no sends a vote request,
 * and its response message is shown in a dialog whose confirmation, through onDialogCall, closes
 * the activity. voteId, meetingId and voteData carry the state between the detail request, the
 * response and the vote submission.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.vote.AddMemberVoteRequest
import com.app.smartboard.data.model.vote.AddMemberVoteResponse
import com.app.smartboard.data.model.vote_detail.VoteData
import com.app.smartboard.data.model.vote_detail.VotedDetail
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.view_interface.SimpleDialogCallBack
import com.app.smartboard.views.adapters.MemberVoteAdapter

import kotlinx.android.synthetic.main.activity_vote_details.*

class VoteDetailsActivity : BaseActivity(), ResponseCallback, View.OnClickListener,
    SimpleDialogCallBack {

    private var voteId = 0
    private var meetingId = 0

    // Null until the first VotedDetail arrives; updateViews draws nothing while it is null.
    private var voteData: VoteData? = null

    private var memberVoteAdapter: MemberVoteAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vote_details)

        memberVoteAdapter = MemberVoteAdapter(imageLoader)
        memberVoteDetailRecycler.adapter = memberVoteAdapter

        titleToolbar.text = getString(R.string.voting_details)

        // Kept hidden until the details load, so no empty labels or buttons show while the request
        // is running.
        rootLayout.visibility = View.GONE

        if (intent.hasExtra("voteId") && intent.hasExtra("meetingId")) {
            voteId = intent.getIntExtra("voteId", 0)
            meetingId = intent.getIntExtra("meetingId", 0)
            getVoteDetails(voteId, meetingId)
        } else {
            finish()
        }

        setUpClickListeners()
    }

    private fun getVoteDetails(voteId: Int, meetingId: Int) {
        // Stored again so that updateVote sends the same vote id whose details were requested.
        this.voteId = voteId
        AppController.instance!!.dataManager!!.getVoteDetail(
            sharedPrefsHelper[Constants.USERID, 0]!!,
            meetingId, voteId, this, this
        )
    }

    private fun setUpClickListeners() {
        backBtnTool.setOnClickListener(this)
        voteYes.setOnClickListener(this)
        voteNo.setOnClickListener(this)
    }

    override fun <T> success(t: T) {
        if (t is AddMemberVoteResponse) {
            common?.let {
                // This activity is passed as the dialog callback, so closing the message leads to
                // onDialogCall.
                it.showMsgOnUI(t.message, this, this)
            }
        } else if (t is VotedDetail) {
            voteData = t.data
            updateViews()
        }
    }

    private fun updateViews() {
        voteData?.let {
            rootLayout.visibility = View.VISIBLE
            votingAgenda.text = it.agendaTitle
            votingDescription.text = it.votingSubject
            // Voting options hidden: show the vote totals instead
            if (it.showVotingOption.equals("N", true)) {
                voteOptionContainer.visibility = View.GONE
                votePrimaryDetailContainer.visibility = View.VISIBLE
                // The counts sit inside their own containers, so each TextView is looked up within
                // its container rather than on the activity.
                totalYes.findViewById<TextView>(R.id.yesCountText).text = it.totalYes.toString()
                totalNo.findViewById<TextView>(R.id.noCountText).text = it.totalNo.toString()

                // Only an "open" vote type, compared ignoring case, lists each member's choice;
                // any other type hides the member section and leaves only the totals.
                if (it.voteType.equals("open", true)) {
                    memberVoteAdapter?.update(it.memberData)
                } else {
                    voteDetailsContainer.visibility = View.GONE
                }
            } else {
                // Any value other than "N", compared ignoring case, shows the yes/no buttons
                // instead of the totals.
                votePrimaryDetailContainer.visibility = View.GONE
                voteOptionContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun <T> onFalse(t: T) {

    }

    // A failed request only shows the error text; no dialog callback is passed here, so the screen
    // stays open.
    override fun failure(t: Throwable) {
        common?.let {
            it.showMsgOnUI(t.message, this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtnTool -> {
                onBackPressed()
            }

            R.id.voteYes -> {
                updateVote(true)
            }

            R.id.voteNo -> {
                updateVote(false)
            }
        }
    }

    // Builds the vote from the ids read in onCreate; for example, tapping voteYes sends status "y"
    // and voteNo sends "n".
    private fun updateVote(vote: Boolean) {
        val req = AddMemberVoteRequest()
        req.userId = sharedPrefsHelper[Constants.USERID, 0]!!
        req.companyId = sharedPrefsHelper[Constants.COMPANYID, 0]!!
        req.mId = meetingId
        req.status = if (vote) "y" else "n"
        req.voteId = voteId
        AppController.instance!!.dataManager!!.addMemberVote(req, this, this)
    }

    override fun <T> onDialogCall(t: T) {
        // Only a true value closes the screen; false or any non-Boolean value leaves it open.
        if (t is Boolean && t) {
            finish()
        }
    }
}
