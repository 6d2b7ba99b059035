/*
 * Holds one reminder as four display strings, each starting empty.
 */
package com.app.smartboard.data.model

class ReminderBean {

    lateinit var number :String
    lateinit var date :String
    lateinit var time :String
    lateinit var ampm :String


    /**
     * Sets every lateinit field, so reading one never throws before it has been assigned.
     */
    init {
        number=""
        date=""
        time=""
        ampm=""
    }
}
