package app.entity.response;

import java.io.Serializable;

/**
 * The answer for a shared shop token: what the token opens.
 */
public class TaoPassResponse implements Serializable {
}
