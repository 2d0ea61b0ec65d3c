package app.core.builders;

import core.framework.ViewFramework;

/**
 * The view builder that AppFactory.createFieldViewBuilder returns, a new one per call.
 */
public class ViewBuilder extends ViewFramework.FieldViewBuilder
{
	public ViewBuilder(AppFactory factory)
	{
	}
}
