package app.page.observer;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.User;

import java.util.List;

import app.page.list.BaseDownloadAdapter;

/**
 * Keeps a user list's positions (1-based, as its logs report them) in step with the list as users
 * leave it or come in.
 */
public class ListChangeObserver extends RecyclerView.AdapterDataObserver {
    private final BaseDownloadAdapter<?, ?> adapter;
    public final Activity activity;

    public ListChangeObserver(BaseDownloadAdapter<?, ?> adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        List<?> items = adapter.getList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof User) {
                ((User) items.get(i)).mPosition = i + 1;
            }
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
