/*
 * Shows the signed-in user's name and profile photo, lets the user change either, and can open the
 * password screen. Click handlers bound through ButterKnife call into MyInformationPresenter,
 * which sends the requests and answers through completeChangeName, completeChangeImage or
 * showSameNameToast. A new photo comes from the gallery or the camera and goes through a square
 * crop into temporary_holder.jpg on external storage; that file's path is then uploaded. The name
 * and thumbnail are read from and written back to static fields of StaticValue. isChanged decides
 * whether result code 1003 is returned when the screen closes.
 */
package com.lordazo.subway.view.activity.mypage.account.information;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.vo.CheckNicknameInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.mypage.account.password.change.ChangePassActivity;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class MyInformationActivity extends Activity
        implements MyInformationContract.View {

    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.et_nickname)
    EditText etNickName;
    @BindView(R.id.btn_register_photo)
    LinearLayout llEditPhotoView;
    @BindView(R.id.ll_nickname)
    LinearLayout llEditNickNameInputView;

    @BindView(R.id.btn_register_password)
    LinearLayout llEditPasswordView;

    @BindView(R.id.iv_register_profile)
    CircleImageView ivProfile;
    @BindView(R.id.tv_register_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MyInformationPresenter presenter;
    /**
     * Set only after a successful photo upload; a name change does not set it.
     */
    private boolean isChanged;
    /**
     * URI of the image being processed, shared by the dialog callback and onActivityResult. For a
     * camera shot it is set before capture and read again when the result arrives.
     */
    Uri seletedImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        // Must run after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);

        presenter = new MyInformationPresenter(this);
        // onStartPresenter builds the repository from this activity's context; any presenter call
        // made before it would find no repository.
        presenter.onStartPresenter();

        initView();
    }


    /*
        유저 정보 화면에 표시하기
    */
    @Override
    public void initView() {

        tvTitle.setText(R.string.my_info);

        llEditPhotoView.setVisibility(View.VISIBLE);

        if (StaticValue.user_nickname != null) {
            tvName.setText(StaticValue.user_nickname);
        }
        if (StaticValue.user_thumbnail != null) {
            // Memory and disk caching are both off, so a new thumbnail at the same address is
            // fetched again instead of the old image being shown.
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true))
                    .load(StaticValue.user_thumbnail)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivProfile);
        }
        // The password row stays only for users who are logged in and connected by email.
        if (!StaticValue.isLogin || !StaticValue.connectByEmail) {
            llEditPasswordView.setVisibility(View.GONE);
        }
    }

    /*
        비밀번호 변경
    */
    @OnClick(R.id.btn_register_password)
    @Override
    public void onClickEditPassword() {
        startActivity(new Intent(this, ChangePassActivity.class));
    }

    /*
        프로필 사진 변경
    */
    @OnClick(R.id.btn_register_photo)
    @Override
    public void onClickEditPhoto() {
        FlurryAgent.logEvent("사진변경");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.getting_photo);
        // -1 leaves no item preselected. which is the index picked in R.array.choices; only
        // indexes 0 and 1 start anything, but the dialog is dismissed for any choice.
        builder.setSingleChoiceItems(R.array.choices, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Gallery pick; its result comes back as request 1001.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1001);
                } else if (which == 1) {
                    // Camera shot: any file left from an earlier shot is deleted and a fresh empty
                    // temp_profile.jpg is made for the camera to write into. If createNewFile
                    // fails, the stack trace is printed and the capture still starts.
                    File imageFile = new File(Environment.getExternalStorageDirectory(),
                            File.separator + "temp_profile.jpg");
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seletedImage = FileProvider.getUriForFile(MyInformationActivity.this,
                                "com.lordazo.subway.provider",
                                imageFile);
                    } else {
                        seletedImage = Uri.fromFile(imageFile);
                    }
                    Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the photo to that URI, so the 1002
                    // branch works from seletedImage rather than from the returned intent.
                    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, seletedImage);
                    startActivityForResult(photoIntent, 1002);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /*
        닉네임 변경
    */
    @OnClick(R.id.btn_register_name)
    @Override
    public void onClickEditName() {
        FlurryAgent.logEvent("이름변경");
        // Shows the inline input row; initInputNameView then resets it each time it opens.
        llEditNickNameInputView.setVisibility(View.VISIBLE);
        initInputNameView();
    }


    /*
        계정정보 닫기
    */
    @OnClick(R.id.btn_back)
    @Override
    public void onClickClose() {
        // 1003 is set only when a photo upload succeeded; otherwise the default result is left.
        if (isChanged) {
            setResult(1003);
        }
        finish();
    }

    /*
        닉네임 변경종료
    */
    @OnClick(R.id.btn_cancel)
    @Override
    public void onClickCancelEditName() {
        llEditNickNameInputView.setVisibility(View.GONE);

    }

    /*
        닉네임 변경 확정
    */
    @OnClick(R.id.btn_register)
    @Override
    public void onClickConfirmEditName() {
        callChangeNameAPI();
    }

    /*
        닉네임 삭제
    */
    @OnClick(R.id.btn_delete)
    @Override
    public void onClickClearName() {
        // Clearing the text triggers afterTextChanged, which hides this delete button again.
        etNickName.setText("");
    }

    /*
        닉네임 입력창 초기화
    */
    @Override
    public void initInputNameView() {
        // The delete button starts hidden, and the watcher below shows it only while the field
        // holds text.
        btnDelete.setVisibility(View.GONE);
        etNickName.setHintTextColor(getResources().getColor(R.color.hint));

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    btnDelete.setVisibility(View.GONE);
                } else {
                    btnDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action submits the same way as the confirm button, through
                // the length check in callChangeNameAPI.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    callChangeNameAPI();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // The current name becomes the hint, so an empty field shows what will be replaced.
        if (tvName.getText().toString().length() > 0) {
            etNickName.setHint(tvName.getText().toString());
        }
        etNickName.requestFocus();
        Utils.showSoftKeyboard(this, etNickName);
    }


    /*
        변경하려는 닉네임이 같을때, 경고창출력
    */
    @Override
    public void showSameNameToast() {
        Toast toast = Toast.makeText(this, R.string.error_same_nickname, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /*
        닉네임 변경 완료될때 호출
    */
    @Override
    public void completeChangeName(CheckNicknameInfo nicknameInfo) {
        llEditNickNameInputView.setVisibility(View.GONE);
        // The new name goes into the shared StaticValue field as well as the label, so initView
        // shows it when the screen is next created.
        StaticValue.user_nickname = nicknameInfo.getBody().getProfile().getNickname();
        tvName.setText(nicknameInfo.getBody().getProfile().getNickname());
    }

    /*
        프로필 변경 완료될때 호출
    */
    @Override
    public void completeChangeImage(String body) {
        // A null body leaves the shown photo and isChanged as they are, so an earlier change is
        // still reported on closing.
        if (body != null) {
            StaticValue.user_thumbnail = body;
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true))
                    .load(body)
                    .into(ivProfile);
            isChanged = true;
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /*
        닉네임 변경 네트워크 전송
    */
    @Override
    public void callChangeNameAPI() {
        String nickName = etNickName.getText().toString();
        // Names of two or more characters are sent. For example, "a" shows the error toast, while
        // "ab" goes to the presenter.
        if (nickName.length() > 1) {
            presenter.callChangeNameAPI(nickName);
        } else {
            Toast toast = Toast.makeText(this, R.string.error_two_nickname, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /*
        프로필 사진 선택/촬영/자르기 결과 처리
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled pick, shot or crop, is ignored and
        // nothing is uploaded.
        if (resultCode == RESULT_OK) {
            // An exception from any branch, for instance from a null intent on a gallery result,
            // is printed and swallowed.
            try {
                /*이미지 돌아오기*/
                if (requestCode == 1001) {
                    seletedImage = data.getData();
                    try {
                        // The usual path crops first. If Utils.cropImage throws, the original
                        // image's path is uploaded uncropped, or a toast is shown when no path can
                        // be resolved.
                        Utils.cropImage(this, seletedImage);
                    } catch (Exception e) {
                        String path = Utils.getPath(seletedImage);
                        if (path != null) {
                            presenter.callChangeProfileImageAPI(path);
                        } else {
                            Toast.makeText(this, "Your device hasn`t crop function app", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == 1002) {
                    // Below API 24 a URI from the result, when present, replaces the one set before
                    // capture. From 24 the FileProvider URI is kept.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && data != null && data.getData() != null) {
                        seletedImage = data.getData();
                    }

                    // Crop output file. The 1009 and crop branches decode this same path, so the
                    // three names must stay in step.
                    File imageFile = new File(Environment.getExternalStorageDirectory(),"/temporary_holder.jpg" );
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Uri outputUri = Uri.fromFile(imageFile);
                    // Square crop of the captured image; its result arrives as Crop.REQUEST_CROP.
                    Crop.of(seletedImage, outputUri).asSquare().start(this);
                } else if (requestCode == 1009) {
                    // The cropped file is decoded to a bitmap and turned into a URI, then a file
                    // path, by the Utils helpers, and that path is uploaded. completeChangeImage
                    // runs when the presenter reports success.
                    seletedImage = Utils.getImageUri(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_holder.jpg"));
                    String path = Utils.getPath(seletedImage);
                    presenter.callChangeProfileImageAPI(path);
                } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                    // Same upload steps as the 1009 branch, taken when the crop activity returns.
                    seletedImage = Utils.getImageUri(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_holder.jpg"));
                    String path = Utils.getPath(seletedImage);
                    presenter.callChangeProfileImageAPI(path);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // getBooleanExtra : 불린 형태 추가 데이터를 획득합니다.
        boolean fromtalk = getIntent().getBooleanExtra("ingtalk", false);
        // With the ingtalk extra set, back always returns 1003 and closes at once, whether or not
        // anything changed and even if the name input is open.
        if (fromtalk) {
            setResult(1003);
            finish();
        } else {
            // Otherwise the first back press closes an open name input, and only the next press
            // leaves the screen.
            if (llEditNickNameInputView.getVisibility() == View.VISIBLE) {
                llEditNickNameInputView.setVisibility(View.GONE);
            } else {
                if (isChanged) {
                    setResult(1003);
                }
                super.onBackPressed();
            }
        }
    }

}
