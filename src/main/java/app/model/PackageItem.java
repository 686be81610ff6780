/*
 * Package of a tour with its prices, fixed once built. Only the name, the currency and the three
 * prices have getters.
 */
package app.model;

/**
 * A package of a tour with its prices, as listed on the tour details screen.
 */
public class PackageItem {
    private int id;
    private String name;
    private String description;
    /**
     * One currency string applies to all three prices.
     */
    private String currency;
    private double point;
    /**
     * Three separate prices are kept: discountPrice, price and marketPrice. This class does not
     * pick which one applies or check their order.
     */
    private double discountPrice;
    private double price;
    private double marketPrice;

    public PackageItem(int id, String name, String description, String currency, double point, double discountPrice, double price, double marketPrice) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.currency = currency;
        this.point = point;
        this.discountPrice = discountPrice;
        this.price = price;
        this.marketPrice = marketPrice;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }
}
