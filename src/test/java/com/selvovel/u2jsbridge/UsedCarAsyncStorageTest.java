/*
 * Calls the React Native storage module by method name through JavaModuleWrapper, the same path
 * the JS bridge uses. It writes a JSON string under a key, reads it back, removes the key and
 * reads again. Each call resolves through one callback, so answers fill in call order: setItem,
 * getItem, removeItem, getItem.
 */
package com.selvovel.u2jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsedCarAsyncStorageTest {

    private final List<Object> answers = new ArrayList<>();
    /**
     * Only the first callback argument is kept, so answers.get(n) is the result of the nth call,
     * counting from zero.
     */
    private final Callback resolve = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args[0]);
        }
    };

    @Test
    public void readsBackWhatItWroteUntilTheKeyIsRemoved() {
        // The wrapper looks up the module's bridge methods by the names used in invoke below.
        JavaModuleWrapper storage = new JavaModuleWrapper(
                new UsedCarAsyncStorage(new ReactApplicationContext(RuntimeEnvironment.getApplication())));

        // Every call passes "rn_storage" as its last argument, so all of them use the same store.
        storage.invoke("setItem", JavaOnlyArray.from(Arrays.asList("history", "[\"c42\",\"c7\"]", "rn_storage")), resolve, null);
        storage.invoke("getItem", JavaOnlyArray.from(Arrays.asList("history", "rn_storage")), resolve, null);
        assertEquals("[\"c42\",\"c7\"]", ((ReadableMap) answers.get(1)).getString("value"));

        storage.invoke("removeItem", JavaOnlyArray.from(Arrays.asList("history", "rn_storage")), resolve, null);
        storage.invoke("getItem", JavaOnlyArray.from(Arrays.asList("history", "rn_storage")), resolve, null);
        // After removal, the read's map has no "value" key at all rather than a null value.
        assertFalse(((ReadableMap) answers.get(3)).toHashMap().containsKey("value"));
    }
}
