/*
 * Accepts any List rather than an ArrayList. ArrayAdapter writes each row into the text1
 * CheckedTextView of the platform's single-choice layout, and the ListView's choice mode marks the
 * pick.
 */
package com.garrovo.my2c2psdk.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garrovo.my2c2psdk.model.IppOptions;

import java.util.List;

/** Single-choice rows, each showing its IppOptions's toString(). */
public final class InstallmentOptionAdapter extends ArrayAdapter<IppOptions> {

    public InstallmentOptionAdapter(Context context, List<IppOptions> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
