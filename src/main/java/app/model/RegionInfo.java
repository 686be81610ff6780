/*
 * Value type describing a region: identifiers and names, size, type and category, a rate, a map
 * position given as latitude, longitude and zoom, a label, count, notes, an active flag and a URL.
 * The full constructor sets every field, and getters read them back.
 */
package app.model;

public class RegionInfo {
    private int id;
    private String name;
    private int rank;
    private String code;
    private int size;
    private String type;
    private String category;
    private String region;
    private double rate;
    private double lat;
    private double lng;
    private int zoom;
    private String label;
    private int count;
    private String notes;
    private boolean active;
    private String url;

    /**
     * Leaves numeric fields zero, active false and strings null, so getLat and getLng return 0.0
     * for an object built here.
     */
    public RegionInfo() {
    }

    /**
     * Parameters are positional; lat and lng are adjacent doubles, so swapping them still compiles
     * but moves the point.
     */
    public RegionInfo(int id, String name, int rank, String code, int size, String type, String category, String region, double rate, double lat, double lng, int zoom, String label, int count, String notes, boolean active, String url) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.code = code;
        this.size = size;
        this.type = type;
        this.category = category;
        this.region = region;
        this.rate = rate;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.label = label;
        this.count = count;
        this.notes = notes;
        this.active = active;
        this.url = url;
    }

    public double getLat() {
        return lat;
    }

    public String getRegion() {
        return region;
    }

    public String getNotes() {
        return notes;
    }

    public double getLng() {
        return lng;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public double getRate() {
        return rate;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }
}
