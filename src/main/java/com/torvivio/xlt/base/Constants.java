/*
 * Shared constants: string keys for font-scale storage and for resume-refresh flags, and integer
 * codes that mark the lock and selection state of list items.
 */
package com.torvivio.xlt.base;

public class Constants {

    public static final String SP_FontScale = "字体大小调整";

    //页面恢复时刷新的标识
    public static final String RESUME_REFRESH_HOME = "RESUME_REFRESH_HOME";
    public static final String RESUME_REFRESH_MSG = "RESUME_REFRESH_MSG";


    //--普通,默认
    public static final int ITEM_LOCK_NORMAL = -1;
    //--特殊报单
    public static final int ITEM_LOCK_SPEC = -2;
    //--普通
    public static final int ITEM_NORMAL = 0;
    //--可选商品中的已选择的
    public static final int ITEM_SEL_PRODUCT = 1;
    //--可选商品中的待选择
    public static final int ITEM_CHANGE_PRODUCT = 2;
}
