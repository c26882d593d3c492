package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a profile edit (address, birthday, nickname, school, sex): only success is checked.
 */
public class EditInfoBean extends BaseBean {
}
