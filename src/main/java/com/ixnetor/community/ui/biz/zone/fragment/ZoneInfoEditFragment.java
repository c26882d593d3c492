/*
 * Shows and edits the signed-in account's profile: avatar, nickname, sex, birthday and region,
 * plus school, height, weight, income and a personal description. initView fills the rows first
 * from the cached account user and then from the profile parcelable passed in the FragmentIntent,
 * and isFromZone and userInfo are set in initExtra before that. Row click handlers either pass the
 * row's current text to a presenter picker or open a child edit fragment. Results come back
 * through the contract callbacks and through EditInfoEvent on the bus, and several callbacks post
 * their own EditInfoEvent. Changing the avatar runs a chain of dialog, camera or album, crop, size
 * check and presenter upload, and the mImageUri and filePath fields carry state between those
 * steps.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.BR;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZoneInfoEditBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.fragment.EditNickNameOrReMarkFragment;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.zone.contract.ZoneInfoEditContract;
import com.ixnetor.community.ui.biz.zone.presenter.ZoneInfoEditPresenter;
import com.ixnetor.community.ui.widget.CommonListItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;

public class ZoneInfoEditFragment extends
		YzBaseFragment<FragmentZoneInfoEditBinding, NullModel, ZoneInfoEditPresenter>
		implements ZoneInfoEditContract.View {

	/**
	 * Intent key for a boolean flag; when it is false, initView hides the extra item group.
	 */
	public static String IS_FROM_ZONE = "is_from_zone";
	EmojiconTextView personalTv;
	LinearLayout itemGroup;
	YzImageView yivUserHead;
	CommonListItemView item_nickName;
	CommonListItemView item_birthday;
	CommonListItemView item_district;
	CommonListItemView item_sex;
	CommonListItemView item_school;
	CommonListItemView item_age;
	CommonListItemView item_constellation;
	CommonListItemView item_height;
	CommonListItemView item_weight;
	CommonListItemView item_income;
	/**
	 * Cropped image path taken from the crop result; upLoadPhotoSuccess reuses it to show the
	 * local file before the server path is stored.
	 */
	private String filePath;

	/**
	 * File URI handed to the camera as its output target; fromCamera reads it back after the
	 * capture returns, so it must still hold that value when request 10 comes back.
	 */
	private Uri mImageUri;
	private TextView tvSex;
	private TextView tvNickName;
	private TextView tvBirthday;
	private TextView tvDistrict;
	/**
	 * Cached account user; upLoadPhotoSuccess writes the new face path into this object and
	 * persists it through AccountInfoUtils.
	 */
	private RespSyncMe.UserEntity user;
	/**
	 * Profile passed in by the caller; when it is null, only the rows backed by the account user
	 * are filled.
	 */
	private RespZonePersonalInfoEntity.DataBean userInfo;
	private boolean isFromZone = false;
	/**
	 * Intent key for the parcelable profile that initExtra reads into userInfo.
	 */
	public static String EXTRA_DATA = "extra_data";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zone_info_edit;
	}

	@Override protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		isFromZone = intent.getBoolean(IS_FROM_ZONE);
		userInfo = (RespZonePersonalInfoEntity.DataBean) intent.getParcelable(EXTRA_DATA);
	}

	/**
	 * Fills the rows in two passes. The second pass, from userInfo, touches the constellation, age
	 * and birthday rows only while they still show their not-set text, so values derived from the
	 * account user win.
	 */
	@Override protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		EventBus.get().register(this);
		binding.setVariable(BR.fragment, this);
		item_nickName = ((FragmentZoneInfoEditBinding) binding).itemNickName;
		item_sex = ((FragmentZoneInfoEditBinding) binding).itemSex;
		item_birthday = ((FragmentZoneInfoEditBinding) binding).itemBirthday;
		item_district = ((FragmentZoneInfoEditBinding) binding).itemDistrict;
		item_school = ((FragmentZoneInfoEditBinding) binding).itemSchool;
		yivUserHead = ((FragmentZoneInfoEditBinding) binding).yivHead;
		item_age = ((FragmentZoneInfoEditBinding) binding).itemAge;
		item_constellation = ((FragmentZoneInfoEditBinding) binding).itemConstellation;
		item_height = ((FragmentZoneInfoEditBinding) binding).itemHeight;
		item_weight = ((FragmentZoneInfoEditBinding) binding).itemWeight;
		item_income = ((FragmentZoneInfoEditBinding) binding).itemSalary;
		personalTv = ((FragmentZoneInfoEditBinding) binding).personalDesTv;
		itemGroup = ((FragmentZoneInfoEditBinding) binding).itemContent;
		if (!isFromZone) {//不是从空间进入就隐藏这一块
			itemGroup.setVisibility(View.GONE);
		}
		// Runs before every draw of the description: a wrapped description is start-aligned and a
		// single line is right-aligned. Returning true lets the draw proceed.
		personalTv.getViewTreeObserver().addOnPreDrawListener(() -> {
			if (personalTv.getLineCount() > 1) {
				personalTv.setGravity(Gravity.START);
			} else {
				personalTv.setGravity(Gravity.RIGHT);
			}
			return true;
		});
		// These inner text views are cached because the set*Suc callbacks and the click handlers
		// read and write them directly.
		tvNickName = (TextView) item_nickName.getContentView().findViewById(R.id.tv_right_text);
		tvSex = (TextView) item_sex.getContentView().findViewById(R.id.tv_right_text);
		tvBirthday = (TextView) item_birthday.getContentView().findViewById(R.id.tv_right_text);
		tvDistrict = (TextView) item_district.getContentView().findViewById(R.id.tv_right_text);

		user = AccountInfoUtils.getCurrentUser();
		if (null != user) {
			ImageLoaderHelper.getInstance()
					.showFixImage(UiTool.getSrcPic(user.face), yivUserHead,
							DensityUtil.dip2px(getContext(), 54f), DensityUtil.dip2px(getContext(), 54f), R.mipmap.default_place_holder_circle);
			tvNickName.setText(user.nickname);
			// An age of 0 counts as unset. A non-empty birth below overwrites this row with the
			// age computed from the date.
			if (user.age != 0) {
				item_age.setRightContent(user.age + "");
			} else {
				item_age.setRightContent(getString(R.string.age_not_set));
			}

			// 0 maps to the beatiful_gril string and any other value to handsome_boy.
			if (user.sex == 0) {
				item_sex.setRightContent(ResourceUtils.getString(R.string.beatiful_gril));
			} else {
				item_sex.setRightContent(ResourceUtils.getString(R.string.handsome_boy));
			}
			if (StringUtils.isEmpty(user.birth)) {
				item_birthday.setRightContent(ResourceUtils.getString(R.string.birthday_not_set));
			} else {
				item_birthday.setRightContent(user.birth);
				// Birth is split on "-" and read as year-month-day; for example, "1995-03-21"
				// gives month 3 and day 21 for the constellation lookup.
				String[] dateStr = user.birth.split("-");
				String constellation = DateUtils
						.getConstellation(Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]));
				item_age.setRightContent(DateUtils.getAge(user.birth) + "");
				item_constellation.setRightContent(constellation);
			}
			if (StringUtils.isEmpty(user.addr)) {
				item_district.setRightContent(ResourceUtils.getString(R.string.city_not_set));
			} else {
				//格式化国内的地址为两栏
				String formatAddr = user.addr;
				// Both the city and the province resource strings are removed, and the shortened
				// address is written back to the account and saved, so the stored value changes
				// just by opening this screen.
				if (formatAddr.contains((ResourceUtils.getString(R.string.city)))) {
					formatAddr = formatAddr.replace(ResourceUtils.getString(R.string.city), "");
				}
				if (formatAddr.contains(ResourceUtils.getString(R.string.province))) {
					formatAddr = formatAddr.replace(ResourceUtils.getString(R.string.province), "");
				}
				user.addr = formatAddr;
				AccountInfoUtils.saveChange();
				item_district.setRightContent(user.addr);
			}
		}
		if (null != userInfo) {
			if (item_constellation.getRightViewContent()
					.equals(getString(R.string.constenllation_not_set))) {//星座
				// A constellation equal to the unknow string is recomputed from userInfo's birth
				// instead; any other non-empty value is shown as it is.
				if (getString(R.string.unknow).equals(userInfo.getConstellation())) {
					if (StringUtils.isNotEmpty(userInfo.getBirth())) {
						String[] dateStr = userInfo.getBirth().split("-");
						String constellation = DateUtils.getConstellation(Integer.valueOf(dateStr[1]),
								Integer.valueOf(dateStr[2]));
						item_constellation.setRightContent(constellation);
					}
				} else {
					if (StringUtils.isNotEmpty(userInfo.getConstellation())) {
						item_constellation
								.setRightContent(userInfo.getConstellation());
					}
				}
			}
			if (item_age.getRightViewContent().equals(getString(R.string.age_not_set))) {
				if (StringUtils.isNotEmpty(userInfo.getBirth())) {
					item_age.setRightContent(DateUtils.getAge(userInfo.getBirth()) + "");
				}
			}
			if (item_birthday.getRightViewContent()
					.equals(ResourceUtils.getString(R.string.birthday_not_set))) {
				if (StringUtils.isNotEmpty(userInfo.getBirth())) {
					item_birthday.setRightContent(userInfo.getBirth());
				}
			}

			// A height of 0 shows a default of 160 plus the unit. Anything above 200 shows the
			// above-max text, which setHeight turns back into 201.
			if (userInfo.getHeight() == 0) {
				item_height.setRightContent("160" + getString(R.string.height_unit));
			} else {
				if (userInfo.getHeight() > 200) {
					item_height.setRightContent(getString(R.string.above_max_height));
				} else {
					item_height.setRightContent(userInfo.getHeight() + getString(R.string.height_unit));
				}
			}

			// A weight of 0 shows a default of 50 plus the unit. Anything above 100 shows the
			// above-max text, which setWeight turns back into 101.
			if (userInfo.getWeight() == 0) {
				item_weight.setRightContent("50" + getString(R.string.weight_unit));
			} else {
				if (userInfo.getWeight() > 100) {
					item_weight.setRightContent(getString(R.string.above_max_weight));
				} else {
					item_weight.setRightContent(userInfo.getWeight() + getString(R.string.weight_unit));
				}
			}

			// Both the unknow string and an empty value count as an unset school.
			if (!getString(R.string.unknow).equals(userInfo.getSchool()) &&
					StringUtils.isNotEmpty(userInfo.getSchool())) {
				item_school.setRightContent(userInfo.getSchool());
			} else {
				item_school.setRightContent(getString(R.string.school_not_set));
			}

			if (StringUtils.isEmpty(userInfo.getSalary())) {
				item_income.setRightContent(getString(R.string.salary_not_set));
			} else {
				item_income.setRightContent(userInfo.getSalary());
			}

			if (StringUtils.isEmpty(userInfo.getSign())) {
				personalTv.setText(getString(R.string.personal_des_content_is_empty));
			} else {
				personalTv.setText(userInfo.getSign());
			}

		}
	}

	/**
	 * Both dialog choices launch an activity and then close the dialog registered under
	 * ZONE_MODIFY_HEADER_DIALOG.
	 */
	public void setHeaderPhoto() {//设置头像
		showDialog(CustomDialogUtils
				.showEditPhotoDialog(getActivity(), ResourceUtils.getString(R.string.upLoadPic),
						ResourceUtils.getString(R.string.take_photo),
						ResourceUtils.getString(R.string.choose_pic),
						this::openCameraForHeader, this::openAlbumForHeader), DialogID.ZONE_MODIFY_HEADER_DIALOG);
	}

	void openCameraForHeader(View view) {//拍照
		// Builds a millisecond-timestamp jpeg name in the temporary picture directory, so each
		// capture gets its own file. The camera writes there, and request 10 brings control back.
		String cacheFilePath = FileDirManager
				.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
		String cacheFileName = System.currentTimeMillis() + ".jpeg";
		String savedBigImg = cacheFilePath + File.separator + cacheFileName;
		mImageUri = Uri.parse("file:" + savedBigImg);
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		startActivityForResult(getImageByCamera, 10);
		cancelDialog(DialogID.ZONE_MODIFY_HEADER_DIALOG);
	}

	void openAlbumForHeader(View v) {//相册
		// Request code 11 routes the picked image to fromPhotoAlbum.
		Intent getImage = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		getImage.setType("image/*");
		startActivityForResult(getImage, 11);
		cancelDialog(DialogID.ZONE_MODIFY_HEADER_DIALOG);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so canceled results are ignored for every request code.
		if (-1 == resultCode) {
			switch (requestCode) {
			case 10://拍照
				fromCamera(data);
				break;
			case 11://相册
				fromPhotoAlbum(data);
				break;
			case 257://裁剪照片
				if (null != data) {
					// The crop activity returns the cropped file path in this extra. The
					// presenter's size check gates the upload, and a failing check only shows a
					// toast.
					filePath = data.getStringExtra("crop_image_path");
					if(presenter.isPicSizeOk(filePath)) {
						presenter.upLoadPhoto(filePath, getActivity());
					}else{
						YzToastUtils.show(ResourceUtils.getString(R.string.pic_is_invalid));
					}
				}
				break;
			case 1://修改昵称
				// Request code 1 re-reads the nickname from the account instead of reading it from
				// the returned intent.
				item_nickName.setRightContent(AccountInfoUtils.getCurrentUser().nickname);
				break;
			default:
				break;
			}
		}
	}

	public void setNickName() {//编辑昵称
		// The edit screen receives a page tag and the current nickname as string extras.
		FragmentIntent intent = new FragmentIntent(EditNickNameOrReMarkFragment.class);
		intent.putString("orignalPage", "EditNickName");
		intent.putString("orignalName", AccountInfoUtils.getCurrentUser().nickname);
		startFragment(intent);
	}

	public void setSex() {
		presenter.setUserSex(this);
	}

	public void setBirthDay() {
		presenter.setBirthDay(this, tvBirthday.getText().toString());
	}

	public void setRegion() {
		presenter.setAddress(this, tvDistrict.getText().toString());
	}

	/**
	 * Turns the row text back into a number for the picker: the not_set text gives 0, the
	 * above-max text gives 201, and otherwise the unit is stripped and the rest parsed. For
	 * example, the default "160" plus the unit from initView gives 160, so the text must be digits
	 * followed by the unit.
	 */
	public void setHeight() {
		String heightStr = item_height.getRightViewContent();
		int heigheValue = 0;
		if (!getString(R.string.not_set).equals(heightStr)) {
			if (heightStr.equals(getString(R.string.above_max_height))) {
				heigheValue = 201;
			} else {
				heigheValue = Integer
						.valueOf(heightStr.replace(getString(R.string.height_unit), ""));
			}
		}
		presenter.setHeight(this, heigheValue);
	}

	/**
	 * Same reversal as setHeight: not_set gives 0, the above-max text gives 101, and "50" plus the
	 * unit gives 50.
	 */
	public void setWeight() {
		String weightStr = item_weight.getRightViewContent();
		int weigheValue = 0;
		if (!getString(R.string.not_set).equals(weightStr)) {
			if (weightStr.equals(getString(R.string.above_max_weight))) {
				weigheValue = 101;
			} else {
				weigheValue = Integer
						.valueOf(weightStr.replace(getString(R.string.weight_unit), ""));
			}
		}
		presenter.setWeight(this, weigheValue);
	}

	public void setSchool() {
		FragmentIntent intent = new FragmentIntent(EditSchoolFragment.class);
		String schoolName = "";
		// The not-set text is passed as an empty name, so the school editor starts blank.
		if (!getString(R.string.school_not_set).equals(item_school.getRightViewContent())) {
			schoolName = item_school.getRightViewContent();
		}
		intent.putString(EditSchoolFragment.SCHOOL_NAME, schoolName);
		startFragment(intent);
	}

	public void setSalary() {
		presenter.setIncome(this, item_income.getRightViewContent());
	}

	public enum EditType {
		TypeSign,
		TypeHeight,
		TypeWeight,
		TypeSchool,
		TypeSalary
	}

	public void setPersonalDes() {
		FragmentIntent intent = new FragmentIntent(EditPersonalDesFragment.class);
		String personalStr = "";
		String desStr = personalTv.getText().toString();
		LogUtils.debug("--------personalTv.getText()-------- = " + desStr);
		// The placeholder text is passed as an empty string, so the description editor does not
		// show it as content.
		if (!personalTv.getText().toString()
				.equals(getString(R.string.personal_des_content_is_empty))) {
			personalStr = personalTv.getText().toString();
		}
		intent.putString(EditPersonalDesFragment.PERSONAL_DES, personalStr);
		startFragment(intent);
	}


	@Override
	public void upLoadPhotoSuccess(UploadPhotoBean result) {
		// Code 1 shows the local cropped file at 54dp at once, stores the server path as the
		// account face, saves the account and posts an EditInfoEvent of type 1. Code -11 gets its
		// own toast, and any other code shows the response's own detail.
		if (result.getCode() == 1) {
			YzToastUtils.show(ResourceUtils.getString(R.string.upload_pic_success));
			ImageLoaderHelper.getInstance()
					.showFixImage("file://"+filePath, yivUserHead,
							DensityUtil.dip2px(getContext(), 54f), DensityUtil.dip2px(getContext(), 54f),-1);
			String photoPath = result.path;
			// Only the leading "comm/" is rewritten to "/"; later occurrences in the path stay.
			// The result is stored as the account face and persisted.
			if(photoPath.startsWith("comm/")) photoPath = "/" + photoPath.substring("comm/".length());
			user.face = photoPath;
			LogUtils.i(user.face + "截取后的图片地址");
			AccountInfoUtils.saveChange();
			EventBus.get().post(new EditInfoEvent(1));
		} else if (result.getCode() == -11) {
			YzToastUtils.show(ResourceUtils.getString(R.string.no_this_user));
		}else {
			result.toastDetail();
		}
	}

	private void fromCamera(Intent data) {
		// Strips the scheme text from the saved camera URI's path before cropping; the crop result
		// comes back as request 257.
		mImageUri = Uri.parse(mImageUri.getPath().replace("file://",""));
		CropActivity.goToCropAct(mImageUri, this, 257);

	}

	private void fromPhotoAlbum(Intent data) {
		// A null result intent means no picture was chosen, so nothing happens. Otherwise the
		// system URI is resolved to a file path for the crop activity.
		if (data != null) {
			String selectedImgPath = ImageUtil
					.getImagePathFromSystemPhotoUri(getContext(), data.getData());
			mImageUri = Uri.parse(selectedImgPath);
			CropActivity.goToCropAct(mImageUri, this, 257);
		}
	}

	@Override
	public void upLoadPhotoFail() {
		YzToastUtils.show(ResourceUtils.getString(R.string.re_upload_pic));
	}

	@Override
	public void setBirthDaySuc(String timeStr) {
		// The date must again be year-month-day. The birthday, constellation and age rows are
		// updated together, and the constellation is posted with event type 8.
		tvBirthday.setText(timeStr);
		String[] dateStr = timeStr.split("-");
		String constellation = DateUtils
				.getConstellation(Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]));
		item_constellation.setRightContent(constellation);
		int age = DateUtils.getAge(timeStr);
		item_age.setRightContent(age + "");
		EventBus.get()
				.post(new EditInfoEvent(8, constellation));
	}

	@Override
	public void setSexSuc(String sex) {
		// Only the row text changes here; the account user object is not touched.
		tvSex.setText(sex + "");
		YzToastUtils.show(getResources().getString(R.string.yz_change_user_sex_succeed));
	}

	@Override
	public void setSexFail(String msg) {
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.show(getResources().getString(R.string.yz_change_user_sex_fail));
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void sexHasChanged() {
		YzToastUtils.show(getResources().getString(R.string.yz_already_change_user_sex));
	}

	@Override
	public void setAddressSuc(String address) {
		tvDistrict.setText(address + "");
	}

	@Override
	public void setHeightSuc(String heightStr) {
		// Posts type 16 with the same text, so other screens get the formatted string rather than
		// a number.
		item_height.setRightContent(heightStr);
		EventBus.get()
				.post(new EditInfoEvent(16, heightStr));
	}

	@Override
	public void setWeightSuc(String weightStr) {
		// Posts type 17 with the formatted weight text.
		item_weight.setRightContent(weightStr);
		EventBus.get()
				.post(new EditInfoEvent(17, weightStr));
	}

	@Override
	public void setSalarySuc(String salary) {
		// Posts type 9 with the chosen salary text.
		item_income.setRightContent(salary);
		EventBus.get()
				.post(new EditInfoEvent(9, salary));
	}

	@Subscribe
	public void onEvent(EditInfoEvent event) {
		switch (event.type) {
		case 3:
			RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
			tvNickName.setText(user.nickname + "");
			break;
		case 6:
			if (StringUtils.isEmpty(event.value)) {
				item_school.setRightContent(getString(R.string.school_not_set));
			} else {
				item_school.setRightContent(event.value);
			}
			break;
		case 7:
			if (StringUtils.isNotEmpty(event.value)) {
				personalTv.setText(event.value);
			} else {
				personalTv.setText(getString(R.string.personal_des_content_is_empty));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPauseInMyTask() {
		super.onPauseInMyTask();
		// Dismisses any presenter dialog when the fragment pauses, so no picker stays open over
		// another screen.
		presenter.dimissDialog();
	}
}
