package app.main.core.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter of a list of photos. */
public abstract class PhotoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract T getItem(int position);
}
