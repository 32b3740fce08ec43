/*
 * Wraps one float displacement value, which is 0.0 until set; toString uses Java float formatting,
 * so 1.6f prints as "1.6".
 */
package com.solrino.usedcar.bean.resp.search_select;

public class Displacement {
	private float displacementname;

	public float getDisplacementname() {
		return displacementname;
	}

	public void setDisplacementname(float displacementname) {
		this.displacementname = displacementname;
	}

	@Override
	public String toString() {
		return "Displacement [displacementname=" + displacementname + "]";
	}
}
