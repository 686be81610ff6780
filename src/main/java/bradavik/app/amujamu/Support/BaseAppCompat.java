package bradavik.app.amujamu.Support;

import androidx.appcompat.app.m;

public class BaseAppCompat extends m
{
    /**
     * Returns this instance, for use where `this` would name an inner anonymous class.
     */
    public BaseAppCompat self()
    {
        return this;
    }
}
