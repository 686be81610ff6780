package app.model;

/**
 * A selected search filter shown as a chip: its id, name and type ("category" or "destination").
 */
public class TourFilterItem {
    private int value;
    private String name;
    private String type;

    public TourFilterItem(int value, String name, String type) {
        this.value = value;
        this.name = name;
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
