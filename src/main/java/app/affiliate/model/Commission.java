/*
 * Immutable commission row. The constructor fixes all six values, and the getters only read them
 * back.
 */
package app.affiliate.model;

/**
 * One commission row of the report: a site with its status and the amount of one month.
 */
public class Commission
{
    private final int id;
    private final String name;
    private final String month;
    private final String year;
    private final String status;
    /**
     * The amount is a double, unlike the other values, so callers can sum or compare it directly;
     * month and year stay strings. Nothing is checked, so null strings are stored and returned as
     * given.
     */
    private final double amount;

    public Commission(int id, String name, String month, String year, String status, double amount)
    {
        this.id = id;
        this.name = name;
        this.month = month;
        this.year = year;
        this.status = status;
        this.amount = amount;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getMonth()
    {
        return month;
    }

    public String getYear()
    {
        return year;
    }

    public String getStatus()
    {
        return status;
    }

    public double getAmount()
    {
        return amount;
    }
}
