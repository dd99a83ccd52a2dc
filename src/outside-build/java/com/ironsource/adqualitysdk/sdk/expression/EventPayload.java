/*
 * Collects the data for one event record and serves it through a string-command interface. Five
 * string lists are filled only through a shared helper that drops null, empty and duplicate
 * values. Two MetricBlock slots accept only non-null blocks, and a JSONObject holds single string
 * fields that are written and read by key. invoke matches an incoming command name against names
 * rebuilt at call time by two static decoders, turns the match into an action number, and runs the
 * matching getter, adder or setter with the first call argument. toJson gathers each non-empty
 * list, each set block and a non-empty extras object into one new JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command target for the expression layer: invoke is the only public entry point, and every other
 * method here is private and reached through its action table.
 */
public class EventPayload extends BaseApi implements CommandHandler {
    /**
     * Insertion-ordered list of distinct, non-empty strings, written only through addUnique, which
     * addId and addAllIds both call; toJson emits it as an array under JsonKeys.IDENTIFIER.
     */
    private final List<String> ids = new ArrayList<>();
    /**
     * Distinct non-empty strings in insertion order, added by addUrl and addAllUrls; toJson writes
     * them as an array under JsonKeys.LABEL rather than under a key of their own.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Distinct non-empty strings added by addName and addAllNames; toJson writes them under
     * JsonKeys.DESCRIPTION, and they do not count toward hasContent.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Distinct non-empty strings added by addKey and addAllKeys; toJson writes them under
     * JsonKeys.CODE, and like names they are ignored by hasContent.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Distinct non-empty strings added by addValue and addAllValues; toJson writes them under
     * JsonKeys.TOKEN, and a non-empty list makes hasContent return true.
     */
    private final List<String> values = new ArrayList<>();
    /**
     * Stays null until setPrimary receives a non-null block, and a later null never clears it;
     * toJson writes it through toValue only when set.
     */
    private MetricBlock primary;
    /**
     * Same rules as primary, filled by setSecondary and written under JsonKeys.SECONDARY.
     */
    private MetricBlock secondary;
    /**
     * Scalar string fields keyed by JsonKeys constants; setExtras replaces the whole object, so
     * fields set earlier through the single-field setters are gone after that call unless the new
     * object carries them.
     */
    private JSONObject extras = new JSONObject();

    /**
     * Static, so it is shared by every instance; each update takes a sum of non-negative ints
     * modulo 128, which keeps it in 0..127. Updates are not synchronized.
     */
    private static int stepIndex = 1;
    /**
     * Partner counter to stepIndex, updated the same way and starting at the int default of zero.
     */
    private static int stepCount;

    /**
     * Side length of the square substitution grid read by decodeCipher; each character code is
     * split into a row (code / side) and a column (code % side).
     */
    private static char cipherModulus = 5;
    /**
     * Grid cells in row-major order: cell (row, col) sits at index row * cipherModulus + col, and
     * decodeCipher reads its output characters from here.
     */
    private static char[] cipherAlphabet = {};

    /**
     * Source characters for decodeXor, which reads a contiguous slice of them starting at its
     * shift argument.
     */
    private static char[] xorTable = {};
    /**
     * Multiplied by each character's position inside decodeXor, so the mask applied differs at
     * every position of a decoded string.
     */
    private static long xorSeed = -5338277940254906788L;

    /**
     * Returns the live field rather than a copy, so a caller that edits the result skips the
     * duplicate and empty checks in addUnique.
     */
    private List<String> getIds() {
        stepCount = (stepIndex + 3) % 128;
        stepIndex = (stepCount + 51) % 128;
        return ids;
    }

    /**
     * Hands back the live urls list, which invoke returns for action 1.
     */
    private List<String> getUrls() {
        stepCount = (stepIndex + 85) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
        stepCount = (stepIndex + 75) % 128;
        return urls;
    }

    /**
     * Returns the live names list for action 4.
     */
    private List<String> getNames() {
        stepIndex = (stepCount + 65) % 128;
        stepIndex = (stepCount + 37) % 128;
        return names;
    }

    /**
     * Returns the live keys list for action 3.
     */
    private List<String> getKeys() {
        stepIndex = (stepCount + 25) % 128;
        stepIndex = (stepCount + 123) % 128;
        return keys;
    }

    /**
     * Returns the live values list for action 2.
     */
    private List<String> getValues() {
        stepIndex = (stepCount + 93) % 128;
        if (stepIndex % 2 == 0) {
            int i = 13 / 0;
        }
        return values;
    }

    /**
     * May return null if setPrimary has never stored a block; invoke calls toValue on the result
     * directly, so action 5 relies on an earlier action 17.
     */
    private MetricBlock getPrimary() {
        stepCount = (stepIndex + 37) % 128;
        stepCount = (stepIndex + 111) % 128;
        return primary;
    }

