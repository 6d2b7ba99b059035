// Stand-in for material-calendarview (not served by any registry here): writes "MMMM yyyy" into a TextView.
package com.prolificinteractive.materialcalendarview;

import android.widget.TextView;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class TitleChanger {
    private final TextView title;

    public TitleChanger(TextView title) {
        this.title = title;
    }

    public void change(CalendarDay currentMonth) {
        title.setText(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()).format(currentMonth.getDate()));
    }
}
