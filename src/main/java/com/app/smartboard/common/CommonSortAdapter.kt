/*
 * Lists strings as plain black text rows with padding, building the row views itself instead of
 * inflating the resource layout.
 */
package com.app.smartboard.common

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CommonSortAdapter internal constructor(
    private val context: Context,
    private val sortArray: Array<String>,
    context1: Context,
    resource: Int,
    objects: Array<String>
) : ArrayAdapter<String>(context1, resource, objects) {


    /**
     * Ignores convertView, so every call creates a new TextView. Rows use the first context, the
     * text comes from objects through getItem, and the tag stores the row position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        var view = TextView(context)
        view.setText(item)
        view.setTag(position)
        view.setTextSize(15f)
        view.setPadding(15, 15, 15, 15)
        view.setTextColor(Color.BLACK)
        return view
    }

}
