package com.ixnetor.community.entity.hotdata;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

/**
 * Gift list hot data, for room gifts and for single chat gifts alike (stored under different
 * keys). giftMd5 is sent back when checking whether the list changed.
 */
public class RespGiftHotData extends BaseHotDataBean {

    public String giftMd5;
    public List<DataEntity> data;

    /**
     * Returns the gift with this id, or null when the list is missing or has no such gift.
     */
    public DataEntity findGiftDataByGid(int gid) {
        if (data == null) {
            return null;
        }
        for (DataEntity entity : data) {
            if (entity != null && entity.gid == gid) {
                return entity;
            }
        }
        return null;
    }

    public static class DataEntity {
        public int gid;
        public String name;
        public String resource;// 礼物图片
        public String subimg;// 角标图片
        public float price;
        /**
         * 3 is paid with diamonds (a real gift, shown with effects); other values are paid with
         * coins.
         */
        public int currency;
        public int level;
        /**
         * What the receiver earns per gift: givecurrency 0 nothing, 2 银币, 4 小券; giveprice is the
         * amount for one gift.
         */
        public int givecurrency;
        public int giveprice;

        /**
         * Icon of the currency the gift is paid with.
         */
        public int currencyDrawable() {
            return currency == 3 ? R.mipmap.icon_currency_diamond : R.mipmap.icon_currency_coin;
        }
    }
}
