package com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.config.RemoteConfig;
import app.game.pageinfo.GameStatsReporter;

/**
 * The mini games' shared helpers: page themes read from their URLs, the game center's tab and
 * game display types from the server's config, apk signatures, and their statistics events.
 */
public enum WhoSpyUserRoleEnum {
    ;

    /** The theme a game center web page asks for in its "theme" query parameter, "" without one. */
    public static String parseTheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String theme = Uri.parse(url).getQueryParameter("theme");
        return theme == null ? "" : theme;
    }

    /** The game center tab ids whose style may be replaced, from the server's config (comma-separated). */
    public static List<Integer> getReplaceTabIds() {
        List<Integer> ids = new ArrayList<>();
        String value = RemoteConfig.getValue("gameCenterReplaceTabIds", String.class, "");
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    /** How a game's detail opens from its videos (0 always), from the server's config. */
    public static int getGameType(String gameId) {
        return RemoteConfig.getInt("gameType_" + gameId, 0);
    }

    /** The theme type of a game's pages (0 plain), from the server's config. */
    public static int getUiThemeType(String gameId) {
        return RemoteConfig.getInt("gameUiThemeType_" + gameId, 0);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors, int[][] states) {
        Drawable tinted = drawable.mutate();
        tinted.setTintList(colors);
        return tinted;
    }

    /**
     * The certificates that signed a jar entry; they are known only once the entry has been read
     * to its end.
     */
    public static Certificate[] loadCertificates(JarFile jarFile, JarEntry entry, byte[] buffer) throws IOException {
        try (InputStream in = jarFile.getInputStream(entry)) {
            while (in.read(buffer, 0, buffer.length) != -1) {
                // read through, so the entry's signature is checked
            }
        }
        return entry.getCertificates();
    }

    /** The hex digest of the bytes by the named algorithm, null when it is unknown. */
    public static String toDigest(byte[] bytes, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static void logEvent(String page, String action, String params) {
        GameStatsReporter.log("event", page, action, params);
    }

    public static void logCustomEvent(String page, String action, String params) {
        GameStatsReporter.log("custom", page, action, params);
    }

    public static void logShowEvent(String page, String action, String params) {
        GameStatsReporter.log("show", page, action, params);
    }

    public static void logClickEvent(String page, String action, String params) {
        GameStatsReporter.log("click", page, action, params);
    }

    public static void reportEvent(String page, String action, String params) {
        GameStatsReporter.log("report", page, action, params);
    }

    /** The error code of a query's answer that is not on (-1 when it gave none). */
    public static int getErrorCode(app.core.feature.gamecenter.minigame.engine.model.PlayStationResult result) {
        return result == null || result.code == 0 ? -1 : result.code;
    }
}
