/*
 * Checks text lookup by key in the localizer's current language. Changing the language changes the
 * text, and withLanguage formats a keyed text in another language with an argument. A key with no
 * translation comes back as itself from getText, while getTranslation returns null for it.
 */
package app.core.services;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class LocalizerTest
{
  @Test
  public void textFollowsTheLanguage()
  {
    Localizer localizer = new Localizer("en");
    assertEquals("Save", localizer.getText("Save"));
    localizer.setLanguage("nl");
    assertEquals("Opslaan", localizer.getText("Save"));
    // RateAppTitle has one placeholder, which format fills with ADR to give Rate ADR.
    assertEquals("Rate ADR", localizer.withLanguage("en").format("RateAppTitle", "ADR"));
  }

  @Test
  public void keyWithoutTextComesBackAsTheKey()
  {
    Localizer localizer = new Localizer("nl");
    assertEquals("Ready made text", localizer.getText("Ready made text"));
    assertNull(localizer.getTranslation("Ready made text"));
  }
}
