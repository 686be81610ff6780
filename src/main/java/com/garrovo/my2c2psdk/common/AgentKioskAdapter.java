/*
 * Needs no getView of its own: ArrayAdapter fills the single CheckedTextView (id text1) of the
 * platform's single-choice row layout, and the ListView's choice mode draws the check.
 */
package com.garrovo.my2c2psdk.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garrovo.my2c2psdk.model.AgentKiosk;

import java.util.ArrayList;

/** Single-choice rows, each showing its AgentKiosk's toString(). */
public final class AgentKioskAdapter extends ArrayAdapter<AgentKiosk> {

    public AgentKioskAdapter(Context context, ArrayList<AgentKiosk> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
