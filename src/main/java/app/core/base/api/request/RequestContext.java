package app.core.base.api.request;

import app.core.base.api.encode.ParamWriter;

/**
 * One API request being built.
 */
public class RequestContext {
    public ParamWriter createWriter() {
        return new ParamWriter();
    }
}
