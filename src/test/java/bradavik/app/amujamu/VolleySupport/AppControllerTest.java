/*
 * Sends two JSON GET requests through the app's shared Volley queue, one to each of two different
 * hosts, and waits for both replies. It then checks what they carry and that the served backend
 * logged the countries call by its path.
 */
package bradavik.app.amujamu.VolleySupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import bradavik.app.amujamu.ServedTest;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest extends ServedTest
{
    @Test
    public void lookupsReachTheServerWhateverTheHost() throws Exception
    {
        AtomicReference<JSONObject> currencies = new AtomicReference<>();
        AtomicReference<JSONObject> countries = new AtomicReference<>();
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET,
                "https://manage.example/api/v2/currencies", null, currencies::set, null), "json_obj_req");
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET,
                "https://manage.tourbooking.example/api/v2/helpers/countries/a3?x=1", null, countries::set, null), "json_obj_req");
        // Each success listener stores its reply in its own reference, so both being non-null
        // means both replies have arrived; a failed request sets nothing.
        waitFor(() -> currencies.get() != null && countries.get() != null);

        JSONArray data = currencies.get().getJSONArray("data");
        assertEquals("THB", data.getJSONObject(0).getString("code"));
        assertEquals("TH", countries.get().getJSONObject("data").getJSONObject("THA").getString("a2Code"));
        // The path must equal the bare path without the "?x=1" query, so the server has to log
        // paths apart from their query strings.
        assertTrue(server.received.stream().anyMatch(call -> call.path.equals("/api/v2/helpers/countries/a3")));
    }
}
