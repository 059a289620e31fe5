/*
 * Turns a page of users' JSON into a UsersResponse with a plain Gson of its own, which fills the
 * users list and cursor by their serialized names.
 */
package com.yxcorp.gifshow.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a page of users from its JSON fields.
 */
public class UserResponseDeserializer implements JsonDeserializer<UsersResponse> {
    private static final Gson GSON = new Gson();

    @Override
    public UsersResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null or JSON null element gives null, not an empty page.
        return GSON.fromJson(json, UsersResponse.class);
    }
}
