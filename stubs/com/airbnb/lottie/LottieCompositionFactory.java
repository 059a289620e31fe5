package com.airbnb.lottie;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Lottie's composition factory (an AAR not served here).
 */
public class LottieCompositionFactory {
    private LottieCompositionFactory() {
    }

    /** Fetches the animation's JSON from the url. */
    public static LottieTask<LottieComposition> fromUrl(Context context, String url) {
        return new LottieTask<>(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return LottieComposition.fromInputStream(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }, "lottie-url");
    }
}
