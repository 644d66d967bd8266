// Stand-in for the MobSDK (ShareSDK) callback of an asynchronous operation.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
