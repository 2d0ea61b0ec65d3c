/*
 * Empty styling hooks, sorted by the kind of view they receive: field and section text, labels,
 * layouts, buttons, images and check boxes. BaseViewController.createView calls styleBackground on
 * every page view it builds. A subclass overrides only the hooks it needs.
 */
package app.client.android.framework.core.view.builder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.FormSection;

/**
 * The style handler: the page and view builders hand it every view they build. Each method leaves the view as it
 * is; the app's handler (ConfigHolder.styleHandler) overrides them.
 */
public class StyleHandler
{
  /**
   * The field argument lets an override choose a look from the field's type or style.
   */
  public void styleFieldText(TextView textView, FieldComponent field)
  {
  }

  public void styleSectionTitle(TextView textView, FormSection section)
  {
  }

  public void styleField(View component, FieldComponent field)
  {
  }

  public void styleBackground(View component)
  {
  }

  /**
   * Takes the same arguments as styleRelativeLayout, and both do nothing here, so an override of
   * one does not reach the other.
   */
  public void styleClickableRow(RelativeLayout component, String tag)
  {
  }

  public void styleRelativeLayout(RelativeLayout component, String tag)
  {
  }

  public void styleSection(LinearLayout container, FormSection section)
  {
  }

  public void styleLinearLayout(LinearLayout container, String tag)
  {
  }

  public void styleVisibility(LinearLayout container, boolean addedView)
  {
  }

  /**
   * This overload does not pass its call to the two-argument form, so an override of that form is
   * not run when a section is given.
   */
  public void styleVisibility(LinearLayout container, boolean addedView, FormSection section)
  {
  }

  public void styleSubLabel(TextView component, String tag)
  {
  }

  public void styleText(TextView component, String tag)
  {
  }

  public void styleCheckBox(CheckBox component)
  {
  }

  public void styleContentLayout(LinearLayout container)
  {
  }

  /**
   * First and last segment hooks are separate, so an override can style each end of a group of
   * buttons differently.
   */
  public void styleFirstSegment(Button component, String tag)
  {
  }

  public void styleLastSegment(Button component, String tag)
  {
  }

  public void stylePageTitle(TextView component)
  {
  }

  public void stylePageHeader(View component)
  {
  }

  public void styleButton(Button component, String tag)
  {
  }

  public void styleImage(ImageView component, String tag)
  {
  }

  /**
   * Gets the whole field, like styleFieldText, not the plain tag that the other text hooks
   * receive.
   */
  public void styleLabel(TextView header, FieldComponent field)
  {
  }

  /** Called for every view a field factory builds itself. */
  public void register(View view)
  {
  }
}
