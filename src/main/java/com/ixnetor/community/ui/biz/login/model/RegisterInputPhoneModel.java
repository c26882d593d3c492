package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;

/**
 * The presenter calls HttpUtils itself, so the model holds nothing.
 */
public class RegisterInputPhoneModel implements RegisterInputPhoneContract.Model {
}
