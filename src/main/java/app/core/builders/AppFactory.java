/*
 * Connects this app's page and field builders to ViewFramework, returning a new builder on each
 * call.
 */
package app.core.builders;

import core.framework.ViewFramework;

public class AppFactory extends ViewFramework
{
	@Override
	public ViewFramework.PageViewBuilder createPageBuilder()
	{
		return new PageBuilder(this);
	}

	@Override
	public ViewFramework.FieldViewBuilder createFieldViewBuilder()
	{
		return new ViewBuilder(this);
	}
}
