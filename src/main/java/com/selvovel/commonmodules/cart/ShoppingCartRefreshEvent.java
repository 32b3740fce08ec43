/*
 * Empty marker event posted after the cart id list changes.
 */
package com.selvovel.commonmodules.cart;

public class ShoppingCartRefreshEvent {
}
