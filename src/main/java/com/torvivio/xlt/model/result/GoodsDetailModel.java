/*
 * Models a product detail payload and works out which SKU the shopper has picked from attribute
 * value selections. Each SkusBean id is cut after its first underscore into value ids. Every
 * non-empty subset of those ids is sorted numerically and joined with underscores, and the result
 * keys a lazily built map in which partial-combination entries sum stock across SKUs.
 * setEnableSkuData probes a map of that shape with each value plus the other attributes' picks to
 * set isClickAble, and getSelectedSkuId probes it with the full sorted selection to return the
 * matching SkuId. A non-empty startTime switches the attribute list used throughout from
 * SkuItemList to skuItemList.
 */
package com.torvivio.xlt.model.result;

import android.text.TextUtils;
import android.util.SparseArray;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.api.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情数据结构
 */

public class GoodsDetailModel extends BaseBean<GoodsDetailModel.GoodsDetail> {

    /**
     * Description :商品评论
     */

    public static class GoodsComment {
        public String commentText;
        public int Id;
        public List<String> Images;
        public HomeDataModel.GroupUser userInfo;
    }

    /**
     * Description :参加商品拼团组信息
     */

    public static class GroupInfo {
        public int Id;
        public int NeedPeople;
        public int Status;
        public List<HomeDataModel.GroupUser> GroupUsers;
    }


    /**
     * Description :商品详情数据
     */

    public static class GoodsDetail {

        public String ProductName;
        public String ProductType;
        public String ProductId;
        public String SKU;
        public String MarketPrice;
        public String MinSalePrice;
        /**
         * Each SkuId is expected to hold an underscore; the part after the first one is the
         * value-id list that keys the combination map.
         */
        public List<SkusBean> Skus;
        /**
         * Attribute list used when startTime is empty; skuItemList takes its place for countdown
         * products.
         */
        public List<SkuItemBean> SkuItemList;
        public String SkuId;
        public int Stock;
        public String IsOver;
        public int MaxCount;
        public ArrayList<String> ProductImgs;
        public ArrayList<String> objImgList;
        public String MetaDescription;
        public List<CouponsBean> Coupons;
        public List<DiscountBean> OrderMhmdInfo;//连带优惠
        public List<PromotionInfo> OrderPromotionInfo;//促销优惠
        public List<GuessYouLikeProductsBean> GuestProducts;
        public CateInfoBean cateInfo;
        public List<GoodsComment> comments;
        public int commentCount;
        public List<GroupInfo> groups;
        public int totalGroup;
        public String ShowSaleCounts;
        public boolean IsfreeShipping;//是否满多少免运费
        public boolean IsFavorite;//是否收藏商品
        public String ThumbnailUrl60;//60规格图片


        //限时购数据
        public String TTT;
        public String price;
        public double salePrice;
        /**
         * A non-empty value marks the product as a countdown product, which changes the attribute
         * list read and enables the fallback id in getSelectedSkuId.
         */
        public String startTime;
        public String endTime;
        public String nowTime;//当前时间
        public int countDownId;//限时购的id
        /**
         * Attribute list read instead of SkuItemList when startTime is non-empty, as chosen by
         * getSkuItemList.
         */
        public List<SkuItemBean> skuItemList;
        //存放skuId和规格的对照表
        private Map<String, SkusBean> skuAllArrMap;

        public int integral; //该商品是否支持积分 0表示全额可抵扣的商品 大于0表示部分商品

        public int getIntegral() {
            return integral;
        }

        public String getProductId() {
            return ProductId;
        }

        /**
         * 获取商品的图片链接
         */
        public String getSkuShowImg() {
            return ThumbnailUrl60;
        }

        /**
         * 倒计时
         */
        public boolean isCountDownProduct() {
            // Only emptiness is checked; the time value itself is not parsed here.
            return !TextUtils.isEmpty(startTime);
        }

