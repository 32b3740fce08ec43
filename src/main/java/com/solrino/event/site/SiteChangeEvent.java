/*
 * An event object with a single public boolean flag, which is false unless set.
 */
package com.solrino.event.site;

public class SiteChangeEvent {

    public boolean is_yysm;
}
