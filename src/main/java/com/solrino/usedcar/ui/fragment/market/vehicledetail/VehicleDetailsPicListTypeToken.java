/*
 * Subclasses Gson's TypeToken to capture Map<String, String>, so getType() hands Gson the full
 * generic type when parsing a JSON object of string values.
 */
package com.solrino.usedcar.ui.fragment.market.vehicledetail;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class VehicleDetailsPicListTypeToken extends TypeToken<Map<String, String>>
{
    final VehicleDetailsPicListActivity activity;

    VehicleDetailsPicListTypeToken(VehicleDetailsPicListActivity inst)
    {
        super();
        activity = inst;
    }
}
