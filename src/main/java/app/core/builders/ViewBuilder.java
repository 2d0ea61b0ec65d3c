package app.core.builders;

import app.res.drawable.AppBase;

/**
 * The view builder that AppFactory.createViewBuilder returns, a new one per call.
 */
public class ViewBuilder extends AppBase.Base
{
	public ViewBuilder(AppFactory aFactory)
	{
	}
}
