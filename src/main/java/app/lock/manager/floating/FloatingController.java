/*
 * Tells the floating lock that something changed, given as a what code and an int argument.
 */
package app.lock.manager.floating;

public interface FloatingController {
    void notifyChange(int what, int arg);
}
