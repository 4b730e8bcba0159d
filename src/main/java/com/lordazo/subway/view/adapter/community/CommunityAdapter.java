/*
 * Feeds a RecyclerView with community posts grouped under date header rows. updateData() flattens
 * the posts into one list, putting a header entry before each run of posts that share the same
 * date key. The view type comes from the entry kind and the post's image count, and selects one of
 * several row layouts. Each view holder binds only the views its layout contains. Taps on text,
 * location, container or photo views look up the entry at the tapped position and report it
 * through the listener interface.
 */
package com.lordazo.subway.view.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.community.CommunityDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {
	/**
	 * Row kinds returned by getItemViewType and branched on in onCreateViewHolder and bind.
	 */
	private static final int LAYOUT_HEADER = 0;
	private static final int LAYOUT_PHOTO = 1;
	private static final int LAYOUT_PHOTOS = 2;
	private static final int LAYOUT_PHOTOS2 = 3;
	private static final int LAYOUT_TEXT = 4;
	private static final int LAYOUT_TEXT2 = 5;

	/**
	 * Read by the inner view holder for fonts, strings, drawables and Glide.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Holds header entries (community_type 0) and post entries (community_type 1) in display
	 * order; positions index straight into it.
	 */
	private ArrayList<CommunityDTO> communities = new ArrayList<>(); // ArrayList 초기화
	/**
	 * Raised on each post bind and reset to zero on each header bind.
	 */
	private int start = 0;

	private OnListItemSelectedInterface mListener = null;

	public CommunityAdapter(Context context, OnListItemSelectedInterface listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		mListener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		CommunityDTO dto = communities.get(position);
		// Header entries use the date layout whatever their post's image count.
		if(dto.community_type==0){
			return LAYOUT_HEADER;
		}
		CommunityInfo.Community community = dto.community;
		int imageCnt = community.getImageCnt();


		// A negative count gives -1, which onCreateViewHolder sends to its final branch.
		if(imageCnt==0) return LAYOUT_TEXT;
		else if(imageCnt==1) return LAYOUT_PHOTO;
		else if (imageCnt>1) return LAYOUT_PHOTOS;
		else return -1;
	}

	// 새로운 뷰 홀더(뷰 홀더가 가진 뷰) 생성
	@NonNull
	@Override
	public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		CommunityViewHolder holder;
		// Each view type inflates its own layout. Any other value, LAYOUT_HEADER included, gets
		// the date layout.
		if (viewType == LAYOUT_TEXT){
			View view = inflater.inflate(R.layout.item_community_text, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		}else if (viewType == LAYOUT_TEXT2){
			View view = inflater.inflate(R.layout.item_community_text2, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		}else if (viewType == LAYOUT_PHOTO){
			View view = inflater.inflate(R.layout.item_community_photo, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		}else if (viewType == LAYOUT_PHOTOS) {
			View view = inflater.inflate(R.layout.item_community_photos, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		}else if (viewType == LAYOUT_PHOTOS2) {
			View view = inflater.inflate(R.layout.item_community_photos2, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		} else { //LAYOUT_DATE
			View view = inflater.inflate(R.layout.item_community_date, parent, false);
			holder = new CommunityViewHolder(view, viewType);
		}
		return holder;
	}

	// 뷰 홀더가 가지고 잇는 뷰를 생성된 후 재사용 할 때 뷰 내용을 변경하는 부분
	@Override
	public void onBindViewHolder(@NonNull CommunityViewHolder holder, int position) {
		// With an empty list there is nothing at this position to bind.
		if (communities == null || communities.size() == 0) {
			return;
		}
		CommunityDTO dto = communities.get(position);
		CommunityInfo.Community community = dto.community;
		// The view type is worked out again here from the same rules as getItemViewType, because
		// bind needs it to decide which fields to fill.
		int viewType = LAYOUT_HEADER;

		if (dto.community_type==1){
			int imageCnt = community.getImageCnt();

			if(imageCnt==0) viewType = LAYOUT_TEXT;
			else if(imageCnt==1) viewType = LAYOUT_PHOTO;
			else if (imageCnt>1) viewType = LAYOUT_PHOTOS;
		}

		holder.bind(community, viewType);
	}

	// 리스트가 가지고 있는 전체 아이템 개수를 얻어내는 부분
	@Override
	public int getItemCount() {

		if(communities != null) {
			return communities.size();
		} else {
			return 0;
		}
	}

	// 데이터를 어댑터에 전달해 주기 위해 setter역할을 하는 메소드
	public void updateData(ArrayList<CommunityInfo.Community> tips) {
		// Entries are added after whatever is already in the list. lastDate begins empty for each
		// call, so every call opens with a header even when the list already ends on that date.
		String lastDate = "";
		int i=0;

		for (CommunityInfo.Community tip: tips) {
			CommunityDTO dto;
			String regDate = tip.getRegDate();
			// The first 8 characters of the registration date serve as the day key for grouping. A
			// shorter date string throws here.
			String newDate = regDate.substring(0, 8);

			if(i == 0){
				dto = new CommunityDTO();
				dto.community_type = 0;
				dto.community = tip;
				communities.add(dto);
			}else{
				// For example, dates 20190305..., 20190305..., 20190306... give header, post,
				// post, header, post, which is five entries.
				if (!lastDate.equalsIgnoreCase(newDate)) {
					dto = new CommunityDTO();
					dto.community_type = 0;
					dto.community = tip;
					communities.add(dto);
				}
			}

			// Every post gets its own entry after any header, and both entries share the same post
			// object.
			dto = new CommunityDTO();
			dto.community_type = 1;
			dto.community = tip;
			communities.add(dto);

			lastDate = newDate;
			i++;
		}
		// Redraws the whole list, since entries were added in the middle of the update.
		notifyDataSetChanged();
	}

	/**
	 * One holder class serves all row layouts, so every bound view is nullable and checked before
	 * use.
	 */
	public class CommunityViewHolder extends RecyclerView.ViewHolder  {
		@Nullable @BindView(R.id.tv_date) TextView tv_date;
		@Nullable @BindView(R.id.iv_profile_thumbnail) CircleImageView ivProfile;
		@Nullable @BindView(R.id.community_nickname) TextView tvNickname;
		@Nullable @BindView(R.id.community_date) TextView tvDate;
		@Nullable @BindView(R.id.ll_community_location) LinearLayout llLocation;
		@Nullable @BindView(R.id.community_location) TextView tvLocation;
		@Nullable @BindView(R.id.community_title) TextView tvTitle;
		@Nullable @BindView(R.id.community_text) TextView tvText;

		@Nullable @BindView(R.id.community_photo) ImageView ivPhoto;
		@Nullable @BindView(R.id.container_photos) RelativeLayout container;

		@Nullable @BindView(R.id.bottom_line) View bottomLine;

		public CommunityViewHolder(View itemView, int viewType) {
			super(itemView);
			// Fills the annotated fields through the binding class. Views missing from this layout
			// stay null.
			ButterKnife.bind(this, itemView);

			if (tv_date != null) {
				tv_date.setTypeface(ResourcesCompat.getFont(context, R.font.notosanscjksc_demilight));
			}

			if (tvNickname != null) {
				tvNickname.setTypeface(ResourcesCompat.getFont(context, R.font.notosanscjksc_medium));
			}

			if(tvText != null) {
				tvText.setClickable(true);
				// The adapter position is read at tap time, not at creation, so the right entry is
				// found after rows have been recycled or shifted. Header rows ignore taps.
				tvText.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int pos = getAdapterPosition();
						CommunityDTO dto = communities.get(pos);
						if(dto.community_type==0) return;

						mListener.onItemSelectedForReply(v, dto);
					}
				});
			}

			if(ivPhoto != null) {
				ivPhoto.setClickable(true);
				ivPhoto.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int pos = getAdapterPosition();
						CommunityDTO dto = communities.get(pos);
						if(dto.community_type==0) return;

						// A single-photo tap sends a one-item list built from the post's first
						// image, opened at index 0.
						TipImageDTO tip = new TipImageDTO(dto.community.getSeq(),dto.community.getWriterThumbnail(), dto.community.getNickName(), dto.community.getText(), dto.community.getRegDate(), dto.community.getImageList().get(0));
						ArrayList<TipImageDTO> tips = new ArrayList<>();
						tips.add(0, tip);
						mListener.onItemSelectedForPotos(v, tips, 0);
					}
				});
			}

            if(container != null) {
                container.setClickable(true);
                // The photo strip container and the location row send the same reply selection as
                // tapping the text.
                container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        CommunityDTO dto = communities.get(pos);
                        if(dto.community_type==0) return;

                        mListener.onItemSelectedForReply(v, dto);
                    }
                });
            }


			if(llLocation != null) {
				llLocation.setClickable(true);
				llLocation.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int pos = getAdapterPosition();
						CommunityDTO dto = communities.get(pos);
						if(dto.community_type==0) return;

						mListener.onItemSelectedForReply(v, dto);
					}
				});
			}

			if (tvDate != null) {
				tvDate.setTypeface(ResourcesCompat.getFont(context, R.font.notosanscjksc_light));
			}

			if (tvTitle != null) {
				tvTitle.setTypeface(ResourcesCompat.getFont(context, R.font.notosanscjksc_medium));
			}
		}

		/**
		 * Fills the row for one entry. Headers show only the date. Posts show the author, time,
		 * location, text and photos, and hide the divider line when the next entry is a header or
		 * there is none.
		 */
		public void bind(final CommunityInfo.Community community, int viewType) {
			String strDateOrg, strSep1, strSep2, strSep3, strTime, strHour, strAmPm;
			int nTime = 0;
			int i;

			if(viewType == LAYOUT_HEADER){
				start = 0;
				// The date key is split as YYYY, MM and DD. For example, 20190305 is shown as
				// 2019.03.05.
				strDateOrg = community.getRegDate().substring(0, 8);
				strSep1 = strDateOrg.substring(0, 4);
				strSep2 = strDateOrg.substring(4, 6);
				strSep3 = strDateOrg.substring(6, 8);
				tv_date.setText(strSep1+"."+strSep2+"."+strSep3);
			}else {
				start++;

				// The divider shows only when another post follows in the same day group.
				if((getAdapterPosition()+1) < communities.size()) {
					if(communities.get(getAdapterPosition() + 1).community_type==0)
						bottomLine.setVisibility(View.GONE);
					else
						bottomLine.setVisibility(View.VISIBLE);
				}else{
					bottomLine.setVisibility(View.GONE);
				}
				// The default avatar is set first so a recycled holder never keeps the previous
				// author's picture when this post has no thumbnail.
				ivProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.user_image_small));
				if (community.getWriterThumbnail() != null && !community.getWriterThumbnail().isEmpty()) {
					// The thumbnail is cached on disk as the fetched data and cropped to a circle.
					// On a load error it falls back to the default avatar.
					RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false);
					Glide.with(context)
							.applyDefaultRequestOptions(requestOptions)
							.load(community.getWriterThumbnail())
							.apply(RequestOptions.circleCropTransform())
							.error(context.getResources().getDrawable(R.drawable.user_image_small))
							.into(ivProfile);
				}
				String nickName = community.getNickName();
				// The location line shows getPdName, not getTitle.
				String title = community.getPdName();
				String reg_date = community.getRegDate();
				community.getTitle();
				String text = community.getText();
				ArrayList<String> imgList = community.getImageList();

				if (nickName != null) {
					tvNickname.setText(nickName);
				}

				// Characters 8 to 12 of the registration date are read as HHmm and turned into a
				// 12-hour time.
				if (reg_date != null) {
					strAmPm = context.getString(R.string.st_am);
					nTime = 0;
					strTime = reg_date.substring(8, 12);

					strHour = strTime.substring(0, 2);
					strTime = strTime.substring(2, 4);
					// Hour 00 becomes 12 AM and hours 13 to 23 lose 12 with PM, while 12 stays 12
					// PM. For example, 1430 shows the PM label with 2:30. AM hours from 01 to 11
					// keep their leading zero, so 0905 shows 09:05.
					if (Integer.parseInt(strHour) == 0) {
						nTime = Integer.parseInt(strHour) + 12;
						strHour = String.valueOf(nTime);
					}else if (Integer.parseInt(strHour) >= 12) {
						strAmPm = context.getString(R.string.st_pm);
						nTime = Integer.parseInt(strHour);
						if (Integer.parseInt(strHour) == 12)
							nTime = Integer.parseInt(strHour);
						else if (Integer.parseInt(strHour) > 12)
							nTime = Integer.parseInt(strHour) - 12;
						strHour = String.valueOf(nTime);
					}

					tvDate.setText(strAmPm+" "+strHour+":"+strTime);
				}

				// An empty name hides the location row. A null name leaves its visibility as it
				// was from the last bind.
				if (title != null) {
					if (title.isEmpty()) {
						llLocation.setVisibility(View.GONE);
					}else {
						llLocation.setVisibility(View.VISIBLE);
						tvLocation.setText(title);
					}
				}

				if (text != null) {
					tvText.setText(text);
				}

				if (viewType == LAYOUT_PHOTO) {
					if (ivPhoto != null && imgList != null && imgList.size() > 0) {
						String imgUrl = imgList.get(0);
						if (!imgUrl.isEmpty()) {
							// The photo is fixed at 122 by 92 dp with a 10-pixel right margin, and
							// is stretched to fill that size.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dpToPx(122),Utils.dpToPx(92));
							params.setMargins(0,0,10,0);
							params.gravity = Gravity.CENTER;
							ivPhoto.setLayoutParams(params);
							ivPhoto.setAdjustViewBounds(true);
							ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
							ivPhoto.setClickable(true);
							ivPhoto.setBackgroundColor(Color.parseColor("#8c8c8c"));
							Glide.with(context).load(imgUrl).into(ivPhoto);
						}
					}
				} else if (viewType == LAYOUT_PHOTOS) {
					// A new horizontal scroll strip is built on every bind and replaces the
					// container's contents further down.
					HorizontalScrollView scrollView = new HorizontalScrollView(context);
					scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

					LinearLayout mlinearLayout = new LinearLayout(context);
					LinearLayout.LayoutParams scrParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					mlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					mlinearLayout.setLayoutParams(scrParam);
					scrollView.addView(mlinearLayout);

					i = 0;
					int realCnt = 0;
					ArrayList<String> cloneFilesPath = community.getImageList();

					// 최대 5장까지 표시하고, 다섯 번째 이미지 위에 남은 개수를 표시한다.
					for (int k = 0; k < cloneFilesPath.size(); i++,k++) {
						// i and k advance together, so at most five thumbnails are added, at
						// indexes 0 to 4.
						if (i > 4) break;

						final ImageView mImageView = new ImageView(context);
						final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(122), Utils.dpToPx(92));
						layoutParams.setMargins(0, 0, 10, 0);
						layoutParams.gravity = Gravity.CENTER;
						mImageView.setLayoutParams(layoutParams);
						mImageView.setAdjustViewBounds(true);
						mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
						mImageView.setClickable(true);
						mImageView.setBackgroundColor(Color.parseColor("#8c8c8c"));
						realCnt = cloneFilesPath.size();
						// With more than five images, the fifth thumbnail is wrapped with a
						// centered "+N" label. For example, 8 images show five thumbnails, the
						// last labelled +3.
						if(realCnt > 5 && i == 4) {
							RelativeLayout rimage_container = new RelativeLayout(context);
							RelativeLayout.LayoutParams layoutParams_container = new RelativeLayout.LayoutParams(Utils.dpToPx(122), Utils.dpToPx(92));
							rimage_container.setLayoutParams(layoutParams_container);

							rimage_container.addView(mImageView);

							realCnt = realCnt - 5;
							TextView tv = new TextView(context);
							TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1);
							tv.setLayoutParams(textViewParams);
							tv.setTextColor(Color.WHITE);
							tv.setText("+"+realCnt);
							tv.setTextSize(15);
							tv.setGravity(Gravity.CENTER);
							rimage_container.addView(tv);

							mlinearLayout.addView(rimage_container);
						}else {
							mlinearLayout.addView(mImageView);
							mImageView.bringToFront();
						}

						// The click handler below builds its list by inserting each image at the
						// front, which reverses the order. Image i therefore sits at index
						// size-1-i. For example, with 3 images, i=0 is tagged 2, and index 2 of
						// [img2, img1, img0] is img0.
						mImageView.setTag(R.id.container_photos, cloneFilesPath.size()-1-i);
						mImageView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								int pos = getAdapterPosition();
								CommunityDTO dto = communities.get(pos);

								ArrayList<TipImageDTO> images = new ArrayList<>();

								try {
									for (int j = 0; j < dto.community.getImageList().size(); j++) {
										TipImageDTO image = new TipImageDTO(dto.community.getSeq(), dto.community.getWriterThumbnail(), dto.community.getNickName(), dto.community.getText(), dto.community.getRegDate(), dto.community.getImageList().get(j));
										images.add(0, image);
									}
									// The tapped image's position in the reversed list comes back
									// from the tag.
									mListener.onItemSelectedForPotos(v, images, (Integer) mImageView.getTag(R.id.container_photos));
								} catch (Exception e) {
								}
							}
						});

						// An empty URL leaves the grey placeholder background in place.
						if (!cloneFilesPath.get(i).isEmpty()) {
							Glide.with(context).load(cloneFilesPath.get(i)).into(mImageView);
						}
					}

					if (container != null) {
						// Clearing first keeps a recycled holder from stacking strips left from
						// earlier binds.
						container.removeAllViews();
						container.addView(scrollView);
					}

				}
			}
		}

	}

	/**
	 * Callbacks through which the host receives row taps: a reply selection with the tapped entry,
	 * or a photo list with the index to open.
	 */
	public interface OnListItemSelectedInterface {
		void onItemSelectedForPOI(View v, CommunityDTO dto);
		void onItemSelectedForPotos(View v, ArrayList<TipImageDTO> tips, int pos);
		void onItemSelectedForReply(View v, CommunityDTO dto);
	}
}
