/*
 * Configures a simple form page and passes that configuration between Android components as a
 * Parcelable. The page has a title, one or two labelled inputs with hints and input types, a
 * button text, a note text and two flags. One constructor fills a single-input page and leaves the
 * second input unset, while the other fills both inputs. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePageModel implements Parcelable {
    public String pageTitle;
    public String pageInputOneLabelText;
    public String pageInputTwoLabelText;
    public String pageInputOneHintText;
    public String pageInputTwoHintText;
    public int pageOneInputType;
    public int pageTwoInputType;
    public String buttonText;
    public boolean showRegisteProxy;
    public String psText;
    /**
     * The flag is stored as given, and neither constructor derives it from whether second-input
     * values were passed.
     */
    public boolean justOneLine;

    /**
     * Leaves pageInputTwoLabelText and pageInputTwoHintText null and pageTwoInputType at 0.
     */
    public SimplePageModel(String pageTitle, boolean justOneLine, String pageInputOneLabelText, String pageInputOneHintText,
                           int pageOneInputType, boolean showRegisteProxy, String psText, String buttonText) {
        this.pageTitle = pageTitle;
        this.pageInputOneLabelText = pageInputOneLabelText;
        this.pageInputOneHintText = pageInputOneHintText;
        this.pageOneInputType = pageOneInputType;
        this.buttonText = buttonText;
        this.justOneLine = justOneLine;
        this.showRegisteProxy = showRegisteProxy;
        this.psText = psText;
    }

    public SimplePageModel(String pageTitle, boolean justOneLine, String pageInputOneLabelText, String pageInputOneHintText,
                           int pageOneInputType, String pageInputTwoLabelText, String pageInputTwoHintText, int pageTwoInputType,
                           boolean showRegisteProxy, String psText, String buttonText) {
        this.pageTitle = pageTitle;
        this.pageInputOneLabelText = pageInputOneLabelText;
        this.pageInputOneHintText = pageInputOneHintText;
        this.pageOneInputType = pageOneInputType;
        this.pageInputTwoLabelText = pageInputTwoLabelText;
        this.pageInputTwoHintText = pageInputTwoHintText;
        this.pageTwoInputType = pageTwoInputType;
        this.buttonText = buttonText;
        this.showRegisteProxy = showRegisteProxy;
        this.justOneLine = justOneLine;
        this.psText = psText;
    }

    /**
     * The read order mirrors writeToParcel: title, justOneLine, first input label, hint and type,
     * then the second input's, button text, showRegisteProxy, psText. Booleans arrive as a byte,
     * and any nonzero byte reads as true.
     */
    protected SimplePageModel(Parcel in) {
        pageTitle = in.readString();
        justOneLine = in.readByte() != 0;
        pageInputOneLabelText = in.readString();
        pageInputOneHintText = in.readString();
        pageOneInputType = in.readInt();
        pageInputTwoLabelText = in.readString();
        pageInputTwoHintText = in.readString();
        pageTwoInputType = in.readInt();
        buttonText = in.readString();
        showRegisteProxy = in.readByte() != 0;
        psText = in.readString();
    }

    /**
     * Leaves every field at its default: strings null, input types 0 and flags false.
     */
    public SimplePageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageTitle);
        // Each boolean goes in as one byte, 1 or 0, and the constructor reads it back by comparing
        // against 0.
        dest.writeByte((byte) (justOneLine ? 1 : 0));
        dest.writeString(pageInputOneLabelText);
        dest.writeString(pageInputOneHintText);
        dest.writeInt(pageOneInputType);
        // Second-input strings that the one-input constructor left null go through writeString and
        // come back from readString as null.
        dest.writeString(pageInputTwoLabelText);
        dest.writeString(pageInputTwoHintText);
        dest.writeInt(pageTwoInputType);
        dest.writeString(buttonText);
        dest.writeByte((byte) (showRegisteProxy ? 1 : 0));
        dest.writeString(psText);
    }

    /**
     * The Parcelable contract needs this static field, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<SimplePageModel> CREATOR = new Creator<SimplePageModel>() {
        @Override
        public SimplePageModel createFromParcel(Parcel in) {
            return new SimplePageModel(in);
        }

        @Override
        public SimplePageModel[] newArray(int size) {
            return new SimplePageModel[size];
        }
    };
}
