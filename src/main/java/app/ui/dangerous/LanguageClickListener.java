/*
 * Forwards a tap on the flag image to the screen's hidden language dropdown with performClick, so
 * the dropdown handles it as its own click.
 */
package app.ui.dangerous;

import android.view.View;

public class LanguageClickListener implements View.OnClickListener {

    public final DangerousSubstancesScreen screen;

    public LanguageClickListener(DangerousSubstancesScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.languageDropdown.performClick();
    }

}
