/*
 * Declares access to a model's extra values: a backing `ExtendableModelMap`, plus generic put and
 * get methods by a non-null string key where null values are allowed.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.framework.model.ExtendableModelMap;

public interface ModelExtras {
    @NonNull
    ExtendableModelMap getExtraMap();

    <T> void putTransientExtra(@NonNull String key, @Nullable T value);

    <T> T getExtra(@NonNull String key);

    <T> void putExtra(@NonNull String key, @Nullable T value);
}
