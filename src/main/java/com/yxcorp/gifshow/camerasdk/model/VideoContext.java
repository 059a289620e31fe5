/*
 * Holds how a video was made as a JSON object, read and written by key through the getters and
 * setters. The record, edit and extra info objects are final and created with each context. The
 * type adapter stores only that JSON object: writing embeds it as nested JSON, and reading
 * rebuilds a fresh context around the parsed object.
 */
package com.yxcorp.gifshow.camerasdk.model;

import app.common.proto.video.edit.KuaishanInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONObject;

import java.io.IOException;

/**
 * What a recorded or edited video carries to its publishing: how it was made (camera, filter,
 * theme, music) as JSON, and its record and edit info.
 */
public class VideoContext {
    public JSONObject extraInfo = new JSONObject();
    /** The media the shoot recorded (video and atlas sizes). */
    public com.kuaishou.protobuf.photo.nano.PhotoVideoInfo photoInfo = new com.kuaishou.protobuf.photo.nano.PhotoVideoInfo();
    /** The id the work will be posted under. */
    public long photoId;
    public final RecordInfo recordInfo = new RecordInfo();
    public final Params params = new Params();

    public static class RecordInfo {
        public final EditInfo editInfo = new EditInfo();
    }

    public static class EditInfo {
        public KuaishanInfo kuaiShanInfo;
    }

    public static class Params {
        public final ExtraInfo extraInfo = new ExtraInfo();
    }

    public static class ExtraInfo {
        public String kwaiGameId;
    }

    /**
     * A missing key gives null, so callers must handle null.
     */
    private String opt(String key) {
        return extraInfo.optString(key, null);
    }

    /**
     * A failing JSONObject put is rethrown as an unchecked IllegalArgumentException whose message
     * is the key.
     */
    private void put(String key, Object value) {
        try {
            extraInfo.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /**
     * A missing description gives an empty string instead of null.
     */
    public String getDescription() {
        return opt("Description") == null ? "" : opt("Description");
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public String getPhotoInfo() {
        return opt("PhotoInfo");
    }

    public String getOriginFilePath() {
        return opt("OriginFilePath");
    }

    /**
     * A missing or non-numeric duration gives 0.
     */
    public long getOriginDuration() {
        return extraInfo.optLong("OriginDuration", 0);
    }

    public String getFilterName() {
        return opt("Filter");
    }

    public String getTheme() {
        return opt("Theme");
    }

    public void setMusicType(int type) {
        put("MusicType", type);
    }

    public void setMusicInfo(Object musicInfo) {
        put("MusicInfo", musicInfo);
    }

    @Override
    public String toString() {
        return extraInfo.toString();
    }

    /** Reads and writes a video context as its JSON. */
    public static class VideoContextTypeAdapter extends TypeAdapter<VideoContext> {
        private static final Gson GSON = new Gson();

        @Override
        public void write(JsonWriter out, VideoContext value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // jsonValue writes the text verbatim, so the context appears as a nested object
                // rather than a quoted string.
                out.jsonValue(value.extraInfo.toString());
            }
        }

        @Override
        public VideoContext read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Only the JSON is restored; photoInfo, photoId, recordInfo and params keep their
            // fresh defaults.
            VideoContext context = new VideoContext();
            try {
                // The input is read as a Gson tree, turned back into text, and parsed by org.json.
                // Any failure there surfaces as an IOException.
                context.extraInfo = new JSONObject(GSON.fromJson(in, com.google.gson.JsonElement.class).toString());
            } catch (Exception e) {
                throw new IOException(e);
            }
            return context;
        }
    }
}
