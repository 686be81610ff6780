/*
 * Holds one cart entry as plain fields that are set once in the constructor and read through
 * getters. There are no setters, so a changed item means building a new instance. The packages
 * list is kept by reference and not copied, so the caller and getPackages share one list and an
 * edit through either shows in both.
 */
package bradavik.app.amujamu.Activity.Cart;

import java.util.ArrayList;

import app.model.QuantityItem;

/**
 * One package of a tour in the cart, with its schedule, booked quantities and total. Expired items
 * carry the reason they can no longer be booked.
 */
public class CartTourItem {
    private int tourId;
    private String tourName;
    private String imageUrl;
    private int packageId;
    private String packageName;
    private int scheduleId;
    private String duration;
    private String date;
    /**
     * Booked quantities of this package; nothing here recomputes totalPrice from them.
     */
    private ArrayList<QuantityItem> packages;
    /**
     * Read together with currency; the stored number is returned exactly as the constructor
     * received it.
     */
    private double totalPrice;
    /**
     * Fixed at construction; isSelected only reports it.
     */
    private boolean selected;
    private String currency;
    private String reason;

    /**
     * Arguments are stored as given with no checks, so null strings, a null list or a negative
     * total pass through unchanged.
     */
    public CartTourItem(int tourId, String tourName, String imageUrl, int packageId, String packageName, int scheduleId,
                        String duration, String date, ArrayList<QuantityItem> packages, double totalPrice,
                        boolean selected, String currency, String reason) {
        this.tourId = tourId;
        this.tourName = tourName;
        this.imageUrl = imageUrl;
        this.packageId = packageId;
        this.packageName = packageName;
        this.scheduleId = scheduleId;
        this.duration = duration;
        this.date = date;
        this.packages = packages;
        this.totalPrice = totalPrice;
        this.selected = selected;
        this.currency = currency;
        this.reason = reason;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<QuantityItem> getPackages() {
        return packages;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReason() {
        return reason;
    }
}
