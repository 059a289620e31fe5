package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not served here): data of a
 * screen kept by its activity or fragment until that is destroyed, then cleared.
 */
public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
