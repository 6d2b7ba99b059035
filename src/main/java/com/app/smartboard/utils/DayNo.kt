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

        val c: Canvas = canvas
        val mpaint  = Paint()
        val p: Paint = paint
        mpaint.style = Paint.Style.FILL
        mpaint.color = Color.parseColor("#A9A9A9")
        mpaint.isAntiAlias = true

        if(date.isBefore(CalendarDay.today()))
        {
            p.color = Color.BLACK

            p.textSize = 16f


            c.drawText("", c.width.toFloat(), (c.height / 2).toFloat() , p)
            c.drawText(mytext, (c.width / 6).toFloat(), (c.height / 2).toFloat(), p)

            p.color = Color.BLACK
            p.textSize = 30f

            p.color = Color.BLACK
            p.isFakeBoldText = true

        }
        else
        {
            p.color = Color.BLACK
            p.textSize = 16f

            c.drawText("", c.width.toFloat(), (c.height / 2).toFloat() , p)
            c.drawText(mytext, (c.width / 6).toFloat(), (c.height / 2).toFloat(), p)
             p.color = Color.BLACK
            p.textSize = 30f

            p.isFakeBoldText = true

        }
    }
}
