package com.selvovel.modules.dependence.bean;

import com.solrino.lib.bean.ShareBean;

/**
 * The share content of the car details page: a {@link ShareBean}.
 */
public class U2ShareBean extends ShareBean {
}
