/*
 * Lets layouts bind the four red-packet record attributes to a HongBaoMessageRecordView in one
 * call.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.HongBaoMessageRecordView;

public class HongBaoMessageRecordViewBindingAdapter {

    /**
     * requireAll is false, so attributes a layout leaves out arrive as 0 or false.
     */
    @BindingAdapter(requireAll = false, value = {"hongbaoType", "hongbaoContent", "hongbaoState", "hongbaoIsFromMe"})
    public static void setMessage(HongBaoMessageRecordView view, int type, String content, int state, boolean isFromMe) {
        view.setMessage(type, content, state, isFromMe);
    }
}
