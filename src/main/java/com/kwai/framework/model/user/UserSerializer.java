/*
 * Gson serializer for User that writes through a separate plain Gson, so the registered serializer
 * is not entered again for the same object.
 */
package com.kwai.framework.model.user;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserSerializer implements JsonSerializer<User> {
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {
        return GSON.toJsonTree(src, User.class);
    }
}
