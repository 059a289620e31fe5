/*
 * Models a feed holding one followed user's banner, read from "bannerInfo", and a Gson serializer
 * that writes the banner back as an object whose single member "user" is the banner's user.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * A banner of a followed user.
 */
public class FollowingUserBannerFeed extends BaseFeed {
    @SerializedName("bannerInfo")
    public UserBannerInfo mUserBannerInfo;

    public static class UserBannerInfo implements Serializable {
        @SerializedName("user")
        public User mUser;
    }

    /** Writes the banner's user through the user's own serializer. */
    public static class UserBannerInfoSerializer implements JsonSerializer<UserBannerInfo> {
        @Override
        public JsonElement serialize(UserBannerInfo src, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // Going through the context lets whatever adapter Gson has for User write the nested
            // object; src is read without a null check, so it must not be null.
            object.add("user", context.serialize(src.mUser, User.class));
            return object;
        }
    }
}
