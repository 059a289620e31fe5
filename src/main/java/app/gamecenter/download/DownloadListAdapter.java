/*
 * Lists game download tasks, one row per entry in the items list, which the caller fills.
 * onItemsChanged re-sorts the rows so finished tasks sink below the rest; it does not notify the
 * adapter. Each bound row shows the game's icon, its name and its progress in kilobytes. The row's
 * button acts on the task's state at tap time: it installs when complete, pauses when downloading
 * or waiting, and resumes otherwise.
 */
package app.gamecenter.download;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import app.gamecenter.download.DownloadParams.DownloadAction;

/**
 * The game download tasks, one row each: the game, its progress, and a button that pauses,
 * resumes or installs it.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.Holder> {
    /** A row: one game's download task (rows are the same row when they are the same game's). */
    public static class DownloadItem {
        public ZtGameDownloadInfo downloadInfo;

        public DownloadItem(ZtGameDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Two rows are equal only when both have a task and their game ids match by
         * TextUtils.equals; a row with a null task equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof DownloadItem && downloadInfo != null && ((DownloadItem) o).downloadInfo != null
                    && TextUtils.equals(downloadInfo.getGameId(), ((DownloadItem) o).downloadInfo.getGameId());
        }

        /**
         * Hashes the game id, or gives 0 when there is no task or id, so equal rows always get the
         * same hash.
         */
        @Override
        public int hashCode() {
            return downloadInfo == null || downloadInfo.getGameId() == null ? 0 : downloadInfo.getGameId().hashCode();
        }
    }

    public final GifshowActivity activity;
    public final int listType;
    public final List<DownloadItem> items = new ArrayList<>();

    public DownloadListAdapter(GifshowActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    /** The rows changed: finished tasks go after the others. */
    public void onItemsChanged() {
        // Partitions in one pass and keeps each group's existing order, so [done A, B, done C, D]
        // becomes [B, D, A, C].
        List<DownloadItem> finished = new ArrayList<>();
        List<DownloadItem> others = new ArrayList<>();
        for (DownloadItem item : items) {
            (item.downloadInfo.isCompleteStatus() ? finished : others).add(item);
        }
        // Cleared only after the loop, since items is the list being iterated.
        items.clear();
        items.addAll(others);
        items.addAll(finished);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's own root params are dropped; the next line
        // sets match-width, wrap-height params in their place.
        View view = View.inflate(parent.getContext(), R.layout.game_module_game_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ZtGameDownloadInfo info = items.get(position).downloadInfo;
        View view = holder.itemView;
        ((KwaiImageView) view.findViewById(R.id.game_icon)).bindUrl(info.getGameIcon());
        ((TextView) view.findViewById(R.id.game_name)).setText(info.getGameName());
        // Progress shows whole kilobytes by integer division, so 1536000 of 3072000 bytes reads
        // 1500 / 3000 KB; with a zero or negative total the text is cleared.
        long total = info.getTotalBytes();
        ((TextView) view.findViewById(R.id.game_description)).setText(total > 0
                ? (info.getCurrentBytes() / 1024) + " / " + (total / 1024) + " KB" : "");
        ZtGameDownloadView button = view.findViewById(R.id.game_download_button);
        boolean installed = GameInstallManager.getInstance().isInstalledPackage(info.getPackageName());
        button.bind(null, info, installed);
        // The listener captures this row's task and is replaced on each rebind, so a recycled
        // holder acts on its current task.
        button.setOnClickListener(v -> onButtonClick(info));
    }

    void onButtonClick(ZtGameDownloadInfo info) {
        GameDownloadManager manager = GameDownloadManager.getInstance();
        // Status is read at tap time, not bind time, so the action follows the task's latest
        // state.
        if (info.isCompleteStatus()) {
            GameInstallManager.getInstance().checkSignatureAndInstall(activity, info.getGameId(), true, null);
        } else if (info.isDownloadingStatus() || info.isWaitStatusOnly()) {
            manager.handleDownloadAction(activity, DownloadAction.PAUSE, info, null, null);
        } else {
            manager.handleDownloadAction(activity, DownloadAction.RESUME, info, null, null);
        }
    }

    /** A task's row. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
