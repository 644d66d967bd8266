/*
 * Carries the data for an update prompt (button titles, title, body text, a source URL, the newest
 * and minimum version numbers and a force flag) and lets it pass between Android components inside
 * a Parcel. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order with the same types, because Parcel reads are positional. A new field has to be added
 * at the same spot in both.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvivio.xlt.api.BaseBean;

public class UpdateModel extends BaseBean<UpdateModel> implements Parcelable {
    public String okBtnTitle;
    public String cancleBtnTitle;
    public String updateTitle;
    public String updateContent;
    public String sourceUrl;
    public int androidNewVersion;
    public int androidMinVersion;
    public boolean isForceUpdate;

    public UpdateModel() {
    }

    protected UpdateModel(Parcel in) {
        okBtnTitle = in.readString();
        cancleBtnTitle = in.readString();
        updateTitle = in.readString();
        updateContent = in.readString();
        sourceUrl = in.readString();
        androidNewVersion = in.readInt();
        androidMinVersion = in.readInt();
        // Booleans travel as one byte: writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        isForceUpdate = in.readByte() != 0;
    }

    public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
        @Override
        public UpdateModel createFromParcel(Parcel in) {
            return new UpdateModel(in);
        }

        @Override
        public UpdateModel[] newArray(int size) {
            return new UpdateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(okBtnTitle);
        dest.writeString(cancleBtnTitle);
        dest.writeString(updateTitle);
        dest.writeString(updateContent);
        dest.writeString(sourceUrl);
        dest.writeInt(androidNewVersion);
        dest.writeInt(androidMinVersion);
        dest.writeByte((byte) (isForceUpdate ? 1 : 0));
    }
}
