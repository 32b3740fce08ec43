/*
 * One related-reading entry: a url and its content text.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

public class RelatedReadEntity {
	public String url;
	public String content;
}
