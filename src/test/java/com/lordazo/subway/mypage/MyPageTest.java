package com.lordazo.subway.mypage;

import android.view.View;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 11.1 - 11.3: my page logged out and in, logging in, logging out. */
public class MyPageTest extends MyPageBase {

    @Test
    public void myPageShowsLoginOnlyRowsOnceLoggedIn() {
        MyPageActivity page = openMyPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_state_logout).getVisibility());
        for (int id : new int[]{R.id.ll_state_login, R.id.ll_my_alarm, R.id.ll_my_faq, R.id.ll_my_reservation})
            assertEquals(View.GONE, page.findViewById(id).getVisibility());

        logIn(page, "traveller@mail.test", "seoul2024");
        assertTrue(StaticValue.isLogin);
        assertEquals("Traveller", ((TextView) page.findViewById(R.id.tv_my_id)).getText().toString());
        for (int id : new int[]{R.id.ll_state_login, R.id.ll_my_alarm, R.id.ll_my_faq, R.id.ll_my_reservation})
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_state_logout).getVisibility());
    }
}
