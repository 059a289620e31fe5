package com.yxcorp.gifshow.music.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The music responses' adapters: they need none of their own here, so Gson reads them itself.
 */
public final class DataCheckTypeAdapterFactory implements TypeAdapterFactory {
    public static final DataCheckTypeAdapterFactory INSTANCE = new DataCheckTypeAdapterFactory();

    private DataCheckTypeAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
