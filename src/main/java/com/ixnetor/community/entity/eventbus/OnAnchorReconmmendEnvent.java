/*
 * Event bus payload passing the push's json on as is; subscribers parse dataJson themselves.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 推荐主播通知 (cid 5000), 带推送的原始 json
 */
public class OnAnchorReconmmendEnvent {
    public String dataJson;

    public OnAnchorReconmmendEnvent(String dataJson) {
        this.dataJson = dataJson;
    }
}
