/*
 * Stand-in for the Laravel Echo Android client (net.mrbin99.laravelechoandroid), which no registry
 * serves: the Echo server's address and the headers (the bearer token) sent to authorize channels.
 */
package net.mrbin99.laravelechoandroid;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class EchoOptions {
    public String host = "http://localhost:6001";
    public Map<String, String> headers = new HashMap<>();

    /** The auth object sent with each subscribe: {"headers": {...}}. */
    public JSONObject getAuth() throws Exception {
        return new JSONObject().put("headers", new JSONObject(headers));
    }
}
