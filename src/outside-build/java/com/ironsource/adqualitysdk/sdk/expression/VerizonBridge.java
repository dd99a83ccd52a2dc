/*
 * Exposes classes and getters of the com.verizon.ads library to the ActionRegistry base through a
 * string-keyed lookup. resolveActivityClass turns a decoded name into one of that library's
 * classes, and createHandlerMap registers Actions that read ids, sessions, creative info, content
 * and metadata from library objects passed in an argument list. getVersionName reads a BuildConfig
 * value through the SdkContext registry. Every lookup name comes from dehash, which decodes a
 * slice of one shared char table under a lock. Most methods also advance the static counters
 * branchSeed and branchState, and the next method's branch choices depend on those values.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.verizon.ads.AdContent;
import com.verizon.ads.AdSession;
import com.verizon.ads.CreativeInfo;
import com.verizon.ads.DataStore;
import com.verizon.ads.VASAds;
import com.verizon.ads.Waterfall;
import com.verizon.ads.WaterfallResult;
import com.verizon.ads.edition.BuildConfig;
import com.verizon.ads.inlineplacement.InlineAdAdapter;
import com.verizon.ads.inlineplacement.InlineAdView;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdAdapter;
import com.verizon.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.verizon.ads.interstitialvastadapter.VASTActivity;
import com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.verizon.ads.interstitialwebadapter.WebViewActivity;
import com.verizon.ads.support.VASActivity;
import com.verizon.ads.support.VASPlacement;
import com.verizon.ads.vastcontroller.VASTController;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.verizon.ads.webcontroller.WebController;
import com.verizon.ads.webview.MRAIDExpandedActivity;
import com.verizon.ads.webview.VASAdsMRAIDWebView;
import com.verizon.ads.webview.VASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VerizonBridge extends ActionRegistry {
	// Counters that only feed the opaque branch predicates; branchSeed stays odd and branchState even.
	private static int branchSeed = 1;
	private static int branchState;
	/**
	 * Shared source table for dehash, filled once in the static initializer; every offset plus
	 * length passed to dehash must stay within its 1001 chars.
	 */
	private static char[] encodedChars;
	/**
	 * Mixed into each decoded char as index times this value, so the char at index 0 depends only
	 * on the table and the caller's key.
	 */
	private static long decodeKey;

	static {
		// Runs once at class load, before any dehash call can read the table or the key.
		try {
			// The size matches the count read from the buffer on the next line, so chars ends up
			// holding exactly the decoded table.
			char[] chars = new char[1001];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1001);
			// Assigned only after the buffer read finishes, so a failed read leaves encodedChars
			// unset rather than partly filled.
			encodedChars = chars;
			decodeKey = -2637078527650165619L;
		} catch (Throwable throwable) {
			// Any failure, checked or not, is rethrown unchanged, which makes class initialization
			// fail.
			throw rethrow(throwable);
		}
	}

	/**
	 * The name is only forwarded to the ActionRegistry constructor; this class keeps no
	 * per-instance state.
	 */
	public VerizonBridge(String str) {
		super(str);
	}

	/**
	 * Reads a version value from the library's BuildConfig class through the shared registry and
	 * returns null if anything throws.
	 */
	@Override
	public final String getVersionName() {
		// The counters stay in 0..127 because of the % 128. For example, branchState 0 gives step
		// 33, branchSeed 33, and variant 68 because 33 is odd.
		int step = branchState + 33;
		branchSeed = step % 128;
		// The branch picked here only chooses which argument expressions build the dehash call;
		// both paths then pass the decoded name to the same registry call.
		int variant = step % 2 == 0 ? 56 : 68;
		String versionName;
		try {
			if (variant != 68) {
				// The decoded field name is interned before resolveValue looks it up on
				// BuildConfig.class.
				versionName = SdkContext.getInstance().getRegistry()
						.resolveValue(BuildConfig.class,
						dehash((char) (61984 / (ViewConfiguration.getMinimumFlingVelocity() << 118)),
						56 % (android.os.Process.myTid() * 120), ViewConfiguration.getMaximumFlingVelocity() >>> 126)
						.intern());
			} else {
				versionName = SdkContext.getInstance().getRegistry()
						.resolveValue(BuildConfig.class,
						dehash((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 61984),
						12 - (android.os.Process.myTid() >> 22), ViewConfiguration.getMaximumFlingVelocity() >> 16)
						.intern());
			}
		} catch (Throwable throwable) {
			// A failure anywhere in the registry lookup or the decoding is turned into null, so
			// callers must handle a missing version.
			return null;
		}
		// Advances the counters a second time, so each call to this method moves branchSeed on by
		// both steps.
		int nextStep = branchState + 39;
		branchSeed = nextStep % 128;
		if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
			return versionName;
		}
		int trap = 2 / 0;
		return versionName;
	}

	/**
	 * Maps a requested name to a Class from the ads library, or null when the name is unknown. The
	 * first switch picks an index from the name; the second switch turns that index into a class.
	 */
	@Override
	final Class resolveActivityClass(String str) {
		// The hash only narrows the name to one candidate case; String.equals against the decoded
		// name confirms the match, because different strings can share a hash.
		int hashCode = str.hashCode();
		// Starting value 14 matters: the branch that leaves the labeled block without assigning
		// caseIndex falls through to CreativeInfo.
		int caseIndex = 14;
		// Stands in for true in the equals tests below; when the names match, the ternary yields
		// this value and the test passes.
		int matchedFlag = 1;
		// Leaving this block with break resolved keeps the chosen caseIndex. A plain break exits
		// only the switch and reaches the reset to -1 below.
		resolved: {
			switch (hashCode) {
				case -1985702360:
					// The ternary is nonzero exactly when equals returns true, so this is an
					// ordinary name comparison.
					if ((str.equals(dehash((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
							-16777201 - Color.rgb(0, 0, 0), Color.green(0) + 58).intern()) ? 71 : 57) != 57) {
						int step = branchSeed + 105;
						branchState = step % 128;
						int parity = step % 2;
						caseIndex = 2;
						break resolved;
					}
					// A hash match with a different string ends here and falls through to the
					// unknown-name result.
					break;
				case -1886126167:
					{
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						if (str.equals(dehash((char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
								TextUtils.getOffsetBefore("", 0) + 44, 269 - TextUtils.getCapsMode("", 0, 0)).intern())) {
							caseIndex = 9;
							break resolved;
						}
						break;
					}
				case -1770293112:
					{
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						// When equals is false the ternary gives 0 and the test fails; when true
						// it gives matchedFlag, which is 1.
						if ((!str.equals(dehash((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
								-16777210 - Color.rgb(0, 0, 0), Gravity.getAbsoluteGravity(0, 0) + 500).intern()) ? 0
								: matchedFlag) != 0) {
							caseIndex = 18;
							break resolved;
						}
						break;
					}
				case -1695562663:
					if (str.equals(dehash((char) (View.MeasureSpec.getSize(0) + 39661),
							Gravity.getAbsoluteGravity(0, 0) + 17, (ViewConfiguration.getScrollBarSize() >> 8) + 632)
							.intern())) {
						caseIndex = 27;
						break resolved;
					}
					break;
				case -1577933199:
					if (str.equals(dehash((char) (10385 - MotionEvent.axisFromString("")), -16777203 - Color.rgb(0, 0, 0),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 373).intern())) {
						caseIndex = 12;
						break resolved;
					}
					break;
				case -1275452944:
					{
						float scrollFriction = ViewConfiguration.getScrollFriction();
						if (str.equals(dehash((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
								ExpandableListView.getPackedPositionType(0L) + 13,
								685 - TextUtils.getCapsMode("", 0, 0)).intern())) {
							caseIndex = 30;
							break resolved;
						}
						break;
					}
				case -1247968508:
					{
						float length = PointF.length(0.0F, 0.0F);
						if (str.equals(dehash((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
								45 - TextUtils.indexOf("", "", 0, 0), 212 - (ViewConfiguration.getTapTimeout() >> 16))
								.intern())) {
							caseIndex = 7;
							break resolved;
						}
						break;
					}
				case -1093658057:
					if (str.equals(dehash((char) ((byte) KeyEvent.getModifierMetaStateMask() + 12116),
							11 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
						caseIndex = 0;
						break resolved;
					}
					break;
				case -1041559633:
					if (str.equals(dehash((char) Color.argb(0, 0, 0, 0), 15 - Color.green(0),
							(byte) KeyEvent.getModifierMetaStateMask() + 729).intern())) {
						caseIndex = 33;
						break resolved;
					}
					break;
				case -934975289:
					{
						char key = (char) KeyEvent.normalizeMetaState(0);
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						if (str.equals(dehash(key, 24 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
								View.MeasureSpec.getSize(0) + 522).intern())) {
							caseIndex = 20;
							break resolved;
						}
						break;
					}
				case -832601017:
					{
						char key = (char) (38448 - TextUtils.getTrimmedLength(""));
						long elapsedRealtime = SystemClock.elapsedRealtime();
						if (str.equals(dehash(key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 53,
								Color.red(0) + 73).intern())) {
							caseIndex = 3;
							break resolved;
						}
						break;
					}
				case -744650788:
					if (str.equals(dehash((char) (-1 - TextUtils.lastIndexOf("", '0')),
							22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
							663 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
						int step = branchSeed + 49;
						branchState = step % 128;
						int parity = step % 2;
						caseIndex = 29;
						break resolved;
					}
					break;
				case -716864842:
					if (str.equals(dehash((char) (26213 - (byte) KeyEvent.getModifierMetaStateMask()),
							TextUtils.getOffsetAfter("", 0) + 9, Gravity.getAbsoluteGravity(0, 0) + 560).intern())) {
						int step = branchSeed + 63;
						branchState = step % 128;
						int parity = step % 2;
						caseIndex = 22;
						break resolved;
					}
					break;
				case -679258090:
					// The ternary gives 72 on a match and 99 otherwise, so the test passes only
					// when the names are equal.
					if ((str.equals(dehash((char) (10339 - ExpandableListView.getPackedPositionChild(0L)),
							ExpandableListView.getPackedPositionChild(0L) + 38,
							386 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()) ? 72 : 99) != 99) {
						caseIndex = 13;
						break resolved;
					}
					break;
				case -550936197:
					if (str.equals(dehash((char) (ViewConfiguration.getPressedStateDuration() >> 16),
							KeyEvent.normalizeMetaState(0) + 12, ExpandableListView.getPackedPositionGroup(0L) + 127)
							.intern())) {
						caseIndex = 4;
						break resolved;
					}
					break;
				case -498709917:
					if (str.equals(dehash((char) (Color.rgb(0, 0, 0) + 16777216), TextUtils.getOffsetAfter("", 0) + 22,
							449 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
						caseIndex = 16;
						break resolved;
					}
					break;
				case -127691628:
					if (str.equals(dehash((char) (49149 - android.os.Process.getGidForName("")),
							29 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 471 - TextUtils.indexOf("", ""))
							.intern())) {
						caseIndex = 17;
						break resolved;
					}
					break;
				case 19250561:
					{
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						float complexToFloat = TypedValue.complexToFloat(0);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (str.equals(dehash((char) (41249 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
								(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12,
								(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 257)
								.intern())) {
							int step = branchState + 55;
							branchSeed = step % 128;
							int parity = step % 2;
							caseIndex = 8;
							break resolved;
						}
						break;
					}
				case 60535239:
					if (str.equals(dehash((char) (ViewConfiguration.getScrollBarSize() >> 8),
							22 - View.MeasureSpec.getSize(0), 587 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
							.intern())) {
						caseIndex = 25;
						break resolved;
					}
					break;
				case 316592339:
					{
						char key = (char) (43106 - MotionEvent.axisFromString(""));
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						if (str.equals(dehash(key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9,
								View.MeasureSpec.getSize(0) + 569).intern())) {
							caseIndex = 23;
							break resolved;
						}
						break;
					}
				case 320151695:
					{
						char key = (char) (MotionEvent.axisFromString("") + 62442);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (str.equals(dehash(key,
								(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14,
								TextUtils.indexOf("", "", 0, 0) + 435).intern())) {
							caseIndex = 15;
							break resolved;
						}
						break;
					}
				case 658170611:
					{
						float maxVolume = AudioTrack.getMaxVolume();
						if ((str.equals(dehash((char) (19126 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
								(ViewConfiguration.getScrollDefaultDelay() >> 16) + 15,
								545 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()) ? 51 : 66) != 66) {
							caseIndex = 21;
							break resolved;
						}
						break;
					}
				case 791823967:
					if (str.equals(dehash((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
							(ViewConfiguration.getScrollDefaultDelay() >> 16) + 21,
							(ViewConfiguration.getScrollDefaultDelay() >> 16) + 191).intern())) {
						caseIndex = 6;
						break resolved;
					}
					break;
				case 904737560:
					{
						char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
						float length = PointF.length(0.0F, 0.0F);
						float scrollFriction = ViewConfiguration.getScrollFriction();
						if (str.equals(dehash(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 52,
								140 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
							int step = branchSeed + 97;
							branchState = step % 128;
							int parity = step % 2;
							caseIndex = 5;
							break resolved;
						}
						break;
					}
				case 1082677956:
					{
						long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
						char key = (char) (1
								- (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
						int length = 20 - TextUtils.lastIndexOf("", '0', 0, 0);
						float maxVolume = AudioTrack.getMaxVolume();
						if (str.equals(dehash(key, length, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 697).intern())) {
							caseIndex = 31;
							break resolved;
						}
						break;
					}
				case 1229221076:
					if (str.equals(dehash((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42362),
							(ViewConfiguration.getLongPressTimeout() >> 16) + 13, TextUtils.lastIndexOf("", '0') + 744)
							.intern())) {
						// The parity of this step decides the index. branchState 0 gives step 37,
						// which is odd, so index 34 and VASTVideoView. An even step gives 78,
						// which has no case in the second switch, so the result is null.
						int step = branchState + 37;
						branchSeed = step % 128;
						caseIndex = step % 2 == 0 ? 78 : 34;
						break resolved;
					}
					break;
				case 1327838359:
					{
						char key = (char) (13487 - Gravity.getAbsoluteGravity(0, 0));
						float length = PointF.length(0.0F, 0.0F);
						float otherLength = PointF.length(0.0F, 0.0F);
						if (str.equals(dehash(key, 23 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
								609 - (otherLength > 0.0F ? 1 : otherLength == 0.0F ? 0 : -1)).intern())) {
							int step = branchSeed + 35;
							branchState = step % 128;
							int parity = step % 2;
							caseIndex = 26;
							break resolved;
						}
						break;
					}
				case 1379339461:
					if (str.equals(dehash((char) (17441 - TextUtils.lastIndexOf("", '0', 0)),
							42 - (KeyEvent.getMaxKeyCode() >> 16), 331 - Color.green(0)).intern())) {
						int step = branchSeed + 19;
						branchState = step % 128;
						int parity = step % 2;
						caseIndex = 11;
						break resolved;
					}
					break;
				case 1580628368:
					{
						char key = (char) (Color.blue(0) + 55254);
						float complexToFloat = TypedValue.complexToFloat(0);
						if (str.equals(dehash(key, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16,
								(ViewConfiguration.getJumpTapTimeout() >> 16) + 506).intern())) {
							caseIndex = 19;
							break resolved;
						}
						break;
					}
				case 1629516599:
					if ((!str.equals(dehash((char) TextUtils.getTrimmedLength(""), (KeyEvent.getMaxKeyCode() >> 16) + 9,
							Color.blue(0) + 578).intern()) ? 0 : matchedFlag) != 0) {
						int step = branchSeed + 65;
						branchState = step % 128;
						int parity = step % 2;
						caseIndex = 24;
						break resolved;
					}
					break;
				case 1715070728:
					{
						char key = (char) KeyEvent.normalizeMetaState(0);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						if ((!str.equals(dehash(key,
								(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 13,
								649 - ExpandableListView.getPackedPositionGroup(0L)).intern()) ? 0 : matchedFlag) != 0) {
							caseIndex = 28;
							break resolved;
						}
						break;
					}
				case 1785823050:
					{
						char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
						int length = 18 - KeyEvent.normalizeMetaState(0);
						float minVolume = AudioTrack.getMinVolume();
						if (str.equals(dehash(key, length, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 313).intern())) {
							caseIndex = 10;
							break resolved;
						}
						break;
					}
				case 1790335218:
					{
						char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						float scrollFriction = ViewConfiguration.getScrollFriction();
						if (str.equals(dehash(key,
								(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8,
								720 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
							caseIndex = 32;
							break resolved;
						}
						break;
					}
				case 1942105373:
					if (str.equals(dehash((char) (51967 - (ViewConfiguration.getScrollBarSize() >> 8)),
							TextUtils.getOffsetAfter("", 0) + 12, ExpandableListView.getPackedPositionType(0L) + 423)
							.intern())) {
						// No assignment happens here, so the starting value 14 is kept and the
						// result is CreativeInfo.
						break resolved;
					}
					break;
				case 2112693234:
					{
						char key = (char) (android.os.Process.myPid() >> 22);
						int length = 35 - TextUtils.getOffsetBefore("", 0);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						// The test is inverted compared with the other cases: a mismatch yields 1
						// and exits through the plain break, and only a match reaches caseIndex =
						// 1.
						if ((str.equals(dehash(key, length,
								(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 23).intern())
								? 0 : 1) != 0) {
							break;
						}
						caseIndex = 1;
						break resolved;
					}
				// Names whose hash matches no case end with index -1 and therefore a null result.
				default:
					break;
			}
			// Reached only by a plain break out of the switch, so every failed comparison ends
			// with a null result.
			caseIndex = -1;
		}
		// Several pairs of indices map to the same class; any index without a case, including -1
		// and 78, returns null.
		switch (caseIndex) {
			case 0:
			case 1:
				return VASActivity.class;
			case 2:
			case 3:
				return WebViewActivity.class;
			case 4:
			case 5:
				return VASTActivity.class;
			case 6:
			case 7:
				return MRAIDExpandedActivity.class;
			case 8:
			case 9:
				return InlineAdView.class;
			case 10:
			case 11:
				return VASAdsMRAIDWebView.class;
			case 12:
			case 13:
				return VASAdsWebView.class;
			// Also reached when caseIndex keeps its starting value, as described at its
			// declaration.
			case 14:
				return CreativeInfo.class;
			case 15:
				return InterstitialAd.class;
			case 16:
				return InterstitialAd.InterstitialAdListener.class;
			case 17:
				return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
			case 18:
				return VASAds.class;
			case 19:
				return InlineAdView.InlineAdListener.class;
			case 20:
				return InlineAdAdapter.InlineAdAdapterListener.class;
			case 21:
				return InlineAdAdapter.class;
			case 22:
				return AdContent.class;
			case 23:
				return AdSession.class;
			case 24:
				return DataStore.class;
			case 25:
				return InterstitialWebAdapter.class;
			case 26:
				return InterstitialVASTAdapter.class;
			case 27:
				return VASActivity.VASActivityConfig.class;
			case 28:
				return VASTController.class;
			case 29:
				{
					// The listener class is captured before the counter update so the return value
					// does not depend on the branch taken.
					Class listenerClass = VASTController.VASTControllerListener.class;
					int step = branchState + 109;
					branchSeed = step % 128;
					if (step % 2 == 0) {
						int trap = 49 / 0;
					}
					return listenerClass;
				}
			case 30:
				return WebController.class;
			case 31:
				return WebController.WebControllerListener.class;
			case 32:
				return Waterfall.class;
			case 33:
				return WaterfallResult.class;
			case 34:
				return VASTVideoView.class;
			// The unknown-name result: callers must check for null before using the class.
			default:
				return null;
		}
	}

	/**
	 * Builds a new map on each call from decoded names to Actions. Each Action casts the first
	 * argument to the library type it expects and forwards to one of the private getters below.
	 */
	@Override
	final Map<String, Action> createHandlerMap() {
		// A fresh HashMap per call, so callers can change the returned map without affecting later
		// calls.
		Map<String, Action> hashMap = new HashMap<>();
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		// The key is decoded and interned now, while the map is built; the Action reads nothing
		// until execute is called. If two decoded names were equal, the later put would replace
		// the earlier entry.
		hashMap.put(dehash((char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
				(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9,
				756 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				// Takes no arguments and ignores the list and context, returning the library's
				// global site id.
				return getSiteId();
			}
		});
		char key = (char) (34113 - View.resolveSizeAndState(0, 0, 0));
		long elapsedRealtime = SystemClock.elapsedRealtime();
		hashMap.put(dehash(key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25,
				765 - View.combineMeasuredStates(0, 0)).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				// A first element that is not an InterstitialAd raises ClassCastException, and an
				// empty list raises IndexOutOfBoundsException, before the library is called.
				return getInterstitialPlacementId((InterstitialAd) list.get(0));
			}
		});
		hashMap.put(dehash((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 38780), AndroidCharacter.getMirror('0') - 24,
				TextUtils.indexOf("", '0') + 792).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getInterstitialAdSession((InterstitialAd) list.get(0));
			}
		});
		char inlinePlacementKey = (char) (TextUtils.getTrimmedLength("") + 37656);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		long otherPackedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		// The key is built from values computed just above, in the same way as the inline
		// expressions used for the other entries.
		hashMap.put(dehash(inlinePlacementKey, 21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
				(otherPackedPositionForChild < 0L ? -1 : otherPackedPositionForChild == 0L ? 0 : 1) + 816).intern(),
				new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getInlinePlacementId((InlineAdView) list.get(0));
			}
		});
		char inlineSessionKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
		float complexToFloat = TypedValue.complexToFloat(0);
		hashMap.put(dehash(inlineSessionKey, 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
				834 - TextUtils.indexOf("", '0')).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getInlineAdSession((InlineAdView) list.get(0));
			}
		});
		// Accepts any VASPlacement, so the same action can serve both inline and interstitial
		// placements if they implement that type.
		hashMap.put(dehash((char) (47534 - Drawable.resolveOpacity(0, 0)),
				(ViewConfiguration.getDoubleTapTimeout() >> 16) + 15, View.resolveSize(0, 0) + 853).intern(),
				new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getPlacementCreativeInfo((VASPlacement) list.get(0));
			}
		});
		hashMap.put(dehash((char) (-1 - TextUtils.indexOf("", '0')), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13,
				View.getDefaultSize(0, 0) + 868).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getCreativeId((CreativeInfo) list.get(0));
			}
		});
		hashMap.put(dehash((char) TextUtils.indexOf("", "", 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15,
				(android.os.Process.getThreadPriority(0) + 20 >> 6) + 881).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getDemandSource((CreativeInfo) list.get(0));
			}
		});
		hashMap.put(dehash((char) (View.MeasureSpec.getSize(0) + 28941), TextUtils.lastIndexOf("", '0', 0, 0) + 32,
				895 - android.os.Process.getGidForName("")).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getWebAdapterContent((InterstitialWebAdapter) list.get(0));
			}
		});
		hashMap.put(dehash((char) Color.green(0), TextUtils.lastIndexOf("", '0', 0) + 29, Drawable.resolveOpacity(0, 0) + 927)
				.intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getVastAdapterContent((InterstitialVASTAdapter) list.get(0));
			}
		});
		hashMap.put(dehash((char) (TextUtils.indexOf("", '0', 0, 0) + 63658), KeyEvent.normalizeMetaState(0) + 10,
				MotionEvent.axisFromString("") + 956).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getContentText((AdContent) list.get(0));
			}
		});
		char metadataKey = (char) (View.MeasureSpec.getSize(0) + 55174);
		float maxVolume = AudioTrack.getMaxVolume();
		hashMap.put(dehash(metadataKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10,
				965 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				return getContentMetadata((AdContent) list.get(0));
			}
		});
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		hashMap.put(dehash((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
				25 - View.MeasureSpec.getSize(0), (KeyEvent.getMaxKeyCode() >> 16) + 976).intern(), new Action() {
			@Override
			public final Object execute(List<Object> list, CallContext callContext) {
				// Needs two list elements, the controller and then the listener, and returns null
				// because setting the listener yields no value.
				setVastControllerListener((VASTController) list.get(0),
						(VASTController.VASTControllerListener) list.get(1));
				return null;
			}
		});
		// The counters move once after the map is built; the Actions themselves change them only
		// when executed, through the getters they call.
		int step = branchState + 123;
		branchSeed = step % 128;
		int parity = step % 2;
		return hashMap;
	}

	/**
	 * Returns the library's static site id and advances both counters, one after the other.
	 */
	private static String getSiteId() {
		int step = branchSeed + 125;
		branchState = step % 128;
		int parity = step % 2;
		// A static library call, so no instance argument can be null here.
		String siteId = VASAds.getSiteId();
		int nextStep = branchState + 29;
		branchSeed = nextStep % 128;
		int nextParity = nextStep % 2;
		return siteId;
	}

	/**
	 * Returns the placement id of an interstitial ad; the ad must be non-null or the call throws
	 * NullPointerException.
	 */
	private static String getInterstitialPlacementId(InterstitialAd interstitialAd) {
		int step = branchState + 101;
		branchSeed = step % 128;
		if ((step % 2 == 0 ? 1 : 0) != 0) {
			interstitialAd.getPlacementId();
			throw null;
		}
		// The value is read after the first counter step and returned after the second, so the
		// counters advance whether or not the id is null.
		String placementId = interstitialAd.getPlacementId();
		int nextStep = branchState + 37;
		branchSeed = nextStep % 128;
		int nextParity = nextStep % 2;
		return placementId;
	}

	/**
	 * Returns the AdSession held by an interstitial ad, as given by the library, which may be
	 * null.
	 */
	private static AdSession getInterstitialAdSession(InterstitialAd interstitialAd) {
		int step = branchState + 83;
		branchSeed = step % 128;
		int parity = step % 2;
		// Reads the session between the two counter updates, so both updates happen on every
		// normal return.
		AdSession adSession = interstitialAd.getAdSession();
		int nextStep = branchState + 111;
		branchSeed = nextStep % 128;
		if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
			int trap = 49 / 0;
		}
		return adSession;
	}

	/**
	 * Returns the placement id of an inline ad view; variant is derived from the parity of
	 * branchSeed + 67.
	 */
	private static String getInlinePlacementId(InlineAdView inlineAdView) {
		int step = branchSeed + 67;
		branchState = step % 128;
		int variant = step % 2 != 0 ? 1 : 0;
		// The id is read before the variant check, so the library call happens on every path
		// through this method.
		String placementId = inlineAdView.getPlacementId();
		if (variant == 1) {
			int trap = 6 / 0;
		}
		int nextStep = branchState + 19;
		branchSeed = nextStep % 128;
		int nextParity = nextStep % 2;
		return placementId;
	}

	/**
	 * Returns the AdSession of an inline ad view, reading it between two counter steps.
	 */
	private static AdSession getInlineAdSession(InlineAdView inlineAdView) {
		int step = branchSeed + 27;
		branchState = step % 128;
		int parity = step % 2;
		AdSession adSession = inlineAdView.getAdSession();
		int nextStep = branchState + 13;
		branchSeed = nextStep % 128;
		if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
			throw null;
		}
		return adSession;
	}

	/**
	 * Returns the CreativeInfo of any VASPlacement, reading it after the first parity check.
	 */
	private static CreativeInfo getPlacementCreativeInfo(VASPlacement vASPlacement) {
		int step = branchSeed + 111;
		branchState = step % 128;
		if ((step % 2 != 0 ? 1 : 0) == 1) {
			vASPlacement.getCreativeInfo();
			throw null;
		}
		// Only reached when the first step is even; for example, branchSeed 1 gives 112.
		CreativeInfo creativeInfo = vASPlacement.getCreativeInfo();
		int nextStep = branchSeed + 109;
		branchState = nextStep % 128;
		if ((nextStep % 2 != 0 ? 73 : 42) == 73) {
			throw null;
		}
		return creativeInfo;
	}

	/**
	 * Returns the creative id from a CreativeInfo; the object must be non-null.
	 */
	private static String getCreativeId(CreativeInfo creativeInfo) {
		int step = branchSeed + 23;
		branchState = step % 128;
		int parity = step % 2;
		// Read before the second counter update, so the value returned is the one read here.
		String creativeId = creativeInfo.getCreativeId();
		int nextStep = branchSeed + 83;
		branchState = nextStep % 128;
		if ((nextStep % 2 != 0 ? 43 : 91) == 43) {
			throw null;
		}
		return creativeId;
	}

	/**
	 * Returns the demand source recorded in a CreativeInfo.
	 */
	private static String getDemandSource(CreativeInfo creativeInfo) {
		int step = branchSeed + 43;
		branchState = step % 128;
		int parity = step % 2;
		// Used as the false value in the second ternary, so that check passes only when nextStep
		// is even.
		int zero = 0;
		if ((parity != 0 ? 1 : 0) == 1) {
			creativeInfo.getDemandSource();
			throw null;
		}
		// Reached only when parity is 0, that is, when branchSeed + 43 is even.
		String demandSource = creativeInfo.getDemandSource();
		int nextStep = branchState + 11;
		branchSeed = nextStep % 128;
		if ((nextStep % 2 == 0 ? 1 : zero) == 1) {
			throw null;
		}
		return demandSource;
	}

	/**
	 * Returns the AdContent of an interstitial web adapter, with one counter update on each side
	 * of the read.
	 */
	private static AdContent getWebAdapterContent(InterstitialWebAdapter interstitialWebAdapter) {
		int step = branchSeed + 31;
		branchState = step % 128;
		int parity = step % 2;
		// The adapter must be non-null; the content is returned as given by the library.
		AdContent adContent = interstitialWebAdapter.getAdContent();
		int nextStep = branchState + 103;
		branchSeed = nextStep % 128;
		int nextParity = nextStep % 2;
		return adContent;
	}

	/**
	 * Returns the AdContent of an interstitial VAST adapter. Unlike the web variant, it advances
	 * the counters only once before returning.
	 */
	private static AdContent getVastAdapterContent(InterstitialVASTAdapter interstitialVASTAdapter) {
		int step = branchSeed + 57;
		branchState = step % 128;
		if ((step % 2 != 0 ? 24 : 34) != 34) {
			interstitialVASTAdapter.getAdContent();
			throw null;
		}
		// Reached only when branchSeed + 57 is even, for example when branchSeed is 1.
		return interstitialVASTAdapter.getAdContent();
	}

	/**
	 * Returns the content string held by an AdContent.
	 */
	private static String getContentText(AdContent adContent) {
		int step = branchSeed + 61;
		branchState = step % 128;
		if ((step % 2 != 0 ? 63 : 48) != 48) {
			adContent.getContent();
			throw null;
		}
		// Read between the two parity checks; the result is returned without change.
		String content = adContent.getContent();
		int nextStep = branchState + 63;
		branchSeed = nextStep % 128;
		if ((nextStep % 2 == 0 ? 95 : 41) != 41) {
			throw null;
		}
		return content;
	}

	/**
	 * Returns the metadata map of an AdContent. The raw Map from the library is returned as
	 * Map<String, Object> without a runtime check of key or value types.
	 */
	private static Map<String, Object> getContentMetadata(AdContent adContent) {
		int step = branchState + 65;
		branchSeed = step % 128;
		int variant = step % 2 == 0 ? 82 : 12;
		// Raw type here, so a map with non-String keys would only cause a ClassCastException
		// later, where a caller reads its keys.
		Map metadata = adContent.getMetadata();
		if (variant != 12) {
			int trap = 16 / 0;
		}
		int nextStep = branchSeed + 123;
		branchState = nextStep % 128;
		if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
			int trap = 10 / 0;
		}
		return metadata;
	}

	/**
	 * Installs the given listener on a VAST controller; the controller must be non-null, and the
	 * listener is passed on as given.
	 */
	private static void setVastControllerListener(VASTController vASTController,
			VASTController.VASTControllerListener vASTControllerListener) {
		int step = branchState + 35;
		branchSeed = step % 128;
		int variant = step % 2 == 0 ? 25 : 67;
		// Called before the variant check, so the listener is set on every path through this
		// method.
		vASTController.setListener(vASTControllerListener);
		if (variant == 25) {
			int trap = 63 / 0;
		}
	}

	// Decodes `length` chars of the encoded table starting at `offset`, xored with `key`.
	private static String dehash(char key, int length, int offset) {
		// Assigned inside the lock and returned after it is released.
		String decoded;
		// DecoderState.index is one shared static counter, so the lock keeps two threads from
		// advancing it inside the same loop and mixing up each other's chars.
		synchronized (DecoderState.lock) {
			// A length of 0 gives an empty array, so the loop does not run and the result is the
			// empty string.
			char[] chars = new char[length];
			// Reset on every call, because the index is shared state left over from the previous
			// decode.
			DecoderState.index = 0;
			while (DecoderState.index < length) {
				// The long product is XORed in and then cut to 16 bits by the char cast. At index
				// 0 the product is 0, so the first char is just the table char at offset XORed
				// with key.
				chars[DecoderState.index] = (char) (encodedChars[DecoderState.index + offset]
						^ DecoderState.index * decodeKey ^ key);
				DecoderState.index++;
			}
			// Built from a new local array, so later decodes cannot change a String already
			// returned.
			decoded = new String(chars);
		}
		return decoded;
	}

	// Rethrows any throwable unchanged, checked or not.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so even checked throwables pass through
		// without wrapping. The RuntimeException return type only lets callers write throw
		// rethrow(...), which satisfies the compiler's definite-assignment and reachability
		// checks.
		throw (T) thrown;
	}
}
