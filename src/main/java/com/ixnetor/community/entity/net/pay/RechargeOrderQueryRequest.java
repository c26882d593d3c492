package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a recharge order state query. Only the code tells the state: 1 still processing, and
 * on failure 2 paid, 6 processing, 7 failed.
 */
public class RechargeOrderQueryRequest extends BaseBean {
}
