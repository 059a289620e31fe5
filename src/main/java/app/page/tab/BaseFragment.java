package app.page.tab;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * The app's base fragment.
 */
public class BaseFragment extends RxFragment {
}
