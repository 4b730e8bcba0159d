/*
 * Shows a horizontal row of page dots. init or initTutorial builds them once with the first dot
 * selected, and setNum or setTutoNum then clears every dot and highlights one. The normal and
 * tutorial sets use different drawables, so calling setNum after initTutorial redraws the dots
 * with the normal images.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordazo.subway.R;

public class IndicatorView extends LinearLayout {

	private int nonSelectdImage = R.drawable.paging_off;
	private int selectedImage = R.drawable.paging_on;
	private int nonSelectdTutoImage = R.drawable.tuto_paging_off;
	private int selectedTutoImage = R.drawable.tuto_paging_on;

	/**
	 * Makes the first init or initTutorial call win; later calls, even with another count, add
	 * nothing.
	 */
	boolean isInited = false;
	/**
	 * Dot count from init; it is 0 before init, so setNum's loop does nothing and getChildAt
	 * returns null, which the catch absorbs.
	 */
	private int num;
	
	private Context context;
	
	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		this.setOrientation(HORIZONTAL);
	}
	
	public IndicatorView(Context context) {
		super(context);
		this.context=context;
		this.setOrientation(HORIZONTAL);
	}
	
	public void init(int cnt){
		if(!isInited){
			num = cnt;
			for(int idx=0;idx<cnt;idx++){
				ImageView indicator = new ImageView(context);
				// 5 pixels of padding on each side spaces the dots.
				indicator.setPadding(5, 5, 5, 5);
				if(idx == 0){
					indicator.setImageResource(selectedImage);
				} else{
					indicator.setImageResource(nonSelectdImage);
				}
				addView(indicator);
			}
			isInited = true;
		}
	}
	
	public void initTutorial(int cnt){
		if(!isInited){
			num = cnt;
			for(int idx=0;idx<cnt;idx++){
				ImageView indicator = new ImageView(context);
				indicator.setPadding(5, 5, 5, 5);
				if(idx == 0){
					indicator.setImageResource(selectedTutoImage);
				} else{
					indicator.setImageResource(nonSelectdTutoImage);
				}
				addView(indicator);
			}
			isInited = true;
		}
	}
	
	/**
	 * Clears the first num dots, then selects dot index. An out-of-range index yields a null child
	 * whose exception is caught, leaving every dot unselected.
	 */
	public void setNum(int index){
		ImageView indicator;
		try{
			for(int idx=0 ; idx < num ; idx++){
				indicator = (ImageView)getChildAt(idx);
				indicator.setImageResource(nonSelectdImage);
			}
			indicator = (ImageView)getChildAt(index);
			indicator.setImageResource(selectedImage);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same reset-then-select pass as setNum, using the tutorial images.
	 */
	public void setTutoNum(int index){
		ImageView indicator;
		try{
			for(int idx=0 ; idx < num ; idx++){
				indicator = (ImageView)getChildAt(idx);
				indicator.setImageResource(nonSelectdTutoImage);
			}
			indicator = (ImageView)getChildAt(index);
			indicator.setImageResource(selectedTutoImage);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
