/*
 * Wraps Android view animations for the app: the constructor loads a fixed set of XML animations
 * from the activity once, and the Start methods play one of them on a given view, often changing
 * the view's visibility from an animation listener. Each loaded Animation object is shared by
 * every view this instance animates. Each call replaces that object's listener, so only the most
 * recent call's listener gets callbacks. Rotations are built fresh on each call around the view's
 * centre, using a duration field that the setters change for later calls.
 */
package com.apps.qrscanning.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.apps.qrscanning.R;

public class Animator {
	Activity mActivity;
	Context mContext;
    Animation mFadeInAnimation;
    Animation mFadeInAnimationLong;
    Animation mSlideInTopAnimation;
    Animation mSlideOutTopAnimation;
  	Animation mFadeOutAnimation;
  	Animation mFlipAnimation;
  	Animation mPressAnimation;
	Animation mShakeAnimation;
	public Animation mScaleUpAnimation;
	public Animation mScaleUpFromCenterAnimation;
	Animation mScaleDownAnimation;
	Animation mSlideUpAnimation;
   	/**
   	 * Default duration in milliseconds for one full turn. The overloads that take no duration read
   	 * it at call time, so the setters below only affect rotations started afterwards.
   	 */
   	int ROTATION_ANIMATION_DURATION=1000;
	/**
	 * Used as a repeat count, Animation.INFINITE makes the no-count rotation overload spin until
	 * StopRotationAnimation clears it.
	 */
	int ROTATION_COUNT=Animation.INFINITE;
  	Interpolator ANIMATION_INTERPOLATOR=new LinearInterpolator ();
 	
	/**
	 * Callback for StartPressedAnimation, so callers can react to start and end without
	 * implementing Android's three-method listener.
	 */
	public interface CustomAnimationListener{
		public void onAnimationStart();
		public void onAnimationEnded();
	}

