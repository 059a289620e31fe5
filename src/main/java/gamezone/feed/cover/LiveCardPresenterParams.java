package gamezone.feed.cover;

import androidx.fragment.app.Fragment;

import app.gamezone.rank.item.HomeFeedAdapter;
import io.reactivex.subjects.Subject;

/**
 * What the hot feed's live card auto play presenter is bound with: the page, its source, its
 * cards and its selection.
 */
public class LiveCardPresenterParams {
    public Fragment fragment;
    public String utmSource;
    public HomeFeedAdapter feedAdapter;
    public Subject<Boolean> selectedSubject;
}
