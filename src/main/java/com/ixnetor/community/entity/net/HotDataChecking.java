/*
 * Holds eight boolean flags named after data categories, with no logic of its own.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class HotDataChecking extends BaseBean {
    public boolean gift;
    public boolean expression;
    public boolean level;
    public boolean giftcount;
    public boolean chatgift;
    public boolean banner;
    public boolean recharge;
    public boolean motoring;
}
