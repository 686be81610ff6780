/*
 * Flat, fixed record of one chosen quantity line for a booking. The constructor takes all nineteen
 * values in a set order, and each value has a matching getter, with no checks or conversion. Many
 * neighbouring parameters share a type, for example several ints and Strings in a row, so swapping
 * two arguments still compiles. Callers must therefore keep the constructor order exactly.
 */
package app.model.response;

/**
 * One quantity line chosen on the booking screen, with the tour, package and schedule it belongs to.
 */
public class BookingRequest {
    private int tourId;
    private String tourName;
    private int locationId;
    private String locationName;
    private int discountId;
    private int packageId;
    private String packName;
    private String date;
    /**
     * Date and schedule are strings as chosen on the screen; this class does not parse them.
     */
    private String schedule;
    /**
     * scheduleTimeId is a String here, while CartItem keeps its scheduleTimeId as an int, so a
     * value moving between the two must be converted.
     */
    private String scheduleTimeId;
    private int minimumSeatBooking;
    private int quantityId;
    private String quantityName;
    private int quantityCount;
    /**
     * quantityPrice and quantityCount are stored separately, and this class computes no total from
     * them.
     */
    private double quantityPrice;
    private String currency;
    /**
     * description is an int, not text, and it is stored and returned unchanged.
     */
    private int description;
    /**
     * cashPayment and excludedCountries are stored on each line. Two lines of one booking can
     * therefore carry different values unless the caller keeps them in step.
     */
    private boolean cashPayment;
    private String excludedCountries;

    public BookingRequest(int tourId, String tourName, int locationId, String locationName, int discountId, int packageId,
                          String packName, String date, String schedule, String scheduleTimeId, int minimumSeatBooking,
                          int quantityId, String quantityName, int quantityCount, double quantityPrice, String currency,
                          int description, boolean cashPayment, String excludedCountries) {
        this.tourId = tourId;
        this.tourName = tourName;
        this.locationId = locationId;
        this.locationName = locationName;
        this.discountId = discountId;
        this.packageId = packageId;
        this.packName = packName;
        this.date = date;
        this.schedule = schedule;
        this.scheduleTimeId = scheduleTimeId;
        this.minimumSeatBooking = minimumSeatBooking;
        this.quantityId = quantityId;
        this.quantityName = quantityName;
        this.quantityCount = quantityCount;
        this.quantityPrice = quantityPrice;
        this.currency = currency;
        this.description = description;
        this.cashPayment = cashPayment;
        this.excludedCountries = excludedCountries;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackName() {
        return packName;
    }

    public String getDate() {
        return date;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getScheduleTimeId() {
        return scheduleTimeId;
    }

    public int getMinimumSeatBooking() {
        return minimumSeatBooking;
    }

    public int getQuantityId() {
        return quantityId;
    }

    public String getQuantityName() {
        return quantityName;
    }

    public int getQuantityCount() {
        return quantityCount;
    }

    public double getQuantityPrice() {
        return quantityPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDescription() {
        return description;
    }

    public boolean isCashPayment() {
        return cashPayment;
    }

    public String getExcludedCountries() {
        return excludedCountries;
    }
}
