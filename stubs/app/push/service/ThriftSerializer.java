package app.push.service;

/* Stand-in for the push SDK: its message serializer (the message as JSON bytes). */

import com.google.gson.Gson;

import com.xiaomi.push.is;

import java.nio.charset.StandardCharsets;

public final class ThriftSerializer {
    private static final Gson GSON = new Gson();

    private ThriftSerializer() {
    }

    public static <T extends PushMessage<T, ?>> byte[] serialize(T message) {
        return GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
    }

    /** Fills the message's fields from the bytes. */
    public static void deserialize(PushMessage message, byte[] bytes) throws is {
        try {
            Object read = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), message.getClass());
            for (java.lang.reflect.Field field : message.getClass().getFields()) {
                field.set(message, field.get(read));
            }
        } catch (Exception e) {
            throw new is(String.valueOf(e.getMessage()));
        }
    }
}
