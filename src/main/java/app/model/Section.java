/*
 * Groups a titled block of text with an id and a list of Category items.
 */
package app.model;

import java.util.ArrayList;

public class Section {
    private int id;
    private String title;
    private String body;
    private ArrayList<Category> items;

    public Section() {
    }

    public Section(int id, String title, String body, ArrayList<Category> items) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.items = items;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so callers that change it change the section.
     */
    public ArrayList<Category> getItems() {
        return items;
    }
}
