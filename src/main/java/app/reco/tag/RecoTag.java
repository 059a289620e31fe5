/*
 * A tag with a display name, plus an optional type and action URL.
 */
package app.reco.tag;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.entity.RecoTagItem;

public interface RecoTag {
    String getDisplayName();

    @Nullable
    RecoTagItem.Type getType();

    @Nullable
    String getActionUrl();
}
