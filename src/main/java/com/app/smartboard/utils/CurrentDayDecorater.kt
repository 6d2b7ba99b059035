/*
 * Highlights today's cell in a MaterialCalendarView: shouldDecorate matches only the day equal to
 * CalendarDay.today(), and decorate gives that cell a background drawable plus a bold span in the
 * stored text color. The constructors differ only in where the drawable and color come from,
 * falling back to the app's square_white drawable and a fixed color.
 */
package com.app.smartboard.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.app.smartboard.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class CurrentDayDecorater  : DayViewDecorator {
    internal var color : Int = 0

    private var context: Context
    private var highlightDrawable: Drawable? = null

     constructor(context: Context) {
        this.context = context
        highlightDrawable = ContextCompat.getDrawable(context, R.drawable.square_white)
        this.color = Color.parseColor("#373F50")
    }

      constructor(context: Context, drawable : Drawable) {
        this.context = context
        this.highlightDrawable = drawable
        this.color = Color.parseColor("#373F50")
    }

     constructor(context: Context, drawable : Drawable,color:Int) {
        this.context = context
        this.highlightDrawable = drawable
        this.color = color
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {

        // today() is read on every call, so the matched day follows the device clock whenever the
        // decorators are evaluated again.
        return day==CalendarDay.today()
    }

    override fun decorate(view: DayViewFacade) {

         view.setBackgroundDrawable(this.highlightDrawable!!)
         view.addSpan(ForegroundColorSpan(color))
         view.addSpan(StyleSpan(Typeface.BOLD))
         view.addSpan(RelativeSizeSpan(1.0f))
    }
}
