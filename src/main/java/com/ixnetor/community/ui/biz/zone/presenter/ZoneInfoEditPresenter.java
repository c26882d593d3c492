/*
 * Drives the profile edit screen: it opens choosers for birth date, region, height, weight and
 * income, a popup for sex, and a photo upload, then hands each result to the view. Each chooser is
 * kept in a field so dimissDialog can close whichever ones have been opened. Birth date, sex and
 * region edits also post an EditInfoEvent on the event bus, with a different code for each. Photo
 * upload shows a loading dialog and, on success or on any failure callback, dismisses it and
 * deletes the file at the given path. A sex change is sent to the server and recorded in shared
 * preferences under "userIsChangeSex", which changes both the popup hint and the outcome of later
 * successful changes.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.adapter.ChooseSexPopAdapter;
import com.ixnetor.community.ui.biz.zone.contract.ZoneInfoEditContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.dialog.DateChooserDialog;
import com.ixnetor.community.ui.widget.dialog.HeightChooserDialog;
import com.ixnetor.community.ui.widget.dialog.RegionChooserDialog;
import com.ixnetor.community.ui.widget.dialog.SalaryChooserDialog;
import com.ixnetor.community.ui.widget.dialog.WeightChooserDialog;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZoneInfoEditPresenter extends ZoneInfoEditContract.ZoneInfoEditPresenter {

	/**
	 * Set by setUserSex and setAddress from AccountInfoUtils.getCurrentUser(); the sex click
	 * handler reads its uid and writes its sex.
	 */
	private RespSyncMe.UserEntity user;
	private ListPopupWindow changeSexPopupWindow;
	private ChooseSexPopAdapter changeSexAdapter;
	/**
	 * Built once along with changeSexAdapter, so its order matches the popup rows: the last entry
	 * is the cancel row, and its index marks clicks that send nothing.
	 */
	private List<String> itemTextList;
	private DateChooserDialog dateChooserDialog;
	private HeightChooserDialog heightChooserDialog;
	private WeightChooserDialog weightChooserDialog;
	private SalaryChooserDialog salaryChooserDialog;
	private RegionChooserDialog regionChooserDialog;

	/**
	 * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without loading pixels.
	 * The result is true only when both sides are at least 500, so 800x500 passes but 800x499
	 * fails. A file that cannot be decoded leaves both at -1 and also fails.
	 */
	public boolean isPicSizeOk(String imgPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(imgPath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width < 500 || height < 500) {
			return false;
		}
		return true;
	}

	/**
	 * The loading dialog is shown before the request starts and is captured by the callbacks, so
	 * each exit path can dismiss it.
	 */
	public void upLoadPhoto(String imagePath, FragmentActivity activity) {
		final CustomDialog dialog = CustomDialogUtils.showCommonLoadingDialog(activity,
				ResourceUtils.getString(R.string.upLoadHeaderPic));
		dialog.show();
		HttpUtils.requestEditUploadPhoto(new String[] {
			imagePath
		}).subscribeUiHttpRequest(new RxCallbackSubscriber<RxProgressSubscriber.Progress<UploadPhotoBean>>() {
			@Override
			public void onSuccess(RxProgressSubscriber.Progress<UploadPhotoBean> result) {
				if (result.getData() != null) {
					// On a success status the view is notified and the temp file deleted; any other
					// status takes the failure path.
					if (result.getData().httpRequestSuccess()) {
						view.upLoadPhotoSuccess(result.getData());
						if (dialog != null) {
							dialog.dismiss();
						}
						deleteTempFile(imagePath);
					} else {
						upLoadPhotoFail(dialog, imagePath);
					}
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				// The base handling runs first, then the shared cleanup notifies the view and
				// removes the file.
				super.onFailed(code, msg);
				upLoadPhotoFail(dialog, imagePath);
			}

			@Override
			public void onException(Throwable e) {
				super.onException(e);
				upLoadPhotoFail(dialog, imagePath);
			}
		});
	}

    //选择用户出生日期
    public void setBirthDay(Fragment fragment, String timeConstellationTxt){
        // The dialog is pre-filled only when the text is not "未知" and splits into exactly three
        // dash-separated parts. For example, "1990-05-12" gives setTime(1990, 5, 12). Each part
        // must be numeric, because parseInt throws on anything else.
        dateChooserDialog = DateChooserDialog.newInstance(fragment.getContext());
        if (!"未知".equals(timeConstellationTxt)) {
            LogUtils.i(timeConstellationTxt);
            String[] time = timeConstellationTxt.split("-");
            if (time.length == 3) {
                dateChooserDialog.setTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
            }
        }
        // The listener gets no value, so the date shown is read back from the current user. Code 2
        // is posted here, where sex posts 4 and region posts 5.
        dateChooserDialog.setOnChoosedCompleteListener(() -> {
            RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
            view.setBirthDaySuc(user.birth);
            EventBus.get().post(new EditInfoEvent(2));
        });
        dateChooserDialog.show();
    }

    //更新用户性别
    public void setUserSex(Fragment fragment){
        user = AccountInfoUtils.getCurrentUser();
        // A new popup is built on every call, but the adapter and item list are reused because
        // they are only created while changeSexAdapter is null.
        changeSexPopupWindow = new ListPopupWindow(fragment.getContext(), 1);
        changeSexPopupWindow.setDimbackground(true);
        // Read once when the popup opens and captured by the click handler below, so a change made
        // during this popup does not alter its value.
        final boolean isChangeSex = SharedPrefUtils.readBoolean("userIsChangeSex", false);
        if (changeSexAdapter == null) {
            itemTextList = new ArrayList<>();
            itemTextList.add(fragment.getString(R.string.yz_change_user_sex1));
            itemTextList.add(fragment.getString(R.string.yz_change_user_sex2));
            itemTextList.add(fragment.getString(R.string.yz_change_user_cancel));
            changeSexAdapter = new ChooseSexPopAdapter(fragment.getContext(), itemTextList);
        }
        changeSexPopupWindow.setAdapter(changeSexAdapter);
        changeSexPopupWindow.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
        TextView headText = new TextView(fragment.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dipToPx(fragment.getContext(), 11);
        lp.rightMargin = DensityUtil.dipToPx(fragment.getContext(), 11);
        headText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.size_normal_15sp));
        headText.setPadding(0, DensityUtil.dipToPx(fragment.getContext(), 10), 0, DensityUtil.dipToPx(fragment.getContext(), 10));
        headText.setGravity(Gravity.CENTER);
        // A user who has already changed sex sees the second hint in red; anyone else sees the
        // first hint.
        if (isChangeSex) {
            headText.setText(R.string.yz_change_user_hint2);
            headText.setTextColor(fragment.getResources().getColor(R.color.red));
        }else{
            headText.setText(R.string.yz_change_user_hint1);
        }
        headText.setLayoutParams(lp);
        headText.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.shape_change_sex_hint));
        changeSexPopupWindow.addHeadView(headText);
        changeSexPopupWindow.show();
        changeSexPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Row 0 maps to sex 1 and row 1 to sex 0. The cancel row leaves this value unset,
            // which is harmless because that row sends no request.
            private int sex;
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                changeSexPopupWindow.dismiss();
                if (position == 0) {
                    sex = 1;
                } else if (position == 1) {
                    sex = 0;
                }
                // With three items, position 2 is cancel and only dismisses the popup.
                if (position != itemTextList.size() - 1) {
                    HttpUtils.updateUserSex(user.uid, sex).subscribeUiHttpRequest(new RxCallbackSubscriber<EditInfoBean>() {
                        @Override
                        public void onSuccess(EditInfoBean result) {
                            if (result.httpRequestSuccess()) {
                                // Written on every success, so the next popup shows the
                                // already-changed hint.
                                SharedPrefUtils.write("userIsChangeSex", true);
                                // On a first change, the local user, saved account data, view and
                                // event bus are all updated. Otherwise only view.sexHasChanged()
                                // is called, and the local user keeps its old sex.
                                if (!isChangeSex) {
                                    view.setSexSuc(itemTextList.get(position));
                                    user.sex = sex;
                                    AccountInfoUtils.saveChange();
                                    EventBus.get().post(new EditInfoEvent(4));
                                } else {
                                    view.sexHasChanged();
                                }
                            } else {
                                // A -48 code also sets the flag, so later popups show the
                                // already-changed hint; the server's detail is then shown with
                                // toastDetail.
                                if (result.getCode() == -48) {
                                    SharedPrefUtils.write("userIsChangeSex", true);
                                }
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                            // An exception passes a null message, while onFailed below passes the
                            // server message.
                            view.setSexFail(null);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            super.onFailed(code, msg);
                            view.setSexFail(msg);
                        }
                    });
                }
            }
        });
    }

    //选择用户地址
    public void setAddress(Fragment fragment, String addrStr){
        user = AccountInfoUtils.getCurrentUser();
        regionChooserDialog = RegionChooserDialog.newInstance(fragment.getActivity());
        // The check uses the passed text, but the pre-fill is split from user.addr on single
        // spaces. "A B" gives setRegion(A, B), a single part "A" gives setRegion(A, A), and three
        // or more parts give no pre-fill.
        if (!getContext().getString(R.string.city_not_set).equals(addrStr)) {
            String[] region = user.addr.split(" ");
            if (region.length == 1) {
                regionChooserDialog.setRegion(region[0], region[0]);
            } else if (region.length == 2) {
                regionChooserDialog.setRegion(region[0], region[1]);
            }
        }
        regionChooserDialog.setOnRegionChoosedCompleteListener(() -> {
            // Re-reads the current user, since the listener receives no region value.
            user = AccountInfoUtils.getCurrentUser();
            view.setAddressSuc(user.addr);
            EventBus.get().post(new EditInfoEvent(5));
        });
        regionChooserDialog.show();
    }

    //选择用户身高
    public void setHeight(Fragment fragment, int heightValue){
        heightChooserDialog = HeightChooserDialog.newInstance(fragment.getContext());
        heightChooserDialog.setHeightStr(heightValue);
        heightChooserDialog.setOnChoosedCompleteListener(height -> {
            // 200 and below are shown as the number plus the unit, for example 175 followed by the
            // unit. Anything above 200 shows the above-max text instead. No edit event is posted
            // for height.
            if (height <= 200) {
                view.setHeightSuc(height + getContext().getString(R.string.height_unit));
            } else {
                view.setHeightSuc(getContext().getString(R.string.above_max_height));
            }
        });
        heightChooserDialog.show();
    }

    //选择用户体重
    public void setWeight(Fragment fragment, int weightValue){
        weightChooserDialog = WeightChooserDialog.newInstance(fragment.getContext());
        weightChooserDialog.setWeightValue(weightValue);
        weightChooserDialog.setOnChoosedCompleteListener(weight -> {
            // Same scheme as height, with a threshold of 100: 100 shows as a number with its unit,
            // and 101 shows the above-max text.
            if (weight <= 100) {
                view.setWeightSuc(weight + getContext().getString(R.string.weight_unit));
            } else {
                view.setWeightSuc(getContext().getString(R.string.above_max_weight));
            }
        });
        weightChooserDialog.show();
    }

    //选择用户收入
    public void setIncome(Fragment fragment, String incomeStr){
        salaryChooserDialog = SalaryChooserDialog.newInstance(fragment.getContext());
        salaryChooserDialog.setSalaryValue(incomeStr);
        // The chosen salary string goes straight to the view, and no edit event is posted.
        salaryChooserDialog.setOnChoosedCompleteListener(salary -> view.setSalarySuc(salary));
        salaryChooserDialog.show();
    }

	/**
	 * Shared cleanup for a non-success status, onFailed and onException, so each failure route
	 * leaves the same state as the success path apart from the view callback.
	 */
	private void upLoadPhotoFail(CustomDialog dialog, String imagePath) {
		view.upLoadPhotoFail();
		if (dialog != null) {
			dialog.dismiss();
		}
		deleteTempFile(imagePath);
	}

	private void deleteTempFile(String imagePath) {
		File file = new File(imagePath);
		// Deleting only when the file exists means a missing path is skipped quietly.
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after the base teardown.
		view = null;
	}

	/**
	 * Each field holds only the latest instance of its chooser, so only that one is dismissed. The
	 * null checks cover choosers never opened in this presenter's lifetime.
	 */
	public void dimissDialog() {
		if(dateChooserDialog != null)
			dateChooserDialog.dismiss();
		if(heightChooserDialog != null)
			heightChooserDialog.dismiss();
		if(weightChooserDialog != null)
			weightChooserDialog.dismiss();
		if(salaryChooserDialog != null)
			salaryChooserDialog.dismiss();
		if(changeSexPopupWindow != null)
			changeSexPopupWindow.dismiss();
		if(regionChooserDialog != null)
			regionChooserDialog.dismiss();
	}
}
