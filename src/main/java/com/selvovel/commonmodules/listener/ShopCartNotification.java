/*
 * Tells the listener to refresh the shopping cart count.
 */
package com.selvovel.commonmodules.listener;

/**
 * 更新购物车数量监听
 */

public interface ShopCartNotification {

    void updateShopNumber();
}
