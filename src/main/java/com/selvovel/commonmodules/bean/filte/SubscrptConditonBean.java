/*
 * Holds one set of car search conditions as strings (Id/Text pairs, LeftText/RightText pairs,
 * Index fields) plus a mortgage flag, alongside an id, a time and two count fields. Every field is
 * read and written through a plain getter/setter pair with no checks, so any field may be null,
 * except new_add_car_num, which starts as "0". equals and hashCode look only at the condition
 * fields. Two beans that differ only in id, time, the counts, the *_Text labels or zhi_bao_Index
 * therefore act as one key in a HashSet or HashMap. toString renders most fields into one line.
 */
package com.selvovel.commonmodules.bean.filte;

import java.util.Objects;

public class SubscrptConditonBean {
	private Integer id;
	private String time;
	/**
	 * Starts as the string "0" rather than null, so a fresh bean's getter returns "0". It takes no
	 * part in equals, hashCode or toString.
	 */
	private String new_add_car_num="0";
	private String car_source_num;
	private String city_id;
	/**
	 * The *_Text fields are labels kept beside the matching Id fields. Only the Id side counts in
	 * equals and hashCode, so changing a label never changes equality.
	 */
	private String city_Text;
	private String pin_pai_Id;
	private String pin_pai_Text;
	private String che_xi_Id;
	private String che_xi_Text;
	/**
	 * Each LeftText/RightText pair is two independent strings. Nothing here checks that Left is
	 * below Right, that either is numeric, or that both are set.
	 */
	private String jia_ge_LeftText;
	private String jia_ge_RightText;
	private String che_ling_LeftText;
	private String che_ling_RightText;
	private String li_cheng_LeftText;
	private String li_cheng_RightText;
	private String lei_bie_Id;
	private String lei_bie_Text;
	private String bian_su_xiang_Index;
	private String pai_liang_LeftText;
	private String pai_liang_RightText;
	private String yan_se_Id;
	private String yan_se_Text;
	private String guo_bie_Index;
	private String fuel_type_Index;
	private String seat_num_Index;
	/**
	 * Has its own getter and setter at the end of the class but appears in none of equals,
	 * hashCode or toString.
	 */
	private String zhi_bao_Index;

	/**
	 * A primitive, so it defaults to false and is never null. The accessor keeps the is prefix,
	 * giving isIs_mortgage. equals compares it, but hashCode does not.
	 */
	private boolean is_mortgage;

	public boolean isIs_mortgage() {
		return is_mortgage;
	}

