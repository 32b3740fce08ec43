/*
 * Hook that turns the sorted request parameters and URL into the final parameter map.
 */
package com.selvovel.httpLib;

import java.util.Map;
import java.util.TreeMap;

public interface GetCompleteParamInterface {

    public Map<String, String> getCompleteParam(final TreeMap<String, String> treeMap, String url);


}
