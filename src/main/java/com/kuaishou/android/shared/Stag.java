package com.kuaishou.android.shared;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The module's generated Gson adapters. None are generated in this build, so every model is read
 * and written by Gson's own reflection.
 */
public final class Stag {
    private Stag() {
    }

    public static class Factory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return null;
        }
    }
}
