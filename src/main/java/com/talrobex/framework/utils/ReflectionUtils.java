/*
 * Invokes a method by name and exact parameter types through reflection. The search walks from the
 * target's class up through its superclasses, so private and inherited methods can be reached.
 */
package com.talrobex.framework.utils;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    /** Calls the named method (searching superclasses); null on any failure. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                // The first class that declares a match wins, so a subclass override is the one
                // called. A void method, an access error, or an exception thrown by the method all
                // give null.
                return m.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
