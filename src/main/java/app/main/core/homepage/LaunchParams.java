package app.main.core.homepage;

import java.util.Map;

import androidx.fragment.app.Fragment;

import app.feed.exposure.HomeTab;
import io.reactivex.subjects.PublishSubject;

/**
 * What a home host gives its presenters: itself, whether the app was launched from a push, its
 * tabs' holders, and its orientation changes (false: to landscape).
 */
public class LaunchParams {
    public Fragment host;
    public boolean fromPush;
    public Map<HomeTab, TabHolderInfo> tabMap;
    public final PublishSubject<Boolean> orientationSubject = PublishSubject.create();
}
