/*
 * A field-only holder for a string code and message, plus data holding a title and a result list
 * of zone, datetime and remark entries.
 */
package com.torvivio.xlt.model.result;

import java.util.List;

public class ExpressModel {

	public String code;
	public String message;
	public DataBean data;

	public static class DataBean {

		public String title;
		public List<ExpressItem> result;

	}

	public static class ExpressItem {

		public String zone;
		public String datetime;
		public String remark;
	}
}
