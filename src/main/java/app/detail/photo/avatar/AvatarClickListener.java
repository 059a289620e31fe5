/*
 * Tap handler shared as one stateless instance: it unwraps the tapped view's context down to its
 * activity and hands that activity to the profile plugin.
 */
package app.detail.photo.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;

/**
 * A tap on the signed-in user's avatar opens the user's own profile.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public static final AvatarClickListener INSTANCE = new AvatarClickListener();

    private AvatarClickListener() {
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A view's context may be a wrapper around the activity, so wrappers are peeled until an
        // Activity or a non-wrapper context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no GifshowActivity is found, the tap does nothing.
        if (context instanceof GifshowActivity) {
            PluginManager.get(ProfilePlugin.class).startMyProfileActivity((GifshowActivity) context, null);
        }
    }
}
