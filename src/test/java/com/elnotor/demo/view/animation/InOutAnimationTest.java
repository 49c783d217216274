/*
 * Checks that an InOutAnimation subclass, once initialised, holds only the animations of the
 * direction it was built with, one per view, and that each carries the duration given to the
 * constructor. FadeInSlideOut makes the two directions tell apart by type: alpha animations for in
 * and translate animations for out. The same two views feed both sets.
 */
package com.elnotor.demo.view.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InOutAnimationTest {
	// Fades each view in, or slides each view out.
	private static final class FadeInSlideOut extends InOutAnimation {
		FadeInSlideOut(Direction direction, View[] views) {
			super(direction, 300, views);
		}

		@Override
		protected void addInAnimation(View[] views) {
			// One child per view, so the two views give the two children counted below.
			for (View view : views) {
				addAnimation(new AlphaAnimation(0f, 1f));
			}
		}

		@Override
		protected void addOutAnimation(View[] views) {
			for (View view : views) {
				// Moves the view 100 pixels down, with no horizontal change.
				addAnimation(new TranslateAnimation(0f, 0f, 0f, 100f));
			}
		}
	}

	@Test
	public void buildsTheSetOfItsDirectionWithTheGivenDuration() {
		final View[] views = { new View(RuntimeEnvironment.getApplication()), new View(RuntimeEnvironment.getApplication()) };
		final InOutAnimation in = new FadeInSlideOut(InOutAnimation.Direction.IN, views);
		final InOutAnimation out = new FadeInSlideOut(InOutAnimation.Direction.OUT, views);
		// As when a view starts it: the set hands its duration to its children.
		in.initialize(100, 100, 100, 100);
		out.initialize(100, 100, 100, 100);
		// Two children each rather than four shows that a set holds only its own direction's
		// animations.
		assertEquals(2, in.getAnimations().size());
		assertEquals(2, out.getAnimations().size());
		for (Animation animation : in.getAnimations()) {
			assertTrue(animation instanceof AlphaAnimation);
			assertEquals(300, animation.getDuration());
		}
		for (Animation animation : out.getAnimations()) {
			assertTrue(animation instanceof TranslateAnimation);
			assertEquals(300, animation.getDuration());
		}
	}
}
