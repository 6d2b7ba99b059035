/*
 * Row model for the search dialog: a title and id, plus an optional subtitle and image that
 * default to empty strings, and an optional wrapped agenda item. Each constructor chains to the
 * one with one fewer field. The agenda form takes title and id from the item it wraps.
 */
package com.app.smartboard.views.search_dialog;

import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem;

public class SearchListItem {
    public String title;
    public String subtitle = "";
    public String image = "";
    public Integer id;
    public boolean isSelected;
    public MeetingAgendaitem meetingAgendaitem;

    public SearchListItem(String title, Integer id) {
        this.title = title;
        this.id = id;
    }

    public SearchListItem(String title, String subtitle, Integer id) {
        this(title, id);
        this.subtitle = subtitle;
    }

    public SearchListItem(String title, String subtitle, Integer id, String image) {
        this(title, subtitle, id);
        this.image = image;
    }

    public SearchListItem(MeetingAgendaitem meetingAgendaitem) {
        // A null agenda item throws NullPointerException here, before the chained constructor
        // runs.
        this(meetingAgendaitem.getAgendaTitle(), meetingAgendaitem.getAgendaID());
        this.meetingAgendaitem = meetingAgendaitem;
    }
}
