/*
 * The page builder that AppFactory.createPageBuilder returns; its constructor keeps no reference
 * to the factory.
 */
package app.core.builders;

import core.framework.ViewFramework;

public class PageBuilder extends ViewFramework.PageViewBuilder
{
	public PageBuilder(AppFactory factory)
	{
	}
}
