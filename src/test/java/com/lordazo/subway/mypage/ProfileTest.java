/*
 * Edits the seed member's profile from the my information screen, reached from my page after a
 * login. Each test first feeds inputs that should be refused and checks the toast for each. It
 * then enters a valid value and confirms the change both in the app's static session values and in
 * the member record on the stub server. The photo test registers a gallery activity with
 * Robolectric's package manager so the pick intent can be started. It answers that intent with a
 * picture added to the device's photos.
 */
package com.lordazo.subway.mypage;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.mypage.account.information.MyInformationActivity;
import com.lordazo.subway.view.activity.mypage.account.password.change.ChangePassActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nickname, profile photo, password. */
public class ProfileTest extends MyPageBase {

    /**
     * Opens my page, logs in as the seed member and opens the edit screen; every test here starts
     * from it.
     */
    private MyInformationActivity myInformation() {
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.btn_my_register_edit);
        return open(page, MyInformationActivity.class);
    }

    @Test
    public void changeNickname() {
        MyInformationActivity info = myInformation();
        click(info, R.id.btn_register_name);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_nickname).getVisibility());
        // A one-letter name gives the too-short toast and the current name gives the same-name
        // toast; only a new name is sent.
        type(info, R.id.et_nickname, "T");
        click(info, R.id.btn_register);
        assertToast(info, R.string.error_two_nickname);
        type(info, R.id.et_nickname, "Traveller");
        click(info, R.id.btn_register);
        assertToast(info, R.string.error_same_nickname);
        type(info, R.id.et_nickname, "Seoul Fan");
        click(info, R.id.btn_register);
        TextView name = info.findViewById(R.id.tv_register_name);
        // The label is waited on before the hidden input area, the session nickname and the
        // server's member record are checked.
        waitFor(() -> name.getText().toString().equals("Seoul Fan"));
        assertEquals(View.GONE, info.findViewById(R.id.ll_nickname).getVisibility());
        assertEquals("Seoul Fan", StaticValue.user_nickname);
        assertEquals("Seoul Fan", Store.str(server.store().member("M0001"), "nickname"));
    }

    @Test
    public void changeProfilePhotoFromTheGallery() throws Exception {
        Uri picture = DevicePhotos.add();
        MyInformationActivity info = myInformation();
        // a phone with a gallery but no crop app: the picked picture is sent as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.IntentFilter pickFilter = new android.content.IntentFilter(Intent.ACTION_PICK, "image/*");
        pickFilter.addCategory(Intent.CATEGORY_DEFAULT);
        android.content.ComponentName gallery = new android.content.ComponentName("gallery.test", "gallery.test.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(gallery, pickFilter);

        click(info, R.id.btn_register_photo);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the choice dialog starts the gallery pick for a result; that result is
        // answered by hand with the picture's URI and RESULT_OK.
        shadowOf(choose).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picture));

        // Waits until the session thumbnail points at an upload path, then checks the member
        // record and the first stored upload, which must be a non-empty profile file.
        waitFor(() -> StaticValue.user_thumbnail.contains("/uploads/"));
        JsonObject member = server.store().member("M0001");
        assertTrue(Store.str(member, "profileImg").startsWith("/uploads/"));
        JsonObject upload = server.store().records("uploads").get(0);
        assertEquals("profile", Store.str(upload, "kind"));
        assertTrue(upload.get("size").getAsInt() > 0);
        click(info, R.id.btn_back);
        // Leaving with back after the change sets result 1003 on the screen.
        assertEquals(1003, shadowOf(info).getResultCode());
    }

    @Test
    public void changePassword() {
        MyInformationActivity info = myInformation();
        click(info, R.id.btn_register_password);
        ChangePassActivity change = open(info, ChangePassActivity.class);
        type(change, R.id.et_password, "short1");
        type(change, R.id.et_password_again, "short1");
        // A short password is refused first, then two different entries; only matching valid
        // entries end in the success toast and close the screen.
        click(change, R.id.btn_ok);
        assertToast(change, R.string.error_password);
        type(change, R.id.et_password, "jeju2024!");
        type(change, R.id.et_password_again, "jeju2024?");
        click(change, R.id.btn_ok);
        assertToast(change, R.string.incorrect_input_password);
        type(change, R.id.et_password_again, "jeju2024!");
        click(change, R.id.btn_ok);
        assertToast(change, R.string.success);
        assertTrue(change.isFinishing());
        assertEquals("jeju2024!", Store.str(server.store().member("M0001"), "password"));
    }
}
