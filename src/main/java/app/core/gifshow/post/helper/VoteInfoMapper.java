/*
 * Maps each object of a draft's sticker list to one VoteInfo, in the same order. Placement comes
 * from the sticker's result, and every info gets the presenter's frame width and height and this
 * mapper's ratio. As an RxJava function, it turns a list of stickers into a list of votes of the
 * same length.
 */
package app.core.gifshow.post.helper;

import com.kuaishou.android.post.vote.model.VoteInfo;
import com.kuaishou.edit.draft.Sticker;
import com.kuaishou.edit.draft.StickerResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/** Turns a draft's vote stickers into the vote infos a post carries, at the presenter's frame size. */
public class VoteInfoMapper implements Function<List<Object>, List<VoteInfo>> {
    public final VotePresenter presenter;
    public final float ratio;

    public VoteInfoMapper(VotePresenter presenter, float ratio) {
        this.presenter = presenter;
        this.ratio = ratio;
    }

    @Override
    public List<VoteInfo> apply(List<Object> stickers) {
        List<VoteInfo> votes = new ArrayList<>();
        for (Object sticker : stickers) {
            VoteInfo vote = new VoteInfo();
            // Objects that aren't Stickers, and Stickers without a result, still yield an info,
            // with center, scale, rotation and z-index left at their defaults.
            StickerResult result = sticker instanceof Sticker ? ((Sticker) sticker).getResult() : null;
            if (result != null) {
                vote.mCenterX = result.getCenterX();
                vote.mCenterY = result.getCenterY();
                vote.mScale = result.getScale();
                vote.mRotate = result.getRotate();
                vote.mZIndex = result.getZIndex();
            }
            // The width and height are final on the presenter, so every info from one presenter
            // carries the same frame size.
            vote.mFrameWidth = presenter.width;
            vote.mFrameHeight = presenter.height;
            vote.mRatio = ratio;
            votes.add(vote);
        }
        return votes;
    }
}
