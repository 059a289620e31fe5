/*
 * Gson deserializer for User that parses with a separate plain Gson, then replaces a null owner
 * count with an empty one, so readers can use it without a check.
 */
package com.kwai.framework.model.user;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a user; an owner count it lacks reads as all zeros.
 */
public class UserDeserializer implements JsonDeserializer<User> {
    private static final Gson GSON = new Gson();

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The separate Gson has no User adapter registered, so parsing here does not call back
        // into this deserializer.
        User user = GSON.fromJson(json, User.class);
        if (user != null && user.mOwnerCount == null) {
            user.mOwnerCount = new UserOwnerCount();
        }
        return user;
    }
}
