/*
 * Empty implementation of the call contract's model, with no behaviour.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.community.ui.biz.chat.contract.CallContract;

public class CallModel implements CallContract.Model {
}
