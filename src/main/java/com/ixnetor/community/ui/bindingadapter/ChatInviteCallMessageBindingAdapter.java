/*
 * Data-binding adapter that fills a chat TextView with a call-invite sentence and turns its
 * trailing invite phrase into a clickable span in the primary colour, for video (callType 2) and
 * voice (callType 1) invites.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzToastUtils;

public class ChatInviteCallMessageBindingAdapter {
	
	@BindingAdapter(requireAll = false ,value={"message","baseView"})
	public static void setInviteCallMessage(TextView textView,final SingleInviteCallMessage message,final BaseView baseView){
		// callType 2 is a video call, 1 a voice call
		if(message.callType==2){
			// The invite phrase gets its call-type label first, and the finished phrase is then
			// substituted for #CALLINVITE# in the full sentence template.
			String inviteStr = YzApplication.context.getString(R.string.call_invite).replace("#CALLTYPE#", ResourceUtils.getString(R.string.video_call));
			String tips = YzApplication.context.getString(R.string.call_invite_all)
					.replace("#CALLTYPE#", ResourceUtils.getString(R.string.video_call))
					.replace("#CALLINVITE#",inviteStr);
			// The span covers the last inviteStr.length() characters, so the #CALLINVITE# slot
			// must close the full template; a 20-character sentence with an 8-character phrase
			// gives start 12 and end 20.
			int start = tips.length()-inviteStr.length();
			int end = tips.length();
			textView.setText(tips);
			SpannableString spannableString = new SpannableString(tips);
			ViewUtils.setTextViewClickWithProcessColor(
					textView,
					spannableString,
					YzApplication.context.getResources().getColor(R.color.primary_color),
					(v)->YzToastUtils.show("video"),
					start, end);
		}else if(message.callType==1){
			// Same steps as the video branch, using the voice-call label and a "voice" toast; any
			// other callType leaves the TextView as it was.
			String inviteStr = YzApplication.context.getString(R.string.call_invite).replace("#CALLTYPE#",ResourceUtils.getString(R.string.voice_call));
			String tips = YzApplication.context.getString(R.string.call_invite_all)
					.replace("#CALLTYPE#",ResourceUtils.getString(R.string.voice_call))
					.replace("#CALLINVITE#",inviteStr);
			int start = tips.length()-inviteStr.length();
			int end = tips.length();
			textView.setText(tips);
			SpannableString spannableString = new SpannableString(tips);
			ViewUtils.setTextViewClickWithProcessColor(
					textView,
					spannableString,
					YzApplication.context.getResources().getColor(R.color.primary_color),
					(v)->YzToastUtils.show("voice"),
					start, end);
		}
	}
}
