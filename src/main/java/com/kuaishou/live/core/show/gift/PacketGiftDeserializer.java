package com.kuaishou.live.core.show.gift;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.live.gift.GiftPanelItemInfo;

import java.lang.reflect.Type;

/**
 * Reads a gift panel item (a gift or a gift packet) from its JSON fields.
 */
public class PacketGiftDeserializer implements JsonDeserializer<GiftPanelItemInfo> {
    private static final Gson GSON = new Gson();

    @Override
    public GiftPanelItemInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, GiftPanelItemInfo.class);
    }
}
