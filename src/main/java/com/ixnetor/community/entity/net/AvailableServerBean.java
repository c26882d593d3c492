package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The server sets the app may use, in the order the app falls back through them when one keeps
 * failing. Saved as JSON and read back at start.
 */
public class AvailableServerBean extends BaseBean {
    public List<ServersEntity> servers;

    /**
     * One server set: api host, file (cdn) host, pay host and web host.
     */
    public static class ServersEntity {
        public String api;
        public String cdn;
        public String pay;
        public String web;

        public ServersEntity(String api, String cdn, String pay, String web) {
            this.api = api;
            this.cdn = cdn;
            this.pay = pay;
            this.web = web;
        }

        @Override
        public String toString() {
            return "ServersEntity{api='" + api + "', cdn='" + cdn + "', pay='" + pay + "', web='" + web + "'}";
        }
    }
}
