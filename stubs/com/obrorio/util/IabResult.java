/* Stand-in for the in-app billing helper's result (Google Play billing v3): a response code (0 = OK) and a
 * message. */
package com.obrorio.util;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(final int pResponse, final String pMessage) {
		this.mResponse = pResponse;
		this.mMessage = pMessage;
	}

	public boolean isSuccess() {
		return this.mResponse == 0;
	}

	public boolean isFailure() {
		return !this.isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + this.mMessage + ", response " + this.mResponse;
	}
}
