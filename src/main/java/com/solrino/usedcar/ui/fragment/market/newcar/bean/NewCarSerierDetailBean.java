/*
 * Describes one car series: brand image, model level name, country, picture count, series name and
 * price range as strings, plus a picture list and a list of year groups. Each year group holds a
 * year string and a list of NewCarSerierGroupBean, so the data nests series, then year, then mode
 * type group, then priced entries. The picture count is kept as a string, so callers must parse it
 * before using it as a number.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

/** 
* 详情页列表Bean 车系
*/

public class NewCarSerierDetailBean {

//品牌图    
private   String   brandimg;
//车型    
private   String   model_level_name;
//国家    
private   String   country;
//图片数量    
private   String   pic_count;
//车系名称   
private   String   brandseries_name;
//价格区间    
private   String   pricerange;
	 
	 //图片列表
	 private  List<Pic_list>  pic_list;
	 //按年款分组的车型列表
	 private ArrayList<ModeYearListBean>  mode_year_list;

	  public   String  getBrandimg() {
		  return   brandimg;
	  }
	 public  void   setBrandimg( String brandimg) {
		    this.brandimg=brandimg;
	    }
	  public   String  getModel_level_name() {
		  return   model_level_name;
	  }public  void   setModel_level_name( String model_level_name) {
		    this.model_level_name=model_level_name;
	    }
	  
	  public   String  getCountry() {
		  return   country;
	  }public  void   setCountry( String country) {
		    this.country=country;
	    }
	  
	  public   String  getPic_count() {
		  return   pic_count;
	  }public  void   setPic_count( String pic_count) {
		    this.pic_count=pic_count;
	    }
	  
	  public   String  getBrandseries_name() {
		  return   brandseries_name;
	  }public  void   setBrandseries_name( String brandseries_name) {
		    this.brandseries_name=brandseries_name;
	    }
	  public   String  getPricerange() {
		  return   pricerange;
	  }public  void   setPricerange( String pricerange) {
		    this.pricerange=pricerange;
	    }
	  
	  public   List<Pic_list>  getPic_list() {
		  return   pic_list;
	  }public  void    setPic_list( List<Pic_list>  pic_list) {
		  this.pic_list=pic_list;
	    }
	  
	  /**
	   * Returns the stored list itself, which is null until a list is set.
	   */
	  public   ArrayList<ModeYearListBean>  getMode_year_list() {
		  return   mode_year_list;
	  }public  void    setMode_year_list( ArrayList<ModeYearListBean>  mode_year_list) {
		  this.mode_year_list=mode_year_list;
	    }
	  
	  /**
	   * Non-static inner class: each instance carries a reference to an enclosing
	   * NewCarSerierDetailBean, and creating one with new needs that outer instance, as in
	   * outer.new ModeYearListBean().
	   */
	  public class  ModeYearListBean{
		  private  ArrayList<NewCarSerierGroupBean>  mode_type_list;
		public  ArrayList<NewCarSerierGroupBean>    getMode_type_list() {
			return  mode_type_list;
		}
		public  void setMode_type_list(ArrayList<NewCarSerierGroupBean> mode_type_list) {
			this.mode_type_list = mode_type_list;
		}
		private  String  mode_year;
		public   String  getMode_year() {
			  return   mode_year ;
		  }
		 public  void   setMode_year( String  mode_year) {
			    this.mode_year=mode_year;
		    }
		 
	  }

}
