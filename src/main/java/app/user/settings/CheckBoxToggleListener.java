/*
 * Makes a tap on a whole row check its checkbox. It only ever checks, so tapping a row whose box
 * is already checked does nothing.
 */
package app.user.settings;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener implements View.OnClickListener {

	public final CheckBox checkBox;

	public CheckBoxToggleListener(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			checkBox.setChecked(true);
		}
	}
}
