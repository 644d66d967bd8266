/*
 * Holds PayTotal as an int and a nested OBean that carries an OrderStatus code, and each class
 * prints its fields in toString for logging.
 */
package com.torvivio.xlt.model.result;

public class OrderItemInfo {
    /**
     * o : {"OrderStatus":1}
     * PayTotal : 12000
     */

    public OBean o;
    public int PayTotal;

    @Override
    public String toString() {
        return "OrderItemInfo{" +
                "o=" + o +
                ", PayTotal=" + PayTotal +
                '}';
    }

    public static class OBean {
        /**
         * OrderStatus : 1
         */

        public int OrderStatus;

        @Override
        public String toString() {
            return "OBean{" +
                    "OrderStatus=" + OrderStatus +
                    '}';
        }
    }
}
