/*
 * Immutable booking line of a commission. The constructor fixes all six strings, and the getters
 * return them unchanged.
 */
package app.affiliate.model;

/**
 * One booking line of a commission, with the status, month and year of the commission it belongs
 * to.
 */
public class CommissionDetail
{
    /**
     * Status, month and year describe the parent commission, so every line built from one
     * commission reply repeats the same three values.
     */
    private final String status;
    private final String month;
    private final String year;
    private final String bookingNo;
    /**
     * Both amounts are strings, kept as received; nothing here converts or sums them.
     */
    private final String bookingAmount;
    private final String commissionAmount;

    public CommissionDetail(String status, String month, String year, String bookingNo, String bookingAmount, String commissionAmount)
    {
        this.status = status;
        this.month = month;
        this.year = year;
        this.bookingNo = bookingNo;
        this.bookingAmount = bookingAmount;
        this.commissionAmount = commissionAmount;
    }

    public String getStatus()
    {
        return status;
    }

    public String getMonth()
    {
        return month;
    }

    public String getYear()
    {
        return year;
    }

    public String getBookingNo()
    {
        return bookingNo;
    }

    public String getBookingAmount()
    {
        return bookingAmount;
    }

    public String getCommissionAmount()
    {
        return commissionAmount;
    }
}
