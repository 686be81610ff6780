package app.affiliate.model;

/**
 * One affiliate ad link: its name, the site it points to and the code the affiliate copies.
 */
public class Ad
{
    private final String bannerName;
    private final String siteName;
    private final String siteUrl;
    private final String code;

    public Ad(String bannerName, String siteName, String siteUrl, String code)
    {
        this.bannerName = bannerName;
        this.siteName = siteName;
        this.siteUrl = siteUrl;
        this.code = code;
    }

    public String getBannerName()
    {
        return bannerName;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public String getSiteUrl()
    {
        return siteUrl;
    }

    public String getCode()
    {
        return code;
    }
}
