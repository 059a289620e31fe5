package app.account.bindphone;

import android.content.res.Resources;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The red dot drawable's load, as the bitmap aspect runs it: state holds the presenter, the
 * resources, the boxed id and the join point.
 */
public class GetDrawableClosure extends AroundClosure {
    public GetDrawableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BindPhonePresenter.loadDrawable((Resources) state[1], (Integer) state[2]);
    }
}
