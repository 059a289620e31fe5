/*
 * Wraps a workspace message as a draft and gives it one editable part per section, all sharing the
 * draft's folder, which is looked up once at construction. Vote stickers are copied out of the
 * workspace into their own part at construction, so later workspace changes do not reach that
 * part. Type and source fall back to UNKNOWN when the message is not a workspace.
 */
package app.core.gifshow.draft.model.wrapper.workspace;

import com.kuaishou.edit.draft.Sticker;
import com.kuaishou.edit.draft.Workspace;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;

import app.core.gifshow.draft.model.wrapper.DraftWrapper;
import app.core.gifshow.draft.model.wrapper.asset.AssetDraft;
import app.core.gifshow.draft.model.wrapper.music.MusicDraft;
import app.core.gifshow.draft.model.wrapper.publish.PublishDraft;
import app.edit.draft.core.event.RecordStateEvent;

import java.io.File;

/**
 * A workspace draft with its editable parts: assets, music, cover, preview and publish, kept in
 * the draft's folder; its name, session, shoot context, and whether it is read-only or temporary.
 */
public class WorkspaceDraft extends RecordStateEvent {
    public VideoContext videoContext = new VideoContext();
    public String sessionTag;
    public boolean readOnly;
    public boolean temporary;
    private final AssetDraft assetDraft;
    private final MusicDraft musicDraft;
    private final DraftWrapper coverDraft;
    private final DraftWrapper previewDraft;
    private final PublishDraft publishDraft;
    /** The draft's vote stickers, as the vote presenter is given them. */
    @Provider("VOTE_DRAFT")
    public final DraftWrapper voteDraft;

    public WorkspaceDraft(String draftId, Workspace workspace) {
        super(draftId, workspace);
        // Called after super() so this draft already holds its id and message when it is passed
        // in.
        File dir = DraftFileManager.INSTANCE.getDraftDir(this);
        // Each part gets the same id and folder. The cover and preview parts hold builders that
        // commitEdit turns into their message, and the vote part has no builder.
        assetDraft = new AssetDraft(this.draftId, dir);
        musicDraft = new MusicDraft(this.draftId, dir);
        coverDraft = new DraftWrapper(this.draftId, null, dir, com.kuaishou.edit.draft.Cover.newBuilder());
        previewDraft = new DraftWrapper(this.draftId, null, dir, com.kuaishou.edit.draft.Preview.newBuilder());
        publishDraft = new PublishDraft(this.draftId, dir);
        voteDraft = new DraftWrapper(this.draftId, null, dir, null);
        // A null workspace leaves the vote part empty; otherwise only stickers whose parameter is
        // a vote sticker are taken, in workspace order.
        if (workspace != null) {
            for (Sticker sticker : workspace.getStickersList()) {
                if (sticker.getParameterCase() == Sticker.ParameterCase.VOTE_STICKER_PARAM) {
                    voteDraft.items.add(sticker);
                }
            }
        }
    }

    public Workspace.Type getType() {
        return getMessage() instanceof Workspace ? ((Workspace) getMessage()).getType() : Workspace.Type.UNKNOWN;
    }

    public Workspace.Source getSource() {
        return getMessage() instanceof Workspace ? ((Workspace) getMessage()).getSource() : Workspace.Source.UNKNOWN;
    }

    /**
     * The draft's id doubles as its name.
     */
    public String getName() {
        return draftId;
    }

    public AssetDraft getAssetDraft() {
        return assetDraft;
    }

    public MusicDraft getMusicDraft() {
        return musicDraft;
    }

    public DraftWrapper getCoverDraft() {
        return coverDraft;
    }

    /**
     * The preview part starts with no message; commitEdit on it builds one from its Preview
     * builder.
     */
    @Override
    public com.kuaishou.edit.draft.Preview getPreviewConfig() {
        return (com.kuaishou.edit.draft.Preview) previewDraft.getMessage();
    }

    public DraftWrapper getPreviewDraft() {
        return previewDraft;
    }

    public PublishDraft getPublishDraft() {
        return publishDraft;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isTemporary() {
        return temporary;
    }

    /** Drops the draft: its folder and everything in it. */
    public void discard() {
        // Subscribes to the delete result without waiting for it; a failure is only printed, and
        // the caller is not told.
        DraftFileManager.INSTANCE.delete(this).subscribe(deleted -> { }, Throwable::printStackTrace);
    }
}
