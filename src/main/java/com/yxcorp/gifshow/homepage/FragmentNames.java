package com.yxcorp.gifshow.homepage;

import java.util.HashMap;
import java.util.Map;

/**
 * The names home fragments are logged under, registered by each fragment class.
 */
public final class FragmentNames {
    private static final Map<Class<?>, String> NAMES = new HashMap<>();

    private FragmentNames() {
    }

    public static void register(Class<?> fragmentClass, String name) {
        NAMES.put(fragmentClass, name);
    }

}
