package com.kwai.video.editorsdk2.model.nano;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the video editor SDK's model: the messages of an editing project (its audio,
 * stickers, crop and colours, export options). Each message keeps its fields on the wire as one
 * field of JSON text, so copies through bytes keep every value.
 */
public final class EditorSdk2 {
    private EditorSdk2() {
    }

    static final Gson GSON = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaringClass() == MessageNano.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    /** A message whose fields travel as JSON in field 1. */
    public abstract static class Message extends MessageNano {
        byte[] json() {
            return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBytes(1, json());
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, json());
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    copyFrom(GSON.fromJson(new String(input.readBytes(), StandardCharsets.UTF_8), getClass()));
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }

        void copyFrom(Object other) throws IOException {
            for (Class<?> type = getClass(); type != Message.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        field.set(this, field.get(other));
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
    }

    public static class Color extends Message {
        public float red;
        public float green;
        public float blue;
        public float alpha;
    }

    /** A span of the project's time line, in seconds. */
    public static class TimeRange extends Message {
        public double duration;
    }

    public static class AssetTransform extends Message {
    }

    public static class CropOptions extends Message {
        public AssetTransform transform;
    }

    public static class AudioFilterParam extends Message {
        public boolean enableFade;
        public double fadeTime;
    }

    /** A video or picture the project plays, by its file. */
    public static class TrackAsset extends Message {
        public String assetPath;
    }

    public static class AudioAsset extends Message {
        public String assetPath;
        public AudioFilterParam audioFilterParam;
    }

    /** A sticker or other picture laid over the video. */
    public static class AnimatedSubAsset extends Message {
        public long assetId;
        public boolean opaque;
        public int width;
        public int height;
        /** The sub-asset shows a text (rather than a picture sticker). */
        public boolean isText;
    }

    /** The magic face effect an exported item is made with. */
    public static class WesterosFaceMagicParam extends Message {
    }

    public static class ExportOptions extends Message {
        public boolean discardVideoTrackInMediaFile;
    }

    public static class VideoEditorProject extends Message {
        public int projectOutputWidth;
        public int projectOutputHeight;
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public AudioAsset[] audioAssets = new AudioAsset[0];
        public AnimatedSubAsset[] animatedSubAssets = new AnimatedSubAsset[0];

        public static VideoEditorProject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoEditorProject(), data);
        }
    }
}
