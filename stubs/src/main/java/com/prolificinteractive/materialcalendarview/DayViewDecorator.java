// Stand-in for material-calendarview (not served by any registry here): decides and applies a day's decoration.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
