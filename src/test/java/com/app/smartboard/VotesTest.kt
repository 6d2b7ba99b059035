/*
 * Drives the vote screens end to end against the test server and reads back what they show. Each
 * test seeds one vote on meeting 1, agenda item 1 through server.store, signs a member in, and
 * then opens VoteDetailsActivity. Votes are cast through the screens' own buttons, so the
 * assertions check the server's one-answer-per-member rule and its yes/no totals as the app shows
 * them. Within a test the helpers run in a fixed order: vote seeds the data before any screen
 * launches, cast waits for the loaded subject, and totals is only called after the signed-in
 * member has voted.
 */
package com.app.smartboard

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.smartboard.views.activity.ViewAgendaActivity
import com.app.smartboard.views.adapters.MemberVoteAdapter
import com.app.smartboard.views.activity.ViewVotesActivity
import com.app.smartboard.views.activity.VoteDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J11: members cast their votes on an agenda item and see the totals and, for an open vote, each answer. */
class VotesTest : BoardTest() {
    /**
     * Seeds a meeting and a vote on agenda item 1. The type is stored as given, so "open" or
     * "secret" decides whether the details screen lists each member's answer.
     */
    private fun vote(type: String) {
        server.store.meeting("Budget")
        server.store.insert("votes", json("""{"meetingId":1,"agendaId":1,"subject":"Adopt the budget?","type":"$type"}"""))
    }

    private fun details() = launch(VoteDetailsActivity::class.java, Intent().putExtra("voteId", 1).putExtra("meetingId", 1))

    /**
     * Waits for the subject so the buttons act on loaded details, then expects a dialog with
     * reply, which is either the recorded message or a refusal.
     */
    private fun cast(a: VoteDetailsActivity, button: Int, reply: String) {
        idleUntil { texts(a.window.decorView).contains("Adopt the budget?") }
        click(a.window.decorView, button)
        awaitDialog(reply)
    }

    /** A screen showing the totals: its yes and no counts. */
    private fun totals(a: VoteDetailsActivity): List<String> {
        // A visible rootLayout means the details have loaded. The option container must be gone
        // because the server sends ShowVotingOption N once this member has an answer.
        idleUntil { a.findViewById<View>(R.id.rootLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.voteOptionContainer).visibility)
        return listOf(R.id.yesCountText, R.id.noCountText).map { a.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun twoMembersVoteThenTotalsAndAnswersShow() {
        vote("open")
        signIn(MEMBER, MEMBER_PASSWORD)
        val agenda = launch(ViewAgendaActivity::class.java, Intent().putExtra("title", "View Agenda").putExtra("meetingId", 1))
        idleUntil { agenda.findViewById<View>(R.id.btnAddVote).visibility == View.VISIBLE }
        click(agenda.window.decorView, R.id.btnAddVote)
        val votes = next(agenda, ViewVotesActivity::class.java)
        idleUntil { texts(votes.window.decorView).contains("Budget") }
        clickText(votes.window.decorView, "Budget")
        val bob = next(votes, VoteDetailsActivity::class.java)
        cast(bob, R.id.voteYes, "recorded")
        click(dialogView(), R.id.commonOkBtn)
        // Pressing OK on the success dialog closes the details screen.
        assertTrue(bob.isFinishing)

        signIn("carol@acme.test", "Carol@123")
        cast(details(), R.id.voteNo, "recorded")
        // This screen is opened after both votes, so its fetch counts both: TotalYes 1 and TotalNo
        // 2 - 1 = 1.
        val seen = details()
        assertEquals(listOf("1", "1"), totals(seen))
        assertTrue(texts(seen.window.decorView).containsAll(listOf("Bob Brown", "YES", "Carol Clark", "NO")))
        // The second row holds Carol's NO, and the test expects its voteStatusYes view to be
        // tinted light red.
        val no = seen.findViewById<RecyclerView>(R.id.memberVoteDetailRecycler).getChildAt(1).findViewById<View>(R.id.voteStatusYes)
        assertEquals(seen.getColor(R.color.light_red), (no.background as ColorDrawable).color)
    }

    @Test
    fun oneVotePerMemberAndSecretVoteHidesAnswers() {
        vote("secret")
        signIn(MEMBER, MEMBER_PASSWORD)
        // Both screens are fetched before anyone votes, so both still offer the buttons. The
        // second attempt therefore reaches the server, which refuses it because this member
        // already has an answer on this vote.
        val first = details()
        val second = details()
        cast(first, R.id.voteYes, "recorded")
        cast(second, R.id.voteNo, "You have already voted.")
        assertEquals(1, server.store.table("answers").size())
        val seen = details()
        // One answer is stored, so TotalYes 1 and TotalNo 1 - 1 = 0.
        assertEquals(listOf("1", "0"), totals(seen))
        // The server sends MemberData even for a secret vote, so hiding the names is left to this
        // screen.
        assertEquals(View.GONE, seen.findViewById<View>(R.id.voteDetailsContainer).visibility)
        assertFalse(texts(seen.window.decorView).contains("Bob Brown"))
    }

    @Test
    fun aReusedAnswerRowShowsItsOwnMemberOnly() {
        vote("open")
        // Only user 3 gets a picture. A rebound row that kept an image would therefore show the
        // wrong member's photo.
        server.store.byId("users", 3).addProperty("image", pictureUrl())
        server.store.insert("answers", json("""{"voteId":1,"userId":2,"status":"y"}"""))
        server.store.insert("answers", json("""{"voteId":1,"userId":3,"status":"n"}"""))
        signIn(MEMBER, MEMBER_PASSWORD)
        val seen = details()
        assertEquals(listOf("1", "1"), totals(seen))
        // a row scrolled off Carol's NO (with her photo) and bound again to Bob's YES (no photo)
        val rv = seen.findViewById<RecyclerView>(R.id.memberVoteDetailRecycler)
        val adapter = rv.adapter as MemberVoteAdapter
        val row = adapter.onCreateViewHolder(rv, 0)
        adapter.onBindViewHolder(row, 1)
        // Waiting until the photo has loaded makes the final null check meaningful. Without it,
        // the image might not have been set yet when the row is rebound to position 0.
        idleUntil { row.memberImg.drawable != null }
        adapter.onBindViewHolder(row, 0)
        assertEquals("Bob Brown YES", "${row.memberName.text} ${row.response.text}")
        assertNull(row.response.background)
        assertNull(row.memberImg.drawable)
    }
}
