/*
 * Shows the voted agenda items of one meeting and opens a detail screen for a tapped item.
 * onCreate reads the meeting id, attaches the adapter and requests the list, and the same request
 * runs again on each swipe-to-refresh. Results come back through the ResponseCallback methods,
 * which switch between the list and the no-data view. A tapped row is handed to
 * VoteDetailsActivity with its vote id and this meeting id.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.voted_agenda.VotedAgenda
import com.app.smartboard.data.model.voted_agenda.VotesListItem
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.ViewVotesAdapter

import kotlinx.android.synthetic.main.activity_view_votes.*

class ViewVotesActivity : BaseActivity(), ResponseCallback,
    ViewVotesAdapter.OnVoteSubjectClickListener, View.OnClickListener {

    private var votesAdapter: ViewVotesAdapter? = null

    // Stays 0 when the launching intent has no "meetingId" extra, and is passed on unchanged to
    // the detail screen.
    private var meetingId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_votes)


        titleToolbar.text = getString(R.string.vote)

        meetingId = intent.getIntExtra("meetingId", 0)

        // The adapter is created before the first request so that success can feed it the results.
        votesAdapter = ViewVotesAdapter(onVoteSubjectClickListener = this)
        votesRecycler.adapter = votesAdapter

        getVotedAgendas()
        setUpClickListeners()
    }



    private fun getVotedAgendas() {
        // Both preference reads use the !! operator, so a null from the helper throws instead of
        // sending a request.
        AppController.instance!!.dataManager!!.getVotedAgendas(
            sharedPrefsHelper[Constants.USERID, 0]!!,
            sharedPrefsHelper[Constants.COMPANYID, 0]!!,
            meetingId, this, this, swipeLayout
        )
    }

    private fun setUpClickListeners() {
        backBtnTool.setOnClickListener(this)
        swipeLayout.setOnRefreshListener {
            getVotedAgendas()
        }
    }

    // Only a VotedAgenda result is handled; a false status shows the empty view and hides the old
    // adapter rows without clearing them.
    override fun <T> success(t: T) {
        if (t is VotedAgenda) {
            if (t.status) {
                dataFoundView()
                votesAdapter?.update(t.data)
            } else {
                noDataFoundView()
            }
        }
    }

    // A false response and a failure both end in the same empty view, so the user sees no
    // difference between having no votes and a failed request.
    override fun <T> onFalse(t: T) {
        noDataFoundView()
    }

    override fun failure(t: Throwable) {
        noDataFoundView()
    }

    private fun noDataFoundView() {
        noDataFound.visibility = View.VISIBLE
        votesRecycler.visibility = View.GONE
    }

    private fun dataFoundView() {
        noDataFound.visibility = View.GONE
        votesRecycler.visibility = View.VISIBLE
    }

    // Items that are not a VotesListItem are ignored; the extra keys here must match the ones
    // VoteDetailsActivity checks for.
    override fun <T> onVoteAgendaItemClick(t: T) {
        if (t is VotesListItem) {
            val intent = Intent(this, VoteDetailsActivity::class.java)
            intent.putExtra("voteId", t.voteId)
            intent.putExtra("meetingId", meetingId)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtnTool -> {
                super.onBackPressed()
            }
        }
    }
}
