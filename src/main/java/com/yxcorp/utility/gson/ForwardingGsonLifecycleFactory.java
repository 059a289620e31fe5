/*
 * Sits in front of another TypeAdapterFactory. For listener types it wraps whichever adapter reads
 * them and calls the hook after each read; for all other types it returns the wrapped factory's
 * answer unchanged, so a null from it still lets Gson look further.
 */
package com.yxcorp.utility.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.lifecycle.AfterDeserializeListener;

import java.io.IOException;

/**
 * Reads and writes through the wrapped factory's adapters (Gson's own where it has none), and
 * tells each object that wants to know (AfterDeserializeListener) once it has been read.
 */
public class ForwardingGsonLifecycleFactory implements TypeAdapterFactory {
    private final TypeAdapterFactory delegate;

    public ForwardingGsonLifecycleFactory(TypeAdapterFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!AfterDeserializeListener.class.isAssignableFrom(type.getRawType())) {
            return delegate.create(gson, type);
        }
        TypeAdapter<T> own = delegate.create(gson, type);
        // getDelegateAdapter skips this factory, so the fallback is the adapter Gson would pick
        // after it and never wraps itself again.
        TypeAdapter<T> adapter = own != null ? own : gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T value = adapter.read(in);
                // A JSON null reads as null and gets no hook; any other value gets it once the
                // adapter has read the whole value.
                if (value != null) {
                    ((AfterDeserializeListener) value).afterDeserialize();
                }
                return value;
            }
        };
    }
}
