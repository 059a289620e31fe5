package app.camera.discern.model;

import java.util.ArrayList;
import java.util.List;

import app.camera.discern.model.data.CategoryDescResponse;
import io.reactivex.subjects.BehaviorSubject;

/**
 * What the camera's object recognition sees: its candidates (most likely first) and the one taken.
 * The effects SDK reports them (onRecognized); listeners hear each new result.
 */
public class DiscernModel {
    /** The server's categories, once fetched. */
    public static CategoryDescResponse sDescResponse;

    public interface ModelListener {
        void onResultChanged();
    }

    public final BehaviorSubject<List<String>> resultObservable = BehaviorSubject.create();
    public final List<ModelListener> listeners = new ArrayList<>();
    /** The category taken now. */
    public String currentCategory;

    /** The recognition's candidates for what the camera sees; the first is taken. */
    public void onRecognized(List<String> categories) {
        currentCategory = categories.isEmpty() ? null : categories.get(0);
        resultObservable.onNext(new ArrayList<>(categories));
        notifyListeners();
    }

    /** The viewer picked another candidate. */
    public void select(String category) {
        currentCategory = category;
        notifyListeners();
    }

    void notifyListeners() {
        for (ModelListener listener : new ArrayList<>(listeners)) {
            listener.onResultChanged();
        }
    }
}
