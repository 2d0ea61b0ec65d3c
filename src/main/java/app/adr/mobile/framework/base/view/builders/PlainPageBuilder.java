package app.adr.mobile.framework.base.view.builders;

import core.framework.ViewFramework;

/**
 * The framework's page builder, for pages built outside ConfigHolder.
 */
public class PlainPageBuilder extends ViewFramework.PageViewBuilder
{
}
