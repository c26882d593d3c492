/*
 * Common base for server responses. It holds a result code and a message and interprets the code.
 * Code 1 means success with data, -2 means success with no data, and -1 is given its own toast in
 * toastSuccessOrDetails.
 */
package com.ixnetor.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.ixnetor.common.R;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;

public class BaseBean {
    public static final int CODE_DATA_IS_EMPTY = -2;
    public static final int CODE_SUCCESS = 1;
    public int code;
    public String msg;
    public String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCached;


    public boolean httpRequestSuccess() {
        // A -2 response counts as a successful request, but httpRequestHasData returns false for
        // it.
        return code == CODE_SUCCESS || code == CODE_DATA_IS_EMPTY;
    }

    public boolean httpRequestHasData() {
        return code == CODE_SUCCESS;
    }


    @Deprecated
    public void toastDetail(Context context) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        } else {
            ToastUtils.show("请求失败code:" + code);
        }
    }


    public void toastDetail() {
        ToastUtils.show(getDetail());
    }

    public String getDetail() {
        // An empty msg falls back to a fixed error text followed by the code. For example, code
        // 500 with no msg gives that text ending in 500.
        return StringUtils.isEmpty(msg) ? "服务器发生错误" + code : msg;
    }

    /**
     * Checks codes 1, -2 and -1 in turn, each with its own string resource. Any other code shows
     * getDetail().
     */
    public void toastSuccessOrDetails() {
        if (code == CODE_SUCCESS) {
            ToastUtils.show(R.string.op_succ);
        } else if (code == -2) {
            ToastUtils.show(R.string.no_data);
        } else if (code == -1) {
            ToastUtils.show(R.string.unknown_error);
        } else {
            toastDetail();
        }
    }

}
