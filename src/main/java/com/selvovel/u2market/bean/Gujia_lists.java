/*
 * Holds one part's entry: show_num, part_key, part, damage, damage_status and precision, all
 * public with plain getters and setters and no logic.
 */
package com.selvovel.u2market.bean;

public class Gujia_lists{
	public int show_num;
	public int part_key;
	public String part;
	public String damage;
	/**
	 * damage_status and precision are ints, so they read 0 until set, while the String fields read
	 * null.
	 */
	public int damage_status;
	public int precision;
	public int getShow_num() {
		return show_num;
	}
	public void setShow_num(int show_num) {
		this.show_num = show_num;
	}
	public int getPart_key() {
		return part_key;
	}
	public void setPart_key(int part_key) {
		this.part_key = part_key;
	}
	public String getPart() {
		return part;
	}
	public void setPart(String part) {
		this.part = part;
	}
	public String getDamage() {
		return damage;
	}
	public void setDamage(String damage) {
		this.damage = damage;
	}
	public int getDamage_status() {
		return damage_status;
	}
	public void setDamage_status(int damage_status) {
		this.damage_status = damage_status;
	}
	public int getPrecision() {
		return precision;
	}
	public void setPrecision(int precision) {
		this.precision = precision;
	}





}
