package api.server;

import com.google.gson.JsonObject;

/**
 * Stand-in for one endpoint of the app's servers: computes the answer's data from the request
 * and the kept state, changing the state where the request asks it.
 */
public interface ApiHandler {
    JsonObject handle(ApiRequest request, DataStore store) throws ApiError;
}
