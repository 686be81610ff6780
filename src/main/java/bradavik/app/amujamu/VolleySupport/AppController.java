/*
 * Holds one Volley RequestQueue for the whole app. onCreate stores the instance for the static
 * getInstance and sets up TransitionPrefs, and every request passed to addToRequestQueue goes to
 * the same lazily built queue. That queue opens its connections through OkHttp and passes each URL
 * through toServer first, so one system property can redirect all traffic.
 */
package bradavik.app.amujamu.VolleySupport;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.HttpURLConnection;
import java.net.URL;

import bradavik.app.amujamu.Support.TransitionPrefs;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class AppController extends Application
{
    public static final String TAG = AppController.class.getSimpleName();

    private static AppController instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        TransitionPrefs.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance()
    {
        return instance;
    }

    public RequestQueue getRequestQueue()
    {
        // Built on first use rather than in onCreate, then kept for the life of the process.
        if (requestQueue == null)
        {
            OkUrlFactory connections = new OkUrlFactory(new OkHttpClient());
            // HurlStack passes every request's URL through toServer before createConnection opens
            // it.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(AppController::toServer)
            {
                // Android's HttpURLConnection (OkHttp) sends PATCH; the JVM's, which Robolectric
                // hands out, refuses it.
                @Override
                protected HttpURLConnection createConnection(URL url)
                {
                    return connections.open(url);
                }
            });
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag)
    {
        // A null or empty tag falls back to TAG, so untagged requests can still be cancelled
        // together with RequestQueue.cancelAll(TAG).
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    /**
     * With the system property api.server set (for example http://127.0.0.1:8089), sends a request
     * to that server with its path and query kept; unset, the URL goes out as written.
     */
    public static String toServer(String url)
    {
        String server = System.getProperty("api.server");
        int host = url.indexOf("://");
        // A URL without "://" is returned unchanged even when the property is set.
        if (TextUtils.isEmpty(server) || host < 0)
        {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
