/*
 * Enables or disables the page's continue action on each text change. It disables continue for
 * blank input or for input that, once trimmed, equals the saved e-mail, and it compares a blank
 * saved e-mail as an empty string.
 */
package app.user.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.billing.util.AppUtil;

public class EmailTextWatcher implements TextWatcher {

	public final EmailRegistrationPage page;

	public EmailTextWatcher(EmailRegistrationPage page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String savedString = AppUtil.isBlank(page.savedEmail)?"":page.savedEmail;

		// Only the input is trimmed: with saved text "abc", typing "abc " disables continue.
		if (AppUtil.isBlank(s.toString()) || savedString.equals(s.toString().trim())) {
			page.disableContinue();
		} else {

			page.enableContinue();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
