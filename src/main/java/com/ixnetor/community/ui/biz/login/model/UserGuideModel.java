package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.community.ui.biz.login.contract.UserGuideContract;

/**
 * The presenter logs in through LoginHelper, so the model holds nothing.
 */
public class UserGuideModel implements UserGuideContract.Model {
}
