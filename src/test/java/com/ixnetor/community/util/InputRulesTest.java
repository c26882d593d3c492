/*
 * Checks the app's text helpers on fixed inputs: pinyin keys and initials, phone and password
 * formats, the filtering and ordering of parsed verification states, and the callbacks of the
 * shared list of friends marked for deletion.
 */
package com.ixnetor.community.util;

import com.google.gson.Gson;
import com.ixnetor.community.entity.net.VerifyBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InputRulesTest {

    @Test
    public void pinyinGivesSortAndSearchKeys() {
        assertEquals("zhangsan", ChangeToPinYinUtils.getPinYin("张三"));
        // The ü of 吕 is written as v.
        assertEquals("lv", ChangeToPinYinUtils.getPinYin("吕"));
        // Surrounding spaces are dropped and Latin letters are lowered, while the digit is kept.
        assertEquals("abc1", ChangeToPinYinUtils.getPinYin(" ABC1 "));
        assertEquals('Z', ChangeToPinYinUtils.getFirstLetter("张三"));
        // A string that starts with a digit has no letter initial and falls back to '#'.
        assertEquals('#', ChangeToPinYinUtils.getFirstLetter("1号"));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(TextTools.isPhoneNumber("13812345678"));
        // This number is eleven digits long but its second digit is 2, while 1381234567 has only
        // ten digits.
        assertFalse(TextTools.isPhoneNumber("12812345678"));
        assertFalse(TextTools.isPhoneNumber("1381234567"));
        assertFalse(TextTools.isPhoneNumber(null));
        assertTrue(TextTools.isPassword("abc123"));
        // Five characters are too few, a space is refused, and seventeen letters are too many.
        assertFalse(TextTools.isPassword("abc12"));
        assertFalse(TextTools.isPassword("abc 123"));
        assertFalse(TextTools.isPassword("abcdefghijklmnopq"));
    }

    @Test
    public void verifyListKeepsKnownKeysInPageOrder() {
        // Gson.fromJson reads leniently, so unquoted names and single quotes parse here.
        VerifyBean bean = new Gson().fromJson("{result:[{key:'sinaState',state:1},{key:'unknown'},"
                + "{key:'phoneState',state:0},{key:'phoneState',state:1}]}", VerifyBean.class);
        // The unknown key is dropped, only the first phoneState entry (state 0) is kept, and phone
        // comes before sina whatever the input order.
        List<VerifyBean.ResultBean> list = VerifyUtils.formatData(bean.getResult());
        assertEquals(2, list.size());
        assertEquals("phoneState", list.get(0).getKey());
        assertEquals(0, list.get(0).getState());
        assertEquals("sinaState", list.get(1).getKey());
    }

    @Test
    public void deletedFriendListNotifiesAddAndReAdd() {
        final StringBuilder log = new StringBuilder();
        // getInstance returns shared state, so the listener is cleared at the end to keep other
        // tests from writing into this log.
        DeletFriendListUtils utils = DeletFriendListUtils.getInstance();
        utils.setFriendDeletListListener(new DeletFriendListUtils.DelectFriendListener() {
            @Override
            public void DeletFriendList(List<String> list) {
                log.append("del").append(list);
            }

            @Override
            public void ReAddFriend(String uid) {
                log.append("re").append(uid);
            }
        });
        // Each item is added twice and removed twice, yet the expected log holds one del and one
        // re, so repeated calls must not notify again.
        utils.addDeletItem("7");
        utils.addDeletItem("7");
        assertTrue(utils.isToBeDeletFriend("7"));
        utils.removeDeletItem("7");
        utils.removeDeletItem("7");
        assertFalse(utils.isToBeDeletFriend("7"));
        assertEquals("del" + Arrays.asList("7") + "re7", log.toString());
        utils.setFriendDeletListListener(null);
    }
}
