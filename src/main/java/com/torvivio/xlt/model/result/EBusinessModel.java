/*
 * A field-only holder for shipper and logistic codes, a success flag, a numeric State, and a
 * Traces list of station and time strings.
 */
package com.torvivio.xlt.model.result;

import java.util.List;

public class EBusinessModel {

    public String ShipperCode;
    public boolean Success;
    public String LogisticCode;
    public String EBusinessID;
    public int State;

    public List<TracesBean> Traces;

    public static class TracesBean {
        public String AcceptStation;
        public String AcceptTime;
    }
}
