/*
 * Reads a QComment from JSON with its own plain Gson instead of the calling context.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.kuaishou.android.model.mix.QComment;

import java.lang.reflect.Type;

public class QCommentDeserializer implements JsonDeserializer<QComment> {
    /**
     * This Gson is adapter-free. Passing the JSON to the context for QComment would come back into
     * this deserializer when it is registered for that type.
     */
    private static final Gson GSON = new Gson();

    @Override
    public QComment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return GSON.fromJson(json, QComment.class);
    }
}
