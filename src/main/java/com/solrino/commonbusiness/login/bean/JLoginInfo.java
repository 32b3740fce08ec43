/*
 * Plain holder of a public token string and operator string.
 */
package com.solrino.commonbusiness.login.bean;

public class JLoginInfo {

    public String token;
    public String operator;

}
