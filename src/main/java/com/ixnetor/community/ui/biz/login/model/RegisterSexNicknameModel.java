package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;

/**
 * The presenter calls HttpUtils itself, so the model holds nothing.
 */
public class RegisterSexNicknameModel implements RegisterSexNicknameContract.Model {
}
