package com.ixnetor.common.util;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helper for the generic base classes.
 */
public class ClassUtils {

    /**
     * Creates an instance of the index-th type argument of o's generic superclass, e.g. for
     * BaseActivity&lt;Binding, Model, Presenter&gt; index 1 gives a new Model. Returns null when
     * the superclass is not generic, the index is out of range, or the type cannot be created
     * (an interface, an abstract class, a type variable, or no reachable no-argument constructor).
     */
    public static <T> T get(Object o, int index) {
        if (o == null) {
            return null;
        }
        Type superType = o.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= args.length) {
            return null;
        }
        Type arg = args[index];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (!(arg instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) arg;
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            T instance = (T) constructor.newInstance();
            return instance;
        } catch (Exception e) {
            return null;
        }
    }
}
