// Part of the Firestore stand-in: maps documents to objects and back by bean properties
// (getX / isX / setX, the property named x with its first letter in lower case).
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Beans {

    private Beans() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object bean) {
        if (bean instanceof Map) {
            return copy((Map<String, Object>) bean);
        }
        Map<String, Object> map = new HashMap<>();
        // Only getters are read, where Firestore's mapper also reads public fields and honours
        // annotations such as @Exclude.
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property = null;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property = name.substring(2);
            }
            if (property != null) {
                try {
                    map.put(decapitalize(property), copyValue(method.invoke(bean)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not serialize " + name, e);
                }
            }
        }
        return map;
    }

    // a stored document shares no list or map with the objects it was written from or read into
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copy((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                list.add(copyValue(element));
            }
            return list;
        }
        // Numbers are kept as given, so an int property is stored and read back as Integer, where
        // Firestore returns whole numbers as Long.
        return value;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() == 3 || method.getParameterCount() != 1) {
                    continue;
                }
                String property = decapitalize(name.substring(3));
                if (data.containsKey(property)) {
                    method.invoke(object, convert(data.get(property), method.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize to " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> target) {
        if (value instanceof Number) {
            Number number = (Number) value;
            // A long beyond int range is wrapped by intValue here, where Firestore's mapper
            // throws.
            if (target == int.class || target == Integer.class) return number.intValue();
            if (target == long.class || target == Long.class) return number.longValue();
            if (target == double.class || target == Double.class) return number.doubleValue();
            if (target == float.class || target == Float.class) return number.floatValue();
        }
        return value;
    }

    private static String decapitalize(String property) {
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }
}
