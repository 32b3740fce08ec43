// Stand-in for React Native's MapBuilder: builds the plain maps a view manager exports.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<K, V>();
        map.put(k1, v1);
        return map;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<K, V>();
    }

    public static final class Builder<K, V> {

        private final Map<K, V> map = new HashMap<K, V>();

        private Builder() {
        }

        public Builder<K, V> put(K k, V v) {
            map.put(k, v);
            return this;
        }

        public Map<K, V> build() {
            // Returns a copy, so the builder stays usable; React Native hands over its map and
            // rejects later puts.
            return new HashMap<K, V>(map);
        }
    }
}
