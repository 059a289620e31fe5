package app.social.nearby.wire.page.scene;

import com.google.common.base.Predicate;

import app.social.nearby.wire.model.Scene;

/** Whether a scene is the one with the id. */
public class SceneNameMatcher implements Predicate<Scene> {
    public final String sceneId;

    public SceneNameMatcher(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public boolean apply(Scene scene) {
        return scene != null && sceneId.equals(scene.mId);
    }
}
