// Stand-in for the app maker's MVP library (not the real library): on the token-expired answer, logs in again and retries once.
package com.almin.horimvplibrary.network.retrofitlibrary;

import com.almin.horimvplibrary.network.TokenOperator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

class TokenRefreshInterceptor implements Interceptor {
    private static final String RESULT_TOKEN_EXPIRED = "-100";
    // The answer is tiny; larger bodies are never the token-expired answer.
    private static final long PEEK_LIMIT = 4096;

    // Set while the re-login runs on this thread, so its own request passes straight through.
    private static final ThreadLocal<Boolean> sRefreshing = new ThreadLocal<>();

    private final TokenOperator mOperator;

    TokenRefreshInterceptor(TokenOperator operator) {
        mOperator = operator;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long sentAt = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (Boolean.TRUE.equals(sRefreshing.get()) || !isTokenExpired(response)) {
            return response;
        }
        JsonObject body = readJsonBody(request.body());
        if (body == null) {
            return response;
        }
        String token = renewToken(sentAt);
        if (token == null) {
            return response;
        }
        body.addProperty("token", token);
        response.close();
        RequestBody newBody = RequestBody.create(request.body().contentType(), body.toString());
        return chain.proceed(request.newBuilder().method(request.method(), newBody).build());
    }

    private static boolean isTokenExpired(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        JsonObject json = parseObject(response.peekBody(PEEK_LIMIT).string());
        if (json == null) {
            return false;
        }
        JsonElement result = json.get("result");
        return result != null && result.isJsonPrimitive() && RESULT_TOKEN_EXPIRED.equals(result.getAsString());
    }

    /** A token newer than the failed request: another call may already have renewed it. */
    private String renewToken(long sentAt) {
        synchronized (mOperator) {
            if (mOperator.getLastUpdateTokenTime() > sentAt) {
                return mOperator.getToken();
            }
            sRefreshing.set(Boolean.TRUE);
            try {
                retrofit2.Response<String> login = mOperator.callRefreshUserTokenApi();
                if (login == null || !login.isSuccessful() || login.body() == null) {
                    return null;
                }
                JsonObject json = parseObject(login.body());
                if (json == null) {
                    return null;
                }
                JsonElement result = json.get("result");
                JsonElement token = json.get("token");
                if ((result != null && result.isJsonPrimitive() && !"0".equals(result.getAsString()))
                        || token == null || !token.isJsonPrimitive() || token.getAsString().isEmpty()) {
                    return null;
                }
                mOperator.updateToken(token.getAsString());
                mOperator.updateUpdateTokenLastTime(System.currentTimeMillis());
                return token.getAsString();
            } catch (Exception e) {
                return null;
            } finally {
                sRefreshing.remove();
            }
        }
    }

    private static JsonObject readJsonBody(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return parseObject(buffer.readUtf8());
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
