/*
 * Shows a user's stories in a RecyclerView, each row with text, hashtags and an image or video
 * thumbnail, laid out by currentMode. Mode 1 selects stories for bulk deletion, mode 2 selects
 * stories for a tour map and shows a drag handle, and any other value is plain browsing with a row
 * click listener. Selections live in the adapter: a map from story seq to file seq for deletion,
 * and a map selection list that both ways of adding cap at 30. The caller sets the list, listeners
 * and mode and then notifies the adapter, since none of the setters or clear methods do.
 * Reordering starts with onStartDragListener on a handle touch; onItemMove then swaps rows.
 */
package com.lordazo.subway.view.adapter.mystory;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;
import com.lordazo.subway.util.etc.DragAndDropTouchCallback;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyStoryRecyclerAdapter extends RecyclerView.Adapter<MyStoryRecyclerAdapter.MyStoryViewHolder>
        implements DragAndDropTouchCallback.OnItemMoveListener {

    //View
    private View.OnClickListener itemIntentClickListener; //item 클릭 리스너
    /**
     * Called on a touch-down on the drag handle in mode 2 without a null check, so it must be set
     * before such rows are touched.
     */
    private OnStartDragListener onStartDragListener; //드래그앤 드랍을 위해 starDrag 이벤트 추가
    /**
     * Holds the latest limit notice so its own OK click can dismiss it; each new notice replaces
     * it.
     */
    private Dialog dialog;

    //members
    private Context mContext;
    /**
     * setMyStoryList stores the caller's list itself, so allClearDataList empties that same list
     * and onItemMove reorders it.
     */
    private ArrayList<MyCordContentDTO> storyItemList = new ArrayList<>();

    //스토리 일괄선택 삭제 시
    private Map<String, String> storyItemDeleteList = new HashMap<>();
    //투어맵으로 전달시
    private ArrayList<MyCordContentDTO> storyMapSelectList = new ArrayList<>();

    /**
     * 0 by default. onBindViewHolder treats any value other than 1 or 2 as browsing, and the
     * checkbox listener reads this value at tap time, not at bind time.
     */
    private int currentMode = 0;

    /**
     * Both selections are kept, so entries from a previous list stay until they are cleared.
     */
    public void setMyStoryList(ArrayList<MyCordContentDTO> storyItemList) {
        this.storyItemList = storyItemList;
    }

    public void setItemIntentClickListener(View.OnClickListener itemIntentClickListener) {
        this.itemIntentClickListener = itemIntentClickListener;
    }

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    public void allClearDataList() {
        storyItemList.clear();
        storyMapSelectList.clear();
        storyItemDeleteList.clear();
    }

    public void clearDeleteList() {
        storyItemDeleteList.clear();
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * This only touches the tour map selection. contains keeps each item in the list at most once;
     * as when checked one by one, at most 30 stories are taken, and only those with a location in Korea.
     */
    public void setAllChecked(boolean isChecked) {
        // contains and remove compare by MyCordContentDTO.equals. Example: with 40 stories in the
        // box and none chosen, the first 30 in list order are added. Nothing is notified, so
        // visible checkboxes change only on rebind.
        for (MyCordContentDTO MC : storyItemList)
            if (isChecked) {
                if (!storyMapSelectList.contains(MC) && storyMapSelectList.size() < 30 && isInKorea(MC))
                    storyMapSelectList.add(MC);
            } else {
                storyMapSelectList.remove(MC);
            }
    }

    /**
     * The location check of onBindViewHolder: a latitude must be given, and the place must lie
     * within latitude 33 to 38 and longitude 125 to 131.
     */
    private boolean isInKorea(MyCordContentDTO MC) {
        String latit = MC.getMyRecordContent().getLatit();
        if (latit == null || "".equals(latit)) return false;
        // Bounds are inclusive, so latitude 33.0 passes. Example: 37.5, 127.0 gives true and 37.5,
        // 139.7 gives false. A missing longitude or non-numeric text makes parseDouble throw.
        double lat = Double.parseDouble(latit);
        double lng = Double.parseDouble(MC.getMyRecordContent().getLngit());
        return !(lat < 33 || lat > 38 || lng < 125 || lng > 131);
    }

    /**
     * Returns the live map, keyed by seq with file seq values, as the checkbox listener builds it
     * in mode 1.
     */
    public Map<String, String> getStoryItemDeleteList() {
        return storyItemDeleteList;
    }

    public ArrayList<MyCordContentDTO> getMapItemSelectList() {
        return storyMapSelectList;
    }

    @Override
    public MyStoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide loads and the notice dialog in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_story_item, parent, false);
        return new MyStoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyStoryViewHolder holder, int position) {
        final MyCordContentDTO myCordContentDTO = storyItemList.get(position);
        // Holders are recycled, so every bind retags the row and checkbox with the current story
        // and hides the overlays and checkbox before the mode shows them again.
        holder.rlStoryItem.setTag(myCordContentDTO);
        holder.llNoLocationInfo.setVisibility(View.GONE);
        holder.llBlockedStory.setVisibility(View.GONE);
        holder.cb_story_selected.setTag(myCordContentDTO);
        holder.cb_story_selected.setVisibility(View.GONE);
        // A new listener is set on each bind. The setChecked calls below fire it when they change
        // the state; since they copy the stored selection, the put or remove changes nothing,
        // except when out-of-box rows are unchecked in mode 2.
        holder.cb_story_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                final MyCordContentDTO data = (MyCordContentDTO) compoundButton.getTag();
                String seq = String.valueOf(data.getMyRecordContent().getSeq());
                String fileSeq = String.valueOf(data.getMyRecordContent().getFileSeq());
                switch (currentMode) {
                    case 1://스토리 전체 일괄 삭제

                        if (isChecked)
                            storyItemDeleteList.put(seq, fileSeq);
                        else
                            storyItemDeleteList.remove(seq);
                        break;

                    case 2://투어 맵 생성 추가
                        if (isChecked) {
                            // Example: with 30 stories chosen, checking a 31st shows the notice
                            // and unchecks the box. That uncheck re-enters this listener with
                            // isChecked false, whose remove finds nothing, so the size stays 30.
                            if (storyMapSelectList.size() >= 30 && !storyMapSelectList.contains(data)) {
                                // Assigned before show, so the OK click, which reads the field,
                                // dismisses this dialog.
                                dialog = new DialogFactory(mContext).getNoticeDialog(R.string.notice, R.string.my_tour_map_select_limit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                compoundButton.setChecked(false);
                            } else {
                                //최대 선택 가능한 스토리 수 30개 이내일 경우
                                if (!storyMapSelectList.contains(data))
                                    storyMapSelectList.add(data);
                            }
                        } else {
                            storyMapSelectList.remove(data);
                        }
                        break;
                }
            }
        });

        if (currentMode == 1) {//스토리 전체 일괄 삭제

            holder.llOrderEdit.setVisibility(View.GONE);
            holder.cb_story_selected.setVisibility(View.VISIBLE);
            // "" + seq builds the same key string as String.valueOf in the listener, so the box is
            // checked exactly when the seq is in the delete map.
            holder.cb_story_selected.setChecked(storyItemDeleteList.containsKey("" + myCordContentDTO.getMyRecordContent().getSeq()));

        } else if (currentMode == 2) {//투어맵 생성

            // Checked from the stored selection first. Rows outside the box are unchecked further
            // down, which through the listener also drops them from the selection.
            holder.cb_story_selected.setChecked(storyMapSelectList.contains(myCordContentDTO));
            holder.cb_story_selected.setVisibility(View.VISIBLE);
            holder.llOrderEdit.setVisibility(View.VISIBLE);

            holder.llOrderEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN starts a drag; returning false leaves the event to the
                    // handle's other handlers.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        onStartDragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });


            // Same test as isInKorea, written inline. Example: 35.1, 129.0 stays selectable, while
            // 40.0, 129.0 hides the checkbox and handle and shows the no-location panel.
            if (myCordContentDTO.getMyRecordContent().getLatit() != null && !"".equals(myCordContentDTO.getMyRecordContent().getLatit())) {

                double lat = Double.parseDouble(myCordContentDTO.getMyRecordContent().getLatit());
                double lng = Double.parseDouble(myCordContentDTO.getMyRecordContent().getLngit());

                if (lat < 33 || lat > 38 || lng < 125 || lng > 131) {
                    //해외 위치 선택시 투어맵에 추가되지 못함

                    holder.cb_story_selected.setChecked(false);
                    holder.cb_story_selected.setVisibility(View.INVISIBLE);
                    holder.llOrderEdit.setVisibility(View.INVISIBLE);
                    holder.llNoLocationInfo.setVisibility(View.VISIBLE);
                }
            } else {
                holder.cb_story_selected.setChecked(false);
                holder.cb_story_selected.setVisibility(View.INVISIBLE);
                holder.llOrderEdit.setVisibility(View.INVISIBLE);
                holder.llNoLocationInfo.setVisibility(View.VISIBLE);
                holder.tvNoLocation.setText(R.string.no_location_info); //위치를 확인할 수 없는 경우
            }

        } else {

            // In browsing mode getHisyYn must be non-null, since equals is called on it, and only
            // the exact value "Y" shows the overlay.
            holder.llOrderEdit.setVisibility(View.GONE); //순서 변경 버튼 숨김

            //비공개 스토리일 경우 비공개 표시를 오버랩
            if ((myCordContentDTO.getMyRecordContent().getHisyYn()).equals("Y")) {
                holder.llBlockedStory.setVisibility(View.VISIBLE);
            }
            // Only browsing rows get the click listener here; the story is reachable from the
            // clicked view through the rlStoryItem tag.
            holder.rlStoryItem.setOnClickListener(itemIntentClickListener); //item clickListener
        }

        holder.storyContent.setText(myCordContentDTO.getMyRecordContent().getText()); //description

        //태그
        ArrayList<ContentTagDTO> contentTagList = (ArrayList<ContentTagDTO>) myCordContentDTO.getContentTagList();
        // Tags left from a recycled row's earlier bind are removed first. The cast needs
        // getContentTagList to return an ArrayList. Example: tags "a" and "b" become two views
        // reading #a and #b.
        holder.llTagContainer.removeAllViews();
        if (contentTagList.size() != 0) {
            for (int i = 0; i < contentTagList.size(); i++) {
                // Inflated with the FacebookSdk application context and no parent, so the root
                // layout params of the tag layout are not applied.
                TextView tvTag = (TextView) LayoutInflater.from(FacebookSdk.getApplicationContext()).inflate(R.layout.my_record_rounded_tag, null);
                tvTag.setText("#" + myCordContentDTO.getContentTagList().get(i).getText());
                holder.llTagContainer.addView(tvTag);
            }
        }

        // A non-empty thumbPath marks a video: the icon shows and the thumbnail loads. Otherwise
        // the filePath image loads. DATA caching keeps the downloaded source on disk, with the
        // memory cache on.
        if (myCordContentDTO.getMyRecordContent().getThumbPath() != null && !myCordContentDTO.getMyRecordContent().getThumbPath().equals("")) {
            //스토리 대표 video 경로가 존재하면 video 아이콘 표시
            holder.ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load("http://www.story-host.example" + myCordContentDTO.getMyRecordContent().getThumbPath()).into(holder.ivStory); //대표 video 썸네일
        } else {
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load("http://www.story-host.example" + myCordContentDTO.getMyRecordContent().getFilePath()).into(holder.ivStory);
        }
    }

    @Override
    public int getItemCount() {
        return storyItemList.size();
    }

    /**
     * Swaps only the two given rows. For example, a move from 1 to 2 turns A, B, C into A, C, B.
     * The order of the map selection list does not change.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        //투어 맵에서 아이템 위치 변경을 위해 사용
        Collections.swap(storyItemList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a story's id changes when it is moved.
        return position;
    }

    public class MyStoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_story_item)
        RelativeLayout rlStoryItem;
        @BindView(R.id.ll_order_edit)
        LinearLayout llOrderEdit;
        @BindView(R.id.ll_no_location_info)
        LinearLayout llNoLocationInfo;
        @BindView(R.id.ll_blocked_story)
        LinearLayout llBlockedStory;
        @BindView(R.id.cb_delete)
        CheckBox cb_story_selected;
        @BindView(R.id.tv_no_location)
        TextView tvNoLocation;
        @BindView(R.id.tv_content)
        TextView storyContent;
        @BindView(R.id.iv_story)
        ImageView ivStory;
        @BindView(R.id.ll_container)
        LinearLayout llTagContainer;
        @BindView(R.id.iv_video)
        ImageView ivVideo; //대표 영상 설정


        public MyStoryViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // MyStoryRecyclerAdapter$MyStoryViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    //order 버튼 터치 리스너
    public interface OnStartDragListener {
        void onStartDrag(MyStoryViewHolder myStoryViewHolder);
    }


}
