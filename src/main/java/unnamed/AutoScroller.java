/*
 * Turns a pointer held near a view's edge into an automatic scroll of the list, acting as a touch
 * listener. On each down or move event, onTouch passes the pointer position through computeScroll
 * once per axis. That method maps closeness to an edge into a signed speed, which is stored as the
 * target velocities in scrollState. When no scroll is running and the list has room in the
 * vertical direction of that speed, a TaskRunner is started, delayed by the tap timeout on the
 * first start after a down. Up and cancel events go to updateScrollState, which records the stop
 * point in scrollState.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {

	public final ListViewWidget listView;

	public final FlingScroller scrollState = new FlingScroller();

	public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

	/**
	 * Per-axis tables are indexed by the axis argument of computeScroll, 0 for horizontal and 1
	 * for vertical; this one is the fraction of the view size that forms each edge zone.
	 */
	public final float[] activationRatio = {0.0f, 0.0f};

	/**
	 * Upper bound on the edge-zone size; Float.MAX_VALUE leaves the ratio result uncapped.
	 */
	public final float[] maxDistances = {Float.MAX_VALUE, Float.MAX_VALUE};

	/**
	 * Multiplied by the list size to give the full speed before the min and max clamp.
	 */
	public final float[] accelerationRates = {0.0f, 0.0f};

	public final float[] minSpeeds = {0.0f, 0.0f};

	public final float[] maxSpeeds = {Float.MAX_VALUE, Float.MAX_VALUE};

	public TaskRunner scrollRunnable;

	public final ListViewWidget listViewRef;

	public boolean pointerDown;

	public boolean animating;

	public static final int tapTimeout = ViewConfiguration.getTapTimeout();

	/**
	 * Delay before the first scroll start after a down event; zero or less makes onTouch run the
	 * task at once.
	 */
	public final int tapDelay;

	public boolean scrolling;

	/**
	 * Cleared on each down event so that only the first start after it is delayed.
	 */
	public boolean scrollScheduled;

	public boolean enabled;

	/**
	 * Bounds value to [min, max], testing max first.
	 */
	public static float clamp(float value, float min, float max) {
		if (value > max) {
			return max;
		}
		return value < min ? min : value;
	}

	/**
	 * Returns a signed speed for one axis: negative in the start-edge zone, positive in the
	 * end-edge zone, zero in the middle. Example with ratio 0.2, a 500-pixel view and a 1000-pixel
	 * list: the zone is 100, and a pointer at 20 gives start weight 0.8 and end weight 0. The
	 * difference -0.8 is squared by the default interpolator to -0.64. Then 0.001 × 1000 × 0.64 =
	 * 0.64 is clamped to the speed limits and negated.
	 */
	public final float computeScroll(float pointerPos, float viewSize, float listSize, int axis) {
		float maxDist = activationRatio[axis] * viewSize;
		float area = clamp(maxDist, 0.0f, maxDistances[axis]);

		float startEdge = computeEdgeWeight(pointerPos, area);
		float endEdge = computeEdgeWeight(viewSize - pointerPos, area);
		float diff = endEdge - startEdge;
		float delta = 0.0f;
		// The interpolator gets a positive input and the sign is restored afterwards, so both
		// directions ease in the same way.
		if (diff < 0.0f) {
			delta = clamp(-interpolator.getInterpolation(-diff), -1.0f, 1.0f);
		} else if (diff > 0.0f) {
			delta = clamp(interpolator.getInterpolation(diff), -1.0f, 1.0f);
		}
		// Zero means the pointer is outside both zones or equally deep in both, so no speed is
		// produced and the min-speed clamp is skipped.
		if (delta == 0.0f) {
			return 0.0f;
		}

		float speedRate = accelerationRates[axis];
		float minSpeed = minSpeeds[axis];
		float maxSpeed = maxSpeeds[axis];
		float speed = speedRate * listSize;

		// The magnitude is clamped before the sign is applied, so any nonzero delta yields at
		// least minSpeed.
		if (delta > 0.0f) {
			return clamp(speed * delta, minSpeed, maxSpeed);
		}
		return -clamp(speed * -delta, minSpeed, maxSpeed);
	}

	/**
	 * Returns 1 at the edge, falling linearly to 0 at the zone's inner border; for example,
	 * distance 25 in a zone of 100 gives 0.75. A zero-size zone gives 0. A negative distance, with
	 * the pointer past this edge outside the view, gives 1 while scrolling is set and 0 otherwise.
	 */
	public final float computeEdgeWeight(float distance, float area) {
		if (area != 0.0f && distance < area) {
			if (distance >= 0.0f) {
				return 1.0f - (distance / area);
			}
			if (scrolling) {
				return 1.0f;
			}
		}
		return 0.0f;
	}

	/**
	 * listView and listViewRef hold the same widget. The defaults give a 20% edge zone per axis, a
	 * full speed of 0.001 times the list size, and speed limits scaled by screen density.
	 */
	public AutoScroller(ListViewWidget listViewWidget) {

		FlingScroller scroller = this.scrollState;
		scroller.startTime = Long.MIN_VALUE;
		scroller.stopTime = -1L;
		scroller.deltaTime = 0L;
		this.listView = listViewWidget;

		float density = Resources.getSystem().getDisplayMetrics().density;
		// Rounds density × 1575 to whole pixels and divides by 1000; at density 2.0 this gives
		// 3.15, and the minimum below gives 630 / 1000 = 0.63.
		float speed = (float) ((int) (density * 1575.0f + 0.5f)) / 1000.0f;
		float[] maxSpeedValues = this.maxSpeeds;
		maxSpeedValues[0] = speed;
		maxSpeedValues[1] = speed;
		float defaultMinimumVelocity = (float) ((int) (density * 315.0f + 0.5f)) / 1000.0f;
		float[] minSpeedValues = this.minSpeeds;
		minSpeedValues[0] = defaultMinimumVelocity;
		minSpeedValues[1] = defaultMinimumVelocity;
		float maxDistance = Float.MAX_VALUE;
		this.maxDistances[0] = maxDistance;
		this.maxDistances[1] = maxDistance;
		this.activationRatio[0] = 0.2f;
		this.activationRatio[1] = 0.2f;
		this.accelerationRates[0] = 0.001f;
		this.accelerationRates[1] = 0.001f;
		int delay = tapTimeout;
		this.tapDelay = delay;
		FlingScroller flingScroller = this.scrollState;
		// updateScrollState caps the recorded ramp-down at this rampDownDuration.
		flingScroller.rampUpDuration = 500;
		flingScroller.rampDownDuration = 500;
		this.listViewRef = listViewWidget;
	}

	/**
	 * Reports whether the list still has content in the direction of the vertical target velocity;
	 * the horizontal velocity does not affect the result.
	 */
	public final boolean canScrollFurther() {

		FlingScroller flingScroller = this.scrollState;
		float velocityY = flingScroller.targetVelocityY;
		// Sign of the velocity as -1 or 1; a zero velocity gives 0/0 = NaN, which casts to 0 and
		// leads to false.
		int direction = (int) (velocityY / Math.abs(velocityY));
		Math.abs(flingScroller.targetVelocityX);
		if (direction != 0) {
			ListViewWidget absListView = this.listViewRef;
			int itemCount = absListView.getCount();
			// An empty list returns false before any child is read.
			if (itemCount != 0) {
				int childCount = absListView.getChildCount();
				int firstVisiblePosition = absListView.getFirstVisiblePosition();
				if (direction > 0) {
					// Scrolling down needs items past the last visible child or that child's
					// bottom below the list; scrolling up needs a first visible position above 0
					// or a first child whose top is above the list.
					if (firstVisiblePosition + childCount < itemCount || absListView.getChildAt(childCount - 1).getBottom() > absListView.getHeight()) {
						return true;
					}
				} else if (direction < 0 && (firstVisiblePosition > 0 || absListView.getChildAt(0).getTop() < 0)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * While animating is set, this only clears scrolling. Otherwise it records in scrollState the
	 * stop time, the valueAt result for that time, and the time since startTime clamped to [0,
	 * rampDownDuration]; 800 ms elapsed with a 500 ms ramp-down stores 500.
	 */
	public final void updateScrollState() {
		int rampDown;
		if (this.animating) {
			this.scrolling = false;
			return;
		}
		long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
		FlingScroller scrollState = this.scrollState;
		int elapsed = (int) (currentAnimationTimeMillis - scrollState.startTime);
		int rampDownDuration = scrollState.rampDownDuration;
		if (elapsed > rampDownDuration) {
			rampDown = rampDownDuration;
		} else {
			rampDown = elapsed < 0 ? 0 : elapsed;
		}
		scrollState.effectiveRampDown = rampDown;
		scrollState.stopValue = scrollState.valueAt(currentAnimationTimeMillis);
		scrollState.stopTime = currentAnimationTimeMillis;
	}

	/**
	 * Always returns false, so the events still reach the view's own handling.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {

		if (!this.enabled) {
			return false;
		}
		int actionMasked = motionEvent.getActionMasked();
		// Action codes are 0 down, 1 up, 2 move and 3 cancel; other actions are ignored. Down
		// resets scrollScheduled and then, like move, falls through to recompute the target
		// velocities.
		if (actionMasked != 0) {
			if (actionMasked != 1) {
				if (actionMasked != 2) {
					if (actionMasked != 3) {
						return false;
					}
					updateScrollState();
					return false;
				}
			} else {
				updateScrollState();
				return false;
			}
		} else {
			this.pointerDown = true;
			this.scrollScheduled = false;
		}
		// Pointer position and zone size come from the touched view, while the full speed is based
		// on the list's own size.
		float x = computeScroll(motionEvent.getX(), (float) view.getWidth(), (float) this.listView.getWidth(), 0);
		float y = computeScroll(motionEvent.getY(), (float) view.getHeight(), (float) this.listView.getHeight(), 1);
		FlingScroller flingScroller = this.scrollState;
		flingScroller.targetVelocityX = x;
		flingScroller.targetVelocityY = y;
		// A scroll starts only when none is running and canScrollFurther agrees; the runner is
		// created once and reused.
		if (!this.scrolling && canScrollFurther()) {
			TaskRunner taskRunner = this.scrollRunnable;
			if (taskRunner == null) {
				taskRunner = new TaskRunner(this, (byte) 2);
				this.scrollRunnable = taskRunner;
			}
			this.scrolling = true;
			this.animating = true;
			int delay;
			// Only the first start after a down is delayed by tapDelay; later starts run the task
			// at once.
			if (!this.scrollScheduled && (delay = this.tapDelay) > 0) {
				View targetView = this.listView;
				WeakHashMap viewProperties = ro3.a;
				targetView.postOnAnimationDelayed(taskRunner, (long) delay);
			} else {
				taskRunner.run();
			}
			this.scrollScheduled = true;
		}
		return false;
	}
}
