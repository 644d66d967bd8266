/*
 * Holds the data for an order-confirmation step as public fields: amounts, shipping fee, coupons,
 * points, addresses, promotion records and product lines, typed through BaseBean's parameter. The
 * coupon helpers work only through each CouponItem's isSelected flag. clearDefaultOrderCoupon
 * resets every flag, while setDefaultOrderCoupon sets only the first matching one and clears none,
 * so call clear first to end with a single selection. getAllProductPrice totals ProductItems, and
 * ActivityBean.getActivityInfo joins the names of active promotions into one text.
 */
package com.torvivio.xlt.model.result;

import android.text.TextUtils;

import com.torvivio.xlt.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderModel extends BaseBean<ConfirmOrderModel.ConfirmOrder> {

	public static class ConfirmOrder {
		// 产品总价
		public int ProdAmount;
		// 需支付的运费
		public double ShipFee = 0;
		// 优惠券优惠金额
		public int CouponMoney;
		// 可使用的优惠券
		public ArrayList<CouponItemModel.CouponItem> CouponList;
		// 是否有地址，true：有 false:无
		public Boolean HasAddress;
		// 可用于支付此订单的积分数
		public int Points;
		// 积分价值
		public int PointsToCash;
		// 收货地址列表
		public ArrayList<AddressListModel.AddressItem> shipList;
		public double shipFee = 0;
		// 默认收货地址
		public AddressListModel.AddressItem DefaultShippingAddress;
		// 使用的预售券码
		public String CouponCode;
		// 抵扣的预售券金额
		public int DeductibleMoney;
		public String ErrorMsg;
		// 预售券支持使用的满减优惠
		public List<RecordBean> Record;
		// 直接活动
		public ActivityBean Activity;
		// 剩余预售券金额
		public int SurplusMoney;
		public List<CartItemInfo> ProductItems;

		public static final String BUY_NUM = "buynum";

		/**
		 * 获取默认收货地址
		 */
		public AddressListModel.AddressItem getDefaultAddress() {
			// Returns the field as held, so this is null when no default address is set.
			return DefaultShippingAddress;
		}

		/***
		 * 清除优惠券的选择
		 */
		public void clearDefaultOrderCoupon() {
			// A null or empty list leaves nothing to clear.
			if (CouponList == null || CouponList.size() == 0) {
				return;
			}
			for (CouponItemModel.CouponItem coupon : CouponList) {
				coupon.isSelected = false;
			}
		}


		public double GiftCardBalance;
		public double MhmdSum;

		public static class RecordBean {
			/**
			 * ProductID : [2,3]
			 * Count : [5,5]
			 * Price : [100.00,200.00]
			 * Describe : 指定所有商品满1000.00元,减50.00元,
			 * SUM : 1700
			 * Discount : 50.00
			 */

			public String Describe;
			public int SUM;
			public double Discount;
			/**
			 * In the sample above these three lists have equal length, with one entry per product
			 * at the same index.
			 */
			public List<Integer> ProductID;
			public List<Integer> Count;
			public List<Double> Price;
			public int UseTerm;
			public double ProdMoney;
			public double MhmdMoney;
			public int Mhmd;
		}

		public static class ActivityBean {
			/**
			 * FreightFree : {"IsFreightFree":true,"FreightFreePromotionName":"限时免邮费","FreightFreePromotionId":2}
			 * TimesPoint : {"IsSendTimesPoint":true,"SentTimesPointPromotionName":"商品送倍数积分","SentTimesPointPromotionId":1,"TimesPoint":5}
			 */

			public FreightFreeBean FreightFree;
			public TimesPointBean TimesPoint;

			public String getActivityInfo() {
				// The times-point name comes before the free-shipping name, and each is followed
				// by a newline; a null name would be appended as the text "null".
				StringBuilder sb = new StringBuilder();
				if (TimesPoint != null && TimesPoint.IsSendTimesPoint) {
					sb.append(TimesPoint.SentTimesPointPromotionName);
					sb.append("\n");
				}
				if (FreightFree != null && FreightFree.IsFreightFree) {
					sb.append(FreightFree.FreightFreePromotionName);
					sb.append("\n");
				}
				// The length check keeps charAt from failing on an empty builder. With no active
				// promotion the result is an empty string; with both it is "A\nB", with no
				// trailing newline.
				if (sb.length() != 0) {
					if (sb.charAt(sb.length() - 1) == '\n') {
						sb.deleteCharAt(sb.length() - 1);
					}
				}
				return sb.toString();
			}

			public static class FreightFreeBean {
				/**
				 * IsFreightFree : true
				 * FreightFreePromotionName : 限时免邮费
				 * FreightFreePromotionId : 2
				 */

				public boolean IsFreightFree;
				public String FreightFreePromotionName;
				public int FreightFreePromotionId;
			}

			public static class TimesPointBean {
				/**
				 * IsSendTimesPoint : true
				 * SentTimesPointPromotionName : 商品送倍数积分
				 * SentTimesPointPromotionId : 1
				 * TimesPoint : 5
				 */

				public boolean IsSendTimesPoint;
				public String SentTimesPointPromotionName;
				public int SentTimesPointPromotionId;
				public int TimesPoint;
			}
		}

		/**
		 * 设置默认优惠券
		 */
		public void setDefaultOrderCoupon(String cupon) {
			// A null or empty code, or an empty coupon list, leaves selections unchanged.
			if (TextUtils.isEmpty(cupon)) {
				return;
			}
			if (CouponList == null || CouponList.size() == 0) {
				return;
			}
			for (CouponItemModel.CouponItem coupon : CouponList) {
				// Because equals is called on the non-empty argument, a coupon with a null
				// ClaimCode simply fails to match; the loop stops at the first match.
				if (cupon.equals(coupon.ClaimCode)) {
					coupon.isSelected = true;
					break;
				}
			}
		}

		public double getAllProductPrice(boolean isMemberPrice) {
			double price = 0;
			if (ProductItems != null) {
				for (CartItemInfo item : ProductItems) {
					// Each line adds its unit price times Quantity, e.g. 10.0×2 plus 5.5×1 gives
					// 25.5; null ProductItems gives 0.
					double unitPrice = isMemberPrice ? item.MemberPrice : item.AdjustedPrice;
					price += unitPrice * item.Quantity;
				}
			}
			return price;
		}
	}
}
