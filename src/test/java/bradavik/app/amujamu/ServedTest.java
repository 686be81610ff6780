package bradavik.app.amujamu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Base of the tests that reach the stub server: starts it, points the app at it through the
 * api.server setting, and waits for the app's answers on the main looper.
 */
public abstract class ServedTest
{
    protected StubServer server;

    @Before
    public void startServer()
    {
        server = StubServer.start();
        System.setProperty("api.server", server.url());
    }

    @After
    public void stopServer()
    {
        System.clearProperty("api.server");
        server.stop();
    }

    /**
     * Signs in as the catalogue's user with that e-mail, as a log-in leaves the app: the server
     * knows the token, and the app's prefs hold it with the profile.
     */
    protected JsonObject signIn(String email)
    {
        for (JsonElement user : server.catalogue.getAsJsonArray("users"))
        {
            JsonObject profile = user.getAsJsonObject();
            if (profile.get("email").getAsString().equals(email))
            {
                server.tokens.put("token-" + email, profile);
                profile = profile.deepCopy();
                profile.remove("password");
                profile.remove("cards");
                RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).edit()
                        .putString("token_type", "Bearer").putString("access_token", "token-" + email)
                        .putString("userInfo", profile.toString()).commit();
                return profile;
            }
        }
        throw new AssertionError("no user " + email);
    }

    /** The device loses its network. */
    protected static void offline()
    {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    /** The device is back on Wi-Fi. */
    protected static void online()
    {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(1),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
