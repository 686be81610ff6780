/*
 * Mutable holder pairing a text value with an on/off flag that starts disabled.
 */
package bradavik.app.amujamu.Support;

public class TextToggleState
{
    public boolean enabled = false;
    public String text;
}
