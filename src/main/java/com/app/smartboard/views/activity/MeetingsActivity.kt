/*
 * Shows a three-tab meetings screen (meeting types, add meeting, view meetings) and puts one
 * fragment at a time into frameLayout. onCreate reads the fromNav, editMeeting and meetingId
 * intent extras and picks the first tab. In edit mode it opens the add tab with the given id and
 * hides linearLayout2. Otherwise it opens the view tab, and hides linearLayout2 only for users
 * whose stored type is "Member". Each tab change, from onCreate or a tap in onClick, goes through
 * tabSelected, which sets the title, tab colours, background and fragment together.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.views.fragments.AddNewMeetingFragment
import com.app.smartboard.views.fragments.MeetingTypeFragment
import com.app.smartboard.views.fragments.ViewMeetingsFragment

import kotlinx.android.synthetic.main.activity_meetings.*

class MeetingsActivity : BaseActivity(), View.OnClickListener {
    // Set from the "editMeeting" extra; when true the screen starts on the add tab for an existing
    // meeting instead of the meeting list.
    var editMeeting:Boolean = false
    // Defaults to 0 when the extra is absent, and is passed to AddNewMeetingFragment both in edit
    // mode and when the add tab is tapped.
    var meetingId:Int = 0
    var fromNav:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meetings)
        meetingTypeTxt.setOnClickListener(this)
        addNewMeetingTxt.setOnClickListener(this)
        viewMeetingtxt.setOnClickListener(this)
        backBtnTool.setOnClickListener(this)
        fromNav = intent.getStringExtra("fromNav") ?: ""
        editMeeting = intent.getBooleanExtra("editMeeting",false)
        meetingId = intent.getIntExtra("meetingId", 0)

        if (editMeeting){
            tabSelected(2, ContextCompat.getColor(this, R.color.gray_lighter), AddNewMeetingFragment(meetingId))
            // Overwrites the title that tabSelected just set for tab 2, so it must run after that
            // call.
            titleToolbar.text = getString(R.string.edit_meeting)
            linearLayout2.visibility = View.GONE
        }
        else{
            // The !! throws if the stored value comes back null.
            val usertype = sharedPrefsHelper.get(Constants.USERTYPE, "")!!
            // The match ignores case, so "member" or "MEMBER" also hides linearLayout2; any other
            // value, including the empty default, leaves it visible.
            if (usertype.equals("Member", ignoreCase = true)){

                linearLayout2.visibility = View.GONE
            }

            tabSelected(3, ContextCompat.getColor(this, R.color.gray_lighter), ViewMeetingsFragment(false))
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.meetingTypeTxt ->{
                tabSelected(1, ContextCompat.getColor(this,R.color.gray_lighter), MeetingTypeFragment())
            }
            R.id.addNewMeetingTxt->{
                // Unlike the edit-mode start, a tapped add tab gets a white background. meetingId
                // is still whatever the intent gave, or 0 if there was none.
                tabSelected(2, ContextCompat.getColor(this,R.color.white), AddNewMeetingFragment(meetingId))
            }
            R.id.viewMeetingtxt->{
                tabSelected(3, ContextCompat.getColor(this,R.color.gray_lighter), ViewMeetingsFragment(false))
            }
            R.id.backBtnTool->{
                finish()
            }
        }
    }

    // Tabs: 1 = meeting types, 2 = add new meeting, 3 = view meetings
    fun tabSelected(type: Int, color: Int, fragment: Fragment){
        // A type outside 1 to 3 changes neither the title nor the text colours, but the background
        // and fragment below are still applied.
        when(type){
            1 ->{
                titleToolbar.text = getString(R.string.meetings)
                meetingTypeTxt.setTextColor(ContextCompat.getColor(this,R.color.theme_color))
                addNewMeetingTxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
                viewMeetingtxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
            }

            2 ->{
                titleToolbar.text = getString(R.string.add_new_m)
                meetingTypeTxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
                addNewMeetingTxt.setTextColor(ContextCompat.getColor(this,R.color.theme_color))
                viewMeetingtxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
            }

            3 ->{
                titleToolbar.text = getString(R.string.view_m)
                meetingTypeTxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
                addNewMeetingTxt.setTextColor(ContextCompat.getColor(this,R.color.bottom_text_color))
                viewMeetingtxt.setTextColor(ContextCompat.getColor(this,R.color.theme_color))
            }
        }
        parentMeetingLayout.setBackgroundColor(color)
        // replace removes the fragment already in frameLayout before adding the new one, so only
        // one tab's fragment is shown. commit schedules the change rather than running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment, "").commit()
    }
}
