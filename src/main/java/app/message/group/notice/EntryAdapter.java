/*
 * Lists group tags as plain text rows so one can be picked. The adapter reads the current tag's id
 * from its arguments. Each row's presenter marks the matching entry with a check. On click it
 * returns the entry as a GroupTags.Tag under the same key used for the argument, sets RESULT_OK
 * and finishes the activity.
 */
package app.message.group.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.client.main.message.response.tag.GroupTags;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/**
 * The tags to choose from; the chosen one (the arguments' current one is marked) is handed back to
 * the page that asked, which then closes.
 */
public class EntryAdapter extends RecyclerPageAdapter<GroupTags.Entry> {
    public static final String ARG_SELECTED_TAG = "select_tag";

    public final String selectedTagId;

    public EntryAdapter(Bundle arguments) {
        // Null arguments or a missing key leave the id null, so no row is marked.
        this.selectedTagId = arguments == null ? null : arguments.getString(ARG_SELECTED_TAG);
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        // These sizes are raw pixels and are not scaled for screen density.
        text.setMinHeight(120);
        text.setPadding(48, 0, 48, 0);
        return new PresenterViewHolder(text, new EntryPresenter());
    }

    /** A tag's row. */
    public class EntryPresenter extends PresenterManager {
        @com.smile.gifshow.annotation.inject.annotation.Inject
        public GroupTags.Entry entry;

        @Override
        public void onBind() {
            TextView text = (TextView) getRootView();
            // An entry with a null id is never marked, even when the selected id is also null.
            boolean selected = entry.mId != null && entry.mId.equals(selectedTagId);
            text.setText(selected ? "✓ " + entry.mText : entry.mText);
            text.setOnClickListener(v -> {
                Activity activity = getActivity();
                // Without an activity the click does nothing: no result is set and nothing
                // finishes.
                if (activity != null) {
                    GroupTags.Tag tag = new GroupTags.Tag();
                    tag.mId = entry.mId;
                    tag.mTitle = entry.mText;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ARG_SELECTED_TAG, tag));
                    activity.finish();
                }
            });
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Only the "injector" tag yields an object, a new FieldInjector on each call. Any
            // other tag gets null.
            return tag.equals("injector") ? new app.inject.FieldInjector() : null;
        }
    }
}
