package com.selvovel.u2jsbridge;

import org.json.JSONObject;

/**
 * The parameters every request of a React Native page carries (UCBase.getUCRequestParams).
 */
public interface RequestParamsProvider {

    JSONObject getBaseRequestParams();
}
