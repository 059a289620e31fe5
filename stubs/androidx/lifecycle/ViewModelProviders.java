package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.lifecycle.ViewModelProviders (lifecycle-extensions, not served here).
 */
public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        // A null factory gives NewInstanceFactory here; the library uses the application's
        // AndroidViewModelFactory.
        return new ViewModelProvider(fragment, factory == null ? new ViewModelProvider.NewInstanceFactory() : factory);
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory == null ? new ViewModelProvider.NewInstanceFactory() : factory);
    }
}
