/*
 * A serializable holder for a single render id string.
 */
package app.business.creation.template.response;

import java.io.Serializable;

public class RenderIdResponse implements Serializable {
    public String mRenderId;
}
