/*
 * Builds a bottom popup listing a long video's episodes as a grid of square tiles under a title.
 * The builder is its own view callback, so the popup calls onCreateView for its content: a white
 * padded panel, rows of COLUMNS weighted tiles, and filler views completing the last row, all in a
 * ScrollView.
 */
package app.search.longvideo;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yxcorp.plugin.search.result.widget.SquareFrameLayout;

import app.core.search.result.data.kbox.feed.EpisodeItem;
import app.popup.BasePopup;
import app.popup.Popup;
import app.popup.PopupInterface;
import app.post.ResourceHelper;
import app.search.result.SearchResultFragment;
import search.logger.LinkHelper;

import java.util.List;

/**
 * The panel of all of a long video's episodes, under its title, six a row, at the bottom of the
 * page: an episode's tap opens it and closes the panel; a tap outside closes it.
 */
public class EpisodePanelBuilder extends Popup.Builder implements PopupInterface.OnViewStateCallback {
    public static final int COLUMNS = 6;
    public final SearchResultFragment fragment;
    public final List<EpisodeItem> episodes;
    public final String title;
    public final String videoId;

    public EpisodePanelBuilder(Activity activity, SearchResultFragment fragment, List<EpisodeItem> episodes, String title, String videoId) {
        super(activity);
        this.fragment = fragment;
        this.episodes = episodes;
        this.title = title;
        this.videoId = videoId;
        // Dim backdrop behind the panel, black at alpha 0x80, about half opaque.
        background = new ColorDrawable(0x80000000);
        // Registers this builder as the view callback, which makes onCreateView below the source
        // of the popup's content.
        viewStateCallback = this;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = ResourceHelper.dpToPx(16.0F);
        panel.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        panel.addView(titleView);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < episodes.size(); i++) {
            // A new row starts at every multiple of COLUMNS, so 14 episodes open rows at indexes
            // 0, 6 and 12; with no episodes no row is ever made.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = ResourceHelper.dpToPx(11.0F);
                grid.addView(row, rowParams);
            }
            EpisodeItem episode = episodes.get(i);
            SquareFrameLayout tile = new SquareFrameLayout(context);
            tile.setText(episode.mEpisodeId);
            tile.setImageUrl(episode.mEpisodeIcon);
            // A tap dismisses the popup with code 4, then opens that episode's URL through
            // LinkHelper.
            tile.setOnClickListener(view -> {
                popup.dismiss(4);
                LinkHelper.openUrl(context, episode.mEpisodeUrl);
            });
            // Zero width with weight 1 splits each row's width equally among its six slots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
            // Columns 0 to 4 get an 11dp gap on their right; the sixth, where i % COLUMNS is 5,
            // gets none, so the row ends flush.
            params.rightMargin = i % COLUMNS < COLUMNS - 1 ? ResourceHelper.dpToPx(11.0F) : 0;
            row.addView(tile, params);
        }
        // the last row's empty places keep the tiles the width of the full rows'
        for (int i = episodes.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
            // With 14 episodes the loop starts at 14 % 6 = 2 and adds fillers at 2 to 5; a count
            // divisible by six, or zero, starts at 0 and adds none, so row is never null here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
            params.rightMargin = i < COLUMNS - 1 ? ResourceHelper.dpToPx(11.0F) : 0;
            row.addView(new View(context), params);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        panel.addView(scroll);
        // Full width, content height, pinned to the container's bottom.
        container.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        return panel;
    }
}
