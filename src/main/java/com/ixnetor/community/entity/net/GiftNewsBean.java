/*
 * Holds a page of gift notifications and builds each entry's subtitle: which gift was sent and,
 * when the gift's hot data allows it, what the receiver earned. getSubTitleText refreshes a
 * class-wide copy of the gift hot data from HotDataUpdateHelper on every call and looks the gift
 * up by gid.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;

import java.util.List;

/**
 * 礼物消息
 */

public class GiftNewsBean extends BaseBean {

    public int totalPage;

    public List<ListEntity> list;

    public static class ListEntity {
        public int uid;
        public int lev;
        public String nickname;
        public String face;
        public int level;
        public String sendTime;
        public int sendType;
        public String giftName;
        public int gid;
        public int num;

        public String getSubTitleText() {
            String str = "";

            switch (sendType) {
                case 1:
                case 2:
                case 3:
                    // Send types 1 to 3 share one phrase; for example, giftName "Rose" with num 3
                    // gives "送您[Rosex3]". Type 4 and any other type leave it empty.
                    str = "送您[" + giftName + "x" + num + "]";
                    break;
                case 4:

                default:
                    break;
            }
            // 获得收益
            giftHotData = HotDataUpdateHelper.getInstance().getGiftHotData();
            String mIncome = "，您获得[";
            if (giftHotData != null) {
                RespGiftHotData.DataEntity entity = giftHotData.findGiftDataByGid(gid);
                if (entity != null) {
                    // Currencies 2 and 4 add an income note; for example, giveprice 5 and num 3
                    // give "银币+15]". Currency 0, any other code, a gift not found, or missing hot
                    // data all drop the note.
                    switch (entity.givecurrency) {
                        case 0:
                            mIncome = "";
                            break;
                        case 2:
                            mIncome += "银币+" + entity.giveprice * num + "]";
                            break;
                        case 4:
                            mIncome += "小券+" + entity.giveprice * num + "]";
                            break;
                        default:
                            mIncome = "";
                            break;
                    }
                }else{
                    mIncome = "";
                }
            }else{
                mIncome ="";
            }

            return str + mIncome;
        }
    }

    /**
     * Shared by every entry and overwritten on each getSubTitleText call, so it only holds the
     * latest fetch.
     */
    private static RespGiftHotData giftHotData;
}
