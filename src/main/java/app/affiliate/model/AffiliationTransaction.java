/*
 * Immutable holder for one withdrawal transaction. The constructor sets every value once and the
 * getters read them back, with no parsing or checks.
 */
package app.affiliate.model;

/**
 * One withdrawal transaction of an affiliate account: the amount asked for, the balance left and
 * its status.
 */
public class AffiliationTransaction
{
    private final String accountName;
    /**
     * Both amounts are kept as strings exactly as passed in. Any formatting or rounding is up to
     * whoever builds the object, and nothing here does arithmetic on them.
     */
    private final String requestedAmount;
    private final String availableBalance;
    private final String currency;
    private final String status;
    /**
     * Year and month are held as two separate strings, not as one date value.
     */
    private final String year;
    private final String month;

    public AffiliationTransaction(int id, String accountName, String requestedAmount, String availableBalance, String currency, String status, String year, String month)
    {
        this.accountName = accountName;
        this.requestedAmount = requestedAmount;
        this.availableBalance = availableBalance;
        this.currency = currency;
        this.status = status;
        this.year = year;
        this.month = month;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getRequestedAmount()
    {
        return requestedAmount;
    }

    public String getAvailableBalance()
    {
        return availableBalance;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getStatus()
    {
        return status;
    }

    public String getYear()
    {
        return year;
    }

    public String getMonth()
    {
        return month;
    }
}
