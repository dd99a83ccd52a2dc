/*
 * Binds the AdColony SDK to the ActionRegistry hooks by exposing it through string names.
 * lookupClass turns a name into an AdColony class, and createHandlerMap builds a map from names to
 * Action objects. Each action casts its list parameters and calls a static forward method, which
 * calls a private helper that reaches the AdColony API. InterstitialListenerWrapper wraps an app's
 * interstitial listener: each callback is passed to the adapter's reportEvent with the wrapper's
 * CallContext and then forwarded to the wrapped listener, if there is one. All name strings are
 * built at run time by decoders that share lock-guarded state, and nearly every method also
 * updates the shared static counters flowCounter and flowIndex.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills in three superclass hooks (class lookup by name, SDK version string, name-to-action map);
 * all three are declared final here, so subclasses cannot override them.
 */
public final class AdColonyAdapter extends ActionRegistry {
   // counters that drive the control-flow checks
   private static int flowCounter = 1;
   /**
    * Every write to either counter stores a non-negative sum modulo 128, so after the first update
    * both stay within 0..127. They are plain statics written without a lock, so updates from
    * concurrent callers may interleave.
    */
   private static int flowIndex;
   // keys used by the string decoders
   private static char cipherChar = '\u5809';
   /**
    * mixSeed is XORed into every output char of decodeMixed together with mixKey and cipherChar;
    * the result is narrowed to char, so only the low 16 bits of each take effect.
    */
   private static int mixSeed;
   /**
    * Only the low 16 bits of this key reach decodeXor's output, because each XOR result is
    * narrowed to char; the inner wrapper class declares its own xorKey for its own decoder.
    */
   private static long xorKey = 4971896816900292218L;
   private static long mixKey;

   /**
    * Static entry point used by the action map: it builds an InterstitialListenerWrapper whose
    * reports go to the given adapter instance and whose callbacks are forwarded to listener.
    */
   static InterstitialListenerWrapper forwardWrapListener(AdColonyAdapter adapter, AdColonyInterstitialListener listener, CallContext callContext) {
      int step = flowCounter + 105;
      flowIndex = step % 128;
      if (step % 2 != 0) {
         adapter.wrapListener(listener, callContext);
         throw null;
      }
      return adapter.wrapListener(listener, callContext);
   }

   /**
    * Returns one value read from the current AdColony app options through getAppOption; no
    * argument is needed because the option key is produced inside that helper.
    */
   static Object forwardGetAppOption() {
      int step = flowIndex + 107;
      flowCounter = step % 128;
      Object option = getAppOption();
      int step2 = flowCounter + 85;
      flowIndex = step2 % 128;
      return option;
   }

   /**
    * Fetches the first element of list through the inherited getArgument, passing index 0 and the
    * requested class. The reward-listener action uses this route instead of a direct cast.
    */
   static Object forwardGetArgument(List list, Class type) {
      int step = flowIndex + 87;
      flowCounter = step % 128;
      Object argument = getArgument(list, 0, type);
      int step2 = flowIndex + 115;
      flowCounter = step2 % 128;
      return argument;
   }

