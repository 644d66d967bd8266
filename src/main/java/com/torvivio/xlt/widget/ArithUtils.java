package com.torvivio.xlt.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

//精确的浮点数运算
public class ArithUtils {

    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * Double.toString gives BigDecimal the short decimal form. So mul(0.1, 3) is 0.3, not
     * 0.30000000000000004.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Rounds half-up at 10 places, so div(1, 3) is 0.3333333333. A zero divisor throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    //四舍五入到小数点后scale位
    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
