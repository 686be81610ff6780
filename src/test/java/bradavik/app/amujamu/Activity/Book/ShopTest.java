package bradavik.app.amujamu.Activity.Book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;

/** Steps shared by the booking, cart and checkout tests: the server as the signed-in user sees it, and screen helpers. */
public abstract class ShopTest extends ServedTest
{
    /** The currency that the first run leaves chosen. */
    @Before
    public void chooseCurrency()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).edit().putString("baseCurrency", "THB").commit();
    }

    /** The file provider keeps its roots for the JVM, while each test has its own external storage. */
    @Before
    public void forgetFileProviderRoots()
    {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Calls the server with anna's token, as a screen of the app would, and returns the JSON answer. */
    protected JsonObject call(String method, String path, String body)
    {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", "Bearer token-anna@example.com")
                .header("Content-Type", "application/json").method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        try
        {
            return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        }
        catch (Exception e)
        {
            throw new AssertionError(e);
        }
    }

    /** The tour's n-th bookable date on the server's calendar. */
    protected String day(int tour, int n)
    {
        return call("GET", "/api/v2/tours/" + tour + "/calendar", null).getAsJsonArray("data").get(n).getAsString();
    }

    /** Puts a package into anna's cart with (quantity id, count) pairs, as the booking screen does. */
    protected void addToCart(int tour, String date, int pack, int schedule, int... quantities)
    {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < quantities.length; i += 2) q.append(i == 0 ? "" : ",").append("{\"id\":").append(quantities[i]).append(",\"quantity\":").append(quantities[i + 1]).append('}');
        String body = "{\"tour\":{\"id\":" + tour + ",\"date\":\"" + date + "\",\"packages\":[{\"id\":" + pack + ",\"scheduleId\":" + schedule
                + ",\"operatorMessage\":\"operatorMessage\",\"pickupMessage\":\"Hotel lobby\",\"quantities\":[" + q + "]}]}}";
        assertEquals(true, call("PATCH", "/api/v2/user/mycart", body).getAsJsonObject("data").get("success").getAsBoolean());
    }

    /** The home screen with its cart tab open, once the cart has loaded. */
    protected static HomeActivity openCart()
    {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        prefs.edit().putString("cart", "").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home tab's own cart load must land before the tab goes.
        waitFor(() -> prefs.getString("userInfo", "").isEmpty() || !prefs.getString("cart", "").isEmpty());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_cart);
        idle();
        waitFor(() -> home.findViewById(R.id.webView_cart) != null && home.findViewById(R.id.webView_cart).getVisibility() != View.VISIBLE);
        return home;
    }

    /** The number on the home screen's cart badge, 0 for none. */
    protected static int badge(HomeActivity home)
    {
        BadgeDrawable badge = ((BottomNavigationView) home.findViewById(R.id.navigation)).getBadge(R.id.navigation_cart);
        return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
    }

    /** The activity that `from` starts next, started as Android would start it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type)
    {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the i-th entry of a dropdown as a tap would. */
    protected static void pick(AutoCompleteTextView field, int i)
    {
        field.showDropDown();
        idle();
        ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).performItemClick(i);
        idle();
    }

    protected static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts shown under the view (buttons left out), in layout order. */
    protected static List<String> texts(View root)
    {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && !(root instanceof Button) && ((TextView) root).length() > 0) texts.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }
}
