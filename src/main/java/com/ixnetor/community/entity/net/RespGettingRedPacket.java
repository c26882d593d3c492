package com.ixnetor.community.entity.net;

/**
 * Reply of opening a red packet: its code and the balance after it.
 */
public class RespGettingRedPacket extends AccountChangeBean {
}
