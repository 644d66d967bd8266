/*
 * Holds a group-buy response in which BaseBean carries a MyGroupItem, and that item holds a total
 * record count and a list of MyGroup rows.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

/**
 * @类描述 结果封装类-我的拼团
 */
public class MyGroupModel extends BaseBean<MyGroupModel.MyGroupItem> {
    public static class MyGroupItem {
        public int TotalRecords;
        public List<MyGroup> List;

        public static class MyGroup {
            public int RowNumber;
            public String UserName;

            /**
             * Two rows are equal only when both RowNumber and UserName match, and a null UserName
             * matches only another null.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof MyGroup)) {
                    return false;
                }

                MyGroup myGroup = (MyGroup) o;

                if (RowNumber != myGroup.RowNumber) {
                    return false;
                }
                return UserName != null ? UserName.equals(myGroup.UserName) : myGroup.UserName == null;
            }

            @Override
            public int hashCode() {
                // Folds the same two fields that equals compares, so equal rows get the same hash,
                // and a null UserName counts as 0.
                int result = UserName != null ? UserName.hashCode() : 0;
                result = 31 * result + RowNumber;
                return result;
            }
        }
    }
}
