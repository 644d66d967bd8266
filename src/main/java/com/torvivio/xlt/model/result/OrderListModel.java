package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

/**
 * Desc 结果封装类-订单列表
 */
public class OrderListModel extends BaseBean<List<OrderItem>>{

}
