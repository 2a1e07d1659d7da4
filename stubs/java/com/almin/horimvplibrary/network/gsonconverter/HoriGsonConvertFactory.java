// Stand-in for the app maker's MVP library (not the real library): Gson converter that turns a failed "result" into an error.
package com.almin.horimvplibrary.network.gsonconverter;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.model.TokenProvider;
import com.almin.horimvplibrary.network.retrofitlibrary.RetrofitClientProvider;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class HoriGsonConvertFactory extends Converter.Factory {
    private static final String RESULT_SUCCESS = "0";

    private final Gson mGson = new Gson();

    private HoriGsonConvertFactory() {
    }

    /**
     * The provider may be null: request models already carry their token, and the token-expired
     * answer is renewed and retried by RetrofitClientProvider's interceptor before it gets here.
     */
    public static HoriGsonConvertFactory create(TokenProvider tokenProvider) {
        return new HoriGsonConvertFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                String json = value instanceof RequestModel ? ((RequestModel<?>) value).toJson() : mGson.toJson(value);
                return RetrofitClientProvider.createCustomJsonRequestBody(json);
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws java.io.IOException {
                    return body.string();
                }
            };
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws java.io.IOException {
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    JsonElement result = object.get("result");
                    if (result != null && !result.isJsonNull() && !RESULT_SUCCESS.equals(result.getAsString())) {
                        JsonElement reason = object.get("reason");
                        throw new RetrofitException(reason != null && !reason.isJsonNull()
                                ? reason.getAsString() : "请求失败(" + result.getAsString() + ")");
                    }
                }
                return mGson.fromJson(json, type);
            }
        };
    }
}
