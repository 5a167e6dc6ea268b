/*
 * Form-field checks that return an error message from string resources when input fails, or null
 * when it passes, so callers treat null as valid.
 */
package com.generic.pack.utils;

import android.content.Context;

import com.generic.pack.R;

public class Validator {

	Context context;

	public Validator(Context context) {
		this.context = context;

	}

	public String isReferralValid(String referal) {
		if (referal.length() != 6)
			return context.getString(R.string.error_referral_length);
		else
			return null;
	}

	public String isNumberValid(String number) {
		// Nine or more characters pass; an 8-character number fails.
		if (number.length() <= 8)
			return context.getString(R.string.msisdn_not_valid);
		else
			return null;
	}

	/**
	 * Empty input passes, so the referral is optional here; lengths 1 to 5 fail, and 6 or more
	 * pass.
	 */
	public String isReferralValidIfInsert(String referal) {
		if (referal.length() > 0 && referal.length() < 6)
			return context.getString(R.string.error_referral_length);
		else
			return null;
	}

	public String isValidEmail(String email) {
		String expression = "(([\\w\\-\\.]+)@([\\w\\-\\.]+)\\.([a-zA-Z]{2,}))";
		if (!email.matches(expression))
			return context.getString(R.string.email_not_valid);
		else
			return null;
	}

	public String isValidPassSignup(String pass) {
		if (pass.length() < 4)
			return context.getString(R.string.password_more_digit);
		else
			return null;
	}

	public String isPassMatchesSignup(String pass, String repeatPass) {
		if (!pass.equals(repeatPass))
			return context.getString(R.string.password_doesnt_match);
		else
			return null;
	}

}
