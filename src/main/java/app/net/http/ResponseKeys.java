/*
 * Key names read from decoded API responses; postModules uses errno and msg.
 */
package app.net.http;

public interface ResponseKeys {

    String ERRNO_KEY = "errno";
    String DATA_KEY = "data";
    String MSG_KEY = "msg";
}
