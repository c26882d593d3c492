/*
 * Builds ShareContentWebpage objects for sharing, either from a plain title, text and link or from
 * a live-share template. For templates, replaceAll fills placeholders in the href, title, content
 * and image fields. The tokens #inickname#, #iface# and #iuid# take the signed-in user's data, and
 * #uid#, #face# and #nickname# take the anchor's data.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.util.UiTool;

public class ShareContentHelper {
	public static ShareContentWebpage getShareActivityWebpage(String webpageTitle, String webpageContent,
														  String webpageUrl)
	{
		// Only title, content and URL are set; the last two constructor arguments are left null.
		ShareContentWebpage shareContentWebpage = new ShareContentWebpage(webpageTitle, webpageContent, webpageUrl,null,null);
		return shareContentWebpage;
	}
	public static ShareContentWebpage getViewerShareContent(RespUserConfig.LiveshareEntity shareEntity, String anchorFace, String anchorUid, String anchorNickName)
	{
		String href = replaceAll(shareEntity.href, anchorFace, anchorUid, anchorNickName);
		String title = replaceAll(shareEntity.title, anchorFace, anchorUid, anchorNickName);
		String content = replaceAll(shareEntity.content, anchorFace, anchorUid, anchorNickName);
		String img = replaceAll(shareEntity.img, anchorFace, anchorUid, anchorNickName);

		// The substituted image URL goes in the fifth constructor argument, and the fourth stays
		// null.
		return new ShareContentWebpage(title, content, href, null, img);
	}

	public static ShareContentWebpage getAnchorShareContent(RespUserConfig.LiveshareEntity shareEntity)
	{
		// Here the sharer is also the anchor, so both placeholder sets come from the current user,
		// except that the anchor face uses the middle-size picture from UiTool.
		String anchorFace = UiTool.getMiddleSizePic(AccountInfoUtils.getCurrentUser().face);
		String anchorName = AccountInfoUtils.getCurrentUser().nickname;
		String anchorUid = AccountInfoUtils.getCurrentUid();

		String href = replaceAll(shareEntity.href, anchorFace, anchorUid, anchorName);
		String title = replaceAll(shareEntity.title, anchorFace, anchorUid, anchorName);
		String content = replaceAll(shareEntity.content, anchorFace, anchorUid, anchorName);
		String img = replaceAll(shareEntity.img, anchorFace, anchorUid, anchorName);
		return new ShareContentWebpage(title, content, href, null, img);
	}
	/**@param content 含占位符的分享内容
	 * @param anchorFace 主播头像
	 * @param anchorUid 主播uid可以为空
	 * @param anchorNickName 主播昵称
	 * @return 替换后的字符串
	 */
	private static String replaceAll(String content, String anchorFace, String anchorUid, String anchorNickName) {
		String lastNeed = content;
		// Each replace works on the previous result. If a call throws, for example on a null
		// template or a null replacement value, the error is logged and the text replaced so far
		// is returned.
		try {
  			//替换分享者自己信息
			lastNeed = lastNeed.replace("#inickname#", AccountInfoUtils.getCurrentUser().nickname);
			lastNeed = lastNeed.replace("#iface#", AccountInfoUtils.getCurrentUser().face);
			lastNeed = lastNeed.replace("#iuid#", AccountInfoUtils.getCurrentUid());
 			//替换主播信息
 			if (anchorUid != null) {
 				lastNeed = lastNeed.replace("#uid#", anchorUid);
 				lastNeed = lastNeed.replace("#face#", anchorFace);
  				lastNeed = lastNeed.replace("#nickname#", anchorNickName);
  			}
		} catch (Exception e) {
			LogUtils.e("替换分享内容出错");
		}
		return lastNeed;
	}
}
