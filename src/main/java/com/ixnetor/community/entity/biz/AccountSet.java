package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.net.RespSyncMe;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机登录过的所有账户, currentIndex 指向当前登录的那个, -1 表示没有登录。
 */
public class AccountSet {
    private int currentIndex = -1;
    private List<Account> accounts = new ArrayList<>();

    /**
     * A set holding just this account, made current.
     */
    public static AccountSet newAccountSet(String token, String uid, RespSyncMe respSyncMe, int loginType) {
        AccountSet accountSet = new AccountSet();
        accountSet.accounts.add(new Account(respSyncMe, uid, token, loginType));
        accountSet.currentIndex = 0;
        return accountSet;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The stored list itself; callers change it in place and then save the set.
     */
    public List<Account> getAccounts() {
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        return accounts;
    }
}
