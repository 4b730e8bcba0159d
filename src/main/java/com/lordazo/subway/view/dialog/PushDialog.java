/*
 * Shows a pushed message, passed as a serializable "msg" extra, in a dialog built by
 * DialogFactory. It picks a plain dialog or an image dialog, neither of which the user can cancel,
 * and finishes at once when no message is present.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.util.image.ImageHelper;

public class PushDialog extends Activity {
	DialogFactory mDialogFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialogFactory = new DialogFactory(this);

		Intent intent = getIntent();
		PushMessageDTO message = (PushMessageDTO) intent.getSerializableExtra("msg");

		if (message != null) {
			Dialog dialog;

			// An image URL that is null or shorter than five characters counts as absent, which
			// selects the text-only dialog.
			if (message.getImageUrl() == null || message.getImageUrl().length() < 5) {
				dialog = mDialogFactory.getPushDialog(message);
				dialog.setCancelable(false);
				dialog.show();
			} else {
				dialog = mDialogFactory.getImagePushDialog(message, ImageHelper.getImageLoader(this));
				dialog.setCancelable(false);
				dialog.show();
			}
		} else {
			finish();
		}
	}
}
