package com.wellaren.lopscoop.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog of scroll wheels (DatePickerView) for year, month and day, and hour and minute
 * when the time is shown. OK hands "yyyy-MM-dd HH:mm", kept between the start and end given, to
 * the listener.
 */
public class CustomDatePicker {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    private final Context context;
    private final OnTimeSelectedListener listener;
    private final String startTime;
    private final String endTime;
    /**
     * Only hides the hour and minute wheels. OK still returns "HH:mm", taken from the last shown
     * time.
     */
    private boolean showTime = true;
    private boolean loop = true;
    /**
     * hour and minute start at "00". A later show with a date-only time keeps the previous hour
     * and minute.
     */
    private String year, month, day, hour = "00", minute = "00";
    private DatePickerView yearView, monthView, dayView, hourView, minuteView;
    private Dialog dialog;

    public CustomDatePicker(Context context, OnTimeSelectedListener listener, String startTime, String endTime) {
        this.context = context;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Opens the wheels on the given "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" time. */
    public void show(String time) {
        // The dialog is built once and reused. The wheels are refilled on every show.
        if (dialog == null) {
            createDialog();
        }
        // Clamps by string comparison, which only works when all three times use the same
        // zero-padded format. E.g. "2019-12-31" with start "2020-01-01 00:00" opens on the start.
        // time and startTime must be non-null.
        String[] parts = (time.compareTo(startTime) < 0 ? startTime : time.compareTo(endTime) > 0 ? endTime : time).split(" ");
        // Needs a "yyyy-MM-dd" date part. Fewer fields throw ArrayIndexOutOfBoundsException.
        String[] date = parts[0].split("-");
        year = date[0];
        month = date[1];
        day = date[2];
        if (parts.length > 1) {
            String[] clock = parts[1].split(":");
            hour = clock[0];
            minute = clock[1];
        }
        // The year wheel spans the first four characters of start and end, e.g. "2018-…" to
        // "2021-…" gives 2018 to 2021.
        int firstYear = Integer.parseInt(startTime.substring(0, 4));
        int lastYear = Integer.parseInt(endTime.substring(0, 4));
        List<String> years = new ArrayList<>();
        for (int y = firstYear; y <= lastYear; y++) {
            years.add(String.valueOf(y));
        }
        // year and month must be set before fillDays, which reads both.
        fill(yearView, years, year);
        fill(monthView, numbers(1, 12), month);
        fillDays();
        fill(hourView, numbers(0, 23), hour);
        fill(minuteView, numbers(0, 59), minute);
        hourView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minuteView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout wheels = new LinearLayout(context);
        // 200 dp in pixels, e.g. 400 px at density 2.0.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        yearView = addWheel(wheels);
        monthView = addWheel(wheels);
        dayView = addWheel(wheels);
        hourView = addWheel(wheels);
        minuteView = addWheel(wheels);
        yearView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String selected) {
                year = selected;
                // A new year or month can change the day count, e.g. February has 29 days in 2024
                // and 28 in 2023, so the days are rebuilt.
                fillDays();
            }
        });
        monthView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String selected) {
                month = selected;
                fillDays();
            }
        });
        dayView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String selected) {
                day = selected;
            }
        });
        hourView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String selected) {
                hour = selected;
            }
        });
        minuteView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String selected) {
                minute = selected;
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every part is a zero-padded string, so the string comparison below stays in
                // calendar order.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                // The wheels allow any month and day in the year range, e.g. before the start in
                // the first year, so the result is clamped again.
                time = time.compareTo(startTime) < 0 ? startTime : time.compareTo(endTime) > 0 ? endTime : time;
                dialog.dismiss();
                // Called after dismiss, so the listener may open the picker again.
                listener.onTimeSelected(time);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        // getWindow can be null, so the bottom placement is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private DatePickerView addWheel(LinearLayout parent) {
        DatePickerView wheel = new DatePickerView(context, null);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /** The days of the chosen month; a day past its end moves to the last one. */
    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the time fields and setting day 1 makes the month length depend only on year
        // and month; a day like 31 cannot roll over into the next month.
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the month's end moves to the last day, e.g. "31" in April becomes "30".
        if (Integer.parseInt(day) > last) {
            day = String.format(Locale.US, "%02d", last);
        }
        fill(dayView, numbers(1, last), day);
    }

    private void fill(DatePickerView wheel, List<String> values, String selected) {
        // Applied on every fill, so setLoop takes effect at the next show.
        wheel.setIsLoop(loop);
        wheel.setData(values);
        wheel.setSelected(selected);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Two digits, e.g. "07". Locale.US keeps ASCII digits under any default locale, so the
            // values match the "yyyy-MM-dd HH:mm" strings they are compared with.
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }
}