        /**
         * 获取商品库存数量
         */
        public int getStockNum() {
            return Stock;
        }

        /**
         * 获取优惠券信息
         */
        public String getCouponInfo() {
            StringBuilder sb = new StringBuilder();
            // No coupons gives an empty string; otherwise each name is followed by a semicolon, so
            // names A and B give "A;B;".
            if (Coupons == null || Coupons.size() == 0) return sb.toString();
            for (CouponsBean coupon : Coupons) {
                sb.append(coupon.CouponName).append(";");
            }
            return sb.toString();
        }

        /**
         * 根据属性id获取商品规格id
         */
        public String getSelectedSkuId() {
            // Selected value ids come back sorted numerically and joined by underscores, which is
            // the key format of the combination map.
            String skuId = getSkuAttrIdString(true, null);
            Logger.d("选中排序后的id:" + skuId);
            //如果有属性没有选中的状态下的连接
            if (isCountDownProduct()) {
                // A selection counts only when every attribute has a pick: with two attributes and
                // just "18" picked, the split yields one part instead of two and null is returned,
                // as it is for an empty selection.
                if (TextUtils.isEmpty(skuId) || skuId.split("_").length != skuItemList.size())
                    return null;
            } else {
                if (TextUtils.isEmpty(skuId) || skuId.split("_").length != SkuItemList.size())
                    return null;
            }

            // Looks up the full combination, building the map on first use.
            SkusBean skusBean = getSkuAllArrMapData().get(skuId);
            // Worked fallback: with a first SkuId of "101_18_50" and selection "18_62", the prefix
            // before the first underscore is reused to give "101_18_62".
            if (skusBean == null || TextUtils.isEmpty(skusBean.SkuId)) {
                //当该商品是限时购商品时，根据客户的选中属性，会返回一个mSkuAllArrMap中没有的组合skuId,
                // 这里自己组合一个假的skuId，传到订单详情
                if (isCountDownProduct() && Skus != null)
                    return Skus.get(0).SkuId.substring(0, Skus.get(0).SkuId.indexOf("_")) + "_" + skuId;
                //没有匹配到任何的SkuId，返回null
                return null;
            } else {
                Logger.d("查出的原始的id:" + skusBean.SkuId);
                return skusBean.SkuId;
            }
        }

        /**
         * 获取选中的属性文字
         */
        public String getSelectedText(SparseArray<SkuItemBean.AttributeValueBean> sparseArray) {
            // Reads keys 0 up to size()-1, so the array is expected to be keyed by attribute
            // position; each value is followed by a space, so Red and L give "Red L ".
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < sparseArray.size(); j++) {
                if (sparseArray.get(j) != null) {
                    sb.append(sparseArray.get(j).Value).append(" ");
                }
            }
            return sb.toString();
        }

