// Stand-in for material-calendarview (not served by any registry here): one month of clickable, decorated day cells.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The library shows its months in a swipeable pager, but this stub draws only the current month
 * and changes month only through the arrow cells or setCurrentDate.
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private CalendarDay month = CalendarDay.from(LocalDate.now().withDayOfMonth(1));
    private CalendarDay selected;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = Color.GRAY;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cell("<", v -> goToPrevious()));
        title = cell("", null);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        bar.addView(cell(">", v -> goToNext()));
        addView(bar);
        LinearLayout week = new LinearLayout(context);
        // Weeks always start on Sunday in this stub, while the library lets the first day of the
        // week be configured.
        for (int i = 0; i < 7; i++) {
            week.addView(cell(DayOfWeek.SUNDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()), null));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    private TextView cell(CharSequence text, View.OnClickListener click) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        if (click != null) view.setOnClickListener(click);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void render() {
        new TitleChanger(title).change(month);
        grid.removeAllViews();
        LocalDate first = month.getDate();
        int offset = first.getDayOfWeek().getValue() % 7;
        int cells = (offset + first.lengthOfMonth() + 6) / 7 * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) grid.addView(row = new LinearLayout(getContext()));
            TextView cell = cell("", null);
            if (i >= offset && i - offset < first.lengthOfMonth()) decorate(cell, CalendarDay.from(first.plusDays(i - offset)));
            row.addView(cell);
        }
    }

    private void decorate(TextView cell, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cell.setText(text);
        Drawable background = facade.background;
        if (day.equals(selected)) {
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(selectionColor);
            background = facade.selection != null ? facade.selection : circle;
        }
        if (background != null && background.getConstantState() != null) background = background.getConstantState().newDrawable();
        cell.setBackground(background);
        cell.setEnabled(!facade.disabled);
        if (!facade.disabled) cell.setOnClickListener(v -> onDayClicked(day));
    }

    private void onDayClicked(CalendarDay day) {
        // This stub treats every mode other than none as single selection, while the library also
        // has multiple and range modes that keep several days selected.
        if (selectionMode == SELECTION_MODE_NONE) return;
        selected = day;
        render();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    public void goToNext() {
        setCurrentDate(CalendarDay.from(month.getDate().plusMonths(1)));
    }

    public void goToPrevious() {
        setCurrentDate(CalendarDay.from(month.getDate().minusMonths(1)));
    }

    public void setCurrentDate(CalendarDay day) {
        CalendarDay newMonth = CalendarDay.from(day.getDate().withDayOfMonth(1));
        if (newMonth.equals(month)) return;
        month = newMonth;
        render();
        if (monthListener != null) monthListener.onMonthChanged(this, month);
    }

    public CalendarDay getCurrentMonth() {
        return month;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) selected = null;
        render();
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }
}
