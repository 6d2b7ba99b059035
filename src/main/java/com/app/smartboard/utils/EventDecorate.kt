/*
 * Marks one event date with a small colored dot: shouldDecorate matches only days equal to the
 * stored date, so a null date decorates nothing, and decorate adds a DotSpan of radius 5 in the
 * given color.
 */
package com.app.smartboard.utils

import android.content.Context
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

class EventDecorate  : DayViewDecorator {

    private var date: CalendarDay? = null
    internal var context: Context
    internal var text: CharSequence = ""
    internal  var color:Int = 0

    constructor(date: CalendarDay?, context: Context,color: Int) {
        this.date = date
        this.context = context
        this.color = color
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return date != null && day == date
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(5f,color))

    }
}
