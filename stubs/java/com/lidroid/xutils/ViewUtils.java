// Stand-in for xUtils 2's ViewUtils: reflection-based @ContentView/@ViewInject/@OnClick binding.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds the annotated fields and click methods of a handler (its class and superclasses, private
 * members too). A view that is not found leaves its field as it was, so a second inject over a
 * header or footer view fills only the fields whose ids live there.
 */
public class ViewUtils {

    /** Sets the @ContentView layout, then binds against the activity's views. */
    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isOwn(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        bind(activity, activity, null);
    }

    /** Binds the handler's fields and methods against the views under root. */
    public static void inject(Object handler, View root) {
        bind(handler, null, root);
    }

    private static boolean isOwn(Class<?> c) {
        return c != null && c != Object.class && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java.");
    }

    private static View find(Activity activity, View root, int id, int parentId) {
        if (parentId != 0) {
            View parent = find(activity, root, parentId, 0);
            return parent == null ? null : parent.findViewById(id);
        }
        return activity != null ? activity.findViewById(id) : root.findViewById(id);
    }

    private static void bind(final Object handler, Activity activity, View root) {
        for (Class<?> c = handler.getClass(); isOwn(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = find(activity, root, inject.value(), inject.parentId());
                if (view == null) {
                    continue;
                }
                if (!field.getType().isInstance(view)) {
                    // Unlike xUtils 2, which catches and logs any failure while injecting a field,
                    // this stub throws, both when the view's class does not match the field's type
                    // and when the field cannot be set.
                    throw new IllegalStateException("@ViewInject " + c.getName() + "." + field.getName()
                            + " is " + field.getType().getName() + " but the view is " + view.getClass().getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View view = find(activity, root, id, 0);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call(handler, method, v);
                            }
                        });
                    }
                }
            }
        }
    }

    private static void call(Object handler, Method method, View v) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(handler);
            } else {
                method.invoke(handler, v);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
