/*
 * Pairs a header entity and a guess entity in one object.
 */
package com.selvovel.dbm.model.entity.response;

public class UxinHeadGuessEntity {

    public UxinHeaderEntity uxinHeaderEntity;
    public UxinGuessEntity uxinGuessEntity;

}
