/*
 * No row code is needed: the platform's single-choice layout is one CheckedTextView with id text1,
 * which ArrayAdapter fills, while the ListView's choice mode tracks the selected bank.
 */
package com.garrovo.my2c2psdk.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garrovo.my2c2psdk.model.IppBankOptions;

import java.util.ArrayList;

/** Single-choice rows, each showing its IppBankOptions's toString(). */
public final class BankOptionAdapter extends ArrayAdapter<IppBankOptions> {

    public BankOptionAdapter(Context context, ArrayList<IppBankOptions> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