   /**
    * Returns the reward's name as reported by AdColonyReward.getRewardName, read through
    * getRewardName.
    */
   static String forwardGetRewardName(AdColonyReward reward) {
      int step = flowIndex + 91;
      flowCounter = step % 128;
      boolean even = step % 2 == 0;
      String rewardName = getRewardName(reward);
      if (even) {
         int trap = 30 / 0;
      }
      int step2 = flowCounter + 15;
      flowIndex = step2 % 128;
      if (step2 % 2 != 0) {
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      return rewardName;
   }

   /**
    * Installs the listener through the static AdColony.setRewardListener, so it is not tied to any
    * one interstitial and replaces the one read back by forwardGetRewardListener.
    */
   static void forwardSetRewardListener(AdColonyRewardListener listener) {
      int step = flowIndex + 105;
      flowCounter = step % 128;
      boolean even = step % 2 == 0;
      setRewardListener(listener);
      if (even) {
         int trap = 32 / 0;
      }
      int step2 = flowCounter + 17;
      flowIndex = step2 % 128;
   }

   /**
    * Attaches listener to this one interstitial only, unlike the reward listener, which is set on
    * AdColony as a whole. Passing a wrapper from forwardWrapListener here makes every callback of
    * that interstitial get reported.
    */
   static void forwardSetInterstitialListener(AdColonyInterstitial interstitial, AdColonyInterstitialListener listener) {
      int step = flowIndex + 109;
      flowCounter = step % 128;
      boolean even = step % 2 == 0;
      setInterstitialListener(interstitial, listener);
      if (even) {
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      int step2 = flowIndex + 17;
      flowCounter = step2 % 128;
      if (step2 % 2 == 0) {
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
   }

   /**
    * Maps a zone id to an ISAdQualityAdType integer value: rewarded zones give REWARDED_VIDEO and
    * all others give INTERSTITIAL.
    */
   static int forwardGetAdType(String zoneId) {
      int step = flowCounter + 3;
      flowIndex = step % 128;
      int adType = getAdType(zoneId);
      int step2 = flowIndex + 125;
      flowCounter = step2 % 128;
      if (step2 % 2 != 0) {
         return adType;
      }
      int trap = 79 / 0;
      return adType;
   }

   /**
    * Returns AdColony.getSDKVersion as is, with no fallback; getSdkVersion is the variant that
    * substitutes a value when the SDK reports none.
    */
   static String forwardGetAdColonySdkVersion() {
      int step = flowIndex + 65;
      flowCounter = step % 128;
      if (step % 2 == 0) {
         getAdColonySdkVersion();
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      String sdkVersion = getAdColonySdkVersion();
      int step2 = flowIndex + 71;
      flowCounter = step2 % 128;
      if (step2 % 2 == 0) {
         throw null;
      }
      return sdkVersion;
   }

   /**
    * Returns the zone id that the interstitial itself carries, read through getZoneId.
    */
   static String forwardGetZoneId(AdColonyInterstitial interstitial) {
      int step = flowIndex + 83;
      flowCounter = step % 128;
      String zoneId = getZoneId(interstitial);
      int step2 = flowIndex + 69;
      flowCounter = step2 % 128;
      if (step2 % 2 == 0) {
         throw null;
      }
      return zoneId;
   }

   /**
    * Returns the zone id stored on a reward object, which can be passed on to forwardGetAdType to
    * classify the zone.
    */
   static String forwardGetRewardZoneId(AdColonyReward reward) {
      int step = flowIndex + 115;
      flowCounter = step % 128;
      if (step % 2 == 0) {
         getRewardZoneId(reward);
         throw null;
      }
      String zoneId = getRewardZoneId(reward);
      int step2 = flowCounter + 99;
      flowIndex = step2 % 128;
      return zoneId;
   }

   /**
    * Returns whether AdColony marks the reward as successful, read through isRewardSuccess.
    */
   static boolean forwardIsRewardSuccess(AdColonyReward reward) {
      int step = flowIndex + 119;
      flowCounter = step % 128;
      boolean even = step % 2 == 0;
      boolean success = isRewardSuccess(reward);
      if (even) {
         int trap = 43 / 0;
      }
      int step2 = flowIndex + 19;
      flowCounter = step2 % 128;
      if (step2 % 2 == 0) {
         throw null;
      }
      return success;
   }

   /**
    * Returns the numeric reward amount from the AdColonyReward.
    */
   static int forwardGetRewardAmount(AdColonyReward reward) {
      int step = flowIndex + 19;
      flowCounter = step % 128;
      int amount = getRewardAmount(reward);
      int step2 = flowIndex + 45;
      flowCounter = step2 % 128;
      if (step2 % 2 == 0) {
         int trap = 23 / 0;
      }
      return amount;
   }

   /**
    * Reads back the listener currently set on an interstitial; this may be an
    * InterstitialListenerWrapper if one was installed through the action map.
    */
   static AdColonyInterstitialListener forwardGetInterstitialListener(AdColonyInterstitial interstitial) {
      int step = flowCounter + 81;
      flowIndex = step % 128;
      AdColonyInterstitialListener listener = getInterstitialListener(interstitial);
      int step2 = flowCounter + 47;
      flowIndex = step2 % 128;
      if (step2 % 2 != 0) {
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      return listener;
   }

   /**
    * Reads the listener last installed with AdColony.setRewardListener, for example the one set by
    * forwardSetRewardListener.
    */
   static AdColonyRewardListener forwardGetRewardListener() {
      int step = flowCounter + 103;
      flowIndex = step % 128;
      AdColonyRewardListener listener = getRewardListener();
      int step2 = flowCounter + 109;
      flowIndex = step2 % 128;
      return listener;
   }

   /**
    * Passes the AdColony version string straight to the ActionRegistry constructor; no other state
    * is set here.
    */
   public AdColonyAdapter(String adColonyVersion) {
      super(adColonyVersion);
   }

   /**
    * Works in two passes: the first switch checks the name's hash and then its exact text to
    * choose a small index, and the second switch turns that index into a class. A name with no
    * match ends at index -1 and yields null.
    */
   @Override
   public final Class lookupClass(String s) {
      // Starts at 3 because the first case only ever sets -1 on a mismatch; when that name
      // matches, the 3 is kept and selects AdColony.class.
      int index = 3;
      // The hash only narrows the choice. Each case also calls equals on the full name, so a
      // different string that happens to share the hash ends at -1 instead of a wrong class.
      switch (s.hashCode()) {
         case -2101398755: {
            float complexToFloat = TypedValue.complexToFloat(0);
            if (!s.equals(decodeMixed((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "\0\0\0\0",
                  "", -1 - TextUtils.indexOf("", '0', 0), "").intern())) {
               index = -1;
               break;
            }
            int step = flowIndex + 111;
            flowCounter = step % 128;
            break;
         }
         case -1776668871:
            if (s.equals(decodeXor("", 23459 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
               int step = flowIndex + 69;
               flowCounter = step % 128;
               if (step % 2 == 0) {
                  index = 12;
                  break;
               }
               index = 12;
               break;
            }
            index = -1;
            break;
         case -1526488704: {
            float length = PointF.length(0.0F, 0.0F);
            if (s.equals(decodeMixed((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "\0\0\0\0", "",
                  View.resolveSize(0, 0), "").intern())) {
               index = 6;
               break;
            }
            index = -1;
            break;
         }
         case -1525291860: {
            char seed = (char) (12533 - (ViewConfiguration.getTapTimeout() >> 16));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (s.equals(decodeMixed(seed, "\0\0\0\0", "",
                  (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1, "").intern())) {
               index = 5;
               break;
            }
            index = -1;
            break;
         }
         case -1455871255:
            if (s.equals(decodeXor("", 54269 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
               int step = flowCounter + 81;
               flowIndex = step % 128;
               index = 2;
               break;
            }
            index = -1;
            break;
         case -1072655317: {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            if (!s.equals(decodeMixed((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 29548),
                  "\0\0\0\0", "", ViewConfiguration.getLongPressTimeout() >> 16, "").intern())) {
               index = -1;
               break;
            }
            index = 13;
            break;
         }
         case -1005530530:
            if (s.equals(decodeMixed((char) (11595 - (android.os.Process.myTid() >> 22)), "\0\0\0\0", "",
                  18687455 - TextUtils.indexOf("", '0', 0), "").intern())) {
               int step = flowCounter + 21;
               flowIndex = step % 128;
               index = 8;
               break;
            }
            index = -1;
            break;
         case -609160087:
            if (s.equals(decodeXor("", 61283 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
               int step = flowCounter + 11;
               flowIndex = step % 128;
               index = 4;
               break;
            }
            index = -1;
            break;
         case -523281731: {
            float complexToFloat = TypedValue.complexToFloat(0);
            if (s.equals(decodeMixed((char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 35251),
                  "\0\0\0\0", "", android.os.Process.myPid() >> 22, "").intern())) {
               index = 7;
               break;
            }
            index = -1;
            break;
         }
         case 527257360:
            if (s.equals(decodeMixed((char) (57517 - TextUtils.lastIndexOf("", '0', 0, 0)), "\0\0\0\0", "",
                  KeyEvent.normalizeMetaState(0) - 1966609538, "").intern())) {
               index = 1;
               break;
            }
            index = -1;
            break;
         case 769558808:
            if (s.equals(decodeXor("", View.MeasureSpec.makeMeasureSpec(0, 0) + 17747).intern())) {
               int step = flowCounter + 3;
               flowIndex = step % 128;
               if (step % 2 != 0) {
                  index = 1;
                  break;
               }
               // Either parity leads to AdColonyInterstitialActivity, because the second switch
               // maps both 0 and 1 to that class.
               index = 0;
               break;
            }
            index = -1;
            break;
         case 1016435671:
            if (s.equals(decodeXor("", 55147 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
               int step = flowIndex + 81;
               flowCounter = step % 128;
               index = 9;
               break;
            }
            index = -1;
            break;
         case 1029487674:
            if (s.equals(decodeMixed((char) (ExpandableListView.getPackedPositionGroup(0L) + 64177), "\0\0\0\0", "",
                  ImageFormat.getBitsPerPixel(0) + 1, "").intern())) {
               int step = flowCounter + 79;
               flowIndex = step % 128;
               // Yields 10 or 72 depending on parity; both are grouped onto AdColonyAppOptions
               // below, so the returned class is the same.
               index = step % 2 == 0 ? 10 : 72;
               break;
            }
            index = -1;
            break;
         case 2075229947:
            if (!s.equals(decodeMixed((char) (-1 - TextUtils.lastIndexOf("", '0')), "\0\0\0\0", "",
                  android.os.Process.myTid() >> 22, "").intern())) {
               index = -1;
               break;
            }
            index = 11;
            break;
         // Any hash not listed above means the name is unknown and the method returns null.
         default:
            index = -1;
            break;
      }

      // Index 13 returns the nested wrapper class, so callers can resolve this adapter's own
      // listener type by name just like the AdColony types.
      switch (index) {
         case 0:
            return AdColonyInterstitialActivity.class;
         case 1:
            return AdColonyInterstitialActivity.class;
         case 2:
            return AdColonyInterstitial.class;
         case 3:
            return AdColony.class;
         case 4:
            return AdColonyZone.class;
         case 5:
            return AdColonyReward.class;
         case 6:
            return AdColonyRewardListener.class;
         case 7:
            return AdColonyInterstitialListener.class;
         case 8:
            return AdColonyAdOptions.class;
         case 9:
            return AdColonyUserMetadata.class;
         // 72 falls through to case 10, so both values chosen for the app-options name give
         // AdColonyAppOptions.
         case 72:
         case 10:
            return AdColonyAppOptions.class;
         case 11:
            return AdColonyEventTracker.class;
         case 12:
            return AdColonyCustomMessage.class;
         case 13:
            return InterstitialListenerWrapper.class;
         default:
            return null;
      }
   }

   /**
    * Reports the version of the linked AdColony SDK. If the SDK returns null or an empty string, a
    * name built at run time by decodeXor is returned in its place.
    */
   @Override
   public final String getSdkVersion() {
      String sdkVersion = AdColony.getSDKVersion();
      // TextUtils.isEmpty is true for both null and an empty string, so either one triggers the
      // substitute value.
      if (TextUtils.isEmpty(sdkVersion)) {
         int step = flowIndex + 19;
         flowCounter = step % 128;
         sdkVersion = decodeXor("", 43103 - View.getDefaultSize(0, 0)).intern();
         int step2 = flowIndex + 79;
         flowCounter = step2 % 128;
         if (step2 % 2 != 0) {
            return sdkVersion;
         }
         int trap = 89 / 0;
      }
      return sdkVersion;
   }

   /**
    * Builds a new HashMap on every call, with thirteen puts. Each key is a name produced at run
    * time, and each value is an anonymous Action that casts entries of params and calls one static
    * forward method. If two keys produced equal strings, the later put would replace the earlier
    * action.
    */
   @Override
   final Map<String, Action> createHandlerMap() {
      Map<String, Action> map = new HashMap<>();
      // Inside the anonymous Action classes, this refers to the Action itself, so the adapter is
      // saved here for the wrapping action to pass on.
      AdColonyAdapter self = this;
      map.put(decodeXor("", TextUtils.getOffsetBefore("", 0) + 56053).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            // params.get(0) must be an AdColonyInterstitial; a different type fails the cast with
            // ClassCastException, and an empty list fails in List.get.
            return AdColonyAdapter.forwardGetInterstitialListener((AdColonyInterstitial) params.get(0));
         }
      });
      map.put(decodeMixed((char) (TextUtils.getCapsMode("", 0, 0) + 36789), "\0\0\0\0", "",
            -1 - TextUtils.indexOf("", '0', 0), "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            // The CallContext given to the action is stored in the new wrapper, so each later
            // callback of that wrapper is reported with this same context.
            return AdColonyAdapter.forwardWrapListener(self, (AdColonyInterstitialListener) params.get(0), callContext);
         }
      });
      map.put(decodeXor("", 3606 - TextUtils.indexOf("", '0')).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            // Takes the interstitial from position 0 and the listener from position 1; setter
            // actions have no result, so they return null.
            AdColonyAdapter.forwardSetInterstitialListener((AdColonyInterstitial) params.get(0), (AdColonyInterstitialListener) params.get(1));
            return null;
         }
      });
      map.put(decodeMixed((char) (14900 - View.combineMeasuredStates(0, 0)), "\0\0\0\0", "",
            -2140251263 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetZoneId((AdColonyInterstitial) params.get(0));
         }
      });
      map.put(decodeMixed((char) (ViewConfiguration.getWindowTouchSlop() >> 8), "\0\0\0\0", "",
            View.resolveSizeAndState(0, 0, 0) + 1740282924, "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetAdType((String) params.get(0));
         }
      });
      map.put(decodeMixed((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 52411), "\0\0\0\0", "",
            -826117511 - TextUtils.indexOf("", ""), "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetRewardListener();
         }
      });
      map.put(decodeXor("", TextUtils.indexOf("", '0', 0) + 42642).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            // The listener is obtained through forwardGetArgument with the expected class, instead
            // of a cast of params.get(0) like the other actions.
            AdColonyAdapter.forwardSetRewardListener((AdColonyRewardListener) AdColonyAdapter.forwardGetArgument(params, AdColonyRewardListener.class));
            return null;
         }
      });
      map.put(decodeXor("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 28409).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetAppOption();
         }
      });
      map.put(decodeXor("", 27766 - TextUtils.indexOf("", '0')).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetRewardAmount((AdColonyReward) params.get(0));
         }
      });
      // The length is computed before the put because its sign is part of the key argument passed
      // to decodeXor.
      float length = PointF.length(0.0F, 0.0F);
      map.put(decodeXor("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 53693).intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetRewardName((AdColonyReward) params.get(0));
         }
      });
      float maxVolume = AudioTrack.getMaxVolume();
      map.put(decodeMixed((char) (50321 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), "\0\0\0\0", "",
            -711544102 - android.os.Process.getGidForName(""), "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetRewardZoneId((AdColonyReward) params.get(0));
         }
      });
      map.put(decodeMixed((char) (13153 - ExpandableListView.getPackedPositionType(0L)), "\0\0\0\0", "",
            TextUtils.lastIndexOf("", '0', 0, 0) + 1357567157, "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardIsRewardSuccess((AdColonyReward) params.get(0));
         }
      });
      map.put(decodeMixed((char) TextUtils.getCapsMode("", 0, 0), "\0\0\0\0", "",
            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8412590, "").intern(), new Action() {
         @Override
         public final Object invoke(List<Object> params, CallContext callContext) {
            return AdColonyAdapter.forwardGetAdColonySdkVersion();
         }
      });
      int step = flowCounter + 49;
      flowIndex = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      // The same map is returned to the ActionRegistry superclass, which looks up actions by these
      // names.
      return map;
   }

