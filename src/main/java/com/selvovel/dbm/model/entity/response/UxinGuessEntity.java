/*
 * Holds one list of recommended cars, each a flat set of string fields for picture, price, ids and
 * title.
 */
package com.selvovel.dbm.model.entity.response;

import java.util.ArrayList;

public class UxinGuessEntity {

    public ArrayList<RecommendEntity> guess_u_like;

    public static class RecommendEntity{
	public String pic_url;
	public String pic_url_big;
	public String number;
	public String price;
	public String series_id;
	public String brand_id;
	public String card;
	public String type;
	public String title;
    }

}
