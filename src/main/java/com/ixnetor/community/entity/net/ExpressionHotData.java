package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

/**
 * Expression hot data. The expressions themselves are bundled (ExpressionUtils); only the md5 is
 * kept, to ask the server whether they changed.
 */
public class ExpressionHotData extends BaseHotDataBean {
    public String expressionMd5;
}
