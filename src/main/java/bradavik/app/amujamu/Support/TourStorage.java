/*
 * Keeps a list of HotelRoom objects as one JSON array string under the "tour" key in the private
 * "amujamu" preferences, using Gson. addTour loads the list, appends to it and saves the whole
 * list again. loadTours returns null when nothing has been stored yet, and getTourJson exposes the
 * raw stored string.
 */
package bradavik.app.amujamu.Support;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.HotelRoom;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TourStorage
{
    /**
     * apply() commits to memory at once and writes to disk in the background. A loadTours call
     * right after this one sees the new value.
     */
    private void saveTours(Context context, List<HotelRoom> tours) {
        SharedPreferences settings = context.getSharedPreferences("amujamu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String jsonFavorites = new Gson().toJson(tours);
        editor.putString("tour", jsonFavorites);
        editor.apply();
    }

    /**
     * Returns a new mutable list on each call, or null if the key is absent.
     */
    public ArrayList<HotelRoom> loadTours(Context context) {
        ArrayList<HotelRoom> favorites;
        SharedPreferences settings = context.getSharedPreferences("amujamu", Context.MODE_PRIVATE);

        if (settings.contains("tour")) {
            String jsonFavorites = settings.getString("tour", null);
            HotelRoom[] people = new Gson().fromJson(jsonFavorites, HotelRoom[].class);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList to let
            // addTour append.
            List<HotelRoom> list = Arrays.asList(people);
            favorites = new ArrayList<>(list);
        } else
            return null;

        return favorites;
    }

    /**
     * Duplicates are not checked; each call appends one more entry and rewrites the entire array.
     */
    public void addTour(Context context, HotelRoom tour) {
        List<HotelRoom> favorites = loadTours(context);
        if (favorites == null)
            favorites = new ArrayList<HotelRoom>();
        favorites.add(tour);
        saveTours(context, favorites);
    }
    /**
     * Returns the stored JSON unparsed, or null when no tour has been saved.
     */
    public String getTourJson(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("amujamu", Context.MODE_PRIVATE);

        if (settings.contains("tour")) {
            return settings.getString("tour", null);
        } else
            return null;
    }
}
