package com.ixnetor.community.pay.alipay;

import com.ixnetor.common.base.BaseBean;

/**
 * Alipay config reply from the pay server. The signed order string comes with each order, so
 * the app only keeps this to know the config has been loaded.
 */
public class AlipayConfig extends BaseBean {
}
