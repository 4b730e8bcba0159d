/*
 * Shows a four-column grid of thumbnails, loaded with Glide, from a list that may mix
 * GallaryImageDTO, TipImageDTO and IngTalkImgDTO items. Tapping a gallery item toggles it as a
 * pick. Picks are stored as full file paths looked up in the media store and numbered after
 * photoSize. A new pick is refused with a notice dialog once limit is reached. Tip and talk items
 * instead pass taps to the listener from setItemClickListener, with the view tagged by its
 * position. The list, photoSize and limit are read on every bind and tap, so set them before the
 * grid binds.
 */
package com.lordazo.subway.view.adapter.photo.gallary;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.photo.GallaryImageDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;

public class PhotoGallaryAdapter extends RecyclerView.Adapter<PhotoGallaryAdapter.PhotoGallaryViewHolder> {

    private Context context;
    /**
     * Items may be of mixed types, and onBindViewHolder chooses behaviour by instanceof. An item
     * of any other type gets no thumbnail or click handling set.
     */
    private ArrayList<?> gallaryImageList = new ArrayList<>();
    /**
     * Full media-store file paths in the order they were picked. photoSize plus a path's index
     * plus one is the badge number shown when a cell is bound.
     */
    private ArrayList<String> selectedImageList = new ArrayList<>();

    private View.OnClickListener itemClickListener;

    /**
     * Added to every badge number, and to the pick count when checking limit.
     */
    private int photoSize= 0;
    /**
     * A new pick is allowed only while photoSize plus the current picks is below this value, so
     * with the default 0 nothing can be picked.
     */
    private int limit = 0;

    public void setGallaryImageList(ArrayList<?> gallaryImageList) {
        this.gallaryImageList = gallaryImageList;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Returns the adapter's own list, so callers see later picks and removals.
     */
    public ArrayList<String> getSelectedImageList() {
        return selectedImageList;
    }

    @Override
    public PhotoGallaryAdapter.PhotoGallaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept for onBindViewHolder and uriToFullImage. The cast below requires the parent's
        // context to be an Activity.
        context = parent.getContext();

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int GRID_PADDING = 0;
        int NUM_OF_COLUMNS = 4;

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery, parent, false);
        // Each row's height is a quarter of the screen width; for example, a 1080 px wide screen
        // gives 270 px cells, and GRID_PADDING 0 subtracts nothing.
        int w = (metrics.widthPixels)/NUM_OF_COLUMNS;
        int padding = GRID_PADDING;
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, w-padding));
        return new PhotoGallaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PhotoGallaryAdapter.PhotoGallaryViewHolder holder, int position) {


        if(gallaryImageList.get(position) instanceof GallaryImageDTO) {
            GallaryImageDTO galleryImageDTO = (GallaryImageDTO) gallaryImageList.get(position);

            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false))
                    .load(galleryImageDTO.getThumbUri())
                    .into(holder.ivThumb);

            // The DTO's selected flag survives rebinding, and the badge number is recomputed from
            // the path's place in selectedImageList.
            if (galleryImageDTO.isSelected()) {
                if (selectedImageList.contains(uriToFullImage(galleryImageDTO.getId()))) {
                    // Example: with photoSize 2, the path at index 0 shows 3 and the one at index
                    // 1 shows 4.
                    int selectedSeq = photoSize + selectedImageList.indexOf(uriToFullImage(galleryImageDTO.getId())) + 1;
                    // 선택됨
                    holder.tvCount.setVisibility(View.VISIBLE);
                    holder.tvCount.setText(String.valueOf(selectedSeq));
                }
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }

            // The click handler reads the item back from this tag rather than from the bound
            // position.
            holder.parentView.setTag(galleryImageDTO);
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GallaryImageDTO selectedImage = (GallaryImageDTO) view.getTag();
                    if (selectedImage.isSelected()) {
                        selectedImage.setSelected(false);
                        holder.tvCount.setVisibility(View.GONE);
                        // Removing a pick shifts every later pick down one index, so all cells are
                        // rebound to renumber their badges.
                        selectedImageList.remove(uriToFullImage(selectedImage.getId()));
                        notifyDataSetChanged();
                    } else {
                        // Example: with photoSize 3, 5 picks and limit 9, the sum 8 is below 9 and
                        // the pick is added; with 6 picks the sum is 9 and the dialog shows
                        // instead.
                        if (photoSize + selectedImageList.size() < limit) {
                            selectedImage.setSelected(true);
                            selectedImageList.add(uriToFullImage(selectedImage.getId()));
                            holder.tvCount.setVisibility(View.VISIBLE);
                            // The new path is last in the list, so its number is photoSize plus
                            // the list size. No other badge changes, so no full refresh is needed.
                            holder.tvCount.setText(String.valueOf(photoSize + selectedImageList.size()));
                        } else {
                            DialogFactory dialogFactory = new DialogFactory(context);
                            // The limit value is formatted into the notice message.
                            dialogFactory.getNoticeOkDialog(R.string.notice,
                                    String.format(context.getString(R.string.limit_9), limit)).show();
                        }
                    }
                }
            });
        } else if(gallaryImageList.get(position) instanceof TipImageDTO){
            TipImageDTO tipImageDTO = (TipImageDTO) gallaryImageList.get(position);
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false))
                    .load(tipImageDTO.getThumbnail())
                    .into(holder.ivThumb);
            // The listener receives the adapter position through this tag.
            holder.parentView.setTag(position);
            holder.parentView.setOnClickListener(itemClickListener);
        } else if(gallaryImageList.get(position) instanceof IngTalkImgDTO){
            IngTalkImgDTO ingTalkImgDTO = (IngTalkImgDTO) gallaryImageList.get(position);
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false))
                    .load(ingTalkImgDTO.getThumbnail())
                    .into(holder.ivThumb);
            holder.parentView.setTag(position);
            holder.parentView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return gallaryImageList.size();
    }

    public class PhotoGallaryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery) ImageView ivThumb;
        @BindView(R.id.tv_gallery_number) TextView tvCount;
        @BindView(R.id.parent) RelativeLayout parentView;

        public PhotoGallaryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Queries the external images store for the row whose _ID equals imageId, projecting only the
     * DATA column, and returns that row's path. If the cursor is null or has no row, it returns
     * the initial empty path. The cursor is closed on both non-null branches. Every bind and tap
     * of a selected item runs at least one such query.
     */
    private String uriToFullImage(String imageId) {
        String imagePath = "";

        //문자열을 배열로 생성, 데이터베이스 커럼좀의 이름은 _data 이다(데이터 컬럼을 불러온다는 의미, FileColumns.DATA 라고 사용해도 된다)
        String[] proj={MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {imageId};

        //컨텐트리졸버를 이용해 원하는 쿼리를 요청하고 커서형태로 결과를 받는다
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);
        if(cursor != null && cursor.moveToFirst())
        {
            int column_index = cursor.getColumnIndex(proj[0]);
            imagePath = cursor.getString(column_index);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return imagePath;
    }
}
