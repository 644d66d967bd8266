/*
 * BaseBean whose payload holds only the shipAddressId string.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class AddressModifyModel extends BaseBean<AddressModifyModel.AddressModify> {

    public static class AddressModify{
        public String shipAddressId;
    }

}
