package app.live.audience.comments.combo;

import android.view.View;

import com.kuaishou.live.core.show.comments.combocommnet.LiveComboCommentView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's combo comment: a comment the room repeats is offered in its view, while adding to
 * combos is enabled and the area is shown; a tap on it is handed to the click listener.
 */
public class ComboCommentService {
    /** Told of a tap on the combo comment. */
    public interface OnComboClickListener {
        void onComboClick(LiveComboCommentView view);
    }

    /** Told when a combo comment is offered. */
    public interface Listener {
        default void onComboOffered(String content) {
        }
    }

    public LiveComboCommentView view;
    public boolean addComboEnabled;
    public boolean shown = true;
    public OnComboClickListener clickListener;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void attach(LiveComboCommentView view) {
        this.view = view;
        if (view != null) {
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onComboClick((LiveComboCommentView) v);
                }
            });
            update();
        }
    }

    public void setAddComboEnabled(boolean enabled) {
        addComboEnabled = enabled;
        update();
    }

    public void setOnComboClickListener(OnComboClickListener listener) {
        clickListener = listener;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** A comment repeated in the room: offered as the combo comment. */
    public void offer(String content) {
        if (!addComboEnabled || content == null || content.isEmpty()) {
            return;
        }
        if (view != null) {
            view.setComboContent(content);
        }
        update();
        for (Listener listener : listeners) {
            listener.onComboOffered(content);
        }
    }

    public void show() {
        shown = true;
        update();
    }

    public void hide() {
        shown = false;
        update();
    }

    /** Forgets the combo comment; hides the area too when asked. */
    public void reset(boolean hide) {
        if (view != null) {
            view.setComboContent(null);
        }
        if (hide) {
            shown = false;
        }
        update();
    }

    private void update() {
        if (view != null) {
            boolean visible = shown && addComboEnabled && view.getComboContent() != null;
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
