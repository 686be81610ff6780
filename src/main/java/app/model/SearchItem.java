package app.model;

/**
 * A search suggestion: a destination or tour with its image and number of tours.
 */
public class SearchItem {
    private int id;
    private String name;
    private String image;
    private int tourCount;

    public SearchItem(int id, String name, String image, int tourCount) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.tourCount = tourCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getTourCount() {
        return tourCount;
    }
}
