/*
 * Activity base class that adds one method, self(), which returns the activity typed as
 * BaseAppCompat.
 */
package bradavik.app.amujamu.Support;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompat extends AppCompatActivity
{
    public BaseAppCompat self()
    {
        return this;
    }
}
