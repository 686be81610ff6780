/*
 * Plain value type for a category: numeric id, code, name, active and primary flags, sort and
 * level numbers, and icon and color strings, all set by the full constructor and read back through
 * getters.
 */
package app.model;

public class Category {
    private int id;
    private String code;
    private String name;
    private boolean active;
    private boolean primary;
    private int sort;
    private int level;
    private String icon;
    private String color;

    /**
     * Leaves every field at its default: numbers zero, flags false and strings null.
     */
    public Category() {
    }

    public Category(int id, String code, String name, boolean active, boolean primary, int sort, int level, String icon, String color) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.active = active;
        this.primary = primary;
        this.sort = sort;
        this.level = level;
        this.icon = icon;
        this.color = color;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPrimary() {
        return primary;
    }
}
