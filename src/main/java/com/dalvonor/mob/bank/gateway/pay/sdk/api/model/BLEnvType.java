/*
 * Target server environments, each carrying a short name string that getName returns.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

public enum BLEnvType {
    ENV_TYPE_PRODUCTION("production"),
    ENV_TYPE_DEVELOPMENT("develop"),
    ENV_TYPE_ST2_OUT("integrationPublic"),
    ENV_TYPE_SANDBOX("sandbox");
    
    String name;

    BLEnvType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