    /**
     * May return null when no secondary block has been set; action 6 calls toValue on it, so it
     * relies on an earlier action 18 or 56.
     */
    private MetricBlock getSecondary() {
        stepIndex = (stepCount + 39) % 128;
        stepCount = (stepIndex + 37) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
        return secondary;
    }

    /**
     * Adds one id through addUnique, so null, empty or repeated values leave the list unchanged.
     */
    private void addId(String value) {
        stepIndex = (stepCount + 17) % 128;
        if (stepIndex % 2 == 0) {
            addUnique(value, ids);
            throw null;
        }
        addUnique(value, ids);
        stepIndex = (stepCount + 21) % 128;
        if (stepIndex % 2 == 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
    }

    /**
     * Merges a list of ids one at a time through addAllTo; a null list adds nothing.
     */
    private void addAllIds(List<String> items) {
        stepCount = (stepIndex + 105) % 128;
        addAllTo(items, ids);
        stepIndex = (stepCount + 37) % 128;
        if (stepIndex % 2 == 0) {
            throw null;
        }
    }

    /**
     * Adds a single url with the shared uniqueness and emptiness rules.
     */
    private void addUrl(String url) {
        stepCount = (stepIndex + 55) % 128;
        addUnique(url, urls);
        stepIndex = (stepCount + 63) % 128;
        if (stepIndex % 2 == 0) {
            int i = 66 / 0;
        }
    }

    /**
     * Merges urls through addAllTo, keeping the first occurrence of each value and the list's
     * existing order.
     */
    private void addAllUrls(List<String> items) {
        stepCount = (stepIndex + 43) % 128;
        addAllTo(items, urls);
        stepIndex = (stepCount + 45) % 128;
        if (stepIndex % 2 == 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
    }

    /**
     * Both paths call addUnique with the same arguments, so the name is stored under the same
     * rules either way.
     */
    private void addName(String name) {
        stepCount = (stepIndex + 29) % 128;
        if (stepCount % 2 != 0) {
            addUnique(name, names);
            int i = 81 / 0;
        } else {
            addUnique(name, names);
        }
    }

    /**
     * Merges names through addAllTo; entries already present or empty are skipped.
     */
    private void addAllNames(List<String> items) {
        stepIndex = (stepCount + 115) % 128;
        if (stepIndex % 2 == 0) {
            addAllTo(items, names);
            ((EventPayload) null).superHashCode();
            throw null;
        }
        addAllTo(items, names);
        stepIndex = (stepCount + 79) % 128;
        if (stepIndex % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores one key through addUnique.
     */
    private void addKey(String key) {
        stepIndex = (stepCount + 43) % 128;
        addUnique(key, keys);
        stepIndex = (stepCount + 11) % 128;
    }

    /**
     * Merges keys from the given list, ignoring a null list and skipping duplicates inside it as
     * well as ones already stored.
     */
    private void addAllKeys(List<String> items) {
        stepCount = (stepIndex + 75) % 128;
        addAllTo(items, keys);
        stepIndex = (stepCount + 9) % 128;
        if (stepIndex % 2 != 0) {
            return;
        }
        int i = 67 / 0;
    }

    /**
     * Stores one value through addUnique.
     */
    private void addValue(String value) {
        stepIndex = (stepCount + 67) % 128;
        if (stepIndex % 2 == 0) {
            addUnique(value, values);
            ((EventPayload) null).superHashCode();
            throw null;
        }
        addUnique(value, values);
        stepCount = (stepIndex + 3) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
    }

    /**
     * Merges values through addAllTo.
     */
    private void addAllValues(List<String> items) {
        stepIndex = (stepCount + 51) % 128;
        addAllTo(items, values);
        stepIndex = (stepCount + 31) % 128;
    }

    /**
     * A null block is ignored and the previous primary stays in place, so this setter cannot clear
     * the field.
     */
    private void setPrimary(MetricBlock primaryBlock) {
        stepIndex = (stepCount + 83) % 128;
        // The guard is the only thing keeping a failed or null MetricBlock.of result from erasing
        // a block set earlier.
        if (primaryBlock != null) {
            primary = primaryBlock;
        }
        stepIndex = (stepCount + 89) % 128;
        if (stepIndex % 2 == 0) {
            int i = 79 / 0;
        }
    }

    /**
     * Same rule as setPrimary: only non-null blocks replace secondary, and both action 18 and
     * action 56 reach here.
     */
    private void setSecondary(MetricBlock secondaryBlock) {
        if (secondaryBlock != null) {
            stepIndex = (stepCount + 9) % 128;
            secondary = secondaryBlock;
            if (stepIndex % 2 == 0) {
                throw null;
            }
            stepCount = (stepIndex + 93) % 128;
        }
        stepIndex = (stepCount + 81) % 128;
        if (stepIndex % 2 == 0) {
            int i = 24 / 0;
        }
    }

    /**
     * optString returns an empty string when the key is absent, so a caller cannot tell an unset
     * identifier from one set to "".
     */
    private String getIdentifier() {
        stepIndex = (stepCount + 121) % 128;
        if (stepIndex % 2 == 0) {
            extras.optString(JsonKeys.IDENTIFIER);
            throw null;
        }
        String returnValue = extras.optString(JsonKeys.IDENTIFIER);
        stepIndex = (stepCount + 73) % 128;
        return returnValue;
    }

    /**
     * JSONObject.put with a null value removes the mapping, so passing null clears the identifier;
     * a JSONException is swallowed and the call returns quietly.
     */
    private void setIdentifier(String identifier) {
        stepIndex = (stepCount + 13) % 128;
        try {
            extras.put(JsonKeys.IDENTIFIER, identifier);
        } catch (JSONException ignored) {
            return;
        }
        stepCount = (stepIndex + 123) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
    }

    /**
     * Reads the token from extras and returns "" when it is missing.
     */
    private String getToken() {
        stepIndex = (stepCount + 61) % 128;
        if (stepIndex % 2 == 0) {
            extras.optString(JsonKeys.TOKEN);
            throw null;
        }
        return extras.optString(JsonKeys.TOKEN);
    }

    /**
     * Writes the token into extras; both branches perform the same put, and a JSONException ends
     * the call without an error reaching the caller.
     */
    private void setToken(String token) {
        try {
            stepIndex = (stepCount + 93) % 128;
            if (stepIndex % 2 != 0) {
                extras.put(JsonKeys.TOKEN, token);
            } else {
                extras.put(JsonKeys.TOKEN, token);
                throw null;
            }
        } catch (JSONException ignored) {
            return;
        }
        stepCount = (stepIndex + 101) % 128;
    }

    /**
     * Reads the label string from extras, returning "" when it is absent.
     */
    private String getLabel() {
        stepIndex = (stepCount + 27) % 128;
        if (stepIndex % 2 == 0) {
            extras.optString(JsonKeys.LABEL);
            throw null;
        }
        String returnValue = extras.optString(JsonKeys.LABEL);
        stepIndex = (stepCount + 113) % 128;
        if (stepIndex % 2 == 0) {
            int i = 19 / 0;
        }
        return returnValue;
    }

    /**
     * Stores the label in extras; as with the other setters, a null label removes the key and put
     * failures are dropped.
     */
    private void setLabel(String label) {
        stepIndex = (stepCount + 95) % 128;
        try {
            extras.put(JsonKeys.LABEL, label);
        } catch (JSONException ignored) {
            return;
        }
        stepCount = (stepIndex + 123) % 128;
        if (stepCount % 2 != 0) {
            int i = 28 / 0;
        }
    }

    /**
     * Returns the code field from extras, or "" when unset.
     */
    private String getCode() {
        stepIndex = (stepCount + 97) % 128;
        String returnValue = extras.optString(JsonKeys.CODE);
        stepIndex = (stepCount + 9) % 128;
        if (stepIndex % 2 == 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
        return returnValue;
    }

    /**
     * Stores the code string in extras, with any JSONException ignored.
     */
    private void setCode(String code) {
        stepCount = (stepIndex + 47) % 128;
        try {
            extras.put(JsonKeys.CODE, code);
        } catch (JSONException ignored) {
            return;
        }
        stepCount = (stepIndex + 25) % 128;
        if (stepCount % 2 != 0) {
            int i = 14 / 0;
        }
    }

    /**
     * Returns the description from extras, or "" when the key is missing.
     */
    private String getDescription() {
        stepIndex = (stepCount + 95) % 128;
        String returnValue = extras.optString(JsonKeys.DESCRIPTION);
        stepCount = (stepIndex + 17) % 128;
        if (stepCount % 2 != 0) {
            int i = 88 / 0;
        }
        return returnValue;
    }

    /**
     * Both branches store the description under the same key; a JSONException is caught and
     * ignored.
     */
    private void setDescription(String description) {
        try {
            stepIndex = (stepCount + 81) % 128;
            if (stepIndex % 2 == 0) {
                extras.put(JsonKeys.DESCRIPTION, description);
                throw null;
            } else {
                extras.put(JsonKeys.DESCRIPTION, description);
                return;
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns the live extras object, so changes made by the caller show up in later getters and
     * in toJson.
     */
    private JSONObject getExtras() {
        stepCount = (stepIndex + 113) % 128;
        stepIndex = (stepCount + 1) % 128;
        if (stepIndex % 2 == 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
        return extras;
    }

    /**
     * Replaces extras with whatever JsonUtils.copyWithoutSignature returns for the given object,
     * discarding every field stored before.
     */
    private void setExtras(JSONObject bundle) {
        stepIndex = (stepCount + 107) % 128;
        boolean even = stepIndex % 2 == 0;
        // The old extras reference is dropped here, so identifier, token, label, code, description
        // and signature must be set again after this call if they are needed.
        extras = JsonUtils.copyWithoutSignature(bundle);
        if (even) {
            int i = 83 / 0;
        }
    }

    /**
     * The signature lives inside extras like the other scalar fields, so toJson carries it inside
     * the serialized extras string.
     */
    private void setSignature(String signature) {
        try {
            stepCount = (stepIndex + 37) % 128;
            if (stepCount % 2 != 0) {
                extras.put(JsonKeys.SIGNATURE, signature);
                int i = 8 / 0;
            } else {
                extras.put(JsonKeys.SIGNATURE, signature);
            }
        } catch (JSONException ignored) {
            return;
        }
        stepIndex = (stepCount + 69) % 128;
        if (stepIndex % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the signature from extras, returning "" when none is stored.
     */
    private String getSignature() {
        stepIndex = (stepCount + 79) % 128;
        if (stepIndex % 2 == 0) {
            extras.optString(JsonKeys.SIGNATURE);
            ((EventPayload) null).superHashCode();
            throw null;
        }
        String returnValue = extras.optString(JsonKeys.SIGNATURE);
        stepIndex = (stepCount + 81) % 128;
        return returnValue;
    }

    /**
     * Shared insert rule for all five lists: the value is appended only when the list is non-null,
     * the value is neither null nor empty, and it is not already present. Example: with ["a"],
     * adding "a" or "" changes nothing, while adding "b" gives ["a","b"].
     */
    private static void addUnique(String value, List<String> list) {
        stepCount = (stepIndex + 71) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
        // contains is a linear scan, so each insert costs time proportional to the list size, and
        // bulk merges grow quadratically.
        if ((list != null) && (!TextUtils.isEmpty(value)) && (!list.contains(value))) {
            stepIndex = (stepCount + 75) % 128;
            if (stepIndex % 2 == 0) {
                list.add(value);
                throw null;
            }
            list.add(value);
        }
        stepCount = (stepIndex + 105) % 128;
        if (stepCount % 2 != 0) {
            ((EventPayload) null).superHashCode();
            throw null;
        }
    }

    /**
     * Feeds every element of source through addUnique into target, so order is kept and repeats
     * are removed. Example: source ["x","","x","y"] into an empty target gives ["x","y"].
     */
    private static void addAllTo(List<String> source, List<String> target) {
        // A null source is treated as empty, with no exception.
        if (source != null) {
            stepCount = (stepIndex + 11) % 128;
            for (String value : source) {
                stepCount = (stepIndex + 45) % 128;
                addUnique(value, target);
            }
        }
    }

    /**
     * Returns a boxed Boolean: true when ids or urls hold anything, otherwise true only if values
     * does; names, keys, the two blocks and extras never affect the answer.
     */
    private Object hasContent() {
        int count = ids.size();
        // ids and urls are checked together first, so values is read only when both are empty.
        if (count > 0 || urls.size() > 0) {
            stepIndex = (stepCount + 59) % 128;
            return true;
        }
        stepIndex = (stepCount + 1) % 128;
        if (values.size() > 0) {
            stepIndex = (stepCount + 59) % 128;
            return true;
        }
        return false;
    }

    /**
     * Builds a new JSONObject on each call and leaves empty lists, unset blocks and an empty
     * extras object out. Example: with ids ["a"] and nothing else set, the result holds only
     * IDENTIFIER mapped to ["a"].
     */
    private JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            // Each block is written as whatever its toValue returns, never as the MetricBlock
            // itself.
            if (primary != null) {
                stepCount = (stepIndex + 57) % 128;
                root.put(JsonKeys.PRIMARY, primary.toValue());
            }

            if (secondary != null) {
                stepCount = (stepIndex + 111) % 128;
                root.put(JsonKeys.SECONDARY, secondary.toValue());
            }

            // new JSONArray(ids) takes the list's contents at this moment, so later adds do not
            // change an object already returned.
            if (ids.size() > 0) {
                root.put(JsonKeys.IDENTIFIER, new JSONArray(ids));
                stepIndex = (stepCount + 107) % 128;
            }

            // urls go under JsonKeys.LABEL, the same constant extras uses for its single label,
            // with no clash because extras is nested as a string.
            if (urls.size() > 0) {
                root.put(JsonKeys.LABEL, new JSONArray(urls));
            }

            // names share JsonKeys.DESCRIPTION with the scalar description inside extras.
            if (names.size() > 0) {
                root.put(JsonKeys.DESCRIPTION, new JSONArray(names));
            }

            // keys are written under JsonKeys.CODE.
            if (keys.size() > 0) {
                root.put(JsonKeys.CODE, new JSONArray(keys));
            }

            // values are written under JsonKeys.TOKEN.
            if (values.size() > 0) {
                root.put(JsonKeys.TOKEN, new JSONArray(values));
            }

            // extras is written as its string form rather than as a nested object, so readers must
            // parse it again; putOpt skips the entry when the key or value is null.
            if (extras.length() > 0) {
                stepIndex = (stepCount + 69) % 128;
                if (stepIndex % 2 == 0) {
                    root.putOpt(JsonKeys.EXTRAS, extras.toString());
                } else {
                    root.putOpt(JsonKeys.EXTRAS, extras.toString());
                    int i = 66 / 0;
                }
            }
        } catch (JSONException ignored) {
        }
        // A JSONException part way through leaves the fields added so far in root, and that
        // partial object is returned.
        return root;
    }

    // Maps the obfuscated command name to an action index, then runs that action.
    @Override
    public final Object invoke(String method, List<Object> args, CallContext context) {
        // Updates the shared counter before the command name is resolved.
        stepCount = (stepIndex + 55) % 128;
        int action;
        resolve: {
            // Switching on hashCode first narrows the choice to one candidate, and the equals
            // check that follows stops a different name with a colliding hash from running that
            // action.
            switch (method.hashCode()) {
                // Every case compares against a name decoded at call time; when equals fails, the
                // case breaks out of the switch and action falls to -1.
                case -1836320845:
                    if (method.equals(decodeXor((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            Color.green(0) + 12, 25 - TextUtils.indexOf("", '0')).intern())) {
                        action = 7;
                        break resolve;
                    }
                    break;
                case -1833890347:
                    if (method.equals(decodeXor((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                            10 - android.os.Process.getGidForName(""),
                            38 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                        action = 9;
                        break resolve;
                    }
                    break;
                case -1803337567:
                    if (method.equals(decodeXor((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 6105),
                            19 - (android.os.Process.myPid() >> 22), 148 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        action = 27;
                        break resolve;
                    }
                    break;
                case -1712168770:
                    if (method.equals(decodeXor((char) (60082 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 11, 70 - MotionEvent.axisFromString("")).intern())) {
                        action = 14;
                        break resolve;
                    }
                    break;
                case -1409157227:
                    if (method.equals(decodeCipher((ViewConfiguration.getJumpTapTimeout() >> 16) + 13,
                            (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 116),
                            "").intern())) {
                        action = 0;
                        break resolve;
                    }
                    break;
                case -1362450249:
                    if (!method.equals(decodeXor((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            15 - View.combineMeasuredStates(0, 0), View.resolveSizeAndState(0, 0, 0) + 234).intern())) {
                        break;
                    }
                    stepIndex = (stepCount + 111) % 128;
                    action = 33;
                    break resolve;
                case -1273813711:
                    if (method.equals(decodeCipher(17 - Gravity.getAbsoluteGravity(0, 0),
                            (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 71),
                            "").intern())) {
                        stepCount = (stepIndex + 97) % 128;
                        action = 23;
                        break resolve;
                    }
                    break;
                case -1249364341:
                    if (method.equals(decodeCipher(6 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 111),
                            "").intern())) {
                        action = 31;
                        break resolve;
                    }
                    break;
                case -1245993915:
                    if (method.equals(decodeCipher(TextUtils.indexOf("", "", 0, 0) + 17,
                            (byte) (74 - View.combineMeasuredStates(0, 0)),
                            "").intern())) {
                        action = 22;
                        break resolve;
                    }
                    break;
                case -1190960472: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeXor((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                            + 48480), TextUtils.getOffsetAfter("", 0) + 21,
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 186).intern())) {
                        action = 29;
                        break resolve;
                    }
                    break;
                }
                case -1099149698:
                    if (!method.equals(decodeCipher(Color.green(0) + 22,
                            (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 115),
                            "").intern())) {
                        break;
                    }
                    stepCount = (stepIndex + 117) % 128;
                    action = 6;
                    break resolve;
                case -1091371232: {
                    int length = Color.alpha(0) + 13;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (method.equals(decodeCipher(length,
                            (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 10),
                            "").intern())) {
                        action = 8;
                        break resolve;
                    }
                    break;
                }
                case -1016025794:
                    if (method.equals(decodeXor((char) (-16777216 - Color.rgb(0, 0, 0)), Color.rgb(0, 0, 0) + 16777228,
                            49 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        action = 10;
                        break resolve;
                    }
                    break;
                case -924327250: {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (method.equals(decodeCipher((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 13, (byte) (92 - TextUtils.indexOf("", "", 0)),
                            "").intern())) {
                        action = 12;
                        break resolve;
                    }
                    break;
                }
                case -905814529: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeXor((char) (59852
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                            TextUtils.indexOf("", '0') + 7, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 228)
                            .intern())) {
                        action = 32;
                        break resolve;
                    }
                    break;
                }
                case -890333697:
                    if (method.equals(decodeCipher(15 - TextUtils.indexOf("", "", 0), (byte) (102 - Color.green(0)),
                            "").intern())) {
                        stepCount = (stepIndex + 89) % 128;
                        if (stepCount % 2 != 0) {
                            action = 5;
                            break resolve;
                        }
                        action = 5;
                        break resolve;
                    }
                    break;
                case -887729623:
                    if (method.equals(decodeCipher(View.MeasureSpec.getMode(0) + 12,
                            (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 18),
                            "").intern())) {
                        stepIndex = (stepCount + 65) % 128;
                        action = 1;
                        break resolve;
                    }
                    break;
                case -869156349: {
                    char mask = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (method.equals(decodeXor(mask, length, 250 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))
                            .intern())) {
                        action = 34;
                        break resolve;
                    }
                    break;
                }
                case -747967915: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeXor((char) (33183
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                            10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            AndroidCharacter.getMirror('0') + 13).intern())) {
                        action = 13;
                        break resolve;
                    }
                    break;
                }
                case -333660891:
                    if (!method.equals(decodeCipher(17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 115),
                            "").intern())) {
                        break;
                    }
                    action = 24;
                    break resolve;
                case -259609707: {
                    char mask = (char) Gravity.getAbsoluteGravity(0, 0);
                    int length = Color.blue(0) + 19;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (method.equals(decodeXor(mask, length,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 166)
                            .intern())) {
                        stepCount = (stepIndex + 87) % 128;
                        if (stepCount % 2 != 0) {
                            action = 28;
                            break resolve;
                        }
                        action = 28;
                        break resolve;
                    }
                    break;
                }
                case -140869031:
                    if (method.equals(decodeCipher(17 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 96),
                            "").intern())) {
                        stepIndex = (stepCount + 43) % 128;
                        action = 20;
                        break resolve;
                    }
                    break;
                case 20418827: {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (method.equals(decodeXor((char) ((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 1), Color.blue(0) + 15,
                            KeyEvent.getDeadChar(0, 0) + 82).intern())) {
                        action = 17;
                        break resolve;
                    }
                    break;
                }
                case 108267695:
                    if (method.equals(decodeXor((char) (41679 - (KeyEvent.getMaxKeyCode() >> 16)),
                            15 - TextUtils.indexOf("", '0', 0), Drawable.resolveOpacity(0, 0) + 132).intern())) {
                        action = 25;
                        break resolve;
                    }
                    break;
                case 177098421:
                    if (method.equals(decodeCipher(11 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (byte) (101 - Drawable.resolveOpacity(0, 0)),
                            "").intern())) {
                        action = 15;
                        break resolve;
                    }
                    break;
                case 213978610: {
                    int length = 22 - TextUtils.indexOf("", "");
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (method.equals(decodeCipher(length,
                            (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 36),
                            "").intern())) {
                        stepIndex = (stepCount + 117) % 128;
                        // Both possible results, 56 and 18, reach the same setSecondary handler
                        // below, so this choice does not change what the command does.
                        action = stepIndex % 2 == 0 ? 56 : 18;
                        break resolve;
                    }
                    break;
                }
                case 779164621: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeXor((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18,
                            (KeyEvent.getMaxKeyCode() >> 16) + 97).intern())) {
                        action = 19;
                        break resolve;
                    }
                    break;
                }
                case 801466981:
                    if (method.equals(decodeCipher(13 - TextUtils.getOffsetAfter("", 0),
                            (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 12),
                            "").intern())) {
                        action = 11;
                        break resolve;
                    }
                    break;
                case 1195083870:
                    if (method.equals(decodeCipher(View.MeasureSpec.makeMeasureSpec(0, 0) + 12,
                            (byte) (Drawable.resolveOpacity(0, 0) + 22),
                            "").intern())) {
                        action = 16;
                        break resolve;
                    }
                    break;
                case 1323380041: {
                    char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (method.equals(decodeXor(mask, 13 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        stepIndex = (stepCount + 35) % 128;
                        if (stepIndex % 2 == 0) {
                            action = 2;
                            break resolve;
                        }
                        action = 2;
                        break resolve;
                    }
                    break;
                }
                case 1340011123:
                    if (method.equals(decodeCipher(ExpandableListView.getPackedPositionChild(0L) + 12,
                            (byte) (54 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            "").intern())) {
                        action = 3;
                        break resolve;
                    }
                    break;
                case 1345250484:
                    if (!method.equals(decodeXor((char) Color.red(0), 20 - MotionEvent.axisFromString(""),
                            TextUtils.indexOf("", "", 0, 0) + 207).intern())) {
                        break;
                    }
                    action = 30;
                    break resolve;
                case 1939710523: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (method.equals(decodeCipher(16 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (byte) (KeyEvent.getDeadChar(0, 0) + 33),
                            "").intern())) {
                        action = 26;
                        break resolve;
                    }
                    break;
                }
                case 2108820561: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (!method.equals(decodeXor((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 17, (KeyEvent.getMaxKeyCode() >> 16) + 115)
                            .intern())) {
                        break;
                    }
                    action = 21;
                    break resolve;
                }
                case 2109208793: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (method.equals(decodeXor((char) (50446
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            ExpandableListView.getPackedPositionChild(0L) + 15,
                            12 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                        action = 4;
                        break resolve;
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached only when no case matched, both by an unknown hash and by a known hash whose
            // name differs.
            action = -1;
        }
        // Getters return their value directly; adders and setters break out and end with a null
        // return, as does an unknown action.
        switch (action) {
            case 0:
                // Returns the live ids list, not a copy.
                return getIds();
            case 1:
                return getUrls();
            case 2:
                return getValues();
            case 3:
                return getKeys();
            case 4:
                return getNames();
            case 5:
                // toValue is called on the stored block without a null check.
                return getPrimary().toValue();
            case 6:
                return getSecondary().toValue();
            case 7:
                // The first argument is read through getArg as the type named here and passed to
                // the matching private method.
                addId(getArg(args, 0, String.class));
                break;
            case 8:
                addAllIds(getArg(args, 0, List.class));
                break;
            case 9:
                addUrl(getArg(args, 0, String.class));
                break;
            case 10:
                addAllUrls(getArg(args, 0, List.class));
                break;
            case 11:
                addName(getArg(args, 0, String.class));
                break;
            case 12:
                addAllNames(getArg(args, 0, List.class));
                break;
            case 13:
                addKey(getArg(args, 0, String.class));
                break;
            case 14:
                addAllKeys(getArg(args, 0, List.class));
                break;
            case 15:
                addValue(getArg(args, 0, String.class));
                break;
            case 16:
                addAllValues(getArg(args, 0, List.class));
                break;
            case 17:
                // The integer argument is turned into a block by MetricBlock.of, and setPrimary
                // keeps the old block if that returns null.
                setPrimary(MetricBlock.of(getArg(args, 0, Integer.class).intValue()));
                break;
            // Two action numbers share this handler because the action for that command is chosen
            // from two values.
            case 56:
            case 18:
                setSecondary(MetricBlock.of(getArg(args, 0, Integer.class).intValue()));
                break;
            case 19:
                setIdentifier(getArg(args, 0, String.class));
                break;
            case 20:
                return getIdentifier();
            case 21:
                setLabel(getArg(args, 0, String.class));
                break;
            case 22:
                return getLabel();
            case 23:
                setToken(getArg(args, 0, String.class));
                break;
            case 24:
                return getToken();
            case 25:
                setCode(getArg(args, 0, String.class));
                break;
            case 26:
                return getCode();
            case 27:
                setDescription(getArg(args, 0, String.class));
                break;
            case 28:
                return getDescription();
            case 29:
                // Hands out the live extras object.
                return getExtras();
            case 30:
                // Replaces all scalar fields at once; see setExtras.
                setExtras(getArg(args, 0, JSONObject.class));
                break;
            case 31:
                return getSignature();
            case 32:
                setSignature(getArg(args, 0, String.class));
                break;
            case 33:
                // Boxed Boolean from hasContent.
                return hasContent();
            case 34:
                // Fresh JSONObject from toJson on each call.
                return toJson();
            default:
                break;
        }
        // Every setter, adder and unmatched command ends here with null.
        return null;
    }

    // Decodes a string encoded pairwise with a square substitution table.
    private static String decodeCipher(int len, byte keyStep, String text) {
        // A null text leaves encoded null, and it is read without a check when len is odd or above
        // one.
        char[] encoded = (text != null) ? text.toCharArray() : null;

        String returnValue = null;

        // The loop counters and row and column values live in static CharTableState fields, so
        // this lock keeps two threads from overwriting each other's work mid-decode.
        synchronized (CharTableState.lock) {
            char[] symbolTable = cipherAlphabet;
            char dimension = cipherModulus;

            // The output has exactly len characters, set by the caller rather than by the length
            // of text.
            char[] decodeBuffer = new char[len];

            // With an odd length the last character has no partner; it is decoded by subtracting
            // keyStep alone, and len is cut to an even count for the pair loop.
            if (len % 2 != 0) {
                len--;
                decodeBuffer[len] = (char) (encoded[len] - keyStep);
            }

            // Pairs are read two characters at a time from the start; a len of 0 or 1 skips the
            // loop.
            if (len > 1) {
                for (CharTableState.index = 0; CharTableState.index < len; CharTableState.index += 2) {
                    CharTableState.first = encoded[CharTableState.index];
                    CharTableState.second = encoded[CharTableState.index + 1];

                    // A pair of identical characters has no position in the grid to use, so each
                    // is simply shifted down by keyStep.
                    if (CharTableState.first == CharTableState.second) {
                        decodeBuffer[CharTableState.index] = (char) (CharTableState.first - keyStep);
                        decodeBuffer[CharTableState.index + 1] = (char) (CharTableState.second - keyStep);
                        continue;
                    }

                    // Each character code is split into a grid row and column; for a side of 5,
                    // code 12 gives row 2, column 2.
                    CharTableState.row1 = CharTableState.first / dimension;
                    CharTableState.col1 = CharTableState.first % dimension;
                    CharTableState.row2 = CharTableState.second / dimension;
                    CharTableState.col2 = CharTableState.second % dimension;

                    // Same column: both cells move up one row, wrapping from row 0 to the last
                    // row. Example with side 5: codes 7 and 12 sit at (1,2) and (2,2), become
                    // (0,2) and (1,2), and read grid indices 2 and 7.
                    if (CharTableState.col1 == CharTableState.col2) {
                        CharTableState.row1 = (CharTableState.row1 + dimension - 1) % dimension;
                        CharTableState.row2 = (CharTableState.row2 + dimension - 1) % dimension;

                        int index1 = (CharTableState.row1 * dimension) + CharTableState.col1;
                        int index2 = (CharTableState.row2 * dimension) + CharTableState.col2;

                        decodeBuffer[CharTableState.index] = symbolTable[index1];
                        decodeBuffer[CharTableState.index + 1] = symbolTable[index2];

                    } else if (CharTableState.row1 == CharTableState.row2) {
                        // Same row: both cells move one column left, wrapping from column 0 to the
                        // last column. Example with side 5: codes 5 and 8 at (1,0) and (1,3)
                        // become (1,4) and (1,2), reading indices 9 and 7.
                        CharTableState.col1 = (CharTableState.col1 + dimension - 1) % dimension;
                        CharTableState.col2 = (CharTableState.col2 + dimension - 1) % dimension;

                        int index1 = (CharTableState.row1 * dimension) + CharTableState.col1;
                        int index2 = (CharTableState.row2 * dimension) + CharTableState.col2;

                        decodeBuffer[CharTableState.index] = symbolTable[index1];
                        decodeBuffer[CharTableState.index + 1] = symbolTable[index2];

                    } else {
                        // Different row and column: each character keeps its row and takes the
                        // other's column. Example with side 5: codes 6 (1,1) and 13 (2,3) read
                        // indices 8 and 11.
                        int index1 = (CharTableState.row1 * dimension) + CharTableState.col2;
                        int index2 = (CharTableState.row2 * dimension) + CharTableState.col1;

                        decodeBuffer[CharTableState.index] = symbolTable[index1];
                        decodeBuffer[CharTableState.index + 1] = symbolTable[index2];
                    }
                }
            }
            // The result is built inside the lock, after which shared state may be reused by
            // another caller.
            returnValue = new String(decodeBuffer);
        }
        return returnValue;
    }

    // Decodes a slice of the XOR table using the seed and a per-string mask.
    private static String decodeXor(char mask, int len, int shift) {
        // Builds a string of len characters from xorTable starting at index shift, mixing each
        // entry with a position-dependent product of the seed and the fixed mask.
        String returnValue = null;

        // ShuffleState.index is a static loop counter, so decoding is serialized on this lock to
        // keep threads from sharing it.
        synchronized (ShuffleState.lock) {
            char[] resultBuffer = new char[len];

            for (ShuffleState.index = 0; ShuffleState.index < len; ShuffleState.index++) {
                // Reads len consecutive entries, so shift + len must stay within the table.
                int tableIndex = shift + ShuffleState.index;

                // Position 0 multiplies the seed by zero, so the first character is simply the
                // table entry XOR the mask; from position 1 on, the seed multiple also changes the
                // low bits.
                int result = (int) (xorTable[tableIndex]
                        ^ (ShuffleState.index * xorSeed)
                        ^ mask);

                // The long result is cut to its low 16 bits when cast to char, so only those bits
                // of the seed product count.
                resultBuffer[ShuffleState.index] = (char) result;
            }

            returnValue = new String(resultBuffer);
        }
        return returnValue;
    }

    /**
     * Returns the hash code inherited from the superclass rather than one from this class's
     * fields.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
