/*
 * Read-only holder: public fields with getters and no setters.
 */
package com.selvovel.u2market.modelcomparison.bean;

/**
 * One compared model in the comparison payload's title list: its id and name.
 */
public class CarCompareTitleItemBean
{
	public String mode_id;
	public String mode_name;

	public String getMode_id() {
		return mode_id;
	}

	public String getMode_name() {
		return mode_name;
	}
}
