/*
 * Holds a car's picture entries, one string per numbered slot, and can be passed between Android
 * components as a Parcelable. Every field starts as an empty string, but setters and parcel reads
 * can store null, and equals and hashCode handle both. The parcel write and read both run in
 * ascending slot order, while hashCode and equals walk the fields in sorted name order. Only the
 * two parcel methods have to agree on order, while equals and hashCode must cover the same fields.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import android.os.Parcel;
import android.os.Parcelable;

public class SellCarPicList implements Parcelable {
	/**
	 * Starting at "" rather than null lets a freshly made instance be used in string calls without
	 * null checks, until a setter or parcel read stores null.
	 */
	private String pic_1 = "";
	private String pic_2 = "";
	private String pic_3 = "";
	private String pic_5 = "";
	private String pic_6 = "";
	private String pic_7 = "";
	private String pic_8 = "";
	private String pic_9 = "";
	private String pic_10 = "";
	private String pic_11 = "";
	private String pic_12 = "";
	private String pic_13 = "";
	private String pic_14 = "";
	private String pic_15 = "";
	private String pic_16 = "";
	private String pic_18 = "";

	/**
	 * Leaves every slot at its "" default.
	 */
	public SellCarPicList() {
	}

	/**
	 * Reads the sixteen strings in the same order writeToParcel wrote them, pic_1 through pic_18
	 * by number. The field initialisers run first and each read then replaces its default, so a
	 * null that was written out comes back as null, not "".
	 */
	public SellCarPicList(Parcel p) {
		pic_1 = p.readString();
		pic_2 = p.readString();
		pic_3 = p.readString();
		pic_5 = p.readString();
		pic_6 = p.readString();
		pic_7 = p.readString();
		pic_8 = p.readString();
		pic_9 = p.readString();
		pic_10 = p.readString();
		pic_11 = p.readString();
		pic_12 = p.readString();
		pic_13 = p.readString();
		pic_14 = p.readString();
		pic_15 = p.readString();
		pic_16 = p.readString();
		pic_18 = p.readString();

	}

	public String getPic_1() {
		return pic_1;
	}

	public void setPic_1(String pic_1) {
		this.pic_1 = pic_1;
	}

	public String getPic_2() {
		return pic_2;
	}

	public void setPic_2(String pic_2) {
		this.pic_2 = pic_2;
	}

	public String getPic_3() {
		return pic_3;
	}

	public void setPic_3(String pic_3) {
		this.pic_3 = pic_3;
	}

	public String getPic_5() {
		return pic_5;
	}

	public void setPic_5(String pic_5) {
		this.pic_5 = pic_5;
	}

	public String getPic_6() {
		return pic_6;
	}

	public void setPic_6(String pic_6) {
		this.pic_6 = pic_6;
	}

	public String getPic_7() {
		return pic_7;
	}

	public void setPic_7(String pic_7) {
		this.pic_7 = pic_7;
	}

	public String getPic_8() {
		return pic_8;
	}

	public void setPic_8(String pic_8) {
		this.pic_8 = pic_8;
	}

	public String getPic_9() {
		return pic_9;
	}

	public void setPic_9(String pic_9) {
		this.pic_9 = pic_9;
	}

	public String getPic_10() {
		return pic_10;
	}

	public void setPic_10(String pic_10) {
		this.pic_10 = pic_10;
	}

	public String getPic_11() {
		return pic_11;
	}

	public void setPic_11(String pic_11) {
		this.pic_11 = pic_11;
	}

	public String getPic_12() {
		return pic_12;
	}

	public void setPic_12(String pic_12) {
		this.pic_12 = pic_12;
	}

	public String getPic_13() {
		return pic_13;
	}

	public void setPic_13(String pic_13) {
		this.pic_13 = pic_13;
	}

	public String getPic_14() {
		return pic_14;
	}

	public void setPic_14(String pic_14) {
		this.pic_14 = pic_14;
	}

	public String getPic_15() {
		return pic_15;
	}

	public void setPic_15(String pic_15) {
		this.pic_15 = pic_15;
	}

	public String getPic_16() {
		return pic_16;
	}

	public void setPic_16(String pic_16) {
		this.pic_16 = pic_16;
	}

	public String getPic_18() {
		return pic_18;
	}

	public void setPic_18(String pic_18) {
		this.pic_18 = pic_18;
	}

	/**
	 * createFromParcel hands the parcel to the constructor above; newArray only allocates a typed
	 * array of nulls of the given size.
	 */
	public static final Parcelable.Creator<SellCarPicList> CREATOR = new Parcelable.Creator<SellCarPicList>() {

		@Override
		public SellCarPicList createFromParcel(Parcel source) {
			return new SellCarPicList(source);
		}

		@Override
		public SellCarPicList[] newArray(int size) {
			return new SellCarPicList[size];
		}
	};

	/**
	 * Zero flags that the contents carry no file descriptors, since every field is a string.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with the Parcel constructor: adding a field means adding a write here and
	 * a read there at the same position, or every later field shifts into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pic_1);
		dest.writeString(pic_2);
		dest.writeString(pic_3);
		dest.writeString(pic_5);
		dest.writeString(pic_6);
		dest.writeString(pic_7);
		dest.writeString(pic_8);
		dest.writeString(pic_9);
		dest.writeString(pic_10);
		dest.writeString(pic_11);
		dest.writeString(pic_12);
		dest.writeString(pic_13);
		dest.writeString(pic_14);
		dest.writeString(pic_15);
		dest.writeString(pic_16);
		dest.writeString(pic_18);

	}

	/**
	 * Mixes each field into a running value as result = 31 * result + fieldHash, counting null as
	 * 0. With every field at its "" default, each hash is 0, so the result is 1 multiplied by 31
	 * sixteen times, wrapped by int overflow. Because "" also hashes to 0, null and "" in a slot
	 * give the same hash even though equals tells them apart, which the equals and hashCode rules
	 * allow.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pic_1 == null) ? 0 : pic_1.hashCode());
		result = prime * result + ((pic_10 == null) ? 0 : pic_10.hashCode());
		result = prime * result + ((pic_11 == null) ? 0 : pic_11.hashCode());
		result = prime * result + ((pic_12 == null) ? 0 : pic_12.hashCode());
		result = prime * result + ((pic_13 == null) ? 0 : pic_13.hashCode());
		result = prime * result + ((pic_14 == null) ? 0 : pic_14.hashCode());
		result = prime * result + ((pic_15 == null) ? 0 : pic_15.hashCode());
		result = prime * result + ((pic_16 == null) ? 0 : pic_16.hashCode());
		result = prime * result + ((pic_18 == null) ? 0 : pic_18.hashCode());
		result = prime * result + ((pic_2 == null) ? 0 : pic_2.hashCode());
		result = prime * result + ((pic_3 == null) ? 0 : pic_3.hashCode());
		result = prime * result + ((pic_5 == null) ? 0 : pic_5.hashCode());
		result = prime * result + ((pic_6 == null) ? 0 : pic_6.hashCode());
		result = prime * result + ((pic_7 == null) ? 0 : pic_7.hashCode());
		result = prime * result + ((pic_8 == null) ? 0 : pic_8.hashCode());
		result = prime * result + ((pic_9 == null) ? 0 : pic_9.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, skipping the field checks.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass is never equal to a plain
		// SellCarPicList.
		if (getClass() != obj.getClass())
			return false;
		SellCarPicList other = (SellCarPicList) obj;
		// Each slot is compared null-safely: two nulls match, a null against a value does not, and
		// otherwise String.equals decides, so "" and null are not equal.
		if (pic_1 == null) {
			if (other.pic_1 != null)
				return false;
		} else if (!pic_1.equals(other.pic_1))
			return false;
		if (pic_10 == null) {
			if (other.pic_10 != null)
				return false;
		} else if (!pic_10.equals(other.pic_10))
			return false;
		if (pic_11 == null) {
			if (other.pic_11 != null)
				return false;
		} else if (!pic_11.equals(other.pic_11))
			return false;
		if (pic_12 == null) {
			if (other.pic_12 != null)
				return false;
		} else if (!pic_12.equals(other.pic_12))
			return false;
		if (pic_13 == null) {
			if (other.pic_13 != null)
				return false;
		} else if (!pic_13.equals(other.pic_13))
			return false;
		if (pic_14 == null) {
			if (other.pic_14 != null)
				return false;
		} else if (!pic_14.equals(other.pic_14))
			return false;
		if (pic_15 == null) {
			if (other.pic_15 != null)
				return false;
		} else if (!pic_15.equals(other.pic_15))
			return false;
		if (pic_16 == null) {
			if (other.pic_16 != null)
				return false;
		} else if (!pic_16.equals(other.pic_16))
			return false;
		if (pic_18 == null) {
			if (other.pic_18 != null)
				return false;
		} else if (!pic_18.equals(other.pic_18))
			return false;
		if (pic_2 == null) {
			if (other.pic_2 != null)
				return false;
		} else if (!pic_2.equals(other.pic_2))
			return false;
		if (pic_3 == null) {
			if (other.pic_3 != null)
				return false;
		} else if (!pic_3.equals(other.pic_3))
			return false;
		if (pic_5 == null) {
			if (other.pic_5 != null)
				return false;
		} else if (!pic_5.equals(other.pic_5))
			return false;
		if (pic_6 == null) {
			if (other.pic_6 != null)
				return false;
		} else if (!pic_6.equals(other.pic_6))
			return false;
		if (pic_7 == null) {
			if (other.pic_7 != null)
				return false;
		} else if (!pic_7.equals(other.pic_7))
			return false;
		if (pic_8 == null) {
			if (other.pic_8 != null)
				return false;
		} else if (!pic_8.equals(other.pic_8))
			return false;
		if (pic_9 == null) {
			if (other.pic_9 != null)
				return false;
		} else if (!pic_9.equals(other.pic_9))
			return false;
		// Reached only when all sixteen slots matched, the same set hashCode uses, which keeps
		// equal objects hashing alike.
		return true;
	}

}
