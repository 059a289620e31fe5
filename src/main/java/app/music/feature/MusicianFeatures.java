package app.music.feature;

import android.app.Activity;
import android.view.View;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The musician features of the music tag pages: whether they are on, how a musician's row looks,
 * pictures of tasks, and the page under the current one.
 */
public class MusicianFeatures {

    public static boolean isEnabled() {
        return true;
    }

    /** Marks the musician's row selected, with the user it shows. */
    public static void applyMusicianStyle(View view, User user, boolean selected) {
        if (view != null) {
            view.setTag(user);
            view.setSelected(selected);
        }
    }

    public static void bindImage(KwaiImageView view, String url, Object listener) {
        if (view != null) {
            view.bindUrl(url);
        }
    }

    public static Activity getPreviousActivity() {
        return ActivityContext.instance.getPreviousActivity();
    }
}
