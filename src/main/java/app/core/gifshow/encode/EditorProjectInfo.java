package app.core.gifshow.encode;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

/** An editor project ready to encode, and the bubbles its texts and stickers show. */
public class EditorProjectInfo {
    public final EditorSdk2.VideoEditorProject mProject;
    public final List<Object> mBubbleAssets;

    public EditorProjectInfo(EditorSdk2.VideoEditorProject project, List<Object> bubbleAssets) {
        mProject = project;
        mBubbleAssets = bubbleAssets;
    }
}
