package app.home.presenter;

import android.content.res.Resources;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The placeholder drawable's load, as the bitmap aspect runs it: state holds the presenter, the
 * resources, the boxed id and the join point.
 */
public class GetDrawableClosure extends AroundClosure {
    public GetDrawableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RetentionActivityIconPresenter.loadDrawable((Resources) state[1], (Integer) state[2]);
    }
}
