/*
 * Builds a full-width pop-up holding a DatePicker above an OK button, shown at the bottom of an
 * activity's window. The builder supplies the context, the listener and an optional starting date.
 * The picker opens on that date when it parses, otherwise on today, and it caps selection at the
 * current moment. Confirming reads the picker, calls the listener with a 1-based month and the
 * same date as zero-padded text, then dismisses.
 */
package com.valvivio.video.view_new.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Locale;

/** A bottom pop-up with a date picker; confirming reports the date and its "yyyy-MM-dd" text. */
public class DatePickerPopWin extends PopupWindow {

    private final DatePicker mDatePicker;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mDatePicker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        int[] chosen = parse(builder.dateChose);
        if (chosen != null) {
            // Calendar months are 0-based, so a parsed month of 4 becomes Calendar month 3. The
            // calendar is lenient by default, so out-of-range parts roll over, for example month
            // 13 becomes January of the next year.
            c.set(chosen[0], chosen[1] - 1, chosen[2]);
        }
        mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Caps the selectable range at the current moment, applied after the starting date has
        // been set.
        mDatePicker.setMaxDate(System.currentTimeMillis());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            int year = mDatePicker.getYear();
            // getMonth is 0-based, so adding one makes the reported month run 1 to 12: picker
            // month 0 is reported as 1 and written as "01".
            int month = mDatePicker.getMonth() + 1;
            int day = mDatePicker.getDayOfMonth();
            if (builder.listener != null) {
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            }
            dismiss();
        });
        root.addView(mDatePicker);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touches and a background drawable, even a transparent one, together let a
        // tap outside the pop-up dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Accepts exactly three dash-separated integers after trimming, so " 12-3-4 " gives {12,
        // 3, 4]. Null, two parts, four parts or any non-numeric part give null, and the picker
        // falls back to today.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The date shown first, as "yyyy-MM-dd". */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
