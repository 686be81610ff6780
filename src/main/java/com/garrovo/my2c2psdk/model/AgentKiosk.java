/*
 * Holds one agent read from the gateway's JSON. Any missing key becomes an empty string through
 * optString, and toString returns the name, so a list that prints its items with toString shows
 * the agent's name.
 */
package com.garrovo.my2c2psdk.model;

import org.json.JSONObject;

/** A counter (kiosk) agent where a payment slip can be paid. */
public final class AgentKiosk {

    private final String name, channelCode, code;

    public AgentKiosk(JSONObject json) {
        name = json.optString("name");
        channelCode = json.optString("channelCode");
        code = json.optString("code");
    }

    public String getName() {
        return name;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
