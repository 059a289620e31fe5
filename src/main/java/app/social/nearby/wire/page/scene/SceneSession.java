package app.social.nearby.wire.page.scene;

import io.reactivex.subjects.BehaviorSubject;

/** The scene dialog's session: the scene shown (its id). */
public class SceneSession {
    public final BehaviorSubject<String> sceneIdSubject = BehaviorSubject.create();
}
