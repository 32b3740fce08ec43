/*
 * The callbacks a comparison request answers with: either the comparison result or an error code
 * and message.
 */
package com.selvovel.dbm.contract.compare;

import com.selvovel.dbm.model.entity.response.ComparedOfModel;

/**
 * The PK list's view of a comparison request.
 */
public interface ModelCompareView {

    void onCompareResult(ComparedOfModel entity);

    void onCompareError(int errorCode, String msg);
}
