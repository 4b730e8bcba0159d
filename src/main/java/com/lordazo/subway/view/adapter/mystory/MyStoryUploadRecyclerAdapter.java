/*
 * Fills each row of a list of stories waiting to be uploaded with its text, thumbnail and editable
 * tag boxes, and writes edits back into the item and tag objects. onBindViewHolder looks up or
 * creates the item's tag list in tagListMap, wires watchers and buttons that change that same
 * list, and stores it back. getTagListMap later rebuilds those lists by position for the caller.
 * cameraType, set from outside, decides whether rows are treated as video (value 2). The delete
 * button carries the bound position as its view tag for the caller's shared listener.
 */
package com.lordazo.subway.view.adapter.mystory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.view.custom.CustomTagBox;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for stories waiting to be uploaded. The tags typed for each item are collected per
 * item and read back by adapter position through getTagListMap.
 */
public class MyStoryUploadRecyclerAdapter extends RecyclerView.Adapter<MyStoryUploadRecyclerAdapter.MyStoryUploadViewHolder> {

    /**
     * Set each time a holder is created and used to build tag boxes during binding.
     */
    private Context context;

    private ArrayList<MyRecordContentDTO> myStoryUploadList = new ArrayList<>();

    private View.OnClickListener storyDeleteListener;

    /**
     * Keyed by the item itself, so its tags outlive rebinding and stay with it when another item
     * is removed.
     */
    private Map<MyRecordContentDTO, ArrayList<ContentTagDTO>> tagListMap = new HashMap<>();

    /**
     * 2 marks video rows, which show the play icon and take the first of comma-separated paths;
     * any other value decodes the path as one image file.
     */
    private int cameraType = 0;

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setMyStoryUploadList(ArrayList<MyRecordContentDTO> myStoryUploadList) {
        // Only the reference is stored, so later changes to the caller's list show up in
        // getItemCount and getTagListMap.
        this.myStoryUploadList = myStoryUploadList;
    }

    public void setStoryDeleteListener(View.OnClickListener storyDeleteListener) {
        this.storyDeleteListener = storyDeleteListener;
    }

    /**
     * Walks the current list in order and puts each item's tag list under its index. An item never
     * bound has no entry in tagListMap, so its value is null, e.g. list [A, B] with only A bound
     * gives {0: A's tags, 1: null}.
     */
    public Map<Integer, ArrayList<ContentTagDTO>> getTagListMap() {
        Map<Integer, ArrayList<ContentTagDTO>> byPosition = new HashMap<>();
        for (int i = 0; i < myStoryUploadList.size(); i++) {
            byPosition.put(i, tagListMap.get(myStoryUploadList.get(i)));
        }
        return byPosition;
    }

    @Override
    public MyStoryUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_story_upload_item, parent, false);
        return new MyStoryUploadViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final MyStoryUploadViewHolder holder, final int position) {
        // The item's list, new on its first bind, shared by all tag boxes added through this
        // holder's button until the next bind.
        final MyRecordContentDTO data = myStoryUploadList.get(position);
        final ArrayList<ContentTagDTO> tagsList = tagListMap.containsKey(data) ? tagListMap.get(data) : new ArrayList<ContentTagDTO>();
        holder.videoPlay.setVisibility(cameraType == 2 ? View.VISIBLE : View.GONE);
        holder.etContentText.setFilters(new InputFilter[] { CustomTagBox.EMOJI_FILTER });
        // The previous item's watcher must come off before setText, or setting this item's text
        // would fire it and write this text into the previous item.
        if (holder.contentWatcher != null) {
            holder.etContentText.removeTextChangedListener(holder.contentWatcher);
        }
        holder.etContentText.setText(data.getText());
        holder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setText(s.toString());
            }
        };
        // Attached only after setText, so filling the field does not call data.setText again.
        holder.etContentText.addTextChangedListener(holder.contentWatcher);

        // The tag boxes of the item this row showed before go (the add button stays last), and
        // this item's own tags are shown again.
        while (holder.tagContainer.getChildCount() > 1) {
            holder.tagContainer.removeViewAt(0);
        }
        for (final ContentTagDTO tag : tagsList) {
            final CustomTagBox tagBox = new CustomTagBox(context, tag.getText());
            // Inserting at childCount - 1 puts the box just before the add button.
            holder.tagContainer.addView(tagBox, holder.tagContainer.getChildCount() - 1);
            tagBox.autoCompleteTagView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits go straight into the tag object already held in tagsList, so no list
                    // update is needed.
                    tag.setText(s.toString());
                }
            });
            tagBox.findViewById(R.id.btn_tag_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagsList.remove(tag);
                    holder.tagContainer.removeView(tagBox);
                }
            });
        }

        // Replacing the listener on every bind makes new boxes land in the list of the item bound
        // now, not one shown earlier in this row.
        holder.btnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag starts empty and joins tagsList only on its first text change, so a box
                // never typed in adds nothing to the list.
                final ContentTagDTO tagDTO = new ContentTagDTO();
                final CustomTagBox customTagBox = new CustomTagBox(context, "");
                holder.tagContainer.addView(customTagBox, holder.tagContainer.getChildCount() - 1);
                customTagBox.autoCompleteTagView.requestFocus();

                customTagBox.autoCompleteTagView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.d("TEST", s.toString());
                        tagDTO.setText(s.toString());
                        // If no entry equal to tagDTO is present the edit appends it; otherwise
                        // the matching slot is overwritten, so repeated edits do not grow the
                        // list.
                        if (tagsList.contains(tagDTO)) {
                            tagsList.set(tagsList.indexOf(tagDTO), tagDTO);
                        } else {
                            tagsList.add(tagDTO);
                        }
                    }
                });
                // Taking the box off takes its tag off the list that is sent too.
                customTagBox.findViewById(R.id.btn_tag_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagsList.remove(tagDTO);
                        holder.tagContainer.removeView(customTagBox);
                    }
                });

            }
        });

        // Stores the list built on first bind; the closures above hold this same list, so their
        // changes are what getTagListMap returns.
        tagListMap.put(data, tagsList);


        holder.btnStoryDel.setOnClickListener(storyDeleteListener);
        // The shared listener finds the row through this tag, the position at bind time.
        holder.btnStoryDel.setTag(position);
        // TextUtils.isEmpty is true for null as well as "", so the thumbnail step is skipped for
        // both.
        if (!TextUtils.isEmpty(data.getFilePath())) {
            Bitmap bitmap;
            if (cameraType == 2) {
                // Video items hold comma-separated paths; the first one is decoded as the thumbnail
                String[] filePathList = data.getFilePath().split(",");
                // For example "a.jpg,b.jpg" splits to ["a.jpg", "b.jpg"] and only "a.jpg" is
                // decoded.
                String filePath = filePathList[0];
                bitmap = BitmapFactory.decodeFile(filePath);
            } else {
                bitmap = BitmapFactory.decodeFile(data.getFilePath());
            }

            holder.thumbImageView.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    @Override
    public int getItemCount() {
        return myStoryUploadList.size();
    }

    public class MyStoryUploadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail)
        ImageView thumbImageView;

        @BindView(R.id.btn_story_del)
        Button btnStoryDel;

        @BindView(R.id.ll_container)
        FlowLayout tagContainer;

        @BindView(R.id.btn_add_tag)
        Button btnAddTag;

        @BindView(R.id.et_content)
        EditText etContentText;

        @BindView(R.id.iv_video)
        ImageView videoPlay;

        /**
         * Kept so the next bind can remove this exact watcher before reusing the text field.
         */
        TextWatcher contentWatcher;

        public MyStoryUploadViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);

        }
    }
}
