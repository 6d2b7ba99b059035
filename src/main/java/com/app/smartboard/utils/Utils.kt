package com.app.smartboard.utils

import android.content.Context
import android.widget.EditText
import com.app.smartboard.R
import com.app.smartboard.common.Common
import java.util.regex.Matcher
import java.util.regex.Pattern

class Utils(private val _context: Context, private val common: Common) {



    /**
     * check valid email
     * */
    fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$"
        val pattern: Pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     *To check for empty edittext
     */

     fun checkEmpty(edit: EditText, editName: String): Boolean {
        val value = edit.text.toString()
        var st = 0
        var end = value.length - 1
        var l = false
        while (st <= end) {
            val result = if (l) value[end] <= ' ' else value[st] <= ' '
            if (!l) {
                if (!result) l = true else st++
            } else {
                if (!result) {
                    break
                } else
                    end--
            }
        }
        val result = value.subSequence(st, end + 1).toString()
        return if (result.isEmpty()) {
            common.showSneakBar(_context,editName+" "+_context.getString(R.string.should_not_be_empty))

            true
        } else
            false
    }

}
