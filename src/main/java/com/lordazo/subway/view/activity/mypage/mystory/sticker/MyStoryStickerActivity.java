/*
 * Lets the user place stickers on one or more photos, or on a video's thumbnail, before upload.
 * onCreate reads the capture type and file paths from the intent and builds one square frame per
 * path, holding a PhotoView and a GPS tag, then asks the presenter for stickers.
 * refreshStickerPagerView fills the sticker pager, adds default stickers to every frame and closes
 * the loading dialog. Tapped stickers go onto the frame at frameViewIndex, which the arrow buttons
 * cycle. onClickNext renders each frame to a JPEG, restores GPS into EXIF and opens the upload
 * screen, whose result codes are passed back.
 */
package com.lordazo.subway.view.activity.mypage.mystory.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.StickerDTO;
import com.lordazo.subway.model.dto.mystory.StickerListDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.view.activity.mypage.mystory.upload.MyStoryUploadActivity;
import com.lordazo.subway.view.adapter.mystory.MyStoryStickerPagerAdapter;
import com.lordazo.subway.view.custom.sticker.StickerImageView;
import com.lordazo.subway.view.custom.sticker.StickerView;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyStoryStickerActivity extends Activity implements MyStoryStickerContract.View {
    private MyStoryStickerPresenter presenter;
    private Dialog dialog;

    /**
     * Capture type from the "isCamera" extra: 1 for camera photos, 2 for a video, anything else
     * for gallery images. It chooses how each bitmap is loaded and whether only one sticker is
     * allowed.
     */
    private int cameraType = 0;
    /**
     * videoStickerSeq keeps the image file of the last default or tapped sticker, and videoPath
     * the resolved video file; both are sent to the upload screen only for videos.
     */
    private String videoStickerSeq, videoPath;
    /**
     * Screen density rounded to a whole number, used to turn dp sizes into pixels. For example,
     * density 2.75 rounds to 3, so a 10 dp dot becomes 30 px. It is only set at the end of
     * onCreate, so it is 0 until then.
     */
    private int dpSize = 0;

    /**
     * Index into photoFrameViewList of the frame currently shown, which is also the frame that
     * receives tapped stickers.
     */
    private int frameViewIndex = 0;
    private MyStoryStickerPagerAdapter adapter;


    /**
     * Replaced in onCreate by the intent's "uris" list; frames are built one per entry in this
     * order.
     */
    private ArrayList<String> imageFilePathList = new ArrayList<>();
    /**
     * One frame per image path, in the same order; each frame's tag holds "lat,lon" in degrees or
     * an empty string.
     */
    private ArrayList<FrameLayout> photoFrameViewList = new ArrayList<>();

    @BindView(R.id.rl_photo)
    RelativeLayout photoViewParent;

    @BindView(R.id.iv_play)
    ImageView videoPlayIcon;

    @BindView(R.id.btn_next_img)
    Button btnNextPhoto;

    @BindView(R.id.btn_prev_img)
    Button btnPrevPhoto;

    @BindView(R.id.vp_sticker)
    ViewPager stickerPagerView;

    @BindView(R.id.ll_indicator)
    LinearLayout indicatorParent;

    @BindView(R.id.ll_top_bar)
    LinearLayout topBarView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystory_sticker);
        ButterKnife.bind(this);
        presenter = new MyStoryStickerPresenter(this);
        presenter.onStartPresenter();


        // The extras must be read before initView, which builds the frames from them.
        cameraType = getIntent().getIntExtra("isCamera", 0);
        imageFilePathList = getIntent().getStringArrayListExtra("uris");

        // The loading dialog stays up until refreshStickerPagerView dismisses it once the sticker
        // list has arrived.
        LoadingDialog.getLoadingDialog(this).show();

        initView();

        presenter.callGetStickerAPI();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        dpSize = Math.round(metrics.density);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void initView() {
        // The photo area is made square at full screen width. For example, a 1080 px wide screen
        // gives a 1080 x 1080 area, and each frame uses the same size.
        ViewGroup.LayoutParams layoutp = photoViewParent.getLayoutParams();
        layoutp.width = getResources().getDisplayMetrics().widthPixels;
        layoutp.height = layoutp.width;

        // The arrows are hidden when there is a single image, since there is nothing to cycle to.
        btnPrevPhoto.setVisibility(imageFilePathList.size() == 1 ? View.GONE : View.VISIBLE);
        btnNextPhoto.setVisibility(imageFilePathList.size() == 1 ? View.GONE : View.VISIBLE);

        for (String filePath : imageFilePathList) {

            final FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(new FrameLayout.LayoutParams(
                    layoutp.width, layoutp.width));
            // Only the first frame starts visible; the others start INVISIBLE until the arrow
            // handlers switch frames between GONE and VISIBLE.
            fl.setVisibility(photoFrameViewList.isEmpty() ? View.VISIBLE : View.INVISIBLE);


            final PhotoView photoView = new PhotoView(this);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Bitmap bmp = null;
            if (cameraType == 1) { // 카메라 촬영 사진


                File file = new File(filePath);

                try {
                    // Above Lollipop the file is decoded and rotated by its reported orientation.
                    // On older versions the bitmap passed in the "bitMap" extra is used instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        int orientation = BitmapUtil.getCameraPhotoOrientation(filePath);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        Bitmap bitmapRoatate = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // Drawing through the rotation matrix gives an upright copy; with a 90
                        // degree rotation a 4000x3000 image becomes 3000x4000.
                        bmp = Bitmap.createBitmap(bitmapRoatate, 0, 0, bitmapRoatate.getWidth(), bitmapRoatate.getHeight(), matrix, true);

                    } else {
                        bmp = getIntent().getParcelableExtra("bitMap");
                    }
                } catch (Exception e) {
                    // If the orientation lookup or rotation throws, the image falls back to a
                    // plain unrotated decode, or again to the extra on older versions.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        bmp = BitmapFactory.decodeFile(file.getAbsolutePath());

                    } else {
                        bmp = getIntent().getParcelableExtra("bitMap");
                    }
                }
            } else if (cameraType == 2) { // 동영상 첨부
                // The path is resolved through Utils.getRealPath before a thumbnail is taken from
                // the video, and the play icon is shown over it.
                videoPath = Utils.getRealPath(filePath);
                bmp = ThumbnailUtils.createVideoThumbnail(videoPath, 2);

                videoPlayIcon.setVisibility(View.VISIBLE);
            } else { // 갤러리
                File file = new File(filePath);

                try {

                    // Gallery images take the same rotate-or-plain-decode path, but without the
                    // version check.
                    int orientation = BitmapUtil.getCameraPhotoOrientation(filePath);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    Bitmap bitmapRoatate = BitmapFactory.decodeFile(file.getAbsolutePath());
                    bmp = Bitmap.createBitmap(bitmapRoatate, 0, 0, bitmapRoatate.getWidth(), bitmapRoatate.getHeight(), matrix, true);
                } catch (Exception e) {
                    bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }

            photoView.setImageBitmap(bmp);
            // A double tap turns the photo a further 90 degrees each time instead of zooming, and
            // onClickNext later draws the turned image.
            photoView.setOnDoubleTapListener(new DefaultOnDoubleTapListener((PhotoViewAttacher) photoView.getIPhotoViewImplementation()) {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    photoView.setRotationBy(90);
                    return true;
                }


            });

            // The photo is child 0, so stickers added later draw above it.
            fl.addView(photoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            try {
                // GPS is read from the source file's EXIF and stored on the frame as "lat,lon" in
                // degrees, so it can be written into the saved JPEG. Any exception leaves an empty
                // tag, and onClickNext then skips GPS.
                ExifInterface exif = new ExifInterface(filePath);
                String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

                fl.setTag(Utils.convertToDegree(latitude) + "," + Utils.convertToDegree(longitude));
            } catch (Exception e) {
                e.printStackTrace();
                fl.setTag("");
            }


            photoFrameViewList.add(fl);
            // Each new frame is inserted at index 0 of the parent, so later frames sit beneath
            // earlier ones and only visibility decides which one shows.
            photoViewParent.addView(fl, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void refreshStickerPagerView(StickerListDTO data) {


        // Stickers show eight per page, so the page count is the ceiling of size/8. For example,
        // 17 stickers give 2.125 and so 3 pages, while 0 stickers give 0 pages.
        Double maxPageCount = ((double) data.getList().size()) / 8.0; // 최대 페이지 수
        int stickerMaxSize = (int) Math.ceil(maxPageCount);

        for (int i = 0; i < stickerMaxSize; i++) {
            // One indicator dot per page, 10 dp square with 5 dp side margins; only the first
            // starts in the "on" state.
            Button b = new Button(getApplicationContext());
            LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(10 * dpSize, 10 * dpSize);
            layoutp.setMargins(5 * dpSize, 0, 5 * dpSize, 0);
            b.setLayoutParams(layoutp);
            b.setBackgroundResource(i == 0 ? R.drawable.sticker_pg_on : R.drawable.sticker_pg_off);
            indicatorParent.addView(b);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        // The pager gets the height left below the square photo area and the top bar. For example,
        // a 2000 px display with a 1080 px photo area and a 150 px bar leaves 770 px.
        int height = displayHeight - photoViewParent.getHeight() - topBarView.getHeight();

        adapter = new MyStoryStickerPagerAdapter(stickerMaxSize, dpSize, height);
        adapter.setStickerListDTO(data);
        adapter.setStickerClickListener(stickerClickListener);
        stickerPagerView.setAdapter(adapter);
        // The offscreen limit equals the page count, so every sticker page stays built.
        stickerPagerView.setOffscreenPageLimit(stickerMaxSize);
        stickerPagerView.setCurrentItem(0);
        stickerPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // On scroll, every dot is reset to off and the dot at the reported position is
                // turned on.
                for (int j = 0; j < stickerMaxSize; j++) {
                    indicatorParent.getChildAt(j).setBackgroundResource(R.drawable.sticker_pg_off);
                }

                indicatorParent.getChildAt(i).setBackgroundResource(R.drawable.sticker_pg_on);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Stickers whose isDefault is "Y" are added to every frame, pinned bottom right with their
        // controls shown. videoStickerSeq ends up holding the image file of the last default
        // sticker.
        for (int i = 0; i < data.getList().size(); i++) {
            StickerDTO dto = data.getList().get(i);
            String isDefault = dto.getIsDefault();

            if (isDefault != null && isDefault.equals("Y")) {
                for (final FrameLayout fl : photoFrameViewList) {
                    try {

                        StickerImageView iv = new StickerImageView(this);
                        // The sticker's image view is the StickerImageView's first child.
                        Glide.with(this).load("http://www.story-host.example" + dto.getFilePath()).into((ImageView) iv.getChildAt(0));
                        videoStickerSeq = dto.getImgFile();
                        iv.setControlItemsHidden(false, 0);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

                        // The sticker keeps its own width and height, while the gravity pins it to
                        // the bottom right corner.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                        iv.setLayoutParams(params);

                        fl.addView(iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Closes the dialog opened in onCreate, now that the pager and default stickers are in
        // place.
        LoadingDialog.getLoadingDialog(this).dismiss();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // On returning to this screen, only the first frame is shown and the index is reset to
        // match it.
        for (int i = 0; i < photoFrameViewList.size(); i++) {
            photoFrameViewList.get(i).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }

        frameViewIndex = 0;
    }


    private View.OnClickListener stickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tapped view is expected to carry its StickerDTO as a tag under the
            // sticker_view_pager key.
            StickerDTO stickerDTO = (StickerDTO) view.getTag(R.layout.sticker_view_pager);


            // a video story takes only one sticker
            if (cameraType == 2
                    && photoFrameViewList.get(0).getChildCount() > 1) {
                // Frame 0 holds its PhotoView as a child, so more than one child means the video
                // frame already has a sticker.
                dialog = new DialogFactory(MyStoryStickerActivity.this).getNoticeDialog(R.string.notice, getResources().getString(R.string.sticker_limit));
                dialog.show();
            } else {

                // The tap is reported through the presenter before the sticker is added.
                presenter.callClickStickerAPI(stickerDTO.getSeq());

                StickerImageView iv = new StickerImageView(MyStoryStickerActivity.this);
                Drawable iconDrawable = ((ImageView) view).getDrawable();
                // The icon drawable is copied through its constant state and mutated, so the new
                // sticker does not share drawable state with the pager icon.
                iv.setImageDrawable(iconDrawable.getConstantState().newDrawable().mutate());

                if (cameraType == 2) {
                    videoStickerSeq = stickerDTO.getImgFile();
                    // For video stickers, a view tagged "DraggableViewGroup" shows its controls on
                    // ACTION_DOWN and consumes that event; its other actions return false.
                    iv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            if (view.getTag().equals("DraggableViewGroup")) {
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        StickerView fl = (StickerView) view;
                                        fl.setControlItemsHidden(false, 0);
                                        break;
                                    default:
                                        return false;
                                }
                            }
                            return true;
                        }
                    });

                    // Video stickers start with their controls hidden and are pinned bottom right
                    // at their own size.
                    iv.setControlItemsHidden(true, 0);
                    ViewGroup.LayoutParams layoutp = iv.getLayoutParams();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutp.width, layoutp.height);
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    iv.setLayoutParams(layoutParams);
                }
                // The sticker goes onto whichever frame is currently shown.
                photoFrameViewList.get(frameViewIndex).addView(iv);
            }
        }
    };


    @OnClick(R.id.btn_sticker_close)
    @Override
    public void onClickClose() {
        setResult(5865);
        finish();
    }

    @OnClick(R.id.btn_next_img)
    @Override
    public void onClickNextPhoto() {
        // Steps backward through the frames, wrapping from the first to the last; with 3 images,
        // index 0 goes to 2.
        photoFrameViewList.get(frameViewIndex).setVisibility(View.GONE);
        if (frameViewIndex == 0) {
            frameViewIndex = imageFilePathList.size() - 1;
        } else {
            frameViewIndex--;
        }
        photoFrameViewList.get(frameViewIndex).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_prev_img)
    @Override
    public void onClickPrePhoto() {
        // Steps forward, wrapping from the last frame back to the first; with 3 images, index 2
        // goes to 0.
        photoFrameViewList.get(frameViewIndex).setVisibility(View.GONE);

        if (frameViewIndex == imageFilePathList.size() - 1) {
            frameViewIndex = 0;
        } else {
            frameViewIndex++;
        }

        photoFrameViewList.get(frameViewIndex).setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.btn_completion)
    @Override
    public void onClickNext() {
        LoadingDialog.getLoadingDialog(this).show();

        ArrayList<String> filePathList = new ArrayList<>();

        try {
            for (FrameLayout fl : photoFrameViewList) {

                // Sticker controls are hidden first, so their handles are not drawn into the saved
                // image.
                for (int i = 0; i < fl.getChildCount(); i++) {
                    if (fl.getChildAt(i) instanceof StickerImageView) {
                        StickerImageView ll = (StickerImageView) fl.getChildAt(i);
                        ll.setControlItemsHidden(true);
                    }
                }
                // Output goes to the app's external Pictures/koreaSubway folder; a failed mkdirs
                // is only logged.
                File path = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "koreaSubway");
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        Log.i("MyStoryStickerActivity:", "폴더를 생성할 수 없습니다.");
                    }
                }
                // Each file is named by the current time in milliseconds with a .jpg extension.
                String saveFilePath = path.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

                File saveFile = new File(saveFilePath);
                // The bitmap is square at the frame's width, matching the square frames built in
                // initView.
                Bitmap bitmap = Bitmap.createBitmap(fl.getWidth(), fl.getWidth(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // A frame without a background gets a white fill, so areas the photo does not
                // cover come out white in the JPEG.
                Drawable bgDrawable = fl.getBackground();
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }

                fl.draw(canvas);

                saveFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(saveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();


                // The "lat,lon" tag from initView is turned back into EXIF GPS format and written
                // into the new file; an empty tag skips this step.
                if (!TextUtils.isEmpty((String) fl.getTag())) {
                    String[] tag = ((String) fl.getTag()).split(",");

                    ExifInterface exif = new ExifInterface(saveFile.getPath());
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, Utils.convertTagGPSFormat(Double.parseDouble(tag[0])));
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, Utils.convertTagGPSFormat(Double.parseDouble(tag[1])));
                    exif.saveAttributes();
                }

                filePathList.add(saveFile.getPath());
            }
        } catch (Exception e) {
            // Any failure stops the whole export: nothing is sent to the upload screen, the dialog
            // is dismissed and the user stays on this screen.
            e.printStackTrace();
            Log.i("MyStoryStickerActivity:", "사진을 저장하는 중 오류 발생");
            LoadingDialog.getLoadingDialog(this).dismiss();
            return;
        }

        // The upload screen gets the saved paths and the capture type, plus the sticker and video
        // path for videos, and is started with request code 5864.
        Intent intent = new Intent(this, MyStoryUploadActivity.class);
        intent.putExtra("uris", filePathList);
        if (cameraType == 2) {
            intent.putExtra("videoSticker", videoStickerSeq);
            intent.putExtra("videoPath", videoPath);
        }
        intent.putExtra("isCamera", cameraType);
        startActivityForResult(intent, 5864);
        LoadingDialog.getLoadingDialog(this).dismiss();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            LoadingDialog.getLoadingDialog(this).dismiss();

            // Result codes 5870, 5871 and 5864 are passed on to this activity's caller and close
            // it; any other code leaves the user here to keep editing.
            switch (resultCode) {
                case 5870:
                case 5871:
                case 5864:
                    setResult(resultCode);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