	public void setIs_mortgage(boolean is_mortgage) {
		this.is_mortgage = is_mortgage;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNew_add_car_num() {
		return new_add_car_num;
	}

	public void setNew_add_car_num(String new_add_car_num) {
		this.new_add_car_num = new_add_car_num;
	}

	public String getCar_source_num() {
		return car_source_num;
	}

	public void setCar_source_num(String car_source_num) {
		this.car_source_num = car_source_num;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_Text() {
		return city_Text;
	}

	public void setCity_Text(String city_Text) {
		this.city_Text = city_Text;
	}

	public String getPin_pai_Id() {
		return pin_pai_Id;
	}

	public void setPin_pai_Id(String pin_pai_Id) {
		this.pin_pai_Id = pin_pai_Id;
	}

	public String getPin_pai_Text() {
		return pin_pai_Text;
	}

	public void setPin_pai_Text(String pin_pai_Text) {
		this.pin_pai_Text = pin_pai_Text;
	}

	public String getChe_xi_Id() {
		return che_xi_Id;
	}

	public void setChe_xi_Id(String che_xi_Id) {
		this.che_xi_Id = che_xi_Id;
	}

	public String getChe_xi_Text() {
		return che_xi_Text;
	}

	public void setChe_xi_Text(String che_xi_Text) {
		this.che_xi_Text = che_xi_Text;
	}

	public String getJia_ge_LeftText() {
		return jia_ge_LeftText;
	}

	public void setJia_ge_LeftText(String jia_ge_LeftText) {
		this.jia_ge_LeftText = jia_ge_LeftText;
	}

	public String getJia_ge_RightText() {
		return jia_ge_RightText;
	}

	public void setJia_ge_RightText(String jia_ge_RightText) {
		this.jia_ge_RightText = jia_ge_RightText;
	}

	public String getChe_ling_LeftText() {
		return che_ling_LeftText;
	}

	public void setChe_ling_LeftText(String che_ling_LeftText) {
		this.che_ling_LeftText = che_ling_LeftText;
	}

	public String getChe_ling_RightText() {
		return che_ling_RightText;
	}

	public void setChe_ling_RightText(String che_ling_RightText) {
		this.che_ling_RightText = che_ling_RightText;
	}

	public String getLi_cheng_LeftText() {
		return li_cheng_LeftText;
	}

	public void setLi_cheng_LeftText(String li_cheng_LeftText) {
		this.li_cheng_LeftText = li_cheng_LeftText;
	}

	public String getLi_cheng_RightText() {
		return li_cheng_RightText;
	}

	public void setLi_cheng_RightText(String li_cheng_RightText) {
		this.li_cheng_RightText = li_cheng_RightText;
	}

	public String getLei_bie_Id() {
		return lei_bie_Id;
	}

	public void setLei_bie_Id(String lei_bie_Id) {
		this.lei_bie_Id = lei_bie_Id;
	}

	public String getLei_bie_Text() {
		return lei_bie_Text;
	}

	public void setLei_bie_Text(String lei_bie_Text) {
		this.lei_bie_Text = lei_bie_Text;
	}

	public String getPai_liang_LeftText() {
		return pai_liang_LeftText;
	}

	public void setPai_liang_LeftText(String pai_liang_LeftText) {
		this.pai_liang_LeftText = pai_liang_LeftText;
	}

	public String getPai_liang_RightText() {
		return pai_liang_RightText;
	}

	public void setPai_liang_RightText(String pai_liang_RightText) {
		this.pai_liang_RightText = pai_liang_RightText;
	}
	/**颜色*/
	public String getYan_se_Id() {
		return yan_se_Id;
	}

	public void setYan_se_Id(String yan_se_Id) {
		this.yan_se_Id = yan_se_Id;
	}

	public String getYan_se_Text() {
		return yan_se_Text;
	}

	public void setYan_se_Text(String yan_se_Text) {
		this.yan_se_Text = yan_se_Text;
	}

	public String getBian_su_xiang_Index() {
		return bian_su_xiang_Index;
	}

	public void setBian_su_xiang_Index(String bian_su_xiang_Index) {
		this.bian_su_xiang_Index = bian_su_xiang_Index;
	}

	public String getGuo_bie_Index() {
		return guo_bie_Index;
	}

	public void setGuo_bie_Index(String guo_bie_Index) {
		this.guo_bie_Index = guo_bie_Index;
	}

	public String getFuel_type_Index() {
		return fuel_type_Index;
	}

	public void setFuel_type_Index(String fuel_type_Index) {
		this.fuel_type_Index = fuel_type_Index;
	}
	/**座位数*/
	public String getSeat_num_Index() {
		return seat_num_Index;
	}

	public void setSeat_num_Index(String seat_num_Index) {
		this.seat_num_Index = seat_num_Index;
	}
	/**
	 * Hashes the 17 fields that equals compares, leaving out only is_mortgage. Beans that are
	 * equal therefore always share a hash. Changing any of these fields while a bean sits in a
	 * hash-based collection leaves it filed under its old hash, where lookups may no longer find
	 * it.
	 */
	@Override
	public int hashCode() {
		// An unset (null) field hashes as 0. Each step
		// computes hash*37+fieldHash. With city_id first, the hash after one step is 17*37 +
		// city_id.hashCode() = 629 + that value. Overflow simply wraps in int arithmetic.
		// Reordering these lines changes every hash value.
		int hash=17;
		hash=hash*37+Objects.hashCode(city_id);
		hash=hash*37+Objects.hashCode(pin_pai_Id);
		hash=hash*37+Objects.hashCode(che_xi_Id);
		hash=hash*37+Objects.hashCode(jia_ge_LeftText);
		hash=hash*37+Objects.hashCode(jia_ge_RightText);
		hash=hash*37+Objects.hashCode(che_ling_LeftText);
		hash=hash*37+Objects.hashCode(che_ling_RightText);
		hash=hash*37+Objects.hashCode(li_cheng_LeftText);
		hash=hash*37+Objects.hashCode(li_cheng_RightText);
		hash=hash*37+Objects.hashCode(lei_bie_Id);
		hash=hash*37+Objects.hashCode(bian_su_xiang_Index);
		hash=hash*37+Objects.hashCode(pai_liang_LeftText);
		hash=hash*37+Objects.hashCode(pai_liang_RightText);
		hash=hash*37+Objects.hashCode(yan_se_Id);
		hash=hash*37+Objects.hashCode(guo_bie_Index);
		hash=hash*37+Objects.hashCode(fuel_type_Index);
		hash=hash*37+Objects.hashCode(seat_num_Index);
		return hash;
	}

	/**
	 * instanceof returns false for null, so null and every other type are rejected at the first
	 * test.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SubscrptConditonBean)) {
			return false;
		}
		if(obj==null){
			return false;
		}
		// A subclass instance also passes the instanceof test, so it can equal a plain bean with
		// the same conditions. The cast cannot fail here. In the last check, String.valueOf turns
		// each boolean into "true" or "false", so it passes exactly when both flags hold the same
		// value.
		SubscrptConditonBean subscrptConditonBean = (SubscrptConditonBean)obj;
		// An unset (null) field equals only an unset one. The checks short-circuit in the order
		// written.
		return Objects.equals(subscrptConditonBean.city_id, city_id)
				&& Objects.equals(subscrptConditonBean.pin_pai_Id, pin_pai_Id)
				&& Objects.equals(subscrptConditonBean.che_xi_Id, che_xi_Id)
				&& Objects.equals(subscrptConditonBean.jia_ge_LeftText, jia_ge_LeftText)
				&& Objects.equals(subscrptConditonBean.jia_ge_RightText, jia_ge_RightText)
				&& Objects.equals(subscrptConditonBean.che_ling_LeftText, che_ling_LeftText)
				&& Objects.equals(subscrptConditonBean.che_ling_RightText, che_ling_RightText)
				&& Objects.equals(subscrptConditonBean.li_cheng_LeftText, li_cheng_LeftText)
				&& Objects.equals(subscrptConditonBean.li_cheng_RightText, li_cheng_RightText)
				&& Objects.equals(subscrptConditonBean.lei_bie_Id, lei_bie_Id)
				&& Objects.equals(subscrptConditonBean.bian_su_xiang_Index, bian_su_xiang_Index)
				&& Objects.equals(subscrptConditonBean.pai_liang_LeftText, pai_liang_LeftText)
				&& Objects.equals(subscrptConditonBean.pai_liang_RightText, pai_liang_RightText)
				&& Objects.equals(subscrptConditonBean.yan_se_Id, yan_se_Id)
				&& Objects.equals(subscrptConditonBean.guo_bie_Index, guo_bie_Index)
				&& Objects.equals(subscrptConditonBean.fuel_type_Index, fuel_type_Index)
				&& Objects.equals(subscrptConditonBean.seat_num_Index, seat_num_Index)
				&& String.valueOf(subscrptConditonBean.is_mortgage).equals(String.valueOf(is_mortgage))
				;
	}

	/**
	 * Leaves out new_add_car_num, is_mortgage and zhi_bao_Index, and prints unset fields as null.
	 * For example, a fresh bean starts with "SubscrptConditonBean [id=null, time=null,
	 * car_source_num=null".
	 */
	@Override
	public String toString() {
		return "SubscrptConditonBean [id=" + id + ", time=" + time
				+ ", car_source_num=" + car_source_num
				+ ", city_id=" + city_id + ", city_Text=" + city_Text
				+ ", pin_pai_Id=" + pin_pai_Id + ", pin_pai_Text="
				+ pin_pai_Text + ", che_xi_Id=" + che_xi_Id
				+ ", che_xi_Text=" + che_xi_Text + ", jia_ge_LeftText="
				+ jia_ge_LeftText + ", jia_ge_RightText=" + jia_ge_RightText
				+ ", che_ling_LeftText=" + che_ling_LeftText
				+ ", che_ling_RightText=" + che_ling_RightText
				+ ", li_cheng_LeftText=" + li_cheng_LeftText
				+ ", li_cheng_RightText=" + li_cheng_RightText + ", lei_bie_Id="
				+ lei_bie_Id + ", lei_bie_Text=" + lei_bie_Text
				+ ", bian_su_xiang_Index=" + bian_su_xiang_Index
				+ ", pai_liang_LeftText=" + pai_liang_LeftText
				+ ", pai_liang_RightText=" + pai_liang_RightText
				+ ", yan_se_Id=" + yan_se_Id + ", yan_se_Text=" + yan_se_Text
				+", guo_bie_Index="+guo_bie_Index
				+", fuel_type_Index="+fuel_type_Index
				+", seat_num_Index="+seat_num_Index
				+ "]";
	}

	/**
	 * Only this pair reads or writes the field. Its value has no effect on equality, hashing or
	 * the toString text.
	 */
	public String getZhi_bao_Index() {
		return zhi_bao_Index;
	}

	public void setZhi_bao_Index(String zhi_bao_Index) {
		this.zhi_bao_Index = zhi_bao_Index;
	}
}
