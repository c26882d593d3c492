/*
 * Binds a tip message to a TextView, making the text from the last occurrence of the
 * send_zhaiyou_confirm string up to the end a clickable span in the primary colour, which starts a
 * zhaiyou apply for the message's touid.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

public class ChatTipsMessageBindingAdapter {
	@BindingAdapter(requireAll = false ,value={"message","baseView"})
	public static void setDeletFriendTips(TextView textView,final SingleTipsMessage message,final BaseView baseView) {
		// lastIndexOf returns -1 when the confirm text is absent, and that value is passed on
		// unchanged as the span start.
		StringUtils.setClickSpan(textView, message.context.lastIndexOf(ResourceUtils.getString(R.string.send_zhaiyou_confirm)),
				message.context.length(), new SpannableString(message.context), ResourceUtils.getColor(R.color.primary_color), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new helper is built on every click from the bound baseView.
						ZhaiyouApplyHelper zhaiyouApplyHelper = new ZhaiyouApplyHelper(baseView);
						zhaiyouApplyHelper.startZhaiyouApply(message.touid);
					}
				});
	}
}
