package app.gamecenter.homepage.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.game.model.UserInfoResponse;

/**
 * The friends who play a game, as the relation page gets them.
 */
public class RelationViewModel extends ViewModel {
    public final MutableLiveData<UserInfoResponse> data = new MutableLiveData<>();
}
