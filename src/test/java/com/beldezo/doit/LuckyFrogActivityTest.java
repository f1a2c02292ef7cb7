/*
 * Robolectric tests of how the game screen opens and of its menu paths: each test gets a freshly
 * created and resumed LuckyFrogActivity from the setup method, then checks widget state, toasts,
 * lifecycle callbacks or the intent the activity starts. The menu tests click item ids and read
 * the next started intent, then build a second activity from that intent to check where it leads.
 */
package com.beldezo.doit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyFrogActivityTest {

	private LuckyFrogActivity activity;

	@Before
	public void start() {
		// setupActivity drives create, start, resume and visible, so every test begins with the
		// screen fully open.
		activity = Robolectric.setupActivity(LuckyFrogActivity.class);
	}

	@Test
	public void gameScreenOpens() {
		// The opening toast must be the latest one shown, so nothing else may toast during
		// startup.
		assertEquals("长按屏幕开始游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.frogView).getOnLongClickListener() instanceof FrogLongClickListener);
		assertTrue(shadowOf(activity.stickView).getOnTouchListener() instanceof FrogTouchListener);
		assertEquals(View.GONE, activity.timeLimitView.getVisibility());
		// The time-limit banner is already in gameLayout but hidden until a touch shows it.
		assertSame(activity.gameLayout, activity.timeLimitView.getParent());
	}

	@Test
	public void startIsReportedOnceAsStartedAndOnceAsResumed() {
		// An array lets the anonymous callbacks count: index 0 counts onActivityStarted, index 1
		// counts onActivityResumed.
		final int[] calls = new int[2];
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) { calls[0]++; }
			public void onActivityResumed(Activity a) { calls[1]++; }
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		Robolectric.setupActivity(LuckyFrogActivity.class);
		// Exactly one of each is expected, so a second start or resume report during setup fails
		// this test.
		assertArrayEquals(new int[] {1, 1}, calls);
	}

	@Test
	public void longPressTogglesFrogSize() {
		// The first long press makes the frog big, swaps in a TransitionDrawable and adds the
		// stick to gameLayout; the second press reverses this and also hides score and time.
		activity.frogView.performLongClick();
		assertFalse(activity.frogSmall);
		assertTrue(activity.frogView.getDrawable() instanceof TransitionDrawable);
		assertSame(activity.gameLayout, activity.stickView.getParent());

		activity.frogView.performLongClick();
		assertTrue(activity.frogSmall);
		assertNull(activity.stickView.getParent());
		assertEquals(View.GONE, activity.scoreView.getVisibility());
		assertEquals(View.GONE, activity.timeView.getVisibility());
	}

	@Test
	public void helpOpensAndBackReturnsOk() {
		// Menu item id 1 opens HelpActivity, whose back button ends it with RESULT_OK.
		shadowOf(activity).clickMenuItem(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		help.findViewById(R.id.back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
		assertTrue(help.isFinishing());
	}

	@Test
	public void exitRelaunchesWithFlagThatFinishes() {
		// Menu item id 2 restarts LuckyFrogActivity with extra "flag" set to 1 and
		// FLAG_ACTIVITY_CLEAR_TOP.
		shadowOf(activity).clickMenuItem(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LuckyFrogActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("flag", 0));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// That intent must finish the activity both when it creates a new one and when it reaches
		// an existing one through onNewIntent.
		assertTrue(Robolectric.buildActivity(LuckyFrogActivity.class, intent).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(LuckyFrogActivity.class).setup().newIntent(intent).get().isFinishing());
	}
}
