/*
 * Plain holder for a status result. It has a type, a success value and eight status strings:
 * uploaded, confirmed, unconfirmed, refused, checkouted, uncheckout, payment and balance. Each of
 * these eight has an ha-suffixed twin, and there is a separate error string. Every field is a
 * String that stays null until its setter runs. The getters and setters store and return the
 * reference unchanged, with no checks.
 */
package com.galnero.entity;

public class SettingMyHousingItemEntity {
	/**
	 * Type and success stay as text, so any comparison or parsing is left to the caller.
	 */
	private String mType = null;
	private String mSuccess = null;
	private String mUploaded = null;
	private String mConfirmed = null;
	private String mUnconfirmed = null;
	private String mRefused = null;
	private String mCheckouted = null;
	private String mUncheckout = null;
	private String mPayment = null;
	private String mBalance = null;
	/**
	 * This ha-suffixed set mirrors the eight fields above one for one. The two sets are
	 * independent, so setting one field never updates its twin.
	 */
	private String mUploadedha = null;
	private String mConfirmedha = null;
	private String mUnconfirmedha = null;
	private String mRefusedha = null;
	private String mCheckoutedha = null;
	private String mUncheckoutha = null;
	private String mPaymentha = null;
	private String mBalanceha = null;

	/**
	 * Kept apart from mSuccess; nothing here keeps the two consistent, so a caller should read
	 * both.
	 */
	private String mError = null;

	/**
	 * Each getter returns the stored reference, or null if the matching setter was never called.
	 */
	public String getmBalance() {
		return mBalance;
	}

	public String getmBalanceha() {
		return mBalanceha;
	}

	public String getmCheckouted() {
		return mCheckouted;
	}

	public String getmCheckoutedha() {
		return mCheckoutedha;
	}

	public String getmConfirmed() {
		return mConfirmed;
	}

	public String getmConfirmedha() {
		return mConfirmedha;
	}

	public String getmError() {
		return mError;
	}

	public String getmPayment() {
		return mPayment;
	}

	public String getmPaymentha() {
		return mPaymentha;
	}

	public String getmRefused() {
		return mRefused;
	}

	public String getmRefusedha() {
		return mRefusedha;
	}

	public String getmSuccess() {
		return mSuccess;
	}

	public String getmType() {
		return mType;
	}

	public String getmUncheckout() {
		return mUncheckout;
	}

	public String getmUncheckoutha() {
		return mUncheckoutha;
	}

	public String getmUnconfirmed() {
		return mUnconfirmed;
	}

	public String getmUnconfirmedha() {
		return mUnconfirmedha;
	}

	public String getmUploaded() {
		return mUploaded;
	}

	public String getmUploadedha() {
		return mUploadedha;
	}

	/**
	 * Setters accept null, which toString then prints as the text null.
	 */
	public void setmBalance(String mBalance) {
		this.mBalance = mBalance;
	}

	public void setmBalanceha(String mBalanceha) {
		this.mBalanceha = mBalanceha;
	}

	public void setmCheckouted(String mCheckouted) {
		this.mCheckouted = mCheckouted;
	}

	public void setmCheckoutedha(String mCheckoutedha) {
		this.mCheckoutedha = mCheckoutedha;
	}

	public void setmConfirmed(String mConfirmed) {
		this.mConfirmed = mConfirmed;
	}

	public void setmConfirmedha(String mConfirmedha) {
		this.mConfirmedha = mConfirmedha;
	}

	public void setmError(String mError) {
		this.mError = mError;
	}

	public void setmPayment(String mPayment) {
		this.mPayment = mPayment;
	}

	public void setmPaymentha(String mPaymentha) {
		this.mPaymentha = mPaymentha;
	}

	public void setmRefused(String mRefused) {
		this.mRefused = mRefused;
	}

	public void setmRefusedha(String mRefusedha) {
		this.mRefusedha = mRefusedha;
	}

	public void setmSuccess(String mSuccess) {
		this.mSuccess = mSuccess;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public void setmUncheckout(String mUncheckout) {
		this.mUncheckout = mUncheckout;
	}

	public void setmUncheckoutha(String mUncheckoutha) {
		this.mUncheckoutha = mUncheckoutha;
	}

	public void setmUnconfirmed(String mUnconfirmed) {
		this.mUnconfirmed = mUnconfirmed;
	}

	public void setmUnconfirmedha(String mUnconfirmedha) {
		this.mUnconfirmedha = mUnconfirmedha;
	}

	public void setmUploaded(String mUploaded) {
		this.mUploaded = mUploaded;
	}

	public void setmUploadedha(String mUploadedha) {
		this.mUploadedha = mUploadedha;
	}

	@Override
	public String toString() {
		// Lists all nineteen fields in declaration order, ending with mError. Null fields appear
		// as the text null.
		return "MyStatusResultEntity [mType=" + mType + ", mSuccess="
				+ mSuccess + ", mUploaded=" + mUploaded + ", mConfirmed="
				+ mConfirmed + ", mUnconfirmed=" + mUnconfirmed + ", mRefused="
				+ mRefused + ", mCheckouted=" + mCheckouted + ", mUncheckout="
				+ mUncheckout + ", mPayment=" + mPayment + ", mBalance="
				+ mBalance + ", mUploadedha=" + mUploadedha
				+ ", mConfirmedha=" + mConfirmedha + ", mUnconfirmedha="
				+ mUnconfirmedha + ", mRefusedha=" + mRefusedha
				+ ", mCheckoutedha=" + mCheckoutedha + ", mUncheckoutha="
				+ mUncheckoutha + ", mPaymentha=" + mPaymentha
				+ ", mBalanceha=" + mBalanceha + ", mError=" + mError + "]";
	}

}
