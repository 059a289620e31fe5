/*
 * Keeps a PagedList's items in an ArrayList and reports every mutation to one shared
 * ChangeTracker. Calls that rebuild the list (clear, replaceAll) notify with true, and incremental
 * edits notify with false. Removals notify only when an item was actually removed. Removing the
 * last observer releases the list, which here delegates to ListUtils.releaseAll and is overridden
 * by network-backed subclasses.
 */
package j.a.a.paging;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagedList<PAGE, MODEL>
    implements PagedList<PAGE, MODEL> {
  public final List<MODEL> items = new ArrayList<>();
  public final ChangeTracker tracker = new ChangeTracker();
  /**
   * All aliases refer to the same tracker, so listeners and flags are shared whichever name is
   * used.
   */
  public final ChangeTracker observable = tracker;
  public final ChangeTracker observers = tracker;
  public final ChangeTracker changeNotifier = tracker;

  {
    // Runs before any constructor body, so the tracker can reach this list from the very first
    // notification.
    tracker.list = this;
  }

  public BasePagedList() {
  }

  @Override
  public void insertAll(int index, List<MODEL> objects) {
    items.addAll(index, objects);
    tracker.notifyDataChanged(false);
  }

  @Override
  public final void addObserver(@NonNull ListStateListener listener) {
    // Duplicate observers are ignored, so one listener receives each change once.
    if (!tracker.listeners.contains(listener)) {
      tracker.listeners.add(listener);
    }
  }

  @Override
  public void appendAll(List<MODEL> objects) {
    items.addAll(objects);
    tracker.notifyDataChanged(false);
  }

  @Override
  public void add(int location, MODEL object) {
    items.add(location, object);
    tracker.notifyDataChanged(false);
  }

  @Override
  public void add(MODEL object) {
    items.add(object);
    tracker.notifyDataChanged(false);
  }

  @Override
  public final void removeObserver(ListStateListener listener) {
    tracker.listeners.remove(listener);
    // Once no observers remain the list is released; in NetworkPagedList that disposes any running
    // load.
    if (tracker.listeners.isEmpty()) release();
  }

  @Override
  public boolean removeAll(List<MODEL> objects) {
    boolean change = items.removeAll(objects);
    if (change) {
      tracker.notifyDataChanged(false);
    }
    return change;
  }

  @Override
  public void clear() {
    items.clear();
    tracker.notifyDataChanged(true);
  }

  @Override
  public void replaceAll(List<MODEL> objects) {
    items.clear();
    items.addAll(objects);
    tracker.notifyDataChanged(true);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public MODEL getItem(int location) {
    return items.get(location);
  }

  @Override
  public List<MODEL> getItems() {
    // Returns a snapshot copy; later mutations of the list do not show in it, and changes to it do
    // not reach the list.
    List<MODEL> list = new ArrayList<>(items.size());
    list.addAll(items);
    return list;
  }

  @Override
  public final void notifyChanged() {
    tracker.notifyAllChanged();
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  @Override public final void invalidate() {
    // Only sets the tracker flag; no listener is notified here.
    tracker.invalidated = true;
  }

  @Override
  public void release() {
    ListUtils.releaseAll(this);
  }

  @Override
  public boolean remove(MODEL model) {
    boolean result;
    if (result = items.remove(model)) {
      tracker.notifyDataChanged(false);
    }
    return result;
  }

  @Override public void set(int index, MODEL item) {
    items.set(index, item);
    tracker.notifyDataChanged(false);
  }
}
