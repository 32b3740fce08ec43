/*
 * Declares a class with no fields or methods, so instances carry only what Object provides.
 */
package com.solrino.usedcar.bean.resp.question;

public class MyQuestionDetailsBean {

}
