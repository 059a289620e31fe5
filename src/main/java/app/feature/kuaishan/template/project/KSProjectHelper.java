package app.feature.kuaishan.template.project;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;

import kuaishan.template.TemplateTaskResult;
import app.edit.draft.core.event.RecordStateEvent;
import io.reactivex.Observable;

/**
 * Turns a made template into the edit page's workspace draft.
 */
public final class KSProjectHelper {
    /** What the template export last made: its media, as the edit page reads them. */
    public static final Export sCurrentExport = new Export();

    public static class Export {
        public String mMediaInfo = "";
    }

    /** Told of the workspace draft once it is built. */
    public interface WorkspaceListener {
        void onWorkspaceBuilt(RecordStateEvent draft);
    }

    private KSProjectHelper() {
    }

    /** Builds the workspace draft of the template's project; the listener hears it. */
    public static Observable<RecordStateEvent> prepareWorkspace(VideoContext context, TemplateTaskResult project,
            Object options, GifshowActivity activity, WorkspaceListener listener) {
        return Observable.fromCallable(() -> {
            StringBuilder media = new StringBuilder();
            for (com.yxcorp.gifshow.models.QMedia item : project.medias) {
                media.append(media.length() == 0 ? "" : ",").append(item.path);
            }
            sCurrentExport.mMediaInfo = media.toString();
            RecordStateEvent draft = new RecordStateEvent(project.sessionId == null ? project.mTemplateInfo.mTemplateId
                    : project.sessionId, project);
            if (listener != null) {
                listener.onWorkspaceBuilt(draft);
            }
            return draft;
        });
    }
}
