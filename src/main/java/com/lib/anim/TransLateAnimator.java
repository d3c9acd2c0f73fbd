/*
 * Plays a slowing movement on a java.util.Timer thread: every frenquence milliseconds it reports
 * the current x and y speed to the listener, shrinks both by 5 percent and ends once both have
 * magnitude 1. Listener callbacks run on the timer's thread, not the UI thread.
 */
package com.lib.anim;

import java.util.Timer;
import java.util.TimerTask;

public class TransLateAnimator extends Timer {
	public static interface OnAnimActionListener {
		public void onAnimEnd(final TransLateAnimator anim);

		public void onPlayNextFrame(final TransLateAnimator anim,
				final int moveX, final int moveY);
	}

	private int speedx = 0;
	private int speedy = 0;
	private int frenquence = 100;
	private boolean isStarted = false;
	private OnAnimActionListener listener = null;

	public void setActionListener(final OnAnimActionListener listener) {
		this.listener = listener;
	}

	/**
	 * A call made while running is ignored; a frenquence of zero or less keeps the previous
	 * period, which starts at 100 ms.
	 */
	public void start(final int xSpeed, final int ySpeed, final int frenquence) {
		if (!isStarted) {
			isStarted = true;

			if (frenquence > 0)
				this.frenquence = frenquence;

			speedx = xSpeed;
			speedy = ySpeed;
			this.schedule(new TimerTask() {

				@Override
				public void run() {
					if (listener != null) {
						listener.onPlayNextFrame(TransLateAnimator.this,
								speedx, speedy);
					}

					// The compound assignment truncates back to int, so a speed of 20 becomes 19,
					// then 18 (from 18.05), then 17 (from 17.1).
					speedx *= 0.95f;
					speedy *= 0.95f;

					if (speedx < 1 && speedx > -1) {
						if (speedx > 0)
							speedx = 1;
						else
							speedx = -1;
					}

					if (speedy < 1 && speedy > -1) {
						if (speedy > 0)
							speedy = 1;
						else
							speedy = -1;
					}

					// TimerTask.cancel stops only this task, so the Timer itself stays usable and
					// start can run again.
					if ((speedx == 1 || speedx == -1)
							&& (speedy == 1 || speedy == -1)) {
						this.cancel();
						isStarted = false;

						if (listener != null) {
							listener.onAnimEnd(TransLateAnimator.this);
						}

					}
				}
			}, 0, this.frenquence);
		}
	}
}
