/*
 * Lets the user pick a birthday on three wheels (year, month and day) and saves it. createWheels
 * fills the year and month wheels and hooks listeners that keep the year, month and day fields in
 * step with the wheels. A change of year or month rebuilds the day wheel through updateDays.
 * setTime may be called before or after the wheels exist. onConfirm sends the date as yyyy-MM-dd
 * and, only on a successful reply, stores it on the current user, closes the dialog and calls the
 * listener.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.adapter.RegionWheelAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

/**
 * 生日选择（年/月/日）。确定后提交生日，成功时写入当前用户的 birth（yyyy-MM-dd）再回调。
 */
public class DateChooserDialog extends WheelChooserDialog {

    /**
     * Earliest selectable year; wheel index i stands for year MIN_YEAR + i.
     */
    public static final int MIN_YEAR = 1950;

    public interface OnChoosedCompleteListener {
        void onChoosedComplete();
    }

    private int year = 1990;
    private int month = 1;
    private int day = 1;
    private WheelView yearWheel, monthWheel, dayWheel;
    private RegionWheelAdapter dayAdapter;
    private OnChoosedCompleteListener listener;

    private DateChooserDialog(Context context) {
        super(context);
    }

    public static DateChooserDialog newInstance(Context context) {
        return new DateChooserDialog(context);
    }

    static int maxYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 某年某月的天数（闰年2月29天）
     */
    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence month - 1, and clear() drops the current time so only
        // the given fields count; a leap year's February gives 29 and April gives 30.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 生日文字，例如 1990-05-12；日超过当月天数时取当月最后一天
     */
    static String formatBirth(int year, int month, int day) {
        // Clamps an overlong day, so day 31 in month 4 gives day 30.
        int d = Math.min(day, daysInMonth(year, month));
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, d);
    }

    public void setTime(int year, int month, int day) {
        // Each field is clamped in turn, with day checked against the already clamped year and
        // month; month 13 and day 40 become 12 and 31.
        this.year = Math.max(MIN_YEAR, Math.min(year, maxYear()));
        this.month = Math.max(1, Math.min(month, 12));
        this.day = Math.max(1, Math.min(day, daysInMonth(this.year, this.month)));
        // Before createWheels the fields are only stored, and createWheels selects them later
        // through selectCurrent.
        if (yearWheel != null) {
            selectCurrent();
        }
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence getTitleText() {
        return "生日";
    }

    @Override
    protected void createWheels(Context context) {
        // Counts both ends, MIN_YEAR and the current year.
        int years = maxYear() - MIN_YEAR + 1;
        String[] yearItems = new String[years];
        for (int i = 0; i < years; i++) {
            yearItems[i] = (MIN_YEAR + i) + "年";
        }
        String[] monthItems = new String[12];
        for (int i = 0; i < 12; i++) {
            monthItems[i] = (i + 1) + "月";
        }
        RegionWheelAdapter yearAdapter = new RegionWheelAdapter(context);
        yearAdapter.setItems(yearItems);
        RegionWheelAdapter monthAdapter = new RegionWheelAdapter(context);
        monthAdapter.setItems(monthItems);
        // The day wheel gets its items from updateDays once year and month are known.
        dayAdapter = new RegionWheelAdapter(context);

        yearWheel = addWheel(context, View.NO_ID);
        monthWheel = addWheel(context, View.NO_ID);
        dayWheel = addWheel(context, View.NO_ID);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        selectCurrent();
        // 年或月变了，日的项数跟着变
        yearWheel.addChangingListener((wheel, oldValue, newValue) -> {
            year = MIN_YEAR + newValue;
            updateDays();
        });
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> {
            month = newValue + 1;
            updateDays();
        });
        // No clamp is needed here because the day wheel has exactly as many items as the chosen
        // month has days.
        dayWheel.addChangingListener((wheel, oldValue, newValue) -> day = newValue + 1);
    }

    private void selectCurrent() {
        // The fields are saved first because moving the year or month wheel may run the changing
        // listeners, whose updateDays would clamp day against a month not yet selected; they are
        // put back before the day wheel is rebuilt.
        int y = year, m = month, d = day;
        yearWheel.setCurrentItem(y - MIN_YEAR);
        monthWheel.setCurrentItem(m - 1);
        year = y;
        month = m;
        day = d;
        updateDays();
        // Set after updateDays so the index falls inside the new day list.
        dayWheel.setCurrentItem(day - 1);
    }

    private void updateDays() {
        int days = daysInMonth(year, month);
        String[] dayItems = new String[days];
        for (int i = 0; i < days; i++) {
            dayItems[i] = (i + 1) + "日";
        }
        // Replacing the items resizes the day wheel, and day is clamped with it, so day 31 after
        // switching to February becomes 28 or 29.
        dayAdapter.setItems(dayItems);
        dayWheel.setViewAdapter(dayAdapter);
        day = Math.min(day, days);
    }

    @Override
    protected void onConfirm() {
        // The string is captured so that the text that was sent is also the text written into the
        // cached user on success.
        final String birth = formatBirth(year, month, day);
        HttpUtils.updateUserInfo(null, birth, null, null).subscribeUiHttpRequest(new RxCallbackSubscriber<EditInfoBean>() {
            @Override
            public void onSuccess(EditInfoBean result) {
                // A failed reply or a network error leaves the dialog open for another try; only
                // success updates and saves the cached user before dismissing.
                if (result.httpRequestSuccess()) {
                    RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
                    user.birth = birth;
                    AccountInfoUtils.saveChange();
                    dismiss();
                    if (listener != null) {
                        listener.onChoosedComplete();
                    }
                } else {
                    result.toastDetail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
