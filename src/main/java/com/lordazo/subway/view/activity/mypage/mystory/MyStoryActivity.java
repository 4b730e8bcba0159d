/*
 * Runs the my story list screen. onCreate binds the views, starts the presenter, builds the list
 * and requests the stories; each presenter reply comes back through a complete method that updates
 * the list or the mode. storyList is one list object shared with the adapter, so list replies
 * refill it in place rather than replacing it. setMode resets the delete selection, the confirm
 * bar and the select-all box on every switch. Results from the editor, upload and picker screens
 * arrive in onActivityResult, which either reloads the list or passes the picked media on to the
 * sticker screen.
 */
package com.lordazo.subway.view.activity.mypage.mystory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.DragAndDropTouchCallback;
import com.lordazo.subway.view.activity.mypage.mystory.edit.MyStoryEditActivity;
import com.lordazo.subway.view.activity.mypage.mystory.intro.MyStoryIntroActivity;
import com.lordazo.subway.view.activity.mypage.mystory.sticker.MyStoryStickerActivity;
import com.lordazo.subway.view.activity.mypage.travel.MyTravelMapActivity;
import com.lordazo.subway.view.adapter.mystory.MyStoryRecyclerAdapter;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's own stories. Mode 0 browses (a tap opens the editor), mode 1 picks stories to delete
 * and mode 2 picks stories, in the order dragged, for the tour map. With no story yet the intro
 * screen offers to add photos, which starts the story upload chain.
 */
public class MyStoryActivity extends Activity implements MyStoryContract.View {
    private MyStoryPresenter presenter;
    private MyStoryRecyclerAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private ArrayList<MyCordContentDTO> storyList = new ArrayList<>();
    /**
     * Kept in a field so the confirmation's button listeners can dismiss the dialog they belong
     * to.
     */
    private Dialog dialog;
    /**
     * Cleared after the first list reply, whatever it contains. If the user comes back from the
     * intro screen and the list is still empty, the intro does not open again.
     */
    private boolean isFirstLoad = true;
    /**
     * Delete replies still awaited. It is set from the size of the delete map just before the
     * request goes out.
     */
    private int pendingDeleteCount;

