/*
 * Models a category tree response and lets it travel through an Android Parcel. NewCateModel
 * writes and reads only msg and code. Each NewCategory writes its own fields and then its subs
 * list, which writes every child category the same way. Reading must take values in exactly the
 * order writeToParcel wrote them.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvivio.xlt.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 结果封装类-新版分类
 */
@SuppressWarnings("unused")
public class NewCateModel extends BaseBean<List<NewCateModel.NewCategory>> implements Parcelable {
    public NewCateModel() {
    }

    /**
     * Reads msg and then code, the same order writeToParcel writes them, because reading them in
     * another order would swap the two strings.
     */
    protected NewCateModel(Parcel in) {
        msg = in.readString();
        code = in.readString();
    }

    public static final Creator<NewCateModel> CREATOR = new Creator<NewCateModel>() {
        @Override
        public NewCateModel createFromParcel(Parcel in) {
            return new NewCateModel(in);
        }

        @Override
        public NewCateModel[] newArray(int size) {
            return new NewCateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(code);
    }

    public static class NewCategory implements Parcelable {
        public int cid;
        public String icon;
        public String name;
        public String hasChildren;

        public NewCategory() {
        }

        /**
         * Reads cid, name, icon, hasChildren and subs in the order writeToParcel writes them,
         * which differs from the order the fields are declared. subs is created before readList
         * fills it, so it is never null after unparcelling.
         */
        protected NewCategory(Parcel in) {
            cid = in.readInt();
            name = in.readString();
            icon = in.readString();
            hasChildren = in.readString();
            subs = new ArrayList<>();
            in.readList(subs,NewCategory.class.getClassLoader());
        }

        /**
         * This flag is not written to the parcel, so a category rebuilt from a Parcel always
         * starts unselected.
         */
        public boolean isSelected;

        public List<NewCategory> subs;

        public static final Creator<NewCategory> CREATOR = new Creator<NewCategory>() {
            @Override
            public NewCategory createFromParcel(Parcel in) {
                return new NewCategory(in);
            }

            @Override
            public NewCategory[] newArray(int size) {
                return new NewCategory[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NewCategory)) {
                return false;
            }

            // Identity is cid alone, so name, icon, selection state and children never affect
            // equals or hashCode.
            NewCategory that = (NewCategory) o;

            return cid == that.cid;
        }

        @Override
        public int hashCode() {
            return cid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cid);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(hasChildren);
            dest.writeList(subs);
        }
    }

}
