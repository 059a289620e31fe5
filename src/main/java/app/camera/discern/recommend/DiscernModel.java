package app.camera.discern.recommend;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.ArrayList;
import java.util.List;

import app.camera.discern.recommend.model.RecommendResponse;
import app.utility.ThreadUtils;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The intelligent identification's scene detection and what it recommends: detection runs while it
 * is on, telling each waiting callback once about the scene it detected (the effects SDK's scene
 * tag; here the camera's default scene); the magic faces recommended for it are published.
 */
public class DiscernModel {
    public interface DetectListener {
        void onSceneDetected(String scene);
    }

    public static final String DEFAULT_SCENE = "default";

    public final BehaviorSubject<List<MagicEmoji.MagicFace>> recommendSubject = BehaviorSubject.createDefault(new ArrayList<>());
    public final List<DetectListener> detectCallbacks = new ArrayList<>();
    public boolean detecting;
    public String scene = DEFAULT_SCENE;

    /** Turns detection on or off; on, the waiting callbacks hear the scene after the current frame. */
    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
        if (detecting) {
            ThreadUtils.mainHandler.post(this::deliver);
        }
    }

    void deliver() {
        if (!detecting) {
            return;
        }
        List<DetectListener> callbacks = new ArrayList<>(detectCallbacks);
        detectCallbacks.clear();
        for (DetectListener callback : callbacks) {
            callback.onSceneDetected(scene);
        }
    }

    public void applyResponse(RecommendResponse response) {
        recommendSubject.onNext(new ArrayList<>(response.mMagicFaces));
    }

    public void clear() {
        recommendSubject.onNext(new ArrayList<>());
    }
}
