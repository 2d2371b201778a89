package com.cynovia.util;

import java.util.Map;

public abstract class ObjectCompare {
    /**
     * Null equals only null; otherwise obj1's equals decides.
     */
    public static <T> boolean objectsEqual(T obj1, T obj2) {
        if (obj1 == null) {
            return obj2 == null;
        }

        return obj1.equals(obj2);
    }

    public static int hashCodeOf(Object obj) {
        return obj != null ? obj.hashCode() : 0;
    }

    /**
     * A null map equals a null or empty map, either way round. Equal sizes plus containment mean
     * the key sets match. Values are compared with objectsEqual, so null matches null.
     */
    public static <KeyT, ValueT> boolean mapsEqual(Map<KeyT, ValueT> map1, Map<KeyT, ValueT> map2) {
        if (map1 == null) {
            return map2 == null || map2.isEmpty();
        }

        if (map2 == null) {
            return map1.isEmpty();
        }

        if (map1.size() != map2.size()) {
            return false;
        }

        if (!map1.keySet().containsAll(map2.keySet())) {
            return false;
        }

        for (KeyT key : map1.keySet()) {
            ValueT value1 = map1.get(key);
            ValueT value2 = map2.get(key);

            if (!objectsEqual(value1, value2)) {
                return false;
            }
        }

        return true;
    }

}