	/**
	 * Each animation is loaded once here from the activity's resources; the Start methods reuse
	 * these instances instead of loading them again.
	 */
	public Animator(Activity mActivity) {
		this.mActivity=mActivity;
     	mContext=mActivity;
     	mFadeInAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_fade_in);
     	mFadeInAnimationLong=AnimationUtils.loadAnimation(mActivity, R.anim.anim_fade_in_long);
      	mSlideInTopAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_slide_from_top);
      	mSlideOutTopAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_slide_to_to);
      	mPressAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_push_in);
     	mShakeAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_shake);
     	mScaleUpAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_scale_up);
     	mScaleUpFromCenterAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_scale_up_center);
     	mScaleDownAnimation=AnimationUtils.loadAnimation(mActivity, R.anim.anim_scale_down);
		mSlideUpAnimation=AnimationUtils.loadAnimation(mActivity,R.anim.abc_slide_in_bottom);
	}
 	public void StartFadeIn(final View v) {
 		// The view is made INVISIBLE before the fade and set VISIBLE only in onAnimationEnd, so it
 		// ends up visible once the fade completes.
 		v.setVisibility(View.INVISIBLE);
		v.startAnimation(mFadeInAnimation);
		mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}
		});
	}
 	/**
 	 * Same hide-then-fade as above, but the caller's listener replaces the built-in one, so making
 	 * the view visible again is left to the caller.
 	 */
 	public void StartFadeIn(View v,Animation.AnimationListener listener) {
 		v.setVisibility(View.INVISIBLE);
		v.startAnimation(mFadeInAnimation);
		mFadeInAnimation.setAnimationListener(listener);
	}
 	public void StartFadeIn(View v,boolean isSlow,Animation.AnimationListener listener) {
 		v.setVisibility(View.INVISIBLE);
 		// isSlow picks the long fade resource, and each branch attaches the listener to the
 		// animation it actually started.
 		if(isSlow){
 			v.startAnimation(mFadeInAnimationLong);
 			mFadeInAnimationLong.setAnimationListener(listener);
 		}else{
 			v.startAnimation(mFadeInAnimation);
 			mFadeInAnimation.setAnimationListener(listener);
 		}
	}
 	
	public void StartSlideInTop(final View v) {
 		v.startAnimation(mSlideInTopAnimation);
		mSlideInTopAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
 				// Made visible as the slide begins, so a view that starts GONE or INVISIBLE
 				// appears while it slides in.
 				v.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
 	}
 	public void StartSlideOutTop(final View v) {
 		v.startAnimation(mSlideOutTopAnimation);
		mSlideOutTopAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Set GONE after the slide ends, which also frees its layout space;
				// StartSlideInTop makes it visible again.
				v.setVisibility(View.GONE);
			}
		});
	}
 	public void StartScaleUp(final View v) {
 		v.startAnimation(mScaleUpAnimation);
		mScaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
 				v.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
 	}
 	
 	/**
 	 * Unlike the one-argument overload, this one leaves visibility alone; the caller's listener
 	 * replaces any earlier one on the shared scale-up animation.
 	 */
 	public void StartScaleUp(View v,Animation.AnimationListener listener) {
  		v.startAnimation(mScaleUpAnimation);
		mScaleUpAnimation.setAnimationListener(listener);
   	}
 	
 	public void StartScaleDown(final View v) {
 		v.startAnimation(mScaleDownAnimation);
		mScaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
  			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			v.setVisibility(View.GONE);
			}
		});
	}
    /**
     * Plays the shared slide-up animation without attaching a listener or changing visibility.
     */
    public void StartBottomUpAnimation(View view)
    {
        view.startAnimation(mSlideUpAnimation);
    }
    public void StartPressedAnimation(final View v) {
    	// A null listener is allowed; the callbacks below check for it before forwarding.
    	StartPressedAnimation(v,null);
    }
  	public void StartPressedAnimation(final View v,final CustomAnimationListener listener) {
  		v.startAnimation(mPressAnimation);
 		mPressAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						if(listener!=null){
	 						listener.onAnimationStart();
						}
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						if(listener!=null){
	 						listener.onAnimationEnded();
						}
					}
				});
	}
  	public void StartShakeAnimation(final View v) {
 		v.startAnimation(mShakeAnimation);

 		// Only EditText views are given focus after the shake starts; other views are just shaken.
 		if(v instanceof EditText){
			 v.requestFocus();
		}
 	}
	public void StartShakeAnimation(View v,int Message_id) {
 		StartShakeAnimation(v);
		// Message_id is a string resource id resolved through the activity; the toast is shown
		// while the shake plays.
		Toast.makeText(mContext, mActivity.getResources().getString(Message_id), Toast.LENGTH_SHORT).show();

	}
 	
  	public void StartShakeAnimation(View v,String Message) {
 		StartShakeAnimation(v);
 		Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
 	}
  	public void StartRotationAnimation(View v,int RotationCount,int duration,int RepeatMode){
  		// Spins from 0 to 360 degrees around the view's centre (0.5 of its own width and height)
  		// with a linear interpolator, so each turn runs at even speed. The repeat count is the
  		// number of extra plays after the first: RotationCount 2 with duration 1000 gives 3 turns
  		// over about 3000 ms.
  		RotateAnimation rotate = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setInterpolator(ANIMATION_INTERPOLATOR);
	    rotate.setDuration(duration);
		rotate.setRepeatCount(RotationCount);
		rotate.setRepeatMode(RepeatMode);
		v.startAnimation(rotate);
  	}
  	/**
  	 * Set default rotation animation duration in milliseconds
  	 * @param millisecond
  	 */
  	public void SetRotateAnimationDefaultDuration(int millisecond){
  		ROTATION_ANIMATION_DURATION=millisecond;
  	}
  	/**
  	 * set rotation animation duration to default (1000 ms)
  	 */
  	public void SetRotateAnimationDefaultDuration(){
  		ROTATION_ANIMATION_DURATION=1000;
  	}
  	/**
  	 * Start repeating rotation animation with default duration
  	 * @param v
  	 */
  	public void StartRotationAnimation(View v) {
  		StartRotationAnimation(v, ROTATION_COUNT, ROTATION_ANIMATION_DURATION, RotateAnimation.RESTART);
   	}
  	/**
  	 * Start rotation animation with default duration
  	 * @param v
  	 * @param RotationCount Total number of rotation to be repeat 
  	 */
  	public void StartRotationAnimation(View v,int RotationCount) {
  		StartRotationAnimation(v, RotationCount, ROTATION_ANIMATION_DURATION, RotateAnimation.RESTART);
  	}
  	/**
  	 * Start rotation animation
  	 * @param v
  	 * @param RotationCount Total number of rotation to be repeat
  	 * @param duration milliseond ,Single rotation duration
  	 */
	public void StartRotationAnimation(View v,int RotationCount,int duration) {
  		StartRotationAnimation(v, RotationCount, duration, RotateAnimation.RESTART);
  	}
	public void StopRotationAnimation(View v){
		// Null-safe. clearAnimation stops whatever animation the view is running, not only a
		// rotation.
		if(v!=null){
			v.clearAnimation();
		}
	}
 }
