package adsdk.option;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's start options: keeps those added. */
public final class AdSdkOptions {
    public static final List<Object> options = new ArrayList<>();

    private AdSdkOptions() {
    }

    public static void add(Object option) {
        options.add(option);
    }
}
