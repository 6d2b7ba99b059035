package com.app.smartboard.common

import android.content.Context
import android.widget.ExpandableListView

class SecondLevelExpandableListView(context: Context) : ExpandableListView(context) {

    // Measure at full height so it can sit inside another list
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
