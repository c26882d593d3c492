/*
 * Hosts the two red packet pages in a ViewPager and keeps the tab buttons and underlines in step
 * with the current page. It turns a validated page's input into a GivingRedPacketsBean result. The
 * child pages find this fragment through getParentFragment and call give(), which stores the bean
 * under "extra_result" with RESULT_OK and then closes. initExtra has to run before the pages build
 * their views, because their initView reads isSingleChat to hide the count row. The static helpers
 * hold the validation both pages share: parsing numbers, checking coin against count and balance,
 * and the message length limit.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentGivingHongbaoBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.io.Serializable;

/**
 * 发红包: 普通红包和口令红包两页。填好后把 GivingRedPacketsBean 作为 "extra_result" 交回发起的界面,
 * 由它去请求发送。私聊 (extra_is_single_chat) 只能发一个红包。
 */
public class GivingHongBaoFragment extends YzBaseFragment<FragmentGivingHongbaoBinding, NullModel, NullPresenter> {

    /**
     * 页序即红包类型: GivingRedPacketsBean.type 存 ordinal()
     */
    public enum Mode {
        COMMON, COMMAND
    }

    /**
     * 填好的红包
     */
    public static class GivingRedPacketsBean implements Serializable {
        /** 总额, 橙钻 */
        public int coin;
        /** 个数 */
        public int count;
        /** 普通红包的祝福语, 口令红包的口令 */
        public String msg;
        /** Mode.ordinal() */
        public int type;
        /**
         * The receiver uid, copied from the extra_uid extra; it is 0 when none was passed.
         */
        public long toUid;

        @Override
        public String toString() {
            return "GivingRedPacketsBean{coin=" + coin + ", count=" + count + ", msg='" + msg + "', type=" + type
                    + ", toUid=" + toUid + "}";
        }
    }

    /**
     * The upper limit in characters, counted after trim, for both the greeting and the command.
     */
    public static final int MAX_MSG_LENGTH = 20;

    /**
     * Set from extra_is_single_chat. The pages read it to hide their count row, and give() reads
     * it to force the count to 1.
     */
    private boolean isSingleChat;
    private long toUid;
    /**
     * The index order must match Mode, because the pager position, the tab buttons and
     * GivingRedPacketsBean.type all use Mode.ordinal().
     */
    private final Fragment[] pages = {new CommonHongBaoFragment(), new CommandHongBaoFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giving_hongbao;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // With no intent the defaults stay: not a single chat, and uid 0.
        if (intent != null) {
            isSingleChat = intent.getBoolean("extra_is_single_chat", false);
            toUid = intent.getLong("extra_uid", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        // The child fragment manager makes this fragment the pages' parent, which their giving()
        // lookup needs. getItem hands back the preallocated instances, so position 1 is always the
        // command page.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the tabs in step when the user swipes, as well as when a tab is clicked.
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMode(position);
            }
        });
        binding.btnCommonRedpackets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewpager.setCurrentItem(Mode.COMMON.ordinal());
            }
        });
        binding.btnCommandRedpackets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewpager.setCurrentItem(Mode.COMMAND.ordinal());
            }
        });
        // The listener does not fire for the initial page, so the first tab state is set by hand.
        showMode(Mode.COMMON.ordinal());
    }

    private void showMode(int position) {
        // Any position other than COMMON's counts as the command page. Using INVISIBLE rather than
        // GONE keeps each underline's space.
        boolean common = position == Mode.COMMON.ordinal();
        binding.btnCommonRedpackets.setSelected(common);
        binding.btnCommandRedpackets.setSelected(!common);
        binding.commonLine.setVisibility(common ? View.VISIBLE : View.INVISIBLE);
        binding.commandLine.setVisibility(common ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean isSingleChat() {
        return isSingleChat;
    }

    public void onTitlebarClick(int position) {
        // 0 是左边的返回
        if (position == 0) {
            finish();
        }
    }

    /**
     * 页面校验通过后交回结果并关闭
     */
    void give(Mode mode, int coin, int count, String msg) {
        // type stores the ordinal, so reordering Mode changes the value the opener receives.
        GivingRedPacketsBean bean = new GivingRedPacketsBean();
        bean.type = mode.ordinal();
        bean.coin = coin;
        // Forced to 1 in single chat, even if a page passed a different count.
        bean.count = isSingleChat ? 1 : count;
        bean.msg = msg;
        bean.toUid = toUid;
        FragmentIntent result = new FragmentIntent(GivingHongBaoFragment.class);
        result.putSerializable("extra_result", bean);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * 当前账号的橙钻余额
     */
    static int currentBalance() {
        // With no logged-in user the balance is 0, so checkAmount then rejects any positive coin
        // with the balance hint.
        RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
        return user == null ? 0 : user.diamond;
    }

    /**
     * 红包金额和个数的校验: 通过返回 0, 否则返回要提示的文字 id。
     * 金额至少 1, 个数至少 1, 每个红包至少 1 橙钻, 总额不超过余额。
     */
    public static int checkAmount(int coin, int count, int balance) {
        // The checks run in this order, and the first failure wins. Example: coin 3, count 5,
        // balance 10 returns hongbao_coin_less_than_count; coin 10, count 5, balance 8 returns
        // hongbao_balance_not_enough; coin 10, count 5, balance 10 returns 0. The coin < count
        // check means each packet gets at least 1 coin.
        if (coin <= 0) {
            return R.string.hongbao_input_coin;
        }
        if (count <= 0) {
            return R.string.hongbao_input_count;
        }
        if (coin < count) {
            return R.string.hongbao_coin_less_than_count;
        }
        if (coin > balance) {
            return R.string.hongbao_balance_not_enough;
        }
        return 0;
    }

    /**
     * 输入框里的整数, 空或不是数字时为 0
     */
    static int parseCount(CharSequence text) {
        // Example: " 12 " gives 12 after trim. "", "abc" and values beyond int range throw
        // NumberFormatException and give 0. "-3" parses to -3, which the callers' > 0 checks then
        // reject.
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
