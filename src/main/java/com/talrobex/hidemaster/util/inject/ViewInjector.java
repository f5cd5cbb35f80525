/*
 * Fills BindView-annotated fields of a holder by calling findViewById reflectively on a container.
 * With the one-argument inject, the holder is its own container.
 */
package com.talrobex.hidemaster.util.inject;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewInjector
{
    public static void inject(Object holder)
    {
        injectViews(holder, holder);
    }
    
    public static void inject(Object holder, Object container)
    {
        injectViews(holder, container);
    }
    
    private static void injectViews(Object holder, Object container)
    {
        try 
        {
            Method findViewById = container.getClass().getMethod("findViewById", int.class);
            Field[] fields = holder.getClass().getDeclaredFields();
            for( Field field : fields )
            {
                field.setAccessible(true);
                // Fields that already hold a value are skipped, and only the holder's own declared
                // fields are scanned, not inherited ones. Any reflection failure, including a
                // container without findViewById(int), is rethrown as a RuntimeException.
                if(field.isAnnotationPresent(BindView.class) && field.get(holder) == null)
                {
                    field.set(holder, (View) findViewById.invoke(container, field.getAnnotation(BindView.class).value()));
                }
            }
        } 
        catch(Exception e) 
        {
            throw new RuntimeException(e);
        } 
    }
}
