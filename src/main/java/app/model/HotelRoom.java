/*
 * Value type for one hotel room offer, holding its name, capacity, description, code, duration,
 * price, rating, discount, nights, location, tax, fee, currency and three amenity or policy flags.
 * All seventeen fields are set once by the only constructor, and no setter changes them
 * afterwards.
 */
package app.model;

public class HotelRoom {
    private String name;
    private int capacity;
    private String description;
    private String code;
    private int duration;
    private double price; //primitive
    private int rating;
    private double discount; //primitive
    private int nights; //primitive
    private String city;
    private String country;
    private double tax;//primitive
    private double fee;//primitive
    private String currency;
    private boolean refundable;//primitive
    private boolean breakfast;//primitive
    private boolean wifi;//primitive

    /**
     * Arguments are positional and several neighbours share a type: tax and fee are adjacent
     * doubles, and refundable, breakfast and wifi are adjacent booleans, so swapping two of them
     * still compiles but stores the values in the wrong fields.
     */
    public HotelRoom(String name, int capacity, String description, String code, int duration, double price, int rating, double discount, int nights, String city, String country, double tax, double fee, String currency, boolean refundable, boolean breakfast, boolean wifi) {
        this.name = name;
        this.capacity = capacity;
        this.description = description;
        this.code = code;
        this.duration = duration;
        this.price = price;
        this.rating = rating;
        this.discount = discount;
        this.nights = nights;
        this.city = city;
        this.country = country;
        this.tax = tax;
        this.fee = fee;
        this.currency = currency;
        this.refundable = refundable;
        this.breakfast = breakfast;
        this.wifi = wifi;
    }

    public String getCurrency() {
        return currency;
    }

    public double getFee() {
        return fee;
    }

    /**
     * Price, discount, tax and fee are kept as separate doubles; no total is computed here.
     */
    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDescription() {
        return description;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getCity() {
        return city;
    }

    public double getTax() {
        return tax;
    }

    public int getRating() {
        return rating;
    }

    public String getCode() {
        return code;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isBreakfast() {
        return breakfast;
    }

    public boolean isRefundable() {
        return refundable;
    }
}
