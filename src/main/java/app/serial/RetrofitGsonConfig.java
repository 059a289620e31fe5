/*
 * Builds, at class load, a separate Gson for Retrofit responses from its own GsonBuilder, so none
 * of FeedGsonConfig's registrations apply here. It registers only the ApiResult deserializer and
 * serializer, skips two sync classes entirely, writes HTML characters unescaped and allows NaN and
 * infinities.
 */
package app.serial;

import com.google.gson.Gson;
import com.yxcorp.retrofit.model.ResponseDeserializer;
import com.yxcorp.retrofit.model.ResponseSerializer;

import app.sync.ExcludedSyncType;
import app.mvps.core.sync.LiveStreamSyncable;
import app.network.response.ApiResult;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class RetrofitGsonConfig {
    public static final Gson gson;

    static {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter((Type) ApiResult.class, new ResponseDeserializer());
        builder.registerTypeAdapter((Type) ApiResult.class, new ResponseSerializer());
        // keeps these two classes out of (de)serialization
        builder.setExclusionStrategies(new ExclusionStrategy(){
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // Compares classes by identity, so subclasses of these two classes are still
                // handled, while fields declared with exactly these types are skipped.
                return clazz==LiveStreamSyncable.class || clazz == ExcludedSyncType.class;
            }
        });
        // Characters such as <, > and & are written as they are instead of as unicode escapes.
        builder.disableHtmlEscaping();
        builder.serializeSpecialFloatingPointValues();
        gson = builder.create();
    }
}
