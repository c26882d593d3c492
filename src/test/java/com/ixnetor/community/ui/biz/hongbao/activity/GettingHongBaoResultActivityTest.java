package com.ixnetor.community.ui.biz.hongbao.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The result line shows the amount got, in the packet's unit or 橙钻, and a waiting hint otherwise.
 */
public class GettingHongBaoResultActivityTest {

    @Test
    public void resultLine() {
        GettingHongBaoResultActivity.GettingHongBaoExtra extra = new GettingHongBaoResultActivity.GettingHongBaoExtra();
        assertEquals("waiting", GettingHongBaoResultActivity.resultText(extra, "橙钻", "waiting"));
        extra.chengzuanCount = 8;
        assertEquals("8橙钻", GettingHongBaoResultActivity.resultText(extra, "橙钻", "waiting"));
        extra.unit = "银币";
        assertEquals("8银币", GettingHongBaoResultActivity.resultText(extra, "橙钻", "waiting"));
    }
}
