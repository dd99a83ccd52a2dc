/*
 * Keeps three strings, head, tail and middle, each produced at construction by decodeText.
 * appendText joins head, a decoded separator and a caller's text. decodeText rebuilds chars from
 * the static charTable, which the static initializer fills through initTable before any instance
 * exists. It runs under DecodeState.lock because its loop index lives in the shared static
 * DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class TextHolder {
	private String head;
	private String tail;
	private String middle;

	public TextHolder() {
		this.head = decodeText("", true, new int[]{}).intern();
		this.tail = decodeText("", false, new int[]{}).intern();
		this.middle = decodeText("", true, new int[]{}).intern();
	}

	/**
	 * Builds head, then separator, then str, with a null head or a null str replaced by an empty
	 * string. For example, head "a", separator "-" and a null str give "a-".
	 */
	public final String appendText(String str) {
		StringBuilder sb = new StringBuilder();
		String head = this.head;
		StringBuilder prefix = sb.append(head == null ? "" : head)
				.append(decodeText("", true, new int[]{}).intern());
		if (str != null) {
			int next = counter + 35;
			sequenceIndex = next % 128;
			if (next % 2 != 0) {
				((TextHolder) null).superHashCode();
				throw null;
			}
		} else {
			sequenceIndex = (counter + 25) % 128;
			str = "";
		}
		return prefix.append(str).toString();
	}

	public final String getHead() {
		int start = counter;
		sequenceIndex = (start + 37) % 128;
		String result = this.head;
		sequenceIndex = (start + 105) % 128;
		return result;
	}

	public final String getTail() {
		int start = sequenceIndex;
		counter = (start + 83) % 128;
		String result = this.tail;
		counter = (start + 91) % 128;
		return result;
	}

	public final String getMiddle() {
		int next = counter + 123;
		int state = next % 128;
		sequenceIndex = state;
		if (next % 2 != 0) {
			throw null;
		}
		String result = this.middle;
		state += 47;
		counter = state % 128;
		if (state % 2 != 0) {
			return result;
		}
		int unused = 57 / 0;
		return result;
	}

	/**
	 * params gives an offset and a length into charTable, a value subtracted from every char, and
	 * a rotation count, in that order. When text is non-null, its bytes supply one bit per char.
	 */
	private static String decodeText(String text, boolean flag, int[] params) {
		try {
			byte[] byteData = text != null ? text.getBytes("") : null;
			String result;
			synchronized (DecodeState.lock) {
				int offset = params[0];
				int length = params[1];
				int shift = params[2];
				int reverseLen = params[3];

				char[] temp = new char[length];
				System.arraycopy(charTable, offset, temp, 0, length);

				// Each char becomes twice the table char, plus one when the byte is 1, minus the
				// previous result char. Table chars 3 and 5 with bits 1 and 0 give 7, then 10 - 7
				// = 3.
				if (byteData != null) {
					char[] resultC = new char[length];
					char prev = 0;
					for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
						if (byteData[DecodeState.index] == 1) {
							resultC[DecodeState.index] = (char) (((temp[DecodeState.index] << 1) + 1) - prev);
						} else {
							resultC[DecodeState.index] = (char) ((temp[DecodeState.index] << 1) - prev);
						}
						prev = resultC[DecodeState.index];
					}
					temp = resultC;
				}

				// Rotates left by reverseLen: with length 5 and reverseLen 2, abcde becomes cdeab.
				if (reverseLen > 0) {
					char[] resultC = new char[length];
					System.arraycopy(temp, 0, resultC, 0, length);
					System.arraycopy(resultC, 0, temp, length - reverseLen, reverseLen);
					System.arraycopy(resultC, reverseLen, temp, 0, length - reverseLen);
				}

				// flag reverses the whole array after the rotation.
				if (flag) {
					char[] resultC = new char[length];
					for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
						resultC[DecodeState.index] = temp[(length - DecodeState.index) - 1];
					}
					temp = resultC;
				}

				// Subtracts params[2] from every char; char arithmetic wraps modulo 65536.
				if (shift > 0) {
					for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
						temp[DecodeState.index] = (char) (temp[DecodeState.index] - params[2]);
					}
				}

				result = new String(temp);
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static int sequenceIndex;
	private static char[] charTable;
	private static int counter;

	static {
		// Runs once at class load. initTable comes first because decodeText copies from charTable.
		counter = 1;
		initTable();
		decodeText("", false, new int[]{}).intern();
		counter = (sequenceIndex + 15) % 128;
	}

	static void initTable() {
		charTable = new char[]{};
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is. The
		// RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
