/*
 * Finds the enter-room message area in doBindView and exposes a Service under the provider key
 * LIVE_ENTER_ROOM_MESSAGE_AREA_SERVICE. The Service's show and hide switch that view between
 * VISIBLE and GONE. Injection asks getObjectByTag for the provider tag and gets a FieldAccessor
 * back.
 */
package app.live.audience.comments;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldAccessor;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * The room's enter-room message area (who came into the room), shown and hidden as the room asks.
 */
public class EnterRoomMessagePresenter extends PresenterManager implements InjectorProvider {
    /** Shows and hides the area. */
    public interface Service {
        void show();

        void hide();
    }

    /**
     * Null until doBindView runs. A show or hide call made before that is ignored by setVisible.
     */
    public View areaView;

    @Provider("LIVE_ENTER_ROOM_MESSAGE_AREA_SERVICE")
    public final Service service = new Service() {
        @Override
        public void show() {
            setVisible(true);
        }

        @Override
        public void hide() {
            setVisible(false);
        }
    };

    @Override
    public void doBindView(View view) {
        areaView = view.findViewById(R.id.live_enter_room_message_area);
    }

    void setVisible(boolean visible) {
        if (areaView != null) {
            // Hiding uses GONE, so the area also gives up its layout space.
            areaView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the exact tag "provider" yields an object, a new FieldAccessor on each call. Any
        // other tag gives null, and a null tag throws.
        return tag.equals("provider") ? new FieldAccessor() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Returns a new, empty map whatever the tag.
        return new HashMap<>();
    }
}
