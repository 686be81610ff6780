package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import bradavik.app.amujamu.Activity.Book.ShopTest;
import stubs.server.PaymentGateway;

/** Steps shared by the account, booking details and review tests: bookings made through the server's routes, the network, dialogs. */
abstract class UserTest extends ShopTest
{
    /** Books two adults on tour 201's first open date, as checkout does through the server's route; returns the booking's id. */
    String book()
    {
        String body = "{\"currency\":\"THB\",\"customer\":{\"firstName\":\"Anna\",\"lastName\":\"Lee\",\"email\":\"anna@example.com\",\"contactNumber\":\"891234567\","
                + "\"nationality\":\"THA\"},\"tours\":[{\"id\":201,\"date\":\"" + day(201, 0) + "\",\"packages\":[{\"id\":2011,\"scheduleId\":5,"
                + "\"quantities\":[{\"id\":6,\"quantity\":2}]}]}]}";
        return call("POST", "/api/v2/user/bookings", body).getAsJsonObject("data").get("id").getAsString();
    }

    /** Pays the booking through the PayPal stand-in. */
    String pay(String id)
    {
        PaymentGateway.payPalNext();
        assertTrue(call("POST", "/api/v2/bookings/" + id + "/verify", "{\"gateway\":\"paypal\"}").getAsJsonObject("data").get("success").getAsBoolean());
        return id;
    }

    /** The booking as the server keeps it. */
    JsonObject booking(String id)
    {
        return server.bookings.stream().filter(b -> b.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    String reference(String id)
    {
        return booking(id).get("referenceNumber").getAsString();
    }

    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    /** The dialog with this title, once it is shown. */
    static AlertDialog dialog(String title)
    {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the button of the dialog with this title. */
    static void tap(String title, int button)
    {
        dialog(title).getButton(button).performClick();
        idle();
    }

    /** Lays the list out on a 1000 x 2000 screen and returns its row. */
    static View row(RecyclerView list, int position)
    {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