        /**
         * 获取sku的所有组合状态  列表model和map规格对照表
         */
        public Map<String, SkusBean> getSkuAllArrMapData() {
            // Built once per instance and then cached, so Skus must be non-null and filled before
            // the first call; later changes to Skus do not reach the map.
            if (skuAllArrMap == null) {
                skuAllArrMap = new HashMap<>();
                // Value ids are compared as ints, so every id must parse as an integer, and "9"
                // sorts before "18".
                Comparator<String> comparator = (o1, o2) -> compareSkuIdNumbers(o1, o2);
                for (int i = 0; i < Skus.size(); i++) {
                    SkusBean skusBean = Skus.get(i);
                    String skuId = skusBean.SkuId;
                    // Drops everything up to and including the first underscore: "101_18_50"
                    // becomes "18_50".
                    skuId = skuId.substring(skuId.indexOf("_") + 1, skusBean.SkuId.length());
                    String[] specArr = skuId.split("_");
                    //把规格进行组合得到一个map,把里面的值进行取出来然后进行排序
                    List<List<String>> skuListAllArr = combineList(false, Arrays.asList(specArr), comparator);
                    for (int j = 0; j < skuListAllArr.size(); j++) {
                        List<String> skusBeanArr = skuListAllArr.get(j);
                        String skuStrSort = skusBeanArr.toString().replace(" ", "").replace("[", "")//这里需要有一个替换 [  HashMap  "元素列表 [18, 50, 62, 69]"
                                .replace("]", "").replace(",", "_");
                        // A fresh copy is stored so the summed stock does not alter the SkusBean
                        // held in Skus.
                        SkusBean skuDetailBeans = new SkusBean();
                        skusBean.copy(skuDetailBeans);
                        // Only proper subsets accumulate: with SKUs 18_50 (stock 3) and 18_62
                        // (stock 2), key "18" ends at 5 while "18_50" keeps 3. Each put replaces
                        // the earlier entry, so the copied fields other than stock come from the
                        // last SKU sharing that subset.
                        if (skusBeanArr.size() != skuId.split("_").length) {//如果这里还选中了规格的话就不对库存进行累加   防止第二次累加的问题
                            skuDetailBeans.Stock = (skuAllArrMap.get(skuStrSort) != null ? skuAllArrMap.get(skuStrSort).Stock : 0) + skusBean.Stock;
                        }
                        skuAllArrMap.put(skuStrSort, skuDetailBeans);
                    }
                }
                Logger.d("mSkuAllArrMap:" + skuAllArrMap.toString());
            }
            return skuAllArrMap;
        }

        /**
         * 根据skuattr得到skuattrId集合字符串
         */
        public String getSkuAttrIdString(boolean isSelected, String valueId) {
            // Gathers the ids of all selected values across attributes; a non-empty valueId leaves
            // out the value carrying that id.
            List<String> skuAttrIdList = new ArrayList<>();
            List<SkuItemBean> skuItemBeans = getSkuItemList();
            if (skuItemBeans != null && skuItemBeans.size() != 0) {
                for (int i = 0; i < skuItemBeans.size(); i++) {
                    SkuItemBean skuItemBean = skuItemBeans.get(i);
                    for (int j = 0; j < skuItemBean.AttributeValue.size(); j++) {
                        SkuItemBean.AttributeValueBean attributeValueBean = skuItemBean.AttributeValue.get(j);
                        if (TextUtils.isEmpty(valueId)) {
                            if (attributeValueBean.isSelected)
                                skuAttrIdList.add(attributeValueBean.ValueId);
                        } else {
                            if (!attributeValueBean.ValueId.equals(valueId)) {
                                if (attributeValueBean.isSelected)
                                    skuAttrIdList.add(attributeValueBean.ValueId);
                            }
                        }
                    }
                }
            }
            // Without isSelected the ids keep attribute-list order; with it they are sorted
            // numerically, which map lookups require.
            if (isSelected) {
                Collections.sort(skuAttrIdList, (o1, o2) -> compareAttrIdNumbers(o1, o2));
            }
            // The list text is reshaped into key form: [18, 50] becomes "18_50", and an empty list
            // gives an empty string.
            return skuAttrIdList.toString().replace(" ", "").replace("[", "").replace("]", "").replace(",", "_");
        }

