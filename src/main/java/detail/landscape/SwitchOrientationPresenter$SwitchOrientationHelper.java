package detail.landscape;

import android.app.Activity;
import android.content.Context;

import app.core.main.detail.orientation.OrientationHelper;

/** The detail page's orientation helper: it holds the page's activity. */
public class SwitchOrientationPresenter$SwitchOrientationHelper extends OrientationHelper {
    private final SwitchOrientationPresenter presenter;

    public SwitchOrientationPresenter$SwitchOrientationHelper(SwitchOrientationPresenter presenter, Context context) {
        super((Activity) context);
        this.presenter = presenter;
    }
}
