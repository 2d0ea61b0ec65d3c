package app.user.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.billing.util.AppUtil;

public class EmailTextWatcher implements TextWatcher {

	public final EmailRegistrationPage outer;

	public EmailTextWatcher(EmailRegistrationPage outer) {
		this.outer = outer;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String savedString = AppUtil.isBlank(outer.savedEmail)?"":outer.savedEmail;

		if (AppUtil.isBlank(s.toString()) || savedString.equals(s.toString().trim())) {
			EmailRegistrationPage.markValid(this.outer);
		} else {

			EmailRegistrationPage.markInvalid(this.outer);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
