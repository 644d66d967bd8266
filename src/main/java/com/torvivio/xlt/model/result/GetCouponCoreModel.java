/*
 * Wraps a list of GetCouponCore entries through BaseBean's type parameter. Each entry is a
 * field-only coupon description that, unlike CouponItem, compares by CouponId.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class GetCouponCoreModel extends BaseBean<List<GetCouponCoreModel.GetCouponCore>> {

    public static class GetCouponCore{

        public Object Img;
        public int CouponId;
        public int Price;
        public String CouponName;
        public int NeedPoint;
        public String CanUseProducts;
        public int OrderUseLimit;
        public String StartTime;
        public String ClosingTime;
        public String Type;
        public boolean UseWithGroup;
        public boolean UseWithFireGroup;
        public boolean UseWithPanicBuying;
        public int UserLimitCount;
        public int ObtainWay;
        public int SendCount;
        public String Status;

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;

            GetCouponCore that = (GetCouponCore) obj;

            // Equality rests on CouponId alone, and the getClass check means only objects of
            // exactly the same class compare equal, so a subclass instance never equals a
            // GetCouponCore. hashCode returns the id itself so it stays consistent with this.
            return CouponId == that.CouponId;

        }

        @Override
        public int hashCode() {
            return CouponId;
        }
    }
}
