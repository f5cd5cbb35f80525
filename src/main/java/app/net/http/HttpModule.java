package app.net.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name keys both the request entry and the reply entry, so it must be non-empty and unique
 * within one request.
 */
public interface HttpModule {

    /**
     * Module name
     */
    String getName();

    /**
     * Called with the result of the request
     */
    boolean onResult(boolean success, JSONObject module);

    /**
     * Construct your request data here
     */
    JSONObject buildPostData() throws JSONException;
}
