package androidx.fragment.app;

/**
 * The app's dialog fragment, kept in the fragment package beside DialogFragment.
 */
public class KwaiDialogFragment extends DialogFragment {
}
