package app.social.nearby.wire.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The wire's scene now (its id, none when empty) and the scenes there are. */
public class SceneResponse {
    @SerializedName("sceneId")
    public String mSceneId;
    @SerializedName("scenes")
    public List<Scene> mScenes;
}
