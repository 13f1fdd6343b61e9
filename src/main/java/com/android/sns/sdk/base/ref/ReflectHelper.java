/*
 * Calls public methods and reads static fields by class name through reflection, printing each
 * failure's stack trace.
 */
package com.android.sns.sdk.base.ref;

import java.lang.reflect.Field;

/**
 * Reflection that gives null instead of throwing when the class, method or field is not there.
 */
public final class ReflectHelper {

    private ReflectHelper() {
    }

    public static Object invokeMethodWithReturn(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            // getMethod sees only public methods, inherited ones too; a void method also yields
            // null.
            return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final class Static {

        private Static() {
        }

        public static Object getFieldObject(String className, String fieldName) {
            try {
                Field field = Class.forName(className).getDeclaredField(fieldName);
                // Lets private fields be read; get(null) suits static fields, while an instance
                // field throws and so yields null.
                field.setAccessible(true);
                return field.get(null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
