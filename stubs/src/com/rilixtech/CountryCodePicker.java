// Stand-in for com.rilixtech:CountryCodePicker, which no registry serves: a text view showing the
// selected country's code; a tap opens a list of all ISO countries and reports the choice.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView implements View.OnClickListener {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private OnCountryChangeListener listener;
    private Country selected;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setCountryForNameCode(Locale.getDefault().getCountry().isEmpty() ? "US" : Locale.getDefault().getCountry());
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void setCountryForNameCode(String nameCode) {
        selected = new Country(nameCode);
        setText(selected.iso);
    }

    @Override
    public void onClick(View v) {
        final String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = new Country(codes[i]).getName() + " (" + codes[i] + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            setCountryForNameCode(codes[which]);
            if (listener != null) {
                listener.onCountrySelected(selected);
            }
        }).show();
    }
}
