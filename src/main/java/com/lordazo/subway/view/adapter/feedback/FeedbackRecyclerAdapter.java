/*
 * Shows FaqDTO feedback entries as expandable rows: a header with subject and date, and a hidden
 * body with the question, an optional answer and an optional image grid. setFeedList swaps the
 * backing list, onCreateViewHolder inflates a row and records the parent's Context, and
 * onBindViewHolder fills a FeedbackViewHolder from the entry at that position. Binding reuses the
 * Context captured during creation to build image views and read display metrics. Tapping a row's
 * header toggles its body and swaps the indicator drawable.
 */
package com.lordazo.subway.view.adapter.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.setting.FaqDTO;
import com.lordazo.subway.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FeedbackRecyclerAdapter extends RecyclerView.Adapter<FeedbackRecyclerAdapter.FeedbackViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any list is set.
     */
    private ArrayList<FaqDTO> feedList = new ArrayList<>();

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so the caller has to
     * trigger the refresh.
     */
    public void setFeedList(ArrayList<FaqDTO> feedList) {
        this.feedList = feedList;
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs a Context to create ImageViews and read display
        // metrics.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feedback_list_child, parent, false);
        FeedbackViewHolder holder = new FeedbackViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, final int position) {
        holder.tvSubject.setText(feedList.get(position).getSubject());
        // Shows only the first ten characters of regdate; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tvDate.setText(feedList.get(position).getRegdate().substring(0, 10));
        holder.tvQuestion.setText(feedList.get(position).getText());
        holder.ivQ.setText(R.string.faq_content);
        // Each bind resets the row to collapsed, because a recycled holder may still show another
        // entry's expanded state.
        holder.ivIndicator.setBackgroundResource(Utils.getDrawableId("faq_open"));
        holder.container.setVisibility(View.GONE);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is true only when the container and all its ancestors are visible, so a
                // GONE body opens and an open one closes.
                if (holder.container.isShown()) {
                    holder.ivIndicator.setBackgroundResource(Utils.getDrawableId("faq_open"));
                    holder.container.setVisibility(View.GONE);
                } else {
                    holder.ivIndicator.setBackgroundResource(Utils.getDrawableId("faq_close"));
                    holder.container.setVisibility(View.VISIBLE);
                }
            }
        });

        // equals is called on the flag itself, so a null is_answered throws; only exactly "Y"
        // counts as answered and shows the answer views.
        if (feedList.get(position).getIs_answered().equals("Y")) {
            holder.ivAnswerd.setBackgroundResource(Utils.getDrawableId("q"));
            holder.tvAnswer.setText(feedList.get(position).getAnswer());
            holder.ivA.setText(R.string.faq_answer);
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.ivA.setVisibility(View.VISIBLE);
        } else {
            holder.ivAnswerd.setBackgroundResource(Utils.getDrawableId("f"));
            holder.tvAnswer.setVisibility(View.GONE);
            holder.ivA.setVisibility(View.GONE);
        }

        if (feedList.get(position).getImages() != null && feedList.get(position).getImages().size() > 0) {
            // Pads the image list with empty strings up to three entries, e.g. one URL gets two ""
            // added, giving three grid cells. The padding is written into the entry's own list, so
            // a later bind sees size 3 and adds nothing; lists of three or more stay as they are.
            if (feedList.get(position).getImages().size() == 2) {
                feedList.get(position).getImages().add("");
            } else if(feedList.get(position).getImages().size() == 1) {
                feedList.get(position).getImages().add("");
                feedList.get(position).getImages().add("");
            }

            // COMPLEX_UNIT_PX returns the value unchanged, so cells are 280 pixels wide with
            // 15-pixel margins on every screen density.
            int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 280, context.getResources().getDisplayMetrics());
            int imageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, context.getResources().getDisplayMetrics());
            // 이미지 뷰를 반복 생성하여 이미지를 그리드 뷰에 동적으로 그려줌
            holder.grImage.removeAllViews();
            // Every entry, including the "" padding, gets its own new ImageView in the grid.
            for (String imageUrl : feedList.get(position).getImages()) {
                ImageView view = new ImageView(context);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = imageWidth;
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                // An UNDEFINED start with weight 1 lets GridLayout place each cell in the next
                // free column and share extra width evenly between columns.
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                params.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);

                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_XY);

                // 유니버셜 이미지로더로 비트맵 설정
                DisplayImageOptions options;
                options = new DisplayImageOptions.Builder().build();
                // Loads the URL asynchronously into the view with default display options.
                ImageLoader.getInstance().displayImage(imageUrl, view, options);

                holder.grImage.addView(view);
            }
            // The clip icon appears only on rows that have images.
            holder.ivClip.setVisibility(View.VISIBLE);
            holder.grImage.setVisibility(View.VISIBLE);
        } else {
            holder.grImage.setVisibility(View.GONE);
            holder.ivClip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_parent)
        LinearLayout parent;
        @BindView(R.id.container_faq_child)
        LinearLayout container;
        @BindView(R.id.iv_clip)
        ImageView ivClip;
        @BindView(R.id.iv_answerd)
        ImageView ivAnswerd;
        @BindView(R.id.iv_indicator)
        ImageView ivIndicator;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_q_icon)
        TextView ivQ;
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_a_icon)
        TextView ivA;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.gr_faq_image)
        GridLayout grImage;

        public FeedbackViewHolder(View view) {
            super(view);

            // Fills every @BindView field from the row view; a missing or mistyped id fails here
            // at creation.
            ButterKnife.bind(this, view);
        }
    }
}
