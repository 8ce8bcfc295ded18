package com.umeng.message;

/** Stand-in for Umeng push (not served): the registration callback. */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
