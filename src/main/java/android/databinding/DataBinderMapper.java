/*
 * Maps each bound layout resource id to its binding class and builds bindings on request. The
 * constructor walks the flat LAYOUTS table three entries at a time and makes one Binder per
 * layout. Each Binder is indexed twice: by layout id for getDataBinder and by root tag for
 * getLayoutId. getDataBinder checks the root view's tag against the layout before it instantiates
 * the binding by reflection; the binding constructor is looked up on first use and then cached in
 * its Binder. convertBrIdToString only indexes BR_KEYS, so a name's position in that array is its
 * BR id.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.ixnetor.community.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * What the binding compiler would generate for DataBindingUtil: which binding class belongs to
 * which layout. The binding classes are committed and built as plain sources; each is named
 * here and built through its (DataBindingComponent, View) constructor when its layout is bound.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; from 14 up ViewDataBinding keeps the binding in a view tag id. */
    public static final int TARGET_MIN_SDK = 16;

    /**
     * Prefix joined to the class-name column, so it must end with the dot; for example,
     * "ActivityMainBinding" becomes "com.ixnetor.community.databinding.ActivityMainBinding".
     */
    private static final String BINDING_PACKAGE = "com.ixnetor.community.databinding.";

    /** Layout id, layout name and binding class, one layout a line. */
    private static final Object[] LAYOUTS = {
            R.layout.activity_choose_photos, "activity_choose_photos", "ActivityChoosePhotosBinding",
            R.layout.activity_choose_zhaiyou, "activity_choose_zhaiyou", "ActivityChooseZhaiyouBinding",
            R.layout.activity_hong_bao_detail, "activity_hong_bao_detail", "ActivityHongBaoDetailBinding",
            R.layout.activity_main, "activity_main", "ActivityMainBinding",
            R.layout.activity_photo_preview, "activity_photo_preview", "ActivityPhotoPreviewBinding",
            R.layout.activity_splash, "activity_splash", "ActivitySplashBinding",
            R.layout.fragment_add_friend_verify_info, "fragment_add_friend_verify_info", "FragmentAddFriendVerifyInfoBinding",
            R.layout.fragment_album_preview, "fragment_album_preview", "FragmentAlbumPreviewBinding",
            R.layout.fragment_album_select, "fragment_album_select", "FragmentAlbumSelectBinding",
            R.layout.fragment_buy_diamond, "fragment_buy_diamond", "FragmentBuyDiamondBinding",
            R.layout.fragment_chat_send_pic, "fragment_chat_send_pic", "FragmentChatSendPicBinding",
            R.layout.fragment_command_hongbao, "fragment_command_hongbao", "FragmentCommandHongbaoBinding",
            R.layout.fragment_common_hongbao, "fragment_common_hongbao", "FragmentCommonHongbaoBinding",
            R.layout.fragment_defriended_list, "fragment_defriended_list", "FragmentDefriendedListBinding",
            R.layout.fragment_diamond_recharge, "fragment_diamond_recharge", "FragmentDiamondRechargeBinding",
            R.layout.fragment_edit_nickname_or_remark, "fragment_edit_nickname_or_remark", "FragmentEditNicknameOrRemarkBinding",
            R.layout.fragment_edit_personal_des, "fragment_edit_personal_des", "FragmentEditPersonalDesBinding",
            R.layout.fragment_edit_school, "fragment_edit_school", "FragmentEditSchoolBinding",
            R.layout.fragment_famliy_detail, "fragment_famliy_detail", "FragmentFamliyDetailBinding",
            R.layout.fragment_forget_pwd, "fragment_forget_pwd", "FragmentForgetPwdBinding",
            R.layout.fragment_giving_hongbao, "fragment_giving_hongbao", "FragmentGivingHongbaoBinding",
            R.layout.fragment_home_page_room_main, "fragment_home_page_room_main", "FragmentHomePageRoomMainBinding",
            R.layout.fragment_kefu_chat, "fragment_kefu_chat", "FragmentKefuChatBinding",
            R.layout.fragment_live_base, "fragment_live_base", "FragmentLiveBaseBinding",
            R.layout.fragment_livelist_base_page, "fragment_livelist_base_page", "FragmentLivelistBasePageBinding",
            R.layout.fragment_livelist_item_page, "fragment_livelist_item_page", "FragmentLivelistItemPageBinding",
            R.layout.fragment_main, "fragment_main", "FragmentMainBinding",
            R.layout.fragment_modify_password, "fragment_modify_password", "FragmentModifyPasswordBinding",
            R.layout.fragment_my_diamond, "fragment_my_diamond", "FragmentMyDiamondBinding",
            R.layout.fragment_my_income, "fragment_my_income", "FragmentMyIncomeBinding",
            R.layout.fragment_online_level_rank_layout, "fragment_online_level_rank_layout", "FragmentOnlineLevelRankLayoutBinding",
            R.layout.fragment_my_zone_page, "fragment_my_zone_page", "FragmentMyZonePageBinding",
            R.layout.fragment_other_zone_page, "fragment_other_zone_page", "FragmentOtherZonePageBinding",
            R.layout.fragment_pay_result, "fragment_pay_result", "FragmentPayResultBinding",
            R.layout.fragment_phone_card_recharge, "fragment_phone_card_recharge", "FragmentPhoneCardRechargeBinding",
            R.layout.fragment_privacy_setting_layout, "fragment_privacy_setting_layout", "FragmentPrivacySettingLayoutBinding",
            R.layout.fragment_rank_list_base, "fragment_rank_list_base", "FragmentRankListBaseBinding",
            R.layout.fragment_ranklist_main_page, "fragment_ranklist_main_page", "FragmentRanklistMainPageBinding",
            R.layout.fragment_register_input_password, "fragment_register_input_password", "FragmentRegisterInputPasswordBinding",
            R.layout.fragment_register_input_phone, "fragment_register_input_phone", "FragmentRegisterInputPhoneBinding",
            R.layout.fragment_register_sex_nickname, "fragment_register_sex_nickname", "FragmentRegisterSexNicknameBinding",
            R.layout.fragment_room_manager_settings, "fragment_room_manager_settings", "FragmentRoomManagerSettingsBinding",
            R.layout.fragment_search_add_friend, "fragment_search_add_friend", "FragmentSearchAddFriendBinding",
            R.layout.fragment_setting, "fragment_setting", "FragmentSettingBinding",
            R.layout.fragment_single_chat, "fragment_single_chat", "FragmentSingleChatBinding",
            R.layout.fragment_single_chat_call, "fragment_single_chat_call", "FragmentSingleChatCallBinding",
            R.layout.fragment_start_living, "fragment_start_living", "FragmentStartLivingBinding",
            R.layout.fragment_takecare_layout, "fragment_takecare_layout", "FragmentTakecareLayoutBinding",
            R.layout.fragment_task_room, "fragment_task_room", "FragmentTaskRoomBinding",
            R.layout.fragment_test, "fragment_test", "FragmentTestBinding",
            R.layout.fragment_user_guide, "fragment_user_guide", "FragmentUserGuideBinding",
            R.layout.fragment_user_login, "fragment_user_login", "FragmentUserLoginBinding",
            R.layout.fragment_verify, "fragment_verify", "FragmentVerifyBinding",
            R.layout.fragment_verify_credit, "fragment_verify_credit", "FragmentVerifyCreditBinding",
            R.layout.fragment_verify_success, "fragment_verify_success", "FragmentVerifySuccessBinding",
            R.layout.fragment_webview, "fragment_webview", "FragmentWebviewBinding",
            R.layout.fragment_zhai_xin, "fragment_zhai_xin", "FragmentZhaiXinBinding",
            R.layout.fragment_zhaiquan_exchange, "fragment_zhaiquan_exchange", "FragmentZhaiquanExchangeBinding",
            R.layout.fragment_zone_fensi_list, "fragment_zone_fensi_list", "FragmentZoneFensiListBinding",
            R.layout.fragment_zone_info_edit, "fragment_zone_info_edit", "FragmentZoneInfoEditBinding",
            R.layout.fragment_zone_video_layout, "fragment_zone_video_layout", "FragmentZoneVideoLayoutBinding",
            R.layout.fragment_zonephoto_preview, "fragment_zonephoto_preview", "FragmentZonephotoPreviewBinding",
            R.layout.fragment_zuojia_warehouse, "fragment_zuojia_warehouse", "FragmentZuojiaWarehouseBinding",
            R.layout.item_care_live_recyclerview, "item_care_live_recyclerview", "ItemCareLiveRecyclerviewBinding",
            R.layout.item_hot_live_recyclerview, "item_hot_live_recyclerview", "ItemHotLiveRecyclerviewBinding",
            R.layout.item_nearby_live_recyclerview, "item_nearby_live_recyclerview", "ItemNearbyLiveRecyclerviewBinding",
            R.layout.item_new_live_recyclerview, "item_new_live_recyclerview", "ItemNewLiveRecyclerviewBinding",
            R.layout.item_singlechat_message_black, "item_singlechat_message_black", "ItemSinglechatMessageBlackBinding",
            R.layout.item_singlechat_message_card_from, "item_singlechat_message_card_from", "ItemSinglechatMessageCardFromBinding",
            R.layout.item_singlechat_message_card_to, "item_singlechat_message_card_to", "ItemSinglechatMessageCardToBinding",
            R.layout.item_singlechat_message_gift_from, "item_singlechat_message_gift_from", "ItemSinglechatMessageGiftFromBinding",
            R.layout.item_singlechat_message_gift_to, "item_singlechat_message_gift_to", "ItemSinglechatMessageGiftToBinding",
            R.layout.item_singlechat_message_hongbao_from, "item_singlechat_message_hongbao_from", "ItemSinglechatMessageHongbaoFromBinding",
            R.layout.item_singlechat_message_hongbao_to, "item_singlechat_message_hongbao_to", "ItemSinglechatMessageHongbaoToBinding",
            R.layout.item_singlechat_message_invite_call_to, "item_singlechat_message_invite_call_to", "ItemSinglechatMessageInviteCallToBinding",
            R.layout.item_singlechat_message_kefu_picture_from, "item_singlechat_message_kefu_picture_from", "ItemSinglechatMessageKefuPictureFromBinding",
            R.layout.item_singlechat_message_kefu_picture_to, "item_singlechat_message_kefu_picture_to", "ItemSinglechatMessageKefuPictureToBinding",
            R.layout.item_singlechat_message_kefu_text_from, "item_singlechat_message_kefu_text_from", "ItemSinglechatMessageKefuTextFromBinding",
            R.layout.item_singlechat_message_kefu_text_to, "item_singlechat_message_kefu_text_to", "ItemSinglechatMessageKefuTextToBinding",
            R.layout.item_singlechat_message_location_from, "item_singlechat_message_location_from", "ItemSinglechatMessageLocationFromBinding",
            R.layout.item_singlechat_message_location_to, "item_singlechat_message_location_to", "ItemSinglechatMessageLocationToBinding",
            R.layout.item_singlechat_message_picture_from, "item_singlechat_message_picture_from", "ItemSinglechatMessagePictureFromBinding",
            R.layout.item_singlechat_message_picture_to, "item_singlechat_message_picture_to", "ItemSinglechatMessagePictureToBinding",
            R.layout.item_singlechat_message_private_live_from, "item_singlechat_message_private_live_from", "ItemSinglechatMessagePrivateLiveFromBinding",
            R.layout.item_singlechat_message_private_live_to, "item_singlechat_message_private_live_to", "ItemSinglechatMessagePrivateLiveToBinding",
            R.layout.item_singlechat_message_text_from, "item_singlechat_message_text_from", "ItemSinglechatMessageTextFromBinding",
            R.layout.item_singlechat_message_text_to, "item_singlechat_message_text_to", "ItemSinglechatMessageTextToBinding",
            R.layout.item_singlechat_message_tips_from, "item_singlechat_message_tips_from", "ItemSinglechatMessageTipsFromBinding",
            R.layout.item_singlechat_message_video_call_from, "item_singlechat_message_video_call_from", "ItemSinglechatMessageVideoCallFromBinding",
            R.layout.item_singlechat_message_video_call_to, "item_singlechat_message_video_call_to", "ItemSinglechatMessageVideoCallToBinding",
            R.layout.item_singlechat_message_voice_call_from, "item_singlechat_message_voice_call_from", "ItemSinglechatMessageVoiceCallFromBinding",
            R.layout.item_singlechat_message_voice_call_to, "item_singlechat_message_voice_call_to", "ItemSinglechatMessageVoiceCallToBinding",
            R.layout.item_singlechat_message_voice_from, "item_singlechat_message_voice_from", "ItemSinglechatMessageVoiceFromBinding",
            R.layout.item_singlechat_message_voice_to, "item_singlechat_message_voice_to", "ItemSinglechatMessageVoiceToBinding",
            R.layout.item_zone_fensi_layout, "item_zone_fensi_layout", "ItemZoneFensiLayoutBinding",
            R.layout.item_zone_videos_layout, "item_zone_videos_layout", "ItemZoneVideosLayoutBinding",
            R.layout.layout_chat_bottom, "layout_chat_bottom", "LayoutChatBottomBinding",
            R.layout.layout_chat_call_top, "layout_chat_call_top", "LayoutChatCallTopBinding",
            R.layout.layout_chat_input, "layout_chat_input", "LayoutChatInputBinding",
            R.layout.layout_chat_input_new, "layout_chat_input_new", "LayoutChatInputNewBinding",
            R.layout.layout_chat_kefu_bottom, "layout_chat_kefu_bottom", "LayoutChatKefuBottomBinding",
            R.layout.layout_chat_kefu_main, "layout_chat_kefu_main", "LayoutChatKefuMainBinding",
            R.layout.layout_chat_kefu_panel, "layout_chat_kefu_panel", "LayoutChatKefuPanelBinding",
            R.layout.layout_chat_kefu_top, "layout_chat_kefu_top", "LayoutChatKefuTopBinding",
            R.layout.layout_chat_main, "layout_chat_main", "LayoutChatMainBinding",
            R.layout.layout_chat_panel, "layout_chat_panel", "LayoutChatPanelBinding",
            R.layout.layout_chat_top, "layout_chat_top", "LayoutChatTopBinding",
            R.layout.layout_empty_list_view, "layout_empty_list_view", "LayoutEmptyListViewBinding",
            R.layout.layout_singlechat_message_common, "layout_singlechat_message_common", "LayoutSinglechatMessageCommonBinding",
            R.layout.layout_sliding_content, "layout_sliding_content", "LayoutSlidingContentBinding",
            R.layout.layout_zone_video_preview, "layout_zone_video_preview", "LayoutZoneVideoPreviewBinding",
            R.layout.layout_zone_video_recorder, "layout_zone_video_recorder", "LayoutZoneVideoRecorderBinding",
            R.layout.verify_identity, "verify_identity", "VerifyIdentityBinding",
            R.layout.verify_mobile, "verify_mobile", "VerifyMobileBinding",
            R.layout.view_care_live_item_divider, "view_care_live_item_divider", "ViewCareLiveItemDividerBinding",
            R.layout.view_rank_top_3, "view_rank_top_3", "ViewRankTop3Binding",
            R.layout.view_zuojia_warehouse_item, "view_zuojia_warehouse_item", "ViewZuojiaWarehouseItemBinding",
    };

    /** Binding variable names by BR id (com.ixnetor.common.BR). */
    private static final String[] BR_KEYS = {
            "_all", "account", "adapter", "albumAdapter", "baseView", "bitmap", "bmpAd", "data",
            "fragment", "friend", "listAdapter", "listEntity", "message", "onClickListener",
            "password", "photosAdapter", "photosAdapters", "position", "presenter", "room",
            "testStr", "user", "video_face_url", "viewModel", "zuojiaBean",
            "zuojiaWarehousePresenter"
    };

    /**
     * Keyed by layout resource id. Only the constructor writes to it, and later reads share the
     * same Binder instances.
     */
    private final SparseArray<Binder> bindersById = new SparseArray<>();
    /**
     * Reverse index from root tag to layout id. Because HashMap.put overwrites, a repeated tag
     * would keep only the later row's id.
     */
    private final Map<String, Integer> layoutIdsByTag = new HashMap<>();

    /**
     * Both indexes are filled here, once per mapper, and the class names are only strings at this
     * point. No binding class is loaded until its layout is first bound.
     */
    public DataBinderMapper() {
        // The step is 3 because each row holds an id, a layout name and a class name. If a row
        // drops or gains an element, later casts hit the wrong types and throw ClassCastException,
        // or i + 2 runs past the end.
        for (int i = 0; i < LAYOUTS.length; i += 3) {
            // Unboxes the R.layout id that was autoboxed into the Object array.
            int layoutId = (Integer) LAYOUTS[i];
            Binder binder = new Binder((String) LAYOUTS[i + 1], (String) LAYOUTS[i + 2]);
            // If a layout id appeared twice, this put would replace the earlier Binder.
            bindersById.put(layoutId, binder);
            // For the row activity_main, the key is "layout/activity_main_0", which Binder built
            // from the layout name.
            layoutIdsByTag.put(binder.rootTag, layoutId);
        }
    }

    /**
     * Creates the binding for a layout from its root view, or returns null for a layout without
     * a binding. The root must carry the layout's tag "layout/NAME_0".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseArray.get gives null for an id missing from LAYOUTS. Such a layout has no binding,
        // and the null return below reports that instead of throwing.
        Binder binder = bindersById.get(layoutId);
        if (binder == null) {
            return null;
        }
        // The root view's tag identifies the layout the view was inflated from.
        Object tag = view.getTag();
        // A root without a tag fails here, before any reflection runs.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // String.equals against the Object tag, so a tag that is not a String never matches. For
        // example, passing the activity_main id with a root tagged "layout/activity_splash_0"
        // throws, and the message names activity_main.
        if (!binder.rootTag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + binder.layoutName + " is invalid. Received: " + tag);
        }
        // The first call for a layout also loads its binding class and finds the constructor;
        // later calls reuse the cached constructor.
        return binder.create(bindingComponent, view);
    }

    /** No layout of the app has a merge root, so none is bound from several root views. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every input. The views array and layout id are not read.
        return null;
    }

    /** Layout id for a root tag "layout/NAME_0", or 0 when the tag names no bound layout. */
    public int getLayoutId(String tag) {
        // A null tag gives 0 without a map lookup.
        if (tag == null) {
            return 0;
        }
        // get returns null when no row produced this tag, for example a tag for a layout absent
        // from LAYOUTS.
        Integer layoutId = layoutIdsByTag.get(tag);
        // 0 serves as "no layout" because Android never assigns 0 as a resource id.
        return layoutId == null ? 0 : layoutId;
    }

    /** Name of a binding variable by its BR id, or null for an unknown id. */
    public String convertBrIdToString(int id) {
        // BR_KEYS has 26 names, so valid ids run from 0 to 25. Id 0 gives "_all", while 26 or -1
        // give null instead of an ArrayIndexOutOfBoundsException. Inserting a name mid-array
        // shifts the id of every later name.
        if (id < 0 || id >= BR_KEYS.length) {
            return null;
        }
        return BR_KEYS[id];
    }

    /** One layout's binding class; its constructor is looked up on first use. */
    private static final class Binder {
        /**
         * Used only in error messages, so a failed bind can be traced to its layout.
         */
        final String layoutName;
        /**
         * Compared by equals in getDataBinder and used as the key in layoutIdsByTag.
         */
        final String rootTag;
        /**
         * Fully qualified, ready for Class.forName.
         */
        final String className;
        /**
         * Stays null until the first successful lookup. A lookup that throws leaves it null, so
         * the next bind of this layout tries again.
         */
        private Constructor<? extends ViewDataBinding> constructor;

        Binder(String layoutName, String bindingClass) {
            this.layoutName = layoutName;
            // For layout name "activity_main", this gives "layout/activity_main_0".
            this.rootTag = "layout/" + layoutName + "_0";
            this.className = BINDING_PACKAGE + bindingClass;
        }

        ViewDataBinding create(DataBindingComponent bindingComponent, View root) {
            try {
                // Constructor.newInstance wraps any throwable from the binding's own constructor
                // in InvocationTargetException. Lookup and access failures surface as other
                // exceptions.
                return constructor().newInstance(bindingComponent, root);
            } catch (InvocationTargetException e) {
                // the binding's own failure (a missing view, a view of another class) passes as is
                Throwable cause = e.getCause();
                // Unwrapping keeps the caller seeing the binding's original runtime exception type
                // and message, not a reflection wrapper.
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                // Errors are rethrown unchanged too, so the JVM still treats them as errors.
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                // Only a checked exception from the constructor reaches this line; it is wrapped
                // with the layout name and keeps the cause.
                throw new RuntimeException("Cannot bind " + layoutName, cause);
            } catch (Exception e) {
                // Catches lookup failures: ClassNotFoundException for a misspelled class column,
                // NoSuchMethodException for a missing (DataBindingComponent, View) constructor,
                // and ClassCastException from asSubclass. The message names both layout and class.
                throw new RuntimeException("Cannot bind " + layoutName + " with " + className, e);
            }
        }

        /**
         * Synchronized on this Binder only, so concurrent first binds of one layout run the lookup
         * once. Binds of different layouts do not block each other.
         */
        private synchronized Constructor<? extends ViewDataBinding> constructor() throws ReflectiveOperationException {
            if (constructor == null) {
                // asSubclass rejects a class that does not extend ViewDataBinding. getConstructor
                // finds only a public constructor with exactly these two parameter types.
                constructor = Class.forName(className).asSubclass(ViewDataBinding.class)
                        .getConstructor(DataBindingComponent.class, View.class);
            }
            // Once set, this field is never cleared, so every later call returns this same
            // Constructor.
            return constructor;
        }
    }
}
