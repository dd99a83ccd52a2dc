/*
 * Wraps a WebView's client so that a second, observing client sees each callback this class
 * overrides before the client whose answer WebView actually gets. Each override calls the
 * secondary client inside a catch-all that hands any Throwable to ErrorLogger. It then defers to
 * the primary client, or to the WebViewClient default when the primary is null. Only the two
 * URL-override paths also catch failures in the primary; elsewhere they reach WebView. Wrappers
 * can nest through the primary slot, and dispatch exposes both clients by name, while two private
 * decoders build the log and entity strings under shared static state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Forwards every callback to the secondary client first (logging its failures)
 * and then to the primary client, or to the default implementation when there is none.
 */
public class ErrorLoggingWebViewClient
        extends WebViewClient implements CommandHandler, BridgeHandler {
    /**
     * Client whose answers are returned to WebView; may be null, in which case the inherited
     * default runs instead. When it is itself an ErrorLoggingWebViewClient, the URL-override
     * methods walk into it.
     */
    private WebViewClient primaryClient;
    /**
     * Called first on every overridden callback, but its return value is used only by the two
     * shouldOverrideUrlLoading paths. If it is null, each call throws NullPointerException, which
     * the surrounding catch logs instead of propagating.
     */
    private WebViewClient secondaryClient;

    public ErrorLoggingWebViewClient(WebViewClient primaryClient, WebViewClient secondaryClient) {
        this.primaryClient = primaryClient;
        this.secondaryClient = secondaryClient;
    }

    /**
     * Interface method also reached by name through dispatch; final, so subclasses cannot change
     * which client the bridge hands out.
     */
    @Override
    public final WebViewClient getPrimaryClient() {
        return primaryClient;
    }

    /**
     * Returns Object because its only caller, dispatch, returns Object.
     */
    private Object getSecondaryClient() {
        return secondaryClient;
    }

    // True when the primary client is a subclass rather than a plain WebViewClient.
    private boolean isPrimaryCustomized() {
        // Compares the exact runtime class rather than using instanceof. A plain WebViewClient
        // instance therefore counts as not customized, while any subclass, anonymous ones
        // included, counts as customized. A null primary gives false.
        return primaryClient != null &&
                primaryClient.getClass().equals(WebViewClient.class) == false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // WebView's entry point starts with canOverride false, so only the secondary's own answer
        // can claim the load at this level.
        return delegateShouldOverrideUrl(view, url, false);
    }

    /**
     * Returns true when the secondary claims the load or canOverride is set; otherwise asks the
     * primary only if isPrimaryCustomized, then super. Example: the outer secondary returns true,
     * so an inner wrapper in the primary slot is called with canOverride true. The inner wrapper
     * notifies its own secondary and returns true; that result is discarded and the outer returns
     * true.
     */
    private boolean delegateShouldOverrideUrl(
            WebView view, String url, boolean canOverride) {
        try {
            // If the secondary throws, the catch below logs it and even a true canOverride no
            // longer forces true; the primary or super then decides the result.
            if (secondaryClient.shouldOverrideUrlLoading(view, url) || canOverride) {
                // The load is already handled; a nested wrapper still gets to notify its secondary client.
                if (primaryClient instanceof ErrorLoggingWebViewClient) {
                    ((ErrorLoggingWebViewClient) primaryClient)
                            .delegateShouldOverrideUrl(view, url, true);
                }
                return true;
            }
        } catch (Throwable t) {
            // The first decoded argument is identical in every log call of this class, while the
            // second differs between most callbacks; the trailing false is passed unchanged
            // everywhere.
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(50, (byte)33, "").intern(), t, false);
        }

        // A plain WebViewClient primary is skipped because its inherited implementation is the
        // same one super reaches below.
        if (isPrimaryCustomized()) {
            try {
                return primaryClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable t) {
                // Primary failures are logged here rather than thrown, and control falls through
                // to super.
                ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(52, true, "", 12, 263).intern(), t, false);
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view, WebResourceRequest request) {
        return delegateShouldOverrideRequest(view, request, false);
    }

    /**
     * Same chain as delegateShouldOverrideUrl, except the primary is consulted whenever it is
     * non-null, not only when customized.
     */
    private boolean delegateShouldOverrideRequest(
            WebView view, WebResourceRequest request, boolean canOverride) {
        try {
            if (secondaryClient.shouldOverrideUrlLoading(view, request) || canOverride) {
                // The load is already handled; a nested wrapper still gets to notify its secondary client.
                if (primaryClient instanceof ErrorLoggingWebViewClient) {
                    ((ErrorLoggingWebViewClient) primaryClient)
                            .delegateShouldOverrideRequest(view, request, true);
                }
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(54, true, "", 25, 264).intern(), t, false);
        }
        if (primaryClient != null) {
            try {
                return primaryClient.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(56, true, "", 1, 264).intern(), t, false);
            }
        }
        // Reached when there is no primary or the primary threw.
        return super.shouldOverrideUrlLoading(view, request);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            secondaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(34, true, "", 15, 262).intern(), t, false);
        }
        // From here on the primary call sits outside any try, so its exceptions reach WebView;
        // only the secondary is shielded. The same split holds for each remaining callback.
        if (primaryClient != null) {
            primaryClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            secondaryClient.onPageFinished(view, url);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(35, (byte)11, "").intern(), t, false);
        }
        if (primaryClient == null) {
            super.onPageFinished(view, url);
        } else {
            primaryClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            secondaryClient.onLoadResource(view, url);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(35, true, "", 19, 263).intern(), t, false);
        }
        if (primaryClient == null) {
            super.onLoadResource(view, url);
        } else {
            primaryClient.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The secondary's response is discarded, so it can observe requests but never supply a
            // WebResourceResponse; only the primary or the default can.
            secondaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(43, (byte)0, "").intern(), t, false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request) {
        try {
            secondaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(43, (byte)0, "").intern(), t, false);
        }
        if (primaryClient == null) {
            return super.shouldInterceptRequest(view, request);
        } else {
            return primaryClient.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onTooManyRedirects(
            WebView view, Message cancelMsg, Message continueMsg) {
        try {
            // The secondary receives both Message objects before the primary, so anything it sends
            // through them happens first.
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(39, true, "", 5, 264).intern(), t, false);
        }
        if (primaryClient == null) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedError(
            WebView view, int errorCode, String description, String failingUrl) {
        try {
            secondaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(36, false, "", 34, 263).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(
            WebView view, Message dontResend, Message resend) {
        try {
            secondaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(39, (byte)81, "").intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(43, true, "", 25, 265).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(
            WebView view, SslErrorHandler handler, SslError error) {
        try {
            // The secondary gets the same SslErrorHandler before the primary, so whatever it calls
            // on the handler happens before the primary or the default acts on it.
            secondaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(39, false, "", 3, 263).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(
            WebView view, ClientCertRequest request) {
        try {
            // As with SSL errors, the request object reaches the secondary first, so any proceed,
            // ignore or cancel it performs precedes the primary or default handling.
            secondaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(48, (byte)122, "").intern(), t, false);
        }
        if (primaryClient == null) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            primaryClient.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView view, HttpAuthHandler handler, String host, String realm) {

        try {
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(46, (byte)113, "").intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The secondary's boolean is dropped; only the primary or the default decides whether
            // the key event is consumed.
            secondaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(43, true, "", 18, 265).intern(), t, false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            secondaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(40, false, "", 1, 263).intern(), t, false);
        }
        if (primaryClient == null) {
            super.onUnhandledKeyEvent(view, event);
        } else {
            primaryClient.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            secondaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(35, (byte)32, "").intern(), t, false);
        }
        if (primaryClient == null) {
            super.onScaleChanged(view, oldScale, newScale);
        } else {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(
            WebView view, String realm, String account, String args) {
        try {
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(43, true, "", 5, 264).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            secondaryClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            // Logs the same message as onPageStarted, so failures from the two callbacks look
            // alike in the log.
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(34, true, "", 15, 262).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            secondaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            // Shares its log message with the older onReceivedError overload above.
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(36, false, "", 34, 263).intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeStringAlt(40, (byte)90, "").intern(), t, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean onRenderProcessGone(
            final WebView view, RenderProcessGoneDetail detail) {
        try {
            // The secondary's return value is ignored here as well.
            secondaryClient.onRenderProcessGone(view, detail);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString(22, true, "", 1, 267).intern(), decodeString(40, false, "", 4, 263).intern(), t, false);
        }
        if (primaryClient == null) {
            // With no primary this returns true instead of calling super, so the renderer loss is
            // reported to WebView as handled.
            return true;
        } else {
            return primaryClient.onRenderProcessGone(view, detail);
        }
    }

    /**
     * Maps an entity name to one of the two clients and returns null for any other name.
     */
    @Override
    public final Object dispatch(
            String entityName, List<Object> args, CallContext callContext) {

        // The hash match is a cheap pre-check; equals still confirms the text, so a different name
        // with a colliding hash falls through to null.
        int hashCode = entityName.hashCode();
        if (hashCode == 381550901
                && entityName.equals(decodeString(23, true, "", 13, 268).intern())) {
            return getPrimaryClient();
        }
        if (hashCode == 368095040
                && entityName.equals(decodeStringAlt(18, (byte)122, "").intern())) {
            return getSecondaryClient();
        }
        return null;
    }

    /**
     * Lookup table read by decodeStringAlt at index row * xorKey + column.
     */
    private static char[] keyTable = {};

    /**
     * Used only as the divisor and modulus that turn a char into grid coordinates in
     * decodeStringAlt.
     */
    private static char xorKey = 7;

    /**
     * Subtracted from every char by decodeString after the per-call offset has been added.
     */
    private static int keyOffset = 166;

    // Shifts each char, then optionally rotates left by inputKey and reverses.
    private static String decodeString(int length, boolean reverse, String c, int inputKey, int inputKeyIsValid) {
        // Precondition: c must be non-null and hold at least length chars, since the loop reads
        // inputChars[0] through inputChars[length - 1].
        char[] inputChars = (c != null) ? c.toCharArray() : null;
        // The index, current char and rotation live in static fields of ReverseCipherState, so
        // this lock serialises every decode that shares them.
        synchronized(ReverseCipherState.lock) {
            char[] output = new char[length];
            ReverseCipherState.index = 0;
            while(ReverseCipherState.index< length) {
                ReverseCipherState.current = inputChars[ReverseCipherState.index];
                // Each output char is input + inputKeyIsValid - keyOffset, kept to 16 bits by the
                // char cast and the compound subtraction, so a result below zero wraps to a high
                // code unit.
                output[ReverseCipherState.index] = (char) (ReverseCipherState.current + inputKeyIsValid);
                output[ReverseCipherState.index] -= keyOffset;
                ReverseCipherState.index++;
            }
            // Left rotation by inputKey: for "abcde" with inputKey 2 the first two chars move to
            // the end, giving "cdeab". inputKey must not exceed length, or arraycopy throws
            // IndexOutOfBoundsException.
            if (inputKey > 0) {
                ReverseCipherState.rotation = inputKey;
                char[] buffer = new char[length];
                System.arraycopy(output, 0, buffer, 0, length);
                System.arraycopy(buffer, 0, output, length - ReverseCipherState.rotation, ReverseCipherState.rotation);
                System.arraycopy(buffer, ReverseCipherState.rotation, output, 0, length - ReverseCipherState.rotation);
            }
            // Reversal runs after rotation, so the rotated "cdeab" becomes "baedc".
            if (reverse) {
                char[] buffer = new char[length];
                ReverseCipherState.index = 0;
                while(ReverseCipherState.index< length) {
                    buffer[ReverseCipherState.index] = output[length - ReverseCipherState.index - 1];
                    ReverseCipherState.index++;
                }
                output = buffer;
            }
            return new String(output);
        }
    }

    // Decodes char pairs against a square lookup table of side xorKey.
    private static String decodeStringAlt(int length, byte shift, String input) {
        // Precondition: input must be non-null and hold at least length chars, since single chars
        // and pairs are read up to index length - 1.
        char[] inputChars = (input != null ? input.toCharArray() : null);
        // Index, chars and grid coordinates are static fields of CharTableState, so the lock keeps
        // concurrent decodes from overwriting each other's working values.
        synchronized (CharTableState.lock) {
            char[] table = keyTable;
            char key = xorKey;
            char[] output = new char[length];
            // Odd length: the last char is decoded alone by subtracting shift, and length shrinks
            // so the loop sees only whole pairs. For length 5, index 4 is handled here and pairs
            // (0,1) and (2,3) go through the loop.
            if (length % 2 != 0) {
                length--;
                output[length] = (char)(inputChars[length] - shift);
            }
            if (length > 1) {
                CharTableState.index = 0;
                while (CharTableState.index < length) {
                    CharTableState.charA = inputChars[CharTableState.index];
                    CharTableState.charB = inputChars[CharTableState.index + 1];
                    // Identical chars in a pair skip the table and are each lowered by shift.
                    if (CharTableState.charA == CharTableState.charB) {
                        output[CharTableState.index] = (char)(CharTableState.charA - shift);
                        output[CharTableState.index + 1] = (char)(CharTableState.charB - shift);
                    } else {
                        // Grid coordinates: with xorKey 7, char 10 is row 1, column 3, and char 24
                        // is row 3, column 3.
                        CharTableState.rowA = CharTableState.charA / key;
                        CharTableState.colA = CharTableState.charA % key;
                        CharTableState.rowB = CharTableState.charB / key;
                        CharTableState.colB = CharTableState.charB % key;
                        // Same column: each char moves up one row, with row 0 wrapping to key - 1.
                        // The example pair becomes rows 0 and 2, table indices 3 and 17.
                        if (CharTableState.colA == CharTableState.colB) {
                            CharTableState.rowA = (CharTableState.rowA + key - 1) % key;
                            CharTableState.rowB = (CharTableState.rowB + key - 1) % key;
                            int idxA = CharTableState.rowA * key + CharTableState.colA;
                            int idxB = CharTableState.rowB * key + CharTableState.colB;
                            output[CharTableState.index] = table[idxA];
                            output[CharTableState.index + 1] = table[idxB];
                        } else if (CharTableState.rowA == CharTableState.rowB) {
                            CharTableState.colA = (CharTableState.colA + key - 1) % key;
                            CharTableState.colB = (CharTableState.colB + key - 1) % key;
                            int idxA = CharTableState.rowA * key + CharTableState.colA;
                            int idxB = CharTableState.rowB * key + CharTableState.colB;
                            output[CharTableState.index] = table[idxA];
                            output[CharTableState.index + 1] = table[idxB];
                        } else {
                            // Otherwise each char keeps its row and takes the other's column, like
                            // opposite corners of a rectangle.
                            int idxA = CharTableState.rowA * key + CharTableState.colB;
                            int idxB = CharTableState.rowB * key + CharTableState.colA;
                            output[CharTableState.index] = table[idxA];
                            output[CharTableState.index + 1] = table[idxB];
                        }
                    }
                    CharTableState.index += 2;
                }
            }
            return new String(output);
        }
    }
}
