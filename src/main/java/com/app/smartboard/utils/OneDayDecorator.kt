/*
 * Styles a single chosen date in the calendar: shouldDecorate accepts only days equal to the
 * stored date, and none when that date is null, and decorate applies the color, a bold style and
 * the given drawable to those days.
 */
package com.app.smartboard.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class OneDayDecorator : DayViewDecorator {

    private val date: CalendarDay?
     internal lateinit var context: Context
     internal lateinit var mydrawable: Drawable
     internal var color:Int = 0
     internal var text: CharSequence = "2"

    constructor(date: CalendarDay?, context: Context, mydrawable: Drawable,color:Int) {
        this.date = date
        this.context = context
        this.mydrawable = mydrawable
        this.color = color
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return date != null && day == date
    }

    override fun decorate(view: DayViewFacade) {

        view.addSpan(ForegroundColorSpan(color))
        // Used as the selection drawable, so it shows when the day is selected rather than as a
        // fixed background; the day is also kept enabled.
        view.setSelectionDrawable(this.mydrawable)
        view.addSpan(StyleSpan(Typeface.BOLD))
        view.addSpan(RelativeSizeSpan(1.0f))
        view.setDaysDisabled(false)
    }
}
