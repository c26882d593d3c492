/*
 * Handles clicks, long presses and avatar lookups for rows of a one-to-one chat. Red packets,
 * private broadcasts and pictures go to a KefuMessageAdapterViewModel that is created on first
 * use. Resend, call records, voice and the long-press menu need the host view to be a
 * SingleChatFragment; otherwise they do nothing, or onLongClick returns false. Voice playback goes
 * through the shared VoiceMediaPlayer and remembers the playing message in playingVoice. A second
 * tap on that same message stops it, and the completion callback clears the field and tells the
 * fragment that playback ended.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.VoiceMediaPlayer;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.chat.presenter.SingleChatPresenter;
import com.ixnetor.community.ui.biz.chat.widget.PromptViewHelper;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

/**
 * 私聊消息行的点击, 长按和头像。红包, 私播和图片与客服聊天相同, 交给 KefuMessageAdapterViewModel;
 * 其余的交给聊天界面 (SingleChatFragment) 去做。
 */
public class SingleChatMessageAdapterViewModel {

    private final BaseView baseView;
    /**
     * Stays null until commonClicks() first needs it, and is then built from the host activity.
     */
    private KefuMessageAdapterViewModel commonClicks;
    /**
     * 正在播放的语音, 再点一次同一条就停止
     */
    private SingleVoiceMessage playingVoice;

