/*
 * Builds and shows a tag's task popup in a Dialog. Builder carries the activity, rank info and
 * task list. show inflates the popup, binds TagTaskPresenter with this state, then adds one card
 * per task, bound with the state, the task, the rank info and two subjects every card shares. The
 * dialog's dismiss listener clears showing and destroys the presenters; dismiss records a reason
 * before closing.
 */
package app.main.plugin.tag.detail.popup.task.vote;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.tag.model.TagRankInfo;

import app.inject.TaggedObject;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskCompleteEvent;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskRefreshEvent;
import app.main.plugin.tag.model.TagTaskInfo;
import io.reactivex.subjects.PublishSubject;
import j.a.b.q.n.tagtask.TagTaskPresenter;
import j.a.b.q.n.tagtask.card.TagTaskCardPresenter;
import j.a.b.q.n.tagtask.card.TagVotePresenter;
import mvps.presenter.PresenterManager;

import java.util.List;

/**
 * A tag's vote popup over its page: the tag's tasks, one card each (a vote task follows the tag,
 * any other opens its link). It knows whether it is showing and closes with a reason (4: by code).
 */
public class TagVoteState {
    /** What the popup shows, and over which activity. */
    public static class Builder {
        public final Activity activity;
        public final TagRankInfo rankInfo;
        public final List<TagTaskInfo> tasks;

        public Builder(Activity activity, TagRankInfo rankInfo, List<TagTaskInfo> tasks) {
            this.activity = activity;
            this.rankInfo = rankInfo;
            this.tasks = tasks;
        }

        public TagVoteState build() {
            return new TagVoteState(this);
        }
    }

    public final Builder builder;
    /**
     * One subject per popup, handed to every card, so each bound presenter gets the same instance.
     */
    public final PublishSubject<TaskRefreshEvent> refreshSubject = PublishSubject.create();
    public final PublishSubject<TaskCompleteEvent> completeSubject = PublishSubject.create();
    /**
     * The root presenter; each card's presenter is added to it as well as bound on its own.
     */
    public final PresenterManager presenter = new PresenterManager();
    public Dialog dialog;
    /**
     * True only between dialog.show and the dismiss listener.
     */
    public boolean showing;
    public int dismissReason;

    public TagVoteState(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        View content = LayoutInflater.from(builder.activity).inflate(R.layout.tag_vote_popup, null);
        LinearLayout cards = content.findViewById(R.id.tag_vote_tasks);
        presenter.add(new TagTaskPresenter());
        // Create comes before bind, the same order each card below follows.
        presenter.create(content);
        presenter.bind(this);
        for (TagTaskInfo task : builder.tasks) {
            View card = LayoutInflater.from(builder.activity).inflate(R.layout.tag_task_card, cards, false);
            // mVote picks the presenter: TagVotePresenter for a vote task, TagTaskCardPresenter
            // for any other.
            PresenterManager cardPresenter = task.mVote ? new TagVotePresenter() : new TagTaskCardPresenter();
            presenter.add(cardPresenter);
            cardPresenter.create(card);
            // Extra values are tagged by name so presenters can tell the rank info and the two
            // subjects apart.
            cardPresenter.bind(this, task, new TaggedObject("tag_rank_info", builder.rankInfo),
                    new TaggedObject("tag_task_refresh_event", refreshSubject),
                    new TaggedObject("tag_task_complete_event", completeSubject));
            cards.addView(card);
        }
        dialog = new Dialog(builder.activity);
        dialog.setContentView(content);
        // Fires on any dismissal of the dialog, not just through dismiss, so showing is reset and
        // presenters are destroyed either way.
        dialog.setOnDismissListener(d -> {
            showing = false;
            presenter.destroy();
        });
        dialog.show();
        showing = true;
    }

    public void dismiss(int reason) {
        // The reason is recorded even when no dialog is closed.
        dismissReason = reason;
        // Guards against closing before show has created the dialog or after it is already gone.
        if (dialog != null && showing) {
            dialog.dismiss();
        }
    }
}
