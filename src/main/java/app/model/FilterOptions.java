/*
 * Value type carrying paging and display settings for a filter: sizes and counts, several text
 * fields, and two nullable Boolean flags.
 */
package app.model;

public class FilterOptions {
    private int pageSize;
    private String title;
    private String subtitle;
    private int total;
    private String label;
    private String summary;
    private int count;
    /**
     * Boxed Boolean, so it may be null; isVisible unboxes it.
     */
    private Boolean visible;
    private String note;
    private Boolean enabled;
    private String footer;

    /**
     * Leaves visible and enabled null, along with every String field.
     */
    public FilterOptions() {
    }

    public FilterOptions(int pageSize, String title, String subtitle, int total, String label, String summary, int count, Boolean visible, String note, Boolean enabled, String footer) {
        this.pageSize = pageSize;
        this.title = title;
        this.subtitle = subtitle;
        this.total = total;
        this.label = label;
        this.summary = summary;
        this.count = count;
        this.visible = visible;
        this.note = note;
        this.enabled = enabled;
        this.footer = footer;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getSummary() {
        return summary;
    }

    public String getFooter() {
        return footer;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    /**
     * Unboxes visible, so calling this when visible is null throws NullPointerException;
     * getEnabled returns its Boolean as is and may return null.
     */
    public boolean isVisible() {
        return visible.booleanValue();
    }
}
