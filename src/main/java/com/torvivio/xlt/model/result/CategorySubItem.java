/*
 * Category node whose Subs list holds child nodes of the same type. Identity is the int cid alone:
 * equals compares it, hashCode returns it and toString prints it, so name, icon and isSelected
 * play no part in list or set lookups.
 */
package com.torvivio.xlt.model.result;

import java.util.List;

public class CategorySubItem{

    public String description;
    public int cid;
    public String icon;
    public String name;
    public String hasChildren;
    public boolean isSelected;

    public List<CategorySubItem> Subs;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategorySubItem)) {
            return false;
        }

        CategorySubItem that = (CategorySubItem) o;

        return cid == that.cid;
    }

    @Override
    public int hashCode() {
        return cid;
    }

    @Override
    public String toString() {
        return String.valueOf(cid);
    }
}
