package ui.magic.collect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.HashSet;
import java.util.Set;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * The viewer's collection of magic faces (kept in the preferences by face id), and the popup that
 * tells once where the collect button is.
 */
public class CollectPopupHelper {
    public static final String KEY_COLLECTION = "magic_face_collection";
    public static final String KEY_POPUP_SHOWN = "magic_face_collect_popup_shown";
    private static CollectPopupHelper instance;

    /** Whether this helper is for a live room's panel. */
    public final boolean live;
    public PopupWindow popupWindow;

    public CollectPopupHelper(boolean live) {
        this.live = live;
    }

    public static synchronized CollectPopupHelper getInstance(boolean live) {
        if (instance == null || instance.live != live) {
            instance = new CollectPopupHelper(live);
        }
        return instance;
    }

    public static CollectPopupHelper newInstance(boolean live) {
        return new CollectPopupHelper(live);
    }

    public boolean isCollected(MagicEmoji.MagicFace face) {
        return face != null && face.mId != null
                && PreferenceHolder.preferences.getStringSet(KEY_COLLECTION, new HashSet<>()).contains(face.mId);
    }

    /** Puts the face into the collection, or takes it out. */
    public void setCollected(MagicEmoji.MagicFace face, boolean collected) {
        Set<String> ids = new HashSet<>(PreferenceHolder.preferences.getStringSet(KEY_COLLECTION, new HashSet<>()));
        if (collected) {
            ids.add(face.mId);
        } else {
            ids.remove(face.mId);
        }
        PreferenceHolder.preferences.edit().putStringSet(KEY_COLLECTION, ids).apply();
    }

    /** Shows the popup by the view, once. */
    public void showPopup(View anchor) {
        if (PreferenceHolder.preferences.getBoolean(KEY_POPUP_SHOWN, false)) {
            return;
        }
        PreferenceHolder.preferences.edit().putBoolean(KEY_POPUP_SHOWN, true).apply();
        TextView text = new TextView(anchor.getContext());
        text.setText(R.string.magic_collect_popup);
        // a light bubble with dark text, readable over the dark pages it shows on
        text.setBackgroundColor(0xFFFFE082);
        text.setTextColor(0xFF202020);
        text.setPadding(16, 8, 16, 8);
        popupWindow = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
    }

    /** Scales the view from one size to another. */
    public static Animator createScaleAnimator(float from, float to, long duration, View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)).setDuration(duration);
    }
}
