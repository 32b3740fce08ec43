package com.selvovel.httpLib.header;

import java.util.Map;

public interface NameValueMap<K,V> extends Map<K, V> {

}
