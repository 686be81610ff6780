/*
 * Value type for one priced line: code, name, label, rank, note, quantity and an amount, set by
 * the constructor and read through getters.
 */
package app.model;

public class PriceQuote {
    private String code;
    private String name;
    private String label;
    private int rank;
    private String note;
    private int quantity;
    /**
     * Boxed Double, but the only constructor boxes a primitive double into it, so objects built
     * there never hold null.
     */
    private Double amount;

    public PriceQuote(String code, String name, String label, int rank, String note, int quantity, double amount) {
        this.code = code;
        this.name = name;
        this.label = label;
        this.rank = rank;
        this.note = note;
        this.quantity = quantity;
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public Double getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }
}
