package bradavik.app.amujamu.Support;

import android.os.Environment;

public class StorageChecker
{
    // Check if external Storage (SD Card) is Mounted
    public boolean isExternalStorageMounted()     //returns true if sd card is available
    {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts. Read-only mounts and every other state return false.
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else
         {
            return false;
        }

        return mExternalStorageAvailable;
    }
}
