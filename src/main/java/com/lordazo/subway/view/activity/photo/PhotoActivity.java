/*
 * Shows a swipeable full-screen photo pager with a "current / total" counter. initView reads the
 * intent extras and picks one source in a fixed order. Local lists are drawn directly; the other
 * cases ask PhotoPresenter, which later calls back one of the draw methods. Each draw method
 * replaces the pager's adapter, jumps to the starting index once the pager has laid out, and
 * installs a page listener that updates the counter. Only the gallery draw pages further:
 * selecting the last item requests the next page, and the presenter appends it through the same
 * method.
 */
package com.lordazo.subway.view.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.view.adapter.photo.FromGallaryPagerAdapter;
import com.lordazo.subway.view.adapter.photo.FromIngTalkPagerAdapter;
import com.lordazo.subway.view.adapter.photo.FromPoiPagerAdapter;

import java.util.ArrayList;

public class PhotoActivity extends Activity implements PhotoContract.View {

	/**
	 * Created in onCreate; initView may call it straight away, so it must be started first.
	 */
	private PhotoPresenter presenter;
	@BindView(R.id.photo_pager) ViewPager photoPager;
	@BindView(R.id.tv_currentpage) TextView tvCurrentPage;
	/**
	 * Shared by the gallery draw method and its page listener; later pages are added to this same
	 * list.
	 */
	private ArrayList<IngTalkImgDTO> gallaryImageList;
	/**
	 * 1-based page counter for gallery paging: the last page loaded. Page 1 is loaded by
	 * callGetFirstPhotoListAPI; the photo grid passes the last page it loaded as "page".
	 */
	private int mPage = 1;
	/**
	 * Used both for the first gallery request and for every next-page request from the page
	 * listener.
	 */
	private String chattype;
	/**
	 * Starting index from the intent. In gallery mode it is updated on each page change, so a
	 * redraw after appending a page stays on the current photo.
	 */
	private int position = 0;
	/**
	 * When false, the page counter is hidden instead of filled in.
	 */
	private boolean isPhoto = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_parent);
		// Binding must follow setContentView, because the views are looked up in the layout just
		// set.
		ButterKnife.bind(this);

		this.presenter = new PhotoPresenter(this);
		this.presenter.onStartPresenter();
		initView();
	}

	@Override
	public void initView() {
		// Only the first sequence in this array is used.
		String[] imageSeq = getIntent().getStringArrayExtra("seq");
		String pdId = getIntent().getStringExtra("pdId");
		ArrayList<TipImageDTO> listFromPoi = (ArrayList<TipImageDTO>)
				getIntent().getSerializableExtra("tipImages");
		ArrayList<String> listFromIngTalk = getIntent().getStringArrayListExtra("url");
		// Defaults to 0 (first photo) and 1 (first page) when the intent omits them.
		this.position = getIntent().getIntExtra("position", 0);
		this.chattype = getIntent().getStringExtra("chattype");
		this.mPage = getIntent().getIntExtra("page", 1);
		this.gallaryImageList = (ArrayList<IngTalkImgDTO>) getIntent()
				.getSerializableExtra("listFromGallary");
		this.isPhoto = getIntent().getBooleanExtra("photo", false);

		// The first matching extra wins. For example, an intent with both a url list and a
		// chattype shows only the url list. Only the url list must be non-empty; an empty gallery
		// list is still drawn. If no extra matches, nothing is shown.
		if(listFromIngTalk != null && listFromIngTalk.size() > 0){
			/**
			 * 톡에 쌓인 사진들 보여주는 경우
			 */
			drawPhotoFromIngTalk(listFromIngTalk);
		}else if(gallaryImageList != null) {
			/**
			 *  사진 갤러리에서 가져왔을 때 보여주는 경우
			 */
			drawPhotoFromPhotoGallary(gallaryImageList, true);
		}else if(imageSeq != null) {
			/**
			 *  메세지리스트에서 시퀀스로 조회해서 보여주는 경우
			 */
			this.presenter.callGetImageListAPI(imageSeq[0]);
		}else if(chattype != null){
			/**
			 *  메뉴에서 사진 모아보기 처음 들어와서 보여주는 경우
			 */
			this.presenter.callGetFirstPhotoListAPI(chattype);
		}else if(pdId != null){
			/**
			 * 장소 상세에서 팁 이미지 보여주는 경우
			 */
			this.presenter.callGetPoiPhotoAPI(pdId, mPage);
		}else if(listFromPoi != null){
			/**
			 * 팁 이미지 리스트 시퀀스 뽑아내서 오는 경우
			 */
			drawPoiPhoto(listFromPoi);
		}

	}

	@Override
	@OnClick(R.id.btn_photo_close)
	public void onClickClose() {
		// Closes only this screen.
		finish();
	}

	@Override
	public void drawPhotoFromPhotoGallary(ArrayList<IngTalkImgDTO> result, boolean isFirst) {
		// isFirst replaces the list. Otherwise the new page is appended, so the list grows with
		// each page; an empty next page leaves the pager as it is.
		if(!isFirst && (result == null || result.isEmpty())) return;
		if(isFirst){
			this.gallaryImageList = result;
		}else{
			this.gallaryImageList.addAll(result);
		}
		// The counter is 1-based: position 0 in a 20-photo list shows "1 / 20".
		if(!isPhoto){
			tvCurrentPage.setVisibility(View.GONE);
		}else{
			tvCurrentPage.setText((position+1)+" / "+gallaryImageList.size());
		}

		// A fresh adapter is installed on every draw, including after each appended page, so the
		// pager always reflects the whole current list.
		if (photoPager.getAdapter() != null) {
			photoPager.setAdapter(null);
		}

		FromGallaryPagerAdapter adapter = new FromGallaryPagerAdapter();
		adapter.setImageList(this.gallaryImageList);
		photoPager.setAdapter(adapter);

		// Posted so the jump runs after the pager has taken the new adapter; the jump is
		// immediate, without animation.
		photoPager.post(new Runnable() {
			public void run() {
				photoPager.setCurrentItem(position, false);
			}
		});

		// This setter replaces any earlier listener, so only the latest draw's listener is active.
		photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				tvCurrentPage.setText((position+1)+" / "+gallaryImageList.size());
				PhotoActivity.this.position = position;

				// With 20 photos, selecting index 19 raises mPage from 1 to 2 and requests page 2.
				// An empty reply leaves the list as it is, so returning to the last photo asks for
				// the following page number again.
				if(position == gallaryImageList.size()-1){
					mPage++;
					presenter.callGetPhotoListAPI(chattype, mPage);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	@Override
	public void drawPoiPhoto(final ArrayList<TipImageDTO> tipsImage) {
		// Tip images are shown as given, with no further pages requested.
		if(!isPhoto){
			tvCurrentPage.setVisibility(View.GONE);
		}else{
			tvCurrentPage.setText((position+1)+" / "+tipsImage.size());
		}

		if (photoPager.getAdapter() != null) {
			photoPager.setAdapter(null);
		}

		FromPoiPagerAdapter adapter = new FromPoiPagerAdapter();
		adapter.setTipImageList(tipsImage);
		photoPager.setAdapter(adapter);

		photoPager.post(new Runnable() {
			public void run() {
				photoPager.setCurrentItem(position, false);
			}
		});

		// This listener only updates the counter; it does not change position or request more
		// photos.
		photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				tvCurrentPage.setText((position+1)+" / "+tipsImage.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	@Override
	public void drawPhotoFromIngTalk(final ArrayList<String> result) {
		// Talk photos arrive as a complete url list, so no further pages are requested.
		if(!isPhoto){
			tvCurrentPage.setVisibility(View.GONE);
		}else{
			tvCurrentPage.setText((position+1)+" / "+result.size());
		}

		if (photoPager.getAdapter() != null) {
			photoPager.setAdapter(null);
		}

		FromIngTalkPagerAdapter adapter = new FromIngTalkPagerAdapter();
		adapter.setImageList(result);
		photoPager.setAdapter(adapter);

		photoPager.post(new Runnable() {
			public void run() {
				photoPager.setCurrentItem(position, false);
			}
		});

		photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				tvCurrentPage.setText((position+1)+" / "+result.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	/**
	 * The presenter builds its repository from this context.
	 */
	@Override
	public Context getActivityContext() {
		return this;
	}
}
