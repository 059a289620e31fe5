package com.kwai.framework.model.feed;

import app.inject.core.mvps.model.ModelContainer;
import app.model.ModelExtras;
import app.mvps.core.sync.LiveStreamSyncable;
import base.data.extras.FeedExtras;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.ExtMeta;
import com.kwai.framework.model.ExtendableModelMap;
import com.kwai.framework.model.user.User;
import framework.mvp.model.SyncableModel;
import io.reactivex.Observable;
import mvp.core.sync.Syncable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A feed item: its metas (common, ext and the ones of its kind) as fields, found by class through
 * get(Class), and keyed extras. Syncing a feed syncs those of its metas that sync.
 */
public abstract class BaseFeed implements FeedExtras, ModelContainer, ModelExtras, LiveStreamSyncable,
        SyncableModel, Serializable {
    @SerializedName("common")
    public CommonMeta mCommonMeta;
    @SerializedName("ext")
    public ExtMeta mExtMeta;
    /** The author, or the user the feed is about. */
    @SerializedName("user")
    public User mUser;
    /** What the news page shows with the feed: the friends who liked it. */
    @SerializedName("news")
    public com.kuaishou.android.model.mix.NewsMeta mNewsMeta;
    /** The ad the feed is (the data's "ad"), kept among the extras as "AD" once read. */
    @SerializedName("ad")
    public com.kuaishou.android.model.ads.PhotoAdvertisement mAd;

    @SerializedName("extras")
    private ExtendableModelMap mExtraMap;

    /** The id of what the feed shows: a photo's id, a live stream's id; else its common meta's. */
    public String getId() {
        return mCommonMeta == null ? null : mCommonMeta.mId;
    }

    /** The parts of this feed: the values of its fields, this feed first. */
    private List<Object> parts() {
        List<Object> parts = new ArrayList<>();
        parts.add(this);
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        parts.add(value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // a field that can't be read is no part
                }
            }
        }
        return parts;
    }

    @Override
    public <T> T get(Class<T> type) {
        for (Object part : parts()) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    @Override
    public Object get(String key) {
        return getExtra(key);
    }

    /** Fills in what the JSON leaves out: the common meta, with this feed's id and type. */
    public void afterDeserialize() {
        if (mCommonMeta == null) {
            mCommonMeta = new CommonMeta();
        }
        if (mCommonMeta.mId == null) {
            mCommonMeta.mId = getId();
        }
        if (mExtMeta != null && mCommonMeta.mType == 0) {
            mCommonMeta.mType = mExtMeta.mType;
        }
        if (mAd != null) {
            putExtra("AD", mAd);
        }
    }

    @Override
    public void startSyncWithFragment(Observable<?> lifecycle) {
        for (Object part : parts()) {
            if (part != this && part instanceof Syncable) {
                ((Syncable) part).startSyncWithFragment(lifecycle);
            }
        }
    }

    @Override
    public synchronized ExtendableModelMap getExtraMap() {
        if (mExtraMap == null) {
            mExtraMap = new ExtendableModelMap();
        }
        return mExtraMap;
    }

    @Override
    public <T> void putTransientExtra(String key, T value) {
        getExtraMap().putTransient(key, value);
    }

    @Override
    public <T> T getExtra(String key) {
        return getExtraMap().get(key);
    }

    @Override
    public <T> void putExtra(String key, T value) {
        getExtraMap().put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((BaseFeed) other).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }
}
