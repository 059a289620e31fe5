/*
 * Turns a server's flat JSON object into an ApiResult: the status code and error text come from
 * the top level, and then the whole object, those two keys included, is read again as the data
 * type named by ApiResult's type argument.
 */
package com.yxcorp.retrofit.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.network.response.ApiResult;

/**
 * Reads a server answer: "result" and "error_msg" beside the data's own fields, which are read
 * as the ApiResult's type argument.
 */
public class ResponseDeserializer implements JsonDeserializer<ApiResult<?>> {
    @Override
    public ApiResult<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        ApiResult<Object> result = new ApiResult<>();
        // Absent keys leave the code at 0 and the message null.
        result.result = object.has("result") ? object.get("result").getAsInt() : 0;
        result.errorMessage = object.has("error_msg") ? object.get("error_msg").getAsString() : null;
        // A raw ApiResult or an ApiResult<Void> leaves data null; otherwise Gson maps this same
        // object's fields onto the data type.
        if (typeOfT instanceof ParameterizedType) {
            Type dataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            if (dataType != Void.class) {
                result.data = context.deserialize(object, dataType);
            }
        }
        return result;
    }
}
