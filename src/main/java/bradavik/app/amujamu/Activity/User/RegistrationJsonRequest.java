package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;

/**
 * JSON request whose token pair is fixed when it is constructed.
 */
class RegistrationJsonRequest extends l {

    final UserRegistrationActivity activity;
    final String tokenType;
    final String accessToken;

    RegistrationJsonRequest(UserRegistrationActivity activity,
                            int method,
                            String url,
                            JSONObject jsonRequest,
                            b_2<JSONObject> listener,
                            a_2 errorListener,
                            String tokenType,
                            String accessToken) {
        super(method, url, jsonRequest, listener, errorListener);

        this.activity = activity;

        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> params = new HashMap<>();

        // The two parts are joined with one space: "Bearer" and "abc" give "Bearer abc". A null
        // part becomes the text "null".
        params.put("Authorization", this.tokenType + " " + this.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");

        return params;
    }
}
