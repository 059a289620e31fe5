package app.net.retrofit;

import app.network.ResponseMapper;

/**
 * A server answer turned into its data, or into an error when it failed.
 */
public class ResponseFunction<T> extends ResponseMapper<T> {
}
