/*
 * Plain row holders for locally stored chat data: single-chat messages, recent conversations,
 * notification records, friends, friend applications, friend sets, per-friend drafts and cached
 * HTTP responses. Classes nested in an interface are implicitly public and static, so callers
 * create them as new Table.RecentBean() with no enclosing instance. Apart from HttpCacheBean,
 * every field is public and mutable, and toString is the only logic.
 */
package com.ixnetor.community.entity.db;

public interface Table {
    
    /**
     * Unassigned int fields such as readState and timeState stay 0, and unassigned Strings stay
     * null.
     */
    class SingleMessageBean {
        public String fromUid;
        public int msgType;
        public String msgid;
        public long msgTime;
        public int readState;
        public int timeState;
        
        public String json;
        
        @Override
        public String toString() {
            // String values are wrapped in single quotes and numbers are not; a null json prints
            // as 'null'.
            return "SingleMessageBean{" +
                    "fromUid='" + fromUid + '\'' +
                    ", msgType=" + msgType +
                    ", msgid='" + msgid + '\'' +
                    ", msgTime=" + msgTime +
                    ", readState=" + readState +
                    ", timeState=" + timeState +
                    ", json='" + json + '\'' +
                    '}';
        }
    }
    
    class RecentBean {
        /**
         * Declared as Integer rather than int, so it can be null when unset, and toString then
         * prints "chatType=null".
         */
        public Integer chatType;
        public String targetId;
        public long time;
        public String content;
        public int unreadCount;
        public String json;
        
        @Override
        public String toString() {
            return "RecentBean{" +
                    "chatType=" + chatType +
                    ", targetId='" + targetId + '\'' +
                    ", time=" + time +
                    ", content='" + content + '\'' +
                    ", unreadCount=" + unreadCount +
                    ", json='" + json + '\'' +
                    '}';
        }
    }
    
    /**
     * Holds only an id, a time and the stored json text, with no type column, unlike YzGfBean
     * below.
     */
    class YzNotifyBean {
        public String msgid;
        public long time;
        public String json;
    }
    
    class YzGfBean {
        public String msgid;
        public int msgType;
        public long time;
        public String json;
    }
    
    class FriendBean {
        public int age;
        public String remarkName;
        public String nickname;
        public String constellation;
        public String face;
        public String uid;
        public String setId;
        public int sex;
        public int level;
        public int lev;
    
        /**
         * Only some fields are printed here, and level appears in quotes even though it is an int.
         */
        @Override
        public String toString() {
            return "FriendDbBean{" +
                    "remarkName='" + remarkName + '\'' +
                    ", uid='" + uid + '\'' +
                    ", face='" + face + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", age=" + age +
                    ", constellation='" + constellation + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }
    }
    
    class FriendApplicationBean {
        public String uid;
        public long time;
        public int type;
        public int age;
        public String nickname;
        public String face;
        public int sex;
        public String reason;
    
        /**
         * 申请加好友的方式
         */
        public int applyWay;
    
        public int readState;
    
        /**
         * 对方是否已经接受
         */
        public int accessState;
    
        /**
         * 是否已过期
         */
        public boolean isDeadline;
        
        public String setId;
        
        public String constellation;
        public int lev;
    }
    
    class SetBean {
        public String setId;
        public String setName;
        
        @Override
        public String toString() {
            return "SetBean{" +
                    "setId='" + setId + '\'' +
                    ", setName='" + setName + '\'' +
                    '}';
        }
    }
    
    class FriendConfigBean {
        public String uid;
        public String draft;
        
        @Override
        public String toString() {
            return "FriendConfigBean{" +
                    "uid='" + uid + '\'' +
                    ", draft='" + draft + '\'' +
                    '}';
        }
    }
    
    /**
     * Fields are private and set only through the constructor, with getters and no setters, so an
     * instance keeps its key, time and data once built.
     */
    class HttpCacheBean {
        private String httpKey;
        /**
         * Boxed Long, so the time may be null; unboxing it into a long would throw
         * NullPointerException.
         */
        private Long time;
        private String jsonData;
        
        public HttpCacheBean(String httpKey, Long time, String jsonData) {
            this.httpKey = httpKey;
            this.time = time;
            this.jsonData = jsonData;
        }
        
        public String getHttpKey() {
            return httpKey;
        }
        
        public Long getTime() {
            return time;
        }
        
        public String getJsonData() {
            return jsonData;
        }
    
        @Override
        public String toString() {
            return "HttpCacheBean{" +
                    "httpKey='" + httpKey + '\'' +
                    ", time=" + time +
                    ", jsonData='" + jsonData + '\'' +
                    '}';
        }
    }
}
