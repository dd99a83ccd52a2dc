/*
 * Holds one settings record: two text labels, a value string, an enabled switch and a flag that
 * can only be raised. Its getters and setters also advance the static counters tempIndex and
 * bitCounter, which all instances share. Only the value accessors are synchronized on the
 * instance; the other fields are read and written without a lock. The initial value string comes
 * from unpackText, a block decoder that runs under CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

public final class SettingsState {
	private String label;
	private String value;
	private boolean enabled;
	private String altLabel;
	private boolean flagged;

	/**
	 * Defaults are empty labels, enabled and not flagged. The value is decoded once here and
	 * interned.
	 */
	public SettingsState() {
		this.label = "";
		this.value = unpackText(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 7).intern();
		this.enabled = true;
		this.altLabel = "";
		this.flagged = false;
	}

	public final String getLabel() {
		int start = bitCounter;
		int next = start + 53;
		tempIndex = next % 128;
		String result;
		if (next % 2 != 0) {
			result = this.label;
		} else {
			result = this.label;
			int unused = 65 / 0;
		}
		start += 91;
		tempIndex = start % 128;
		if (start % 2 == 0) {
			throw null;
		}
		return result;
	}

	public final void setLabel(String str) {
		int next = tempIndex + 123;
		int state = next % 128;
		bitCounter = state;
		boolean odd = next % 2 != 0;
		this.label = str;
		if (odd) {
			int unused = 82 / 0;
		}
		state += 109;
		tempIndex = state % 128;
		if (state % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Synchronized with setValue on the same instance, so a thread reading here sees the latest
	 * value another thread stored.
	 */
	public final synchronized String getValue() {
		int state = (bitCounter + 99) % 128;
		tempIndex = state;
		String result = this.value;
		bitCounter = (state + 99) % 128;
		return result;
	}

	public final synchronized void setValue(String str) {
		int next = bitCounter + 11;
		tempIndex = next % 128;
		if (next % 2 != 0) {
			this.value = str;
			return;
		}
		this.value = str;
		throw null;
	}

	public final boolean isEnabled() {
		int next = bitCounter + 83;
		tempIndex = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return this.enabled;
	}

	public final void setEnabled(boolean enabled) {
		int next = bitCounter + 111;
		int state = next % 128;
		tempIndex = state;
		boolean even = next % 2 == 0;
		this.enabled = enabled;
		if (even) {
			throw null;
		}
		state += 121;
		bitCounter = state % 128;
	}

	public final String getAltLabel() {
		int state = (bitCounter + 67) % 128;
		tempIndex = state;
		String s = this.altLabel;
		bitCounter = (state + 29) % 128;
		return s;
	}

	public final void setAltLabel(String str) {
		int start = bitCounter;
		tempIndex = (start + 95) % 128;
		this.altLabel = str;
		tempIndex = (start + 63) % 128;
	}

	public final boolean isFlagged() {
		int start = bitCounter;
		tempIndex = (start + 45) % 128;
		boolean result = this.flagged;
		tempIndex = (start + 45) % 128;
		return result;
	}

	/**
	 * Sets flagged to true. Nothing in this class sets it back to false, so once marked it stays
	 * marked for the life of the object.
	 */
	public final void markFlagged() {
		int start = bitCounter;
		tempIndex = (start + 117) % 128;
		this.flagged = true;
		tempIndex = (start + 89) % 128;
	}

	/**
	 * Each update adds a positive constant and takes modulo 128, so these counters stay within
	 * 0..127. For example, in getValue bitCounter 0 gives tempIndex 99, then bitCounter (99 + 99)
	 * % 128 = 70.
	 */
	private static int tempIndex = 1;
	private static int bitCounter;
	/**
	 * Passed to unpackText only as a fresh clone, so decoding never changes it.
	 */
	private static int[] keyBlock = new int[]{};

	// Decodes a string packed as pairs of ints, two 16-bit chars per int.
	private static String unpackText(int[] data, int size) {
		String text;
		// Shares CipherState's static working fields with every other decoder, so the whole decode
		// holds this lock.
		synchronized (CipherState.lock) {
			char[] tempArray = new char[4];
			// Two chars per int; the final size argument must not exceed this length.
			char[] result = new char[data.length << 1];

			int[] keyCopy = (int[]) keyBlock.clone();

			CipherState.index = 0;
			// Consumes ints in pairs, so data must have an even length.
			while (CipherState.index < data.length) {
				tempArray[0] = (char) (data[CipherState.index] >> 16);
				tempArray[1] = (char) data[CipherState.index];
				tempArray[2] = (char) (data[CipherState.index + 1] >> 16);
				tempArray[3] = (char) data[CipherState.index + 1];

				CipherState.left = (tempArray[0] << 16) + tempArray[1];
				CipherState.right = (tempArray[2] << 16) + tempArray[3];

				CipherState.transformKey(keyCopy);

				// Sixteen rounds, each keyed by keyCopy[round], with the halves swapping after
				// every round.
				for (int round = 0; round < 16; round++) {
					CipherState.right = CipherState.roundFunction(CipherState.left ^= keyCopy[round]) ^ CipherState.right;
					int swap = CipherState.left;
					CipherState.left = CipherState.right;
					CipherState.right = swap;
				}

				int temp = CipherState.left;
				CipherState.left = CipherState.right;
				CipherState.right = temp;

				CipherState.right = temp ^ keyCopy[16];
				CipherState.left ^= keyCopy[17];

				tempArray[0] = (char) (CipherState.left >>> 16);
				tempArray[1] = (char) CipherState.left;
				tempArray[2] = (char) (CipherState.right >>> 16);
				tempArray[3] = (char) CipherState.right;

				CipherState.transformKey(keyCopy);

				result[CipherState.index << 1] = tempArray[0];
				result[(CipherState.index << 1) + 1] = tempArray[1];
				result[(CipherState.index << 1) + 2] = tempArray[2];
				result[(CipherState.index << 1) + 3] = tempArray[3];
				CipherState.index += 2;
			}

			// Trims the decoded chars to the first size of them.
			text = new String(result, 0, size);
		}
		return text;
	}
}
