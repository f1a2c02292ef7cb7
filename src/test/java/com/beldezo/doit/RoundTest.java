/*
 * Robolectric tests of a round: the setup method long-presses the frog so the stick appears, then
 * each test sends synthetic touches to the stick and advances the main looper's clock to let the
 * banner, countdown and falling coins run. startRound must come first in a test, since drags
 * before the banner ends are ignored; endRound waits out the 60-second countdown and returns the
 * result dialog for checking its title, rating and buttons.
 */
package com.beldezo.doit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	private LuckyFrogActivity activity;

	@Before
	public void bigFrog() {
		activity = Robolectric.setupActivity(LuckyFrogActivity.class);
		activity.frogView.performLongClick();
	}

	/**
	 * idleFor moves the paused looper's clock forward and runs every delayed post that falls due
	 * in that span.
	 */
	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(int action, float y) {
		// Every event uses x 10 and only y varies, because the pull is measured along y.
		long now = android.os.SystemClock.uptimeMillis();
		activity.stickView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	private void startRound() {
		touch(MotionEvent.ACTION_DOWN, 0);
		// 1600 ms lets the banner finish; touchShowsBannerThenRoundStarts shows the round is
		// active by then.
		idle(1600);
	}

	//PULL TO y AND LET GO AFTER holdMs
	private void pull(float y, long holdMs) {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, y);
		idle(holdMs);
		touch(MotionEvent.ACTION_UP, y);
	}

	private ShadowSoundPool sounds() {
		// soundPool is a private field, read by reflection so its shadow can report which sounds
		// played.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	private void waitForTime(String left) {
		// Polls in 100 ms steps for at most 70 s; if the text never matches it returns silently
		// and the next assertion fails instead.
		for (int i = 0; i < 700 && !left.equals(activity.timeView.getText().toString()); i++) {
			idle(100);
		}
	}

	private AlertDialog endRound() {
		// 61 s covers the whole 60-second countdown.
		idle(61_000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void touchShowsBannerThenRoundStarts() {
		touch(MotionEvent.ACTION_DOWN, 0);
		assertEquals(View.VISIBLE, activity.timeLimitView.getVisibility());
		assertEquals(View.VISIBLE, activity.scoreView.getVisibility());
		//DRAGS ARE IGNORED UNTIL THE BANNER ENDS
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
		assertEquals(0, activity.coinCount);
		assertFalse(activity.gameActive);

		idle(1600);
		assertTrue(activity.gameActive);
		assertEquals(View.GONE, activity.timeLimitView.getVisibility());
		assertEquals("0000", activity.scoreView.getText().toString());
		assertEquals("60", activity.timeView.getText().toString());
	}

	@Test
	public void pullAndReleaseDropsCoinsThatScore() {
		startRound();
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 500);
		//STICK FOLLOWS THE FINGER, CAPPED AT HALF THE SCREEN WIDTH
		assertEquals(160 - activity.stickView.getHeight() / 2, activity.stickView.getTop());
		touch(MotionEvent.ACTION_MOVE, 0);
		// Moving back to 0 puts the stick at 25, so the position never goes below 25.
		assertEquals(25 - activity.stickView.getHeight() / 2, activity.stickView.getTop());
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.frog).size());
		touch(MotionEvent.ACTION_UP, 300);
		//300 PX PULLED, HOLD TIME RAISED TO 235 MS: 300 / 235 * 5 COINS
		assertEquals(6, activity.coins.size());
		assertFalse(sounds().wasResourcePlayed(R.raw.coins1));

		// Within one second all six coins have landed, each adding 1 to the score.
		idle(1000);
		assertTrue(activity.coins.isEmpty());
		assertEquals("0006", activity.scoreView.getText().toString());
		assertTrue(sounds().wasResourcePlayed(R.raw.coins1));
		// Equal counts mean no Coin view is left in gameLayout.
		assertEquals(activity.gameLayout.getChildCount(), countNonCoins());
	}

	@Test
	@Config(qualifiers = "w800dp-h400dp")
	public void releaseClampsPullAndHoldTime() {
		startRound();
		//NO DRAG, NO COINS
		touch(MotionEvent.ACTION_DOWN, 0);
		// Down then up with no move pulls nothing, so no coins.
		touch(MotionEvent.ACTION_UP, 300);
		assertEquals(0, activity.coinCount);
		//PULL CAPPED AT THE WIDTH 800, HOLD RAISED TO 200 MS: 20 COINS
		pull(1000, 0);
		assertEquals(20, activity.coinCount);
		//HOLD CAPPED AT 2000 MS: 2 COINS
		pull(1000, 4000);
		assertEquals(22, activity.coinCount);
	}

	@Test
	public void countdownTurnsRedThenRoundEndsWithDialog() {
		startRound();
		waitForTime("11");
		assertEquals(Color.WHITE, activity.timeView.getCurrentTextColor());
		waitForTime("10");
		// The time turns red once it reaches 10.
		assertEquals(Color.RED, activity.timeView.getCurrentTextColor());

		//COINS STILL FALLING WHEN THE TIME IS UP
		waitForTime("1");
		// 700 ms into the last second, so the six coins from this pull are still falling when time
		// runs out.
		idle(700);
		pull(300, 0);
		assertEquals(6, activity.coins.size());
		AlertDialog dialog = endRound();
		// The dialog counts those falling coins, then the round ends with all coin views removed
		// and gameStarted false.
		assertEquals("你刚刚刮了6个金币\n好运指数:0", shadowOf(dialog).getTitle().toString());
		assertTrue(activity.coins.isEmpty());
		assertEquals(activity.gameLayout.getChildCount(), countNonCoins());
		assertFalse(activity.gameStarted);
	}

	@Test
	public void ratingCappedAtFiveStars() {
		startRound();
		// Setting the count directly skips the pulling; 400 coins would overflow five stars, so
		// the bar shows the cap.
		activity.coinCount = 400;
		AlertDialog dialog = endRound();
		assertEquals("你刚刚刮了400个金币\n好运指数:10", shadowOf(dialog).getTitle().toString());
		assertEquals(5f, ((RatingBar) shadowOf(dialog).getView()).getRating(), 0f);
	}

	@Test
	public void playAgainStartsNewRound() {
		startRound();
		pull(300, 0);
		endRound().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the posts made by the click without moving the clock.
		idle(0);
		assertEquals("0000", activity.scoreView.getText().toString());
		assertEquals("60", activity.timeView.getText().toString());
		assertEquals(0, activity.coinCount);
		//THE BANNER RUNS AGAIN, THEN THE NEW ROUND STARTS
		assertEquals(2, shadowOf(activity.timeLimitView).getAnimations().size());
		assertTrue(activity.gameActive);
		idle(1000);
		// One second later the new countdown has ticked once.
		assertEquals("59", activity.timeView.getText().toString());
	}

	@Test
	public void exitFromDialogRelaunchesAndFinishes() {
		startRound();
		// The negative button toasts, relaunches with flag 1 like the Exit menu item, and finishes
		// this activity.
		endRound().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals("祝您好运！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("flag", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void restartCountsOnlyNewCoinsAtNormalRate() {
		startRound();
		pull(300, 0);
		idle(1000);
		// Menu item id 0 restarts the round after the first round's coins have landed.
		shadowOf(activity).clickMenuItem(0);
		idle(1600);
		pull(300, 0);
		//ONE DROP CHAIN: STILL FALLING AFTER HALF A SECOND
		idle(500);
		// Six coins left after 500 ms show the fall runs at its usual pace, and the score of 6
		// shows only the new coins count.
		assertEquals(6, activity.coins.size());
		idle(1000);
		assertTrue(activity.coins.isEmpty());
		assertEquals("0006", activity.scoreView.getText().toString());
	}

	/**
	 * Counts the children of gameLayout that are not Coin views.
	 */
	private int countNonCoins() {
		int n = 0;
		for (int i = 0; i < activity.gameLayout.getChildCount(); i++) {
			if (!(activity.gameLayout.getChildAt(i) instanceof Coin)) {
				n++;
			}
		}
		return n;
	}
}
