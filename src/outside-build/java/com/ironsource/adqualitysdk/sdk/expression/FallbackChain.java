/*
 * Implements a for-style loop. primary runs once as setup, condition is tested before each pass,
 * next is the body, and fallback runs after each body pass that neither matched nor finished. All
 * four links share the same request and call context, so changes one makes are seen by the others.
 * toString joins the four parts with decoded text pieces, and equals and hashCode compare every
 * field and allow nulls.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class FallbackChain extends RequestStep {
    /**
     * decodeString reads positions offset through offset plus length minus one, so every call must
     * stay within these nine entries.
     */
    private static char[] encodedChars = {'\u6c5b', '\u7e40', '\u486b', '\u5a2b', '\u245d', ';', '\u1232', '\u68ca', '\u7ad1'};
    /**
     * This value is multiplied by each output index, so every position is XORed with a different
     * value; only its low 16 bits survive the cast to char.
     */
    private static long mask = -8212219588060769774L;

    private ChainLink primary;
    private ChainLink condition;
    private ChainLink fallback;
    private RequestStep next;

    public FallbackChain(ChainLink primary, ChainLink condition,
                         ChainLink fallback, RequestStep next) {
        this.primary = primary;
        this.condition = condition;
        this.fallback = fallback;
        this.next = next;
    }

    /**
     * A done result breaks out before fallback runs, and a matching result is returned at once;
     * otherwise fallback runs and the condition is tested again. primary runs even when the
     * condition is false at the start. Only condition and next must be non-null.
     */
    @Override
    public final ChainResult execute(ChainRequest request, CallContext2 callContext) {
        // The result of primary is discarded, so only its effect on the request matters to the
        // loop.
        invokeAction(primary, request, callContext);

        while (condition.execute(request, callContext).isTrue()) {
            ChainResult result = next.execute(request, callContext);
            if (result.isDone()) {
                break;
            } else if (result.isMatch()) {
                return result;
            }

            invokeAction(fallback, request, callContext);
        }

        return new ChainResult(null);
    }

    /**
     * Makes primary and fallback optional, because a null link yields an empty ChainResult instead
     * of an exception.
     */
    private static ChainResult invokeAction(ChainLink action, ChainRequest request,
                                            CallContext2 callContext) {
        if (action != null) {
            return action.execute(request, callContext);
        }

        return new ChainResult(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        char key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 27709);
        long threadTime = SystemClock.currentThreadTimeMillis();
        float maxVolume = AudioTrack.getMaxVolume();
        // Each sign comparison reduces a platform value to -1, 0 or 1 before that value adjusts
        // the key, length or offset given to decodeString.
        sb.append(decodeString(key, 6 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
        // A missing primary or fallback adds no text, but the decoded separators are still
        // appended, so the output keeps the same four-part layout.
        if (primary != null) {
            sb.append(primary);
        }

        float minVolume = AudioTrack.getMinVolume();
        char secondKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int secondLength = 2 - ExpandableListView.getPackedPositionType(0L);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        sb.append(decodeString(secondKey, secondLength,
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4).intern());

        sb.append(condition);

        sb.append(decodeString((char) View.resolveSizeAndState(0, 0, 0), TextUtils.getCapsMode("", 0, 0) + 2,
                (KeyEvent.getMaxKeyCode() >> 16) + 5).intern());

        if (fallback != null) {
            sb.append(fallback);
        }

        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        char lastKey = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 26852);
        int lastLength = TextUtils.getCapsMode("", 0, 0) + 2;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        return sb.append(decodeString(lastKey, lastLength, 8 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1))
                        .intern())
                .append(next)
                .toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FallbackChain that = (FallbackChain) o;

        return (primary != null ? primary.equals(that.primary) : that.primary == null) &&
                (condition != null ? condition.equals(that.condition) : that.condition == null) &&
                (fallback != null ? fallback.equals(that.fallback) : that.fallback == null) &&
                (next != null ? next.equals(that.next) : that.next == null);
    }

    @Override
    public final int hashCode() {
        int hash = primary == null ? 0 : primary.hashCode();
        hash = 31 * hash + (condition == null ? 0 : condition.hashCode());
        hash = 31 * hash + (fallback == null ? 0 : fallback.hashCode());
        hash = 31 * hash + (next == null ? 0 : next.hashCode());
        return hash;
    }

    // Decodes a slice of the encoded table by XOR with the index-scaled mask and the key.
    private static String decodeString(char key, int length, int offset) {
        // ShuffleState.index is a shared static counter, so the lock stops concurrent calls from
        // changing each other's position in the middle of the loop.
        synchronized (ShuffleState.lock) {
            char[] decoded = new char[length];
            for (ShuffleState.index = 0; ShuffleState.index < length; ShuffleState.index++) {
                // The long XOR result is narrowed through int to char, which keeps its low 16
                // bits; a length of zero returns an empty string without reading the table.
                decoded[ShuffleState.index] = (char) (int) (encodedChars[ShuffleState.index + offset]
                        ^ ShuffleState.index * mask
                        ^ key);
            }

            return new String(decoded);
        }
    }
}
