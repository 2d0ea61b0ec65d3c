/*
 * Runs the videos action directly against a backend data directory whose English video list holds
 * no videos. It checks that the action answers with the popup outcome instead of the list.
 */
package app.video.pages;

import app.PageRule;

import backend.BackendRule;
import backend.BackendServer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/**
 * The videos action when the backend has no videos for the language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class VideoListPageTest
{
  @Rule
  public BackendRule     backend = new BackendRule();
  @Rule
  public TemporaryFolder data    = new TemporaryFolder();

  /**
   * dataDirectory is a static field shared by every test in the process, so its value is kept here
   * and restored after each test.
   */
  private final File backendData = BackendServer.dataDirectory;

  @After
  public void restoreBackendData()
  {
    BackendServer.dataDirectory = backendData;
  }

  @Test
  public void noVideosGiveThePopupInsteadOfTheList() throws Exception
  {
    PageRule.onboard("en", null);
    File videos = data.newFolder("videos");
    // The written XML has an empty inner Videos element and no entries, so there is nothing to
    // list.
    Files.write(new File(videos, "en.xml").toPath(), "<Videos><Videos/></Videos>".getBytes("UTF-8"));
    BackendServer.dataDirectory = data.getRoot();

    // The action is called directly with a null document and path; only the name of the outcome it
    // returns is checked.
    assertEquals("OUTCOME-popup_no_videos_found", new VideoListPage().execute(null, null).getOutcomeName());
  }
}
