/*
 * Decorates one stored date with a background drawable and a DayNo span that draws mytext over the
 * cell, and keeps that day enabled. shouldDecorate matches only days equal to that date, and
 * decorate passes the same date, context, drawable, color and caption on to DayNo.
 */
package com.app.smartboard.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class ViewDayDecorator : DayViewDecorator {

    private var date: CalendarDay? = null
     internal lateinit var context: Context
     internal lateinit var mydrawable: Drawable
     internal var color:Int = 0
     internal var text:CharSequence = ""
     internal lateinit var mytext:String

    constructor(date: CalendarDay?, context: Context,mydrawable: Drawable,color:Int,mytext:String) {
        this.date = date
        this.context = context
        this.mydrawable = mydrawable
        this.color = color
        this.mytext = mytext

    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return date != null && day == date
    }

    override fun decorate(view: DayViewFacade) {
        // DayNo uses this date to pick its past-or-not branch.
        view.addSpan(DayNo(date!!, context, mydrawable, color, mytext))
        view.setBackgroundDrawable(this.mydrawable)
        view.setDaysDisabled(false)
    }
}
