/*
 * Booking record from the user's booking list, holding its sections and a multi-tour flag. The
 * constructor sets every field and the getters only read them back; there are no setters.
 */
package app.model;

import java.util.ArrayList;

/**
 * One booking of the user's booking list, with its booked tours as sections.
 */
public class Booking {
    private int id;
    private String referenceNumber;
    private String status;
    private String date;
    private String currency;
    /**
     * Price is a double and currency is a separate string; the two are never combined here.
     */
    private double price;
    /**
     * The download URL is stored as given, with no check for null or empty values.
     */
    private String downloadUrl;
    /**
     * The constructor stores the passed list itself and getSections() returns that same object, so
     * a change made through the getter is seen by the booking.
     */
    private ArrayList<Section> sections;
    private boolean multiTour;

    public Booking(int id, String referenceNumber, String status, String date, String currency, double price, String downloadUrl, ArrayList<Section> sections, boolean multiTour) {
        this.id = id;
        this.referenceNumber = referenceNumber;
        this.status = status;
        this.date = date;
        this.currency = currency;
        this.price = price;
        this.downloadUrl = downloadUrl;
        this.sections = sections;
        this.multiTour = multiTour;
    }

    public int getId() {
        return id;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /** The booking number shown to the user is its reference number. */
    public String getBookingNo() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getBookingDate() {
        return date;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public boolean isMultiTour() {
        return multiTour;
    }
}
