package app.core.builders;

import app.res.drawable.AppBase;
import core.framework.ViewFramework;

/**
 * Each create call builds a new builder and passes this factory to it.
 */
public class AppFactory extends AppBase
{
	@Override
	public ViewFramework.PageKit.Base createPageBuilder()
	{
		return new PageBuilder(this);
	}

	@Override
	public ViewFramework.ViewKit.Base createViewBuilder()
	{
		return new ViewBuilder(this);
	}
}
