/*
 * Decodes a drawable resource into a mutable, half-size bitmap on an AsyncTask and, in MAJOR map
 * mode, draws landmark names onto it. decodeResource starts the task and waits on get();
 * onPreExecute first loads landmark rows from the station database on the calling thread, then
 * doInBackground decodes and draws. Any exception while running or waiting gives null.
 */
package com.lordazo.subway.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;

public class BitmapFactoryExtend{

	/**
	 * Added to each landmark's name y in full-size pixels, before the halving applied when
	 * drawing.
	 */
	private static final int INTERVAL_Y = 25;
	private static final int MAJOR_STATION_TEXT_SIZE =17;

	// Converting Heavy Task into AsyncTask class
	static class Task extends AsyncTask<Void,Void,Bitmap> {

		Context context;

		Resources resources;

		int id;
		int mode;

		Dialog dialog;

		/**
		 * Loaded in onPreExecute; read only in MAJOR mode.
		 */
		ArrayList<LandmarkDTO> lmDemoList ;

		public Task(Context context, Resources resources, int id, int mode, Dialog dialog){
			this.context = context;
			this.resources = resources;
			this.id = id;
			this.mode = mode;
			this.dialog = dialog;

			Utils.init(this.context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			lmDemoList = StationSQLOperator.get(this.context).getLandmarkData();
		}
		@Override
		protected Bitmap doInBackground(Void... arg0) {
			Bitmap bitmap;
			// In this method, we do not update UI because we are not in UI thread. 

			TypedValue value = new TypedValue();

			// change bitmap decode argument  
			BitmapFactory.Options option = new BitmapFactory.Options();

			option.inTargetDensity = value.density;
			// ARGB_8888 only when Utils reports a heap size above 200 and the mode is MAJOR;
			// otherwise RGB_565, which stores 2 bytes per pixel instead of 4.
			if(Utils.getHeapMemorySize()>200 && mode==SubwaymapImageView.MODE.MAJOR.ordinal()){
				option.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}else{
				option.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			option.inPurgeable = true;
			option.inDither = true;
			// A mutable bitmap is required for the Canvas below, since Canvas rejects an immutable
			// one.
			option.inMutable = true;
			option.inScaled = false;
			// Width and height are halved, so a 4000×3000 resource decodes to 2000×1500; that is
			// why drawing divides landmark coordinates by 2.
			option.inSampleSize = 2;

			bitmap = BitmapFactory.decodeResource(resources, id, option);


			if(mode == SubwaymapImageView.MODE.MAJOR.ordinal()){
				Canvas mCanvas = new Canvas(bitmap);

				Paint paintStName = new Paint();
				paintStName.setColor(Color.BLACK);
				paintStName.setTextSize(MAJOR_STATION_TEXT_SIZE);

				for(int i=0; i<lmDemoList.size(); i++){
					int xAdj=0, yAdj=0;
					LandmarkDTO landmark = lmDemoList.get(i);
					// Nudges apply only when StaticValue.language is 3 and only to the listed
					// scodes; all others keep 0,0.
					if(StaticValue.language==3){
						if(landmark.getScode().equals("106")){
							xAdj = -50;	
							yAdj = -20;
						}
						else if(landmark.getScode().equals("412")
								|| landmark.getScode().equals("315")
								|| landmark.getScode().equals("180")){
							xAdj = -20;	
							yAdj = 0;
						}
						else if(landmark.getScode().equals("170")){
							xAdj = -150;	
							yAdj = 0;
						}
						else if(landmark.getScode().equals("485")){
							xAdj = -70;	
							yAdj = 0;
						}
						else if(landmark.getScode().equals("174")){
							xAdj = -30;	
							yAdj = 0;
						}
						else if(landmark.getScode().equals("207")|| landmark.getScode().equals("575")){
							xAdj = -50;	
							yAdj = 0;
						}
					}
					
					String[] postSplit = landmark.getName().split("\n");
					
					int rowThickness=0;
					
					for(String item : postSplit){
						// Example: namex 300, xAdj -50 and namey 400 give x (300-50)/2 = 125 and
						// first-row y (400+25)/2 = 212 by integer division; the next row adds 35,
						// so its y is (400+25+35)/2 = 230.
						mCanvas.drawText(item, (landmark.getNamex()+xAdj)/2, (landmark.getNamey()+INTERVAL_Y+yAdj+rowThickness)/2, paintStName);
						rowThickness+=35;
					}
				}
			} 

			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// In this method, we can update our UI.
		}
	}

	/**
	 * Decodes the resource on an AsyncTask and waits for the result.
	 */
	public static Bitmap decodeResource(Context context, Resources resources, int id, int mode, Dialog dialog)
	{
		Bitmap bitmap;

		//Create object for async task
		Task task = new Task(context, resources, id, mode ,dialog);
		//Start Execution
		try {
			// execute must be called on the UI thread under AsyncTask's rules, and get() blocks
			// the caller until doInBackground returns.
			bitmap = task.execute().get();
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}
}
