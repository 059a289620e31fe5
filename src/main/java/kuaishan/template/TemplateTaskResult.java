package kuaishan.template;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.kwai.video.clipkit.mv.KwaiMvParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.models.QMedia;
import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.feature.kuaishan.callback.TemplateListenable;
import j.c.c.a.h.TemplateTaskState;

/**
 * A KuaiShan template made into a video: the template, the media put into it, and the session
 * it was made in. Once made (ready) it is the edit page's project: its video project plays in the
 * page's player, its listeners hear it finished, its first key frame's areas and their pictures replaced.
 */
public class TemplateTaskResult implements TemplateListenable {
    public KSTemplateDetailInfo templateDetail;
    public String sessionId;
    public final List<QMedia> medias = new ArrayList<>();
    public int templateType;
    /** The template, as the edit page reads it (the same as templateDetail). */
    public KSTemplateDetailInfo mTemplateInfo;
    public VideoSDKPlayerView mPlayerView;
    public boolean mNextStepStarted;
    public boolean ready;
    public EditorSdk2.VideoEditorProject project;
    public final KwaiMvParam kwaiMvParam = new KwaiMvParam();
    public boolean customCover;
    public final List<TemplateCallback> listeners = new ArrayList<>();

    public int getTemplateType() {
        return templateType;
    }

    /** Makes the template's video project: the project is ready and its listeners are told. */
    public void initialize(KSTemplateDetailInfo template) {
        templateDetail = template;
        mTemplateInfo = template;
        templateType = template.mTemplateType;
        kwaiMvParam.templateId = template.mTemplateId;
        project = new EditorSdk2.VideoEditorProject();
        ready = true;
        for (TemplateCallback callback : new ArrayList<>(listeners)) {
            callback.onTaskFinished(this, true);
        }
        // the video stands at its first key frame: its pictures' areas, side by side
        TemplateTaskState frame = new TemplateTaskState();
        for (int i = 0; i < template.mPictureCount; i++) {
            TemplateTaskState.Area area = new TemplateTaskState.Area();
            area.refId = "area" + (i + 1);
            area.left = (i + 0.1f) / template.mPictureCount;
            area.right = (i + 0.9f) / template.mPictureCount;
            area.top = 0.2f;
            area.bottom = 0.8f;
            frame.areas.add(area);
        }
        frame.totalCount = template.mPictureCount;
        for (TemplateCallback callback : new ArrayList<>(listeners)) {
            callback.onStateChanged(frame);
        }
    }

    @Override
    public void addListener(TemplateCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void removeListener(TemplateCallback callback) {
        listeners.remove(callback);
    }

    public boolean isReady() {
        return ready;
    }

    public void setPlayerView(VideoSDKPlayerView playerView) {
        mPlayerView = playerView;
    }

    public KwaiMvParam getKwaiMvParam() {
        return kwaiMvParam;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return project;
    }

    /** The project to export: the one that plays. */
    public EditorSdk2.VideoEditorProject buildExportProject() {
        return project;
    }

    public boolean isPlaying() {
        return mPlayerView != null && mPlayerView.isPlaying();
    }

    public void play() {
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void resumePlayback() {
        play();
    }

    public double getPlaybackPosition() {
        return mPlayerView == null || mPlayerView.getPlayer() == null ? 0 : mPlayerView.getPlayer().position;
    }

    public void restorePlayer() {
        if (mPlayerView != null) {
            mPlayerView.restorePlayer();
        }
    }

    public boolean hasCustomCover() {
        return customCover;
    }

    /** The viewer's media put into the template's pictures, and how many pictures it has. */
    public int getUsedPictureCount() {
        return medias.size();
    }

    public int getPictureCount() {
        return mTemplateInfo == null ? 0 : mTemplateInfo.mPictureCount;
    }

    /** Puts the medium into the template's next picture; the listeners hear the area's new picture. */
    public void replaceArea(String refId, QMedia media) {
        medias.add(media);
        j.c.c.a.h.TemplateTaskError replaced = new j.c.c.a.h.TemplateTaskError();
        replaced.refId = refId;
        replaced.replaceImagePath = media.path;
        for (TemplateCallback callback : new ArrayList<>(listeners)) {
            callback.onErrorReceived(replaced);
        }
    }
}
