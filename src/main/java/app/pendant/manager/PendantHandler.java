/*
 * Adds the active pendant task's icon to a photo page's content view on show, and hides it on
 * hide. show reads the task from the PendantSingleton in SingletonRegistry. It creates the icon
 * view once per activity and finds it by id on later calls, then binds the task's icon address and
 * click action on every call. hide only sets the view GONE, so the next show reuses it.
 */
package app.pendant.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.pendant.PendantPlugin;

import app.mission.pendant.MissionPendant;
import app.singleton.SingletonRegistry;

/**
 * Shows the active pendant task's pendant over a photo page (its icon at the page's top end; a tap
 * opens its link) and hides it again.
 */
public class PendantHandler implements PendantPlugin.DetailTaskManager {
    public void show(Activity activity, BaseFeed feed) {
        MissionPendant task = SingletonRegistry.get(PendantSingleton.class).getPendantTask();
        // With no task, or an inactive one, show does nothing, and an icon already on the page
        // stays as it was.
        if (activity == null || task == null || !task.isActive()) {
            return;
        }
        // The lookup by id makes repeated show calls on one activity reuse a single view instead
        // of adding another.
        View pendant = activity.findViewById(R.id.photo_detail_pendant);
        if (pendant == null) {
            KwaiImageView icon = new KwaiImageView(activity);
            icon.setId(R.id.photo_detail_pendant);
            icon.setImageResource(R.drawable.photo_detail_pendant);
            int size = activity.getResources().getDimensionPixelSize(R.dimen.photo_detail_pendant_size);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP);
            params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.photo_detail_pendant_top);
            // just over the screen's own layout: the popups and dialogs shown over it stay over the pendant
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The index is 0 when the content view is empty and 1 otherwise, so the icon goes
            // right after the first child.
            content.addView(icon, Math.min(1, content.getChildCount()), params);
            pendant = icon;
        }
        if (task.pendantInfo.mIconUrl != null) {
            ((KwaiImageView) pendant).bindUrl(task.pendantInfo.mIconUrl);
        }
        String link = task.pendantInfo.mLinkUrl;
        // A mission's click listener takes precedence over the link. With neither, the listener is
        // set to null, which clears a click set by an earlier show.
        if (task.pendantInfo.mMissionInfo != null) {
            pendant.setOnClickListener(new app.mission.pendant.MissionPendantClickListener(task.pendantInfo.mMissionInfo));
        } else {
            pendant.setOnClickListener(link == null ? null
                    : view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        }
        pendant.setVisibility(View.VISIBLE);
    }

    public void hide(Activity activity, BaseFeed feed) {
        View pendant = activity != null ? activity.findViewById(R.id.photo_detail_pendant) : null;
        if (pendant != null) {
            pendant.setVisibility(View.GONE);
        }
    }
}
