/*
 * Stand-in for MonthYearPickerDialog of the month/year picker library com.github.dewinjm:monthyear-picker
 * (JitPack only, no registry serves it). Own code with the members the app calls: a dialog with a
 * month wheel and a year wheel that reports the pick to an OnDateSetListener.
 */
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthYearPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /** Receives the picked year and the month of the year, 0 (January) to 11. */
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final OnDateSetListener listener;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    public MonthYearPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        super(context);
        this.listener = listener;

        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getMonths(), 12));
        monthPicker.setValue(monthOfYear);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(Math.max(2100, year));
        yearPicker.setValue(year);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        setView(wheels);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    /** OK: hands the wheels' values to the listener; the dialog then closes itself. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
        }
    }
}