    public SingleChatMessageAdapterViewModel(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 我的头像
     */
    public String MineFace() {
        RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
        // Returns an empty string, not null, when there is no current user.
        return user == null ? "" : user.face;
    }

    /**
     * 对方的头像, 官方账号没有头像
     */
    public String FriendFace() {
        // Tries the chat fragment first, then the presenter's face field. An empty string means
        // neither is available.
        if (baseView instanceof SingleChatFragment) {
            return ((SingleChatFragment) baseView).FriendFace();
        }
        if (baseView.getPresenter() instanceof SingleChatPresenter) {
            return ((SingleChatPresenter) baseView.getPresenter()).face;
        }
        return "";
    }

    /**
     * 点击包括 红包, 私播, 图片, 重发, 名片, 位置, 通话记录, 语音
     */
    public void onItemClick(View view, BaseSingleMessage item, int position) {
        switch (view.getId()) {
            // These three cases fall through to the shared handler. The casts in the cases below
            // assume that the clicked view id matches the message subtype.
            case R.id.hongbao_view:
            case R.id.rl_private:
            case R.id.pic_image_view:
                commonClicks().onItemClick(view, item, position);
                break;
            case R.id.iv_resend_icon:
                // Resending is possible only from the chat fragment; in any other host the tap is
                // ignored.
                if (chatFragment() != null) {
                    chatFragment().reSendMessage(item);
                }
                break;
            case R.id.chat_card_message:
                BusinessHelper.getInstance().goOtherZone_byCard(baseView, ((SingleCardMessage) item).friendUid);
                break;
            case R.id.chat_location_message:
                onLocationClick((SingleLocationMessage) item);
                break;
            case R.id.bubble_video:
                onCallRecordClick(item, position, true);
                break;
            case R.id.bubble_voice:
                onCallRecordClick(item, position, false);
                break;
            case R.id.iv_voice_play:
                onVoiceClick((SingleVoiceMessage) item, position);
                break;
            default:
                break;
        }
    }

    /**
     * 点击了里面的链接
     */
    public void onLinkClick(View view, String url, int position) {
        GoWebHelper.getInstance().goWebDefault(baseView, url, false);
    }

    /**
     * 长按弹出操作条: 文本可复制, 每种消息都可删除
     */
    public boolean onLongClick(View view, final BaseSingleMessage message, int position) {
        final SingleChatFragment fragment = chatFragment();
        // Returning false leaves the long press unhandled when there is no chat fragment or
        // activity to show the menu on.
        if (fragment == null || baseView.getBaseActivity() == null) {
            return false;
        }
        // Text messages get the items [copy, delete] and every other message gets [delete]. Index
        // 0 therefore means copy only for text, and any other index deletes.
        final boolean copyable = message instanceof SingleTextMessage;
        String delete = baseView.getResString(R.string.chat_message_delete);
        String[] items = copyable ? new String[]{baseView.getResString(R.string.copy), delete}
                : new String[]{delete};
        PromptViewHelper helper = new PromptViewHelper(baseView.getBaseActivity());
        helper.show(view, items, new PromptViewHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (copyable && index == 0) {
                    copyText(((SingleTextMessage) message).content);
                } else {
                    fragment.removeMessage(message);
                }
            }
        });
        fragment.setPromptViewHelper(helper);
        return true;
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) baseView.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, StringUtils.getNotNullString(text)));
        YzToastUtils.show(R.string.copy_success);
    }

    /**
     * 在地图应用里打开对方发来的位置
     */
    private void onLocationClick(SingleLocationMessage message) {
        // Builds a geo URI from the coordinates with the encoded address as the query, for example
        // geo:39.9,116.4?q=<address>.
        Uri uri = Uri.parse("geo:" + message.latitude + "," + message.longitude + "?q="
                + Uri.encode(StringUtils.getNotNullString(message.address)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent starts only when some installed app can handle it; otherwise the user sees
        // the no-map-app toast.
        if (intent.resolveActivity(baseView.getContext().getPackageManager()) != null) {
            baseView.startActivity(intent);
        } else {
            YzToastUtils.show(R.string.chat_no_map_app);
        }
    }

    /**
     * 点通话记录: 标为已看, 再用同样的方式回拨
     */
    private void onCallRecordClick(BaseSingleMessage message, int position, boolean video) {
        SingleChatFragment fragment = chatFragment();
        if (fragment == null) {
            return;
        }
        // Only incoming records are marked read and their row redrawn. The call back starts for
        // both incoming and outgoing records.
        if (!message.isFromMe()) {
            fragment.setMessageReaded(message);
            fragment.getmAdapter().notifyItemChanged2(position);
        }
        if (video) {
            fragment.startCallVideo();
        } else {
            fragment.startCallVoice();
        }
    }

    /**
     * 语音: 本地没有文件时先下载; 播放中再点同一条则停止; 对方的语音第一次听后标为已听
     */
    private void onVoiceClick(final SingleVoiceMessage message, int position) {
        final SingleChatFragment fragment = chatFragment();
        if (fragment == null) {
            return;
        }
        VoiceMediaPlayer player = VoiceMediaPlayer.getInstance();
        // Compares by reference and checks the player state, so the stop branch runs only for the
        // very message object that is currently playing.
        if (playingVoice == message && player.getState() == VoiceMediaPlayer.STATE_PLAYING) {
            player.stopVoice();
            playingVoice = null;
            fragment.voiceClcik(false);
            return;
        }
        // With no path or no file on disk, this tap plays nothing. An incoming message is handed
        // to the presenter's modifyVoiceMessage; an outgoing one is simply left as it is.
        if (StringUtils.isEmpty(message.voicePath) || !new File(message.voicePath).exists()) {
            if (!message.isFromMe() && baseView.getPresenter() instanceof SingleChatPresenter) {
                ((SingleChatPresenter) baseView.getPresenter()).modifyVoiceMessage(message);
            }
            return;
        }
        // playingVoice is set before playVoice so that the completion callback and the next tap
        // can recognise this message.
        playingVoice = message;
        fragment.voiceClcik(true);
        boolean started = player.playVoice(message.voicePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The field is cleared only if it still points at this message, so a finished
                // older clip does not wipe out a newer one.
                if (playingVoice == message) {
                    playingVoice = null;
                }
                fragment.voiceClcik(false);
            }
        });
        // If playback failed to start, the state set just above is rolled back and the fragment is
        // told nothing is playing.
        if (!started) {
            playingVoice = null;
            fragment.voiceClcik(false);
            return;
        }
        // Only incoming voice messages whose isHearing is 1 are marked read and refreshed, and
        // only after playback has started.
        if (!message.isFromMe() && message.isHearing == 1) {
            fragment.setMessageReaded(message);
            fragment.modifyVoiceMessageToAdapter(message, position);
        }
    }

    private SingleChatFragment chatFragment() {
        // Returns null for any other host, so every caller checks for null first.
        return baseView instanceof SingleChatFragment ? (SingleChatFragment) baseView : null;
    }

    private KefuMessageAdapterViewModel commonClicks() {
        if (commonClicks == null) {
            commonClicks = new KefuMessageAdapterViewModel(baseView.getBaseActivity());
        }
        return commonClicks;
    }
}
