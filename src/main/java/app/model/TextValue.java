/*
 * Mutable holder for one String, null until setText is called.
 */
package app.model;

public class TextValue {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
