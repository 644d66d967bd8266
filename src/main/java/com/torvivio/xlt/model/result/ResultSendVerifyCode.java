/*
 * Adds no fields to BaseBean, and its type argument is the class itself.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class ResultSendVerifyCode extends BaseBean<ResultSendVerifyCode> {}
