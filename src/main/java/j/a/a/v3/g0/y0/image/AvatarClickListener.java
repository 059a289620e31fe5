/*
 * Shared, stateless click handler that opens the signed-in user's own profile. It first walks from
 * the view's context to its activity, and it does nothing unless it finds one and a user is logged
 * in.
 */
package j.a.a.v3.g0.y0.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;

/**
 * A tap on the signed-in user's avatar opens their own profile.
 */
public final class AvatarClickListener implements View.OnClickListener {
    /**
     * The listener holds no fields, so this single instance can be set on any number of views.
     */
    public static final AvatarClickListener INSTANCE = new AvatarClickListener();

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper around the activity, such as a themed context, so base
        // contexts are unwrapped until an activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof GifshowActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no activity was found or no user is logged in, the tap is ignored.
        if (context instanceof GifshowActivity && QCurrentUser.ME.isLogined()) {
            PluginManager.get(ProfilePlugin.class).startMyProfileActivity((GifshowActivity) context, new ProfileParams());
        }
    }
}
