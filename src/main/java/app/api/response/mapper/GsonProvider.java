/*
 * Holds one Gson instance, rejecting null at construction, for shared decoding use.
 */
package app.api.response.mapper;

import com.google.gson.Gson;

import u.s.c.i;

public final class GsonProvider {

    public final Gson gson;

    public GsonProvider(Gson gson) {
        i.e(gson, "gson");
        this.gson = gson;
    }
}
