package app.kuaishan.enter;

import android.content.res.Resources;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The drawable load the bitmap aspect wraps: proceeding gets the drawable from the resources.
 */
public class GetDrawableClosure extends AroundClosure {
    public GetDrawableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        return KuaiShanEnterController.resolveDrawable((Resources) state[1], (Integer) state[2]);
    }
}
