/*
 * Puts each entry into a fixed slot array indexed by its key's position in KEY_ORDER, then reads
 * the slots back in that order, so the output order never depends on the input order.
 */
package com.ixnetor.community.util;

import com.ixnetor.community.entity.net.VerifyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 认证列表的整理: 只留认证页认识的认证项, 按固定顺序排列, 同一项只留第一条
 */
public class VerifyUtils {

    /** 认证页的显示顺序 */
    public static final List<String> KEY_ORDER = Arrays.asList(
            "phoneState", "identityState", "alipayState", "weChatState", "sinaState", "creditState");

    public static List<VerifyBean.ResultBean> formatData(List<VerifyBean.ResultBean> list) {
        // There is one slot per known key, and slots left null are dropped at the end, so the
        // result has at most six entries.
        VerifyBean.ResultBean[] slots = new VerifyBean.ResultBean[KEY_ORDER.size()];
        if (list != null) {
            for (VerifyBean.ResultBean bean : list) {
                if (bean == null) {
                    continue;
                }
                int index = KEY_ORDER.indexOf(bean.getKey());
                // indexOf gives -1 for an unknown or null key, which skips the bean, and a filled
                // slot rejects later duplicates; e.g. with two phoneState entries, only the first
                // lands in slot 0.
                if (index >= 0 && slots[index] == null) {
                    slots[index] = bean;
                }
            }
        }
        List<VerifyBean.ResultBean> result = new ArrayList<>();
        for (VerifyBean.ResultBean bean : slots) {
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }
}
