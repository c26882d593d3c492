package com.ixnetor.community.socket;

import com.ixnetor.common.util.JsonUtils;

/**
 * One message of the IM socket. cid says what it is (1000 login, 1003 ack, 5555 room register,
 * 2xxx pushes, 9999 and up room traffic), json is the body. extend1 carries the room id for room
 * messages and the sub type for single chat pushes; timer is the server time in ms. Plain fields,
 * so Gson can carry it (SocketPacketBean parcels it as json).
 */
public class YzMessage {

    private int cid;
    private int uid;
    private int extend1;
    private long timer;
    private String json;

    public YzMessage() {
    }

    public YzMessage(int cid, int uid, int extend1, long timer, String json) {
        this.cid = cid;
        this.uid = uid;
        this.extend1 = extend1;
        this.timer = timer;
        this.json = json;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getExtend1() {
        return extend1;
    }

    public void setExtend1(int extend1) {
        this.extend1 = extend1;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "YzMessage{cid=" + cid + ", uid=" + uid + ", extend1=" + extend1 + ", timer=" + timer
                + ", json=" + json + "}";
    }

    /**
     * The body is either given whole (setJson) or built key by key (addKV); setJson wins when
     * both are used. timer defaults to the time of build().
     */
    public static class Builder {
        private int cid;
        private int uid;
        private int extend1;
        private long timer = -1;
        private String json;
        private JsonUtils.JsonBuilder kv;

        public Builder setCid(int cid) {
            this.cid = cid;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setExtend1(int extend1) {
            this.extend1 = extend1;
            return this;
        }

        public Builder setTimer(long timer) {
            this.timer = timer;
            return this;
        }

        public Builder setJson(String json) {
            this.json = json;
            return this;
        }

        public Builder addKV(String key, Object value) {
            if (kv == null) {
                kv = new JsonUtils.JsonBuilder();
            }
            kv.addKV(key, value);
            return this;
        }

        public YzMessage build() {
            String body = json;
            if (body == null) {
                body = kv == null ? "{}" : kv.buildJson().toString();
            }
            return new YzMessage(cid, uid, extend1, timer < 0 ? System.currentTimeMillis() : timer, body);
        }
    }
}
