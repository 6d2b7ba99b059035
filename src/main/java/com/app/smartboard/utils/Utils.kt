/*
 * Form helpers: an email format check, and a blank-field check that reports through
 * common.showSneakBar.
 */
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
        val result = edit.text.toString().trim { it <= ' ' }
        // True means blank, after a message naming the field is shown; text made only of
        // whitespace counts as blank.
        return if (result.isEmpty()) {
            common.showSneakBar(_context,editName+" "+_context.getString(R.string.should_not_be_empty))

            true
        } else
            false
    }

}
