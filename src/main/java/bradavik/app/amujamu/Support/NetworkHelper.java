/*
 * Connectivity helpers built on the Android system services. One method switches Wi-Fi on or off,
 * and shows a toast instead of failing when the call throws. The other scans all networks for one
 * in the CONNECTED state, with separate code paths before and from Lollipop. Every false result
 * shows a "please connect" toast, so callers get a user-facing side effect as well as the boolean.
 */
package bradavik.app.amujamu.Support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import bradavik.app.amujamu.R;

public class NetworkHelper
{
    /**
     * Used only by isNetworkConnected; setWifiEnabled2 works from its own context parameter.
     */
    private Context context;

    public NetworkHelper(Context context)
    {
        this.context=context;
    }

    public void setWifiEnabled2(Context context, boolean ability) {
        try
        {
            WifiManager wifi;
            // The service is fetched from the application context, which outlives the calling
            // component.
            wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(ability);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(context,"Please Turn On wifi manually",Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Lollipop, networks are listed through getAllNetworks and checked one by one. Older
        // releases use getAllNetworkInfo instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;

            for (Network network : networks)
            {
                networkInfo = connectivityManager.getNetworkInfo(network);
                // A null NetworkInfo, for a network that disappeared during the scan, is skipped
                // rather than ending the loop.
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                {
                    return true;
                }
            }
        }
        else
        {
            if (connectivityManager != null)
            {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null)
                {
                    for (NetworkInfo anInfo : info)
                    {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED)
                        {
                            Log.d("Network", "NETWORKNAME: " + anInfo.getTypeName());
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only when no network was found in the CONNECTED state.
        Toast.makeText(context,context.getString(R.string.please_connect_to_internet),Toast.LENGTH_SHORT).show();
        return false;
    }
}
