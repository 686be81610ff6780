/*
 * Stand-in for MonthYearPickerDialogFragment of the month/year picker library
 * com.github.dewinjm:monthyear-picker (JitPack only, no registry serves it). Own code with the
 * members the app calls: a DialogFragment that shows a MonthYearPickerDialog starting at the given
 * month and year.
 */
package com.github.dewinjm.monthyearpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MonthYearPickerDialogFragment extends DialogFragment {

    private int monthOfYear;
    private int year;
    private MonthYearPickerDialog.OnDateSetListener listener;

    /** monthOfYear runs from 0 (January) to 11, as Calendar.MONTH does. */
    public static MonthYearPickerDialogFragment getInstance(int monthOfYear, int year) {
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        fragment.monthOfYear = monthOfYear;
        fragment.year = year;
        return fragment;
    }

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MonthYearPickerDialog(requireContext(), listener, year, monthOfYear);
    }
}
