/*
 * Value type for a trip entry: id, title, subtitle, latitude and longitude, an image URL, date and
 * location strings, a count and a status.
 */
package app.model;

public class TripItem {
    private int id;
    private String title;
    private String subtitle;
    private double latitude;
    private double longitude;
    private String imageUrl;
    private String date;
    private String location;
    private int count;
    private String status;

    /**
     * Leaves every field at its default, so the coordinates read as 0.0 and the strings as null.
     */
    public TripItem() {
    }

    /**
     * Date and status are plain strings stored as given; nothing here parses or checks them.
     */
    public TripItem(int id, String title, String subtitle, double latitude, double longitude, String imageUrl, String date, String location, int count, String status) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUrl = imageUrl;
        this.date = date;
        this.location = location;
        this.count = count;
        this.status = status;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
