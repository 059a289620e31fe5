package mvps;

import android.view.View;

/**
 * A presenter that looks up its views in the view it is created on.
 */
public interface Injector {
    void doBindView(View view);
}
