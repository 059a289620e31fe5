package app.feed.photo.label;

import android.content.res.Resources;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The getDrawable call of a photo label, run by the bitmap aspect around it. Its state slots are
 * the presenter, the Resources, the boxed drawable id and the join point.
 */
public class VisibleToFansClosureB extends AroundClosure {
    public VisibleToFansClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ((Resources) state[1]).getDrawable((Integer) state[2]);
    }
}
