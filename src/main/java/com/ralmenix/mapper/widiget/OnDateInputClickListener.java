/*
 * Opens a DatePickerDialog when a view is clicked and writes the picked date back to whichever
 * target views are set. The dialog is prefilled from either one date TextView or separate year,
 * month and optional day TextViews. Each constructor fills either dateView or the year/month(/day)
 * views. Today is the fallback when their text is empty or fails to parse. setTodayMax and
 * setTodayMin can be chained and bound the picker at the current time.
 */
package com.ralmenix.mapper.widiget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;


import java.util.Calendar;

public class OnDateInputClickListener implements View.OnClickListener{


    Context context;
    TextView dateView;
    TextView yearView;
    TextView monthView;
    TextView dayView;

    /**
     * By default the picker cannot go past now and has no lower bound.
     */
    boolean todayMax  = true;

    boolean todayMin  = false;


    public OnDateInputClickListener(Context context, TextView dateView) {
        this.context = context;
        this.dateView = dateView;
    }


    public OnDateInputClickListener(Context context, TextView yearView, TextView monthView) {
        this.context = context;
        this.yearView = yearView;
        this.monthView = monthView;
    }

    public OnDateInputClickListener(Context context, TextView yearView, TextView monthView, TextView dayView) {
        this.context = context;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
    }

    public OnDateInputClickListener setTodayMax(boolean todayMax) {
        this.todayMax = todayMax;
        return this;
    }



    public OnDateInputClickListener setTodayMin(boolean todayMin) {
        this.todayMin = todayMin;
        return this;
    }

    @Override
    public void onClick(View v) {

        // Any of these ends the click without a dialog: a disabled clicked view, a disabled
        // dateView, or year and month views that are both disabled.
        if (!v.isEnabled()) return;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (dateView != null) {
            if (dateView.isEnabled()) {
                String dateStr = dateView.getText().toString();
                if (!TextUtils.isEmpty(dateStr)) {
                    try {
                        // Expects year-month-day text with a one-based month, so month 3 becomes
                        // Calendar's 2. If a later part is missing or fails to parse, the values
                        // parsed before it are kept and the rest stay at today.
                        String[] dates = dateStr.split("-");
                        year = Integer.parseInt(dates[0]);
                        month = Integer.parseInt(dates[1]);
                        // A month of 0 is passed through unchanged rather than becoming -1.
                        month = month > 0 ? month - 1 : month;
                        day = Integer.parseInt(dates[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }
        }

        // 分别2个控件
        if (yearView != null && monthView != null) {
            boolean anyEnabled = yearView.isEnabled() || monthView.isEnabled();
            if (anyEnabled) {
                try {
                    year = Integer.parseInt(yearView.getText().toString());
                    month = Integer.parseInt(monthView.getText().toString());
                    month = month > 0 ? month - 1 : month;
                    if (dayView != null) {
                        day = Integer.parseInt(dayView.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }

        }

        showDatePickerDialog(year, month, day);


    }

    private void showDatePickerDialog(int year, int month, int day) {

        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                if (dateView != null) {
                    // The picker's month is zero-based, so month 2 is written as 03. The year is
                    // unpadded; month and day are padded to two digits.
                    dateView.setText(String.format("%1$d-%2$02d-%3$02d", year, month + 1, dayOfMonth));
                }
                if (yearView != null) {
                    yearView.setText(String.format("%1$d", year));
                }
                if (monthView != null) {
                    monthView.setText(String.format("%1$02d", month + 1));
                }
                if (dayView != null) {
                    dayView.setText(String.format("%1$02d", dayOfMonth));
                }

            }

        }, year, month, day);

        if (todayMax) {
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        if (todayMin) {
            // The minimum sits one second before the current time.
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
        }
        // The day column is hidden only when no day is shown, that is, with year and month views
        // alone.
        if (dateView == null && dayView == null) {
            try {
                DatePicker mDatePicker = datePicker.getDatePicker();

                // hide the day spinner
                int currentapiVersion = Build.VERSION.SDK_INT;
                // Walks the DatePicker's internal child views by index. On API levels from
                // HONEYCOMB through ICE_CREAM_SANDWICH nothing is hidden. Any exception from an
                // unexpected layout is caught, so the dialog still opens.
                if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
                    ((ViewGroup) mDatePicker.getChildAt(0))
                            .getChildAt(2).setVisibility(View.GONE);
                } else if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0))
                            .getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        datePicker.show();

    }
}
