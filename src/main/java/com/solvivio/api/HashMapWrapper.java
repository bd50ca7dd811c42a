/*
 * Holds a map from report format name to file bytes; the empty constructor leaves it null.
 */
package com.solvivio.api;

import java.util.HashMap;

public class HashMapWrapper {
    public HashMap<String, byte[]> map;

    public HashMapWrapper() {
    }

    public HashMapWrapper(HashMap<String, byte[]> map) {
        this.map = map;
    }
}
