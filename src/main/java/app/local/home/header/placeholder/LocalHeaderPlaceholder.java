package app.local.home.header.placeholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/** Keeps the local page's header list out of the layout while it has no entries. */
public class LocalHeaderPlaceholder extends PresenterManager {
    public RecyclerView header;

    @Override
    public void doBindView(View view) {
        header = view.findViewById(R.id.home_header);
    }

    @Override
    public void onBind() {
        RecyclerView.Adapter<?> adapter = header.getAdapter();
        header.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
