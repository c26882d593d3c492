/*
 * Adds nothing to BaseBean; it only gives the register reply its own type.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespRegister extends BaseBean {
}
