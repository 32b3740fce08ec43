// Stand-in for React Native's JavaModuleWrapper, the bridge side of a native module: it takes a call
// from JavaScript (a method name and its arguments), converts the arguments to the parameter types
// of the module's @ReactMethod method of that name and calls it; a Promise or Callback parameter
// answers through the caller's resolve / reject callbacks. Simplified to calls by name.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaModuleWrapper {

    private final NativeModule module;

    public JavaModuleWrapper(NativeModule module) {
        this.module = module;
    }

    public String getName() {
        return module.getName();
    }

    public void invoke(String methodName, ReadableArray parameters, Callback resolve, Callback reject) {
        Method method = find(methodName);
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        JavaOnlyArray values = (JavaOnlyArray) parameters;
        int callbacks = 0;
        int value = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                args[i] = new PromiseImpl(resolve, reject);
            } else if (types[i] == Callback.class) {
                // A third Callback parameter also gets reject; React Native reads each callback id
                // from the arguments instead.
                args[i] = callbacks++ == 0 ? resolve : reject;
            } else {
                // No count check: too few values throw IndexOutOfBoundsException and extra ones
                // are dropped, where React Native throws NativeArgumentsParseException.
                args[i] = convert(values.get(value++), types[i]);
            }
        }
        try {
            method.invoke(module, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Exception in native call " + getName() + "." + methodName, e.getCause());
        }
    }

    private Method find(String methodName) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                return method;
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + methodName + " in " + getName());
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == ReadableMap.class || type == ReadableArray.class) {
            return JavaOnlyArray.fromPlain(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }
}
