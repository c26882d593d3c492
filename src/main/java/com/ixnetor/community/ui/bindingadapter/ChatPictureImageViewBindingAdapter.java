/*
 * Data-binding adapters that drive a ChatPictureImageView from a picture message's numeric state
 * and animate a loading icon from its send state. update first applies the sender-only states 1,
 * 2, 4 and 8 when the message is the user's own. A second switch then handles states 16 to 4096
 * for any message: it starts downloads, shows thumbnails, or marks the picture as reloading or
 * destroyed. The image view is tagged with the file path, and the message holds the view as its
 * tag.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.helper.picture.PictureMessageReceiver;
import com.ixnetor.community.helper.picture.SingleChatPictureDownloadCallback;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class ChatPictureImageViewBindingAdapter {
	
	/**
	 * Forwards the listener to the view, which decides when a failed picture is tapped.
	 */
	@BindingAdapter(value={"onFailedClick"})
	public static void setOnFailedClickListener(ChatPictureImageView view ,View.OnClickListener clickListener){
		view.setOnFailedClickListener(clickListener);
	}
	
	@BindingAdapter(requireAll = false ,value={"pictureMessage","adapter"})
	public static void update(ChatPictureImageView chatPicture,SinglePictureMessage message,SingleChatMessageAdapter adapter) {

		// A null message leaves the view unchanged.
		if (message != null) {
			LogUtils.i("pictureMessage:" + message.toString());
			LogUtils.i("pictureMessage Length:" + message.toString().length());
			final String filePath = message.object_path;// file path;
			chatPicture.getPicImage().setTag(filePath);
			// Type 0 marks pictures sent by the user and type 1 received ones.
			chatPicture.setType(message.isFromMe() ? 0 : 1);
			message.setTag(chatPicture);
			if (message.isFromMe()) {
				switch (message.state) {
					case 1:
						chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
								message.thumbnail_path));
						chatPicture.setPercent(0);
						chatPicture.setClickable(true);
						chatPicture.hideResending();
						// After the first draw, state 1 is advanced to 2, so a later rebind takes
						// case 2 and shows message.percent instead of resetting the percent to 0.
						message.state = 2;
						break;
					case 2:
						chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
								message.thumbnail_path));
						chatPicture.setPercent(message.percent);
						chatPicture.setClickable(true);
						chatPicture.hideResending();
						break;
					case 4:
						chatPicture.hideResending();
						// A finished own picture shows its thumbnail only while the original file
						// still exists at object_path; otherwise it is drawn as destroyed and
						// cannot be clicked.
						if (FileUtil.isFileExist(filePath)) {
							chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
									message.thumbnail_path));
							chatPicture.showPercent(false);
							chatPicture.setClickable(true);
						} else {
							chatPicture.showDestroyed();
							chatPicture.setClickable(false);
						}
						break;
						
					case 8: {
						chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
								message.thumbnail_path));
						chatPicture.showPercent(false);
						// State 8 keeps the thumbnail but overlays the resend indicator.
						chatPicture.showResending();
						chatPicture.setClickable(true);
					}
						break;
						
					default:
						break;
				}
			}
			// checked for every message, sent or received
			switch (message.state) {
				// States 256 and 512 show a placeholder, block clicks, and pass the message to
				// PictureMessageReceiver with a SingleChatPictureDownloadCallback bound to it.
				case 256:
				case 512:
					// 去下载
					chatPicture.showPercent(false);
					chatPicture.getPicImage().setCombine(true);
					chatPicture.setClickable(false);
					
					chatPicture.setCombineBitmap(BitmapFactory.decodeResource(
							chatPicture.getResources(),
							R.mipmap.icon_placeholder));
					
					PictureMessageReceiver.getInstance().receivePicture(
							message,
							new SingleChatPictureDownloadCallback(message));
					
					// This thumbnail lookup is only logged when it is null; its result is never
					// drawn.
					Bitmap temp = BlurImageCache.getInstance().get(
							message.thumbnail_path);
					if (temp == null) {
						LogUtils.debug("--------yaoshi--------kong");
					}
					break;
				case 2048:
					chatPicture.showReloading();
					chatPicture.setClickable(true);
					break;
				case 1024:
					// State 1024 prefers the bitmap cached under thumbnail_path and falls back to
					// thumbnail_path_temp when that lookup returns null.
					if (BlurImageCache.getInstance().get(
							message.thumbnail_path) != null)
						chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
								message.thumbnail_path));
					else
						chatPicture.setCombineBitmap(BlurImageCache.getInstance().get(
								message.thumbnail_path_temp));
					chatPicture.setClickable(true);
					break;
				// States 16 and 4096 both leave the picture destroyed and not clickable.
				case 16:
				case 4096:
					chatPicture.showDestroyed();
					chatPicture.setClickable(false);
					break;
				default:
					break;
			}
			
		}
	}
	
	
	/**
	 * The button_load_black drawable must be an AnimationDrawable for the cast to succeed, and
	 * message must be non-null; the animation runs only while sendState is 4.
	 */
	@BindingAdapter(requireAll = false ,value={"progressMessage"})
	public static void setAnimation(YzImageView imageView,SinglePictureMessage message) {
		imageView.setImageResource(R.drawable.button_load_black);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		if (message.sendState == 4) {
			animationDrawable.start();
		} else {
			animationDrawable.stop();
		}
	}
}
