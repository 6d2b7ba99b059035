// Stand-in for SingleDateAndTimePicker (not served by any registry here): a dialog with a DatePicker and a TimePicker.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {
    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Listener listener;
        private Date minDate;
        private boolean amPm;
        private Integer backgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * curved, mainColor, minutesStep and the three display flags return the builder without
         * any effect in this stub, whereas the library's builder applies them to its wheel picker.
         */
        public Builder curved() {
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder mainColor(int color) {
            return this;
        }

        public Builder displayAmPm(boolean displayAmPm) {
            amPm = displayAmPm;
            return this;
        }

        public Builder minutesStep(int step) {
            return this;
        }

        public Builder displayDays(boolean display) {
            return this;
        }

        public Builder displayMonth(boolean display) {
            return this;
        }

        public Builder displayYears(boolean display) {
            return this;
        }

        public Builder minDateRange(Date date) {
            minDate = date;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Instead of the library's wheel picker, this stub shows the platform DatePicker and
         * TimePicker in an AlertDialog.
         */
        public void display() {
            DatePicker datePicker = new DatePicker(context);
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(!amPm);
            if (minDate != null) datePicker.setMinDate(minDate.getTime());
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.addView(datePicker);
            box.addView(timePicker);
            if (backgroundColor != null) box.setBackgroundColor(backgroundColor);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(box);
            new AlertDialog.Builder(context).setTitle(title).setView(scroll)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        if (listener != null) listener.onDateSelected(picked.getTime());
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
