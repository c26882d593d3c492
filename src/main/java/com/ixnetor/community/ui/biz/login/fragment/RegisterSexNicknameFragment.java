/*
 * Collects the nickname, sex and avatar that finish an account registration, seeded either from a
 * RegisterBean or from third-party user info; the static start methods put the bean in the
 * FragmentIntent and initView reads it back. For third-party sign-ups, initView fills in the sex
 * and a nickname cut to 12, then downloads the remote avatar through Glide and shows it rounded.
 * The avatar picker chains three activity results: camera capture (10) or gallery pick (11), each
 * sent on to cropping (12). Title-bar click 3 sends the form to presenter.register; a successful
 * registration calls presenter.login, and a successful login opens MainFragment. uploadedImagePath
 * is shared by the download and crop paths, and whichever finishes last is the file registered.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.CommonConstants;
import com.ixnetor.community.databinding.FragmentRegisterSexNicknameBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;
import com.ixnetor.community.ui.biz.login.model.RegisterSexNicknameModel;
import com.ixnetor.community.ui.biz.login.presenter.RegisterSexNicknamePresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RegisterSexNicknameFragment
		extends
		YzBaseFragment<FragmentRegisterSexNicknameBinding, RegisterSexNicknameModel, RegisterSexNicknamePresenter>
		implements View.OnClickListener, RegisterSexNicknameContract.View {

	private EditText etNickname;
	private YzImageView ivUserHead;
	private YzTextView tvCamera;
	private YZTitleBar yzTitleBar;
	private RegisterBean registerBean;
	private ThirdUserInfoBean thirdUserInfoBean;
	/**
	 * Avatar file handed to register; stays null when there was no third-party download and no
	 * crop.
	 */
	private String uploadedImagePath;
	private RadioGroup rgSex;
	/**
	 * Only filled from third-party info; registration reads the radio group through getChckedSex,
	 * not this field.
	 */
	private int choosedSex;
	private RelativeLayout rlUserface;// 用户头像布局
	private Dialog pickPhotoDialog;// 选取图片
	/**
	 * Set when the camera or gallery option is chosen and read back in onActivityResult, so it
	 * must survive until the result arrives.
	 */
	private Uri mImageUri;
	// 标记登录是否来源于第三方平台
	private boolean fromThirdPlatform;

	/**
	 * Stores the bean under "extra_register", the key initView reads back.
	 */
	public static void start(BaseView baseView, RegisterBean registerBean) {
		FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
		intent.putSerializable("extra_register", registerBean);
		baseView.startFragment(intent);
	}

	/**
	 * Stores the bean under "extra_third_user_info"; initView treats its presence as a third-party
	 * sign-up.
	 */
	public static void start(BaseView baseView, ThirdUserInfoBean thirdUserInfoBean) {
		FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
		intent.putSerializable("extra_third_user_info", thirdUserInfoBean);
		baseView.startFragment(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_register_sex_nickname;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		FragmentIntent intent = getIntent();
		if (intent != null) {
			registerBean = (RegisterBean) intent.getSerializable("extra_register");
			thirdUserInfoBean = (ThirdUserInfoBean) intent.getSerializable("extra_third_user_info");
			// True whenever third-party info is present, even if a RegisterBean was also passed.
			fromThirdPlatform = thirdUserInfoBean != null;
		}
		// With neither bean, no view is bound, no listener is attached and presenter.init is never
		// called.
		if (null == registerBean && null == thirdUserInfoBean) {
			return;
		}

		rlUserface = binding.rlUserFace;
		ivUserHead = binding.ivUser;
		tvCamera = binding.tvCamera;
		yzTitleBar = binding.yzTitleBar;
		etNickname = binding.etNickName;
		rgSex = binding.rgSex;
		//第三方登录默认显示
		if (fromThirdPlatform) {
			// checkSex only checks a button for 1 or 0; any other value leaves the group as the
			// layout set it.
			choosedSex = thirdUserInfoBean.userSex;
			checkSex(choosedSex);
			String nickName = thirdUserInfoBean.getNickName();
			// Applies the same 12 limit and cut as the nickname watcher below, so a long
			// third-party name starts out already trimmed.
			if (StringUtils.getStringLength(nickName) > 12) {
				nickName = StringUtils.getLimitSubString(nickName, 12);
			}
			etNickname.setText(nickName);
			final String netUrlFace = presenter.getThirdUrlFace(thirdUserInfoBean.getNetUrlFace());
			// An empty converted URL skips the download and leaves tvCamera's visibility as the
			// layout set it.
			if (StringUtils.isNotEmpty(netUrlFace)) {
				ObservableWrapper.create(new Observable.OnSubscribe<File>() {
					@Override
					public void call(Subscriber<? super File> subscriber) {
						FutureTarget<File> futureTarget = Glide.with(RegisterSexNicknameFragment.this).load(netUrlFace)
								.downloadOnly(100, 100);
						try {
							// FutureTarget.get blocks until Glide has the 100x100 download; any
							// failure becomes an RxException carrying only the message.
							File cacheFile = futureTarget.get();
							subscriber.onNext(cacheFile);
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(new RxException(e.getMessage()));
						}
					}
				}).compose(RxSchedulers.<File> io_main()).subscribe(new Action1<File>() {
					@Override
					public void call(File cacheFile) {
						// The downloaded cache file becomes the upload path, so the third-party
						// avatar is registered unless a later crop replaces it.
						uploadedImagePath = cacheFile.getAbsolutePath();
						LogUtils.debug("uploadedImagepath-->>" + uploadedImagePath);
						Bitmap bmpHead = ImageUtil.decodeBitmapFromFile(uploadedImagePath);
						// Radius is half the width: a 100-pixel-wide image gets radius 50, which
						// rounds a square image into a circle.
						bmpHead = ImageUtil.getRoundedCornerBitmap(bmpHead, bmpHead.getWidth() / 2);
						ivUserHead.setImageBitmap(bmpHead);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// A failed download is only logged, leaving uploadedImagePath unchanged.
						LogUtils.debug("download third face failed-->>" + throwable.getMessage());
					}
				});
				// The camera hint is hidden as soon as the download is started, not when it
				// succeeds.
				tvCamera.setVisibility(View.GONE);
			}
		} else {
			tvCamera.setVisibility(View.VISIBLE);
		}
		//初始化注册内容
		presenter.init(registerBean, thirdUserInfoBean);

		yzTitleBar.setOnTitlebarClickListener(onTitlebarClickListener);
		rlUserface.setOnClickListener(this);
		etNickname.addTextChangedListener(new TextWatcherAdapter(){
			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.getStringLength(s.toString()) > 12) {
					String limitString = StringUtils.getLimitSubString(s.toString(), 12);
					// setText fires this watcher again with the cut text, and because it also
					// moves the cursor back to the start, setSelection puts it back at the end.
					etNickname.setText(limitString);
					etNickname.setSelection(limitString.length());
				}
			}
		});
	}

	private YZTitleBar.OnTitlebarClickListener onTitlebarClickListener = new YZTitleBar.OnTitlebarClickListener() {
		@Override
		public void onTitlebarClick(View v, int clickId) {
			switch (clickId) {
				// Only click id 3 registers, sending the trimmed nickname, the radio-group sex (or
				// -1) and the current avatar path; other ids are ignored.
				case 3:
					presenter.register(etNickname.getText().toString().trim(), getChckedSex(), uploadedImagePath);
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_user_face:
				showPickFaceDialog();
				break;
		}
	}

	@Override
	public void onRegisterResult(boolean success, String msg) {
		if (success) {
			// Registration success moves straight on to logging in, whose outcome arrives in
			// onLoginResult.
			presenter.login();
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void onLoginResult(boolean success, String msg) {
		if (success) {
			startFragment(new FragmentIntent(MainFragment.class, 40));
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void showLoading(String title) {
		// Dismisses any loading dialog still showing before the field is replaced, so repeated
		// calls do not stack dialogs.
		hideLoading();
		dialog = CustomDialogUtils.showCommonLoadingDialog(activity, title);
		dialog.show();
	}

	@Override
	public void hideLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void showPickFaceDialog() {
		final String[] items = { ResourceUtils.getString(R.string.take_photo),
				ResourceUtils.getString(R.string.choose_pic) };
		pickPhotoDialog = CustomDialogUtils.showAlertDialog(getActivity(),
				ResourceUtils.getString(R.string.setting_header), items, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The picker is closed before launching either activity.
						dismissCustomDialog();
						if (position == 0) {
							// The camera writes to a new timestamp-named jpeg in the temp picture
							// directory; only mImageUri remembers where.
							String savedBigImg = StorageUtils.getExternalFile(StorageUtils.DirType.PUB_DIR_MSG_PIC_TEMP,
									System.currentTimeMillis() + ".jpeg")
									.getAbsolutePath();
							mImageUri = Uri.parse("file:" + savedBigImg);

							Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
							getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
							startActivityForResult(getImageByCamera, 10);
						} else {
							// Any position other than 0 opens the gallery.
							Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(getImage, 11);
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so cancelling keeps the previous avatar.
		if (resultCode == activity.RESULT_OK) {
			if (requestCode == 10) {
				if (mImageUri != null && mImageUri.getPath() != null) {
					// The Uri is rebuilt from its path part before being handed to the crop
					// screen, which answers with request 12.
					mImageUri = Uri.parse(mImageUri.getPath().replace("file://", ""));
					CropActivity.goToCropAct(mImageUri, this, 12);
				}
			} else if (requestCode == 11) {
				if (data != null) {
					// The gallery's content Uri is turned into a file path before cropping.
					String selectedImagePath = ImageUtil.getImagePathFromSystemPhotoUri(YzApplication.context,
							data.getData());
					mImageUri = Uri.parse(selectedImagePath);
					CropActivity.goToCropAct(mImageUri, this, 12);
				}
			} else if (requestCode == 12) {
				if (data != null) {
					// The cropped file's path arrives under "crop_image_path"; it is shown,
					// becomes the upload path and hides the camera hint.
					String imagePath = data.getStringExtra("crop_image_path");
					LogUtils.debug("*****************-------imagePath = file://" + imagePath);

					ImageLoaderHelper.getInstance().showSmallImage(this, imagePath, ivUserHead);
					uploadedImagePath = imagePath;
					tvCamera.setVisibility(View.GONE);
				}
			}
		}
	}

	public void dismissCustomDialog() {
		// Skipped once the fragment is detached or if the picker was never shown.
		if (!isDetached() && pickPhotoDialog != null) {
			pickPhotoDialog.dismiss();
		}
	}

	/**
	 * 第三方账号登录的
	 * 
	 * @param sex
	 */
	private void checkSex(int sex) {
		if (sex == 1) {
			rgSex.check(R.id.rb_boy);
		} else if (sex == 0) {
			rgSex.check(R.id.rb_girl);
		}
	}

	private int getChckedSex() {
		// The boy button maps to Sex.boy and the girl button to Sex.girl through
		// CommonConstants.Sex.toInt; with neither checked the result is -1.
		return rgSex.getCheckedRadioButtonId() == R.id.rb_boy ? CommonConstants.Sex.toInt(CommonConstants.Sex.boy)
				: rgSex.getCheckedRadioButtonId() == R.id.rb_girl ? CommonConstants.Sex.toInt(CommonConstants.Sex.girl) : -1;
	}
}
