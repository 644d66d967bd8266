/*
 * Singleton with a private constructor and an eagerly created instance, holding no other state or
 * methods.
 */
package com.torvivio.xlt.manager;

public class MyDialogManager {
    private static volatile MyDialogManager instance = new MyDialogManager();

    private MyDialogManager() {
    }

    public static MyDialogManager getInstance() {
        if (instance == null) {
            synchronized (MyDialogManager.class) {
                if (instance == null) {
                    instance = new MyDialogManager();
                }
            }
        }
        return instance;
    }

}
