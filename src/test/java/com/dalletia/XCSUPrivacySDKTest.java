/*
 * Tests the privacy consent flow that XCSUPrivacySDK.startWithTourist runs on MainActivity. It
 * covers the links in the consent dialog, agreeing, and refusing twice to reach tourist mode.
 * start() launches the flow, passing whether consent was already given. It then idles the main
 * looper so the dialog or events appear, and records each event's flag in flags.
 */
package com.dalletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;


import com.welnotix.base.web.NormalWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.belrivel.jiachangcai.MainActivity;
import cn.belrivel.jiachangcai.R;
import cn.dalletia.recipe.touristmode.ui.home.TouristRecipeHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class XCSUPrivacySDKTest {

    /**
     * Flags from every start() in one test gather here, in arrival order.
     */
    private final List<Integer> flags = new ArrayList<>();

    private MainActivity start(boolean agreed) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        XCSUPrivacySDK.instance().startWithTourist(activity, agreed, event -> flags.add(event.getFlag()));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeingReportsOneThenFiveAndLaterLaunchesOnlyFive() {
        MainActivity activity = start(false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tvContent);
        List<String> pages = new ArrayList<>();
        // Each clickable span in the dialog text must start NormalWebActivity, and each intent's
        // url extra is collected in span order for the comparison below.
        for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            link.onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
            pages.add(page.getStringExtra("url"));
        }
        assertEquals(List.of("https://agreement.example/html/user-agreement.html",
                "https://privacy.example/html/privacy.html?package=cn.belrivel.jiachangcai&channel=vivo"), pages);
        dialog.findViewById(R.id.btnAgree).performClick();
        start(true);
        // Agreeing reports flag 1 then 5, and the second start, with consent already given,
        // reports only 5.
        assertEquals(List.of(1, 5, 5), flags);
    }

    @Test
    public void refusingTwiceOpensTouristMode() {
        MainActivity activity = start(false);
        // The first refusal shows a second AlertDialog, whose negative button is the second
        // refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TouristRecipeHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Refusing reports no event flag at all.
        assertTrue(flags.isEmpty());
    }
}
