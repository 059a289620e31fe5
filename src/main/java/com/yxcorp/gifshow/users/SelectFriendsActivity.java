/*
 * Runs the friend picker: onCreate sets the title and pick mode from the intent, asks the server
 * for the current user's following list, and fills the users list and the adapter's names side by
 * side as the answer arrives on the main thread. A tap, or Done in checkable mode, hands the
 * chosen users to answer, which returns them and closes the page; onDestroy drops the request.
 */
package com.yxcorp.gifshow.users;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.network.ResponseMapper;
import app.profile.api.UserListApi;
import app.rx.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The friend picker: the users the signed-in user follows. With "CHECKABLE" several are checked and Done answers
 * them, else a tap answers one; the answer's "RESULTDATA" is the picked ContactTargetItems (a Parcels-wrapped set).
 * "TITLE_RES" titles the page.
 */
public class SelectFriendsActivity extends GifshowActivity {
    public static final String EXTRA_CHECKABLE = "CHECKABLE";
    public static final String EXTRA_TITLE_RES = "TITLE_RES";
    /**
     * Holds the loaded users in the same order as the adapter's rows, so a list position indexes
     * both.
     */
    final List<User> users = new ArrayList<>();
    ListView list;
    Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_friends);
        // 0 is the default when the extra is missing and means the activity keeps its own title.
        int titleRes = getIntent().getIntExtra(EXTRA_TITLE_RES, 0);
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        boolean checkable = getIntent().getBooleanExtra(EXTRA_CHECKABLE, false);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, checkable
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1);
        list = findViewById(R.id.select_friends_list);
        list.setChoiceMode(checkable ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(adapter);
        View done = findViewById(R.id.select_friends_done);
        done.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // Walks the list by position and keeps each checked row's user; with nothing checked the
        // answer is an empty set.
        done.setOnClickListener(v -> {
            List<User> picked = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                if (list.isItemChecked(i)) {
                    picked.add(users.get(i));
                }
            }
            answer(picked);
        });
        if (!checkable) {
            // A one-element view of users at the tapped position; answer copies it into its own
            // set at once.
            list.setOnItemClickListener((parent, view, position, id) -> answer(users.subList(position, position + 1)));
        }
        request = ResponseMapper.unwrap(RetrofitInitModule.create(UserListApi.class)
                        .relationList(QCurrentUser.ME.getId(), "following", null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Users and names are appended together so their indexes stay aligned; errors
                    // go to ErrorConsumer and leave the list as it is.
                    users.addAll(response.mUsers);
                    for (User user : response.mUsers) {
                        adapter.add(user.getName());
                    }
                }, new ErrorConsumer());
    }

    void answer(List<User> picked) {
        // A LinkedHashSet keeps the pick order; ContactTargetItem has no equals of its own, so no
        // item is dropped as a duplicate.
        Set<ContactTargetItem> items = new LinkedHashSet<>();
        for (User user : picked) {
            items.add(new ContactTargetItem(user));
        }
        setResult(RESULT_OK, new Intent().putExtra("RESULTDATA", Parcels.wrap(items)));
        finish();
    }

    @Override
    protected void onDestroy() {
        request.dispose();
        super.onDestroy();
    }
}
