package app.network.response;

import app.network.ResponseMapper;

/**
 * A server answer turned into its data, or into an error when refused ({@link ResponseMapper}).
 */
public class ResponseFunction<T> extends ResponseMapper<T> {
}
