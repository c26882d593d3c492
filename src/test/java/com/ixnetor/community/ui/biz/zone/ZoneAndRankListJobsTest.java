/*
 * Runs the zone and rank-list screens end to end against a BackendServer seeded with the live
 * account before each test, and checks steps on both the screen and the server's records.
 * Text-based helpers find views on whichever window is on top (a shown popup, else a shown dialog,
 * else the activity), so taps follow what a user sees. Pickers are answered by feeding a result
 * intent back to MainActivity, and each wait polls AppStart.waitFor until its condition holds.
 */
package com.ixnetor.community.ui.biz.zone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Catalog;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.EditNickNameOrReMarkFragment;
import com.ixnetor.community.ui.biz.zone.fragment.EditPersonalDesFragment;
import com.ixnetor.community.ui.biz.zone.fragment.EditSchoolFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyLevelRankFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.TakeCareContainerFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneFenSiListFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.ViewZoneItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The zone and rank-list jobs as a user does them, from AppStart's steps: launch, log in as the
 * stand-in's live account, tap what the screen shows, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneAndRankListJobsTest {

    /**
     * Started before each test and stopped after it; domain is its data, which tests seed before
     * logging in.
     */
    private BackendServer server;
    private Domain domain;
    /**
     * Set by logIn, which every test calls before any helper that reads the screen.
     */
    private MainActivity main;

    @Before
    public void startTheStandIn() throws Exception {
        server = AppStart.startBackend();
        domain = server.domain();
        // The live account is the user every test logs in as, found again by domainUser through
        // its phone.
        AppStart.addLiveAccount(domain);
    }

    @After
    public void stopTheStandIn() {
        AppStart.stopBackend(server);
    }

    private void logIn() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
    }

    /** My zone: album (two pictures; a 0-byte one refused with the server's word), cover, video, voice, titles. */
    @Test
    public void myZone() throws Exception {
        logIn();
        openMyZone();
        // The album is the second child of the personal-info group.
        RecyclerView album = (RecyclerView) ((ViewGroup) main.findViewById(R.id.zone_personal_info)).getChildAt(1);
        for (String name : new String[]{"first.png", "second.png", "empty.png"}) {
            tap("上传照片");
            tap("从相册选择");
            // empty.png is written with zero bytes; the others are 500 by 500 red PNGs.
            answerPicker(picture(name, name.equals("empty.png")));
            // Each upload must finish, with its progress text gone, before the next starts.
            waitUntil(() -> !shows("图片上传中"));
        }
        // The server refuses the zero-byte picture with 没有收到文件 ("no file received"), so only two
        // pictures are stored and shown.
        waitUntil(() -> "没有收到文件".equals(toast()));
        assertEquals(2, domainUser().<String>list("imgs").size());
        waitUntil(() -> album.getChildCount() == 2);

        tap("我的荣誉称号");
        tap("主播");
        // The server stores the title as 2_主播, while the zone row shows 主播.
        waitUntil(() -> "2_主播".equals(domainUser().s("title")));
        waitUntil(() -> "主播".equals(((ViewZoneItem) main.findViewById(R.id.my_honor_name)).getmRightTitileTv().getText().toString()));

        tap("还没有语音");
        tap("上传语音");
        File voice = picture("voice.amr", false);
        // The file holds picture bytes; its 5000 ms duration comes from metadata registered for
        // its path and shows as 5秒.
        ShadowMediaMetadataRetriever.addMetadata(voice.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        answerPicker(voice);
        waitUntil(() -> shows("5秒"));
        View headerVoice = main.findViewById(R.id.voice_view);
        waitUntil(() -> headerVoice.getVisibility() == View.VISIBLE);
        tap("5秒");
        tap("删除语音");
        waitUntil(() -> shows("还没有语音"));
        // the header no longer offers the deleted voice
        waitUntil(() -> headerVoice.getVisibility() == View.GONE);

        File video = picture("video.mp4", false);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        tap("添加视频");
        // The video screen is answered with result code 1 and the path in the video_path extra
        // rather than a data URI.
        answer(1, new Intent().putExtra("video_path", video.getPath()));
        // The video list is the second child of video_item and must hold the one video.
        waitUntil(() -> ((RecyclerView) ((ViewGroup) main.findViewById(R.id.video_item)).getChildAt(1)).getChildCount() == 1);

        AppStart.longPress(album.getChildAt(1).findViewById(R.id.photo_view));
        tap("设置头像");
        waitUntil(() -> "设置头像成功".equals(toast()));
        // The picture in the second album cell, which the server lists first in imgs, becomes the
        // face.
        assertEquals(domainUser().<String>list("imgs").get(0), domainUser().s("face"));
    }

    /** Another user's zone, reached from my fans: follow, unfollow, apply, report; a friend's: chat, block. */
    @Test
    public void otherZones() throws Exception {
        // stranger only follows the user; friend also gets friend rows both ways, so its chat
        // opens directly.
        int me = domainUser().i("uid");
        int stranger = fan("小红");
        int friend = fan("小刚");
        domain.friends.insert(Rec.of("uid", me, "fid", friend, "group", 1, "markname", "", "time", domain.now()));
        domain.friends.insert(Rec.of("uid", friend, "fid", me, "group", 1, "markname", "", "time", domain.now()));
        logIn();
        openMyZone();
        tap("粉丝");
        tap("小红");
        // the page's buttons work once its data is shown (the header's name)
        waitUntil(() -> AppStart.top(main) instanceof OtherZonePageFragment && shows("小红"));
        View zone = AppStart.top(main).getView();
        AppStart.tap(zone.findViewById(R.id.care_about));
        ImageView care = (ImageView) zone.findViewById(R.id.care_about);
        // Both the server's follow record and the filled care icon must appear; the icon is
        // checked by its drawable's resource id.
        waitUntil(() -> domain.follows(me, stranger)
                && shadowOf(care.getDrawable()).getCreatedFromResId() == R.mipmap.other_zone_cared);
        AppStart.tap(zone.findViewById(R.id.care_about));
        waitUntil(() -> !domain.follows(me, stranger));

        tap("更多");
        tap("举报");
        tap("提交");
        // Submitting a report without a reason is refused at once with 请选择举报原因.
        assertEquals("请选择举报原因", toast());
        tap("广告骚扰");
        tap("提交");
        waitUntil(() -> domain.reports.first(r -> "广告骚扰".equals(r.s("reason"))) != null);

        AppStart.tap(zone.findViewById(R.id.zone_chat_iv));
        // A stranger's chat icon asks for a friend request first; sending it leaves an apply row
        // from the user to the stranger.
        waitUntil(() -> shows("好友验证"));
        ((TextView) main.findViewById(R.id.verify_info_input_et)).setText("我是小明");
        tap("发送");
        waitUntil(() -> domain.applies.first(a -> a.i("uid") == me && a.i("fid") == stranger) != null);

        // Backs out one screen at a time until the fans list is on top again.
        while (!(AppStart.top(main) instanceof ZoneFenSiListFragment)) {
            main.onBackPressed();
            AppStart.idle();
        }
        tap("小刚");
        waitUntil(() -> AppStart.top(main) instanceof OtherZonePageFragment && shows("小刚"));
        AppStart.tap(AppStart.top(main).getView().findViewById(R.id.zone_chat_iv));
        waitUntil(() -> AppStart.top(main) instanceof SingleChatFragment);
        main.onBackPressed();
        waitUntil(() -> AppStart.top(main) instanceof OtherZonePageFragment);
        tap("更多");
        tap("拉黑");
        waitUntil(() -> domain.blacked(me, friend));
    }

    /** Edit profile from my zone: nickname (an empty one refused), sex once, birthday, height, school, description, region, weight, income, face. */
    @Test
    public void editProfile() throws Exception {
        logIn();
        openMyZone();
        tap("昵称");
        waitUntil(() -> AppStart.top(main) instanceof ZoneInfoEditFragment);
        tap("昵称");
        waitUntil(() -> AppStart.top(main) instanceof EditNickNameOrReMarkFragment);
        ((TextView) main.findViewById(R.id.et_edit_name)).setText(" ");
        tap("保存");
        assertEquals("昵称不能为空", toast());
        ((TextView) main.findViewById(R.id.et_edit_name)).setText("大明");
        tap("保存");
        waitUntil(() -> AppStart.top(main) instanceof ZoneInfoEditFragment && "大明".equals(domainUser().s("nickname")));

        tap("性别");
        tap("女");
        // 女 is stored as sex 0, and a second change is refused with 性别只能修改一次 ("sex can be changed
        // once").
        waitUntil(() -> domainUser().i("sex") == 0);
        tap("性别");
        tap("男");
        waitUntil(() -> "性别只能修改一次".equals(toast()));

        tap("生日");
        tap("确定");
        // Confirming the date picker as it opens still stores a non-empty birth.
        waitUntil(() -> !domainUser().s("birth").isEmpty());
        tap("身高");
        WheelView wheel = (WheelView) AppStart.find(window(), WheelView.class::isInstance);
        // Moving the height wheel 15 items from its start gives 175, which the server stores.
        wheel.setCurrentItem(wheel.getCurrentItem() + 15);
        tap("确定");
        waitUntil(() -> domainUser().i("height") == 175);
        tap("学校");
        waitUntil(() -> AppStart.top(main) instanceof EditSchoolFragment);
        ((TextView) main.findViewById(R.id.et_edit_school)).setText("北京大学");
        tap("保存");
        tap("个人简介");
        waitUntil(() -> AppStart.top(main) instanceof EditPersonalDesFragment);
        ((TextView) main.findViewById(R.id.et_edit_personal_des)).setText("爱唱歌");
        tap("保存");
        waitUntil(() -> AppStart.top(main) instanceof ZoneInfoEditFragment);
        tap("所在地");
        ((WheelView) window().findViewById(R.id.wv_province)).setCurrentItem(2);
        ((WheelView) window().findViewById(R.id.wv_city)).setCurrentItem(1);
        // Province item 2 with city item 1 is stored as 广东省 深圳市.
        tap("确定");
        waitUntil(() -> "广东省 深圳市".equals(domainUser().s("addr")));
        tap("体重");
        wheel = (WheelView) AppStart.find(window(), WheelView.class::isInstance);
        wheel.setCurrentItem(wheel.getCurrentItem() + 10);
        tap("确定");
        // Ten items on the weight wheel give 60.
        waitUntil(() -> domainUser().i("weight") == 60);
        tap("月收入");
        ((WheelView) AppStart.find(window(), WheelView.class::isInstance)).setCurrentItem(2);
        tap("确定");
        // Item 2 of the income wheel is 5000-10000元.
        waitUntil(() -> "5000-10000元".equals(domainUser().s("salary")));
        tap("头像");
        tap("从相册选择");
        answerPicker(picture("face.png", false));
        Intent toCrop = shadowOf(main).getNextStartedActivityForResult().intent;
        // CropActivity is built from the intent the app started; its 使用 button is pressed and its
        // result is fed back to MainActivity by hand.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        AppStart.tap(find(crop.getWindow().getDecorView(), "使用"));
        shadowOf(main).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitUntil(() -> !domainUser().s("face").isEmpty());

        main.onBackPressed();
        // After going back, each edited value must show in the zone; the birth text is read from
        // the server.
        for (String shown : new String[]{"大明", "女", domainUser().s("birth"), "175cm", "北京大学", "爱唱歌", "广东省 深圳市", "60kg", "5000-10000元"}) {
            waitUntil(() -> shows(shown));
        }
        // the zone's face shows the cropped red picture
        waitUntil(() -> centreColour(((ImageView) main.findViewById(R.id.iv_user_icon)).getDrawable()) == Color.RED);
    }

    /** From my zone: fans, follows, guards (the rich badge), guiren (the charm badge) and the online level rank. */
    @Test
    public void zoneLists() throws Exception {
        int me = domainUser().i("uid");
        int giver = fan("小红");
        Rec followed = domain.newUser(null, "", "小刚", 1);
        domain.ensureRoom(followed);
        domain.follows.insert(Rec.of("uid", me, "fid", followed.i("uid"), "time", domain.now()));
        // Records a diamond gift of 20 between giver and the user.
        domain.record("gift", giver, me, Catalog.CURRENCY_DIAMOND, 20, me, 4, 1);
        logIn();
        openMyZone();
        tap("粉丝");
        waitUntil(() -> AppStart.top(main) instanceof ZoneFenSiListFragment && shows("小红"));
        main.onBackPressed();
        tap("关注");
        waitUntil(() -> AppStart.top(main) instanceof TakeCareContainerFragment && shows("小刚"));
        main.onBackPressed();
        waitUntil(() -> AppStart.top(main) instanceof MainFragment);
        // The badge circle inside rich_man_factor opens the 大富翁 dialog listing the giver.
        AppStart.tap(AppStart.find(main.findViewById(R.id.rich_man_factor), ViewZoneGuardBeGuardedCircle.class::isInstance));
        waitUntil(() -> shows("大富翁") && shows("小红"));
        // Dismissed so the next find searches the activity's window again.
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.tap(AppStart.find(main.findViewById(R.id.zone_charm_count_item), ViewZoneGuardBeGuardedCircle.class::isInstance));
        waitUntil(() -> shows("总榜") && shows("小红"));
        tap("周榜");
        waitUntil(() -> shows("小红"));
        ShadowDialog.getLatestDialog().dismiss();
        tap("在线等级");
        // The online-level rank must show 1 in rank_count_tv and list the followed user.
        waitUntil(() -> AppStart.top(main) instanceof MyLevelRankFragment && "1".equals(((TextView) main.findViewById(R.id.rank_count_tv)).getText().toString()));
        waitUntil(() -> AppStart.shows(AppStart.top(main).getView(), "小刚"));
    }

    /** The rank hall: charm and rich lists by day, week and all; week star and a second gift tab; area ranks through the chooser; family rank and its detail. */
    @Test
    public void rankHall() throws Exception {
        int me = domainUser().i("uid");
        int giver = fan("小红");
        int yesterdayGiver = fan("小刚");
        domain.record("gift", giver, me, Catalog.CURRENCY_DIAMOND, 20, me, 4, 1);
        // Dated 1000 ms after Domain.dayStart(1), so it counts under 昨日 but not under 今日.
        domain.record("gift", yesterdayGiver, giver, Catalog.CURRENCY_DIAMOND, 99, giver, 5, 1)
                .put("time", Domain.dayStart(1) + 1000);
        // Left undated, this second gift of 1 counts for today.
        domain.record("gift", yesterdayGiver, giver, Catalog.CURRENCY_DIAMOND, 1, giver, 5, 3);
        domain.users.get(giver).put("cityCode", 100301);
        domain.families.insert(Rec.of("fname", "星光家族", "logo", "", "notice", "欢迎", "boss", me,
                "members", new ArrayList<>(Arrays.asList(me, giver)), "status", 1));
        logIn();
        tap("排行榜");
        // Each row reads: tab, top name today, yesterday, overall, score title. For charm, the
        // user received 20 today against the giver's 1, and the giver received 99 yesterday and
        // 100 overall. For rich, the giver gave 20 today against 1, and 小刚 gave 99 yesterday and
        // 100 overall.
        String[][] charmAndRich = {{"魅力", "小明", "小红", "小红", "魅力值"}, {"富豪", "小红", "小刚", "小刚", "贡献值"}};
        for (String[] list : charmAndRich) {
            tap(list[0]);
            tap("今日");
            waitUntil(() -> list[1].equals(shownText(R.id.ytv_top1_name)));
            tap("昨日");
            waitUntil(() -> list[2].equals(shownText(R.id.ytv_top1_name)));
            tap("总榜");
            waitUntil(() -> list[3].equals(shownText(R.id.ytv_top1_name)));
            assertEquals("one score on the podium", list[4], shownText(R.id.ytv_top1_score_title));
            tap("周榜");
            // The week tab only has to show some top name.
            waitUntil(() -> shownText(R.id.ytv_top1_name).length() > 0);
        }
        tap("周星");
        waitUntil(() -> "小明".equals(shownText(R.id.ytv_top1_name)));
        tap("钻戒");
        waitUntil(() -> "小红".equals(shownText(R.id.ytv_top1_name)));
        tap("魅力");
        tap("全国");
        // The area chooser goes from 全国 to province 广东 and city 广州市, where the giver must lead.
        tap("广东");
        tap("广州市");
        waitUntil(() -> shows("广州市") && "小红".equals(shownText(R.id.ytv_top1_name)));
        tap("家族");
        waitUntil(() -> shows("星光家族"));
        // The family's face opens its detail, which lists the giver among the members.
        AppStart.tap(AppStart.find(window(), v -> v.getId() == R.id.cv_face));
        waitUntil(() -> AppStart.top(main) instanceof FamilyDetailFragment && AppStart.shows(AppStart.top(main).getView(), "小红"));
    }

    /** The text of the first shown view with the id on the top window, or "". */
    private String shownText(int id) {
        View view = AppStart.find(window(), v -> v.getId() == id);
        // A matching view is cast to TextView.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static int centreColour(Drawable drawable) {
        // Null gives 0, which never equals red, so a wait on the colour keeps polling.
        if (drawable == null) {
            return 0;
        }
        // The drawable is drawn at its intrinsic size and the centre pixel is read.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int fan(String nickname) {
        Rec user = domain.newUser(null, "", nickname, 0);
        // The new user follows the account, so it shows among the user's fans; its uid is
        // returned.
        domain.follows.insert(Rec.of("uid", user.i("uid"), "fid", domainUser().i("uid"), "time", domain.now()));
        return user.i("uid");
    }

    private void openMyZone() throws Exception {
        AppStart.tap(main.findViewById(R.id.relative_content_zone));
        // its cells (粉丝, 关注 ...) answer taps once the zone's data is in
        waitUntil(() -> shows("Ya号") && main.findViewById(R.id.fensi_layout).hasOnClickListeners());
    }

    private Rec domainUser() {
        // Looked up on every call, so checks read the server's current record.
        return domain.users.first(u -> AppStart.PHONE.equals(u.s("phone")));
    }

    // ---------------------------------------------------------------- steps shared by the jobs

    /** Lets the app run (its network and rx threads are real) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        assertTrue(AppStart.waitFor(condition));
    }

    /** The window on top: the latest shown popup or dialog, else the activity's. */
    private View window() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : main.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return AppStart.shows(window(), text);
    }

    /** Waits for the text on the top window, then taps it (or the clickable view holding it). */
    private void tap(String text) throws Exception {
        waitUntil(() -> find(window(), text) != null);
        View view = find(window(), text);
        // Climbs to the nearest clickable ancestor, stopping at an AdapterView's direct child,
        // whose clicks the AdapterView handles, or at the root.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppStart.tap(view);
    }

    private static View find(View view, String text) {
        // Matches a TextView whose text contains the words, or any view whose content description
        // equals them.
        return AppStart.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)
                || text.equals(v.getContentDescription()));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the activity the app started for a result (a picker) with the file. */
    private void answerPicker(File file) throws Exception {
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void answer(int resultCode, Intent result) throws Exception {
        // Takes the latest activity the app started for a result, delivers the answer to
        // MainActivity, then idles so the app handles it.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, resultCode, result);
        AppStart.idle();
    }

    private static File picture(String name, boolean empty) throws Exception {
        // Written to the application's cache directory, replacing any file with the same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!empty) {
                Bitmap picture = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.RED);
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }
}
