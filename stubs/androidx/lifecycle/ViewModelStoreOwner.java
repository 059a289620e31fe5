package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel, not served here).
 */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
