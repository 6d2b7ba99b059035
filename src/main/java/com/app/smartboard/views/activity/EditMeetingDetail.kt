/*
 * Reuses the add-meeting layout as an edit screen by relabelling its save button to "Save
 * Changes". Only the back button gets a handler, so no meeting data is loaded or saved here.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.app.smartboard.R

class EditMeetingDetail: AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_new_meeting)
        findViewById<Button>(R.id.btnSaveMeeting).text = "Save Changes"
        findViewById <ImageView> (R.id.backBtnTool).setOnClickListener(this)
    }

    /**
     * Clicks from any view other than the back button are ignored.
     */
    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.backBtnTool-> {
               finish()
            }
        }
    }
}
