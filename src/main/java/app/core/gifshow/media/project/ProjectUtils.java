package app.core.gifshow.media.project;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

/** Sizes of an editor project, and its sub-assets without the texts. */
public final class ProjectUtils {
    private ProjectUtils() {
    }

    public static int getWidth(EditorSdk2.VideoEditorProject project) {
        return project == null ? 0 : project.projectOutputWidth;
    }

    public static int getHeight(EditorSdk2.VideoEditorProject project) {
        return project == null ? 0 : project.projectOutputHeight;
    }

    /** The size the project is shown at: its output size (the editor here does not rotate). */
    public static int getDisplayWidth(EditorSdk2.VideoEditorProject project) {
        return getWidth(project);
    }

    public static int getDisplayHeight(EditorSdk2.VideoEditorProject project) {
        return getHeight(project);
    }

    /** The sub-assets that are not texts (a sub-asset marked as a text). */
    public static EditorSdk2.AnimatedSubAsset[] removeTextAssets(EditorSdk2.AnimatedSubAsset[] subAssets) {
        if (subAssets == null) {
            return new EditorSdk2.AnimatedSubAsset[0];
        }
        List<EditorSdk2.AnimatedSubAsset> kept = new ArrayList<>();
        for (EditorSdk2.AnimatedSubAsset subAsset : subAssets) {
            if (subAsset != null && !subAsset.isText) {
                kept.add(subAsset);
            }
        }
        return kept.toArray(new EditorSdk2.AnimatedSubAsset[0]);
    }
}