   /**
    * Returns whatever reward listener AdColony currently holds, possibly the one installed by
    * setRewardListener.
    */
   private static AdColonyRewardListener getRewardListener() {
      int step = flowCounter + 95;
      flowIndex = step % 128;
      if (step % 2 != 0) {
         AdColony.getRewardListener();
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      return AdColony.getRewardListener();
   }

   /**
    * Calls AdColony.setRewardListener, replacing any reward listener installed earlier.
    */
   private static void setRewardListener(AdColonyRewardListener listener) {
      int step = flowCounter + 69;
      flowIndex = step % 128;
      boolean odd = step % 2 != 0;
      AdColony.setRewardListener(listener);
      if (odd) {
         int trap = 81 / 0;
      }
      int step2 = flowCounter + 51;
      flowIndex = step2 % 128;
      if (step2 % 2 != 0) {
         throw null;
      }
   }

   /**
    * interstitial must be non-null because getListener is called on it directly.
    */
   private static AdColonyInterstitialListener getInterstitialListener(AdColonyInterstitial interstitial) {
      int step = flowCounter + 89;
      flowIndex = step % 128;
      AdColonyInterstitialListener listener = interstitial.getListener();
      int step2 = flowCounter + 115;
      flowIndex = step2 % 128;
      return listener;
   }

   /**
    * An instance method, so the inner-class constructor picks up this adapter as its enclosing
    * instance and stores it in the wrapper's adapter field.
    */
   private InterstitialListenerWrapper wrapListener(AdColonyInterstitialListener listener, CallContext callContext) {
      InterstitialListenerWrapper wrapper = new InterstitialListenerWrapper(listener, callContext);
      int step = flowCounter + 99;
      flowIndex = step % 128;
      if (step % 2 != 0) {
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      return wrapper;
   }

   private static void setInterstitialListener(AdColonyInterstitial interstitial, AdColonyInterstitialListener listener) {
      int step = flowCounter + 83;
      flowIndex = step % 128;
      // Replaces the interstitial's current listener; passing a wrapper here routes every later
      // callback through reportEvent first.
      interstitial.setListener(listener);
      int step2 = flowCounter + 83;
      flowIndex = step2 % 128;
   }

   private static String getZoneId(AdColonyInterstitial interstitial) {
      int step = flowCounter + 105;
      flowIndex = step % 128;
      if (step % 2 != 0) {
         interstitial.getZoneID();
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      // Calls getZoneID on the interstitial, so a null interstitial is not accepted.
      String zoneId = interstitial.getZoneID();
      int step2 = flowIndex + 51;
      flowCounter = step2 % 128;
      return zoneId;
   }

   private static int getAdType(String zoneId) {
      int step = flowCounter + 119;
      flowIndex = step % 128;
      // The zone is looked up by id through AdColony.getZone and classified only by isRewarded; no
      // other zone property affects the result.
      if (AdColony.getZone(zoneId).isRewarded()) {
         int step2 = flowIndex + 27;
         flowCounter = step2 % 128;
         if (step2 % 2 != 0) {
            return ISAdQualityAdType.REWARDED_VIDEO.getValue();
         }
         int value = ISAdQualityAdType.REWARDED_VIDEO.getValue();
         int trap = 49 / 0;
         return value;
      }
      // Every zone that is not rewarded, whatever its other settings, is reported as INTERSTITIAL.
      return ISAdQualityAdType.INTERSTITIAL.getValue();
   }

   /**
    * Fetches the global AdColonyAppOptions and reads one option from it. The option key comes from
    * decodeMixed, with seed and offset computed differently on the two parity branches.
    */
   private static Object getAppOption() {
      int step = flowIndex + 11;
      flowCounter = step % 128;
      AdColonyAppOptions appOptions;
      char seed;
      int offset;
      if (step % 2 != 0) {
         appOptions = AdColony.getAppOptions();
         long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
         // The sign of the elapsed CPU time (-1, 0 or 1) is added to a base value to form the
         // decoder's char seed; both branches compute the seed the same way.
         seed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46920);
         float length = PointF.length(0.0F, 0.0F);
         offset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
      } else {
         appOptions = AdColony.getAppOptions();
         long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
         seed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46920);
         float length = PointF.length(1.0F, 1.0F);
         offset = length > 2.0F ? 1 : length == 2.0F ? 0 : -1;
      }
      // getOption is called on the returned options object with the decoded key, and its Object
      // result is passed back unchanged.
      Object option = appOptions.getOption(decodeMixed(seed, "\0\0\0\0", "", offset, "").intern());
      int step2 = flowCounter + 83;
      flowIndex = step2 % 128;
      return option;
   }

   private static int getRewardAmount(AdColonyReward reward) {
      int step = flowIndex + 11;
      flowCounter = step % 128;
      // Reads the amount directly from the AdColonyReward; a null reward is not accepted.
      int rewardAmount = reward.getRewardAmount();
      int step2 = flowCounter + 109;
      flowIndex = step2 % 128;
      if (step2 % 2 == 0) {
         return rewardAmount;
      }
      int trap = 30 / 0;
      return rewardAmount;
   }

   private static String getRewardName(AdColonyReward reward) {
      int step = flowCounter + 39;
      flowIndex = step % 128;
      // Reads the reward name directly from the AdColonyReward passed in.
      String rewardName = reward.getRewardName();
      int step2 = flowCounter + 123;
      flowIndex = step2 % 128;
      if (step2 % 2 == 0) {
         return rewardName;
      }
      int trap = 18 / 0;
      return rewardName;
   }

   private static String getRewardZoneId(AdColonyReward reward) {
      int step = flowIndex + 1;
      flowCounter = step % 128;
      if (step % 2 == 0) {
         reward.getZoneID();
         ((AdColonyAdapter) null).superHashCode();
         throw null;
      }
      // Returns the zone id recorded on the reward, which may differ from any interstitial the
      // caller holds.
      String zoneId = reward.getZoneID();
      int step2 = flowCounter + 27;
      flowIndex = step2 % 128;
      return zoneId;
   }

   private static boolean isRewardSuccess(AdColonyReward reward) {
      int step = flowIndex + 61;
      flowCounter = step % 128;
      if (step % 2 == 0) {
         reward.success();
         throw null;
      }
      // success() is AdColony's flag for whether the reward was granted.
      boolean success = reward.success();
      int step2 = flowIndex + 109;
      flowCounter = step2 % 128;
      if (step2 % 2 != 0) {
         return success;
      }
      int trap = 45 / 0;
      return success;
   }

   private static String getAdColonySdkVersion() {
      int step = flowCounter + 99;
      flowIndex = step % 128;
      // Reads the version directly from AdColony with no fallback for an empty result.
      String sdkVersion = AdColony.getSDKVersion();
      int step2 = flowIndex + 53;
      flowCounter = step2 % 128;
      if (step2 % 2 != 0) {
         return sdkVersion;
      }
      int trap = 47 / 0;
      return sdkVersion;
   }

   // XORs each char with its position times the given key and with xorKey
   private static String decodeXor(String encodedText, int key) {
      // Turns the input into a char array before taking the lock, so only the loop over the shared
      // state is serialized.
      char[] encoded = encodedText != null ? encodedText.toCharArray() : null;
      String decoded;
      // XorDecoderState.shift and XorDecoderState.index are shared statics; the lock keeps
      // concurrent decodes from overwriting each other's position, and the inner class's
      // decodeListenerXor takes the same lock for the same fields.
      synchronized (XorDecoderState.lock) {
         XorDecoderState.shift = key;
         char[] chars = new char[encoded.length];
         XorDecoderState.index = 0;
         while (XorDecoderState.index < encoded.length) {
            // Multiplication binds tighter than XOR, so each output char is encoded[i] ^ (i * key)
            // ^ xorKey, narrowed to 16 bits. For example, with key 3 the char at position 2 is
            // XORed with 6 and then with the low 16 bits of xorKey.
            chars[XorDecoderState.index] = (char) (int) (encoded[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.shift ^ xorKey);
            XorDecoderState.index++;
         }
         decoded = new String(chars);
      }
      return decoded;
   }

   // decodes with a rolling four-char state seeded from the key text and the given seed and offset
   private static String decodeMixed(char seed, String state, String encodedText, int offset, String keyText) {
      // Turns the key text, the encoded text and the four-char state into char arrays; the loop
      // below reads keyCopy and stateCopy at positions 0 to 3.
      char[] key = keyText != null ? keyText.toCharArray() : null;
      char[] encoded = encodedText != null ? encodedText.toCharArray() : null;
      char[] stateChars = state != null ? state.toCharArray() : null;
      String decoded;
      // The loop index and temp are kept in shared MixDecoderState fields, so decodes run one at a
      // time under this lock.
      synchronized (MixDecoderState.lock) {
         char[] keyCopy = key.clone();
         char[] stateCopy = stateChars.clone();
         // The seed changes only the first key char, and offset changes only state slot 2; these
         // are the two inputs that differ between callers.
         keyCopy[0] = (char) (seed ^ keyCopy[0]);
         stateCopy[2] += (char) offset;
         int length = encoded.length;
         char[] chars = new char[length];
         MixDecoderState.index = 0;
         while (MixDecoderState.index < length) {
            // The slots cycle with the position: at 0 it reads state slot 2 and writes slot 3, at
            // 1 it reads 3 and writes 0, at 2 it reads 0 and writes 1, at 3 it reads 1 and writes
            // 2, and at 4 the cycle starts again.
            int next = (MixDecoderState.index + 2) % 4;
            int target = (MixDecoderState.index + 3) % 4;
            // The largest possible value, 65535 * 32718 + 65535 = 2,144,239,665, is still below
            // Integer.MAX_VALUE, so the sum cannot overflow before the remainder keeps it within
            // char range.
            MixDecoderState.temp = (char) ((keyCopy[MixDecoderState.index % 4] * 32718 + stateCopy[next]) % 65535);
            // The quotient of the same product-plus-state sum by 65535 becomes the carry in the
            // state slot that the next position reads.
            stateCopy[target] = (char) ((keyCopy[target] * 32718 + stateCopy[next]) / 65535);
            keyCopy[target] = MixDecoderState.temp;
            // The key slot just written is XORed with the encoded char and the three class-level
            // keys to give the output char for this position.
            chars[MixDecoderState.index] = (char) (int) (keyCopy[target] ^ encoded[MixDecoderState.index] ^ mixKey ^ mixSeed ^ cipherChar);
            MixDecoderState.index++;
         }
         decoded = new String(chars);
      }
      return decoded;
   }

   /**
    * Wraps an AdColony interstitial listener so that each callback is first passed to the owning
    * adapter's reportEvent, under a name built at run time, together with the callback's
    * arguments, and then forwarded to the wrapped listener. A null wrapped listener still gets
    * every event reported, and only the forwarding is skipped.
    */
   class InterstitialListenerWrapper extends AdColonyInterstitialListener implements ListenerSource {
      // counters that drive the control-flow checks
      private static int flowCounter;
      /**
       * These counters are separate from the outer class's counters of the same names and follow
       * the same modulo-128 update rule.
       */
      private static int flowIndex = 1;
      // keys used by the string decoders
      private static int charOffset = 171;
      /**
       * Used only by decodeListenerXor; it shadows the outer class's xorKey inside this class.
       */
      private static long xorKey = 3912397803204924861L;
      /**
       * Always the adapter that created this wrapper, because the constructor copies
       * AdColonyAdapter.this into it.
       */
      private AdColonyAdapter adapter;
      /**
       * The app's own listener; it may be null, and each callback checks for that before
       * forwarding.
       */
      private AdColonyInterstitialListener delegate;
      /**
       * Fixed at construction and passed with every report, so all events from one wrapper share
       * one context.
       */
      private CallContext callContext;

      /**
       * Fulfils ListenerSource by returning the wrapped listener, or null if none was given.
       */
      @Override
      public final Object getWrappedListener() {
         int step = flowCounter + 63;
         flowIndex = step % 128;
         AdColonyInterstitialListener listener = getDelegate();
         int step2 = flowCounter + 115;
         flowIndex = step2 % 128;
         return listener;
      }

      /**
       * Keeps the arguments as given with no null checks; the enclosing adapter comes from the
       * inner-class binding, not from a parameter.
       */
      InterstitialListenerWrapper(AdColonyInterstitialListener listener, CallContext callContext) {
         this.adapter = AdColonyAdapter.this;
         this.delegate = listener;
         this.callContext = callContext;
      }

      /**
       * Plain read of the delegate field; getWrappedListener returns this value.
       */
      private AdColonyInterstitialListener getDelegate() {
         int step = flowCounter + 55;
         flowIndex = step % 128;
         AdColonyInterstitialListener listener = delegate;
         int step2 = flowIndex + 111;
         flowCounter = step2 % 128;
         return listener;
      }

      /**
       * Reports the fill first and then forwards it; if there is no delegate, the method returns
       * right after reporting. Both branches pass the interstitial as the only report argument.
       */
      @Override
      public void onRequestFilled(AdColonyInterstitial interstitial) {
         int step = flowIndex + 113;
         flowCounter = step % 128;
         if (step % 2 != 0) {
            AdColonyAdapter owner = this.adapter;
            CallContext context = callContext;
            String event = decodeListenerXor("", TextUtils.lastIndexOf("", '1') * 49992).intern();
            Object[] args = new Object[1];
            args[0] = interstitial;
            owner.reportEvent(this, context, event, args);
            if (delegate == null) {
               return;
            }
         } else {
            this.adapter.reportEvent(this, callContext,
                  decodeListenerXor("", TextUtils.lastIndexOf("", '0') + 49992).intern(), interstitial);
            if (delegate == null) {
               return;
            }
         }
         delegate.onRequestFilled(interstitial);
         int step2 = flowCounter + 59;
         flowIndex = step2 % 128;
      }

      /**
       * The argument here is the AdColonyZone that could not be filled, not an interstitial, and
       * it is reported and forwarded as is.
       */
      @Override
      public void onRequestNotFilled(AdColonyZone zone) {
         int step = flowIndex + 113;
         flowCounter = step % 128;
         adapter.reportEvent(this, callContext, decodeListenerXor("", Color.alpha(0) + 61231).intern(), zone);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            target.onRequestNotFilled(zone);
         }
         int step2 = flowIndex + 31;
         flowCounter = step2 % 128;
      }

      /**
       * The only callback whose event name is decoded with reverse set to true; its length,
       * rotation and offset are computed from Android framework calls with fixed arguments.
       */
      @Override
      public void onOpened(AdColonyInterstitial interstitial) {
         AdColonyAdapter owner = this.adapter;
         CallContext context = callContext;
         int length = 37 - View.resolveSizeAndState(0, 0, 0);
         long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
         owner.reportEvent(this, context,
               decodeShifted(length, true, "",
                     (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 35,
                     273 - ExpandableListView.getPackedPositionType(0L)).intern(), interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            int step = flowCounter + 37;
            flowIndex = step % 128;
            boolean even = step % 2 == 0;
            // Reporting has already happened, so the open event is recorded even if the delegate's
            // handler throws.
            target.onOpened(interstitial);
            if (even) {
               ((InterstitialListenerWrapper) null).superHashCode();
               throw null;
            }
         }
         int step = flowIndex + 33;
         flowCounter = step % 128;
         if (step % 2 != 0) {
            ((InterstitialListenerWrapper) null).superHashCode();
            throw null;
         }
      }

      @Override
      public void onClosed(AdColonyInterstitial interstitial) {
         int step = flowCounter + 19;
         flowIndex = step % 128;
         // The event name is decoded without reversal; the closed interstitial is the only report
         // argument.
         adapter.reportEvent(this, callContext,
               decodeShifted(ExpandableListView.getPackedPositionChild(0L) + 38, false, "",
                     5 - View.getDefaultSize(0, 0), 272 - ExpandableListView.getPackedPositionChild(0L)).intern(),
               interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            int step2 = flowCounter + 99;
            flowIndex = step2 % 128;
            target.onClosed(interstitial);
            int step3 = flowCounter + 27;
            flowIndex = step3 % 128;
         }
         int step4 = flowIndex + 1;
         flowCounter = step4 % 128;
      }

      @Override
      public void onIAPEvent(AdColonyInterstitial interstitial, String productId, int engagementType) {
         int step = flowCounter + 121;
         flowIndex = step % 128;
         // Reports three arguments: the interstitial, the product id and the engagement type,
         // boxed with Integer.valueOf so it fits the Object arguments.
         adapter.reportEvent(this, callContext,
               decodeShifted((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39, false, "",
                     5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                     270 - ExpandableListView.getPackedPositionChild(0L)).intern(),
               interstitial, productId, Integer.valueOf(engagementType));
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            int step2 = flowIndex + 27;
            flowCounter = step2 % 128;
            boolean odd = step2 % 2 != 0;
            // The delegate receives the original primitive engagement type, not the boxed copy
            // used for reporting.
            target.onIAPEvent(interstitial, productId, engagementType);
            if (odd) {
               throw null;
            }
         }
      }

      @Override
      public void onExpiring(AdColonyInterstitial interstitial) {
         AdColonyAdapter owner = this.adapter;
         CallContext context = callContext;
         // The name is decoded with this class's xorKey through decodeListenerXor, not with the
         // outer decodeXor.
         String event = decodeListenerXor("", 11519 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
         Object[] args = new Object[1];
         args[0] = interstitial;
         owner.reportEvent(this, context, event, args);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            int step = flowCounter + 39;
            flowIndex = step % 128;
            boolean even = step % 2 == 0;
            target.onExpiring(interstitial);
            if (even) {
               int trap = 72 / 0;
            }
         }
         int step = flowIndex + 15;
         flowCounter = step % 128;
         if (step % 2 != 0) {
            ((InterstitialListenerWrapper) null).superHashCode();
            throw null;
         }
      }

      @Override
      public void onLeftApplication(AdColonyInterstitial interstitial) {
         // Reported before forwarding, so the event is recorded even when no delegate is set.
         adapter.reportEvent(this, callContext,
               decodeListenerXor("", 16822 - ImageFormat.getBitsPerPixel(0)).intern(), interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            target.onLeftApplication(interstitial);
            int step = flowIndex + 77;
            flowCounter = step % 128;
         }
         int step = flowIndex + 33;
         flowCounter = step % 128;
         if (step % 2 != 0) {
            ((InterstitialListenerWrapper) null).superHashCode();
            throw null;
         }
      }

      @Override
      public void onClicked(AdColonyInterstitial interstitial) {
         int step = flowIndex + 59;
         flowCounter = step % 128;
         // A click is reported with the interstitial as the only argument and then passed to the
         // delegate if one exists.
         adapter.reportEvent(this, callContext,
               decodeListenerXor("", (ViewConfiguration.getTapTimeout() >> 16) + 48883).intern(), interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            target.onClicked(interstitial);
            int step2 = flowCounter + 97;
            flowIndex = step2 % 128;
         }
      }

      @Override
      public void onAudioStopped(AdColonyInterstitial interstitial) {
         int step = flowIndex + 3;
         flowCounter = step % 128;
         // The name's length, rotation and offset are each computed from framework calls with
         // fixed arguments, and the string is not reversed.
         adapter.reportEvent(this, callContext,
               decodeShifted((android.os.Process.myPid() >> 22) + 43, false, "",
                     TextUtils.getTrimmedLength("") + 36, 273 - TextUtils.indexOf("", "", 0, 0)).intern(), interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            target.onAudioStopped(interstitial);
            int step2 = flowCounter + 73;
            flowIndex = step2 % 128;
         }
         int step3 = flowCounter + 85;
         flowIndex = step3 % 128;
         if (step3 % 2 == 0) {
            ((InterstitialListenerWrapper) null).superHashCode();
            throw null;
         }
      }

      @Override
      public void onAudioStarted(AdColonyInterstitial interstitial) {
         // Reports the audio start and then forwards it; with no delegate, only the report
         // happens.
         adapter.reportEvent(this, callContext,
               decodeListenerXor("", 10512 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), interstitial);
         AdColonyInterstitialListener target = delegate;
         if (target != null) {
            int step = flowCounter + 1;
            flowIndex = step % 128;
            target.onAudioStarted(interstitial);
            int step2 = flowCounter + 67;
            flowIndex = step2 % 128;
         }
      }

      // XORs each char with its position times the given key and with xorKey
      private static String decodeListenerXor(String encodedText, int key) {
         // Same algorithm as the outer decodeXor, but XORs with this class's own xorKey.
         char[] encoded = encodedText != null ? encodedText.toCharArray() : null;
         String decoded;
         // Shares XorDecoderState and its lock with the outer decoder, so decodes from the two
         // classes never run at the same time.
         synchronized (XorDecoderState.lock) {
            XorDecoderState.shift = key;
            char[] chars = new char[encoded.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < encoded.length) {
               chars[XorDecoderState.index] = (char) (int) (encoded[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.shift ^ xorKey);
               XorDecoderState.index++;
            }
            decoded = new String(chars);
         }
         return decoded;
      }

      // shifts each char by the offset, then optionally rotates and reverses the result
      private static String decodeShifted(int length, boolean reverse, String encodedText, int rotation, int offset) {
         // Reads the first length chars of encodedText, so it must hold at least that many.
         char[] encoded = encodedText != null ? encodedText.toCharArray() : null;
         String decoded;
         synchronized (ShiftDecoderState.lock) {
            // The output is sized by length, not by the input, so any longer input is cut off.
            char[] chars = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
               ShiftDecoderState.current = encoded[ShiftDecoderState.index];
               // Adds offset and then subtracts charOffset (171), with char arithmetic wrapping
               // modulo 65536; for example, an offset of 273 raises each char by 102.
               chars[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + offset);
               chars[ShiftDecoderState.index] -= charOffset;
               ShiftDecoderState.index++;
            }
            // Rotates left by rotation using a copy. For example, with length 5 and rotation 2,
            // "abcde" becomes "cdeab"; rotation must not exceed length or the array copy fails.
            if (rotation > 0) {
               ShiftDecoderState.shift = rotation;
               char[] copy = new char[length];
               System.arraycopy(chars, 0, copy, 0, length);
               System.arraycopy(copy, 0, chars, length - ShiftDecoderState.shift, ShiftDecoderState.shift);
               System.arraycopy(copy, ShiftDecoderState.shift, chars, 0, length - ShiftDecoderState.shift);
            }
            // Reversal is applied after the rotation, so the order of these two steps changes the
            // result.
            if (reverse) {
               char[] reversed = new char[length];
               ShiftDecoderState.index = 0;
               while (ShiftDecoderState.index < length) {
                  reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                  ShiftDecoderState.index++;
               }
               chars = reversed;
            }
            decoded = new String(chars);
         }
         return decoded;
      }

      /**
       * Calls the superclass hashCode.
       */
      private int superHashCode() {
         return super.hashCode();
      }
   }

   /**
    * Calls the superclass hashCode, so this class adds no hashing of its own.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
