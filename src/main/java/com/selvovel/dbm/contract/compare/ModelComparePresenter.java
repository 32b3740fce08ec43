package com.selvovel.dbm.contract.compare;

/**
 * Asks the server how to compare the chosen models.
 */
public interface ModelComparePresenter {

    /**
     * models: the model ids joined with commas.
     */
    void compare(String models);
}
