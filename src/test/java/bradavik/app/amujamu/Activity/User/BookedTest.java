package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import bradavik.app.amujamu.Activity.Book.ShopTest;
import stubs.server.PaymentGateway;

/** Bookings made through the server's routes for the booking details and review tests. */
abstract class BookedTest extends ShopTest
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
}
