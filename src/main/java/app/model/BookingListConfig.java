/*
 * Holds the settings for one booking list: column count, position, title, subtitle, the HotelRoom
 * items and a Context, plus an optional HomeFragment listener. Values are fixed at construction
 * and only read back through getters.
 */
package app.model;

import android.app.Activity;
import android.content.Context;

import app.account.HomeFragment;

import java.util.List;

public class BookingListConfig {
    private Activity activity;
    private int columnCount;
    private int position;
    private String title;
    private String subtitle;
    private List<HotelRoom> items;
    private Context context;
    private HomeFragment listener;

    /**
     * Leaves listener unset, so getListener returns null for configs built here.
     */
    public BookingListConfig(int columnCount, int position, String title, String subtitle, List<HotelRoom> items, Context context) {
        this.columnCount = columnCount;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.context = context;
    }

    /**
     * Same as the six-argument constructor, but it also stores the HomeFragment listener.
     */
    public BookingListConfig(int columnCount, int position, String title, String subtitle, List<HotelRoom> items, Context context, HomeFragment listener) {
        this.columnCount = columnCount;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<HotelRoom> getItems() {
        // Returns the caller's list itself, so later changes to that list show through this
        // config.
        return items;
    }

    public Context getContext() {
        return context;
    }

    public HomeFragment getListener() {
        return listener;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
