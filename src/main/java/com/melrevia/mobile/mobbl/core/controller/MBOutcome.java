package com.melrevia.mobile.mobbl.core.controller;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A named event with its document. MBApplicationController.handleOutcome leads it to the action, page, dialog or
 * alert that the config's outcome section binds to its name and origin.
 */
public class MBOutcome
{
  private String     outcomeName;
  private MBDocument document;
  private Origin     origin;
  private String     path;
  private String     dialogName;

  public MBOutcome()
  {
  }

  public MBOutcome(String outcomeName, MBDocument document)
  {
    this.outcomeName = outcomeName;
    this.document = document;
  }

  public String getOutcomeName()
  {
    return outcomeName;
  }

  public void setOutcomeName(String outcomeName)
  {
    this.outcomeName = outcomeName;
  }

  public MBDocument getDocument()
  {
    return document;
  }

  public void setDocument(MBDocument document)
  {
    this.document = document;
  }

  public Origin getOrigin()
  {
    return origin;
  }

  public void setOrigin(Origin origin)
  {
    this.origin = origin;
  }

  /** The data path handed to the action, e.g. "Label[4]". */
  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  /** The dialog (tab) a page is shown in, e.g. "DIALOG-tab_main". */
  public String getDialogName()
  {
    return dialogName;
  }

  public void setDialogName(String dialogName)
  {
    this.dialogName = dialogName;
  }

  /**
   * The page or action an outcome came from; outcome definitions are matched against it.
   */
  public static class Origin
  {
    private String actionName;
    private String pageName;

    public String getActionName()
    {
      return actionName;
    }

    public Origin setActionName(String actionName)
    {
      this.actionName = actionName;
      return this;
    }

    public String getPageName()
    {
      return pageName;
    }

    public Origin setPageName(String pageName)
    {
      this.pageName = pageName;
      return this;
    }
  }
}
