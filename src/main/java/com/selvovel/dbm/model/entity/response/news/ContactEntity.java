/*
 * One contact with id, mobile, name and follow, all Strings, which toString prints.
 * AddresBookEntity wraps an ArrayList of them as address_book.
 */
package com.selvovel.dbm.model.entity.response.news;

import java.util.ArrayList;

public class ContactEntity {
	public String id;
	public String mobile;
	public String name;
	public String follow;


	@Override
	public String toString() {
		return "ContactEntity{" +
				"id='" + id + '\'' +
				", mobile='" + mobile + '\'' +
				", name='" + name + '\'' +
				", follow='" + follow + '\'' +
				'}';
	}

	public static class AddresBookEntity {
		public ArrayList<ContactEntity> address_book;
	}
}
