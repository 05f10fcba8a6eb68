// Stand-in for the com.android UI library: sets @ViewInject fields and binds @OnClick methods by reflection.
package com.android.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Object activity) {
        inject(activity, ((Activity) activity).getWindow().getDecorView());
    }

    /** Ids missing from root are skipped; injecting twice only rebinds the same views. */
    public static void inject(final Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject inject = f.getAnnotation(ViewInject.class);
                View v = inject == null ? null : root.findViewById(inject.value());
                if (v == null) continue;
                f.setAccessible(true);
                try {
                    f.set(target, v);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                OnClick click = m.getAnnotation(OnClick.class);
                if (click == null) continue;
                m.setAccessible(true);
                for (int id : click.value()) {
                    View v = root.findViewById(id);
                    if (v != null) v.setOnClickListener(view -> invoke(m, target, view));
                }
            }
        }
    }

    private static void invoke(Method m, Object target, View view) {
        try {
            m.invoke(target, view);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
