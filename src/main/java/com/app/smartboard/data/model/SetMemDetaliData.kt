/*
 * Holds one member's profile details as nine plain strings, for image, name, contact, role,
 * status, group, organisation and job title.
 */
package com.app.smartboard.data.model

class SetMemDetaliData {
    lateinit var memImg :String
    lateinit var nameMem :String
    lateinit var phoneMem :String
    lateinit var emailMem :String
    lateinit var roleMem :String
    lateinit var memstatus :String
    lateinit var groupMem :String
    lateinit var organisMem :String
    lateinit var jobTitleMem :String

    /**
     * Gives each lateinit field an empty string, so a fresh instance can be read field by field
     * without an uninitialized-property error.
     */
    init {
        memImg=""
        nameMem=""
        phoneMem=""
        emailMem=""
        roleMem=""
        memstatus=""
        groupMem=""
        organisMem=""
        jobTitleMem =""
    }
}
