/*
 * Lists recommendation categories as pairs of rows. For each category, an even position shows the
 * category name and the odd position after it shows a horizontally scrolling strip of up to five
 * thumbnails. Positions map to categories by halving, and updateData replaces the list and redraws
 * everything. A tap on a thumbnail finds its category and item again from the holder position and
 * the image id. It then queues a usage log through Retrofit, logs a Flurry event named after the
 * content, fills in the category fields and passes the item to the listener.
 */
package com.lordazo.subway.view.adapter.recommend;

import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.RecommInfo;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    /**
     * Called for a tapped thumbnail with its ImageView and the content item, after the item's
     * category name and sort order have been set.
     */
    public interface OnListItemSelectedInterface {
        void onItemSelected(View view, RecommInfo.Body.ContsList item);
    }

    /**
     * Null until updateData runs; getItemCount reports 0 until then.
     */
    private ArrayList<RecommInfo.Body.CtgryList> dataList;
    private OnListItemSelectedInterface mListener;
    private LayoutInflater inflater;
    Context context;
    private static final int LAYOUT_HEADER = 0;
    private static final int LAYOUT_CONTENT = 1;

    public RecommendAdapter(Context context, OnListItemSelectedInterface listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions, 0 included, are headers and odd ones are content; for example, position
        // 5 is the content row of category 2.
        return (position == 0 || ( position % 2 == 0 ) ) ? LAYOUT_HEADER : LAYOUT_CONTENT;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        RecommendViewHolder viewHolder;

        if (type == LAYOUT_HEADER) {
            View view = inflater.inflate(R.layout.item_recommend_header, viewGroup, false);
            viewHolder = new RecommendViewHolder(view, type);
        } else {
            View view = inflater.inflate(R.layout.item_recommend, viewGroup, false);
            viewHolder = new RecommendViewHolder(view, type);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder viewHolder, int position) {

        // Positions past two rows per category, and empty data, are left unbound.
        if(dataList.size()*2 <= position || dataList == null || dataList.size() == 0)
            return;

        // Example: positions 4 and 5 both map to category 2, the first as its header and the
        // second as its strip.
        int realPos = position / 2;
        int type = (position % 2 == 0) ? LAYOUT_HEADER : LAYOUT_CONTENT;

        viewHolder.bind(dataList.get(realPos), type);
    }

    @Override
    public int getItemCount() {

        // Two rows per category; for example, 3 categories give 6 rows.
        if ( dataList == null )
            return 0;
        else
            return (dataList.size()*2);
    }

    /**
     * The passed list is stored as is, and every row is redrawn.
     */
    public void updateData(ArrayList<RecommInfo.Body.CtgryList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.item_layout)
        RelativeLayout container;

        @Nullable
        @BindView(R.id.item_header_tv)
        TextView item_header_tv;

        public RecommendViewHolder(@NonNull View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Header rows only set the name and font. Content rows build a new strip on every bind and
         * swap it into container, so a recycled holder never keeps another category's images.
         */
        public void bind(RecommInfo.Body.CtgryList item, int viewType) {

            HorizontalScrollView horizontalScrollView;

            switch (viewType) {

                case LAYOUT_HEADER:// header

                    this.item_header_tv.setText(item.getCtgryName());
                    // The medium Noto Sans CJK font is loaded from resources on each header bind.
                    Typeface tf = ResourcesCompat.getFont(context, R.font.notosanscjksc_medium);
                    this.item_header_tv.setTypeface(tf);
                    break;

                case LAYOUT_CONTENT:// content

                    // CATEGORY_VIEW Setting
                    horizontalScrollView = new HorizontalScrollView(context);
                    // The scroll view and its horizontal LinearLayout are created in code, both
                    // filling the row.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    horizontalScrollView.setLayoutParams(layoutParams);
                    horizontalScrollView.setClickable(true);


                    // CONTENT_VIEW Setting
                    LinearLayout contentView = new LinearLayout(context);
                    LinearLayout.LayoutParams subLayoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    contentView.setOrientation(LinearLayout.HORIZONTAL);
                    contentView.setLayoutParams(subLayoutParams);
                    contentView.setClickable(true);
                    horizontalScrollView.addView(contentView);


                    // CONTENT
                    int index = 0;
                    int margin_start, margin_end;
                    ArrayList<RecommInfo.Body.ContsList> contsList = item.getContsList();

                    // at most five images per category
                    for ( RecommInfo.Body.ContsList contsItem : contsList ) {

                        // Only indices 0 to 4, the first five items, are drawn; the rest are
                        // ignored.
                        if ( index > 4)
                            break;

                        ImageView imageView = new ImageView(context);

                        // Margins give a 21 dp inset at the strip's ends and 10 dp gaps between
                        // images. For example, 3 items get start/end margins of (21,0→10), (0,10)
                        // and (0,21). With a single item, the index-0 case wins, giving (21,10).
                        if (index == 0) {
                            margin_start = Utils.dpToPx(21);
                            margin_end = Utils.dpToPx(10);
                        } else if (index == contsList.size() -1) {
                            margin_start = 0;
                            margin_end = Utils.dpToPx(21);
                        } else {
                            margin_start = 0;
                            margin_end = Utils.dpToPx(10);
                        }

                        // Every thumbnail is a fixed 133 by 183 dp, stretched to fit with FIT_XY.
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(Utils.dpToPx(133), Utils.dpToPx(183));
                        params.setMargins(margin_start, 0, margin_end, 0);
                        params.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(params);
                        imageView.setAdjustViewBounds( true );
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setClickable(true);
                        // The view id carries the item's index within its category, so the click
                        // handler can look the item up again.
                        imageView.setId(index);
                        contentView.addView(imageView);
                        imageView.bringToFront();

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // the view id is the index of the content within its category
                                int id = view.getId();
                                // Halving the content row's position gives the category index; for
                                // example, row 3 maps to category 1.
                                int realPosition = getAdapterPosition() / 2 ;

                                // Any exception from the lookup, logging or listener is caught
                                // here and the tap does nothing further.
                                try{

                                    RecommInfo.Body.CtgryList headerItem = dataList.get(realPosition);
                                    RecommInfo.Body.ContsList contentItem = headerItem.getContsList().get(id);

                                    insertReLogcityService(contentItem.getSeq(), contentItem.getContsId());

                                    FlurryAgent.logEvent(contentItem.getContsNm());
                                    // These setters change the item inside dataList itself, so the
                                    // listener receives it with its category's name and sort
                                    // order.
                                    contentItem.setCtgryName(headerItem.getCtgryName());
                                    contentItem.setSortOrd(headerItem.getSortOrd());
                                    mListener.onItemSelected(view, contentItem);
                                }catch (Exception err){}

                            }
                        });

                        String imgUrl = contsItem.getThmnlImgFile();

                        Glide.with(context).load(imgUrl).into(imageView);

                        index++;
                    }

                    // When the bound view has no item_layout, the strip built above is not shown.
                    if (this.container != null) {
                        this.container.removeAllViews();
                        this.container.addView(horizontalScrollView);
                    }
                    break;
            }
        }
    }

    /**
     * Sends a usage log entry for the tapped recommended content.
     */
    private void insertReLogcityService(int seq, String contsId) {
        // Sends the current language code, the stored member id, a fixed menu code, the item's seq
        // and content id, and the literal "0". The call is queued asynchronously, and both
        // callbacks are empty, so success and failure are both ignored.
        RetrofitClient.get2().insertLogService3(
                Utils.getLangCode(),
                StaticValue.user_memberId,
                StaticValue.LOG_MENU_CODE_29,
                seq,
                contsId,
                "0"
        ).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }
}
