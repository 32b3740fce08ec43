/*
 * Carries a single play count, play_times, held as a String.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

public class PlayTimesEntity {

	public String play_times;
}
