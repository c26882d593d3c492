// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: result callback of login,
// logout and message sending.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
