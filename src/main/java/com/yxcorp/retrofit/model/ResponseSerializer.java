/*
 * Flattens an ApiResult into one JSON object: the data's own fields plus "result" and, when
 * present, "error_msg".
 */
package com.yxcorp.retrofit.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.network.response.ApiResult;

/**
 * Writes a server answer the way {@link ResponseDeserializer} reads it.
 */
public class ResponseSerializer implements JsonSerializer<ApiResult<?>> {
    @Override
    public JsonElement serialize(ApiResult<?> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement data = src.data == null ? null : context.serialize(src.data);
        // Data that serializes to something other than an object, such as a list or a string, is
        // dropped and only the status keys are written; a data field named "result" is
        // overwritten.
        JsonObject object = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        object.addProperty("result", src.result);
        if (src.errorMessage != null) {
            object.addProperty("error_msg", src.errorMessage);
        }
        return object;
    }
}