    @BindView(R.id.rv_my_story)
    RecyclerView rvMyStory;
    @BindView(R.id.tv_my_story_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_my_story_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.cb_my_story_all)
    CheckBox cbAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_story);
        ButterKnife.bind(this);

        presenter = new MyStoryPresenter(this);
        // onStartPresenter creates the repository, so it must run before the list request below.
        presenter.onStartPresenter();

        initView();
        // true is passed as isShowingLoading for the first load.
        presenter.callMyStoryListAPI(true);
    }

    @Override
    public void initView() {
        adapter = new MyStoryRecyclerAdapter();
        // The adapter gets this same list object, so filling storyList fills the adapter.
        adapter.setMyStoryList(storyList);
        // The row's tag holds its story; browse mode opens it in the editor.
        adapter.setItemIntentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyStoryActivity.this, MyStoryEditActivity.class);
                intent.putExtra("myStory", (MyCordContentDTO) v.getTag());
                // The editor is opened with request code 5872, but the reload after it depends on
                // the editor's result code (5870 or 5872) in onActivityResult.
                startActivityForResult(intent, 5872);
            }
        });
        // Drags are started by the adapter's listener below, which hands the touched holder to
        // this helper.
        itemTouchHelper = new ItemTouchHelper(new DragAndDropTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rvMyStory);
        adapter.setOnStartDragListener(new MyStoryRecyclerAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(MyStoryRecyclerAdapter.MyStoryViewHolder myStoryViewHolder) {
                itemTouchHelper.startDrag(myStoryViewHolder);
            }
        });
        rvMyStory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyStory.setAdapter(adapter);
        // The screen starts in browse mode, with the confirm bar and the select-all box hidden.
        setMode(0);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btn_my_story_close)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_my_story_delete)
    public void onClickDeleteMode() {
        // Toggles between delete and browse mode; from tour map mode (2) the button goes straight
        // to delete mode.
        setMode(adapter.getCurrentMode() == 1 ? 0 : 1);
    }

    /**
     * Entering the tour map mode is counted on the server.
     */
    @Override
    @OnClick(R.id.btn_my_story_tour_map)
    public void onClickTourMapMode() {
        // A second tap leaves the mode, so the view count is sent only when the mode is entered.
        if (adapter.getCurrentMode() == 2) {
            setMode(0);
        } else {
            setMode(2);
            presenter.callMyTourMapPvAPI();
        }
    }

    @Override
    @OnClick(R.id.cb_my_story_all)
    public void onClickSelectAll() {
        // The box is visible only in mode 2 (see setMode), so it sets the adapter's checks while
        // stories are being picked for the tour map.
        adapter.setAllChecked(cbAll.isChecked());
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 1 deletes the checked stories after a confirmation. Mode 2 saves the chosen stories in
     * the order the list shows them and opens the tour map.
     */
    @Override
    @OnClick(R.id.btn_my_story_confirm)
    public void onClickConfirm() {
        if (adapter.getCurrentMode() == 1) {
            // With nothing checked, no dialog is shown.
            if (adapter.getStoryItemDeleteList().isEmpty()) return;
            dialog = new DialogFactory(this).getNoticeDialog(R.string.notice, R.string.story_remove, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    pendingDeleteCount = adapter.getStoryItemDeleteList().size();
                    // A copy is passed on, so clearing the adapter's delete list in setMode does
                    // not change the map the request uses.
                    presenter.callDeleteMyStoryAPI(new HashMap<>(adapter.getStoryItemDeleteList()));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (adapter.getCurrentMode() == 2) {
            StringBuilder storySeqs = new StringBuilder();
            // The loop runs over storyList rather than the selection, which keeps list order. For
            // example, with the list A, B, C and picks made as C then A, the result is
            // "seqA,seqC".
            for (MyCordContentDTO story : storyList) {
                if (adapter.getMapItemSelectList().contains(story)) {
                    if (storySeqs.length() > 0) storySeqs.append(",");
                    storySeqs.append(story.getMyRecordContent().getSeq());
                }
            }
            // With no picks, nothing is sent.
            if (storySeqs.length() == 0) return;
            presenter.callSaveMyTourMapAPI(storySeqs.toString());
        }
    }

    private void setMode(int mode) {
        adapter.setCurrentMode(mode);
        // The delete selection is dropped on every switch, so checks never carry from one mode
        // into another.
        adapter.clearDeleteList();
        llConfirm.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        cbAll.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        // The box is reset so the new mode does not show everything as selected.
        cbAll.setChecked(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The list is swapped in place, because the adapter holds the same list object. The first
     * empty result opens the intro screen.
     */
    @Override
    public void completeMyStoryList(MyStoryDTO myStoryDTO) {
        // The adapter empties its data before the refill. A null reply, or a reply with no story
        // list, leaves the list empty.
        adapter.allClearDataList();
        if (myStoryDTO != null && myStoryDTO.getMyStories() != null) {
            storyList.addAll(myStoryDTO.getMyStories());
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(storyList.isEmpty() ? View.VISIBLE : View.GONE);

        if (storyList.isEmpty() && isFirstLoad) {
            startActivityForResult(new Intent(this, MyStoryIntroActivity.class), 5873);
        }
        isFirstLoad = false;
    }

    /**
     * One reply arrives per deleted story; the list is reloaded after the last one.
     */
    @Override
    public void completeDeleteMyStory() {
        // Each reply counts down by one. For example, 3 checked stories give 2, 1, 0, and the
        // reload happens on the third reply. Using <= 0 also covers any extra reply.
        pendingDeleteCount--;
        if (pendingDeleteCount <= 0) {
            setMode(0);
            presenter.callMyStoryListAPI(true);
        }
    }

    @Override
    public void completeSaveMyTourMap() {
        // The screen returns to browse mode before the map opens, so it is reset when the user
        // comes back.
        setMode(0);
        startActivity(new Intent(this, MyTravelMapActivity.class));
    }

    /**
     * 5872 and 5870 come back from the editor, 5870 and 5871 from the upload chain: each reloads
     * the list. 5873 is the intro's "add photos", and 1001, 1002 and 5867 are the photo, camera
     * and video picks of the camera dialog, which go on to the sticker screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are checked before request codes, so a result of 5870 to 5873 decides the
        // outcome whichever request it answers.
        if (resultCode == 5870 || resultCode == 5871 || resultCode == 5872) {
            presenter.callMyStoryListAPI(true);
        } else if (resultCode == 5873) {
            new DialogFactory(this).cameraDialog();
        } else if (requestCode == 1001 && data != null && data.getStringArrayListExtra("uris") != null) {
            openSticker(data.getStringArrayListExtra("uris"), 0);
        } else if (requestCode == 1002) {
            // The camera writes its photo to the path stored in preferences; the photo is used
            // only if that file exists.
            File file = new File(PreferenceUtil.getPhotoUrlString());
            if (file.exists()) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                openSticker(paths, 1);
            }
        } else if (requestCode == 5867 && data != null && data.getData() != null) {
            ArrayList<String> paths = new ArrayList<>();
            // The video is passed on as its URI string, not as a file path.
            paths.add(data.getData().toString());
            openSticker(paths, 2);
        }
    }

    private void openSticker(ArrayList<String> paths, int isCamera) {
        // An empty path list opens nothing.
        if (paths.isEmpty()) return;
        Intent intent = new Intent(this, MyStoryStickerActivity.class);
        intent.putExtra("uris", paths);
        // isCamera is sent only for camera (1) and video (2); gallery picks send no extra.
        if (isCamera != 0) intent.putExtra("isCamera", isCamera);
        startActivityForResult(intent, 5864);
    }
}
