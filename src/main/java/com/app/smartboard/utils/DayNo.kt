/*
 * Draws a caption string behind a calendar day's label as a LineBackgroundSpan, which
 * ViewDayDecorator attaches through DayViewFacade.addSpan. The constructor stores the date,
 * caption and styling, and drawBackground paints the caption onto the cell's canvas each time the
 * label is drawn, choosing a branch by whether the date is before today.
 */
package com.app.smartboard.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.LineBackgroundSpan
import com.prolificinteractive.materialcalendarview.CalendarDay

class DayNo  : LineBackgroundSpan{

     private  val date: CalendarDay
     internal lateinit var context: Context
     internal lateinit var mydrawable: Drawable
     internal var color:Int = 0
     private  val mytext:String
     internal var  text: CharSequence = "2"

    constructor( date: CalendarDay,context: Context,mydrawable: Drawable,color:Int,mytext:String) {

        this.date = date
        this.context = context
        this.mydrawable = mydrawable
        this.color = color
        this.mytext = mytext

    }

    /**
     * Writes mytext with the paint it is given at text size 16, starting one sixth of the way
     * across the canvas with its baseline at half the canvas height; on a 120 by 90 canvas that is
     * x = 20, y = 45. It then leaves that passed-in paint black, bold and at size 30.
     */
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        charSequence: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {

        val mpaint  = Paint()
        mpaint.style = Paint.Style.FILL
        mpaint.color = Color.parseColor("#A9A9A9")
        mpaint.isAntiAlias = true

        if(date.isBefore(CalendarDay.today()))
        {
            paint.color = Color.BLACK

            paint.textSize = 16f


            canvas.drawText("", canvas.width.toFloat(), (canvas.height / 2).toFloat() , paint)
            canvas.drawText(mytext, (canvas.width / 6).toFloat(), (canvas.height / 2).toFloat(), paint)

            paint.color = Color.BLACK
            paint.textSize = 30f

            paint.color = Color.BLACK
            paint.isFakeBoldText = true

        }
        else
        {
            paint.color = Color.BLACK
            paint.textSize = 16f

            canvas.drawText("", canvas.width.toFloat(), (canvas.height / 2).toFloat() , paint)
            canvas.drawText(mytext, (canvas.width / 6).toFloat(), (canvas.height / 2).toFloat(), paint)
             paint.color = Color.BLACK
            paint.textSize = 30f

            paint.isFakeBoldText = true

        }
    }
}
