/*
 * Queues one download with the system DownloadManager, all from the constructor. It makes sure the
 * Amujamu folder exists and passes the URL through AppController.toServer, so the api.server
 * setting applies. Both the notification title and the target file take fileName.
 */
package bradavik.app.amujamu.VolleySupport;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Starts a DownloadManager download of url into <external storage>/Amujamu/<fileName>; the caller
 * hears of its end through ACTION_DOWNLOAD_COMPLETE.
 */
public class FileDownloader
{
    public FileDownloader(Context context, String url, String fileName)
    {
        File folder = new File(Environment.getExternalStorageDirectory(), "Amujamu");
        folder.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AppController.toServer(url)));
        request.setTitle(fileName);
        // The notification stays after the download has finished.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
