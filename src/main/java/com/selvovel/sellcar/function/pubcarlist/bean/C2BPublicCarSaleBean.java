/*
 * Wraps a list of car-list entries under salelist, read through one getter and written only
 * through the public field.
 */
package com.selvovel.sellcar.function.pubcarlist.bean;

import java.util.List;

public class C2BPublicCarSaleBean
{
    public List<C2BPublicCarListBean> salelist;

    public List<C2BPublicCarListBean> getSalelist()
    {
        return salelist;
    }
}