        /**
         * 得到属性值
         */
        public String getSkuAttrString() {
            StringBuilder sb = new StringBuilder();
            List<SkuItemBean> skuItemBeans = getSkuItemList();
            // Names are joined with the enumeration comma, so Color and Size give "Color、Size";
            // the trailing separator is removed only when the builder holds more than two
            // characters.
            if (skuItemBeans == null || skuItemBeans.size() == 0) return sb.toString();
            for (SkuItemBean itemBean : skuItemBeans) {
                sb.append(itemBean.AttributeName).append('、');
            }
            if (sb.length() > 2 && sb.charAt(sb.length() - 1) == '、') {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        /**
         * 得到属性
         */
        public List<SkuItemBean> getSkuItemList() {
            return isCountDownProduct() ? skuItemList : SkuItemList;
        }

        /**
         * 得到属性长度
         */
        public int getSkuItemSize() {
            if (isCountDownProduct()) {
                return skuItemList == null ? 0 : skuItemList.size();
            } else {
                return SkuItemList == null ? 0 : SkuItemList.size();
            }
        }

        /**
         * 得到选中的属性个数
         */
        public int getSelectedSkuAttrLength(SparseArray<SkuItemBean.AttributeValueBean> valueBeanSparse) {
            int length = 0;
            // Counts non-null values under keys 0 to size()-1, the same position-keyed reading as
            // getSelectedText; a null array counts as zero.
            if (valueBeanSparse != null) {
                for (int i = 0; i < valueBeanSparse.size(); i++) {
                    if (valueBeanSparse.get(i) != null) {
                        length++;
                    }
                }
            }
            return length;
        }

        /**
         * 判断数据是否全部都不是有货的状态
         */
        public boolean isAllSkuNoStock() {
            // No SKUs counts as out of stock; the loop stops at the first SKU whose stock is
            // non-zero.
            if (Skus == null || Skus.size() == 0) return true;
            for (SkusBean sku : Skus) {
                //只要有货说明可以点击，直接返回不用全部都设置
                if (sku.Stock != 0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 设置商品不同属性的是否可以点击
         */
        public void setEnableSkuData(Map<String, SkusBean> skuAllMap, SparseArray<SkuItemBean.AttributeValueBean> mSelectValueBeanSa) {
            // Keys are sorted with the same numeric order used to build the map, so a probe
            // matches whatever order the ids were added in.
            Comparator<String> comparator = (o1, o2) -> compareValueIdNumbers(o1, o2);
            List<SkuItemBean> skuItemBeans = getSkuItemList();
            if (skuItemBeans != null) {
                SkuItemBean.AttributeValueBean valueBean;
                List<String> keyIds = new ArrayList<>();
                SkuItemBean subjectItem;
                for (int i = 0; i < skuItemBeans.size(); i++) {
                    subjectItem = skuItemBeans.get(i);
                    List<SkuItemBean.AttributeValueBean> subItemVals = subjectItem.AttributeValue;
                    for (int j = 0; j < subItemVals.size(); j++) {
                        valueBean = subItemVals.get(j);
                        // keyIds is reused for every value, so clearing it first keeps ids of the
                        // previous value out of the key.
                        keyIds.clear(); // 存放当前属性的id
                        keyIds.add(valueBean.ValueId);
                        // 当前选中状态下,剩余可选状态
                        if (mSelectValueBeanSa != null && mSelectValueBeanSa.size() != 0) {
                            for (int k = 0; k < mSelectValueBeanSa.size(); k++) {
                                // A pick from the probed value's own attribute is replaced by the
                                // probed value, and a null AttributeId on either side drops that
                                // pick from the key.
                                if (mSelectValueBeanSa.get(k) != null && valueBean.AttributeId != null && mSelectValueBeanSa.get(k).AttributeId != null && !valueBean.AttributeId.equals(mSelectValueBeanSa.get(k).AttributeId)) {
                                    keyIds.add(mSelectValueBeanSa.get(k).ValueId);
                                }
                            }
                        }
                        Collections.sort(keyIds, comparator);
                        String key = keyIds.toString().replace("[", "").replace("]", "").replace(" ", "").replace(",", "_");
                        // A value whose key is absent keeps its earlier isClickAble; only a found
                        // key with zero stock disables it.
                        if (skuAllMap.get(key) != null) {
                            Logger.d("最终搜索的id:" + key + " 结果:" + skuAllMap.get(key));
                            valueBean.isClickAble = skuAllMap.get(key).Stock != 0;//设置是否有货
                        }
                    }
                }
            }
        }

        /**
         * 排序比较算法方法   从小到大排序
         *
         * @return integer值 1是前一个字符大于后一个字符  负数是前一个字符小于后一个字符
         */
        private static int compareSkuIdNumbers(String str1, String str2) {
            // 使用Integer的compare方法比较两个字符串对应的整数大小
            return Integer.valueOf(Integer.parseInt(str1)).compareTo(Integer.parseInt(str2));
        }

        /**
         * 排序比较算法方法   从小到大排序
         *
         * @return integer值 1是前一个字符大于后一个字符  负数是前一个字符小于后一个字符
         */
        private static int compareAttrIdNumbers(String str1, String str2) {
            // Throws NumberFormatException for an id that is not a plain int, so attribute ids
            // must be numeric.
            return Integer.valueOf(Integer.parseInt(str1)).compareTo(Integer.parseInt(str2));
        }

        /**
         * 排序比较算法方法   从小到大排序
         *
         * @return integer值 1是前一个字符大于后一个字符  负数是前一个字符小于后一个字符
         */
        private static int compareValueIdNumbers(String str1, String str2) {
            // Numeric rather than string order, so "9" comes before "18" in setEnableSkuData keys,
            // matching the map's keys.
            return Integer.valueOf(Integer.parseInt(str1)).compareTo(Integer.parseInt(str2));
        }

        /**
         * 集合之间的排列组合方法
         *
         * @param list    要排列组合的数据源
         * @param isEmpty 是否包含空的组合
         * @param c       组合内元素的排序方法
         */
        public List<List<String>> combineList(boolean isEmpty, List<String> list, Comparator<String> c) {
            List<List<String>> listResult = new ArrayList<>();
            // One bit mask per subset: n items give 2^n masks, so three ids give eight masks and
            // seven non-empty subsets.
            long length = (long) Math.pow(2.0D, list.size());
            for (long i = 0L; i < length; ++i) {
                List<String> temp = new ArrayList<>();
                for (int j = 0; j < list.size(); ++j) {
                    // Bit j of mask i decides whether item j joins this subset; mask 5 (binary
                    // 101) picks items 0 and 2.
                    if ((i >>> j & 1L) == 1L) {
                        temp.add(list.get(j));
                    }
                }
                // With isEmpty false the empty list from mask 0 is dropped; each kept subset is
                // sorted with c so the same set always yields the same key.
                if (!isEmpty) {
                    if (temp.size() != 0) {
                        Collections.sort(temp, c);
                        listResult.add(temp);
                    }
                } else {
                    Collections.sort(temp, c);
                    listResult.add(temp);
                }
            }
            return listResult;
        }

        /**
         * Description :商品属性Bean
         */
        public static class SkuItemBean {
            public String AttributeId;
            public String AttributeName;
            public List<AttributeValueBean> AttributeValue;

            public static class AttributeValueBean {
                public String AttributeId;
                public String ValueId;
                public String Value;
                public String ImageUrl;
                public String UseAttributeImage;
                /**
                 * 辅助布尔：属性状态
                 */
                public boolean isValid = true;
                /**
                 * Starts true and is changed by setEnableSkuData from the stock found in the
                 * combination map.
                 */
                public boolean isClickAble = true;
                /**
                 * Read by getSkuAttrIdString to build the current selection.
                 */
                public boolean isSelected;
            }
        }

        /**
         * Description :商品sku集合
         */

        public static class SkusBean {
            public String SkuId;
            public int ProductId;
            public int Weight;
            public int Stock;
            public int WarningStock;
            public int FreezeStock;
            public int StoreStock;
            public int CostPrice;
            public String SalePrice;
            public double MarketPrice;
            public String ImageUrl;
            public int MaxStock;
            public String SKU;
            public int integral;

            /**
             * Copies only SKU, SkuId, Stock, integral, ImageUrl, SalePrice and MarketPrice into
             * the argument; its other fields keep their defaults, so combination-map entries carry
             * just these.
             */
            public void copy(SkusBean skusBean) {
                skusBean.SKU = this.SKU;
                skusBean.SkuId = this.SkuId;
                skusBean.Stock = this.Stock;
                skusBean.integral = this.integral;
                skusBean.ImageUrl = this.ImageUrl;
                skusBean.SalePrice = this.SalePrice;
                skusBean.MarketPrice = this.MarketPrice;
            }

            @Override
            public String toString() {
                // Used when the combination map is logged, since HashMap.toString prints each
                // value through it.
                return "SkusBean{" +
                        "SKU='" + SKU + '\'' +
                        ", SkuID='" + SkuId + '\'' +
                        ", Stock=" + Stock +
                        ", integral='" + integral + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", SalePrice='" + SalePrice + '\'' +
                        ", SalePrice='" + SalePrice + '\'' +
                        ", MarketPrice='" + MarketPrice + '\'' +
                        '}';
            }
        }

        /**
         * Description :优惠券list
         */

        public static class CouponsBean {
            public String CouponId;
            public String CouponName;
            public int Price;
            public int SendCount;
            public int UserLimitCount;
            public int OrderUseLimit;
            public String StartTime;
            public String ClosingTime;
            public String CanUseProducts;
            public int ObtainWay;
            public int NeedPoint;
            public boolean UseWithGroup;
            public boolean UseWithPanicBuying;
            public boolean UseWithFireGroup;
            public String LimitText;
            public String StartTimeText;
            public String ClosingTimeText;

            @Override
            public String toString() {
                return "CouponsBean{" +
                        "CouponId='" + CouponId + '\'' +
                        ", CouponName='" + CouponName + '\'' +
                        ", Price=" + Price +
                        ", SendCount=" + SendCount +
                        ", UserLimitCount=" + UserLimitCount +
                        ", OrderUseLimit=" + OrderUseLimit +
                        ", StartTime='" + StartTime + '\'' +
                        ", ClosingTime='" + ClosingTime + '\'' +
                        ", CanUseProducts='" + CanUseProducts + '\'' +
                        ", ObtainWay=" + ObtainWay +
                        ", NeedPoint=" + NeedPoint +
                        ", UseWithGroup=" + UseWithGroup +
                        ", UseWithPanicBuying=" + UseWithPanicBuying +
                        ", UseWithFireGroup=" + UseWithFireGroup +
                        ", LimitText='" + LimitText + '\'' +
                        ", StartTimeText='" + StartTimeText + '\'' +
                        ", ClosingTimeText='" + ClosingTimeText + '\'' +
                        '}';
            }
        }

        /**
         * Description :合买信息
         */

        public static class DiscountBean {
            public String Name;
            public String StartDate;
            public String EndDate;
            public int IsSend;

            @Override
            public String toString() {
                return "DiscountBean{" +
                        "Name='" + Name + '\'' +
                        ", StartDate='" + StartDate + '\'' +
                        ", EndDate='" + EndDate + '\'' +
                        ", IsSend=" + IsSend +
                        '}';
            }
        }

        /**
         * Description :产品猜你喜欢
         */

        public static class GuessYouLikeProductsBean {
            public int ProductId;
            public String ProdImg;
            public String ProductName;
            public double SalePrice;
        }

        public static class CateInfoBean {
            public int BrandId;
            public String BrandName;
            public String CompanyUrl;
            public String Logo;
            public String Description;
            public String MetaKeywords;
            public String MetaDescription;
            public String Theme;
            public int DisplaySequence;
            public String RewriteName;
        }

        /**
         * Description :促销标签数据
         */
        public static class PromotionInfo {
            public String Name;
            public String StartDate;
            public String EndDate;

            @Override
            public String toString() {
                // Renders just the name plus a semicolon, e.g. "Sale;".
                return Name + ";";
            }
        }

    }

}
