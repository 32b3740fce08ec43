/*
 * Makes copies of objects in two ways. clone and deepCopy write the whole object graph to an
 * in-memory byte array with Java serialization and read it back. copyProperties copies field
 * values by reflection into an object of the same class or a subclass.
 */
package com.selvovel.commonmodules.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 对象复制：深拷贝（经序列化，对象须可序列化）和同类对象间的字段复制。
 */
public class BeanUtils {

    /** 深拷贝；为 null 或不能序列化时返回 null */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            // Closing flushes the buffered data before toByteArray reads it; reading earlier could
            // give a cut-off stream that fails to deserialize.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 列表及其元素的深拷贝 */
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        // The ArrayList wrapper is serializable whatever list type src is; a single unserializable
        // element makes clone, and so this method, return null.
        List<T> copy = clone(new ArrayList<>(src));
        return copy;
    }

    /**
     * 把 source 的各字段值（含父类的，不含 static）复制到 target；target 须是 source 的类或其子类。
     */
    public static void copyProperties(Object source, Object target) {
        // isInstance on the source's class lets the target be the same class or a subclass; any
        // other target, or a null, makes the call do nothing.
        if (source == null || target == null || !source.getClass().isInstance(target)) {
            return;
        }
        // Walks up from the source's own class and stops before Object, so private fields declared
        // in superclasses are copied too.
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Final fields are skipped as well as static ones; other values are assigned as
                // they are, so objects they refer to become shared by source and target.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
