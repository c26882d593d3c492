/*
 * Serializable bean of public fields: account, password, nickname, sex, uuid and ssid.
 */
package com.ixnetor.community.entity.biz;

import java.io.Serializable;

public class RegisterBean implements Serializable{
    public int sex;
    public String account;
    public String pwd;
    public String nickName;
    public String uuid;
    public String ssid;
}
