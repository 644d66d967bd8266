/*
 * Cart payload of a BaseBean: a list of CartItemInfo lines and a list of PromotionInfoListBean
 * offers, plus helpers that act on an item list the caller passes in. Most helpers go through
 * isValidProduct, which decides whether a line counts as selected; totals, SKU id strings and
 * selected lists all apply it to each item. Other helpers change the items in place (check all,
 * edit mode, sorting, syncing from a fresh list) and report which positions changed. The promotion
 * helpers pick the offers that a given amount qualifies for.
 */
package com.torvivio.xlt.model.result;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CartModel extends BaseBean<CartModel.Cart>{

    public static class Cart{

        public List<CartItemInfo> CartItemInfo;
        public List<PromotionInfoListBean> PromotionInfoList;

        /**
         * 判断列表中是否存在失效的商品
         *
         * @param list 数据源
         * @return 如果存在失效的商品就返回true, 否则返回false
         */
        public boolean hasInvalidProduct(List<CartItemInfo> list){
            // A null or empty list yields false; the loop returns at the first item whose IsValid
            // is false.
            if (list != null && list.size() != 0) {
                for (CartItemInfo cartItemInfo : list) {
                    if (!cartItemInfo.IsValid){
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * 检查商品是否已经选中，并且商品有效
         * @param cartItemInfo 商品信息
         * @param isCart 是否加入购物车
         * @return true否则为false
         */
        public boolean isValidProduct(CartItemInfo cartItemInfo, boolean isCart){
            // Both modes need the item to be valid and checked; buy mode (isCart false) also needs
            // HasEnoughStock. A null item is never valid. For example, a checked, valid item that
            // is out of stock passes with isCart true but fails with false.
            boolean valid = false;
             if (cartItemInfo != null) {
                 if (isCart) {
                     // 购物车
                     if (cartItemInfo.isValid() && cartItemInfo.isCheck()) {
                         valid = true;
                     }
                 } else {
                     // 购买
                     if (cartItemInfo.isValid() && cartItemInfo.isCheck() && cartItemInfo.isHasEnoughStock()) {
                         valid = true;
                     }
                 }
             }

            return valid;
        }

        /**
         * 获取选中商品的总积分
         *
         * @param cartItemList 购物车的数据源
         * @return 获取选中商品的总积分
         */
        public int getSelectedProductIntegral(List<CartItemInfo> cartItemList) {
            int integral = 0;
            if (cartItemList == null) {
                return integral;
            }

            // Always uses buy-mode validity, so checked items without stock add nothing. Example:
            // Point 10 and Quantity 3 add 30.
            for (CartItemInfo cartItemInfo : cartItemList) {
                if (isValidProduct(cartItemInfo, false)) {
                    // 商品积分 = 商品积分 * 数量
                    integral += (cartItemInfo.getPoint() * cartItemInfo.getQuantity());
                }
            }

            return integral;
        }

        /**
         * 获取选中商品的总价格
         *
         * @param cartItemList 购物车的数据源
         * @return 获取选中商品的总价格
         */
        public double getSelectedProductPrice(List<CartItemInfo> cartItemList,boolean isMemberPrice) {
            double totalPrice = 0.0d;
            if (cartItemList == null) {
                return totalPrice;
            }

            // Like the points total, this uses buy mode; isMemberPrice picks MemberPrice over
            // AdjustedPrice. Example: items at 12.5 x 2 and 3.0 x 1 give 28.0. Double sums can
            // carry small rounding error.
            for (CartItemInfo cartItemInfo : cartItemList) {
                if (isValidProduct(cartItemInfo, false)) {
                    double price = isMemberPrice ? cartItemInfo.getMemberPrice() : cartItemInfo.getAdjustedPrice();
                    totalPrice += price * cartItemInfo.getQuantity();
                }
            }

            return totalPrice;
        }

        /**
         * 获取选中商品的SKU ID
         *
         * @param cartItemList 购物车的数据源
         * @return 以逗号分隔的商品SKU ID
         */
        public String getSelectedSkuIds(List<CartItemInfo> cartItemList, boolean isCart) {
            StringBuilder skuIds = new StringBuilder();
            if (cartItemList == null || cartItemList.size() == 0) {
                return skuIds.toString();
            }

            // Each matching SKU id is followed by a comma, and the trailing comma is removed
            // afterwards: for selected ids "a" and "b" the builder holds "a,b," and the method
            // returns "a,b". With no matches the result is the empty string, and a null SkuID is
            // appended as "null".
            for (CartItemInfo cartItemInfo : cartItemList) {
                if (isValidProduct(cartItemInfo, isCart)) {
                    skuIds.append(cartItemInfo.getSkuID()).append(",");
                }
            }

            // 删除最后一个,
            if (skuIds.length() != 0) {
                skuIds.deleteCharAt(skuIds.length() - 1);
            }

            return skuIds.toString();
        }

        /**
         * 获取选中的商品
         * @param cartItemList 购物车的数据源
         * @param isCart true 加入购物车，false 点击购买按钮
         * @return 返回选中的商品
         */
        public ArrayList<CartItemInfo> getSelectedProductList(List<CartItemInfo> cartItemList, boolean isCart) {
            // Returns a new ArrayList holding the same item objects, so changes to them show in
            // the source list; null input gives an empty list.
            ArrayList<CartItemInfo> cartItemInfoList = new ArrayList<>();
            if (cartItemList == null) {
                return cartItemInfoList;
            }

            for (int i = 0; i < cartItemList.size(); i++) {
                CartItemInfo cartItemInfo = cartItemList.get(i);
                if (isValidProduct(cartItemInfo, isCart)) {
                    cartItemInfoList.add(cartItemInfo);
                }
            }

            return cartItemInfoList;
        }

        /**
         * 设置全选
         *
         * @param cartItemList 购物车数据源
         */
        public void setCheckAll(List<CartItemInfo> cartItemList, boolean isCheckAll) {
            // Sets isCheck on every item, invalid and out-of-stock ones included; isValidProduct
            // still filters those out later.
            if (cartItemList != null) {
                for (CartItemInfo cartItemInfo : cartItemList) {
                    cartItemInfo.setCheck(isCheckAll);
                }
            }
        }

        /**
         * 设置编辑状态
         *
         * @param cartItemList 购物车的数据源
         * @param isEditMode true编辑状态，false非编辑状态
         */
        public void setEditMode(List<CartItemInfo> cartItemList,boolean isEditMode){
            if (cartItemList != null){
                for (CartItemInfo cartItemInfo : cartItemList){
                    // Invalid items are always kept out of edit mode, even when isEditMode is
                    // true.
                    cartItemInfo.setEditMode(cartItemInfo.isValid() && isEditMode);
                }
            }
        }

        /**
         * 是否全选
         *
         * @param cartItemList 购物车数据源
         * @return true 全选，false 没有全选
         */
        public boolean isCheckAll(List<CartItemInfo> cartItemList) {
            // Only a line that is valid, in stock and unchecked makes this false, so invalid or
            // out-of-stock lines never block "all checked". A null or empty list returns true.
            if (cartItemList != null) {
                for (CartItemInfo cartItemInfo : cartItemList) {
                    if (!cartItemInfo.isCheck() && cartItemInfo.isValid() && cartItemInfo.isHasEnoughStock()) {
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * 数据源排序，将有效的排在前面，失效的排在后面
         *
         * @param cartItemList 购物车的数据源
         */
        public void sortData(List<CartItemInfo> cartItemList) {
            // 对数据源进行排序
            List<CartItemInfo> cartProductLoseList = getCartProductLoseItems(cartItemList);
            // Moves invalid items to the end: they are removed and then appended in their original
            // order, while valid ones keep their relative order. cartItemList must be non-null and
            // modifiable, and removeAll matches items by CartItemInfo.equals, that is by SkuID.
            cartItemList.removeAll(cartProductLoseList);
            cartItemList.addAll(cartProductLoseList);
        }


        /**
         * 用新数据更新当前列表中相同SKU的条目
         * @param cartItemInfoList 当前的数据
         * @param newItemList 新的数据
         * @return 返回有改动的条目位置
         */
        public List<Integer> updateData(List<CartItemInfo> cartItemInfoList, List<CartItemInfo> newItemList) {
            // Pairs each current item with the first new item that has the same SkuID and syncs it
            // in place. The result lists the current-list positions whose fields changed, for
            // example [0, 2] if only the first and third items differed. If either list is null or
            // empty, nothing changes and the result is empty. New items with no match are ignored.
            List<Integer> mListPosition = new ArrayList<>();
            if (cartItemInfoList == null ||
                    newItemList == null ||
                    newItemList.size() == 0 ||
                    cartItemInfoList.size() == 0) {
                return mListPosition;
            }

            for (int i = 0; i < cartItemInfoList.size(); i++) {
                CartItemInfo itemInfo = cartItemInfoList.get(i);
                if (newItemList.contains(itemInfo)) {
                    if (syncItem(itemInfo, newItemList.get(newItemList.indexOf(itemInfo)))) {
                        mListPosition.add(i);
                    }
                }
            }

            return mListPosition;
        }


        /**
         * Copies Quantity, Point, isCheck, HasEnoughStock, MemberPrice, AdjustedPrice and IsValid
         * from poll onto itemInfo where they differ, and returns true if any field was written.
         * Name, SkuContent, SKU and isEditMode are never touched. Prices are compared with exact
         * double inequality.
         */
        private boolean syncItem(CartItemInfo itemInfo, CartItemInfo poll) {
            boolean isModify = false;
            if (itemInfo == null || poll == null) {
                return isModify;
            } else {
                if (itemInfo.Quantity != poll.Quantity) {
                    itemInfo.Quantity = poll.Quantity;
                    isModify = true;
                }

                if (itemInfo.Point != poll.Point) {
                    itemInfo.Point = poll.Point;
                    isModify = true;
                }

                if (itemInfo.isCheck != poll.isCheck) {
                    itemInfo.isCheck = poll.isCheck;
                    isModify = true;
                }

                if (itemInfo.HasEnoughStock != poll.HasEnoughStock) {
                    itemInfo.HasEnoughStock = poll.HasEnoughStock;
                    isModify = true;
                }

                // The thumbnail is replaced only by a non-empty new value, so a blank URL from
                // poll keeps the existing one.
                if (!TextUtils.isEmpty(poll.ThumbnailUrl100)) {
                    if (!poll.ThumbnailUrl100.equals(itemInfo.ThumbnailUrl100)) {
                        itemInfo.ThumbnailUrl100 = poll.ThumbnailUrl100;
                        isModify = true;
                    }
                }

                if (itemInfo.MemberPrice != poll.MemberPrice) {
                    itemInfo.MemberPrice = poll.MemberPrice;
                    isModify = true;
                }

                if (itemInfo.AdjustedPrice != poll.AdjustedPrice) {
                    itemInfo.AdjustedPrice = poll.AdjustedPrice;
                    isModify = true;
                }

                if (itemInfo.IsValid != poll.IsValid) {
                    itemInfo.IsValid = poll.IsValid;
                    isModify = true;
                }
            }

            return isModify;
        }

        /**
         * 获取一个购物车失效商品的列表
         *
         * @param cartItemList 购物车的数据源
         * @return 返回失效商品列表
         */
        @NonNull
        public List<CartItemInfo> getCartProductLoseItems(List<CartItemInfo> cartItemList) {
            // Collects the items whose IsValid is false into a new list, in list order; a null
            // cartItemList throws NullPointerException in the loop.
            List<CartItemInfo> cartProductLoseList = new ArrayList<>();
            for (CartItemInfo cartItemInfo : cartItemList) {
                // 失效商品
                if (!cartItemInfo.isValid()) {
                    cartProductLoseList.add(cartItemInfo);
                }
            }

            return cartProductLoseList;
        }

        @Override
        public String toString() {
            return "Cart{" +
                    "CartItemInfo=" + CartItemInfo +
                    ", PromotionInfoList=" + PromotionInfoList +
                    '}';
        }

        /**
         * @param sub 支付总金额
         * @return 返回一个符合条件的满减列表
         */
        public ArrayList<PromotionInfoListBean> getCanJoinActivity(double sub){
            // Keeps each promotion whose Condition is at most sub. When an entry equal to it by
            // PromotionInfoListBean.equals is already kept, the one with the higher Condition
            // wins; on a tie the later entry replaces the earlier and moves to the end. Example:
            // with sub 100, A (Condition 50) followed by an equal B (Condition 80) leaves only B;
            // with sub 60 only A qualifies.
            ArrayList<PromotionInfoListBean> joinList = new ArrayList<>();

            if(PromotionInfoList != null && PromotionInfoList.size() != 0){
                for (PromotionInfoListBean joinInfo : PromotionInfoList) {
                    if(sub >= joinInfo.Condition){
                        if(joinList.contains(joinInfo)){
                            Logger.d("包含相同的活动信息~");
                            PromotionInfoListBean duplicate = joinList.get(joinList.indexOf(joinInfo));
                            // 保留条件更高的
                            if(duplicate.Condition > joinInfo.Condition){
                                continue;
                            }else {
                                joinList.remove(joinList.indexOf(joinInfo));
                            }
                        }
                        joinList.add(joinInfo);
                    }
                }
            }

            Logger.d("可参加的活动信息:" + joinList);

            return joinList;
        }

        /**
         * 查找一个列表中是否包含折扣活动的数据，有就返回否则默认
         * @param joinList 要查找的列表
         * @return 返回折扣的值
         */
        public int getCanJoinActivityRatio(ArrayList<PromotionInfoListBean> joinList) {
            // Returns the DiscountValue of the first entry whose PromoteType is 16, and 1 when the
            // list is null, empty or has no such entry.
            if(joinList != null && joinList.size() != 0) {
                for (PromotionInfoListBean info : joinList) {
                    // 折扣活动,使用折扣
                    if (info.PromoteType == 16) {
                        return info.DiscountValue;
                    }
                }
            }
            return 1;
        }
    }
}
