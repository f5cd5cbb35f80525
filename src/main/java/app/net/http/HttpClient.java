/*
 * Wraps OkHttp for a module-based JSON API. postModules puts each HttpModule's buildPostData under
 * its getName key, inside a base object of device fields. It then encodes and signs the payload,
 * posts it as a form field, and returns the decoded "modules" object only when errno is 0.
 * requestModule and requestModules run that post on a background thread and deliver onResult on
 * the UI thread; fetchModule and fetchModules do the same work on the caller's thread. The post
 * path and the executeForString/executeCheck helpers share one logging client, held by a lazily
 * created singleton.
 */
package app.net.http;

import android.os.Build;
import android.text.TextUtils;

import com.talrobex.framework.utils.HashUtils;
import com.talrobex.framework.utils.SizeFormatUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.collection.CollectionUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.CpuHelper;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.MemoryInfo;
import com.talrobex.hidemaster.util.log.LogInterceptor;
import com.talrobex.hidemaster.util.storage.StorageUtils;
import com.video.cap.common.net.ssl.HttpsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Device and app fields serialized once by the static initializer; stays null if any put there
     * throws, and buildBaseObject then logs a warning and returns null.
     */
    private static String baseParams;
    /**
     * Built on the first getClient call; none of the request methods here use it, since they all
     * go through loggingClient.
     */
    private OkHttpClient client;
    /**
     * Created once in the private constructor; every request method in this class sends through
     * it.
     */
    private OkHttpClient loggingClient;

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile HttpClient instance;

    private HttpClient() {
        if (loggingClient == null) {
            loggingClient = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor().setLevel(
                            LogInterceptor.Level.NONE))
                    .build();
        }
    }

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from building two clients.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Alias of getInstance; both return the same object.
     */
    public static HttpClient instance() {
        return getInstance();
    }

    /**
     * The backend's address: the system property "hidemaster.backend" (set by the backend
     * stand-in, or with -D) replaces the given default.
     */
    public static String baseUrl(String defaultUrl) {
        return System.getProperty("hidemaster.backend", defaultUrl);
    }

    /**
     * post single module
     *
     * @param module module
     * @return moduleResponses JSONObject, like {moduleName: moduleResponse}
     */
    private JSONObject postSingle(HttpModule module) {
        // Goes through the same post and decode path as a list; the result is keyed by module
        // name, so callers still look up the module's own entry.
        return postModules(CollectionUtils.asList(module));
    }

    /**
     * post a list module
     *
     * @param modules module list
     * @return moduleResponses JSONObject, like {module1: response1, module2: response2,
     * module3: response3}
     */
    private JSONObject postModules(List<HttpModule> modules) {
        // Null is the only failure value: an empty list, failed construction, a transport error, a
        // non-2xx status, an undecodable body, a nonzero errno or a missing "modules" object all
        // return it.
        JSONObject result = null;
        if (CollectionUtils.isEmpty((Collection<?>) modules)) {
            Logger.error(TAG, "shit, module list is empty");
            return result;
        }

        // construct post data
        JSONObject postData = buildBaseObject();
        try {
            // Entries are keyed by getName, so two modules with the same name overwrite each other
            // and the later one's data is sent.
            JSONObject modulesObj = new JSONObject();
            for (HttpModule module : modules) {
                // A skipped module is left out of the request but, in requestModules and
                // fetchModules, still receives onResult with the success flag of the whole post.
                if (TextUtils.isEmpty(module.getName())) {
                    Logger.error(TAG, String.format(
                            "shit, module %s got empty moduleName",
                            module.getClass().getSimpleName()));
                    continue;
                }

                // buildPostData runs twice per module, here and in the put below; a JSONException
                // from either call reaches the catch below and aborts the whole post.
                if (module.buildPostData() == null) {
                    Logger.error(TAG, String.format(
                            "shit, module %s post null object",
                            module.getName()));
                    continue;
                }

                modulesObj.put(module.getName(), module.buildPostData());
            }

            postData.put("modules", modulesObj);
        } catch (Throwable e) {
            Logger.error(TAG, "shit, construct post data failed, " +
                    "module list: " + modules.toString(), e);
            return result;
        }

        // encode post data
        final String base64PostData = encode(postData.toString());
        // The query token is sign() of exactly the string sent as the data field; the base address
        // comes through baseUrl, so a system property can redirect it.
        final String url = String.format(baseUrl(ApiUrls.BASE_URL) + "/api?token=%s", sign(base64PostData));
        FormBody requestBody = new FormBody.Builder()
                .add("data", base64PostData)
                .build();

        Request request = new Request.Builder().url(url).post(requestBody).build();
        Response response = null;
        try {
            // execute() blocks the current thread, which is why the request* methods wrap this
            // path in ThreadUtils.runInBackground.
            response = getLoggingClient().newCall(request).execute();
            // The body is read before the status check so that the failure log can include it.
            String resultStr = response.body().string();
            // Unless isSuccessful() passes and the body is non-empty, the failure is logged with code()
            // and the result stays null.
            if (response.isSuccessful() && !TextUtils.isEmpty(resultStr)) {
                try {
                    // Decoding applies HashUtils.crypt to the raw bytes and then HashUtils.decode;
                    // getBytes and new String use the platform default charset.
                    String resultObjStr = new String(
                            HashUtils.decode(HashUtils.crypt(resultStr.getBytes())));
                    JSONObject resultObj = new JSONObject(resultObjStr);
                    // A missing errno defaults to -1, so only an explicit 0 counts. For example,
                    // {"errno":2,"msg":"x"} parses fine but leaves result null.
                    boolean isApiCallSuccess = resultObj.optInt(ResponseKeys.ERRNO_KEY, -1) == 0;

                    Logger.debug(TAG, String.format(
                            "success to get result from acme server, errno=%d, msg=%s",
                            resultObj.optInt(ResponseKeys.ERRNO_KEY, -1),
                            resultObj.optString(ResponseKeys.MSG_KEY)));

                    if (isApiCallSuccess) {
                        result = resultObj.optJSONObject("modules");
                    }

                } catch (Throwable e) {
                    Logger.error(TAG, "invalid response: " + resultStr, e);
                }
            } else {
                Logger.error(TAG, "post failed, responseCode:"
                        + response.code() + " str:" + resultStr);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "post failed becoz of unknown reason", e);
        }

        return result;
    }

    /**
     * Public so other code can produce the same payload encoding used for the data field:
     * HashUtils.crypt, then HashUtils.encode.
     */
    public static String encode(String data) {
        return HashUtils.encode(HashUtils.crypt(data));
    }

    /**
     * Reparses the cached baseParams on every call, so each request gets its own mutable copy
     * stamped with the current millisecond time "t".
     */
    public static JSONObject buildBaseObject() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(baseParams);
            jsonObject.put("t", System.currentTimeMillis());

        } catch (Throwable e) {
            Logger.warn(TAG, "build base object failed", e);
        }

        return jsonObject;
    }

    /**
     * token sent with the encoded post data
     */
    private static String sign(String encodedData) {
        // Depends only on encodedData and two fixed strings, so identical payloads always get
        // identical tokens.
        return HashUtils.encode("SIGN_SALT_PREFIX" + HashUtils.encode(encodedData) + "SIGN_SALT_SUFFIX");
    }

    public OkHttpClient getLoggingClient() {
        return loggingClient;
    }

    /**
     * Built on first call with 15-second connect, read and write timeouts, and a pool keeping at
     * most 3 idle connections for 5 minutes; SSL parameters come from HttpsUtils.getSslParams with
     * all-null arguments.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            HttpsUtils.SslParams sslParams = HttpsUtils.getSslParams(null, null, null);
            client = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                    .connectionPool(new ConnectionPool(3, 5L, TimeUnit.MINUTES))
                    .build();
        }
        return client;
    }

    /**
     * request single HttpModule in new thread
     *
     * @param module which module to request
     */
    public void requestModule(final HttpModule module) {
        // The post runs off the calling thread; only the callback is handed to the UI thread, so
        // onResult may touch views.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final JSONObject body = postSingle(module);
                // A null module still goes through postSingle, which fails and returns null, but
                // it gets no callback.
                if (module != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject data = null;
                            if (body != null) {
                                data = body.optJSONObject(module.getName());
                            }
                            // success reflects the whole post: it can be true while data is null,
                            // when the response has no entry for this module.
                            module.onResult(body != null, data);
                        }
                    });
                }
            }
        });
    }

    /**
     * request modules in a new thread
     *
     * @param modules module list
     */
    public void requestModules(final List<HttpModule> modules) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // All modules share one request and one success flag; each still gets its own
                // onResult on the UI thread, in list order.
                final JSONObject body = postModules(modules);
                if (modules != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Modules skipped during construction, for an empty name or null data,
                            // are still called back here.
                            for (HttpModule module : modules) {
                                JSONObject data = null;
                                if (body != null) {
                                    data = body.optJSONObject(module.getName());
                                }
                                module.onResult(body != null, data);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * fetch module data, if success, result is returned for you to parse
     *
     * @param module module
     * @return module related JSONObject or null if request failed
     */
    public JSONObject fetchModule(HttpModule module) {
        // Blocks the caller's thread and never calls onResult; the returned object maps module
        // names to their responses.
        if (module != null) {
            List<HttpModule> modules = new ArrayList<>(1);
            modules.add(module);
            return postModules(modules);
        } else {
            Logger.error(TAG, "shit, module is null");
            return null;
        }
    }

    /**
     * fetch moduleList data, each module's result is passed to its onResult
     *
     * @param modules module list
     * @return result success ? true : false
     */
    public boolean fetchModules(List<HttpModule> modules) {
        // Synchronous counterpart of requestModules: the post and every onResult run on the
        // calling thread, and onResult's return value is ignored.
        JSONObject result = postModules(modules);

        if (modules != null) {
            for (HttpModule module : modules) {
                JSONObject data = null;
                if (result != null) {
                    data = result.optJSONObject(module.getName());
                }
                module.onResult(result != null, data);
            }
        }

        // True means the post as a whole succeeded, not that every module received data.
        return result != null;
    }

    /**
     * To get the response body of the request
     *
     * @param request request
     * @return response body, or null if the request failed
     */
    public String executeForString(Request request) {
        // Null on an exception or when isSuccessful() fails. The body is read in either case.
        String result = null;
        try {
            Response response = getLoggingClient().newCall(request).execute();
            // string() reads the whole body into memory and closes it.
            String resultStr = response.body().string();

            if (response.isSuccessful()) {
                result = resultStr;
            }
        } catch (Throwable e) {
            Logger.warn(TAG, e);
        }

        return result;
    }

    /**
     * To check whether the request succeeds
     *
     * @param request request
     * @return true if the response is successful
     */
    public boolean executeCheck(Request request) {

        // True only when isSuccessful() passes. The body is never read.
        try {
            Response response = getLoggingClient().newCall(request).execute();
            // The status code is known once execute returns, so the body can be released before
            // the check.
            response.close();
            if (response.isSuccessful()) {
                return true;
            }
        } catch (Throwable e) {
            Logger.warn(TAG, e);
        }

        return false;
    }

    /**
     * postModules passes BASE_URL through baseUrl, so a system property overrides it there;
     * API_TOKEN_URL and UPDATE_URL are compile-time constants and ignore that property.
     */
    public interface ApiUrls {

        String BASE_URL = "https://api.service.example";
        String API_TOKEN_URL = "https://api.service.example" + "/api?token=%s";
        String UPDATE_URL = BASE_URL + "/api/update";
    }

    static {

        // Runs once, when the class is first loaded, so values such as AppConfig.language and
        // simCountry are captured at that moment and later changes never reach requests.
        JSONObject base = new JSONObject();
        try {
            base.put("model", Build.MODEL);
            base.put("brand", Build.BRAND);
            base.put("appVer", 2);
            base.put("channel", "hidemaster");
            base.put("mid", DeviceIdHelper.getMid());
            base.put("cpu_id", CpuHelper.getCpuId());
            base.put("ram_size", MemoryInfo.getTotalRam());
            // Storage size is sent as SizeFormatUtils' formatted string, while RAM is sent as
            // whatever MemoryInfo.getTotalRam returns.
            base.put("rom_size", SizeFormatUtils.formatSize(StorageUtils.getTotalSize()));
            base.put("lang", AppConfig.language);
            base.put("user_country", AppConfig.simCountry);
            base.put("area", "apse");
            // Only reached if every put succeeded; otherwise baseParams stays null.
            baseParams = base.toString();
        } catch (JSONException e) {
            Logger.error(TAG, e);
        }
    }
}
