package app.search.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;
import app.search.SearchFilterData;
import app.search.result.SearchResultFragment;

/** Opens what a result item is: a user's profile, a live stream's room, a photo's or a tag's page (its link). */
public class ItemClickHandler {
    public final SearchResultFragment fragment;
    public final SearchFragmentDelegate delegate;
    public final SearchFilterData pageType;

    public ItemClickHandler(SearchResultFragment fragment, SearchFragmentDelegate delegate, SearchFilterData pageType) {
        this.fragment = fragment;
        this.delegate = delegate;
        this.pageType = pageType;
    }

    public void onItemClick(SearchItem item) {
        Activity activity = fragment.getActivity();
        // A detached fragment (no activity), a null item or a missing type ends here, since the
        // switch needs the type and every launch needs the activity.
        if (activity == null || item == null || item.mItemType == null) {
            return;
        }
        switch (item.mItemType) {
            case USER:
                if (item.mUser != null) {
                    // The cast requires the fragment's activity to be a GifshowActivity; a USER
                    // item without mUser does nothing.
                    PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) activity, ProfileParams.of(item.mUser));
                }
                break;
            // The entity's class decides, not the item type: a PHOTO item whose entity is a
            // LiveStreamFeed also opens the live room.
            case PHOTO:
            case LIVE_STREAM:
                // a live stream opens its live room, as the home's live cards do
                if (item.mPhoto != null && item.mPhoto.mEntity instanceof LiveStreamFeed) {
                    LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
                    builder.liveStreamFeed = (LiveStreamFeed) item.mPhoto.mEntity;
                    PluginManager.get(LivePlugin.class).startLivePlayActivity(activity, builder.build());
                } else if (item.mPhoto != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/" + item.mPhoto.getPhotoId()))
                            .setPackage(activity.getPackageName()));
                }
                break;
            case TEXT_TAG:
            case MUSIC_TAG:
                if (item.mTag != null) {
                    String page = item.mItemType == SearchItem.ItemType.MUSIC_TAG ? "music/" : "topic/";
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/" + page + Uri.encode(item.mTag.mId)))
                            .setPackage(activity.getPackageName()));
                }
                break;
            default:
                break;
        }
    }
}
