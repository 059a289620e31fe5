/*
 * Binds a kmoji cell that shows an icon loaded from a local file, and selects, deselects or
 * downloads its face on click. A click first posts a MagicFaceSelectEvent. It then selects at once
 * when the files exist, or opens the plugin's download dialog with a DownloadDialogCallback for
 * this face. Selection writes the shared statics in MagicFaceSelection, and onBind restores
 * currentFace for the cell whose id matches the adapter's selection. While registered on EventBus
 * between onCreate and onDestroy, the presenter drops cached file state on download events and
 * unselects on matching face events.
 */
package app.magic.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicFaceAdapter;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.availability.PluginManager;
import app.live.tab.lazy.MagicFaceControllerImpl;
import app.magic.data.selection.MagicFaceCache;
import app.magic.data.selection.MagicFaceSelection;
import app.magic.data.selection.SelectionHolder.EventDispatcher;
import app.magic.event.MagicDownloadEvent;
import app.magic.event.MagicFaceEvent;
import app.magic.event.MagicFaceSelectEvent;
import app.magic.util.MagicFaceFiles;
import app.page.LegacyPage;
import app.core.utility.Logger;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;

public class ShowExclusiveKmojiPresenter extends LegacyPage<MagicFace> {
    public MagicFaceAdapter adapter;

    public ShowExclusiveKmojiPresenter(MagicFaceAdapter magicFaceAdapter) {
        this.adapter = magicFaceAdapter;
    }

    public void onClick(View view) {
        MagicFace magicFace = (MagicFace) this.item;
        EventBus.getDefault().post(new MagicFaceSelectEvent(magicFace));
        boolean resourceExists = !MagicFaceFiles.needsDownload(magicFace);
        if (resourceExists) {
            selectFace(magicFace);
        } else {
            PluginManager.get(MagicEmojiPlugin.class).showMagicDownloadDialog(getActivity(), magicFace, new DownloadDialogCallback(this, magicFace));
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onClick isKmojiResourceExist:");
        stringBuilder.append(resourceExists);
        Logger.info("ShowExclusiveKmojiPresenter", stringBuilder.toString());
    }

    /**
     * Stores the face as current, then compares its id with the adapter's selection. A different
     * or null id notifies the adapter's selected listener and marks the cell selected. The same id
     * clears currentFace, while currentFaceId keeps the clicked id.
     */
    public void selectFace(MagicFace magicFace) {
        MagicFaceControllerImpl magicFaceController = (MagicFaceControllerImpl) PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
        String str = magicFace.mId;
        if (magicFaceController != null) {
            MagicFaceCache.touch(str);
            MagicFaceSelection.currentFaceId = magicFace.mId;
            MagicFaceSelection.currentFace = magicFace;
            if (MagicFaceSelection.currentFaceId == null || !MagicFaceSelection.currentFaceId.equals(this.adapter.getSelectedId())) {
                MagicFaceAdapter.OnMagicFaceSelectedListener selectedListener = this.adapter.selectedListener;
                if (selectedListener != null) {
                    selectedListener.onSelected(this.itemView, magicFace);
                }
                this.itemView.setSelected(true);
                return;
            }
            // Clicking the already selected face deselects it.
            MagicFaceSelection.currentFace = null;
            this.adapter.clearSelection();
            return;
        }
        throw null;
    }

    @Override
    public void onBind() {
        // The click listener goes on a child view found by id rather than on itemView.
        findView(2131297822).setOnClickListener(new KmojiClickListener(this));
        MagicFace magicFace = (MagicFace) this.item;
        KwaiImageView kwaiImageView = (KwaiImageView) findView(2131304765);
        ((KwaiBindableImageView) kwaiImageView).setPlaceHolderImage(2131235566);
        ((KwaiBindableImageView) kwaiImageView).setController(Fresco.newDraweeControllerBuilder().setOldController(((DraweeView) kwaiImageView).getController()).setFirstAvailableImageRequests(new ImageRequest[]{ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(magicFace.mKmojiIcon))).build()}).build());
        ((ImageView) kwaiImageView).setContentDescription(magicFace.mName);
        // Matches the exact id only; children of a multi-face are not checked here. A match also
        // rewrites MagicFaceSelection.currentFace, so binding the selected cell restores the
        // shared selection.
        boolean equals = TextUtils.equals(this.adapter.getSelectedId(), magicFace.mId);
        if (equals) {
            MagicFaceControllerImpl magicFaceController = (MagicFaceControllerImpl) PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
            String str = magicFace.mId;
            if (magicFaceController != null) {
                MagicFaceCache.touch(str);
                MagicFaceSelection.currentFace = magicFace;
            } else {
                throw null;
            }
        }
        this.itemView.setSelected(equals);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onBind kmojiIcon:");
        stringBuilder.append(magicFace.mKmojiIcon);
        stringBuilder.append(",isSelected:");
        stringBuilder.append(equals);
        stringBuilder.append("kmojiId:");
        stringBuilder.append(magicFace.mId);
        Logger.info("ShowExclusiveKmojiPresenter", stringBuilder.toString());
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicDownloadEvent magicDownloadEvent) {
        MagicFace magicFace = (MagicFace) this.item;
        // A download event that lists this item drops its cached state, so the next click reads
        // its files again.
        if (magicFace != null && magicDownloadEvent.items.contains(magicFace)) {
            MagicFaceFiles.stateCache.remove(magicFace.mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicFaceEvent magicFaceEvent) {
        // Only an exact id match unselects this cell. Unlike the grid cell's handler, the event
        // source is not compared with the adapter source before dispatching a null selection for
        // that source.
        if (this.item == null || !((MagicFace) this.item).mId.equals(magicFaceEvent.faceId)) {
            Logger.info("ShowExclusiveKmojiPresenter", "onEventMainThread MagicFaceUnSelectEvent return");
        } else {
            this.itemView.setSelected(false);
            EventDispatcher.INSTANCE.dispatch(this.adapter.source, null);
        }
    }
}
