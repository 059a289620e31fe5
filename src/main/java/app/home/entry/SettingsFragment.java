/*
 * Builds the settings rows in onViewCreated: three entries share one row layout through addEntry,
 * each presenter bound to a fresh EntryModel whose filled title or link then sets the row, while
 * the bound phone row uses its own layout and presenter. Every presenter is kept in
 * entryPresenters so onDestroyView can destroy them all.
 */
package app.home.entry;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.page.tab.BaseFragment;
import app.setting.model.entry.EntryModel;
import mvps.presenter.PresenterManager;

/**
 * The settings: one entry a row (downloads, comment permission, paid content, bound phone), each with its
 * presenter bound to the entry's model.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Presenters of the current view, in row order; filled in onViewCreated and emptied in
     * onDestroyView.
     */
    public final List<PresenterManager> entryPresenters = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.settings_fragment;
    }

    /** Whether the page is the one the user sees now. */
    public boolean isActive() {
        // Being resumed is taken as being seen.
        return isResumed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup list = view.findViewById(R.id.settings_entries);
        // Rows appear in the order of these calls.
        addEntry(list, R.string.settings_entry_downloads, new DownloadEntryPresenter(new DownloadManagementEntry(this)));
        addEntry(list, R.string.settings_entry_comment, new CommentDenyPresenter(new CommentDenyEntry(this)));
        addEntry(list, R.string.settings_entry_paid_content, new PaidContentPresenter(new PaidContentEntry(this)));
        // The phone row has its own layout; its title goes into the model before binding, and it
        // is bound with a true "show_entry_holder_spliter" tag.
        View phone = ViewInflater.inflate(list, R.layout.settings_bind_phone_entry);
        list.addView(phone);
        EntryModel phoneModel = new EntryModel();
        phoneModel.title = getString(R.string.settings_entry_bind_phone);
        PresenterManager phonePresenter = new app.account.bindphone.BindPhonePresenter();
        phonePresenter.create(phone);
        phonePresenter.bind(new TaggedObject("entry_model", phoneModel), new TaggedObject("show_entry_holder_spliter", true));
        entryPresenters.add(phonePresenter);
    }

    private void addEntry(ViewGroup list, int title, PresenterManager presenter) {
        View entry = ViewInflater.inflate(list, R.layout.settings_entry);
        TextView titleView = entry.findViewById(R.id.download_manage);
        // The string resource is a fallback; a title the presenter puts in the model replaces it
        // below.
        titleView.setText(title);
        list.addView(entry);
        // The presenter is created on the row view before bind; bind lets it fill the model that
        // the checks below read, so they must come after it.
        presenter.create(entry);
        EntryModel model = new EntryModel();
        presenter.bind(new TaggedObject("entry_model", model));
        // An entry whose presenter filled its model shows the model's title and opens its link.
        if (model.title != null && !model.title.isEmpty()) {
            titleView.setText(model.title);
        }
        if (model.schemeUrl != null && !model.schemeUrl.isEmpty()) {
            // The router builds the intent from the model's link at tap time; a null intent means
            // the link leads nowhere and the tap is ignored.
            entry.setOnClickListener(v -> {
                android.content.Intent intent = app.singleton.SingletonRegistry.get(app.platform.router.intent.RouterActivity.class)
                        .buildIntent(v.getContext(), android.net.Uri.parse(model.schemeUrl));
                if (intent != null) {
                    v.getContext().startActivity(intent);
                }
            });
        }
        entryPresenters.add(presenter);
    }

    @Override
    public void onDestroyView() {
        for (PresenterManager presenter : entryPresenters) {
            presenter.destroy();
        }
        // Clearing matters because a later view adds fresh presenters, and stale ones would
        // otherwise be destroyed again.
        entryPresenters.clear();
        super.onDestroyView();
    }
}
