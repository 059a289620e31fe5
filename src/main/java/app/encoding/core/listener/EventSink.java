package app.encoding.core.listener;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Receives what an encoder produced: the key index at each position and the values recorded
 * there.
 */
public class EventSink {
    public final SparseIntArray indexes = new SparseIntArray();
    public final SparseArray<String[]> records = new SparseArray<>();

    public void setIndex(int position, int index) {
        indexes.put(position, index);
    }

    public void record(int position, String first, String second, String third) {
        records.put(position, new String[]{first, second, third});
    }
}
