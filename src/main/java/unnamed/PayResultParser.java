/*
 * Parses once, in the constructor; check and parse only compare the stored part.
 */
package unnamed;

/**
 * Reads the payment SDK's answer "resultStatus={..};memo={..};result={..}". A result that is
 * given must be for this order, or the check fails (1).
 */
public final class PayResultParser {
	private String result = "";

	public PayResultParser(String answer) {
		int start = answer.indexOf("result={");
		if (start >= 0) {
			// Takes everything up to the last "}" in the whole answer, e.g. "x;result={abc}" gives
			// "abc".
			this.result = answer.substring(start + "result={".length(), answer.lastIndexOf("}"));
		}
	}

	public final int check(String order) {
		// With no result part, result stays empty and check returns 0 for any order.
		return this.result.length() > 0 && (order == null || !this.result.contains(order)) ? 1 : 0;
	}

	public final int parse(String tradeNo) {
		return check(tradeNo);
	}
}
