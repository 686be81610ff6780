// Stand-in for com.rilixtech:CountryCodePicker (Country), which no registry serves:
// one country, named by its ISO 3166 alpha-2 code.
package com.rilixtech;

import java.util.Locale;

public class Country {
    final String iso;

    public Country(String iso) {
        this.iso = iso.toUpperCase(Locale.US);
    }

    public String getName() {
        return new Locale("", iso).getDisplayCountry(Locale.US);
    }
}
