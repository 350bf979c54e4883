/*
 * Gathers static helpers used across the app plus a set of abstract or default-bodied hooks for
 * subclasses. The null checks build their exception, cut this class's frames from its stack trace
 * with sanitizeStackTrace and throw, so the trace starts at the caller; nullParameterMessage finds
 * that caller the same way. Key dispatch below API 28 is emulated by dispatchKeyEventCompat, which
 * falls back to dispatchUnhandledKeyEvent and shares four static fields caching reflective
 * lookups. Other helpers cover fragment animation loading, ranges, coroutine contexts, hex and
 * preferences.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.o_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.w_2;

import com.cymelia.epc.way2go.R;

import app.alerts.AppUtils;

import config.Clock;
import config.ConfigDelegate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import dispatch.DispatchMarker;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import util.future.Completion;
import util.future.AbstractFuture;
import util.future.Waiter;

import hex.HexChars;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.UninitializedPropertyAccessException;

import androidx.appcompat.view.ActionMode;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;



import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.ViewCompat;
import viewcompat.UnhandledKeyManager;
import viewcompat.ViewKeyCompat;

public abstract class CommonHelpers {
   /**
    * Reflection caches for dispatchKeyEventCompat: each lookup runs once, then its flag is set
    * even on failure, leaving the member null so the lookup is not retried.
    */
   public static Method onMenuKeyEventMethod;
   public static Field onKeyListenerField;
   public static boolean onKeyListenerLookupDone;
   public static boolean menuKeyLookupDone;

   public abstract Method findAccessorMethod(Class type, Field field);

   public abstract Constructor findDefaultConstructor(Class type);

   public abstract int getCount();

   public abstract String[] getRequiredFieldNames(Class type);

   public abstract boolean isSupportedType(Class type);

   public abstract void swapValues(Object first, Object second);

   /**
    * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
    * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees the
    * path end, though it never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Builds the half-open range from start until end as start..end-1. For end at
    * Integer.MIN_VALUE, end-1 would wrap to Integer.MAX_VALUE, so an empty range is returned
    * instead; rangeUntil(2, 5) gives 2..4 and rangeUntil(5, 5) gives the empty 5..4.
    */
   public static IntRange rangeUntil(int start, int end) {
      IntRange range;
      if(end <= Integer.MIN_VALUE) {
         range = IntRange.Companion.getEMPTY();
      } else {
         range = new IntRange(start, end - 1);
      }

      return range;
   }

   /**
    * Returns at once unless continuation is a CoroutineStackFrame. The walk up the caller chain runs only
    * when the context holds a DispatchMarker.
    */
   public static final void releaseCallerFrames(Continuation continuation, CoroutineContext context) {
      if(!(continuation instanceof CoroutineStackFrame)) {
         return;
      }
      if(context.get(DispatchMarker.KEY) != null) {
         CoroutineStackFrame frame = (CoroutineStackFrame)continuation;

         do {
            frame = frame.getCallerFrame();
         } while(frame != null);
      }
   }

   /**
    * Picks and loads the enter or exit animation for a fragment change, returning null when there
    * is none or the container has its own layout transition.
    */
   public static w_2 loadFragmentAnimation(Context context, p_2 fragment, boolean enter, boolean isPop) {
      o_2 animationInfo = fragment.U;
      int transition;
      // Without animation info both the transition and the resource id are 0, so the method ends
      // with null after the view tag step.
      if(animationInfo == null) {
         transition = 0;
      } else {
         transition = animationInfo.h;
      }

      int animResId;
      // One of four resource ids is chosen by pop versus push and enter versus exit; a pop enter
      // reads a different id than a plain enter.
      if(isPop) {
         if(enter) {
            if(animationInfo != null) {
               animResId = animationInfo.f;
            } else {
               animResId = 0;
            }
         } else if(animationInfo != null) {
            animResId = animationInfo.g;
         } else {
            animResId = 0;
         }
      } else if(enter) {
         if(animationInfo != null) {
            animResId = animationInfo.d;
         } else {
            animResId = 0;
         }
      } else if(animationInfo != null) {
         animResId = animationInfo.e;
      } else {
         animResId = 0;
      }

      fragment.M(0, 0, 0, 0);
      View container = fragment.Q;
      if(container != null && container.getTag(R.id.visible_removing_fragment_view_tag) != null) {
         fragment.Q.setTag(R.id.visible_removing_fragment_view_tag, null);
      }

      ViewGroup group = fragment.Q;
      // A container with its own LayoutTransition gets no fragment animation.
      if(group != null && group.getLayoutTransition() != null) {
         return null;
      }

      // 4097, 4099 and 8194 are the open, fade and close fragment transitions
      if(animResId == 0 && transition != 0) {
         if(transition == 4097) {
            animResId = enter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
         } else if(transition == 4099) {
            animResId = enter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
         } else if(transition == 8194) {
            animResId = enter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
         } else {
            animResId = -1;
         }
      }

      if(animResId != 0) {
         // Resources of type anim are tried first as a view Animation; a NotFoundException is
         // rethrown since the id is missing, while any other RuntimeException falls through to the
         // Animator attempt.
         boolean isAnim = "anim".equals(context.getResources().getResourceTypeName(animResId));
         if(isAnim) {
            try {
               Animation animation = AnimationUtils.loadAnimation(context, animResId);
               if(animation != null) {
                  return new w_2(animation);
               }

               return null;
            } catch (Resources.NotFoundException e) {
               throw e;
            } catch (RuntimeException e) {
               // fall back to loading an Animator
            }
         }

         try {
            Animator animator = AnimatorInflater.loadAnimator(context, animResId);
            if(animator != null) {
               return new w_2(animator);
            }
         } catch (RuntimeException e) {
            // If the Animator load fails for a resource already known to be an anim, the failure
            // is rethrown; otherwise the resource gets one more try as an Animation.
            if(isAnim) {
               throw e;
            }

            Animation animation = AnimationUtils.loadAnimation(context, animResId);
            if(animation != null) {
               return new w_2(animation);
            }
         }
      }

      return null;
   }

   /**
    * Sizes a hash map so the expected number of entries fits under the 0.75 load factor: sizes
    * below 3 get one extra slot, larger ones size/0.75+1, so 12 gives 17, and sizes from 2^30 up
    * get Integer.MAX_VALUE. A negative size is returned unchanged.
    */
   public static int calculateCapacity(int size) {
      if(size >= 0) {
         if(size < 3) {
            size += 1;
         } else if(size < 1073741824) {
            size = (int)((float)size / 0.75F + 1.0F);
         } else {
            size = Integer.MAX_VALUE;
         }
      }

      return size;
   }

   /**
    * An element is a one-entry context: removing its own key leaves the empty context, while any
    * other key leaves the element as it is.
    */
   public static CoroutineContext minusContextKey(CoroutineContext.Element element, CoroutineContext.Key key) {
      checkParameterNotNull("key", key);
      return equalsNullable(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
   }

   /**
    * Compares byteCount bytes starting at each offset; offsets are not checked, so a span past
    * either array throws ArrayIndexOutOfBoundsException, and a byteCount of 0 returns true.
    */
   public static final boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] bytes, byte[] otherBytes) {
      checkParameterNotNull("a", bytes);
      checkParameterNotNull("b", otherBytes);

      for(int index = 0; index < byteCount; ++index) {
         if(bytes[index + offset] != otherBytes[index + otherOffset]) {
            return false;
         }
      }

      return true;
   }

   public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
      checkParameterNotNull("context", context);
      return AppUtils.combineContexts(element, context);
   }

   /**
    * The first loop skips frames until one of this class, the second skips all consecutive frames
    * of this class, so the frame left is the method that called the check, whose class and method
    * name go into the message.
    */
   public static String nullParameterMessage(String parameterName) {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      String className = CommonHelpers.class.getName();
      int index = 0;

      while(!stackTrace[index].getClassName().equals(className)) {
         ++index;
      }

      while(stackTrace[index].getClassName().equals(className)) {
         ++index;
      }

      StackTraceElement caller = stackTrace[index];
      return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName;
   }

   /**
    * Emulates unhandled-key dispatch below API 28 and returns false at once on 28 or later. The
    * per-view manager lives in a view tag and is created on first use.
    */
   public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
      WeakHashMap viewMap = ViewKeyCompat.weakViewMap;
      int sdkInt = Build.VERSION.SDK_INT;
      boolean handled = false;
      if(sdkInt < 28) {
         ArrayList listenerViews = UnhandledKeyManager.listenerViews;
         UnhandledKeyManager manager = (UnhandledKeyManager)view.getTag(R.id.tag_unhandled_key_event_manager);
         if(manager == null) {
            manager = new UnhandledKeyManager();
            manager.trackedViews = null;
            manager.capturedKeys = null;
            manager.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
         }

         Reference lastEvent = manager.lastEvent;
         // A weak reference to the last event lets an event that passes through more than once be
         // handled only the first time; a repeat returns false.
         if(lastEvent == null || lastEvent.get() != event) {
            manager.lastEvent = new WeakReference(event);
            if(manager.capturedKeys == null) {
               manager.capturedKeys = new SparseArray();
            }

            SparseArray capturedKeys = manager.capturedKeys;
            int keyIndex;
            Reference reference;
            // For an event with action 1 whose key code was captured, the entry is taken and
            // removed; other events only read the entry and leave it in place.
            if(event.getAction() == 1 && (keyIndex = capturedKeys.indexOfKey(event.getKeyCode())) >= 0) {
               reference = (WeakReference)capturedKeys.valueAt(keyIndex);
               capturedKeys.removeAt(keyIndex);
            } else {
               reference = null;
            }

            if(reference == null) {
               reference = (WeakReference)capturedKeys.get(event.getKeyCode());
            }

            if(reference != null) {
               View target = (View)reference.get();
               if(target != null && ViewCompat.isAttachedToWindow(target)) {
                  ArrayList listeners = (ArrayList)target.getTag(R.id.tag_unhandled_key_listeners);
                  if(listeners != null) {
                     int lastIndex = listeners.size() - 1;
                     if(lastIndex >= 0) {
                        checkNotNull(listeners.get(lastIndex));
                        throw null;
                     }
                  }
               }

               // Any captured entry counts as handled, even when its view is gone or detached.
               handled = true;
            }
         }
      }

      return handled;
   }

   /**
    * Dispatches a key event the way later platform versions do: a null component gives false, and
    * API 28 or later hands the event straight to the component. Below 28 an Activity or Dialog
    * callback walks its own chain, and any other callback tries the unhandled-key path on the view
    * and then the component.
    */
   public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent event) {
      boolean handled = false;
      if(component == null) {
         return false;
      }
      if(Build.VERSION.SDK_INT >= 28) {
         return component.superDispatchKeyEvent(event);
      }

      boolean isActivity = callback instanceof Activity;
      KeyEvent.DispatcherState state = null;
      // result starts true, so every stage that consumes the event leaves it true; only the final
      // event.dispatch can make it false.
      boolean result = true;
      if(isActivity) {
         Activity activity = (Activity)callback;
         activity.onUserInteraction();
         Window window = activity.getWindow();
         // feature 8 is the action bar, key code 82 is the menu key
         if(window.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            if(event.getKeyCode() == 82 && actionBar != null) {
               // The action bar's onMenuKeyEvent is looked up by reflection once per process; a
               // true result from it consumes the menu key.
               if(!menuKeyLookupDone) {
                  try {
                     onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                  } catch (NoSuchMethodException e) {
                  }

                  menuKeyLookupDone = true;
               }

               Method menuMethod = onMenuKeyEventMethod;
               if(menuMethod != null) {
                  try {
                     Object menuResult = menuMethod.invoke(actionBar, event);
                     if(menuResult != null && (Boolean)menuResult) {
                        return result;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                  }
               }
            }
         }

         // The window gets the event next; if it and the unhandled-key path both decline,
         // event.dispatch gives it to the activity with the decor view's dispatcher state, or null
         // when there is no decor view.
         if(!window.superDispatchKeyEvent(event)) {
            View decorView = window.getDecorView();
            if(!dispatchUnhandledKeyEvent(decorView, event)) {
               result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : state, activity);
            }
         }

         return result;
      }

      if(callback instanceof Dialog) {
         Dialog dialog = (Dialog)callback;
         // The dialog's private key listener field is read by reflection, with the lookup cached
         // like the menu method; a listener that consumes the key skips the window path.
         if(!onKeyListenerLookupDone) {
            try {
               (onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            onKeyListenerLookupDone = true;
         }

         Field listenerField = onKeyListenerField;
         DialogInterface.OnKeyListener keyListener;
         if(listenerField != null) {
            try {
               keyListener = (DialogInterface.OnKeyListener)listenerField.get(dialog);
            } catch (IllegalAccessException e) {
               keyListener = null;
            }
         } else {
            keyListener = null;
         }

         if(keyListener == null || !keyListener.onKey(dialog, event.getKeyCode(), event)) {
            Window window = dialog.getWindow();
            if(!window.superDispatchKeyEvent(event)) {
               View decorView = window.getDecorView();
               if(!dispatchUnhandledKeyEvent(decorView, event)) {
                  result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : state, dialog);
               }
            }
         }

         return result;
      }

      // handled is never set to true, so this returns true only when the view's unhandled path or
      // the component consumes the event.
      return view != null && dispatchUnhandledKeyEvent(view, event) || component.superDispatchKeyEvent(event) ? true : handled;
   }

   /**
    * Drops every frame up to and including the last one from className, so the trace starts at the
    * code that called into it. For frames A, CommonHelpers, CommonHelpers, B only B remains; with
    * no match lastIndex stays -1 and the whole trace is kept.
    */
   public static void sanitizeStackTrace(String className, RuntimeException exception) {
      StackTraceElement[] stackTrace = exception.getStackTrace();
      int length = stackTrace.length;
      int lastIndex = -1;

      for(int index = 0; index < length; ++index) {
         if(className.equals(stackTrace[index].getClassName())) {
            lastIndex = index;
         }
      }

      exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
   }

   /**
    * This and the checks below throw only on null, after trimming this class's frames; they differ
    * in exception type and message, and this one uses the given message as it is.
    */
   public static void checkNotNullWithNpeMessage(String message, Object value) {
      if(value == null) {
         value = new NullPointerException(message);
         RuntimeException exception = (RuntimeException)value;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * The message names the calling method and the parameter, as built by nullParameterMessage.
    */
   public static void checkParameterNotNull(String parameterName, Object value) {
      if(value == null) {
         NullPointerException nullPointer = new NullPointerException(nullParameterMessage(parameterName));
         RuntimeException exception = (RuntimeException)nullPointer;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Same message as checkParameterNotNull, but thrown as IllegalArgumentException.
    */
   public static void checkNotNullIllegalArgument(String parameterName, Object value) {
      if(value == null) {
         IllegalArgumentException illegalArgument = new IllegalArgumentException(nullParameterMessage(parameterName));
         RuntimeException exception = (RuntimeException)illegalArgument;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Throws a NullPointerException with no message when value is null; checkNotNull calls it with
    * null, so it always throws there.
    */
   public static void throwNullPointer(Object value) {
      if(value == null) {
         NullPointerException nullPointer = new NullPointerException();
         RuntimeException exception = (RuntimeException)nullPointer;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Always throws; for a property named token the message reads lateinit property token has not
    * been initialized.
    */
   public static void throwUninitializedProperty(String propertyName) {
      UninitializedPropertyAccessException uninitialized = new UninitializedPropertyAccessException(buildMessage("lateinit property ", propertyName, " has not been initialized"));
      RuntimeException exception = (RuntimeException)uninitialized;
      sanitizeStackTrace(CommonHelpers.class.getName(), exception);
      throw exception;
   }

   /**
    * Throws IllegalStateException with the text expression must not be null; checkNotNullMessage
    * below differs only in throwing NullPointerException.
    */
   public static void checkNotNullWithMessage(String expression, Object value) {
      if(value == null) {
         IllegalStateException illegalState = new IllegalStateException(expression.concat(" must not be null"));
         RuntimeException exception = (RuntimeException)illegalState;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   public static void checkNotNullMessage(String expression, Object value) {
      if(value == null) {
         NullPointerException nullPointer = new NullPointerException(expression.concat(" must not be null"));
         RuntimeException exception = (RuntimeException)nullPointer;
         sanitizeStackTrace(CommonHelpers.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Valid radixes are 2 through 36 inclusive; radix 37 gives the message radix 37 was not in
    * valid range 2..36.
    */
   public static void checkRadix(int radix) {
      IntRange validRange = new IntRange(2, 36);
      if(!validRange.contains(radix)) {
         throw new IllegalArgumentException(messageBuilder("radix ", radix, " was not in valid range ").append(validRange).toString());
      }
   }

   /**
    * OR-ing offset and byteCount is negative when either is, so one test covers both signs. size -
    * offset < byteCount avoids the overflow offset + byteCount could hit; size 10, offset 8,
    * byteCount 3 fails because 2 < 3.
    */
   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
      }
   }

   /**
    * Closes the resource at the end of a use block. With no cause a close failure propagates; with
    * a cause the close failure is added to it as suppressed and dropped, so the original error
    * stays the one thrown. A null closeable does nothing.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if(closeable != null) {
            if(cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeFailure) {
                  AppUtils.addSuppressedException(cause, closeFailure);
               }
            }
         }
      } catch (Throwable undeclared) {
         // Checked exceptions from close leave through rethrow without being wrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * Returns the same bounds with a new step whose sign follows the progression's direction; the
    * step passed in must be positive. For 10 downTo 1 with step 3 the new step is -3, giving 10,
    * 7, 4, 1.
    */
   public static IntProgression withStep(IntProgression progression, int step) {
      checkParameterNotNull("<this>", progression);
      int isPositive = step > 0 ? 1 : 0;
      Integer boxedStep = step;
      checkParameterNotNull("step", boxedStep);
      if(isPositive == 0) {
         throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
      }

      int newStep = progression.getStep() <= 0 ? -step : step;
      return IntProgression.Companion.fromClosedRange(progression.getFirst(), progression.getLast(), newStep);
   }

   /**
    * Masking after the shift keeps four bits even though a negative byte sign-extends: for -85 the
    * shift gives -6 and the mask 10, and the low nibble is 11, so entries 10 and 11 of
    * HexChars.DIGITS are used.
    */
   public static final String byteToHex(byte value) {
      char[] chars = new char[2];
      char[] digits = HexChars.DIGITS;
      chars[0] = digits[value >> 4 & 15];
      chars[1] = digits[value & 15];
      return new String(chars);
   }

   /**
    * Keeps only the first entry of the map, as an immutable singleton map; an empty map makes
    * iterator().next() throw NoSuchElementException.
    */
   public static final Map toSingletonMap(LinkedHashMap map) {
      checkParameterNotNull("<this>", map);
      Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
      Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
      checkNotNullMessage("with(entries.iterator().\u2026ingletonMap(key, value) }", singleton);
      return singleton;
   }

   /**
    * The counterpart of minusContextKey: the element itself when its key matches, otherwise null.
    */
   public static CoroutineContext.Element getIfKeyMatches(CoroutineContext.Element element, CoroutineContext.Key key) {
      checkParameterNotNull("key", key);
      return !equalsNullable(element.getKey(), key) ? null : element;
   }

   public abstract void onRecycle();

   public abstract Context getHostContext();

   public abstract void onBindComplete();

   public abstract Clock getConfigProvider();

   /**
    * Hooks with bodies here return 0, false or null or do nothing, so a subclass overrides only
    * the ones it uses.
    */
   public int getItemOffset(View view) {
      return 0;
   }

   public void onStartSetup() {
   }

   public void onStopCleanup() {
   }

   public void onScrolled(int dx, int dy) {
   }

   public abstract int getOffsetForView(View view, int value);

   public int getOverlayCount() {
      return 0;
   }

   public boolean isEmptyState() {
      return false;
   }

   public boolean hasPendingChanges() {
      return false;
   }

   public abstract CommonHelpers withDelegate(ConfigDelegate delegate);

   public void onDetachedHint() {
   }

   public boolean onKeyPreIme(KeyEvent event) {
      return false;
   }

   public ActionMode createTransitionDelegate(ActionMode.Callback callback) {
      return null;
   }

   public void onChildVisibilityHint(View view, int visibility) {
   }

   public boolean canScrollBackward() {
      return false;
   }

   public void onResetState() {
   }

   public boolean isTransitionRunning() {
      return false;
   }

   public abstract void onViewLayout(View view, int left, int top);

   public abstract void onViewFling(View view, float velocityX, float velocityY);

   public abstract boolean onKeyEventHandled(int keyCode, KeyEvent event);

   public abstract int getScrollRange(View view, int value);

   public abstract void scrollStateChanged(int state);

   public abstract void putPair(int index, Object first, Object second);

   public abstract void clearSelection();

   public abstract void onSelectionChanged(int position);

   public abstract void setLabelText(CharSequence text);

   public abstract void setBackgroundDrawable(Drawable drawable);

   public abstract boolean isFinishedState();

   public abstract void setLimit(int limit);

   public abstract void onSwipeRefreshed();

   public abstract void refreshState();

   public abstract void applyTypeface(Typeface typeface, boolean bold);

   public abstract void setInProgress(boolean inProgress);

   public abstract void setCheckedState(boolean checked);

   public abstract void setEnabledState(boolean enabled);

   public abstract boolean canDismissView(View view, int direction);

   public abstract void setVisibleState(boolean visible);

   public abstract void setFlagEnabled(boolean enabled);

   public abstract boolean tryAcquire(AbstractFuture future, Completion completion);

   public abstract boolean tryUpdate(AbstractFuture future, Object expected, Object update);

   public abstract void onNodeLinked(Waiter waiter, Waiter next);

   public abstract boolean tryCompareAndSet(AbstractFuture future, Waiter expected, Waiter update);

   public abstract void onThreadParked(Waiter waiter, Thread thread);

   /**
    * With ignoreCase the characters are compared upper-cased and then lower-cased from that, which
    * also matches letters whose upper-case forms differ but whose lower-case forms agree; 'a' and
    * 'A' compare equal.
    */
   public static final boolean equalsChar(char first, char second, boolean ignoreCase) {
      boolean result = true;
      if(first == second) {
         return true;
      } else if(!ignoreCase) {
         return false;
      } else {
         char upperFirst = Character.toUpperCase(first);
         char upperSecond = Character.toUpperCase(second);
         if(upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)) {
            result = false;
         }

         return result;
      }
   }

   public static int compareInts(int first, int second) {
      int result;
      if(first < second) {
         result = -1;
      } else if(first == second) {
         result = 0;
      } else {
         result = 1;
      }

      return result;
   }

   /**
    * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
    */
   public static boolean equalsNullable(Object first, Object second) {
      boolean result;
      if(first == null) {
         result = second == null;
      } else {
         result = first.equals(second);
      }

      return result;
   }

   /**
    * Writes into the same EPC preferences file the update dialog uses; apply updates memory at
    * once and writes to disk in the background.
    */
   public static void setPaperlessPopupOptIn(Context context, boolean optIn) {
      SharedPreferences.Editor editor = context.getSharedPreferences("EPC", 0).edit();
      editor.putBoolean("_opt_in_paperless_popup", optIn);
      editor.apply();
   }

   /**
    * Kotlin's null check of a value about to be used: throws NullPointerException when it is null.
    */
   public static void checkNotNull(Object value) {
      if(value == null) {
         throwNullPointer(null);
      }
   }

   public static String concat(String first, Object second) {
      return first + second;
   }

   public static String buildMessage(String first, String second, String third) {
      return first + second + third;
   }

   public static StringBuilder newBuilder(String start) {
      return new StringBuilder(start);
   }

   /**
    * Returns the builder rather than a string so callers can append more, as checkRadix does with
    * the range.
    */
   public static StringBuilder messageBuilder(String first, int second, String third) {
      return new StringBuilder(first).append(second).append(third);
   }

   /**
    * The server's language id of a saved language index (en_US 0, es 1, ht 2): 1 to 3.
    */
   public static int toLanguageId(int languageIndex) {
      return languageIndex + 1;
   }

   /**
    * The string naming a secured flow's alt-auth mode to the server: 1 security settings, 2 card
    * activation, 3 PIN change, 4 one-time transfer, any other recurring transfer.
    */
   public static int toAuthMode(int authMode) {
      switch(authMode) {
         case 1:
            return R.string.securityMode_getAltAuthModeSecurityProfile;
         case 2:
            return R.string.securityMode_getAltAuthModeActivateCard;
         case 3:
            return R.string.securityMode_getAltAuthModeChangePin;
         case 4:
            return R.string.securityMode_getAltAuthModeOneTimeTransfer;
         default:
            return R.string.securityMode_getAltAuthModeRecurringTransfer;
      }
   }
}
