/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.selvovel.u2market.appraise.bean;

public class AppraiseOrderTag {
}
