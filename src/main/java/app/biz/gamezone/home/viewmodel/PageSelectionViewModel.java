package app.biz.gamezone.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Whether the game zone's hot feed page has been shown in its activity.
 */
public class PageSelectionViewModel extends ViewModel {
    public final MutableLiveData<Boolean> pageSelected = new MutableLiveData<>();
}
