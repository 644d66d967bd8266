package manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.io.File;

import utils.FileUtils;

/**
 * Keeps the logged-in user both in memory and as JSON in user.dat under the app files dir, so it
 * survives restarts.
 */
public class UserDataManager {

    private static final String FILE_NAME = "user.dat";

    private static volatile UserDataManager instance;

    /*缓存数据*/
    private Object cachedUserInfo;

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null) {
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除 用户信息
     *
     * @return whether the stored file was deleted
     */
    public boolean clearInfoData(Context context) {
        cachedUserInfo = null;
        return new File(context.getFilesDir(), FILE_NAME).delete();
    }

    /**
     * 获取 用户信息: the cached user, else the stored one, else null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getUserInfoData(Context context, Class<T> clazz) {
        if (cachedUserInfo != null) {
            return (T) cachedUserInfo;
        }
        String jsonFileText = FileUtils.file2String(new File(context.getFilesDir(), FILE_NAME));
        if (TextUtils.isEmpty(jsonFileText)) {
            return null;
        }
        T userInfo = JSON.parseObject(jsonFileText, clazz);
        cachedUserInfo = userInfo;
        return userInfo;
    }

    /**
     * 保存用户信息. A null user is not written, so it leaves nothing stored.
     *
     * @return the user now kept
     */
    public <T> T saveUserInfoData(Context context, T data) {
        cachedUserInfo = data;
        if (data != null) {
            boolean isSaveSuccess = FileUtils.writeFile(JSON.toJSONString(data),
                    new File(context.getFilesDir(), FILE_NAME).getAbsolutePath(), false);
            Logger.d("保存用户信息:" + isSaveSuccess);
        }
        return data;
    }
}
