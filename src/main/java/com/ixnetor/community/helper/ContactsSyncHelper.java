package com.ixnetor.community.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.RespSyncContact;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.TextTools;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 通讯录同步: 读手机通讯录里的手机号(需要读联系人权限), 用逗号连起来上传, 用于推荐好友.
 * 同一时间只跑一次同步.
 */
public class ContactsSyncHelper {

    private static final ContactsSyncHelper instance = new ContactsSyncHelper();

    private volatile boolean syncing;

    private ContactsSyncHelper() {
    }

    public static ContactsSyncHelper getInstace() {
        return instance;
    }

    public void syncContacts() {
        final Context context = BaseApplication.context;
        if (syncing || context == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        syncing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String numbers = readPhoneNumbers(context);
                if (numbers.isEmpty()) {
                    syncing = false;
                    return;
                }
                HttpUtils.requestSyncContacts(numbers).subscribeHttpRequest(new RxCallbackSubscriber<RespSyncContact>() {
                    @Override
                    public void onSuccess(RespSyncContact result) {
                    }

                    @Override
                    public void onComplete() {
                        syncing = false;
                    }
                });
            }
        }).start();
    }

    /** 通讯录里格式正确的手机号, 去掉空格, 横线和 +86, 去重后逗号分隔 */
    static String readPhoneNumbers(Context context) {
        Set<String> numbers = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = normalize(cursor.getString(0));
                if (TextTools.isPhoneNumber(number)) {
                    numbers.add(number);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String number : numbers) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(number);
        }
        return sb.toString();
    }

    static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String n = number.replaceAll("[\\s-]", "");
        if (n.startsWith("+86")) {
            n = n.substring(3);
        }
        return n;
    }
}
