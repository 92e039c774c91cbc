package com.jetbrains.crypto;

import java.lang.reflect.Method;

// A bean property as BeanReflector lists it: name, type and accessors.
public class PropertyInfo {
    private final String name;
    private final Class type;
    private final Method readMethod;
    private final Method writeMethod;

    public PropertyInfo(long key, String name, Class type, Method readMethod, Method writeMethod) {
        this.name = name;
        this.type = type;
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
    }
}
