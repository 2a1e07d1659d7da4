// Stand-in for the app maker's MVP library (not the real library): request envelope {"token":..,"data":{..}}.
package com.almin.horimvplibrary.network.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class RequestModel<T> {
    private static final Gson GSON = new Gson();

    private final String token;
    private final T data;

    private RequestModel(T data, String token) {
        this.data = data;
        this.token = token;
    }

    public static <T> RequestModel<T> create(T data) {
        return new RequestModel<>(data, null);
    }

    public static <T> RequestModel<T> create(T data, String token) {
        return new RequestModel<>(data, token);
    }

    /**
     * The token is left out when null; a null payload is sent as an empty object.
     */
    public String toJson() {
        JsonObject json = new JsonObject();
        if (token != null) {
            json.addProperty("token", token);
        }
        json.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        return json.toString();
    }
}
