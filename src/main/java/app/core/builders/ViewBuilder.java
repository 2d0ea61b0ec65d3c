package app.core.builders;

import core.framework.ViewFramework;

/**
 * The view builder that AppFactory.createViewBuilder returns, a new one per call.
 */
public class ViewBuilder extends ViewFramework.ViewKit.Base
{
	public ViewBuilder(AppFactory aFactory)
	{
	}
}
