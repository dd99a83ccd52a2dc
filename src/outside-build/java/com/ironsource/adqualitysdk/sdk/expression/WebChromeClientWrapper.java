/*
 * Sits in front of a WebView so that two chrome clients receive the same browser events. Each
 * override first hands the event to wrappedClient inside a try block and logs any Throwable
 * through ErrorLogger, with a tag and message produced by decode. It then lets secondaryClient
 * produce the outcome, or WebChromeClient's own behaviour when that field is null. Anything
 * wrappedClient returns is dropped, so only the second step reaches WebView. The overrides also
 * step two static counters, scType and sDefType, which every instance shares. dispatch lets
 * command-driven callers fetch either held client by a name matched against strings decoded from
 * the character table loaded in the static block.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Forwards every callback to the wrapped client first (logging its failures),
 * then to the secondary client, or to the default implementation when there is none.
 */
public class WebChromeClientWrapper
        extends WebChromeClient implements ClientCallbacks.ClientCallbackListener, CommandHandler {
    /**
     * scType and sDefType are stepped in turn. Each update sets one of them to the other plus a
     * small constant, reduced mod 128, so from their starting values of 1 and 0 both stay within
     * 0..127. For example, the first getSecondaryClient call reads sDefType = 0 and sets scType to
     * (0 + 11) % 128 = 11, then to (0 + 113) % 128 = 113. Both fields are static, so every
     * instance and thread updates the same pair without locking.
     */
    private static int scType = 1;
    private static int sDefType = 0;
    /**
     * The character table filled once by the static block. decode reads length chars starting at
     * offset, so any offset plus length beyond the table's 1051 entries raises
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * decode multiplies this key by each character's position. The product is a long, and only its
     * low 16 bits survive the final cast to char.
     */
    private static long decodeKey;

    /**
     * The client whose result each override returns. When it is null, the override falls back to
     * the WebChromeClient superclass. It is set only in the constructor and never reassigned here.
     */
    private WebChromeClient secondaryClient;
    /**
     * Always called before secondaryClient, but its return values are discarded. It is never
     * null-checked, so a null here shows up as a NullPointerException that each catch block logs
     * before the override moves on.
     */
    private WebChromeClient wrappedClient;

    static {
        // The String is encoded as ISO-8859-1, one byte per character. asCharBuffer then pairs
        // consecutive bytes into big-endian chars. get asks for exactly 1051 chars and throws
        // BufferUnderflowException if the buffer holds fewer.
        try {
            char[] chars = new char[1051];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1051);
            encodedChars = chars;
            decodeKey = -7508941639044439766L;
        } catch (Throwable e) {
            // rethrow lets the checked UnsupportedEncodingException, or any other failure, leave
            // the initializer without a throws clause. Any exception here stops class
            // initialization, and later uses of the class then fail with NoClassDefFoundError.
            throw rethrow(e);
        }
    }

    /**
     * Both clients are stored exactly as given, with no checks. A null secondaryClient makes every
     * override use the superclass defaults, while a null wrappedClient only produces logged
     * errors.
     */
    public WebChromeClientWrapper(
            WebChromeClient secondaryClient, WebChromeClient wrappedClient) {
        this.secondaryClient = secondaryClient;
        this.wrappedClient = wrappedClient;
    }

    /**
     * Returns the secondary client for dispatch. On the way it sets scType twice, first from
     * sDefType + 11 and then from sDefType + 113, each reduced mod 128.
     */
    private WebChromeClient getSecondaryClient() {
        int base = sDefType;
        int step = base + 11;
        scType = step % 128;
        int parity = step % 2;
        WebChromeClient client = secondaryClient;
        int next = base + 113;
        scType = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            ((WebChromeClientWrapper) null).superHashCode();
            throw null;
        }
        return client;
    }

    /**
     * Returns wrappedClient typed as Object, which is the form dispatch hands back. It first sets
     * scType to (sDefType + 39) % 128.
     */
    private Object getWrappedClient() {
        int step = sDefType + 39;
        scType = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            ((WebChromeClientWrapper) null).superHashCode();
            throw null;
        }
        return wrappedClient;
    }

    /**
     * Progress updates go first to wrappedClient and then to exactly one of secondaryClient or the
     * superclass.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The labelled block lets the catch leave with break, so the counter step at the end of
        // the block runs only when wrappedClient returns normally. The other overrides that use a
        // guarded block follow the same pattern.
        guarded: {
            try {
                wrappedClient.onProgressChanged(view, newProgress);
            } catch (Throwable e) {
                // The catch only logs. The Throwable goes to ErrorLogger.logError with false and
                // is never rethrown, so a failing wrappedClient cannot stop the secondary client
                // or the default from running.
                String tag = decode((char) TextUtils.getOffsetBefore("", 0), KeyEvent.keyCodeFromString("") + 24,
                        KeyEvent.keyCodeFromString("")).intern();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ErrorLogger.logError(tag,
                        decode((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        TextUtils.getOffsetBefore("", 0) + 38, TextUtils.indexOf("", '0', 0) + 25).intern(), e, false);
                break guarded;
            }
            int step = sDefType + 121;
            scType = step % 128;
            int parity = step % 2;
        }
        WebChromeClient client = secondaryClient;
        // The 8-versus-15 comparison is just client != null. The secondary client's call replaces
        // the superclass call, and the early return keeps super from running as well.
        if ((client != null ? 8 : 15) != 15) {
            client.onProgressChanged(view, newProgress);
            int step = scType + 37;
            sDefType = step % 128;
            int parity = step % 2;
            return;
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Page titles take the same route: wrappedClient first, then secondaryClient or the
     * superclass.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        int zero = 0;
        guarded: {
            try {
                wrappedClient.onReceivedTitle(view, title);
            } catch (Throwable e) {
                String tag = decode((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.indexOf("", '0') + 25,
                        KeyEvent.normalizeMetaState(0)).intern();
                char seed = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 14637);
                int length = 36 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ErrorLogger.logError(tag, decode(seed, length, 63 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), e,
                        false);
                break guarded;
            }
            int step = sDefType + 27;
            scType = step % 128;
            int parity = step % 2;
        }
        WebChromeClient client = secondaryClient;
        // zero is always 0, so this test reads client == null, and the superclass handles the
        // title only when no secondary client exists.
        if ((client == null ? 1 : zero) != 0) {
            super.onReceivedTitle(view, title);
            return;
        }
        client.onReceivedTitle(view, title);
        int step = sDefType + 55;
        scType = step % 128;
        int parity = step % 2;
    }

    /**
     * There is no guarded block here, so the catch simply falls through to the secondary-client
     * check without stepping any counter.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        int zero = 0;
        try {
            wrappedClient.onReceivedIcon(view, icon);
        } catch (Throwable e) {
            ErrorLogger.logError(decode((char) (-1 - android.os.Process.getGidForName("")),
                    24 - (ViewConfiguration.getScrollDefaultDelay() >> 16), View.MeasureSpec.getMode(0)).intern(),
                    decode((char) (KeyEvent.getDeadChar(0, 0) + 62038), View.MeasureSpec.getSize(0) + 35,
                    TextUtils.getOffsetAfter("", 0) + 98).intern(), e, false);
        }
        WebChromeClient client = secondaryClient;
        int one = 1;
        // 65 versus 97 encodes client != null. A null client takes the superclass branch, which
        // returns before the secondary path.
        if ((client != null ? 65 : 97) != 65) {
            super.onReceivedIcon(view, icon);
            int step = sDefType + 69;
            scType = step % 128;
            if ((step % 2 != 0 ? 1 : zero) != 1) {
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            return;
        }
        // This step happens before the secondary client is called, so the counter moves even if
        // that call throws.
        int step = sDefType + 109;
        scType = step % 128;
        int even = step % 2 != 0 ? 0 : one;
        client.onReceivedIcon(view, icon);
        if (even != 0) {
            int crash = 66 / 0;
        }
    }

    /**
     * The counter step comes before the wrapped call, so it runs on every invocation, whatever the
     * clients do.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        int step = sDefType + 13;
        scType = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            wrappedClient.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable e) {
            ErrorLogger.logError(decode((char) (TextUtils.lastIndexOf("", '0') + 1),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 24, -1 - MotionEvent.axisFromString("")).intern(),
                    decode((char) Gravity.getAbsoluteGravity(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 43,
                    TextUtils.indexOf("", "") + 133).intern(), e, false);
        }
        WebChromeClient client = secondaryClient;
        // one is 1, so the test reads client != null. The secondary client's call returns at once,
        // and the superclass runs only when that client is null.
        if ((client == null ? 0 : one) != 0) {
            client.onReceivedTouchIconUrl(view, url, precomposed);
            return;
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
        int next = scType + 31;
        sDefType = next % 128;
        if ((next % 2 != 0 ? 85 : 39) == 85) {
            ((WebChromeClientWrapper) null).superHashCode();
            throw null;
        }
    }

    /**
     * The custom view and its callback are passed to wrappedClient and then to the deciding
     * client. Both receive the same CustomViewCallback object.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        int zero = 0;
        guarded: {
            try {
                wrappedClient.onShowCustomView(view, callback);
            } catch (Throwable e) {
                char seed = (char) (android.os.Process.myTid() >> 22);
                int length = 24 - View.resolveSizeAndState(0, 0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                String tag = decode(seed, length, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1)
                        .intern();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ErrorLogger.logError(tag,
                        decode((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        View.resolveSizeAndState(0, 0, 0) + 37, 176 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), e,
                        false);
                break guarded;
            }
            int step = sDefType + 3;
            scType = step % 128;
            int parity = step % 2;
        }
        WebChromeClient client = secondaryClient;
        // 97 versus 17 encodes client != null. The inverted test sends a null client to the
        // superclass, which returns early.
        if ((client != null ? 97 : 17) != 97) {
            super.onShowCustomView(view, callback);
            return;
        }
        // The step runs only when a secondary client exists, just before that client shows the
        // view.
        int step = sDefType + 1;
        scType = step % 128;
        int even = step % 2 == 0 ? 1 : zero;
        client.onShowCustomView(view, callback);
        if (even != 0) {
            throw null;
        }
    }

    /**
     * This is the deprecated overload that also takes a requested orientation. Its counter step
     * runs before the wrapped call.
     */
    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        int step = scType + 47;
        sDefType = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            if (parity != 0) {
                wrappedClient.onShowCustomView(view, requestedOrientation, callback);
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            wrappedClient.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable e) {
            ErrorLogger.logError(decode((char) (-1 - TextUtils.indexOf("", '0')), 23 - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.indexOf("", '0', 0, 0) + 1).intern(),
                    decode((char) View.resolveSize(0, 0), 37 - ExpandableListView.getPackedPositionType(0L),
                    176 - View.resolveSizeAndState(0, 0, 0)).intern(), e, false);
        }
        // A plain null check here. The secondary client's call ends the method, and the superclass
        // runs only when that client is null.
        WebChromeClient client = secondaryClient;
        if ((client != null ? 1 : 0) != 0) {
            client.onShowCustomView(view, requestedOrientation, callback);
            int next = scType + 93;
            sDefType = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * Hiding the custom view is forwarded the same way. There are no arguments, so all the wrapped
     * and secondary calls have to do is run.
     */
    @Override
    public void onHideCustomView() {
        guarded: {
            try {
                wrappedClient.onHideCustomView();
            } catch (Throwable e) {
                ErrorLogger.logError(decode((char) (ViewConfiguration.getEdgeSlop() >> 16), 24 - TextUtils.indexOf("", "", 0),
                        android.os.Process.myPid() >> 22).intern(),
                        decode((char) (-1 - MotionEvent.axisFromString("")),
                        37 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        ExpandableListView.getPackedPositionChild(0L) + 214).intern(), e, false);
                break guarded;
            }
            int step = scType + 47;
            sDefType = step % 128;
            int parity = step % 2;
        }
        WebChromeClient client = secondaryClient;
        // 62 versus 82 encodes client != null.
        if ((client != null ? 62 : 82) != 82) {
            int step = scType + 85;
            sDefType = step % 128;
            int parity = step % 2;
            client.onHideCustomView();
            return;
        }
        super.onHideCustomView();
    }

    /**
     * The returned flag tells WebView whether the host will supply a new window through resultMsg.
     * It comes only from secondaryClient or the superclass, so wrappedClient's answer never
     * reaches WebView even though it sees the same Message.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        int step = scType + 15;
        sDefType = step % 128;
        int parity = step % 2;
        guarded: {
            try {
                if (parity != 0) {
                    wrappedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                    ((WebChromeClientWrapper) null).superHashCode();
                    throw null;
                }
                wrappedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            } catch (Throwable e) {
                ErrorLogger.logError(decode((char) (android.os.Process.myPid() >> 22), 24 - TextUtils.getCapsMode("", 0, 0),
                        View.resolveSize(0, 0)).intern(),
                        decode((char) (KeyEvent.keyCodeFromString("") + 10530), 35 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 250).intern(), e, false);
                break guarded;
            }
            int next = sDefType + 19;
            scType = next % 128;
            int nextParity = next % 2;
        }
        WebChromeClient client = secondaryClient;
        // 35 versus 28 encodes client != null. Without a secondary client, the superclass decides
        // whether a window is created.
        if ((client != null ? 35 : 28) != 35) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        int next = scType + 123;
        sDefType = next % 128;
        int nextParity = next % 2;
        return client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Focus requests are forwarded in the usual order: wrappedClient, then the secondary client or
     * the superclass.
     */
    @Override
    public void onRequestFocus(WebView view) {
        guarded: {
            try {
                wrappedClient.onRequestFocus(view);
            } catch (Throwable e) {
                String tag = decode((char) (ViewConfiguration.getTouchSlop() >> 8), (android.os.Process.myTid() >> 22) + 24,
                        ViewConfiguration.getJumpTapTimeout() >> 16).intern();
                char seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorLogger.logError(tag,
                        decode(seed, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 34, Color.alpha(0) + 285)
                        .intern(), e, false);
                break guarded;
            }
            int step = scType + 29;
            sDefType = step % 128;
            int parity = step % 2;
        }
        WebChromeClient client = secondaryClient;
        // The only override here with a direct null check. Both exits step the counters after the
        // call they make.
        if (client != null) {
            int step = scType + 51;
            sDefType = step % 128;
            int even = step % 2 != 0 ? 0 : 1;
            client.onRequestFocus(view);
            if (even != 1) {
                int crash = 27 / 0;
            }
            return;
        }
        super.onRequestFocus(view);
        int step = sDefType + 107;
        scType = step % 128;
        if ((step % 2 == 0 ? 11 : 10) != 10) {
            int crash = 45 / 0;
        }
    }

    /**
     * Window-close events are forwarded in the same order. With no guarded block, a wrapped
     * failure falls straight through to the secondary-client check.
     */
    @Override
    public void onCloseWindow(WebView view) {
        int zero = 0;
        try {
            wrappedClient.onCloseWindow(view);
        } catch (Throwable e) {
            char seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            int length = 24 - ExpandableListView.getPackedPositionType(0L);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorLogger.logError(decode(seed, length, complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern(),
                    decode((char) ((ViewConfiguration.getTapTimeout() >> 16) + 63101), Color.rgb(0, 0, 0) + 16777250,
                    319 - android.os.Process.getGidForName("")).intern(), e, false);
        }
        WebChromeClient client = secondaryClient;
        // (client != null ? 0 : 1) != 0 is client == null. That branch runs the superclass and
        // returns, so the code after it always has a non-null client.
        if ((client != null ? 0 : 1) != 0) {
            super.onCloseWindow(view);
            int step = sDefType + 123;
            scType = step % 128;
            int parity = step % 2;
            return;
        }
        int step = scType + 45;
        sDefType = step % 128;
        int even = step % 2 == 0 ? 1 : zero;
        client.onCloseWindow(view);
        if (even != 1) {
            ((WebChromeClientWrapper) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns whether the alert was handled, as decided by secondaryClient or the superclass.
     * wrappedClient receives the same JsResult object, so it and the deciding client can both act
     * on that result.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        int zero = 0;
        try {
            wrappedClient.onJsAlert(view, url, message, result);
        } catch (Throwable e) {
            String tag = decode((char) ExpandableListView.getPackedPositionGroup(0L),
                    24 - (ViewConfiguration.getKeyRepeatDelay() >> 16), ExpandableListView.getPackedPositionGroup(0L))
                    .intern();
            char seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int length = TextUtils.indexOf("", "") + 30;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorLogger.logError(tag, decode(seed, length, 355 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), e,
                    false);
        }
        WebChromeClient client = secondaryClient;
        // 97 versus 2 encodes client != null. The superclass answer is used when no secondary
        // client exists.
        if ((client != null ? 97 : 2) != 97) {
            boolean handled = super.onJsAlert(view, url, message, result);
            int step = scType + 119;
            sDefType = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                throw null;
            }
            return handled;
        }
        int step = sDefType + 81;
        scType = step % 128;
        int parity = step % 2;
        return client.onJsAlert(view, url, message, result);
    }

    /**
     * Confirm dialogs are forwarded like alerts. The counter step runs first, and the same
     * JsResult is shared with both clients.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        int step = scType + 31;
        sDefType = step % 128;
        int parity = step % 2;
        int zero = 0;
        guarded: {
            try {
                wrappedClient.onJsConfirm(view, url, message, result);
            } catch (Throwable e) {
                String tag = decode((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 24 - TextUtils.getOffsetBefore("", 0),
                        ViewConfiguration.getKeyRepeatTimeout() >> 16).intern();
                char seed = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 54294);
                int length = 32 - ExpandableListView.getPackedPositionGroup(0L);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ErrorLogger.logError(tag,
                        decode(seed, length, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 383)
                        .intern(), e, false);
                break guarded;
            }
            int next = scType + 83;
            sDefType = next % 128;
            int nextParity = next % 2;
        }
        WebChromeClient client = secondaryClient;
        // zero is 0, so this test reads client != null. The secondary client's answer is returned
        // directly without a further step.
        if ((client != null ? 1 : zero) != 0) {
            return client.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * The prompt's default value and its JsPromptResult reach both clients. Only the deciding
     * client's boolean is returned.
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        int one = 1;
        try {
            wrappedClient.onJsPrompt(webView, url, message, defaultValue, result);
        } catch (Throwable error) {
            char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorLogger.logError(decode(seed, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 25,
                    1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                    decode((char) View.resolveSizeAndState(0, 0, 0), 30 - (byte) KeyEvent.getModifierMetaStateMask(),
                    416 - Color.alpha(0)).intern(), error, false);
        }
        WebChromeClient client = this.secondaryClient;
        // (client != null ? 1 : 0) != 1 is client == null, which sends the prompt to the
        // superclass.
        if ((client != null ? 1 : 0) != 1) {
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        }
        int step = sDefType + 43;
        scType = step % 128;
        if (step % 2 == 0) {
            client.onJsPrompt(webView, url, message, defaultValue, result);
            throw null;
        }
        boolean prompt = client.onJsPrompt(webView, url, message, defaultValue, result);
        int next = scType + 59;
        sDefType = next % 128;
        if ((next % 2 == 0 ? 0 : one) != 0) {
            int crash = 67 / 0;
        }
        return prompt;
    }

    /**
     * Before-unload dialogs are forwarded with the shared JsResult. The returned flag is the
     * deciding client's, not wrappedClient's.
     */
    @Override
    public boolean onJsBeforeUnload(WebView webView, String str, String message, JsResult result) {
        guarded: {
            try {
                wrappedClient.onJsBeforeUnload(webView, str, message, result);
            } catch (Throwable error) {
                ErrorLogger.logError(decode((char) (MotionEvent.axisFromString("") + 1),
                        24 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.blue(0)).intern(),
                        decode((char) (ExpandableListView.getPackedPositionGroup(0L) + 39574),
                        (android.os.Process.myPid() >> 22) + 37, 447 - (android.os.Process.myPid() >> 22)).intern(), error,
                        false);
                break guarded;
            }
            int current = sDefType + 119;
            scType = current % 128;
            int parity = current % 2;
        }
        WebChromeClient client = secondaryClient;
        // 51 versus 53 encodes client != null. The superclass result is kept in unload so the
        // counter can be stepped before returning.
        if ((client != null ? 51 : 53) != 53) {
            return client.onJsBeforeUnload(webView, str, message, result);
        }
        boolean unload = super.onJsBeforeUnload(webView, str, message, result);
        int current = scType + 3;
        sDefType = current % 128;
        int parity = current % 2;
        return unload;
    }

    /**
     * This is the deprecated database-quota callback. The same quotaUpdater is passed to
     * wrappedClient and to the deciding client, so either may call it.
     */
    @Override
    @Deprecated
    public void onExceededDatabaseQuota(
            String url, String databaseIdentifier, long currentQuota, long estimatedSize,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        guarded: {
            try {
                wrappedClient.onExceededDatabaseQuota(url, databaseIdentifier,
                                                      currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            } catch (Throwable error) {
                long uptimeMillis = SystemClock.uptimeMillis();
                String tag = decode((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        24 - (ViewConfiguration.getEdgeSlop() >> 16), Color.rgb(0, 0, 0) + 16777216).intern();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                ErrorLogger.logError(tag,
                        decode((char) (8306 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43,
                        483 - ExpandableListView.getPackedPositionChild(0L)).intern(), error, false);
                break guarded;
            }
            int new_cont = sDefType + 79;
            scType = new_cont % 128;
            int i = new_cont % 2;
        }
        WebChromeClient client = secondaryClient;
        // 23 versus 72 encodes client != null. A null client takes the superclass path and returns
        // before the counter step below.
        if ((client != null ? 23 : 72) != 23) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota,
                                          estimatedSize, totalUsedQuota, quotaUpdater);
            return;
        }
        int new_cont = scType + 87;
        sDefType = new_cont % 128;
        int i = new_cont % 2;
        client.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota,
                                       estimatedSize, totalUsedQuota, quotaUpdater);
    }

    /**
     * This is the deprecated app-cache quota callback. The counter is stepped before the wrapped
     * call, and quotaUpdateCallback is shared by both clients.
     */
    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(
            long currentQuota, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdateCallback) {
        int cont = scType + 17;
        sDefType = cont % 128;
        int parity = cont % 2;
        guarded: {
            try {
                if (parity != 0) {
                    wrappedClient.onReachedMaxAppCacheSize(currentQuota, totalUsedQuota, quotaUpdateCallback);
                    int crash = 71 / 0;
                } else {
                    wrappedClient.onReachedMaxAppCacheSize(currentQuota, totalUsedQuota, quotaUpdateCallback);
                }
            } catch (Throwable error) {
                ErrorLogger.logError(decode((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24, KeyEvent.getDeadChar(0, 0)).intern(),
                        decode((char) (16220 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        ImageFormat.getBitsPerPixel(0) + 46, TextUtils.indexOf("", '0', 0, 0) + 529).intern(), error, false);
                break guarded;
            }
            int next = sDefType + 85;
            scType = next % 128;
            int nextParity = next % 2;
        }
        WebChromeClient client = secondaryClient;
        // A plain null check. With a secondary client, that client alone handles the quota after
        // wrappedClient. Without one, the superclass does.
        if (client != null) {
            int next = scType + 23;
            sDefType = next % 128;
            int marker = next % 2 != 0 ? 50 : 93;
            client.onReachedMaxAppCacheSize(currentQuota, totalUsedQuota, quotaUpdateCallback);
            if (marker != 50) {
                return;
            }
            int crash = 69 / 0;
            return;
        }
        super.onReachedMaxAppCacheSize(currentQuota, totalUsedQuota, quotaUpdateCallback);
    }

    /**
     * Geolocation prompts pass the same origin and permission callback to both clients. The
     * counter step runs before either call.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int cont = sDefType + 23;
        scType = cont % 128;
        int parity = cont % 2;
        int one = 1;
        try {
            wrappedClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable error) {
            char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24;
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorLogger.logError(decode(seed, length, 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(),
                    decode((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    55 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -16776643 - Color.rgb(0, 0, 0)).intern(),
                    error, false);
        }
        WebChromeClient client = this.secondaryClient;
        // 14 versus 67 encodes client != null. The secondary client's call returns directly, and
        // the superclass path steps the counter afterwards.
        if ((client != null ? 14 : 67) != 67) {
            client.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        int next = scType + 91;
        sDefType = next % 128;
        if ((next % 2 == 0 ? 0 : one) != 0) {
            ((WebChromeClientWrapper) null).superHashCode();
            throw null;
        }
    }

    /**
     * Hiding the geolocation prompt is forwarded with no arguments. normalized is 1 when the step
     * is even.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        int cont = sDefType + 17;
        scType = cont % 128;
        int parity = cont % 2;
        int one = 1;
        int normalized = parity == 0 ? 1 : 0;
        try {
            if (normalized == 1) {
                wrappedClient.onGeolocationPermissionsHidePrompt();
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            wrappedClient.onGeolocationPermissionsHidePrompt();
        } catch (Throwable error) {
            ErrorLogger.logError(decode((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 23 - TextUtils.indexOf("", '0'),
                    ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(),
                    decode((char) View.getDefaultSize(0, 0), 55 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 628).intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // one is 1, so this test reads client == null, which selects the superclass.
        if ((client != null ? 0 : one) != 0) {
            super.onGeolocationPermissionsHidePrompt();
            return;
        }
        int next = scType + 121;
        sDefType = next % 128;
        if (next % 2 != 0) {
            client.onGeolocationPermissionsHidePrompt();
            int crash = 49 / 0;
            return;
        }
        client.onGeolocationPermissionsHidePrompt();
    }

    /**
     * The same PermissionRequest object goes to wrappedClient and then to the deciding client, so
     * a grant or deny from either acts on that one request.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        int new_cont = sDefType + 1;
        scType = new_cont % 128;
        int i = new_cont % 2 == 0 ? 66 : 65;
        try {
            if (i != 65) {
                wrappedClient.onPermissionRequest(request);
                int crash = 41 / 0;
            } else {
                wrappedClient.onPermissionRequest(request);
            }
        } catch (Throwable error) {
            String tag = decode((char) View.resolveSizeAndState(0, 0, 0), ExpandableListView.getPackedPositionChild(0L) + 25,
                    KeyEvent.getMaxKeyCode() >> 16).intern();
            char seed = (char) (23126 - TextUtils.indexOf("", ""));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorLogger.logError(tag,
                    decode(seed, 41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 683).intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // 58 versus 95 encodes client != null. The inverted test sends a null client to the
        // superclass.
        if ((client != null ? 58 : 95) != 58) {
            super.onPermissionRequest(request);
            return;
        }
        client.onPermissionRequest(request);
        new_cont = sDefType + 21;
        scType = new_cont % 128;
        if ((new_cont % 2 == 0 ? 9 : 1) != 1) {
            throw null;
        }
    }

    /**
     * Cancellation of a permission request is forwarded like the request itself, with the counter
     * stepped before the wrapped call.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        int new_cont = scType + 7;
        sDefType = new_cont % 128;
        int i = new_cont % 2;
        int zero = 0;
        int condition = i != 0 ? 66 : 0;
        try {
            if (condition != 0) {
                wrappedClient.onPermissionRequestCanceled(request);
                throw null;
            }
            wrappedClient.onPermissionRequestCanceled(request);
        } catch (Throwable error) {
            String tag = decode((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                    TextUtils.getOffsetAfter("", 0) + 24, ExpandableListView.getPackedPositionType(0L)).intern();
            char seed = (char) TextUtils.indexOf("", "", 0, 0);
            int count = 47 - TextUtils.lastIndexOf("", '0', 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            ErrorLogger.logError(tag, decode(seed, count, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 723).intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // zero is 0, so the test reads client == null.
        if ((client == null ? 1 : zero) != 0) {
            super.onPermissionRequestCanceled(request);
            return;
        }
        new_cont = scType + 89;
        sDefType = new_cont % 128;
        int parity = new_cont % 2;
        client.onPermissionRequestCanceled(request);
    }

    /**
     * This is the deprecated JavaScript timeout query. The boolean returned comes from
     * secondaryClient or the superclass, never from wrappedClient.
     */
    @Override
    @Deprecated
    public boolean onJsTimeout() {
        int new_cont = scType + 45;
        sDefType = new_cont % 128;
        int normalized = new_cont % 2 != 0 ? 15 : 19;
        try {
            if (normalized != 19) {
                wrappedClient.onJsTimeout();
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            wrappedClient.onJsTimeout();
        } catch (Throwable error) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorLogger.logError(decode((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23, KeyEvent.getDeadChar(0, 0))
                    .intern(),
                    decode((char) (58863 - View.combineMeasuredStates(0, 0)), TextUtils.indexOf("", "", 0) + 32,
                    (android.os.Process.myTid() >> 22) + 771).intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // 60 versus 9 encodes client != null.
        if ((client != null ? 60 : 9) != 9) {
            new_cont = scType + 73;
            sDefType = new_cont % 128;
            if ((new_cont % 2 != 0 ? 30 : 74) != 74) {
                client.onJsTimeout();
                throw null;
            }
            return client.onJsTimeout();
        }
        boolean timeout = super.onJsTimeout();
        new_cont = scType + 33;
        sDefType = new_cont % 128;
        if (new_cont % 2 != 0) {
            throw null;
        }
        return timeout;
    }

    /**
     * This is the deprecated console-message overload that takes text, a line number and a source
     * id. Each client receives all three unchanged.
     */
    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        int new_cont = sDefType + 29;
        scType = new_cont % 128;
        int parity = new_cont % 2;
        int zero = 0;
        guarded: {
            try {
                wrappedClient.onConsoleMessage(message, lineNumber, sourceID);
            } catch (Throwable error) {
                ErrorLogger.logError(decode((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 24 - KeyEvent.normalizeMetaState(0),
                        TextUtils.getOffsetBefore("", 0)).intern(),
                        decode((char) (6095 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        (android.os.Process.myTid() >> 22) + 37, 803 - Color.green(0)).intern(), error, false);
                break guarded;
            }
            new_cont = sDefType + 125;
            scType = new_cont % 128;
            parity = new_cont % 2;
        }
        WebChromeClient client = secondaryClient;
        // (client == null ? 1 : zero) != 1 means client != null. The secondary client's call
        // returns right away, so the superclass runs only for a null client.
        if ((client == null ? 1 : zero) != 1) {
            new_cont = sDefType + 11;
            scType = new_cont % 128;
            parity = new_cont % 2;
            client.onConsoleMessage(message, lineNumber, sourceID);
            return;
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * Returns whether the console message counts as handled, as decided by secondaryClient or the
     * superclass. wrappedClient sees the same ConsoleMessage first.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // new_cont is declared outside the labelled block because the block and both later
        // branches each assign it.
        int new_cont;
        guarded: {
            try {
                wrappedClient.onConsoleMessage(consoleMessage);
            } catch (Throwable error) {
                String tag = decode((char) (-1 - TextUtils.indexOf("", '0', 0)),
                        24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), Gravity.getAbsoluteGravity(0, 0))
                        .intern();
                char seed = (char) (View.MeasureSpec.getSize(0) + 6096);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ErrorLogger.logError(tag,
                        decode(seed, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 36,
                        803 - TextUtils.indexOf("", "", 0)).intern(), error, false);
                break guarded;
            }
            new_cont = scType + 79;
            sDefType = new_cont % 128;
            int parity = new_cont % 2;
        }
        WebChromeClient client = secondaryClient;
        // 27 versus 61 encodes client != null.
        if ((client != null ? 27 : 61) != 61) {
            boolean nBoolean = client.onConsoleMessage(consoleMessage);
            new_cont = scType + 53;
            sDefType = new_cont % 128;
            if ((new_cont % 2 != 0 ? 0 : 1) != 1) {
                int crash = 26 / 0;
            }
            return nBoolean;
        }
        boolean nBoolean = super.onConsoleMessage(consoleMessage);
        new_cont = scType + 27;
        sDefType = new_cont % 128;
        if (new_cont % 2 != 0) {
            int crash = 10 / 0;
        }
        return nBoolean;
    }

    /**
     * The poster from wrappedClient is fetched and thrown away. The Bitmap returned comes from
     * secondaryClient or the superclass, and the superclass's default is null.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        int new_cont = sDefType + 3;
        scType = new_cont % 128;
        int parity = new_cont % 2;
        // absent supplies the 22 in the test below, where 27 versus 22 encodes client != null.
        int absent = 22;
        try {
            wrappedClient.getDefaultVideoPoster();
        } catch (Throwable error) {
            String tag = decode((char) (android.os.Process.getGidForName("") + 1),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 24, Color.alpha(0)).intern();
            char seed = (char) ExpandableListView.getPackedPositionGroup(0L);
            int length = 42 - (android.os.Process.myPid() >> 22);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorLogger.logError(tag,
                    decode(seed, length, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 839)
                    .intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        if ((client != null ? 27 : absent) != 27) {
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            new_cont = scType + 115;
            sDefType = new_cont % 128;
            parity = new_cont % 2;
            return defaultVideoPoster;
        }
        new_cont = sDefType + 45;
        scType = new_cont % 128;
        parity = new_cont % 2;
        return client.getDefaultVideoPoster();
    }

    /**
     * The progress view from wrappedClient is discarded. Only the secondary client's view, or the
     * superclass default, is handed to WebView.
     */
    @Override
    public View getVideoLoadingProgressView() {
        int new_cont = scType + 35;
        sDefType = new_cont % 128;
        int parity = new_cont % 2;
        int zero = 0;
        guarded: {
            try {
                wrappedClient.getVideoLoadingProgressView();
            } catch (Throwable error) {
                ErrorLogger.logError(decode((char) KeyEvent.normalizeMetaState(0), 23 - ImageFormat.getBitsPerPixel(0),
                        -1 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                        decode((char) (62705 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 48, View.MeasureSpec.makeMeasureSpec(0, 0) + 882)
                        .intern(), error, false);
                break guarded;
            }
            new_cont = scType + 23;
            sDefType = new_cont % 128;
            parity = new_cont % 2;
        }
        WebChromeClient client = secondaryClient;
        // (client == null ? 1 : zero) != 1 means client != null.
        if ((client == null ? 1 : zero) != 1) {
            View videoLoadingProgressView = client.getVideoLoadingProgressView();
            new_cont = sDefType + 61;
            scType = new_cont % 128;
            parity = new_cont % 2;
            return videoLoadingProgressView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * The same ValueCallback is passed to wrappedClient and to the deciding client, so both may
     * deliver visited-history entries through it.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        int new_cont = sDefType + 11;
        scType = new_cont % 128;
        int parity = new_cont % 2;
        int zero = 0;
        try {
            wrappedClient.getVisitedHistory(callback);
        } catch (Throwable error) {
            char seed = (char) (KeyEvent.getMaxKeyCode() >> 16);
            int length = 24 - Drawable.resolveOpacity(0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            String tag = decode(seed, length, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1).intern();
            char messageSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int messageLength = 38 - ExpandableListView.getPackedPositionType(0L);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.logError(tag,
                    decode(messageSeed, messageLength, 931 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                    .intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // (client != null ? 0 : 1) != 1 means client != null. The secondary path returns right
        // after its call.
        if ((client != null ? 0 : 1) != 1) {
            new_cont = scType + 61;
            sDefType = new_cont % 128;
            parity = new_cont % 2;
            client.getVisitedHistory(callback);
            return;
        }
        super.getVisitedHistory(callback);
        new_cont = sDefType + 25;
        scType = new_cont % 128;
        if ((new_cont % 2 == 0 ? 1 : zero) != 0) {
            throw null;
        }
    }

    /**
     * The returned flag tells WebView whether a chooser is being shown and uploadFileCallback will
     * be called. It comes only from the deciding client, though uploadFileCallback is handed to
     * wrappedClient too.
     */
    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> uploadFileCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        int current = scType + 71;
        sDefType = current % 128;
        int marker = current % 2 != 0 ? 28 : 91;
        int zero = 0;
        try {
            if (marker != 91) {
                wrappedClient.onShowFileChooser(webView, uploadFileCallback, fileChooserParams);
                ((WebChromeClientWrapper) null).superHashCode();
                throw null;
            }
            wrappedClient.onShowFileChooser(webView, uploadFileCallback, fileChooserParams);
        } catch (Throwable error) {
            ErrorLogger.logError(decode((char) TextUtils.getTrimmedLength(""), 24 - Drawable.resolveOpacity(0, 0),
                    TextUtils.getCapsMode("", 0, 0)).intern(),
                    decode((char) (43544 - View.getDefaultSize(0, 0)),
                    38 - (ViewConfiguration.getScrollDefaultDelay() >> 16), android.os.Process.getGidForName("") + 969)
                    .intern(), error, false);
        }
        WebChromeClient client = secondaryClient;
        // zero is 0, so the test reads client == null, which defers to the superclass.
        if ((client == null ? 1 : zero) != 0) {
            return super.onShowFileChooser(webView, uploadFileCallback, fileChooserParams);
        }
        current = sDefType + 115;
        scType = current % 128;
        int parity = current % 2;
        boolean shown = client.onShowFileChooser(webView, uploadFileCallback, fileChooserParams);
        current = scType + 57;
        sDefType = current % 128;
        parity = current % 2;
        return shown;
    }

    /**
     * Resolves a command name (compared by hash and encoded string) to one of the held clients.
     */
    @Override
    public final Object dispatch(String key, List<Object> options, CallContext context) {
        // key must be non-null, because key.hashCode() is called on it with no check.
        int current = sDefType + 93;
        scType = current % 128;
        int parity = current % 2;
        // Matching has two stages. The hash picks at most one candidate, then equals against the
        // decoded name rules out a hash collision. i ends as 0 for the name under hash 1442029578,
        // 1 for the name under 1395849045, and -1 for anything else.
        int hashCode = key.hashCode();
        int i = 0;
        if (hashCode != 1395849045) {
            // 29 versus 73 encodes the equals result. When it matches, i keeps its initial 0 and
            // only the counter moves.
            if (hashCode == 1442029578 && (key.equals(decode((char) (12911 - TextUtils.indexOf("", "", 0, 0)),
                    25 - Color.blue(0), View.resolveSizeAndState(0, 0, 0) + 1006).intern()) ? 29 : 73) != 73) {
                int next = sDefType + 41;
                scType = next % 128;
                int nextParity = next % 2;
            } else {
                i = -1;
            }
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            if (key.equals(decode((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                    20 - Drawable.resolveOpacity(0, 0), 1030 - android.os.Process.getGidForName("")).intern())) {
                int next = sDefType + 67;
                scType = next % 128;
                int nextParity = next % 2;
                i = 1;
            } else {
                i = -1;
            }
        }
        // An i of 0 returns the secondary client, 1 returns the wrapped client, and any other
        // value returns null.
        if (i != 0) {
            if (i != 1) {
                // An unknown key yields null rather than an exception, so callers have to handle a
                // null result.
                return null;
            }
            Object wrappedClient = getWrappedClient();
            int next = scType + 73;
            sDefType = next % 128;
            int nextParity = next % 2;
            return wrappedClient;
        }
        return getSecondaryClient();
    }

    // Decodes a slice of the embedded character table with the given key.
    private static String decode(char key, int length, int offset) {
        // The loop counter is the shared static DecodeState.index. The whole decode therefore runs
        // under DecodeState.lock, so concurrent decodes cannot move each other's index.
        String result;
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            // The index persists between calls, so it must be reset here before each decode
            // starts.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each output char is table[offset + i] XOR (i * decodeKey) XOR key, cut to 16
                // bits. For i = 0 the middle term is 0, so the first char is just table[offset]
                // XOR key.
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset] ^ DecodeState.index * decodeKey ^ key);
                DecodeState.index++;
            }
            // Callers intern the result, so repeated decodes of the same slice resolve to one
            // pooled String.
            result = new String(chars);
        }
        return result;
    }

    /**
     * Throws any Throwable without declaring checked types. The cast to T is unchecked and erased,
     * so the compiler accepts it while the original exception object propagates. The
     * RuntimeException return type lets callers write throw rethrow(e) and end the block for flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the hashCode inherited from WebChromeClient, called on this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
