/*
 * Wraps a list of CustomConfig objects in one field, custom_configs, with a getter, setter and
 * toString.
 */
package com.selvovel.usedcar.sellcar.bean;

import com.selvovel.commonmodules.bean.CustomConfig;

import java.util.List;

public class CustomConfigList {
		private List<CustomConfig> custom_configs;

		public List<CustomConfig> getCustom_configs() {
			return custom_configs;
		}

		public void setCustom_configs(List<CustomConfig> custom_configs) {
			this.custom_configs = custom_configs;
		}

		@Override
		public String toString() {
			// Each element prints through the list's own toString; a null list prints as null.
			return "CustomConfigList [custom_configs=" + custom_configs + "]";
		}
		
	}
