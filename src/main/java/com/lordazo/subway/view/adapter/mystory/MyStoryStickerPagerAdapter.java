/*
 * Splits a sticker list into ViewPager pages of eight, with a top row and a bottom row of four
 * each. A page being instantiated takes list indexes position*8 to position*8+7, cut off at the
 * list end. For each sticker it builds an ImageView sized by the stickerDpSize bucket, loads the
 * image with Glide, tags it with its StickerDTO and gives it the shared click listener. The last
 * page is padded with blank views, and the page count comes from the constructor, not from the
 * list.
 */
package com.lordazo.subway.view.adapter.mystory;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.StickerDTO;
import com.lordazo.subway.model.dto.mystory.StickerListDTO;

public class MyStoryStickerPagerAdapter extends PagerAdapter {

    //VIEW
    private View.OnClickListener stickerClickListener;

    //MEMBER
    private int stickerPageSize = 0; //view pager 사이즈
    private StickerListDTO stickerListDTO = new StickerListDTO();

    //Math 관련 변수
    private int stPg = 0; //시작 시트 index
    /**
     * stPg and laPg are recomputed from the position on every call, so pages may be instantiated
     * in any order.
     */
    private int laPg = 0; //종료 시트 index
    /**
     * stickerDpSize only chooses a size bucket, and dpSize multiplies that bucket's base size.
     */
    private int stickerDpSize = 0;
    private int dpSize = 0;

    public MyStoryStickerPagerAdapter(int stickerPageSize, int dpSize, int stickerDpSize) {
        this.stickerPageSize = stickerPageSize;
        this.dpSize = dpSize;
        this.stickerDpSize = stickerDpSize;
    }


    /**
     * Nothing is notified, so pages already built keep their stickers.
     */
    public void setStickerListDTO(StickerListDTO stickerListDTO) {
        this.stickerListDTO = stickerListDTO;
    }
    public void setStickerClickListener(View.OnClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    @Override
    public int getCount() {
        return stickerPageSize;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Context context = container.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.sticker_view_pager, null);

        try {
            LinearLayout topContainer = view.findViewById(R.id.ll_top_container);
            LinearLayout botContainer = view.findViewById(R.id.ll_bot_container);

            stPg = position*8; //시작 index
            // position*7+position+7 equals position*8+7. Example: with 20 stickers, page 2 covers
            // 16 to 23, cut off at 19.
            laPg = position*7+position+7; //종료 index
            if(stickerListDTO.getList().size() <= laPg){
                laPg = stickerListDTO.getList().size() -1;
            }

            for(int i=stPg;i<=laPg;i++) {
                ImageView imgSticker = new ImageView(context);
                StickerDTO sticker = stickerListDTO.getList().get(i);
                // Keyed by the layout id, so the StickerDTO is read back with
                // getTag(R.layout.sticker_view_pager).
                imgSticker.setTag(R.layout.sticker_view_pager, sticker);

                // Example: stickerDpSize 500 and dpSize 3 give a 180 by 180 view with weight 1.
                if(stickerDpSize < 400) { //400 미만
                    imgSticker.setLayoutParams(new TableLayout.LayoutParams(dpSize * 50, dpSize * 50, 1f));
                } else if(stickerDpSize < 600) { //600 미만
                    imgSticker.setLayoutParams(new TableLayout.LayoutParams(dpSize * 60, dpSize * 60, 1f));
                } else if(stickerDpSize < 800) { //800 미만
                    imgSticker.setLayoutParams(new TableLayout.LayoutParams(dpSize * 70, dpSize * 70, 1f));
                } else { //800 이상
                    imgSticker.setLayoutParams(new TableLayout.LayoutParams(dpSize * 80, dpSize * 80, 1f));
                }

                // Neither the disk cache nor the memory cache is used, so each instantiation loads
                // every sticker again.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                        .load("http://www.story-host.example" + sticker.getFilePath()).into(imgSticker);
                imgSticker.setOnClickListener(stickerClickListener);

                // Splits the page in half. On page 0, indexes 4 to 7 go to the bottom row. On page
                // 1, (8+15)/2 is 11, so 12 to 15 go to the bottom.
                if(i> (stPg+position*7+position+7)/2 && i>= 4) {
                    botContainer.addView(imgSticker);
                } else {
                    topContainer.addView(imgSticker);
                }
            }

            //빈공간 채우기
            if(position ==stickerPageSize-1 && laPg !=position*7+position+7) {
                int blank = position*7+position+7-laPg;
                for(int i=blank;i>0;i--) {
                    ImageView ivBlank = new ImageView(context);
                    // Blanks always use the largest bucket's multiplier, whatever stickerDpSize
                    // is.
                    ivBlank.setLayoutParams(new TableLayout.LayoutParams(dpSize * 80, dpSize * 80, 1f));

                    if(i>4) {
                        topContainer.addView(ivBlank);
                    } else {
                        botContainer.addView(ivBlank);
                    }
                }
            }

            stPg = laPg+1;

            ((ViewPager) container).addView(view);
        } catch(Exception e) {
            // Any failure is only printed. The view is still returned, but it is not added to the
            // pager if the failure came before addView.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so the match is by identity.
        return view==object;
    }
}
