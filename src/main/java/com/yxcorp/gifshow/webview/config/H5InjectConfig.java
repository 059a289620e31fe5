package com.yxcorp.gifshow.webview.config;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * What the web pages get injected, by kind.
 */
public class H5InjectConfig implements Serializable {
    /** One kind of injection. */
    public static class H5InjectKind implements Serializable {
    }

    /** Reads an injection kind from its JSON fields. */
    public static class H5InjectKindDeserializer implements JsonDeserializer<H5InjectKind> {
        private static final Gson GSON = new Gson();

        @Override
        public H5InjectKind deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return GSON.fromJson(json, H5InjectKind.class);
        }
    }
}
