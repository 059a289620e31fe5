/*
 * Writes a QComment to JSON through a separate plain Gson.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.kuaishou.android.model.mix.QComment;

import java.lang.reflect.Type;

public class QCommentSerializer implements JsonSerializer<QComment> {
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(QComment src, Type typeOfSrc, JsonSerializationContext context) {
        // QComment.class is given explicitly, so even a subclass instance is written as a
        // QComment, with no adapters from the caller applied.
        return GSON.toJsonTree(src, QComment.class);
    }
}
